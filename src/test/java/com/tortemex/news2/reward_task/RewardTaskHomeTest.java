package com.tortemex.news2.reward_task;

import static com.tortemex.news2.reward_task.TaskTab.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.ADActivity;
import com.talnoria.shucheng.ui.common.CommWebViewActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.third_ad.gdt.GDTFlowAdManager;
import com.tortemex.news2.third_ad.gromore.GroMoreFlowAdPreloader;
import com.tortemex.news2.util.PreferenceUtils;
import com.tortemex.news2.util.Taps;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import account.LoginHelper;
import store.Wait;
import user.LoginChecker;

/** The reward-task tab: the task home with the server's sign-in row, and signing in from it. */
@RunWith(RobolectricTestRunner.class)
public class RewardTaskHomeTest {
    @Before
    public void freshAds() {
        // The feed-ad caches are app-wide: task tabs and dialogs of earlier tests (never destroyed) hold their ads.
        GDTFlowAdManager.INSTANCE.release();
        GroMoreFlowAdPreloader.INSTANCE.onDestroy();
    }

    @Test
    public void aNewUserLogsInWithTheAppsLoginAndComesBackSignedIn() throws Exception {
        TaskTab tab = TaskTab.logIn("13700000011");
        assertEquals(LoginChecker.getSid(), TaskTab.user());
        assertEquals("13700000011", LoginHelper.getMobile());
        assertEquals(3, tab.results.get(0).getIntExtra("dialogId", -1));
        assertEquals(1, tab.results.get(tab.results.size() - 1).getIntExtra("dialogId", -1));
        assertEquals(View.GONE, tab.root().findViewById(R.id.task_top_login_iv).getVisibility());
    }

    @Test
    public void theTaskTabShowsTheNewbieSignRowAndSignsToday() throws Exception {
        View root = TaskTab.logIn().root();
        // a new user's seven-day guide, which follows the account's ten-red-packets answer
        Wait.until(() -> signDays(root) == 7 && shown(root, R.id.newbie_sign_btn)
                && TaskTab.dialogWith(R.id.newbie_7days_sign_guide_iv) != null);
        assertEquals(7, signDays(root));
        assertNotNull(TaskTab.dialogWith(R.id.newbie_7days_sign_guide_iv));
        View signButton = root.findViewById(R.id.newbie_sign_btn);
        assertTrue(signButton.isShown());

        tap(signButton);
        Dialog offer = TaskTab.dialogWith(R.id.get_direct);
        assertEquals("直接小额领取，金币+10", ((TextView) offer.findViewById(R.id.get_direct)).getText().toString());
        tap(offer.findViewById(R.id.get_direct));
        Wait.until(() -> TaskTab.dialogWith(R.id.get_gold_guide_dialog_ok_layout) != null);
        assertEquals(10, TaskTab.coins());
        tap(TaskTab.dialogWith(R.id.get_gold_guide_dialog_ok_layout).findViewById(R.id.get_gold_guide_dialog_ok_layout));
        Wait.until(() -> !shown(root, R.id.newbie_sign_btn));
        assertEquals(View.GONE, root.findViewById(R.id.newbie_sign_btn).getVisibility());
    }

    @Test
    public void signingByVideoShowsTheFfNetworksFeedAdInTheRewardDialogAndItsTapOpensItsPage() throws Exception {
        TaskTab tab = TaskTab.logIn();
        View root = tab.root();
        // the app goes to the background and back: the kit's common info lets the dialogs show feed ads
        tab.main.pause().stop();
        tab.main.start().resume();
        Wait.until(() -> PreferenceUtils.isGromoreAflow() && shown(root, R.id.newbie_sign_btn));
        tap(root.findViewById(R.id.newbie_sign_btn));
        tap(TaskTab.dialogWith(R.id.fl_ok_btn).findViewById(R.id.fl_ok_btn));
        // the reward dialog's feed ad: its GroMore code is served by the FF network
        Wait.until(() -> TaskTab.dialogWith(R.id.get_gold_guide_dialog_ad_container) != null);
        View ad = TaskTab.dialogWith(R.id.get_gold_guide_dialog_ad_container).findViewById(R.id.get_gold_guide_dialog_ad_container);
        Wait.until(() -> ad.isShown() && ad.findViewById(R.id.channel_left_text) != null && ad.getHeight() > 0);
        // its large image ad: the title over the big picture
        View title = ad.findViewById(R.id.channel_left_text);
        assertEquals("大图广告：好书限时免费读", ((TextView) title).getText().toString());
        assertTrue(title.isShown() && title.getHeight() > 0);
        View picture = ad.findViewById(R.id.glriv_big_thembnail);
        Wait.until(() -> ((ImageView) picture).getDrawable() != null);
        assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
        assertNotNull(((ImageView) picture).getDrawable());

        tap(ad.findViewById(R.id.rl_container));
        Intent landing = shadowOf(tab.main.get()).getNextStartedActivity();
        assertEquals("https://example.invalid/large", landing.getDataString());
        // the tab ends here, so that its zones load no ads beside the next test's tab
        tab.main.pause().stop().destroy();
    }

