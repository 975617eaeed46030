package com.tortemex.news2.reward_task.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.util.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.Wait;

/**
 * A new user earns 300 coins with the task home's video row; the withdraw card shows them as
 * ≈0.30元, and a 0.30 withdrawal takes the 300 coins and shows in the history with both; a new
 * user's, which the balance does not cover, is refused on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawHomeActivityTest {

    @Test
    public void threeHundredEarnedCoinsShowAs030AndTheWithdrawalTakesThem() throws Exception {
        TaskTab tab = TaskTab.logIn();
        for (int coins = 100; coins <= 300; coins += 100) {
            int earned = coins;
            Wait.until(() -> TaskTab.row(tab.root(), R.id.daily_task_container, 1) != null);
            Taps.allow();
            TaskTab.row(tab.root(), R.id.daily_task_container, 1).performClick(); // the video row
            Wait.until(() -> TaskTab.coins() == earned);
        }
        WithdrawHomeActivity home = WithdrawFlowTest.openFrom(tab);
        TextView cash = home.findViewById(R.id.withdraw_rmb_num_tv);
        Wait.until(() -> cash.getText().length() > 0);
        assertEquals("300", ((TextView) home.findViewById(R.id.withdraw_gold_num_tv)).getText().toString());
        assertEquals("0.30元", cash.getText().toString());
        withdraw030(home);

        Intent result = WithdrawFlowTest.nextStarted(home);
        assertEquals(WithdrawResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, TaskTab.coins());
        Activity resultPage = Robolectric.buildActivity(WithdrawResultActivity.class, result).setup().get();
        Taps.allow();
        resultPage.findViewById(R.id.history_button).performClick();
        Activity history = Robolectric.buildActivity(WithdrawHistoryActivity.class, WithdrawFlowTest.nextStarted(resultPage)).setup().get();
        View[] row = new View[1];
        Wait.until(() -> (row[0] = WithdrawFlowTest.rowShowing(history.findViewById(R.id.withdraw_history_rv), "-0.30")) != null);
        assertNotNull(row[0]);
        assertEquals("-300金币", ((TextView) row[0].findViewById(R.id.withdraw_history_item_gold_tv)).getText().toString());
    }

    @Test
    public void aWithdrawalTheBalanceDoesNotCoverIsRefusedOnThePage() throws Exception {
        WithdrawHomeActivity home = WithdrawFlowTest.openFromTheTab(String.format("139%08d", System.nanoTime() / 1000 % 100000000));
        withdraw030(home);

        // the page tells the balance is short, and nothing is withdrawn
        assertNotNull(TaskTab.dialogWith(R.id.withdraw_balance_not_enough_close_iv));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** Picks the page's first amount, 0.30, and taps withdraw. */
    private static void withdraw030(WithdrawHomeActivity home) throws Exception {
        RecyclerView amounts = home.findViewById(R.id.withdraw_money_rv);
        Wait.until(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);
        amounts.measure(1080, 1920);
        amounts.layout(0, 0, 1080, 1920);
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick(); // 0.30
        Taps.allow();
        home.findViewById(R.id.withdraw_btn_tv).performClick();
    }
}
