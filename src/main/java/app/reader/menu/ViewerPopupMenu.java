/*
 * Builds a popup menu on AbsPopupMenu that shows and hides menuView by setting its visibility and
 * starting the matching animation. The close button is hidden when the close-button mode in
 * LaunchFlags is 0. The action-mode hooks and onDismiss do nothing.
 */
package app.reader.menu;

import android.view.ActionMode;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;

import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.PopupDismissListener;
import com.meishu.sdk.R;

import settings.LaunchFlags;

public class ViewerPopupMenu extends AbsPopupMenu {
	private static int[] menuOffsets;
    
    static {
        menuOffsets = new int[] {0, 5, 10, 15, 3};
    }
    
    /**
     * The same static array is returned each time, so a change made by a caller affects every
     * later reader.
     */
    static int[] getMenuOffsets(){
    	return menuOffsets;
    }
    
    /**
     * Being volatile, a write to this flag is visible to every thread that reads it.
     */
    public static volatile boolean isMenuVisible = false;
	
	private View menuView;
	protected ViewerPopupMenu() {
		super(null);
	}
	
	@Override
	@Nullable
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		// Returns no ActionMode of its own.
		return null;
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
	}

	@Override
	protected void startHideAnimation() {
		menuView.setVisibility(View.GONE);
		Animation animation = getHideAnimation();
		menuView.startAnimation(animation);
	}

	@Override
	protected void startShowAnimation() {
		menuView.setVisibility(View.VISIBLE);
		Animation animation = getShowAnimation();
		menuView.startAnimation(animation);
		// Mode 0 hides the close button; any other mode shows it, and this is checked on each
		// show.
		if(LaunchFlags.getCloseButtonMode() == 0){
			findView(R.id.close).setVisibility(View.GONE);
		}else{
			findView(R.id.close).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDismiss(PopupDismissListener menu) {

	}
}
