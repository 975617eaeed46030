package com.jaltavia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.tortemex.news2.advertise.JsBridge;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.reward_task.withdraw.WithdrawDetailActivity;
import com.tortemex.news2.util.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The stored font size scales a page's text; night mode is what a web page is told. */
@RunWith(RobolectricTestRunner.class)
public class FontAndNightModeTest {

    @After
    public void dayAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void anOlderFontSizeIsMigratedAndScalesThePage() {
        // "1.3" is the large size as an older version stored it, which no page of this one writes: what an
        // update installed over that version finds, the host's part. The current scale is 1.23.
        PreferenceUtils.saveString(RuntimeEnvironment.getApplication(), "font_size_setting", "1.3");
        WithdrawDetailActivity page = Robolectric.buildActivity(WithdrawDetailActivity.class).setup().get();

        Resources resources = page.getResources();
        assertEquals(1.23f, resources.getConfiguration().fontScale, 0.001f);
        assertEquals(resources.getDisplayMetrics().density * 1.23f, resources.getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals("1.23", PreferenceUtils.getString(page, "final_font_scale_size", ""));
    }

    @Test
    public void aWebPageIsToldItIsNight() throws Exception {
        TaskTab.freshProcess(); // the switch makes this process's pages again, not earlier tests' ones
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)
                .putExtra(CommWebViewActivity.EXTRA_URL, "https://h5.news.example/article/1.html");
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf((WebView) ((Fragment) page.getSupportFragmentManager().getFragments().get(0)).getView());
        JsBridge bridge = (JsBridge) webView.getJavascriptInterface("JsBridge");

        bridge.getDayNightMode("mode");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:mode('night')", webView.getLastLoadedUrl());
    }
}
