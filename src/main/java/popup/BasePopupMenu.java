package popup;

import android.app.Activity;

import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.MenuPopup;
import com.talnoria.olduiface.menu.MenuWindow;

/**
 * Base of the reader's panel menus (read aloud): an {@link AbsPopupMenu} whose panel comes in
 * through {@link #showMenu()} as it shows, and which hears its own dismissal as a menu window.
 */
public abstract class BasePopupMenu extends AbsPopupMenu implements MenuWindow {

    /**
     * @param showStatusBar false keeps the status bar hidden while the panel is open
     */
    public BasePopupMenu(Activity activity, boolean showStatusBar) {
        super(activity, showStatusBar);
    }

    public void setMenuContentView(int layoutId) {
        setContentLayout(layoutId);
    }

    /**
     * Brings the panel in; the base shows the content's fade.
     */
    protected void showMenu() {
        onShowContent();
    }

    @Override
    protected void onShowAnimation() {
        showMenu();
    }

    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void onDismiss(MenuPopup popup) {
        onDismiss((MenuWindow) this);
    }

    /**
     * Called once the panel has been dismissed, with the panel itself.
     */
    public void onDismiss(MenuWindow menu) {
    }
}
