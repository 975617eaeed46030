package welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talnoria.baselib.net.netprotocol.UserLoginBean;

import org.robolectric.RuntimeEnvironment;

import com.talnoria.shucheng.ui.main.MainActivity;
import com.tortemex.news2.util.PrivacyDialogUtil;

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
import store.Wait;
import user.UserManager;

/**
 * The daily sign-in: a day after the first alert, the home screen signs the user in and shows the
 * week's bonuses; a reward video doubles the day's bonus.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void homeSignsInAndShowsThePopup() throws Exception {
        PrivacyDialogUtil.saveAgree();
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
        Robolectric.buildActivity(MainActivity.class).setup();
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
    }
}
