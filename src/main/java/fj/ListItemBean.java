package fj;

import java.util.List;

/**
 * A page of a list as the server answers it: its items and the number of pages.
 */
public interface ListItemBean {
    List<?> getData();

    int getPageSum();
}
