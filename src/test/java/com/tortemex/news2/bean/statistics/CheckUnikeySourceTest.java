package com.tortemex.news2.bean.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortemex.news2.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.NewsApp;
import server.AppServer;

/** The device unikey check: the key the server issues for the machine info is kept in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class CheckUnikeySourceTest {

    @Test
    public void getAppUnikeyPostsTheMachineInfoAndKeepsTheIssuedKey() throws Exception {
        AppServer.ensureRunning();
        String machine = "machine-" + System.nanoTime();
        new CheckUnikeySource.Builder().addMachineInfo(machine).build().getAppUnikey();
        String key = keptAfter("");
        assertTrue(key.length() > 0);

        // Another machine's key kept in its place, checked on this machine, gets this machine's back.
        new CheckUnikeySource.Builder().addMachineInfo(machine + "-other").build().getAppUnikey();
        String other = keptAfter(key);
        new CheckUnikeySource.Builder().addMachineInfo(machine).addUnikey(other).build().checkAppUnikey();
        assertEquals(key, keptAfter(other));
    }

    /** The kept key once it is another than this one. */
    private static String keptAfter(String old) throws Exception {
        String key = old;
        for (int i = 0; i < 200 && key.equals(old); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            key = PreferenceUtils.getString(NewsApp.getApplication(), "app_unikey", "");
        }
        return key;
    }
}
