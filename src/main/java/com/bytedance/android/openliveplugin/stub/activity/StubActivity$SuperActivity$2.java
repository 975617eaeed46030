/*
 * Reports a window focus change for the wrapped activity to the live room service, sending the
 * activity's token and the target activity's class name; errors are caught rather than thrown.
 */
package com.bytedance.android.openliveplugin.stub.activity;

import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.live.base.api.JavaCallsUtils;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.sdk.openadsdk.api.de_2;

class StubActivity$SuperActivity$2 implements Runnable {
    final StubActivity.SuperActivity superActivity;

    StubActivity$SuperActivity$2(StubActivity.SuperActivity superActivity) {
        this.superActivity = superActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Object apkComponent;
        IOuterLiveRoomService liveRoomService = LivePluginHelper.getLiveRoomService();
        // Skips the report when no live room service exists or no target activity is set.
        if (liveRoomService == null || (apkComponent = this.superActivity.mTargetActivity) == null) {
            return;
        }
        try {
            // The token is read reflectively from the superActivity field named "mToken".
            liveRoomService.callExpandMethod("report_window_focus_change", JavaCallsUtils.getField(this.superActivity, "mToken"), apkComponent.getClass().getCanonicalName());
        } catch (Throwable th) {
            de_2.k(th);
        }
    }
}
