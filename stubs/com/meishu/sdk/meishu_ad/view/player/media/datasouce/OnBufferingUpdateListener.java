/* Stand-in for the Meishu ad SDK: progress of a media file being read. */
package com.meishu.sdk.meishu_ad.view.player.media.datasouce;

public interface OnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
