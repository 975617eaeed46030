package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.cardCoupon.CardCouponActivity;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.AddHistoryRequest;
import server.AppServer;
import start.StartChainTest;
import store.Wait;

/** Home pages reached from the launcher once consent is given. */
@RunWith(RobolectricTestRunner.class)
public class StartedHomeTest {

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void couponEntryOfThePersonalPageOpensTheCouponList() throws Exception {
        HomeFragment home = home(StartChainTest.openHome());
        assertTrue(home.selectTab("personal"));
        View[] entry = new View[1];
        Wait.until(() -> home.findPage("personal") != null && home.findPage("personal").getView() != null
                && (entry[0] = HomeTabsTest.labelled(home.findPage("personal").getView(), "我的卡券")) != null);
        while (!entry[0].isClickable()) {
            entry[0] = (View) entry[0].getParent();
        }
        entry[0].performClick();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !CardCouponActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals(CardCouponActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void storeShowsTheContinueReadingCardOfTheBookReadLast() throws Exception {
        AppServer.ensureRunning();
        assertEquals(100, new AddHistoryRequest("1002", "0", 2, 60).getResponse().getCode());
        MainActivity main = StartChainTest.openHome();
        assertTrue(home(main).selectTab("book_store"));
        Wait.until(() -> main.getBookStoreFragment() != null && main.getBookStoreFragment().getView() != null
                && main.getBookStoreFragment().getView().findViewById(R.id.layout_bottom_float_read).isShown());
        View card = main.getBookStoreFragment().getView().findViewById(R.id.layout_bottom_float_read);
        assertTrue(card.isShown());
        assertEquals("Salt and Iron", ((TextView) card.findViewById(R.id.tv_bookname)).getText().toString());
    }
}
