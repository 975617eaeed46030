package com.tortemex.news2.reward_task.ten;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.R;
import com.tortemex.news2.util.UserAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import store.Wait;

/** The ten-red-packets page lists the server's ten packets with today's progress. */
@RunWith(RobolectricTestRunner.class)
public class TenRedPacketsActivityTest {

    @Test
    public void showsTheTenPacketsAndTodaysProgress() throws Exception {
        AppServer.ensureRunning();
        UserAccounts.signIn("ten-" + System.nanoTime());

        TenRedPacketsActivity page = Robolectric.buildActivity(TenRedPacketsActivity.class).setup().get();
        TextView times = page.findViewById(R.id.task_ten_red_packets_times_tv);
        Wait.until(() -> "0/10".equals(String.valueOf(times.getText())));
        RecyclerView list = page.findViewById(R.id.task_ten_rv);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
