package com.tortemex.news2.reward_task.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.util.ExtensionRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share-record page that a "shareRecord" link opens: a user with no shares sees the server's prompt. */
@RunWith(RobolectricTestRunner.class)
public class ShareRecordActivityTest {
    @Test
    public void aUserWithoutSharesSeesThePrompt() throws Exception {
        Activity home = TaskTab.logIn().main.get();
        Extension link = new Extension();
        link.setType("shareRecord");
        assertTrue(ExtensionRouter.openExtension(home, link));
        Intent started = shadowOf(home).getNextStartedActivity();
        ShareRecordActivity page = Robolectric.buildActivity(ShareRecordActivity.class, started).setup().get();

        TextView empty = page.findViewById(R.id.emptyView);
        long deadline = System.currentTimeMillis() + 10_000;
        while (empty.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.channel_list).getVisibility());
        assertEquals("分享书籍后可在这里查看", empty.getText().toString());
    }
}
