/* Stand-in for the Baidu Mobads SDK: the video view of a feed ad (stays empty offline). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public XNativeView(Context context) {
        super(context);
    }

    public void setVideoMute(boolean mute) {
    }
}
