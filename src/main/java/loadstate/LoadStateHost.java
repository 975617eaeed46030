package loadstate;

/**
 * A view whose scrolling state (1 idle, 2 moving) a listener can follow.
 */
public interface LoadStateHost {
    int getLoadState();

    void setLoadStateListener(LoadStateListener listener);
}
