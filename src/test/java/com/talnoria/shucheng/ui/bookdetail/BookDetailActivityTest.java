package com.talnoria.shucheng.ui.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;
import store.Wait;
import v7.BookRepository;

/** The book detail route shows the server's book and recommendations; read now, catalog and gift rank open their pages, share its panel; add to shelf keeps the book. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Test
    public void detailShowsTheBookAndItsButtonsGoWhereTheySay() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Router.open(RuntimeEnvironment.getApplication(), "fread://interestingnovel/book_detail?bookId=1001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.book_name);
        View similar = activity.findViewById(R.id.similar_book_grid);
        Wait.until(() -> name.getText().length() > 0 && similar.getVisibility() == View.VISIBLE);
        assertEquals("The Lantern Keeper", name.getText().toString());
        assertEquals("Mira Holt", ((TextView) activity.findViewById(R.id.author_name)).getText().toString());
        assertEquals("玄幻", ((TextView) activity.findViewById(R.id.book_category)).getText().toString());
        assertEquals("Chapter 3 The Keeper's Ledger", ((TextView) activity.findViewById(R.id.tv_catalog)).getText().toString());
        // the latest chapter's date fills the update time's words
        String updated = ((TextView) activity.findViewById(R.id.update_time)).getText().toString();
        assertTrue(updated, updated.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}更新"));
        assertTrue(((FullShowListView) similar).getAdapter().getCount() > 0);
        // a text book's similar books are text books only, as their text detail opens them
        for (int i = 0; i < ((FullShowListView) similar).getChildCount(); i++) {
            TextView title = ((FullShowListView) similar).getChildAt(i).findViewById(R.id.store_book_title);
            assertNotEquals("The Lantern Keeper (Audio)", title.getText().toString());
        }

        activity.findViewById(R.id.btn_read_now).performClick();
        assertOpened(activity, "com.talnoria.olduiface.bookread.text.TextViewerActivity");
        activity.findViewById(R.id.layout_catalog).performClick();
        assertOpened(activity, "com.talnoria.subject.view.catalog.activity.BookCatalogActivity");
        activity.findViewById(R.id.book_giftrank).performClick();
        assertOpened(activity, "com.talnoria.shucheng.ui.giftRank.GiftRankActivity");

        activity.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        TextView download = activity.findViewById(R.id.btn_down);
        download.performClick();
        Wait.until(() -> "已下载".equals(download.getText().toString()));
        assertEquals("已下载", download.getText().toString());

        activity.findViewById(R.id.layout_add_shelf).performClick();
        Wait.until(() -> BookRepository.isInShelf("1001")
                && getString(R.string.already_in_shelf).equals(((TextView) activity.findViewById(R.id.tv_shelf)).getText().toString()));
        assertTrue(BookRepository.isInShelf("1001"));
        assertEquals(getString(R.string.already_in_shelf), ((TextView) activity.findViewById(R.id.tv_shelf)).getText().toString());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void assertOpened(BookDetailActivity activity, String page) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("bookId"));
    }
}
