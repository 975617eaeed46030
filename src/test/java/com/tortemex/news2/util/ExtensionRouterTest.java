package com.tortemex.news2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tortemex.news2.channel.entity.Extension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The extension router turning an item's link into the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionRouterTest {

    @Test
    public void phoneLinkOpensTheDialer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension link = new Extension();
        link.setType("phone");
        link.setTel("01012345678");

        assertTrue(ExtensionRouter.openExtension(activity, link));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:01012345678", started.getDataString());
    }

    @Test
    public void tabLinkOpensTheHomeScreenOnThatTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension link = new Extension();
        link.setType("bottomNav");
        link.setNavId("bottomNavBook");

        assertTrue(ExtensionRouter.openExtension(activity, link));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.talnoria.shucheng.ui.main.MainActivity", started.getComponent().getClassName());
        assertEquals("bottomNavBook", started.getStringExtra("extra.com.ifeng.news2.tabId"));
    }
}
