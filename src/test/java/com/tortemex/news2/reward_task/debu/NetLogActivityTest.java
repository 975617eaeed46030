package com.tortemex.news2.reward_task.debu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.olduiface.ApplicationInit;
import com.tortemex.news2.R;

import java.io.File;

import app.net.log.LogFileUtil;
import app.net.log.LogPaths;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Debug helper: net logs saved for HTTP calls are listed, opened and cleared; crash logs are listed. */
@RunWith(RobolectricTestRunner.class)
public class NetLogActivityTest {
    @Before
    public void setUp() {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView listOf(android.app.Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.id_layout_recycler_view);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsOpensAndClearsNetLogs() throws Exception {
        File[] earlier = new File(LogPaths.logDir).listFiles(); // the calls of the tests before
        for (int i = 0; earlier != null && i < earlier.length; i++) {
            earlier[i].delete();
        }
        Request request = new Request.Builder().url("http://127.0.0.1:18080/reward/task/home?bizType=3").build();
        LogPaths.saveRequestLog(request, "url : /reward/task/home");
        NetLogActivity activity = Robolectric.buildActivity(NetLogActivity.class).setup().get();
        RecyclerView list = listOf(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_log_time);
        assertEquals("127.0.0.1/reward/task/home", title.getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(detail.getStringExtra("filePath").startsWith(LogPaths.logDir));

        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && new File(LogPaths.logDir).exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(new File(LogPaths.logDir).exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void listsCrashLogs() throws Exception {
        // The app's crash handler also logs the crashes of earlier tests in this JVM there.
        LogFileUtil.delete(new File(LogPaths.crashLogPath));
        File crash = new File(LogPaths.crashLogPath, "2026-12-16-090000000.txt");
        crash.getParentFile().mkdirs();
        assertTrue(crash.createNewFile());
        CrashLogActivity activity = Robolectric.buildActivity(CrashLogActivity.class).setup().get();
        RecyclerView list = listOf(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(crash.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("filePath"));
    }
}
