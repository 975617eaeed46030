package com.tortemex.news2.reward_task.withdraw;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.bean.WithdrawHomeBean;
import com.tortemex.news2.util.UserAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import store.Wait;
import withdrawapi.HomeRequestApiTest;

/** The withdraw home page shows the signed-in user's balance as the server reports it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawHomeActivityTest {

    @Test
    public void showsTheServersBalance() throws Exception {
        AppServer.ensureRunning();
        UserAccounts.signIn("u1002");
        WithdrawHomeBean expected = HomeRequestApiTest.home();
        String gold = expected.getData().getReward_info().getGold_amount();

        WithdrawHomeActivity page = Robolectric.buildActivity(WithdrawHomeActivity.class).setup().get();
        TextView goldView = page.findViewById(R.id.withdraw_gold_num_tv);
        TextView rmbView = page.findViewById(R.id.withdraw_rmb_num_tv);
        Wait.until(() -> gold.equals(String.valueOf(goldView.getText())));
        assertEquals(gold, goldView.getText().toString());
        assertEquals(expected.getData().getReward_info().getCash_amount() + "元", rmbView.getText().toString());
    }
}
