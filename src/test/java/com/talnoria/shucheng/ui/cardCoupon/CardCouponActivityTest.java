package com.talnoria.shucheng.ui.cardCoupon;

import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;

import com.talnoria.netprotocol.CardCouponBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import coupon.CouponReceiveRequest;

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
    public void couponIsUsedOnce() throws Exception {
        signIn();
        assertEquals(100, new CouponReceiveRequest(1, 0).getResponse().getCode());
        CardCouponActivity activity = Robolectric.buildActivity(CardCouponActivity.class).setup().get();
        waitFor(() -> !activity.getCouponBeans().isEmpty());
        assertEquals(2, coupon(activity, 1).getStatus());
        assertEquals(0, coupon(activity, 2).getStatus());

        activity.getPresenter().useCoupon("1", "1", coupon(activity, 1).getName());
        waitFor(() -> coupon(activity, 1).getStatus() != 2);

        assertEquals(1, coupon(activity, 1).getStatus());
        assertEquals("3天会员体验卡使用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(409, new CouponReceiveRequest(1, 1).getResponse().getCode());
    }
}
