/*
 * Abstract full-screen dialog: construction inflates the subclass view, makes the window
 * transparent, full-width and as tall as the screen less the status bar, and allows cancel on
 * outside touch; dismiss swallows exceptions.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;

public abstract class BaseFullScreenDialog extends Dialog {

	public BaseFullScreenDialog(Context context) {
		this(context, R.style.Sign_Dialog);
	}

	public BaseFullScreenDialog(Context context, int theme) {
		super(context, theme);
		initDialog();
	}
	
	/**
	 * Runs inside the constructor, so createContentView executes before any subclass field
	 * initializers or constructor body have run.
	 */
	public void initDialog(){
		setContentView(createContentView());
		setWindowLayout();
		setCanceledOnTouchOutside(true);
	}
	
	public void setWindowLayout(){
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0));
		int screenHeight = Utils.getScreenHeight(getOwnerActivity()) - Utils.getStatusBarPixelOffset(getContext());
		// Example: a 2340 px screen minus an 80 px status bar gives 2260; a difference of zero or
		// less falls back to MATCH_PARENT.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight > 0 ? screenHeight : ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void dismiss() {
		try {
			super.dismiss();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public abstract View createContentView();
}
