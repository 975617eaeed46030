package com.tortemex.news2.reward_task.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tortemex.news2.R;
import com.tortemex.news2.reward_task.TaskTab;
import com.tortemex.news2.util.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.AppConfig;
import store.Wait;

/** Withdrawing 5.00, which needs an SMS code: code, verify, result page, history, the record's detail. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawFlowTest {

    @Test
    public void smsVerifiedWithdrawalShowsInHistoryAndDetail() throws Exception {
        WithdrawHomeActivity home = openFromTheTab("13800000002");
        RecyclerView amounts = home.findViewById(R.id.withdraw_money_rv);
        Wait.until(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);
        amounts.measure(1080, 1920);
        amounts.layout(0, 0, 1080, 1920);
        amounts.findViewHolderForAdapterPosition(2).itemView.performClick(); // 5.00
        Taps.allow();
        home.findViewById(R.id.withdraw_btn_tv).performClick();

        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.sms_phone_et)).setText("13800000002");
        sms.findViewById(R.id.sms_get_code_tv).performClick();
        TextView getCode = sms.findViewById(R.id.sms_get_code_tv);
        Wait.until(() -> getCode.getText().toString().startsWith("重新获取"));
        ((EditText) sms.findViewById(R.id.sms_code_et)).setText(smsCodeSentTo(TaskTab.user()));
        sms.findViewById(R.id.sms_submit_tv).performClick();

        Intent result = nextStarted(home);
        assertEquals(WithdrawResultActivity.class.getName(), result.getComponent().getClassName());
        Activity resultPage = Robolectric.buildActivity(WithdrawResultActivity.class, result).setup().get();
        Taps.allow();
        resultPage.findViewById(R.id.history_button).performClick();

        Activity history = Robolectric.buildActivity(WithdrawHistoryActivity.class, nextStarted(resultPage)).setup().get();
        View[] row = new View[1];
        Wait.until(() -> (row[0] = rowShowing(history.findViewById(R.id.withdraw_history_rv), "-5.00")) != null);
        assertNotNull(row[0]);
        row[0].performClick();

        Activity detail = Robolectric.buildActivity(WithdrawDetailActivity.class, nextStarted(history)).setup().get();
        assertEquals("￥5.00", ((TextView) detail.findViewById(R.id.withdraw_detail_cash_tv)).getText().toString());
        assertEquals("进行中", ((TextView) detail.findViewById(R.id.withdraw_detail_result_tv)).getText().toString());
    }

    /** The withdraw page that the task home's card opens, logged in with the phone. */
    static WithdrawHomeActivity openFromTheTab(String phone) throws Exception {
        return openFrom(TaskTab.logIn(phone));
    }

    /** The withdraw page that the tab's card opens. */
    static WithdrawHomeActivity openFrom(TaskTab tab) throws Exception {
        TextView cardGold = tab.root().findViewById(R.id.gold_num_tv);
        Wait.until(() -> cardGold.getText().length() > 0);
        Taps.allow();
        tab.root().findViewById(R.id.withdraw_btn).performClick();
        return Robolectric.buildActivity(WithdrawHomeActivity.class, nextStarted(tab.main.get())).setup().get();
    }

    /** What the user reads off the phone: the SMS gateway stand-in's last code for the user. */
    private static String smsCodeSentTo(String user) throws Exception {
        try (InputStream in = new URL(AppConfig.server("https://task.news.example/sms/inbox") + "?userId=" + user).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
        }
    }

    static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    static View rowShowing(RecyclerView list, String cash) {
        if (list == null) {
            return null;
        }
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cashView = list.getChildAt(i).findViewById(R.id.withdraw_history_item_cash_tv);
            if (cashView != null && cash.contentEquals(cashView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
