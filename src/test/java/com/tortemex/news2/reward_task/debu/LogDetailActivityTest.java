package com.tortemex.news2.reward_task.debu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Debug helper: a saved log is shown and shared through the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class LogDetailActivityTest {
    @Test
    public void showsAndSharesLog() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "netlog/a.json");
        log.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("url : /reward/task/home");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogDetailActivity.class)
                .putExtra("filePath", log.getPath());
        ActivityController<LogDetailActivity> controller = Robolectric.buildActivity(LogDetailActivity.class, intent).setup();
        LogDetailActivity activity = controller.get();
        for (int i = 0; i < 50 && ((TextView) activity.findViewById(R.id.tv_content)).length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("url : /reward/task/home", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        activity.findViewById(R.id.ll_title_right).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        assertEquals("com.talnoria.interestingnovel.lite", stream.getAuthority());
    }
}
