package qf;

import java.io.Serializable;

/**
 * The comments block of a custom list page.
 */
public class CommonInfoManager implements Serializable {
}
