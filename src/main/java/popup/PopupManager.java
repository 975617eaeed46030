package popup;

/**
 * The home page's popups waiting to be shown once the book store is on screen. No popup is queued
 * from the book store's side, so showing the pending ones finds none.
 */
public class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void showPending() {
    }
}
