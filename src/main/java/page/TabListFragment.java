package page;

/**
 * A home tab as its host sees it: its name, whether it is active, and events the host passes on.
 */
public interface TabListFragment {
    default String getPageName() {
        return getPageTag();
    }

    default String getPageTag() {
        return null;
    }

    default boolean isItemEqual(Object o) {
        return false;
    }

    default boolean handleEvent(Object o) {
        return false;
    }

    default void setActive(boolean active) {
    }
}
