package com.tortemex.news2.reward_task.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.bean.WithdrawHomeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import server.AppServer;
import store.Wait;
import withdrawapi.HomeRequestApi;
import withdrawapi.HomeRequestCallback;

/** The withdraw home page shows the signed-in user's balance as the server reports it. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawHomeActivityTest {

    @Test
    public void showsTheServersBalance() throws Exception {
        AppServer.ensureRunning();
        java.lang.reflect.Field accounts = com.tortemex.news2.util.UserAccountManager.class.getDeclaredField("instance");
        accounts.setAccessible(true);
        accounts.set(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("user_account", Context.MODE_PRIVATE).edit()
                .putString("uid", "u1002").putString("token", "t-u1002").commit();
        CompletableFuture<WithdrawHomeBean> answer = new CompletableFuture<>();
        HomeRequestApi.INSTANCE.requestHome(new HomeRequestCallback() {
            @Override
            public void onRequestHomeFail() {
                answer.complete(null);
            }

            @Override
            public void onRequestHomeSuccess(WithdrawHomeBean homeBean) {
                answer.complete(homeBean);
            }
        });
        WithdrawHomeBean expected = answer.get(10, TimeUnit.SECONDS);
        assertNotNull(expected);
        String gold = expected.getData().getReward_info().getGold_amount();

        WithdrawHomeActivity page = Robolectric.buildActivity(WithdrawHomeActivity.class).setup().get();
        TextView goldView = page.findViewById(R.id.withdraw_gold_num_tv);
        TextView rmbView = page.findViewById(R.id.withdraw_rmb_num_tv);
        Wait.until(() -> gold.equals(String.valueOf(goldView.getText())));
        assertEquals(gold, goldView.getText().toString());
        assertEquals(expected.getData().getReward_info().getCash_amount() + "元", rmbView.getText().toString());
    }
}
