/*
 * Five tappable stars taken from an inflated layout, each sized to 20 dp plus 20 px of padding. A
 * tap works out the star's 1-based position, stores it through setStarCount and passes it to the
 * OnStarClickListener; getStarCount returns the stored value.
 */
package com.talnoria.shucheng.ui.bookdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talnoria.interestingnovel.lite.R;

import java.util.ArrayList;
import java.util.List;

public class MyRatingBarBig extends LinearLayout implements View.OnClickListener {

    private List<ImageView> starViews;
    private int starCount;
    private OnStarClickListener starClickListener;
    private Context context;
    private int starPadding;
    private int starSize;

    public MyRatingBarBig(Context context) {
        this(context,null);
    }

    public MyRatingBarBig(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBarBig(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        starPadding = 20;
        // At density 2 this is 40 + 20 = 60 px per star; the padding of 10 px on each side leaves
        // 40 px for the image.
        starSize =  dpToPx(context,20.0f)+starPadding;
        initView();
    }

    //初始化
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_ratingbar_big, this, true);
        ImageView starView1 = findViewById(R.id.iv_start1);
        ImageView starView2 = findViewById(R.id.iv_start2);
        ImageView starView3 = findViewById(R.id.iv_start3);
        ImageView starView4 = findViewById(R.id.iv_start4);
        ImageView starView5 = findViewById(R.id.iv_start5);
        starViews = new ArrayList<>();
        starViews.add(starView1);
        starViews.add(starView2);
        starViews.add(starView3);
        starViews.add(starView4);
        starViews.add(starView5);
        // One LayoutParams instance is shared by all five stars.
        LayoutParams layoutParams = new LayoutParams(starSize,starSize);
        for (int i = starViews.size()-1;i >=0;i --){
            starViews.get(i).setOnClickListener(this);
            starViews.get(i).setLayoutParams(layoutParams);
            starViews.get(i).setPadding(starPadding/2,starPadding/2,starPadding/2,starPadding/2);
        }

    }

    public int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 20 dp at density 1.33 gives 26.6
        // + 0.5, which becomes 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public int getStarCount() {
        return starCount;
    }

    @Override
    public void onClick(View v) {
        // The stars must be direct children of the inflated root, the first child here: the third
        // star gives 2 + 1 = 3, while a view not found gives -1 + 1 = 0.
        int index = ((LinearLayout) getChildAt(0)).indexOfChild(v)+1;

        setStarCount(index);
        if (starClickListener != null) {
            starClickListener.onStarClick(index);
        }
    }

    public void setOnStarClickListener(OnStarClickListener listener) {
        this.starClickListener = listener;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        for (int i = 0; i < starViews.size(); i++) {
        }
    }

    public interface OnStarClickListener {
        void onStarClick(int count);
    }
}
