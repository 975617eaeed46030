package com.talnoria.olduiface;

import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.talnoria.baselib.view.activity.BaseActivity;

/**
 * Base of the screens that belong to the reader (its contents, bookmarks and notes): tells its
 * subclass when it starts and stops being seen, gives it the default look unless it styles itself,
 * and lets its header sit below the status bar.
 */
public class SuperViewerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isSelfStyled()) {
            applyDefaultStyle();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        onViewerStart();
    }

    @Override
    protected void onStop() {
        onViewerStop();
        super.onStop();
    }

    /** Called each time the screen starts being seen. */
    protected void onViewerStart() {
    }

    /** Called each time the screen stops being seen. */
    protected void onViewerStop() {
    }

    /** The default look: the page drawn below the status bar. */
    protected void applyDefaultStyle() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** True when the screen sets its own look instead of the default one. */
    protected boolean isSelfStyled() {
        return false;
    }

    /** True when the screen is drawn under a light full-screen status bar. */
    protected boolean shouldUseFullScreenBar() {
        return false;
    }

    /** Pads the header by the status bar's height, so that its content stays below the bar. */
    protected void applySimpleHeaderInsets(View header) {
        if (header == null) {
            return;
        }
        int top = header.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(header, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            view.setPadding(view.getPaddingLeft(), top + bars.top, view.getPaddingRight(), view.getPaddingBottom());
            return insets;
        });
    }
}
