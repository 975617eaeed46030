package welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoria.baselib.net.netprotocol.UserLoginBean;

import org.robolectric.RuntimeEnvironment;

import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.tortemex.news2.reward_task.TaskTab;

import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ad.RewardVideoActivity;
import app.welfare.dialog.SignInDialog;
import login.LoginRequest;
import se.SignInInfoRequest;
import start.StartChainTest;
import store.Wait;
import user.UserManager;

/**
 * The daily sign-in: a day after the first alert, the home screen signs the user in and shows the
 * week's bonuses; a reward video doubles the day's bonus once, from the popup or the welfare tab's day.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void homeSignsInAndShowsThePopup() throws Exception {
        TaskTab.freshProcess(); // a new user's process, whose login makes a new account
        StartChainTest.agree();
        // a day since the app's first alert: the host's clock, which Robolectric can't move for System.currentTimeMillis
        RuntimeEnvironment.getApplication().getSharedPreferences("date_store", Context.MODE_PRIVATE).edit()
                .putLong("alert_time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
        new LoginRequest(0L, new LoginRequest.LoginCallback() {
            @Override
            public void onSuccess(UserLoginBean bean) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }).execute();
        Wait.until(() -> UserManager.getInstance().getUserInfo() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the pop-up opens half a second after the answer
        long end = System.currentTimeMillis() + 10000;
        while (!(ShadowDialog.getLatestDialog() instanceof SignInDialog) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignInDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, new SignInInfoRequest().getResponse().getData().todayFlg);

        // on the welfare tab, the day signed today offers the doubling too, beside the day's 10 coins
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        home.selectTab("welfare");
        idleUntil(() -> tagged(main.getWindow().getDecorView(), "adSite=13") != null && "10".equals(gold(main)));
        assertEquals("10", gold(main));

        // the popup's video button doubles the day's bonus through the reward video
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_video).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("13", video.getStringExtra("adSite"));
        assertEquals("20", video.getStringExtra("bonusLocal"));
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        idleUntil(() -> "获得10金币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获得10金币", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new SignInInfoRequest().getResponse().getData().doubleFlg);

        // back on the welfare tab: the balance rose by those coins and the day offers no second doubling
        home.selectTab("shelf");
        home.selectTab("welfare");
        idleUntil(() -> "20".equals(gold(main)) && tagged(main.getWindow().getDecorView(), "adSite=13") == null);
        assertEquals("20", gold(main));
        assertNull(tagged(main.getWindow().getDecorView(), "adSite=13"));
    }

    /** The coin balance the welfare tab shows. */
    private static String gold(MainActivity main) {
        TextView gold = main.findViewById(R.id.tv_gold);
        return gold == null || !gold.isShown() ? null : gold.getText().toString();
    }

    /** Runs the main looper on its clock (the balance shows after a delay) until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The view whose link (its tag) names this. */
    private static View tagged(View view, String text) {
        if (view.getTag() instanceof String && ((String) view.getTag()).contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tagged(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
