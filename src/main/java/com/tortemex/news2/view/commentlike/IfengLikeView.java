package com.tortemex.news2.view.commentlike;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The like button's icon: shows the default or the liked picture and passes taps to its listener
 * while it can be tapped.
 */
public class IfengLikeView extends AppCompatImageView {

    private int defaultResource;
    private int likeResource;
    private boolean canClick = true;
    private int viewLocation;
    private View.OnClickListener likeClickListener;

    public IfengLikeView(Context context) {
        super(context);
        super.setOnClickListener(v -> {
            if (canClick && likeClickListener != null) {
                likeClickListener.onClick(v);
            }
        });
    }

    public void setResDefault(int defaultResource, int likeResource) {
        this.defaultResource = defaultResource;
        this.likeResource = likeResource;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setLikeClickListener(View.OnClickListener listener) {
        this.likeClickListener = listener;
    }

    /** Where the button sits: 1 under a comment, -1 elsewhere. */
    public void setViewLocation(int viewLocation) {
        this.viewLocation = viewLocation;
    }

    public void setLikeButtonImageSource(boolean liked) {
        setImageResource(liked ? likeResource : defaultResource);
    }
}
