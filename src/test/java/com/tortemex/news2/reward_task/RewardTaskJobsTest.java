package com.tortemex.news2.reward_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.bean.FixedWithdrawTaskBean;
import com.tortemex.news2.reward_task.bean.MotivationBean;
import com.tortemex.news2.reward_task.bean.SignResultBean;
import com.tortemex.news2.reward_task.bean.TaskItemData;
import com.tortemex.news2.reward_task.egg.RewardEggView;
import com.tortemex.news2.reward_task.flowsearch.FlowSearch;
import com.tortemex.news2.reward_task.simpleearn.SimpleEarnActivity;
import com.tortemex.news2.reward_task.util.RewardDialogs;
import com.tortemex.news2.util.Taps;
import com.tortemex.news2.util.PreferenceUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppConfig;
import kotlin.Unit;
import reward.dialog.FixedTaskDialog;

/** The reward-task jobs that run through RewardTaskDAO against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RewardTaskJobsTest {
    private TaskTab tab;

    @Before
    public void logIn() throws Exception {
        tab = TaskTab.logIn();
        Taps.allow();
    }

    @Test
    public void signingInCreditsTheDayOnceAndSigningAgainFillsYesterday() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> results = new ArrayList<>();
        SignResultListener listener = new SignResultListener() {
            @Override
            public void onSignResult(SignResultBean bean) {
                results.add(bean);
            }

            @Override
            public void onSignFail() {
                results.add("fail");
            }
        };
        RewardTaskDAO.INSTANCE.doSignTask(activity, "daily_sign", null, listener);
        waitFor(() -> results.size() == 1);
        int reward = ((SignResultBean) results.get(0)).getData().getReward();
        assertTrue(reward > 0);
        assertEquals(reward, coins());

        RewardTaskDAO.INSTANCE.doSignTask(activity, "daily_sign", null, listener);
        waitFor(() -> results.size() == 2);
        assertEquals("fail", results.get(1));

        RewardTaskDAO.INSTANCE.doSignAgainTask(activity, "daily_sign", listener);
        waitFor(() -> results.size() == 3);
        int again = ((SignResultBean) results.get(2)).getData().getReward();
        assertEquals(reward + again, coins());
    }

    @Test
    public void theEggsRewardVideoCreditsCoinsThroughRewardMotivation() throws Exception {
        RewardTaskDAO.INSTANCE.requestAdConfig();
        waitFor(() -> AppConfig.redpackAdConfig != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MotivationBean> results = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add((MotivationBean) intent.getSerializableExtra("reward_motivation_result"));
            }
        };
        RewardLoadingManager.INSTANCE.getBroadcastHelper().registerReceiver(activity, receiver);

        RewardEggView egg = new RewardEggView(activity);
        TaskItemData task = new TaskItemData();
        task.setTaskKey("watch_video");
        egg.setData(activity, task);
        egg.findViewById(R.id.reward_egg_hammer_anim_view).performClick();
        waitFor(() -> TaskTab.dialogWith(R.id.get_gold_guide_dialog_ok) != null);

        // The reward dialog shows the task and plays the video from its button.
        Dialog dialog = TaskTab.dialogWith(R.id.get_gold_guide_dialog_ok);
        assertEquals("看视频", ((TextView) dialog.findViewById(R.id.get_gold_guide_dialog_ok)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.findViewById(R.id.get_gold_guide_dialog_ok_layout).performClick();
        waitFor(() -> !results.isEmpty());

        MotivationBean bean = results.get(0);
        assertNotNull(bean);
        assertEquals(100, bean.getData().getReward());
        assertEquals(100, coins());
        assertFalse(RewardLoadingManager.INSTANCE.isLoading());
    }

    @Test
    public void goingToTheBackgroundFetchesTheExitRetentionAndRefreshesTheBox() throws Exception {
        WebTaskConfig.INSTANCE.setExitInterception(null);
        WebTaskConfig.INSTANCE.setPageCount(0);
        tab.main.pause().stop();
        waitFor(() -> WebTaskConfig.INSTANCE.getExitInterception() != null);
        // What the day's tasks still hold for this user: 3 x 50 + 5 x 100 + 1 x 30 + 10 x 20 + 5 x 100
        // + 2 x 3 x 20 (easy-earn ads) coins.
        assertEquals("1500", WebTaskConfig.INSTANCE.getExitInterception().getValue());
        // The tuia box refresh reloads the common info: this is the user's first day.
        waitFor(() -> WebTaskConfig.INSTANCE.getPageCount() == 1);
        assertEquals(1, WebTaskConfig.INSTANCE.getPageCount());
    }

    @Test
    public void theFixedTaskDialogsVideoRowCreditsCoinsAndRefreshesTheTasks() throws Exception {
        RewardTaskDAO.INSTANCE.requestAdConfig();
        waitFor(() -> AppConfig.redpackAdConfig != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<FixedWithdrawTaskBean> beans = new ArrayList<>();
        RewardTaskDAO.INSTANCE.requestRewardFixedTask(new BeanRequestCallback<FixedWithdrawTaskBean>() {
            @Override
            public void onBeanLoaded(FixedWithdrawTaskBean bean) {
                beans.add(bean);
            }

            @Override
            public void onRequestDataFail(String msg) {
            }
        }, null);
        waitFor(() -> !beans.isEmpty());

        int[] refreshed = {0};
        FixedTaskDialog dialog = RewardDialogs.INSTANCE.createFixedWithdrawTaskDialog(activity, beans.get(0), () -> {
            refreshed[0]++;
            return Unit.INSTANCE;
        }, null);
        dialog.show();
        RecyclerView rows = dialog.findViewById(R.id.recycle_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        TextView button = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_button);
        assertEquals("去观看", button.getText().toString());
        button.performClick();
        waitFor(() -> refreshed[0] > 0);

        assertEquals(1, refreshed[0]);
        assertEquals(100, coins());
    }

    @Test
    public void theEasyEarnRowOpensItsPageWhoseButtonPlaysAVideoThatCreditsCoins() throws Exception {
        // The row is taken after waitFor's last idle, as shown then: a reload of the day's tasks
        // while the looper runs binds the rows' views to other tasks.
        waitFor(() -> TaskTab.row(tab.root(), R.id.daily_task_container, 4) != null);
        View row = TaskTab.row(tab.root(), R.id.daily_task_container, 4);
        assertEquals("轻松赚", ((TextView) row.findViewById(R.id.newbie_task_item_title)).getText().toString());
        Taps.allow();
        row.performClick();
        Intent started = shadowOf(tab.main.get()).getNextStartedActivity();
        assertEquals(SimpleEarnActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SimpleEarnActivity.class, started).setup().get();
        TextView button = page.findViewById(R.id.tv_ok_btn);
        waitFor(() -> "看视频".contentEquals(button.getText()));
        assertEquals("0/5", ((TextView) page.findViewById(R.id.subtitle_tv)).getText().toString());

        button.performClick();
        int[] credited = {0};
        waitFor(() -> (credited[0] = coins()) > 0);
        assertEquals(100, credited[0]);
    }

    @Test
    public void aCollectedFeedAdShownInARewardDialogIsUploadedAsAPicture() throws Exception {
        RewardTaskDAO.INSTANCE.requestAdConfig();
        RewardTaskDAO.INSTANCE.requestRewardCommonInfo(null, null);
        FlowSearch.INSTANCE.requestSearchConfig(null);
        waitFor(() -> AppConfig.redpackAdConfig != null && PreferenceUtils.isGromoreAflow()
                && FlowSearch.INSTANCE.isPidCollected(AppConfig.redpackAdConfig.getToastSuccessFeedId()));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = RewardDialogs.INSTANCE.createAdvGoldDialog(activity, "Coins", "100", null,
                AppConfig.redpackAdConfig.getToastSuccessFeedId(), "OK", null, null, () -> Unit.INSTANCE);
        dialog.show();
        String uploads = AppConfig.server("https://task.news.example/search/infoUpload") + "?userId=" + TaskTab.user();
        int[] count = {0};
        for (int i = 0; i < 100 && count[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try (InputStream in = new URL(uploads).openStream()) {
                count[0] = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getIntValue("data");
            }
        }
        assertEquals(1, count[0]);
    }

    private static int coins() {
        return TaskTab.coins();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
