package com.talnoria.shucheng.ui.reward;

import static account.AccountTests.settle;
import static account.AccountTests.signIn;
import static account.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.talnoria.netprotocol.RewardGiftInfoBean;

import app.ad.RewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import se.SignInRequest;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {

    private static RewardActivity open(String bookId) throws Exception {
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class,
                new Intent().putExtra("bookId", bookId)).setup().get();
        waitFor(() -> !activity.getGiftList().isEmpty());
        return activity;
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

        tap(activity, "鲜花");
        tap(activity, "送礼物");
        waitFor(() -> activity.getCoinBalance() != before);

        assertEquals(before - 10, activity.getCoinBalance());
        // the page, laid out again, shows the book's record and stays open; opened again it shows it too
        assertTrue(shows(activity, "送出了鲜花 "));
        assertFalse(activity.isFinishing());
        assertTrue(shows(open("1001"), "送出了鲜花 "));
    }

    @Test
    public void giftDearerThanBalanceIsNotSentAndTheCoinVideoRaisesTheBalance() throws Exception {
        signInWithTheFirstBonus();
        RewardActivity activity = open("1002");
        int before = activity.getCoinBalance();
        assertTrue(before < 500);

        tap(activity, "跑车");
        tap(activity, "送礼物");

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

    @Test
    public void atNoCoinsTheSendButtonsVideoDrawsAGiftThatIsSentFree() throws Exception {
        signIn(); // a new account, without coins
        RewardActivity activity = open("1003");
        assertEquals(0, activity.getCoinBalance());

        tap(activity, "看小视频抽礼物");
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("45", video.getStringExtra("adSite"));
        Robolectric.buildActivity(RewardVideoActivity.class, video).setup();
        // the drawn gift, which the toast names, shows owned and the button sends it
        waitFor(() -> node(activity, "x1") != null && node(activity, "送礼物") != null);
        String drawn = ShadowToast.getTextOfLatestToast();
        RewardGiftInfoBean.Gift gift = activity.getGiftList().stream()
                .filter(each -> drawn.endsWith(each.getName())).findFirst().get();
        assertEquals(1, activity.getGiftCountById(gift.getId()));

        tap(activity, "送礼物"); // the page selected the gift drawn
        waitFor(() -> !activity.getRecords().isEmpty());
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("送出了" + gift.getName(), activity.getRecords().get(0).getDesc());
        assertEquals(0, activity.getCoinBalance());
        assertEquals(0, activity.getGiftCountById(gift.getId()));
    }

    /** Taps the page's button or gift that shows this text. */
    public static void tap(Activity activity, String text) throws Exception {
        waitFor(() -> node(activity, text) != null);
        SemanticsConfigurationKt.getOrNull(node(activity, text).getConfig(), SemanticsActions.INSTANCE.getOnClick())
                .getAction().invoke();
        settle();
    }

    /** Whether the page, laid out, shows this text with a size. */
    private static boolean shows(RewardActivity activity, String text) throws Exception {
        waitFor(() -> node(activity, text, false) != null);
        SemanticsNode node = node(activity, text, false);
        return node != null && node.getBoundsInRoot().getWidth() > 0;
    }

    /** The clickable node of the page that shows this text, or null. */
    public static SemanticsNode node(Activity activity, String text) {
        return node(activity, text, true);
    }

    private static SemanticsNode node(Activity activity, String text, boolean clickable) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame of the page, laid out
        ViewRootForTest root = root(activity.getWindow().getDecorView());
        root.measureAndLayoutForTest();
        return find(root.getSemanticsOwner().getRootSemanticsNode(), text, clickable);
    }

    private static SemanticsNode find(SemanticsNode node, String text, boolean clickable) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.stream().anyMatch(each -> each.getText().equals(text))
                && (!clickable || node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()))) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, clickable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewRootForTest root(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewRootForTest found = root(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
