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
        String key = "";
        for (int i = 0; i < 200 && key.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            key = PreferenceUtils.getString2(NewsApp.getApplication(), "app_unikey", "");
        }
        assertTrue(key.length() > 0);

        // Checking that key gets the same one back for the same machine.
        PreferenceUtils.saveString(NewsApp.getApplication(), "app_unikey", "");
        new CheckUnikeySource.Builder().addMachineInfo(machine).addUnikey(key).build().checkAppUnikey();
        String checked = "";
        for (int i = 0; i < 200 && checked.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            checked = PreferenceUtils.getString2(NewsApp.getApplication(), "app_unikey", "");
        }
        assertEquals(key, checked);
    }
}
