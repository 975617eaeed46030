package com.tortemex.news2.reward_task.util;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/**
 * Builds styled text for a TextView: each append starts a segment, and the setters that follow
 * style that segment; create() puts the text on the view.
 */
public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int segmentStart;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    /** HTML text (tags such as &lt;font color&gt; and &lt;b&gt;) as styled text. */
    public static Spanned toSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public SpanUtils append(CharSequence text) {
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    /** An image from a drawable resource, aligned by ImageSpan's ALIGN_* value. */
    public SpanUtils appendImage(int resId, int align) {
        segmentStart = builder.length();
        builder.append(" ");
        builder.setSpan(new ImageSpan(view.getContext(), resId, align), segmentStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /** The text size in pixels. */
    public SpanUtils setFontSize(int px) {
        return span(new AbsoluteSizeSpan(px));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return span(new UnderlineSpan());
    }

    public SpannableStringBuilder create() {
        view.setText(builder);
        return builder;
    }

    private SpanUtils span(Object span) {
        builder.setSpan(span, segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
