/*
 * A horizontal LinearLayout pairing a heart icon (an IfengLikeView) with a count TextView, plus a
 * checked state that switches the icon image and the text colour together. The constructor reads
 * the styled attributes and builds both children, putting them in an order set by iconLeft. User
 * clicks reach this view only through the icon's like-click listener and onClick, which toggles
 * the state and reports the new value to LikeCallback. setOnClickListener is blocked so that route
 * can't be replaced. The setLikeNumber overloads write the count text, can first add one to a
 * numeric string, and show "0" as blank or as a caller-given text.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tortemex.news2.R;
import com.tortemex.news2.util.DeviceUtil;
import com.tortemex.news2.view.commentlike.IfengLikeView;

/**
 * 心形评论 爱好view
 */
public class LikeHeartView extends LinearLayout implements Checkable, View.OnClickListener {//按钮点击 状态改变等事件
    // 是否被选中（默认状态为false）
    private boolean checked = false;
    private IfengLikeView likeView;
    private TextView numberView;
    private Context context;

    //---属性
    private float textImageSpace = 4;//文本、图标之间的距离
    //文本到较近一边view的距离
    private float textRightPadding = 0;
    private float imageSizeDp = 13;//图标的尺寸
    private float textFontSize = 16;//文本大小
    private boolean iconLeft = false;//图标是否在左边
    private boolean textNeedDp = false;//文本是否根据dp计算
    private boolean notComments = false;
    private int defaultTextColor = Color.GRAY;//文本颜色 默认样式
    private int checkedTextColor = Color.RED;//文本颜色 选中样式
    private int defaultResource = R.drawable.comment_like_default;//点赞按钮的资源 默认样式
    private int likeResource = R.drawable.comment_like_focus;//点赞按钮的资源 点赞样式
    private boolean canClick = true;//是否可以点击

    /**
     * 爱好view，用于心形评论爱好功能 思路为：
     * 1. 采用linearlayout，根据属性控制显示
     * 2. 内部使用IfengLikeView 作为爱好功能的封装view
     */
    public LikeHeartView(Context context) {
        this(context, null);
    }

    public LikeHeartView(Context context, @Nullable AttributeSet attrs) {
        // Uses -1 as defStyleAttr, so only the attributes in attrs and the defaults in
        // initAttributes apply.
        this(context, attrs, -1);
    }

