package com.drabevia.sdk.mduisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabevia.sdk.mduisdk.permission.AppListActivity;

/**
 * Entry of the yyz task center ("mduisdk"), under the name the code calls: g(context) is the
 * instance, o(title) sets the pages' title, k(activity, type) opens the app task list (type 1 the
 * main center, 2 the secondary one: this app has the one list page for both).
 */
public final class a_2 {
    private static a_2 instance;
    private String title;

    private a_2() {
    }

    public static synchronized a_2 g(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void o(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void k(Activity activity, int type) {
        activity.startActivity(new Intent(activity, AppListActivity.class));
    }
}
