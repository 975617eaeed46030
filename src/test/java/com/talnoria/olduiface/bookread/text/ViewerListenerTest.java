package com.talnoria.olduiface.bookread.text;

import static com.talnoria.olduiface.bookread.text.TextViewerActivityTest.tap;
import static com.talnoria.olduiface.bookread.text.TextViewerActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.olduiface.ApplicationInit;
import com.tortemex.news2.reward_task.TaskTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adsdk.InteractionHelper;
import app.reader.page.ChapterRecommendPage;
import server.AppServer;
import typeset.LayoutItem;

/**
 * The page layout's listener in the reader: a book's title page plays the reader's interstitial
 * by itself (route interaction_express), once since the start; a chapter's end offers the author's
 * red packet that the chapter end before it announced, whose 开 claims its coins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ViewerListenerTest {

    @Test
    public void titlePagePlaysTheInterstitialOnce() throws Exception {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        // a new process, in which no interstitial has played yet
        TaskTab.freshProcess();
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", "0");
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.currentItem != null);
        assertEquals(0, InteractionHelper.getInteractionId());

        // back from the first page: the book's title page
        LayoutItem first = activity.currentItem;
        tap(activity, 0.1f);
        waitFor(() -> activity.currentItem != first);
        assertTrue(activity.currentItem instanceof ChapterRecommendPage && activity.currentItem.isTitlePage());
        assertEquals(1, InteractionHelper.getInteractionId());
        assertFalse(InteractionHelper.canAutoPlay());

        // the title page again: the interstitial has played already
        LayoutItem title = activity.currentItem;
        tap(activity, 0.9f);
        waitFor(() -> activity.currentItem != title);
        LayoutItem again = activity.currentItem;
        tap(activity, 0.1f);
        waitFor(() -> activity.currentItem != again && activity.currentItem.isTitlePage());
        assertEquals(1, InteractionHelper.getInteractionId());
    }

    @Test
    public void chapterEndOffersTheAuthorsPacket() throws Exception {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", "0");
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.currentItem != null);
        // the first chapter end asks the server what chapter ends offer; the next one pops the packet up
        for (int ends = 0, taps = 0; ends < 2 && taps < 40; taps++) {
            LayoutItem before = activity.currentItem;
            tap(activity, 0.9f);
            waitFor(() -> activity.currentItem != before);
            if (activity.currentItem instanceof ChapterRecommendPage) {
                ends++;
                waitFor(() -> activity.chapterManager.getChapterEndInfo() != null);
            }
        }
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("作者红包", shadowOf(dialog).getTitle().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        // 开 claims the packet: the page toasts its coins (the read-time bonus may toast after it)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("获得作者红包30金币"));
    }
}
