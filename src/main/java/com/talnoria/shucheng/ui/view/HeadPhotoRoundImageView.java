package com.talnoria.shucheng.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.talnoria.baselib.util.Utils;
import com.talnoria.shucheng.modularize.view.RoundImageView;

import store.DateStore;

/**
 * The user's head photo, drawn in the style picked in the personal centre: round (style 0) or a
 * rounded square.
 */
public class HeadPhotoRoundImageView extends RoundImageView {

    public HeadPhotoRoundImageView(Context context) {
        super(context);
    }

    public HeadPhotoRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean round = DateStore.getHeadPhotoStyle() == 0;
        setIsCircular(round);
        setRadius(round ? 0 : Utils.dp2px(8));
        super.onDraw(canvas);
    }
}
