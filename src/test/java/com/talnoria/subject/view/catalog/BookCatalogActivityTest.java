package com.talnoria.subject.view.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.ReaderMainMenuTest;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.subject.view.catalog.activity.BookCatalogActivity;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.AppServer;
import store.Wait;

/** The catalog route lists the book's chapters from the server, opens the reader at one and downloads them. */
@RunWith(RobolectricTestRunner.class)
public class BookCatalogActivityTest {

    @Test
    public void catalogListsChaptersAndOpensTheReaderAtOne() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCatalogActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", 1);
        BookCatalogActivity activity = Robolectric.buildActivity(BookCatalogActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.read_chapter_list_view);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View second = list.getChildAt(1);
        TextView name = second.findViewById(R.id.tv_name);
        assertEquals(true, name.getText().toString().startsWith("Chapter 2"));

        second.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("bookId"));
        assertEquals(1, started.getIntExtra("chapterIndex", -1));
    }

    @Test
    public void batchDownloadStoresTheChaptersAndMarksThemDownloaded() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCatalogActivity.class).putExtra("bookId", "1002");
        BookCatalogActivity activity = Robolectric.buildActivity(BookCatalogActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.read_chapter_list_view);
        TextView download = activity.findViewById(R.id.tv_download);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && download.isShown());
        int chapters = list.getAdapter().getCount();

        download.performClick();
        Wait.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildAt(chapters - 1).findViewById(R.id.tv_chapter_downloaded).getVisibility() == View.VISIBLE;
        });
        for (int i = 0; i < chapters; i++) {
            catalog.CatalogChapter chapter = (catalog.CatalogChapter) list.getAdapter().getItem(i);
            assertTrue(new java.io.File(DownloadCatalogHelper.getChapterPath("1002", chapter.getChapterId())).exists());
            assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.tv_chapter_downloaded).getVisibility());
        }
        assertEquals(false, DownloadCatalogHelper.isDownloading("1002"));
    }

    @Test
    public void bookmarksTabListsTheMarksOpensOneAndLongPressRemovesIt() throws Exception {
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        AppServer.ensureRunning();
        for (String chapter : new String[]{"2", "0"}) { // the reader's bookmark button, in the third chapter then the first
            ActivityController<TextViewerActivity> reader = Robolectric.buildActivity(TextViewerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class).putExtra("bookId", "1003").putExtra("chapterIndex", chapter)).setup();
            Wait.until(() -> reader.get().currentItem != null);
            ReaderMainMenuTest.openMenu(reader.get()).findViewById(R.id.extra_menu_book_mark).performClick();
            reader.pause().stop().destroy();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookCatalogActivity.class).putExtra("bookId", "1003");
        BookCatalogActivity activity = Robolectric.buildActivity(BookCatalogActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_mark).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView marks = activity.findViewById(R.id.recyclerview);
        assertTrue(marks.isShown());
        assertEquals(4, marks.getAdapter().getItemCount()); // a chapter title over each mark
        marks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        marks.layout(0, 0, 1080, 1920);

        marks.getChildAt(1).findViewById(R.id.tv_name).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextViewerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("chapterIndex", -1));

        marks.getChildAt(1).findViewById(R.id.tv_name).performLongClick();
        assertEquals(2, marks.getAdapter().getItemCount());
    }
}
