package com.talnoria.subject.view.catalog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.subject.view.catalog.activity.ListenCatalogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import store.Wait;

/** The listening page's catalog (route listen_catalog) lists the book's chapters from the server. */
@RunWith(RobolectricTestRunner.class)
public class ListenCatalogActivityTest {

    @Test
    public void listenCatalogListsTheChaptersAndTheirCount() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenCatalogActivity.class)
                .putExtra("bookId", "1005").putExtra("chapterIndex", "0");
        ListenCatalogActivity activity = Robolectric.buildActivity(ListenCatalogActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.read_chapter_list_view);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Episode 1 The Harbour Light", ((catalog.CatalogChapter) list.getAdapter().getItem(0)).getName());
        assertEquals("共3集", ((TextView) activity.findViewById(R.id.left_view)).getText().toString());
    }
}
