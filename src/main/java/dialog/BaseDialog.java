package dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's own dialogs: shows one content layout, with flags that say how it may be
 * closed and how wide it is (1: the back key cancels it, 2: a touch outside cancels it, 4: it is
 * as wide as the screen). It hears the clicks of the views it is set on as their listener.
 */
public class BaseDialog extends android.app.Dialog implements View.OnClickListener {
    private int flags;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContentLayout(int layoutId, int flags) {
        inflateContent(layoutId, flags);
    }

    public void setContentView(int layoutId, int flags) {
        inflateContent(layoutId, flags);
    }

    public void initContentView(int layoutId, int flags) {
        inflateContent(layoutId, flags);
    }

    /**
     * Shows the layout as the dialog's content and returns it.
     */
    public View inflateContent(int layoutId, int flags) {
        this.flags = flags;
        View content = getLayoutInflater().inflate(layoutId, null);
        setContentView(content);
        setCancelable((flags & 1) != 0);
        setCanceledOnTouchOutside((flags & 2) != 0);
        return content;
    }

    /**
     * Sizes the shown window by the flags.
     */
    public void adjustWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout((flags & 4) != 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void afterShow() {
        adjustWindow();
    }

    @Override
    public void onClick(View v) {
    }
}
