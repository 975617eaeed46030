package com.tortemex.news2.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.R;

/**
 * The pull-to-refresh header of a list: as tall as the user has pulled, with a line that tells the
 * state (0 idle, 3 pulling, 4 release to refresh, 5 refreshing).
 */
public class HeaderView extends LinearLayout {

    private final TextView contentView;
    private int state;

    public HeaderView(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(0xFF666666);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.pull_load_content_height)));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setState(0);
    }

    public View getLoadContentView() {
        return contentView;
    }

    public void setVisibleHeight(int height) {
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.height = Math.max(height, 0);
        setLayoutParams(params);
    }

    public int getVisiableHeight() {
        return getLayoutParams().height;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        int text = state == 5 ? R.string.pull_refreshing : state == 4 ? R.string.pull_release : R.string.pull_to_refresh;
        contentView.setText(text);
    }

    /** How far the pull has come, 0 to 1 of the refresh height; the line fades in with it. */
    public void setPullProgress(float progress) {
        contentView.setAlpha(Math.min(1f, Math.max(0f, progress)));
    }

    public void setStopRefreshListener(StopRefreshListener listener) {
    }

    /** Told when the header stops refreshing. */
    public interface StopRefreshListener {
    }
}
