package com.talnoria.olduiface.browser.iconifiedText;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoria.baselib.util.Utils;

import app.shelf.list.SortableShelfEntry;

/**
 * One row of the shelf list: the file's label and the chapter it was left at.
 */
public class IconifiedTextView_list extends LinearLayout {
    private final TextView textView;
    private final TextView chapterView;

    public IconifiedTextView_list(Context context, SortableShelfEntry entry) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Utils.dipToPixelInt(60));
        int padding = Utils.dipToPixelInt(12);
        setPadding(padding, 0, padding, 0);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        chapterView = new TextView(context);
        chapterView.setTextColor(Color.parseColor("#818181"));
        addView(chapterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** The one-based chapter the reading stopped at. */
    public void setChapterIndex(int chapterIndex) {
        chapterView.setText(String.valueOf(chapterIndex));
    }
}
