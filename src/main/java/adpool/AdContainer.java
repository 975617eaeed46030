package adpool;

import java.util.ArrayDeque;
import java.util.Deque;

import admodel.AdItem;

/** Loaded video ads of one ad site waiting to be shown, oldest first. */
public class AdContainer {
    private final Deque<AdItem> items = new ArrayDeque<>();
    private int loadType;

    public synchronized void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public synchronized void offer(AdItem adItem) {
        items.offerLast(adItem);
    }

    public synchronized AdItem poll() {
        return items.pollFirst();
    }
}
