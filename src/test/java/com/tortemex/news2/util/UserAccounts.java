package com.tortemex.news2.util;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Signs a user into the task and withdraw pages' account store. */
public final class UserAccounts {
    private UserAccounts() {
    }

    /** The account store is read through a singleton made with an earlier test's application: it is made again. */
    public static void signIn(String uid) throws Exception {
        Field accounts = UserAccountManager.class.getDeclaredField("instance");
        accounts.setAccessible(true);
        accounts.set(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("user_account", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("token", "t-" + uid).commit();
    }
}
