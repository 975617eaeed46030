package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.recyclerView.HeaderAndFooterWrapper;
import com.talnoria.shucheng.ui.account.BindPhoneActivity;
import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.talnoria.subject.view.message.MessageFragment;
import com.tortemex.news2.reward_task.TaskTab;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import account.AccountTests;
import app.ad.RewardVideoActivity;

import redpacket.RedPacketDialog;
import start.StartChainTest;
import store.Wait;
import ue.WelfareRequest;
import user.LoginChecker;
import user.UserManager;

/** The home screen hosts each tab the code names, and each opens with its content. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private HomeFragment home;

    @Before
    public void openHome() throws Exception {
        MainActivity main = StartChainTest.agree();
        shadowOf(main).getNextStartedActivity(); // the splash that consent opened
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private Fragment open(String tab) throws Exception {
        assertTrue(tab, home.selectTab(tab));
        AtomicReference<Fragment> page = new AtomicReference<>();
        Wait.until(() -> {
            page.set(home.findPage(tab));
            return page.get() != null && page.get().isResumed();
        });
        assertNotNull(tab, page.get());
        assertTrue(tab, page.get().getView().isShown());
        return page.get();
    }

    /** Some laid-out text of the page says this. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int rows(View page) {
        RecyclerView list = page.findViewById(R.id.recycler);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The store page's rows less its load-more footer. */
    private static int cards(View page) {
        RecyclerView list = page.findViewById(R.id.recycler);
        int cards = 0;
        for (int i = 0; i < rows(page); i++) {
            cards += ((HeaderAndFooterWrapper<?>) list.getAdapter()).isFooterViewPos(i) ? 0 : 1;
        }
        return cards;
    }

    @Test
    public void personalTabShowsTheServersCards() throws Exception {
        View view = open("personal").getView();
        Wait.until(() -> rows(view) >= 2);
        assertTrue(rows(view) >= 2);
        assertTrue(shows(view, "设置"));

        // the messages entry opens the message list on the common page
        View entry = labelled(view, "消息通知");
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        Intent messages = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageFragment.class, messages.getSerializableExtra("fragment_class"));
    }

    @Test
    public void aLoggedInDeviceWithoutAPhoneIsOfferedTheBindPageFromItsAvatar() throws Exception {
        View view = open("personal").getView();
        Wait.until(() -> view.findViewById(R.id.layout_login) != null);
        view.findViewById(R.id.layout_login).performClick(); // a guest's tap logs the device in
        Wait.until(() -> LoginChecker.isLogin() && UserManager.getInstance().getUserInfo() != null);
        assertFalse(UserManager.getInstance().isPhoneBound());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        view.findViewById(R.id.personal_avatar).performClick();
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(bind);
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
    }

    static View labelled(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void welfareTabShowsItsCards() throws Exception {
        View view = open("welfare").getView();
        Wait.until(() -> rows(view) > 0);
        assertTrue(rows(view) > 0);
    }

    @Test
    public void welfareRedPacketGivesGold() throws Exception {
        View view = open("welfare").getView();
        View lucky = view.findViewById(R.id.layout_lucky);
        Wait.until(() -> lucky.getVisibility() == View.VISIBLE);
        Thread.sleep(600); // the float takes one tap in half a second
        lucky.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        RedPacketDialog dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
        Thread.sleep(600);
        dialog.findViewById(R.id.btn_open).performClick();
        // open plays the reward video; the packet is drawn once it is watched
        Intent video;
        do {
            video = shadowOf(home.requireActivity()).getNextStartedActivity();
        } while (video != null && !RewardVideoActivity.class.getName().equals(video.getComponent().getClassName()));
        assertNotNull(video);
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        TextView gold = dialog.findViewById(R.id.tv_layout2_text1);
        Wait.until(() -> gold.getText().length() > 0);
        assertTrue(Integer.parseInt(gold.getText().toString()) >= 10);
    }

    @Test
    public void aRedPacketRefusedByTheServerLeavesOpenTappable() throws Exception {
        AccountTests.signIn(); // a new account, with today's packets all left
        try {
            View view = open("welfare").getView();
            View lucky = view.findViewById(R.id.layout_lucky);
            Wait.until(() -> lucky.getVisibility() == View.VISIBLE);
            Thread.sleep(600);
            lucky.performClick();
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
            RedPacketDialog dialog = (RedPacketDialog) ShadowDialog.getLatestDialog();
            for (int i = 0; i < 3; i++) { // the day's packets, opened meanwhile elsewhere
                new welfare.WelfareRequest().getResponse();
            }
            Thread.sleep(600);
            View open = dialog.findViewById(R.id.btn_open);
            shadowOf(open).checkedPerformClick();
            Robolectric.buildActivity(RewardVideoActivity.class, nextVideo()).setup();
            Wait.until(() -> "今日红包已领完".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("今日红包已领完", ShadowToast.getTextOfLatestToast());
            // the open button takes the next tap, which plays the video again
            Thread.sleep(600);
            shadowOf(open).checkedPerformClick();
            assertNotNull(nextVideo());
        } finally {
            TaskTab.freshProcess(); // the next tests do not run as this account, whose packets are gone
        }
    }

    private Intent nextVideo() {
        Intent video;
        do {
            video = shadowOf(home.requireActivity()).getNextStartedActivity();
        } while (video != null && !RewardVideoActivity.class.getName().equals(video.getComponent().getClassName()));
        return video;
    }

    @Test
    public void welfareSignAgainDayVideoSignsTheDayWithItsBonus() throws Exception {
        AccountTests.signIn(); // a new account, with no day signed
        View view = open("welfare").getView();
        Wait.until(() -> view.findViewById(R.id.tv_again) != null && view.findViewById(R.id.tv_again).isShown());
        ViewGroup days = ((View) view.findViewById(R.id.tv_again).getParent()).findViewById(R.id.layout);
        View again = days.getChildAt(0);
        int day = 0;
        while (again.findViewById(R.id.layout).isSelected()) {
            again = days.getChildAt(++day); // past the days signed, to the one marked 补签
        }
        int before = new WelfareRequest(WelfareRequest.API_PATH).getResponse().getData().getGold();
        again.performClick();
        Intent video = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("13", video.getStringExtra("adSite"));
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("获得\\d+金币"));
        int coins = Integer.parseInt(ShadowToast.getTextOfLatestToast().replaceAll("\\D", ""));
        assertTrue(coins > 0);

        // back on the tab, the day shows signed and the balance rose by the toast's coins
        open("personal");
        View page = open("welfare").getView();
        View signed = ((ViewGroup) ((View) page.findViewById(R.id.tv_again).getParent()).findViewById(R.id.layout)).getChildAt(day);
        TextView gold = page.findViewById(R.id.tv_gold);
        for (int i = 0; i < 100 && !(signed.findViewById(R.id.layout).isSelected() && gold.getText().toString().equals("" + (before + coins))); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the balance shows after a delay
            Thread.sleep(20);
        }
        assertTrue(signed.findViewById(R.id.layout).isSelected());
        assertEquals("" + (before + coins), gold.getText().toString());
    }

    private static String money() {
        return new WelfareRequest(WelfareRequest.API_PATH).getResponse().getData().getMoney();
    }

    @Test
    public void welfareMoneyStepClaimsItsCash() throws Exception {
        View view = open("welfare").getView();
        Wait.until(() -> labelled(view, "每日领现金") != null);
        ViewGroup steps = ((View) labelled(view, "每日领现金").getParent()).findViewById(R.id.layout);
        View next = steps.getChildAt(0);
        for (int i = 0; "".equals(next.getTag()); i++) {
            next = steps.getChildAt(i + 1); // past the steps claimed today
        }
        BigDecimal before = new BigDecimal(money());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the page claims it shortly after
        Wait.until(() -> !before.equals(new BigDecimal(money())));
        assertTrue(new BigDecimal(money()).compareTo(before) > 0);
    }

    @Test
    public void storeShowsItsCardsAgainAfterThePersonalTab() throws Exception {
        open("book_store");
        open("personal");
        View store = open("book_store").getView();
        // the new view loads its cards again; until they come its list holds only the load-more footer
        Wait.until(() -> cards(store) > 0 && ((TextView) store.findViewById(R.id.search)).getText().length() > 0);
        assertTrue(cards(store) > 0);
        assertTrue(((TextView) store.findViewById(R.id.search)).getText().length() > 0);
    }

    @Test
    public void classifyAndRankTabsOpen() throws Exception {
        View classify = open("classify").getView();
        Wait.until(() -> shows(classify, "玄幻"));
        assertTrue(shows(classify, "玄幻"));
        View rank = open("rank").getView();
        Wait.until(() -> shows(rank, "热度榜") && shows(rank, "The Lantern Keeper"));
        assertTrue(shows(rank, "热度榜"));
        assertTrue(shows(rank, "The Lantern Keeper"));
    }

    /** The screen turned on the category tab: the page is made again and shows its categories again. */
    @Test
    public void classifyShowsItsCategoriesAgainAfterTheScreenTurns() throws Exception {
        View before = open("classify").getView();
        Wait.until(() -> shows(before, "玄幻"));
        home.requireActivity().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) ((MainActivity) ActivityTracker.getTopActivity()).getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        View classify = open("classify").getView();
        Wait.until(() -> shows(classify, "玄幻"));
        assertTrue(shows(classify, "玄幻"));
    }

    @Test
    public void rankShowsItsBooksAgainAfterThePersonalTab() throws Exception {
        open("rank");
        open("personal");
        View rank = open("rank").getView();
        Wait.until(() -> shows(rank, "The Lantern Keeper"));
        assertTrue(shows(rank, "The Lantern Keeper"));
    }
}
