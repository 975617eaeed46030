package com.talnoria.shucheng.ui.listen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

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

import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the audiobook detail (route listen_detail) with its catalog and intro tabs, shelf and share. */
@RunWith(RobolectricTestRunner.class)
public class ListenBookDetailActivityTest {

    @Test
    public void detailShowsTheCatalogAddsToShelfAndShares() throws Exception {
        AppServer.ensureRunning();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fread://interestingnovel/listen_detail?bookId=1005"));
        intent.setClass(RuntimeEnvironment.getApplication(), ListenBookDetailActivity.class);
        ListenBookDetailActivity activity = Robolectric.buildActivity(ListenBookDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.book_name);
        ListView catalog = activity.findViewById(R.id.list);
        Wait.until(() -> name.getText().length() > 0 && catalog.getAdapter() != null && catalog.getAdapter().getCount() == 3);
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
}
