package com.tortemex.news2.reward_task.ten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.util.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import store.Wait;

/** The task home's ten-red-packets row opens the page: ten packets show, and the first opens with a video. */
@RunWith(RobolectricTestRunner.class)
public class TenRedPacketsActivityTest {

    @Test
    public void theTenPacketsShowAndTheFirstOpensWithAVideo() throws Exception {
        TaskTab tab = TaskTab.logIn();
        // taken after the wait's last idle, as shown then (a reload binds the rows' views to other tasks)
        Wait.until(() -> TaskTab.row(tab.root(), R.id.daily_task_container, 3) != null);
        View row = TaskTab.row(tab.root(), R.id.daily_task_container, 3);
        assertEquals("十连红包", ((TextView) row.findViewById(R.id.newbie_task_item_title)).getText().toString());
        Taps.allow();
        row.performClick();
        Intent started = shadowOf(tab.main.get()).getNextStartedActivity();
        assertEquals(TenRedPacketsActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<TenRedPacketsActivity> page = Robolectric.buildActivity(TenRedPacketsActivity.class, started).setup();
        TextView times = page.get().findViewById(R.id.task_ten_red_packets_times_tv);
        RecyclerView list = page.get().findViewById(R.id.task_ten_rv);
        Wait.until(() -> "0/10".equals(String.valueOf(times.getText())));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(10, list.getChildCount());
        // the first packet is the one to open (now, or by itself once its countdown ends)
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.task_ten_item_normal_opening_tv)).getText().toString().endsWith("打开"));

        Taps.allow();
        list.getChildAt(0).performClick();
        Wait.until(() -> TaskTab.coins() == 20);
        page.pause().resume();
        Wait.until(() -> "1/10".equals(String.valueOf(times.getText())));
        assertEquals("1/10", times.getText().toString());
    }
}
