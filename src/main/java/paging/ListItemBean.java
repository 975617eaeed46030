package paging;

import java.util.List;

/**
 * One page of a paged list: its items and how many pages the list has.
 */
public interface ListItemBean {
    List<?> getData();

    int getPageSum();
}
