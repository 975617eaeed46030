package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talnoria.netprotocol.RewardRankBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import store.Wait;

/** The gift rank lists every book by gift popularity, numbered from 1. */
@RunWith(RobolectricTestRunner.class)
public class GiftRankPresenterTest {

    @Test
    public void theRankNumbersTheBooksByPopularity() throws Exception {
        AppServer.ensureRunning();
        List<List<? extends RewardRankBean>> loaded = new ArrayList<>();
        new GiftRankPresenter(loaded::add).loadGiftRank("1001");
        Wait.until(() -> loaded.size() == 1);
        List<? extends RewardRankBean> rank = loaded.get(0);
        assertEquals(5, rank.size());
        for (int i = 0; i < rank.size(); i++) {
            assertEquals(Integer.valueOf(i + 1), rank.get(i).getRank());
            assertTrue(i == 0 || rank.get(i - 1).getScore() >= rank.get(i).getScore());
        }
    }
}
