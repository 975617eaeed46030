package com.talnoria.shucheng.ui.reward;

import static account.AccountTests.settle;
import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talnoria.netprotocol.RewardGiftInfoBean;

import app.ad.RewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import se.SignInRequest;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    private static RewardActivity open(String bookId) throws Exception {
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class,
                new Intent().putExtra("bookId", bookId)).setup().get();
        waitFor(() -> !activity.getGiftList().isEmpty());
        return activity;
    }

    private static RewardGiftInfoBean.Gift gift(RewardActivity activity, String name) {
        for (RewardGiftInfoBean.Gift gift : activity.getGiftList()) {
            if (gift.getName().equals(name)) {
                return gift;
            }
        }
        throw new AssertionError("no gift " + name);
    }

    /** A new account with its first sign-in bonus, 10 coins, through the app's sign-in request. */
    private static void signInWithTheFirstBonus() throws Exception {
        signIn();
        assertEquals(100, new SignInRequest(SignInRequest.API_PATH).getResponse().getCode());
    }

    @Test
    public void sendsGiftFromCoinBalance() throws Exception {
        signInWithTheFirstBonus();
        RewardActivity activity = open("1001");
        int before = activity.getCoinBalance();
        activity.setSelectedGift(gift(activity, "鲜花"));

        new GiftSendClick(activity).invoke();
        waitFor(() -> activity.getCoinBalance() != before);

        assertEquals(before - 10, activity.getCoinBalance());
        assertEquals("送出了鲜花", activity.getRecords().get(0).getDesc());
    }

    @Test
    public void giftDearerThanBalanceIsNotSentAndTheCoinVideoRaisesTheBalance() throws Exception {
        signInWithTheFirstBonus();
        RewardActivity activity = open("1002");
        int before = activity.getCoinBalance();
        assertTrue(before < 500);
        activity.setSelectedGift(gift(activity, "跑车"));

        new GiftSendClick(activity).invoke();
        settle();

        assertEquals("您的账户金币余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(before, activity.getCoinBalance());
        assertTrue(activity.getRecords().isEmpty());

        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        waitFor(() -> activity.getCoinBalance() > before);
        assertTrue(activity.getCoinBalance() > before);
        assertEquals("获得50金币", ShadowToast.getTextOfLatestToast());
    }
}