    @Test
    public void aDailyTaskRowPlaysItsVideoAndCreditsTheTask() throws Exception {
        View root = TaskTab.logIn().root();
        Wait.until(() -> row(root, R.id.daily_task_container, 1) != null);
        View video = row(root, R.id.daily_task_container, 1);
        assertEquals("0/5", ((TextView) video.findViewById(R.id.newbie_task_item_desc)).getText().toString());
        assertEquals("+100", ((TextView) video.findViewById(R.id.newbie_task_item_gold_num_tv)).getText().toString());
        tap(video);
        Wait.until(() -> TaskTab.coins() == 100);
        assertEquals(100, TaskTab.coins());
        Wait.until(() -> "1/5".equals(((TextView) row(root, R.id.daily_task_container, 1).findViewById(R.id.newbie_task_item_desc)).getText().toString()));
    }

    @Test
    public void aPhoneBoundAtLoginCollectsTheBindPhoneTaskOnce() throws Exception {
        // the app's phone login with a number the server holds (users.json's u1001): the phone is that account's
        View root = TaskTab.logIn("13800000001").root();
        Wait.until(() -> row(root, R.id.newbie_task_layout, 0) != null && "领取".equals(button(root, 0)));
        assertEquals("绑定手机号", ((TextView) row(root, R.id.newbie_task_layout, 0).findViewById(R.id.newbie_task_item_title)).getText().toString());
        assertEquals("领取", button(root, 0));
        int before = TaskTab.coins();
        tap(row(root, R.id.newbie_task_layout, 0));
        Wait.until(() -> TaskTab.dialogWith(R.id.get_gold_guide_dialog_ok_layout) != null);
        Dialog finish = TaskTab.dialogWith(R.id.get_gold_guide_dialog_ok_layout);
        assertEquals("+300金币", ((TextView) finish.findViewById(R.id.get_gold_guide_dialog_title)).getText().toString());
        assertEquals("好的", ((TextView) finish.findViewById(R.id.get_gold_guide_dialog_ok)).getText().toString());
        assertEquals(before + 300, TaskTab.coins());
        tap(finish.findViewById(R.id.get_gold_guide_dialog_ok_layout));
        Wait.until(() -> "已完成".equals(button(root, 0)));
        assertEquals("已完成", button(root, 0));
        assertTrue(row(root, R.id.newbie_task_layout, 0).findViewById(R.id.newbie_task_item_btn).getWidth() > 0);
    }

    /** The button text of the newbie task row at position, or null before it is laid out. */
    private static String button(View root, int position) {
        View row = row(root, R.id.newbie_task_layout, position);
        return row == null ? null : ((TextView) row.findViewById(R.id.newbie_task_item_btn)).getText().toString();
    }

    @Test
    public void browsingTheBigZonesFeedAdForItsSecondsOpensItsPageAndCreditsTheBrowseTask() throws Exception {
        TaskTab tab = TaskTab.logIn();
        View root = tab.root();
        Wait.until(() -> row(root, R.id.big_task_layout, 0) != null && row(root, R.id.big_task_layout, 0).isShown());
        View ad = row(root, R.id.big_task_layout, 0);
        assertEquals("浏览10秒", ((TextView) ad.findViewById(R.id.ad_button)).getText().toString());
        assertEquals("浏览10秒60 奖励", ((TextView) ad.findViewById(R.id.big_task_item_desc)).getText().toString());
        tap(ad.findViewById(R.id.root_container));
        browseTheLandingPage(tab);
        Wait.until(() -> TaskTab.coins() == 60);
        assertEquals(60, TaskTab.coins());
        // the task's browse page, which the tap opened beside the ad's
        Intent page = shadowOf(tab.main.get()).getNextStartedActivity();
        CommWebViewActivity web = Robolectric.buildActivity(CommWebViewActivity.class, page).setup().get();
        String url = shadowOf((WebView) web.getSupportFragmentManager().getFragments().get(0).getView()).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>The Lantern Keeper</h3>"));
        }
    }

    @Test
    public void browsingADiamondSlotsFeedAdForItsSecondsCreditsItsTask() throws Exception {
        TaskTab tab = TaskTab.logIn();
        View root = tab.root();
        Wait.until(() -> row(root, R.id.diamond_container, 0) != null && row(root, R.id.diamond_container, 0).isShown());
        View slot = row(root, R.id.diamond_container, 0);
        tap(slot.findViewById(R.id.gdtRootView));
        browseTheLandingPage(tab);
        Wait.until(() -> TaskTab.coins() == 60);
        assertEquals(60, TaskTab.coins());
    }

    /** The tapped ad's landing page opens over the tab; the user looks at it for 11 s and comes back. */
    private static void browseTheLandingPage(TaskTab tab) {
        Intent landing = shadowOf(tab.main.get()).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), landing.getComponent().getClassName());
        tab.main.pause();
        ActivityController<ADActivity> page = Robolectric.buildActivity(ADActivity.class, landing).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        page.pause().destroy();
        tab.main.resume();
    }

    private static int signDays(View root) {
        View layout = root.findViewById(R.id.newbie_sign_layout);
        RecyclerView row = layout == null ? null : layout.findViewById(R.id.recycler_view);
        return row == null || row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
    }

    private static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
    }

    private static void tap(View view) throws Exception {
        assertNotNull(view);
        Taps.allow();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
