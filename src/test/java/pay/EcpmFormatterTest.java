package pay;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EcpmFormatterTest {

    @Test
    public void vipPurchaseEndsUnpaid() throws Exception {
        signIn("vip-user");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        EcpmFormatter.startVipBuy(activity, "fread://vipbuy?from=test", "vip30", "test", false, "wxpay", "19.9",
                null, "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
