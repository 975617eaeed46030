package com.tortemex.news2.reward_task.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.reward_task.bean.SignItem;
import com.tortemex.news2.util.Taps;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily sign-in row: today's unsigned day signs on a tap; a lucky day is marked as such. */
@RunWith(RobolectricTestRunner.class)
public class DailySignAdapterTest {
    private static SignItem day(String date, int status) {
        SignItem item = new SignItem();
        item.setDate(date);
        item.setStatus(status);
        item.setNodeName(date);
        return item;
    }

    @Test
    public void todaySignsOnTap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger signed = new AtomicInteger(-1);
        DailySignAdapter adapter = new DailySignAdapter(activity, (data, pos) -> signed.set(pos));
        ArrayList<SignItem> days = new ArrayList<>();
        days.add(day("12-15", 1));
        days.add(day("12-16", 1));
        days.add(day("12-17", 2));
        adapter.setData("12-16", days);
        assertEquals(1, days.get(1).getLocalItemType());
        assertEquals(2, days.get(2).getLocalItemType());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        Taps.allow();
        list.getChildAt(1).performClick();
        assertEquals(1, signed.get());
    }
}
