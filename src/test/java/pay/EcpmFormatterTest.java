package pay;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.member.MemberActivity;
import com.talnoria.shucheng.ui.member.PaySignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class EcpmFormatterTest {

    @Test
    public void vipPurchaseEndsUnpaid() throws Exception {
        signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        EcpmFormatter.startVipBuy(activity, "fread://vipbuy?from=test", "vip30", "test", false, "wxpay", "19.9",
                null, "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void autoRenewUnitSignsAndPaysOnItsOwnPage() throws Exception {
        AppServer.ensureRunning();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        waitFor(() -> member.findViewById(R.id.agreement_iv) != null);
        member.findViewById(R.id.rbt).performClick(); // 连续包月, renewed each month
        member.findViewById(R.id.agreement_iv).performClick();
        member.findViewById(R.id.btn).performClick();
        Intent sign = shadowOf(member).getNextStartedActivity();
        assertEquals(PaySignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("vip_month", sign.getStringExtra("id"));

        PaySignActivity page = Robolectric.buildActivity(PaySignActivity.class, sign).setup().get();
        Thread.sleep(1100); // the page takes one tap a second
        page.findViewById(R.id.layout_pay).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("签约未完成", ShadowToast.getTextOfLatestToast());
    }
}
