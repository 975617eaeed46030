package com.tortemex.news2.reward_task.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tortemex.news2.module_list.data.ModuleData2;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.reward_task.bean.ShareDate;
import com.tortemex.news2.reward_task.bean.ShareRecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import app.AppConfig;

/** Share records: the logged-in user's shares from the server, one date header over that day's shares. */
@RunWith(RobolectricTestRunner.class)
public class ShareRecordViewModelTest {
    @Test
    public void listsTheUsersSharesUnderTheirDay() throws Exception {
        TaskTab.logIn();
        String user = TaskTab.user();
        // The share itself is credited by the reward task server as the share_book task.
        try (InputStream in = new URL(AppConfig.server("https://task.news.example/reward/task/collect") + "?userId=" + user + "&taskKey=share_book").openStream()) {
            in.readAllBytes();
        }

        ShareRecordViewModel viewModel = new ShareRecordViewModel();
        viewModel.refreshListData(AppConfig.SHARE_RECORD_URL);
        long deadline = System.currentTimeMillis() + 10000;
        while (viewModel.getListData().getValue() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ArrayList<ModuleData2<?>> rows = viewModel.getListData().getValue();
        assertNotNull(rows);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).getData() instanceof ShareDate);
        assertTrue(rows.get(1).getData() instanceof ShareRecordItem);
        assertEquals("共分享1次", viewModel.getPrompt().getValue());
    }
}
