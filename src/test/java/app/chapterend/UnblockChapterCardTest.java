package app.chapterend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.olduiface.bookread.text.TextViewerActivityTest;
import com.talnoria.shucheng.ui.bookdetail.BookDetailActivity;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.tortemex.news2.reward_task.TaskTab;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import account.AccountTests;
import app.ad.RewardVideoActivity;
import app.reader.page.ChapterRecommendPage;
import home.ShelfTabTest;
import home.StartedHomeTest;
import server.AppServer;
import start.StartChainTest;

/** A chapter the server holds back for a video shows the unblock card; its video unblocks the text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class UnblockChapterCardTest {

    @Test
    public void blockedChapterShowsCardWhoseVideoUnblocksTheText() throws Exception {
        // a reader logged in on the 赚钱 tab: the rank tab's book, its read now, pages turned to the blocked chapter
        AppServer.ensureRunning();
        HomeFragment home = StartedHomeTest.home(TaskTab.logIn().main.get());
        ActivityController<BookDetailActivity> detail = detail(home);
        ActivityController<TextViewerActivity> reader = readNow(detail);
        TextViewerActivity activity = reader.get();
        waitFor(() -> activity.currentItem != null);
        waitFor(StartedHomeTest.turnUntil(activity, () -> activity.findViewById(R.id.unblock_ll) != null));
        assertEquals("看视频解锁3章",
                ((TextView) activity.findViewById(R.id.jump_tv)).getText().toString());
        assertFalse(activity.currentItem.getText().contains("loose panel"));

        activity.findViewById(R.id.unblock_ll).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        waitFor(() -> activity.currentItem != null && activity.currentItem.getText().contains("loose panel"));
        View card = activity.findViewById(R.id.unblock_ll);
        assertTrue(card == null || !card.isShown());
        // the unblock dialog shows at its card's width, its texts whole on one line each
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof dialog.ModuleDialog && dialog.isShowing());
        TextView title = dialog.findViewById(R.id.title);
        assertEquals("已成功解锁3章", title.getText().toString());
        assertEquals(600, ((View) title.getParent()).getWidth());
        for (int id : new int[] {R.id.title, R.id.get_now, R.id.show_tip}) {
            assertEquals(1, ((TextView) dialog.findViewById(id)).getLayout().getLineCount());
        }
        // the video unblocked chapters and granted no coins
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertFalse(toast, toast.contains("金币"));
        // back to the detail page and read now again: the chapter opens with its text
        reader.pause().stop().destroy();
        reader = readNow(detail);
        TextViewerActivity again = reader.get();
        waitFor(() -> again.currentItem != null && again.currentItem.getText().contains("loose panel"));
        assertTrue(again.findViewById(R.id.unblock_ll) == null || !again.findViewById(R.id.unblock_ll).isShown());
        // back twice: each page is destroyed, as going back does, so it hears no later test's events
        reader.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    @Test
    public void unblockCardStaysWhenTheChapterEndAnswersAfterTheBlockedChapterShows() throws Exception {
        // a guest at the first chapter's end turns back, then on twice at once: the chapter end asks
        // for its cards, and the blocked chapter shows before they come
        AppServer.ensureRunning();
        ActivityController<BookDetailActivity> detail = detail(StartedHomeTest.home(StartChainTest.openHome()));
        ActivityController<TextViewerActivity> reader = readNow(detail);
        TextViewerActivity activity = reader.get();
        waitFor(() -> activity.currentItem != null);
        waitFor(StartedHomeTest.turnUntil(activity, () -> activity.currentItem instanceof ChapterRecommendPage));
        TextViewerActivityTest.tap(activity, 0.1f);
        waitFor(() -> !(activity.currentItem instanceof ChapterRecommendPage));
        AccountTests.settle();
        long answered = endInfoAnswers();
        TextViewerActivityTest.tap(activity, 0.9f);
        TextViewerActivityTest.tap(activity, 0.9f);
        Thread.sleep(500); // the worker lays both pages out before the first one shows
        waitFor(() -> endInfoAnswers() > answered);
        AccountTests.settle();
        assertEquals(1, activity.currentItem.getChapterIndex());
        assertTrue(activity.findViewById(R.id.unblock_ll).isShown());
        reader.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    /** The rank tab's book on its detail page. */
    private static ActivityController<BookDetailActivity> detail(HomeFragment home) throws Exception {
        StartedHomeTest.tap(home, "rank", "Orbit of Small Things");
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, ShelfTabTest.started(BookDetailActivity.class)).setup();
        waitFor(() -> ((TextView) detail.get().findViewById(R.id.book_name)).getText().length() > 0);
        return detail;
    }

    /** The detail page's 阅读: the reader it opens. */
    private static ActivityController<TextViewerActivity> readNow(ActivityController<BookDetailActivity> detail) {
        detail.get().findViewById(R.id.btn_read_now).performClick();
        return Robolectric.buildActivity(TextViewerActivity.class, ShelfTabTest.started(TextViewerActivity.class)).setup();
    }

    /** The chapter-end answers that reached the app (its response log). */
    private static long endInfoAnswers() {
        return ShadowLog.getLogsForTag("HttpResponse").stream().filter(line -> line.msg.contains("/read/endInfo")).count();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
