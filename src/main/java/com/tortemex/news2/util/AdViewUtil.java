/*
 * Null-tolerant helpers for view code that may run after its screen is gone: liveness checks for
 * activities and fragments, lookup or lazy ViewStub inflation, detaching views, and showing HTML
 * text. Each helper returns quietly on a null view instead of throwing, so callers can pass views
 * that were never inflated.
 */
package com.tortemex.news2.util;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class AdViewUtil {

    /**
     * Treats a finishing activity as already destroyed, so callbacks arriving during teardown are
     * dropped just as for a null activity.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }

        if (activity.isDestroyed()) {
            return true;
        }

        return false;
    }

    public static boolean isFragmentInvalid(@Nullable Fragment fragment) {
        // A fragment that is not attached has no activity, so getActivity() yields null and the
        // fragment counts as invalid.
        return fragment == null || AdViewUtil.isActivityDestroyed(fragment.getActivity());
    }

    public static void clearImage(@Nullable ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Looks up viewId first and inflates the stub only on a miss; after inflation the stub leaves
     * the hierarchy, so later calls succeed only if the inflated view carries viewId. Returns null
     * when neither is found.
     */
    public static View findOrInflateView(@Nullable View parentView, int stubId, int viewId) {
        if (parentView == null) {
            return null;
        }

        View view = parentView.findViewById(viewId);
        if (view == null) {
            // 目标 view 不存在时，尝试 inflate 对应的 ViewStub
            ViewStub viewStub = parentView.findViewById(stubId);
            if (viewStub != null) {
                view = viewStub.inflate();
            }
        }

        // may null
        return view;
    }

    /**
     * 从 parent 中剔除一个 view.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 从 parent 中剔除一个 view.
     */
    public static void removeFromParentIfAttached(View view) {
        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }

        ((ViewGroup) parent).removeView(view);
    }

    /**
     * 把一个 view 的 visibility 设置为指定的值。
     * view 为 null 时不做任何处理，不会引发 NPE.
     */
    public static void setVisibilitySafe(@Nullable View view, int visibility) {
        if (view == null) {
            return;
        }

        view.setVisibility(visibility);
    }

    /**
     * 以 HTML 形式设置文本，并支持换行符；文本为空时隐藏。
     */
    public static void setHtmlText(@Nullable TextView textView, @Nullable String text) {
        if (textView == null) {
            return;
        }

        // Blank text hides the view; otherwise newlines become <br /> because HTML rendering
        // collapses plain line breaks, so "a\nb" shows as two lines.
        if (ListUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
        } else {
            String htmlNewLine = "\n";
            textView.setText(Html.fromHtml(text.replace(htmlNewLine, "<br />")));
            textView.setVisibility(View.VISIBLE);
        }
    }
}
