package popup;

import android.view.View;
import android.widget.PopupWindow;

/** A popup over the given content, with an optional dismiss listener and touch interceptor. */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(View contentView, OnDismissListener dismissListener, View.OnTouchListener touchInterceptor) {
        super(contentView);
        if (dismissListener != null) {
            setOnDismissListener(dismissListener);
        }
        if (touchInterceptor != null) {
            setTouchInterceptor(touchInterceptor);
        }
    }
}
