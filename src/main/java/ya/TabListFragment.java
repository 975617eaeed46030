package ya;

/**
 * A home tab page as the tab host finds it: its tab name, whether an object is its own, and
 * whether its tab may be selected.
 */
public interface TabListFragment {
    boolean matchesKey(Object object);

    String getTabName();

    boolean isSelectable();
}
