package com.talnoria.shucheng.ui.listen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.util.Taps;

import java.io.File;

import account.AccountTests;
import app.listen.ToMemberDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import store.Wait;

import static org.robolectric.Shadows.shadowOf;

/** The audiobook detail (route listen_detail) with its catalog and intro tabs, shelf, share and chapter download. */
@RunWith(RobolectricTestRunner.class)
public class ListenBookDetailActivityTest {

    private ActivityController<ListenBookDetailActivity> controller;

    private ListenBookDetailActivity open() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fread://interestingnovel/listen_detail?bookId=1005"));
        intent.setClass(RuntimeEnvironment.getApplication(), ListenBookDetailActivity.class);
        controller = Robolectric.buildActivity(ListenBookDetailActivity.class, intent).setup();
        return shown(controller.get());
    }

    private static ListenBookDetailActivity shown(ListenBookDetailActivity activity) throws Exception {
        // the catalog tab's list is there once the book's answer has set up the tabs
        Wait.until(() -> activity.<ListView>findViewById(R.id.list) != null
                && activity.<ListView>findViewById(R.id.list).getAdapter() != null
                && activity.<ListView>findViewById(R.id.list).getAdapter().getCount() == 7);
        return activity;
    }

    @Test
    public void detailShowsTheCatalogAddsToShelfAndShares() throws Exception {
        ListenBookDetailActivity activity = open();
        TextView name = activity.findViewById(R.id.book_name);
        Wait.until(() -> name.getText().length() > 0);
        assertEquals("The Lantern Keeper (Audio)", name.getText().toString());

        activity.findViewById(R.id.btn_shelf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v7.BookRepository.isInShelf("1005"));
        assertEquals(activity.getString(R.string.already_in_shelf), ((TextView) activity.findViewById(R.id.btn_shelf)).getText().toString());

        activity.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        assertTrue(share.isShowing());
    }

    /** A configuration change (the device turned, night mode) makes the page again with its catalog. */
    @Test
    public void thePageIsMadeAgainAfterAConfigurationChange() throws Exception {
        open();
        ListenBookDetailActivity again = shown(controller.recreate().get());
        TextView name = again.findViewById(R.id.book_name);
        Wait.until(() -> name.getText().length() > 0);
        assertEquals("The Lantern Keeper (Audio)", name.getText().toString());
        assertEquals(7, again.<ListView>findViewById(R.id.list).getAdapter().getCount());
    }

    /** A free chapter picked for download is saved; a members' chapter offers membership (billing answers unpaid). */
    @Test
    public void downloadSavesFreeChaptersAndOffersMembershipForLockedOnes() throws Exception {
        ListenBookDetailActivity activity = open();
        pickAndDownload(activity, 0);
        File audio = new File(DownloadCatalogHelper.getFilePath("1005", "http://host/audio/1005/0.wav"));
        Wait.until(audio::exists);
        assertTrue(audio.exists());

        pickAndDownload(activity, 5);
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ToMemberDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ToMemberDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Episodes 1–5 are free; episode 6 is the first members' episode: its row shows the lock; a guest is asked to log in, a signed-in non-member gets the members' answer. */
    @Test
    public void episodeSixIsLockedForGuestsAndNonMembers() throws Exception {
        TaskTab.freshProcess();
        ListenBookDetailActivity activity = open();
        ListView catalog = activity.findViewById(R.id.list);
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, catalog.getAdapter().getView(i, null, catalog).findViewById(R.id.img_lock).getVisibility());
        }
        View episode6 = catalog.getAdapter().getView(5, null, catalog);
        assertEquals(View.VISIBLE, episode6.findViewById(R.id.img_lock).getVisibility());
        Taps.allow();
        episode6.findViewById(R.id.vp_rt_root).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        AccountTests.signIn();
        Taps.allow();
        catalog.getAdapter().getView(5, null, catalog).findViewById(R.id.vp_rt_root).performClick();
        Wait.until(() -> "会员专享".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("会员专享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void pickAndDownload(ListenBookDetailActivity activity, int position) {
        activity.findViewById(R.id.btn_down).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = listIn(picker.getWindow().getDecorView());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
