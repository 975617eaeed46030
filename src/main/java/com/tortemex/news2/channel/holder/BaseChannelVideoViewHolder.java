/*
 * Channel view holder that also keeps a VideoPlayable reference, which recycle clears after the
 * base cleanup. Detaching adds nothing beyond the base exposure timing.
 */
package com.tortemex.news2.channel.holder;

import com.tortemex.news2.channel.helper.VideoPlayable;

public class BaseChannelVideoViewHolder extends BaseChannelViewHolder {

    private VideoPlayable videoPlayer;

    @Override
    public void recycle() {
        super.recycle();
        videoPlayer = null;
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }
}
