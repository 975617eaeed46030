package menubase;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.menu.AbsPopupMenu;

/**
 * Base of a reader menu with a bar at the top and one at the bottom: the bars slide in on show and
 * out on hide, the back key closes the menu, and the menu hears when the book changes.
 */
public abstract class AbsMenu extends AbsPopupMenu {
    private static final long BAR_ANIMATION_TIME = 200L;

    /**
     * @param hasToolbar true keeps the status bar shown while the menu is open
     */
    public AbsMenu(Context context, boolean hasToolbar) {
        super(context, hasToolbar);
    }

    @Override
    protected void startShowAnimation() {
        showWithAnimation();
    }

    @Override
    protected void startHideAnimation() {
        hideWithAnimation();
    }

    /**
     * Shows the bars, by default with the content's fade.
     */
    protected void showWithAnimation() {
        onShowAnimation();
    }

    protected void hideWithAnimation() {
        onHideAnimation();
    }

    protected Animation getTopShowAnimation() {
        return load(R.anim.in_from_top);
    }

    protected Animation getTopHideAnimation() {
        return load(R.anim.out_to_top);
    }

    protected Animation getBottomShowAnimation() {
        return load(R.anim.in_from_bottom);
    }

    protected Animation getBottomHideAnimation() {
        return load(R.anim.out_to_bottom);
    }

    private Animation load(int id) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), id);
        animation.setDuration(BAR_ANIMATION_TIME);
        return animation;
    }

    @Override
    public void onBackPressed() {
        onBackKey();
    }

    /**
     * The back key: closes the menu.
     */
    protected void onBackKey() {
        dismiss();
    }

    /**
     * Called when the reader shows another book or chapter.
     */
    public void onContentChanged(String bookId) {
    }

    /**
     * Called before the menu takes the colours of the current theme; the base has no views of its
     * own to colour.
     */
    protected void applyNightMode(boolean nightMode) {
    }

    /**
     * Moves the bars clear of a display cut-out; the base leaves them as laid out.
     */
    public void compatNotchScreen() {
    }
}
