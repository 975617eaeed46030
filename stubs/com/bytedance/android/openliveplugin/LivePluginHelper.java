/* Stand-in for the ByteDance live plugin: the plugin is not installed here, so there is no live-room service. */
package com.bytedance.android.openliveplugin;

import com.bytedance.android.live.base.api.IOuterLiveRoomService;

public class LivePluginHelper {
    public static IOuterLiveRoomService getLiveRoomService() {
        return null;
    }
}
