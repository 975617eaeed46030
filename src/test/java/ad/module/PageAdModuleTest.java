package ad.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import readerpage.ReaderPageItem;
import server.AppServer;
import app.reader.page.ChapterRecommendPage;
import typeset.LayoutItem;

/** Turning pages in the reader brings a page of its own with a feed ad, then the next text page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PageAdModuleTest {
    @Test
    public void pageAdComesBetweenReaderPages() throws Exception {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", "0");
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.currentItem != null);
        // each chapter is one page and its chapter-end page: the second text page turned to is an ad
        turn(activity);
        assertEquals(1, turn(activity).getChapterIndex());
        assertTrue(turn(activity) instanceof ChapterRecommendPage);
        assertTrue(turn(activity) instanceof ReaderPageItem);
        waitFor(() -> activity.findViewById(R.id.ad_layout) != null);
        View ad = ((ViewGroup) activity.findViewById(R.id.ad_layout)).getChildAt(0);
        assertTrue(ad.isShown());
        assertEquals("AD", ((TextView) ad).getText().toString());
        // the ad page starts below the read-time bar (听书 and its coins), as the text pages do
        View bar = activity.findViewById(R.id.read_top_real_container);
        int[] barAt = new int[2];
        bar.getLocationOnScreen(barAt);
        int[] adAt = new int[2];
        ad.getLocationOnScreen(adAt);
        assertTrue(adAt[1] + " under " + (barAt[1] + bar.getHeight()), adAt[1] >= barAt[1] + bar.getHeight());

        // on from the ad: the next chapter's page, and the ad is gone
        assertEquals(2, turn(activity).getChapterIndex());
        assertFalse(ad.isShown());
    }

    private static LayoutItem turn(TextViewerActivity activity) throws InterruptedException {
        LayoutItem shown = activity.currentItem;
        View view = activity.readerView;
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * 0.9f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> activity.currentItem != shown);
        return activity.currentItem;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
