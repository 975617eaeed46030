package popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The personal centre's popup for picking the head photo style, showing the given view.
 */
public class HeadPhotoPopup extends PopupWindow {

    public HeadPhotoPopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
