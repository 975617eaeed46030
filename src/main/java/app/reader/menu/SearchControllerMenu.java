/*
 * Shows a small popup bar with previous, next, reopen and close buttons while the reader steps
 * through search results, and forwards each button to a SearchControllerListener supplied by the
 * caller. The route for a touch is chosen on ACTION_DOWN and held until the gesture ends. Touches
 * that begin inside the bar go straight to the window's view hierarchy. Touches that begin outside
 * it go to the popup base class. Dismissing the bar reports onCancel to the listener.
 */
package app.reader.menu;

import android.content.Context;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.PopupDismissListener;

import settings.LaunchFlags;

/**
 * 搜索结果控制子菜单
 */
class SearchControllerMenu extends AbsPopupMenu implements View.OnClickListener {

    /**
     * The owning search menu implements these: onShow asks to bring back the full search menu,
     * onPrevious and onNext ask to move by one result, and onCancel reports that searching has
     * ended.
     */
    interface SearchControllerListener {
        void onShow();

        void onCancel();

        void onPrevious();

        void onNext();
    }

    private View    menuView;
    // Routing of the current gesture: 0 undecided, 1 outside the menu view, 2 inside the menu view
    private int touchState = 0;
    private final SearchControllerListener listener;

    /**
     * Passes the inverse of the full-screen launch flag to the base popup, inflates the controller
     * layout and wires all four buttons to this class's onClick.
     */
    SearchControllerMenu(Context context, SearchControllerListener listener) {
        super(context, !LaunchFlags.isFullScreenMode());
        this.listener = listener;
        this.setContentLayout(R.layout.viewer_menu_search_controller);

        this.menuView = this.findView(R.id.search_menu);

        this.menuView.findViewById(R.id.search_prev).setOnClickListener(this);
        this.menuView.findViewById(R.id.search_searching).setOnClickListener(this);
        this.menuView.findViewById(R.id.search_next).setOnClickListener(this);
        this.menuView.findViewById(R.id.search_close).setOnClickListener(this);
    }

    /**
     * The route is chosen once per gesture, so a drag that starts on the buttons keeps reaching
     * them after the finger leaves the bar, and a drag that starts outside never reaches them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Only a down event with no route set decides the route; later events of the same gesture
        // reuse the stored state.
        if (touchState == 0 && action == MotionEvent.ACTION_DOWN) {
            if (isTouchInside(menuView, ev)) {
                touchState = 2;
            } else {
                touchState = 1;
            }
        }

        try {
            // For a touch inside the bar, the window delivers the event to the bar's own views and
            // skips the base popup's touch handling.
            if (touchState == 2) {
                return getWindow().superDispatchTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
        } finally {
            // Done in finally so the state is cleared on ACTION_UP or ACTION_CANCEL even though
            // both branches return.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchState = 0;
            }
        }
    }

    /**
     * Compares the event's raw screen coordinates with the view's on-screen bounds, edges
     * included; for a view at left 0, top 1800, 1080 wide and 120 high, a touch at (500, 1850) is
     * inside and one at (500, 1700) is outside.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        int[] viewPos = new int[2];
        view.getLocationOnScreen(viewPos);
        int left = viewPos[0];
        int top = viewPos[1];
        return !(
                event.getRawX() < left
                        || event.getRawX() > left + view.getWidth()
                        || event.getRawY() < top
                        || event.getRawY() > top + view.getHeight()
        );
    }

    @Override
    protected void onHideAnimation() {
        this.menuView.setVisibility(View.GONE);
        Animation animation = this.createHideAnimation();
        this.menuView.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_searching://reopen the search menu
                dismiss();
                listener.onShow();
                break;
            // The listener hears the cancel before the bar is dismissed.
            case R.id.search_close:
                listener.onCancel();
                dismiss();
                break;
            case R.id.search_prev:
                listener.onPrevious();
                break;
            case R.id.search_next:
                listener.onNext();
                break;
        }
    }

    /**
     * Reports onCancel to the listener before the base class finishes its own dismissal handling.
     */
    @Override
    protected void onDismissed() {
        listener.onCancel();
        super.onDismissed();
    }

    @Override
    protected void onShowAnimation() {
        this.menuView.setVisibility(View.VISIBLE);
        Animation animation = this.createShowAnimation();
        this.menuView.startAnimation(animation);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
    }

    /**
     * Returning null means this popup supplies no action mode of its own.
     */
    @Nullable
    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void onDismiss(PopupDismissListener menu) {
    }
}
