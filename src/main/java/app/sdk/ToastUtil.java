/*
 * Shows toast messages through CustomToast, posting all display work to the main looper so callers
 * on any thread can use it. showToast reuses one lazily created static toast. showToastDirect and
 * showHighlightedToast build a fresh one for each message. The highlighted variant colours
 * bracketed text yellow, along with the character before 分钟 and that word itself.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class ToastUtil {

    /**
     * Created on first use with whichever context arrives first, then kept for the life of the
     * process.
     */
    private static CustomToast toast;

    public static synchronized void showToast(final Context context, final String text) {
        if (context == null) {
            return;
        }

        try {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, so the static toast is created and used there. The
                    // synchronized modifier only covers the posting.
                    if (ensureToast(context)) {
                        toast.showText(text);

                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FileLog.error("sdklog", "ToastUtil show Exception:" + e.getMessage());
        }

    }

    /**
     * Returns false only for a null context. Once the toast exists, it is kept whatever context is
     * passed later.
     */
    public static boolean ensureToast(Context context) {
        if (context == null) {
            return false;
        }

        if (toast == null) {
            toast = new CustomToast(context);
        }

        return toast != null;

    }

    public static synchronized void showToastDirect(final Context context, final String text) {
        if (context == null) {
            return;
        }

        try {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    CustomToast toast = new CustomToast(context);
                    toast.showText(text);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FileLog.error("sdklog", "ToastUtil show Exception:" + e.getMessage());
        }

    }

    /**
     * text must be non-null, since indexOf is called on it directly.
     */
    public static void showHighlightedToast(final Context context, String text) {
        // 创建 SpannableStringBuilder 对象
        final SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // 创建 ForegroundColorSpan 对象，并设置要显示的文本颜色和位置
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.YELLOW);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.YELLOW);
        // 设置字体颜色
        int start = text.indexOf("[");
        int end = text.indexOf("]");
        int start1 = text.indexOf("分钟");
        int end1 = text.indexOf("分钟");

        // Colours from the first [ through the first ] inclusive. In a[10]b, start is 1 and end is
        // 4, so the span is [1, 5), covering [10].
        if (start >= 0 && end > start && end < text.length()) {
            builder.setSpan(greenSpan, start, end + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // start1 and end1 are both the index of "分钟". The span runs from one character before it
        // through its two characters: "共5分钟后" gives [1, 4), covering "5分钟". If "分钟" ends the text,
        // as in "共5分钟", then 2 <= 2 holds and [1, 4) still covers "5分钟".
        if (start1 - 1 >= 0 && end1 <= text.length() - 2) {
            builder.setSpan(blueSpan, start1 - 1, end1 + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CustomToast toast = new CustomToast(context);
                toast.showRichText(builder);
            }
        });

    }

}
