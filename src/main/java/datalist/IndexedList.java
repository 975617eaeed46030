package datalist;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a layout keeps by index (0 the current one, then those after it), with the loading
 * state its owner switches: 2 while loading is on, -2 once it is off.
 */
public class IndexedList<T> {
    private final List<T> items = new ArrayList<>();
    private int state;
    private Object stateData;
    private boolean loading;

    /** The item at the index, or null where there is none. */
    public T get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void setState(int state, Object data) {
        this.state = state;
        this.stateData = data;
    }

    public void startLoading() {
        loading = true;
    }

    public void stopLoading() {
        loading = false;
    }

    public void clear() {
        items.clear();
    }
}
