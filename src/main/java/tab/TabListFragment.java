package tab;

/**
 * A book store tab's page: its page id and whether its tab is the selected one.
 */
public interface TabListFragment {
    String getPageId();

    void setTabSelected(boolean selected);
}
