/*
 * Reports soft keyboard changes by watching global layouts of the activity's decor view. On each
 * layout it compares the decor view's height with the bottom of the visible display frame.
 */
package com.tortemex.news2.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import common.Logger;

/**
 * 键盘工具类
 *
 */
public class SoftKeyboardUtil {
    public interface KeyboardListener {
        /**
         * 键盘变化回调
         *
         * @param keyboardHeight 键盘高度，可以用来调整布局
         * @param isShow         键盘是否显示
         */
        void onKeyboardChanged(int keyboardHeight, boolean isShow);
    }

    /**
     * 设置键盘高度变化监听
     *
     * @param activity 页面
     * @param listener 监听
     */
    public static void setKeyboardListener(Activity activity, KeyboardListener listener) {
        View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
            // 最近一次高度
            int lastHeight = -1;
            // 键盘高度
            int keyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                Logger.log("SoftKeyUtil", "onGlobalLayout");
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int height = r.bottom;
                int root = decorView.getHeight();
                // diff is the part of the decor view below the visible frame. The listener is
                // called only when diff differs from the previous layout.
                int diff = root - height;
                if (lastHeight != diff) {
                    // 判断键盘是否打开
                    boolean isShow = ((double) height / root) > 0.8;
                    if (isShow && lastHeight != -1) {
                        keyboardHeight = diff;
                    }
                    if (listener != null) {
                        // For example, root 2000 with bottom 1900 gives diff 100 and ratio 0.95,
                        // so a later layout sets the baseline to 100. Bottom 1100 then gives ratio
                        // 0.55 and reports height 800 with shown true.
                        listener.onKeyboardChanged(diff - keyboardHeight, !isShow);
                    }
                }
                // Stores diff for the next comparison.
                lastHeight = diff;
            }
        };
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        if (listener == null) {
            viewTreeObserver.removeOnGlobalLayoutListener(l);
        } else {
            viewTreeObserver.addOnGlobalLayoutListener(l);
        }
    }
}
