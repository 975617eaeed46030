package com.drabevia.sdk.mddatasdk;

import android.app.Activity;
import android.content.Intent;

import model.LinkTaskInfo;

/** The page of an outlink ("click to earn") task: the task's link, read in the SDK's H5 page. */
public class AsoWebViewActivitySys extends H5Activity {
    public static void launchWithLinkInfo(Activity activity, LinkTaskInfo task, String url) {
        activity.startActivity(new Intent(activity, AsoWebViewActivitySys.class)
                .putExtra("url", url)
                .putExtra("name", task.name));
    }
}
