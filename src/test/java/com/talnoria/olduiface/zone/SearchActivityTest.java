package com.talnoria.olduiface.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import search.AppContextHolder;
import server.AppServer;
import store.Wait;

/** The search page shows hot words, completes what is typed, lists the results,, keeps the history and opens a found book. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void typedWordIsCompletedSearchedKeptAndItsBookOpens() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        AppContextHolder.clearHistory();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        ViewGroup hotWords = activity.findViewById(R.id.search_hot_key_flow);
        Wait.until(() -> hotWords.getChildCount() > 0);
        assertTrue(activity.findViewById(R.id.search_hot_key_container).isShown());

        ((EditText) activity.findViewById(R.id.input)).setText("lantern");
        ViewGroup completions = activity.findViewById(R.id.search_completion_container);
        assertTrue(completions.isShown());
        View typed = find(completions, "lantern");
        typed.performClick();
        RecyclerView results = activity.findViewById(R.id.store_result_list);
        Wait.until(() -> results.getAdapter().getItemCount() > 0);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        View first = results.getChildAt(0);
        assertEquals("The Lantern Keeper", ((TextView) first.findViewById(R.id.store_book_title)).getText().toString());
        assertEquals("lantern", AppContextHolder.getHistory(null)[0]);
        assertTrue(find(activity.findViewById(R.id.search_history_flow), "lantern") != null);

        first.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.talnoria.shucheng.ui.bookdetail.BookDetailActivity", detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("bookId"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
