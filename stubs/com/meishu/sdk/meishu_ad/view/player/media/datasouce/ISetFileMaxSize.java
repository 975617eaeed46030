/* Stand-in for the Meishu ad SDK: a media source whose final file size can be given. */
package com.meishu.sdk.meishu_ad.view.player.media.datasouce;

public interface ISetFileMaxSize {
    void setFileMaxSize(long maxSize);
}
