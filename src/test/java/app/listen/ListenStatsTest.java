package app.listen;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ListenStatsTest {

    private static List<String> events() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdStats")) {
            out.add(item.msg);
        }
        return out;
    }

    /** Player page events carry the book, speed and timer; an unknown key reports nothing. */
    @Test
    public void playerEventsReportBookSpeedAndTime() {
        ListenStats.logPlayBookClick("listenbook_play_share", "b1", "");
        ListenStats.logSpeedOrTime("listenbook_speed", "speed", "1.5");
        ListenStats.logSpeedOrTime("listenbook_timer", "time", "30");
        ListenStats.logSpeedOrTime("listenbook_other", "volume", "3");
        assertEquals(List.of(
                "listenbook_play_share {bookId=b1, page=listenbookplay, type=button}",
                "listenbook_speed {speed=1.5, page=listenbookplay, type=button}",
                "listenbook_timer {time=30, page=listenbookplay, type=button}"), events());
    }
}
