package insets;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a page's content below the status bar: the status bar's height becomes the view's top padding.
 */
public class ContentInsetHelper {
    private final Activity activity;

    public ContentInsetHelper(Activity activity) {
        this.activity = activity;
    }

    public void apply(final View content) {
        if (activity == null || content == null) {
            return;
        }
        final int top = content.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            view.setPadding(view.getPaddingLeft(), top + bars.top, view.getPaddingRight(), view.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(content);
    }
}
