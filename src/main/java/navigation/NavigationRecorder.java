package navigation;

/** Remembers how the last screen was reached (a source code and its data). */
public final class NavigationRecorder {
    private static final NavigationRecorder INSTANCE = new NavigationRecorder();
    private int source;
    private Object data;

    public static NavigationRecorder getInstance() {
        return INSTANCE;
    }

    public void record(int source, Object data) {
        this.source = source;
        this.data = data;
    }
}
