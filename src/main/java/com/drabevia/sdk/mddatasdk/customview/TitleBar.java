/*
 * Inflates a title bar layout and finds its back area, title, close glyph, tips icon and feedback
 * text. It then styles them from stored preferences: a background colour, one shared colour for
 * the text and glyphs, and top padding when a full-screen flag is set. By default, tapping the
 * back area finishes the hosting Activity; setter methods let callers replace the listeners and
 * show or hide parts of the bar. Several setters defer their change through View.post, so it runs
 * on the UI thread.
 */
package com.drabevia.sdk.mddatasdk.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevia.sdk.mddatasdk.ConfigKeys;
import com.drabevia.sdk.mddatasdk.R;

import app.sdk.AppUtils;
import app.sdk.PrefsStore;

public class TitleBar extends LinearLayout {
    private RelativeLayout backLayout;
    private TextView feedbackView;
    private BackArrowView backArrow;
    private TextView titleView;
    private ImageView tipsIcon;
    private BackArrowView closeArrow;
    /**
     * backLayout, backArrow and titleView are looked up only inside this child, so those ids must
     * sit under R.id.view in the layout.
     */
    View rootView;


    public interface DebugAction {

    }

    /**
     * Counts taps on the title for this instance; it is only incremented and never reset.
     */
    private int clickCount = 0;


    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(final Context context) {
        // With attachToRoot set to true, inflate returns this TitleBar itself, so lookups through
        // view search the whole inflated layout.
        View view = LayoutInflater.from(context).inflate(R.layout.mdtec_data_title_bar, this, true);
        rootView = view.findViewById(R.id.view);
        closeArrow = view.findViewById(R.id.bv_close);
        tipsIcon = view.findViewById(R.id.iv_tips2);
        feedbackView = view.findViewById(R.id.tv_feedback);

        try {
            // Defaults to white. Color.parseColor throws IllegalArgumentException on a malformed
            // string; the catch then leaves the layout's own background in place.
            String bgColor = PrefsStore.getInstance(context).getStringOrDefault(ConfigKeys.BG_COLOR_KEY,"#ffffff");

            if (!TextUtils.isEmpty(bgColor)){
                rootView.setBackgroundColor(Color.parseColor(bgColor));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        backLayout = rootView.findViewById(R.id.rl_back);
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes only when the context is an Activity itself. If the bar was inflated
                // with a wrapped context, such as a ContextThemeWrapper, the default tap does
                // nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });

        backArrow = rootView.findViewById(R.id.bv_back);



        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        try {
            // Defaults to black. parseColor runs before any view is touched, so a bad stored value
            // leaves every view at its layout colour rather than half-styled.
            String color = PrefsStore.getInstance(context).getStringOrDefault(ConfigKeys.TITLE_COLOR_KEY,"#000000");

            if (!TextUtils.isEmpty(color)){
                titleView.setTextColor(Color.parseColor(color));
                backArrow.setmColor(Color.parseColor(color));
                closeArrow.setmColor(Color.parseColor(color));
                feedbackView.setTextColor(Color.parseColor(color));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Post-increment compares the old value, so taps 1 to 11 test 0 through 10 and log
                // nothing; the 12th tap tests 11 > 10 and logs clickNum:12, and every later tap
                // logs too.
                if (clickCount++ >10){
                    Log.e("hyw","clickNum:"+clickCount);
                }
            }
        });
        titleView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no click is delivered when the finger
                // lifts afterwards.
                return true;
            }
        });

        // When the stored flag is true, 24 dp of top padding, converted to pixels by
        // AppUtils.dpToPx, pushes the bar's content down.
        boolean fullScreen = PrefsStore.getInstance(context).getBoolean(ConfigKeys.FULL_SCREEN_KEY);

        if (fullScreen){
            setPadding(0,AppUtils.dpToPx(context,24),0,0);
        }


    }

    public ImageView getIv_tips2() {
        return tipsIcon;
    }

    /**
     * A null listener is ignored, so the previous one stays, such as the default Activity finish.
     */
    public void setBackPressListener(View.OnClickListener listener) {
        if (listener != null) {
            backLayout.setOnClickListener(listener);
        }
    }

    public void setBgColor(String color) {
        // Unlike the preference path in init, nothing is caught here; a malformed colour string
        // throws IllegalArgumentException to the caller.
        rootView.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * A null listener hides the close glyph entirely (GONE); a non-null one shows it and attaches
     * the listener.
     */
    public void setCloseListener(View.OnClickListener listener) {
        if (listener == null) {
            closeArrow.setVisibility(View.GONE);
        } else {
            closeArrow.setVisibility(View.VISIBLE);
            closeArrow.setOnClickListener(listener);
        }
    }

    public void setDebugACtion(DebugAction action) {

    }

    public void setKKZFeedbackListenr(OnClickListener listener) {
        feedbackView.setOnClickListener(listener);

    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the change is posted, so it runs on the UI thread
     * after any queued layout work.
     */
    public void setKKZFeedbackVisible(final int visible) {
        if (feedbackView != null) {
            feedbackView.post(new Runnable() {
                @Override
                public void run() {
                    feedbackView.setVisibility(visible);
                }
            });
        }
    }

    public void setTextColor(String color) {

        // Applies one colour to the title, both glyphs and the feedback text. A malformed string
        // throws before any of them changes.
        titleView.setTextColor(Color.parseColor(color));
        backArrow.setmColor(Color.parseColor(color));
        closeArrow.setmColor(Color.parseColor(color));
        feedbackView.setTextColor(Color.parseColor(color));

    }

    public void setTipVisible(final int visible) {

    }

    public void setTips2Listener(OnClickListener listener) {

        // Showing the tips icon also hides the feedback text, but hiding the icon with null does
        // not bring the feedback text back.
        if (listener == null) {
            tipsIcon.setVisibility(View.GONE);
        } else {
            tipsIcon.setVisibility(View.VISIBLE);
            tipsIcon.setOnClickListener(listener);
            feedbackView.setVisibility(View.GONE);
        }
    }

    public void setTitleText(final String title) {
        // A null title is ignored and the old text stays; an empty string clears it.
        if (title != null) {
            if (titleView != null) {
                titleView.post(new Runnable() {
                    @Override
                    public void run() {
                        titleView.setText(title);
                    }
                });
            }

        }
    }

    public void setVisible(final int visibility) {
        // Posted through rootView but applied to the whole TitleBar, so GONE removes the bar and
        // its top padding from layout.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                setVisibility(visibility);
            }
        });

    }




}
