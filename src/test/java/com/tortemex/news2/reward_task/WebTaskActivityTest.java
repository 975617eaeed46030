package com.tortemex.news2.reward_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.tortemex.news2.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The two-web-view task page: its task H5 loads below, and asks the page through the Task bridge for a GDT feed ad. */
@RunWith(RobolectricTestRunner.class)
public class WebTaskActivityTest {
    private static final String TASK_URL = "https://task.tortemex.com/h5/browse?id=3";

    /** The task page opened on the task H5; its lower web view. */
    private static ShadowWebView openTaskPage() {
        Intent open = new Intent().setClassName(RuntimeEnvironment.getApplication(), WebTaskActivity.class.getName())
                .putExtra("URL", TASK_URL);
        WebTaskActivity page = Robolectric.buildActivity(WebTaskActivity.class, open).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.bottomWebView));
    }

    @Test
    public void theTaskH5LoadsAGdtAdThroughTheBridgeAndHearsItIsReady() throws Exception {
        ShadowWebView bottom = openTaskPage();
        assertEquals(TASK_URL, bottom.getLastLoadedUrl());

        WebTaskActivityInterface task = (WebTaskActivityInterface) bottom.getJavascriptInterface("Task");
        String slot = "{\"site\":0,\"adplacementId\":\"9011\",\"vsn\":\"2\",\"lazCT\":60}";
        assertEquals(false, new JSONObject(task.getGdtPelviLorStatus(slot)).getBoolean("loaded"));
        task.loadGdtPelviLor(slot);
        shadowOf(Looper.getMainLooper()).idle();

        String script = bottom.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.playableBridge.dispatch(\"loadGdtPelviLor\", \"success\""));
        assertTrue(script, script.contains("\\\"loaded\\\":true"));
        JSONObject status = new JSONObject(task.getGdtPelviLorStatus(slot));
        assertTrue(status.getBoolean("loaded"));
        assertEquals("9011", status.getString("adplacementId"));
    }

    @Test
    public void aSlotGivenANewPlacementLoadsTheNewPlacementsAd() throws Exception {
        ShadowWebView bottom = openTaskPage();
        WebTaskActivityInterface task = (WebTaskActivityInterface) bottom.getJavascriptInterface("Task");
        task.loadGdtPelviLor("{\"site\":0,\"adplacementId\":\"9011\",\"vsn\":\"2\",\"lazCT\":60}");
        shadowOf(Looper.getMainLooper()).idle();

        task.loadGdtPelviLor("{\"site\":0,\"adplacementId\":\"9012\",\"vsn\":\"2\",\"lazCT\":60}");
        shadowOf(Looper.getMainLooper()).idle();

        String script = bottom.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\\\"adplacementId\\\":\\\"9012\\\""));
        assertTrue(script, script.contains("\\\"loaded\\\":true"));
    }
}
