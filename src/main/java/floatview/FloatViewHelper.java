package floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.ReaderPresenter;

import config.FirstRunConfig;

/**
 * The listening float in the reader's menu: shown while a book is read aloud.
 */
public class FloatViewHelper {
    private View view;

    /**
     * @param draggable whether the float may be dragged (the menu's may not)
     * @param presenter the reader's catalog, or null
     */
    public FloatViewHelper(boolean draggable, ReaderPresenter presenter) {
    }

    public View createView(Context context, ViewGroup container) {
        view = LayoutInflater.from(context).inflate(R.layout.listen_float_layout, container, false);
        refresh();
        return view;
    }

    public void refresh() {
        if (view != null) {
            view.setVisibility(FirstRunConfig.isFloatEnabled() ? View.VISIBLE : View.GONE);
        }
    }
}
