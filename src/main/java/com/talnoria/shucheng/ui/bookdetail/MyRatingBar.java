/*
 * Shows starCount star images for a fractional rating. The constructor reads the style, spacing
 * and star size from XML attributes and builds the ImageViews in setRatingStyle; setRating then
 * chooses a full, half or empty drawable for each star. Each drawable array holds five full
 * entries, then half, then empty.
 */
package com.talnoria.shucheng.ui.bookdetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnoria.interestingnovel.lite.R;

import java.util.ArrayList;
import java.util.List;

public class MyRatingBar extends LinearLayout {

    private int starCount = 5;
    private int starWidth ;
    private int starHeight ;
    private float rating;

    private List<ImageView> starViews;
    private int[] starDrawables;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.talnoria.interestingnovel.R.styleable.MyRatingBar);
        int ratingStyle = typedArray.getInt(2, 0);
        int starMargin = typedArray.getDimensionPixelSize(1, 0);
        starWidth = typedArray.getDimensionPixelSize(3, 0);
        starHeight = typedArray.getDimensionPixelSize(0, 0);

        typedArray.recycle();

        // The stars have no image until setRating is called; only the layout editor gets a preset
        // rating of 5.
        setRatingStyle(ratingStyle,starMargin);

        if (isInEditMode()) {
            setRating(5);
        }
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
        for (int i = 0; i < starCount; i++) {
            ImageView starView = starViews.get(i);
            // Example for 3.5: stars 0–2 are full; 3.5 % 1 is 0.5 and Math.round gives 4, so star
            // 3 is half; star 4 is empty. For 3.4 stars 3 and 4 are both empty.
            if (i < (int)rating) {
                starView.setImageResource(starDrawables[i]);
            } else if (rating % 1 >= 0.5 && i == Math.round(rating) - 1) {
                starView.setImageResource(starDrawables[starDrawables.length - 2]);
            } else {
                starView.setImageResource(starDrawables[starDrawables.length - 1]);
            }
        }
    }

    public void setRatingStyle(int styleID, int margin) {
        // The old ImageViews are discarded, so a rating set earlier has to be applied again.
        removeAllViews();
        if (styleID==5) {
            starDrawables = new int[] {
                    R.drawable.comment_star_full, R.drawable.comment_star_full, R.drawable.comment_star_full,
                    R.drawable.comment_star_full, R.drawable.comment_star_full, R.drawable.comment_star_half,
                    R.drawable.comment_star_empty
            };
        }else if (styleID ==6){
            starDrawables = new int[] {
                    R.drawable.comment_star_full_night, R.drawable.comment_star_full_night, R.drawable.comment_star_full_night,
                    R.drawable.comment_star_full_night, R.drawable.comment_star_full_night, R.drawable.comment_star_half_night,
                    R.drawable.comment_star_empty_night
            };
        }

        starViews = new ArrayList<>();
        LayoutParams layoutParams = new LayoutParams(starWidth, starHeight);
        // Every star after the first gets the left margin, so the gaps fall only between stars.
        LayoutParams space = new LayoutParams(starWidth, starHeight);
        space.leftMargin = margin;
        for (int i = 0; i < starCount; i++) {
            ImageView starView = new ImageView(getContext());
            starViews.add(starView);
            addView(starView,i == 0 ?layoutParams : space);
        }
    }
}