    public LikeHeartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            throw new IllegalArgumentException("context 参数不能为空");
        }
        this.context = context;
        // initAttributes also creates and adds likeView and numberView, so both exist before any
        // public method can run.
        initAttributes(attrs);
    }

    /**
     * 数量变化, 直接替换，定制样式调用
     */
    public void setLikeNumber(String newNumber) {
        // Passing a null zero text means a count of "0" is shown as an empty label.
        setLikeNumber(newNumber, null);
    }

    /**
     * With needIncrease, "12" becomes "13". A string that Integer.parseInt rejects, such as "abc",
     * has its stack trace printed and is shown unchanged.
     */
    public void setLikeNumber(String newNumber, boolean needIncrease) {
        if (needIncrease) {
            try {
                int intNum = Integer.parseInt(newNumber);
                intNum += 1;
                newNumber = String.valueOf(intNum);
            } catch (Exception igore) {
                igore.printStackTrace();
            }
        }
        setLikeNumber(newNumber, null);
    }

    public void setLikeNumber(String newNumber, String zeroLikeText) {
        if (numberView == null) {
            return;
        }
        // Only the exact string "0" is replaced; "00" or " 0" is shown as given.
        if ("0".equals(newNumber)) {
            if (TextUtils.isEmpty(zeroLikeText)) {
                newNumber = "";
            } else {
                newNumber = zeroLikeText;
            }
        }
        numberView.setText(newNumber);
        numberView.setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setLikeNumber(String newNumber, boolean needIncrease, String zeroLikeText) {
        if (needIncrease) {
            try {
                int intNum = Integer.parseInt(newNumber);
                intNum += 1;
                newNumber = String.valueOf(intNum);
            } catch (Exception igore) {
                igore.printStackTrace();
            }
        }
        setLikeNumber(newNumber, zeroLikeText);
    }

    /**
     * Only disabling is passed on to likeView; calling this with true sets the flag but does not
     * call likeView.setCanClick(true).
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
        if (!canClick) {
            if (likeView != null) {
                likeView.setCanClick(false);
            }
        }
    }

    private void addLikeView() {
        if (likeView == null) {
            likeView = new IfengLikeView(context);
            likeView.setResDefault(getDefaultResource(), getLikeResource());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            // The icon is square, with both sides converted from imageSizeDp by
            // DeviceUtil.dpToPxWithContext.
            layoutParams.height = DeviceUtil.dpToPxWithContext(context, imageSizeDp);
            layoutParams.width = DeviceUtil.dpToPxWithContext(context, imageSizeDp);
            likeView.setLayoutParams(layoutParams);
            likeView.setImageResource(getDefaultResource());
        }
        // Runs on every call, even when likeView already exists, so icon clicks always reach
        // onClick here.
        likeView.setLikeClickListener(this);

        // The parent check keeps a second call from adding the same child twice.
        if (likeView.getParent() == null) {
            likeView.setViewLocation(notComments ? -1 : 1);
            addView(likeView);
        }
    }

    private void addTextView() {
        if (numberView == null) {
            numberView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // The gap goes on the side facing the icon: with iconLeft true the text is added first
            // (see initAttributes), so it needs a right margin. textImageSpace is in pixels from
            // getDimension, and the cast drops any fraction.
            if (iconLeft) {
                layoutParams.rightMargin = (int) textImageSpace;
            } else {
                layoutParams.leftMargin = (int) textImageSpace;
            }
            numberView.setPadding(0, 0, (int) textRightPadding, 0);//设置右边padding
            numberView.setLayoutParams(layoutParams);
            numberView.setGravity(Gravity.CENTER_VERTICAL);
            // isTextNeedDp picks dp units, which ignore the user's font scale; otherwise sp is
            // used.
            if (textNeedDp) {
                numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textFontSize);
            } else {
                numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize);
            }
        }
        if (numberView.getParent() == null) {
            addView(numberView);
        }
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LikeView);
        // These attribute defaults replace the field initializers on every construction: 16 px
        // spacing instead of 4, and 12 for the font size instead of 16.
        textImageSpace = typedArray.getDimension(R.styleable.LikeView_textimgSpace, 16);
        textRightPadding = typedArray.getDimension(R.styleable.LikeView_textRightPadding, 0);
        // The icon size is read as a plain float in dp, not as a dimension, and is converted when
        // the icon is laid out.
        imageSizeDp = typedArray.getFloat(R.styleable.LikeView_imageSizeDp, 13);
        textFontSize = typedArray.getInteger(R.styleable.LikeView_textFontSizeSP, 12);
        defaultTextColor = typedArray.getColor(R.styleable.LikeView_textDefaultColor, Color.GRAY);
        checkedTextColor = typedArray.getColor(R.styleable.LikeView_textCheckedColor, Color.RED);
        iconLeft = typedArray.getBoolean(R.styleable.LikeView_iconLeft, false);
        textNeedDp = typedArray.getBoolean(R.styleable.LikeView_isTextNeedDp, false);
        defaultResource = typedArray.getResourceId(R.styleable.LikeView_iconHeartDefaultResource, R.drawable.comment_like_default);
        likeResource = typedArray.getResourceId(R.styleable.LikeView_iconHeartLikeResource, R.drawable.comment_like_focus);
        notComments = typedArray.getBoolean(R.styleable.LikeView_isNotComments, false);
        typedArray.recycle();

        setOrientation(HORIZONTAL);
        setClickable(true);
        if (!iconLeft) {//先添加图标再添加文本
            addLikeView();
            addTextView();
        } else {//先添加文本再添加图标
            addTextView();
            addLikeView();
        }
    }

    /**
     * Assumes both children exist, which the constructor guarantees.
     */
    private void updateCheckedState() {
        if (checked) {
            likeView.setLikeButtonImageSource(true);
            numberView.setTextColor(checkedTextColor);
        } else {
            likeView.setLikeButtonImageSource(false);
            numberView.setTextColor(defaultTextColor);
        }
    }

    private int getDefaultResource() {
        return defaultResource;
    }

    private int getLikeResource() {
        return likeResource;
    }

    // 点赞状态变化的回调
    private LikeCallback mLikeCallback = null;

    public void setmLikeCallBack(LikeCallback likeCallBack) {
        this.mLikeCallback = likeCallBack;
    }

    public IfengLikeView getLikeView() {
        return likeView;
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void onClick(View view) {
        // When clicking is disabled, a tap neither changes the state nor notifies the callback.
        if (!canClick) {
            return;
        }
        // The callback receives the state after the toggle, so it gets true when the heart has
        // just become liked.
        this.toggle();
        if (mLikeCallback != null) {
            mLikeCallback.onLikeChanged(checked);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the state from code updates the look but does not notify LikeCallback; only
        // onClick does.
        this.checked = checked;
        updateCheckedState();
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
        updateCheckedState();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Any outside click listener is refused, because clicks are handled through the icon's
        // listener.
        throw new IllegalStateException("该view类禁止覆盖点击事件的方法s");
    }

    public interface LikeCallback {
        void onLikeChanged(boolean likeChanged);
    }

}
