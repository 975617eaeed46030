package com.talnoria.shucheng.ui.member;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talnoria.baselib.net.netprotocol.CommonResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import api.PayApi;
import event.AdStatReporter;
import request.RequestBuilder;

/** The pay result page asks the server about the order; an order never paid ends on the unpaid path. */
@RunWith(RobolectricTestRunner.class)
public class MemberPayResultActivityTest {
    private boolean paidEvent;

    @Subscribe
    public void onPaid(AdStatReporter event) {
        paidEvent = true;
    }

    private static boolean failureReported() {
        return ShadowLog.getLogsForTag("AdStats").stream()
                .anyMatch(log -> log.msg.startsWith("event_vip_buy_auth") && log.msg.contains("30600"));
    }

    @Test
    public void unpaidOrderIsReportedAfterThreeTries() throws Exception {
        signIn();
        Map<String, Object> params = new HashMap<>();
        params.put("productId", "vip30");
        params.put("price", "19.9");
        params.put("payChannel", "wxpay");
        CommonResponse<Map<String, Object>> order = new RequestBuilder<Map<String, Object>>()
                .setParams(params).setUrl(PayApi.CREATE_ORDER).execute();
        EventBus.getDefault().register(this);

        // as the pay SDK would after the user paid (the stand-in itself answers unpaid)
        MemberPayResultActivity page = Robolectric.buildActivity(MemberPayResultActivity.class, new Intent()
                .putExtra("payChannel", "wxpay").putExtra("price", "19.9").putExtra("from", "test")
                .putExtra("orderNum", String.valueOf(order.getData().get("orderNum")))).setup().get();
        for (int i = 0; i < 3 && !failureReported(); i++) {
            waitFor(MemberPayResultActivityTest::failureReported);
        }
        EventBus.getDefault().unregister(this);

        assertTrue(failureReported());
        assertFalse(paidEvent);
        assertFalse(page.isFinishing());
    }
}
