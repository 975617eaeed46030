package com.talnoria.shucheng.ui.cardCoupon;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.CardCouponBean;
import com.talnoria.olduiface.bookread.text.ChapterEndCardsTest;
import com.talnoria.shucheng.ui.reward.RewardActivityTest;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardCouponActivityTest {

    private static CardCouponBean coupon(CardCouponActivity activity, int id) {
        for (CardCouponBean bean : activity.getCouponBeans()) {
            if (bean.getId() == id) {
                return bean;
            }
        }
        throw new AssertionError("no coupon " + id);
    }

    @Test
    public void couponsTakenFromTheReaderTipAreUsedOnce() throws Exception {
        signIn(); // a new account, whose coupons are all still to take
        for (String name : new String[] {"3天会员体验卡", "畅听卡"}) { // the reader's tip offers them in turn
            Dialog card = ChapterEndCardsTest.openTaskCard(name);
            ShadowToast.reset();
            card.findViewById(R.id.get_card).performClick();
            waitFor(() -> ShadowToast.showedToast("领取成功"));
            assertTrue(ShadowToast.showedToast("领取成功"));
        }
        CardCouponActivity page = Robolectric.buildActivity(CardCouponActivity.class).setup().get();
        RewardActivityTest.tap(page, "去使用");
        waitFor(() -> coupon(page, 1).getStatus() == 1);
        assertTrue(ShadowToast.showedToast("3天会员体验卡使用成功"));

        // 畅听卡's 去使用 tapped twice before the page reloads: the server uses it once
        Function0<Boolean> use = SemanticsConfigurationKt.getOrNull(RewardActivityTest.node(page, "去使用").getConfig(),
                SemanticsActions.INSTANCE.getOnClick()).getAction();
        use.invoke();
        use.invoke();
        waitFor(() -> ShadowToast.showedToast("已使用") && coupon(page, 2).getStatus() == 1);
        assertTrue(ShadowToast.showedToast("畅听卡使用成功"));
        assertTrue(ShadowToast.showedToast("已使用"));
        assertEquals(1, coupon(page, 2).getStatus());
    }
}
