package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.shucheng.ui.bookdetail.BookDetailActivity;
import com.talnoria.shucheng.ui.cardCoupon.CardCouponActivity;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.ReadRecordManager;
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
        assertEquals(CardCouponActivity.class.getName(), started(CardCouponActivity.class).getComponent().getClassName());
    }

    private static Intent started(Class<?> type) {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !type.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    @Test
    public void storeShowsTheContinueReadingCardOfTheBookReadLast() throws Exception {
        AppServer.ensureRunning();
        MainActivity main = StartChainTest.openHome();
        // a book of the rank tab, read now from its detail page, then back home to the store
        assertTrue(home(main).selectTab("rank"));
        View[] row = new View[1];
        Wait.until(() -> home(main).findPage("rank").getView() != null
                && (row[0] = HomeTabsTest.labelled(home(main).findPage("rank").getView(), "Salt and Iron")) != null);
        while (!row[0].isClickable()) {
            row[0] = (View) row[0].getParent();
        }
        row[0].performClick();
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, started(BookDetailActivity.class)).setup().get();
        Wait.until(() -> ((TextView) detail.findViewById(R.id.book_name)).getText().length() > 0);
        detail.findViewById(R.id.btn_read_now).performClick();
        TextViewerActivity reader = Robolectric.buildActivity(TextViewerActivity.class, started(TextViewerActivity.class)).setup().get();
        Wait.until(() -> reader.currentItem != null && ReadRecordManager.getLastRead() != null
                && "1002".equals(ReadRecordManager.getLastRead().getBookId()));
        reader.onBackPressed();
        detail.onBackPressed();
        assertTrue(home(main).selectTab("book_store"));
        Wait.until(() -> main.getBookStoreFragment() != null && main.getBookStoreFragment().getView() != null
                && main.getBookStoreFragment().getView().findViewById(R.id.layout_bottom_float_read).isShown());
        View card = main.getBookStoreFragment().getView().findViewById(R.id.layout_bottom_float_read);
        assertTrue(card.isShown());
        assertEquals("Salt and Iron", ((TextView) card.findViewById(R.id.tv_bookname)).getText().toString());
    }
}
