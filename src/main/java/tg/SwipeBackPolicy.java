package tg;

/**
 * An activity that tells whether the page above it may be swiped away to show it.
 */
public interface SwipeBackPolicy {
    boolean isSwipeBackEnabled();
}
