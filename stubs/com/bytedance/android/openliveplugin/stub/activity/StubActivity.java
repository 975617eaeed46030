/* Stand-in for the ByteDance live plugin: the host activity shell the plugin's pages run in. */
package com.bytedance.android.openliveplugin.stub.activity;

import android.app.Activity;

public class StubActivity extends Activity {
    public static class SuperActivity extends Activity {
        Activity mTargetActivity;
        Object mToken;
    }
}
