package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tortemex.news2.R;

/**
 * A frame around one view (its child from the layout) that shows, in that view's place, a loading
 * view or a retry view; subclasses make those two views, each once, when first shown.
 */
public abstract class StateSwitcher extends FrameLayout {
    protected Context context;
    protected View wrappedView;
    protected View loadingView;
    protected View retryView;
    protected int bgColor;
    protected boolean hasBgColor;
    protected boolean onlyDayMode;
    protected boolean onlyNightMode;

    public StateSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StateSwitcher);
        hasBgColor = array.hasValue(R.styleable.StateSwitcher_bg_color);
        bgColor = array.getColor(R.styleable.StateSwitcher_bg_color, 0);
        onlyDayMode = array.getBoolean(R.styleable.StateSwitcher_onlyDayMode, false);
        onlyNightMode = array.getBoolean(R.styleable.StateSwitcher_onlyNightMode, false);
        array.recycle();
    }

    protected abstract View createLoadingView();

    protected abstract View createRetryView();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            wrappedView = getChildAt(0);
        }
    }

    /** Shows the wrapped view again. */
    public void reset() {
        show(wrappedView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = createLoadingView();
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(loadingView);
    }

    public void showRetry() {
        if (retryView == null) {
            retryView = createRetryView();
            addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(retryView);
    }

    private void show(View shown) {
        for (View view : new View[]{wrappedView, loadingView, retryView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }
}
