/*
 * Base activity that can attach a swipe-to-dismiss layout, where a completed swipe acts like
 * pressing back. The layout is made only when enableRightSlide returns true, which defaults to
 * false so subclasses must override it, and only when setContentView(View) runs. Orientation
 * changes turn swiping off in landscape and on otherwise, and do nothing if no layout was made.
 */
package com.jaltavia.app;

import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tortemex.news2.swipe.SwipeDismissLayout;

import tg.SwipeBackPolicy;

public class BaseFlutterFragmentActivity extends AppCompatActivity implements SwipeBackPolicy {
    private SwipeDismissLayout swipeDismissLayout;

    private void initSwipeDismissLayout() {
        if (enableRightSlide()) {
            swipeDismissLayout = new SwipeDismissLayout(this);
            swipeDismissLayout.attachToActivity(this);
            swipeDismissLayout.setOnDismissedListener(layout -> onBackPressed());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRightSlideCanUse(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void setContentView(View view) {
        // Each call of this overload creates and attaches a new layout before the content is set,
        // while the other setContentView overloads attach none.
        initSwipeDismissLayout();
        super.setContentView(view);
    }

    public void setRightSlideCanUse(boolean canUse) {
        if (swipeDismissLayout == null) {
            return;
        }
        swipeDismissLayout.setSwipeable(canUse);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    protected boolean enableRightSlide() {
        return false;
    }

}
