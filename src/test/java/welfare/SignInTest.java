package welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talnoria.baselib.net.netprotocol.UserLoginBean;

import org.robolectric.RuntimeEnvironment;

import com.talnoria.shucheng.ui.main.HomeFragment;
import com.talnoria.shucheng.ui.main.MainActivity;

import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.welfare.dialog.SignInDialog;
import login.LoginRequest;
import se.SignInInfoRequest;
import start.StartChainTest;
import store.Wait;
import user.UserManager;

/**
 * The daily sign-in: a day after the first alert, the home screen signs the user in and shows the
 * week's bonuses; a reward video doubles the day's bonus, from the popup or the welfare tab's day.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void homeSignsInAndShowsThePopup() throws Exception {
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

        // the video button doubles the day's bonus through the reward video
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_to_video).performClick();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("13", video.getStringExtra("adSite"));
        assertEquals("20", video.getStringExtra("bonusLocal"));

        // on the welfare tab, the day signed today offers the same doubling
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).selectTab("welfare");
        Wait.until(() -> tagged(main.getWindow().getDecorView(), "adSite=13") != null);
        tagged(main.getWindow().getDecorView(), "adSite=13").performClick();
        Intent doubled = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("13", doubled.getStringExtra("adSite"));
        assertEquals("20", doubled.getStringExtra("bonusLocal"));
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
