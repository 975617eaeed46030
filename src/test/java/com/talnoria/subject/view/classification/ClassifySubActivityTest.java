package com.talnoria.subject.view.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.subject.view.classification.fragment.sub.ClassifySubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import store.Wait;

/** A category label opens its books in three tabs (popular, ongoing, finished), the first ranked. */
@RunWith(RobolectricTestRunner.class)
public class ClassifySubActivityTest {

    @Test
    public void categoryListsItsBooksInTabs() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifySubActivity.class)
                .putExtra("type", 1).putExtra("name", "玄幻").putExtra("classId", 1);
        ClassifySubActivity activity = Robolectric.buildActivity(ClassifySubActivity.class, intent).setup().get();
        assertEquals("玄幻", ((TextView) activity.findViewById(R.id.name_label)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.store_result_list);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.book_name)).getText().toString();
        assertTrue(first, first.startsWith("1 "));
    }
}
