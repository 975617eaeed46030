package com.talnoria.shucheng.ui.view.linearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnoria.interestingnovel.lite.R;

/**
 * The home screen's bottom bar: one text tab per page, the selected one highlighted. A tap
 * selects the tab and tells the listener.
 */
public class TabContainer extends LinearLayout {

    /** Hears a tab chosen by a tap. */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private OnTabSelectedListener listener;

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void addTab(CharSequence title) {
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedTab(position);
                if (listener != null) {
                    listener.onTabSelected(position);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setSelectedTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(ContextCompat.getColor(getContext(),
                        i == position ? R.color.main_tab_text_selected : R.color.main_tab_text));
            }
        }
    }
}
