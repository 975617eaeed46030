package com.talnoria.shucheng.ui.listen.detail.desc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import store.Wait;
import t6.BookInfoRequest;

/** The audiobook detail's intro tab: the blurb and the book's card page from the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ListenDetailDesFragmentTest {

    @Test
    public void showsTheBlurbAndTheBooksCards() throws Exception {
        AppServer.ensureRunning();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListenDetailDesFragment fragment = ListenDetailDesFragment.newInstance("1005");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.showBookInfo(new BookInfoRequest("1005").getResponse().getData());
        ViewGroup cards = fragment.getView().findViewById(R.id.layout);
        Wait.until(() -> cards.getChildCount() > 0);

        assertEquals("The harbour story, read aloud chapter by chapter.",
                ((TextView) fragment.getView().findViewById(R.id.tw_des)).getText().toString());
        assertTrue(cards.getChildCount() > 0);
    }
}
