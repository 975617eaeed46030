package com.talnoria.shucheng.ui.member;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-and-pay: the page shows the price and hands the renewal to Alipay, which answers unsigned. */
@RunWith(RobolectricTestRunner.class)
public class PaySignActivityTest {

    @Test
    public void signingEndsUnsigned() throws Exception {
        signIn();
        Thread.sleep(1100); // the page takes one tap a second
        PaySignActivity page = Robolectric.buildActivity(PaySignActivity.class, new Intent()
                .putExtra("price", "19.9").putExtra("id", "vip_cycle").putExtra("from", "test")).setup().get();
        assertEquals("￥19.90", ((TextView) page.findViewById(R.id.tv_price)).getText().toString());

        page.findViewById(R.id.layout_pay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("签约未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
