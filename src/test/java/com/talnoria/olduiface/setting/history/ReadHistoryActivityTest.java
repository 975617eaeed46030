package com.talnoria.olduiface.setting.history;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.AddHistoryRequest;
import server.AppServer;
import store.Wait;

/** The reading history page lists what was read, newest first, and offers to clear it. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryActivityTest {

    @Test
    public void thePageListsTheBooksRead() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        assertEquals(100, new AddHistoryRequest("1001", "0", 1, 10).getResponse().getCode());
        ReadHistoryActivity activity = Robolectric.buildActivity(ReadHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_book_name);
        assertEquals("The Lantern Keeper", name.getText().toString());
        TextView clear = activity.findViewById(R.id.iv_common_right);
        assertEquals(View.VISIBLE, clear.getVisibility());
    }
}
