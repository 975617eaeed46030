package com.talnoria.baselib.routerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void routeIsThePathOfAnAppLinkOnly() {
        assertEquals("book_detail", Router.routeOf(Uri.parse("fread://interestingnovel/book_detail?bookId=1")));
        assertNull(Router.routeOf(Uri.parse("https://h5.novel.example/free/record")));
        assertNull(Router.routeOf(Uri.parse("fread://vipbuy?from=x")));
    }

    @Test
    public void extrasJoinTheLinkQueryAndThePairsWithTheScreensIntExtras() {
        Bundle pairs = new Bundle();
        pairs.putString("chapterIndex", "-1");
        pairs.putString("from", "book_detail");
        Bundle extras = Router.extrasOf("reader",
                Uri.parse("fread://interestingnovel/reader?bookId=42&chapterIndex=3"), pairs);
        assertEquals("42", extras.getString("bookId"));
        assertEquals("book_detail", extras.getString("from"));
        // the pairs win over the query, and the reader reads chapterIndex as an int
        assertEquals(-1, extras.getInt("chapterIndex", 99));

        Bundle listen = Router.extrasOf("listen_play",
                Uri.parse("fread://interestingnovel/listen_play?chapterIndex=3"), new Bundle());
        assertEquals("3", listen.getString("chapterIndex"));

        Bundle bad = Router.extrasOf("reader",
                Uri.parse("fread://interestingnovel/reader?chapterIndex=x"), new Bundle());
        assertFalse(bad.containsKey("chapterIndex"));
    }

    @Test
    public void aLinkNothingInTheBuildOpensStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(Router.open(app, "fread://interestingnovel/no_such_route", new Pair<>("bookId", "1")));
        assertFalse(Router.openUrl(app, "market://details?id=x"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aClickLinkIsReportedToTheClickStatistics() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> track = new HashMap<>();
        track.put("score", "4");
        assertTrue(Router.trackSensors(app,
                "fread://interestingnovel/sensors_data_agent_click?pageModule=bookLast&clickName=bookLastScore&clickType=button",
                track));
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStats")) {
            reported |= item.msg.startsWith("bookLastScore ") && item.msg.contains("page=bookLast")
                    && item.msg.contains("score=4");
        }
        assertTrue(reported);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
