package com.talnoria.olduiface.bookread.text;

import static com.talnoria.olduiface.bookread.text.TextViewerActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.shucheng.ui.booklast.BookLastActivity;
import com.talnoria.shucheng.ui.reward.RewardActivity;
import com.talnoria.shucheng.ui.reward.RewardActivityTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import account.AccountTests;
import api.VideoRewardRequest;
import app.ad.RewardVideoActivity;
import app.reader.page.ChapterRecommendPage;
import catalog.CatalogChapter;
import catalogstore.BookCatalogStore;
import com.talnoria.subject.view.catalog.helper.ChapterStateHelper;
import server.AppServer;
import ue.WelfareRequest;

/**
 * The chapter-end cards that come with the server's chapter-end info: read reward coins, the
 * holiday red packet, the day's red packets, the lucky draw and ad-free reading.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ChapterEndCardsTest {
    @Before
    public void appContext() {
        ApplicationInit.init(RuntimeEnvironment.getApplication());
        ActivityTracker.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void readRewardVideoButtonOpensVideoAndIsTakenAfterIt() throws Exception {
        AccountTests.signIn(); // a new account, whose read rewards are still to take
        TextViewerActivity activity = openChapterEnd();
        TextView video = activity.findViewById(R.id.video_get_coin);
        assertEquals("看视频领50金币", video.getText().toString());
        assertEquals("领取20金币", ((TextView) activity.findViewById(R.id.get_coin)).getText().toString());

        video.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("37", intent.getStringExtra("adSite"));
        assertEquals("50", intent.getStringExtra("bonusLocal"));
        assertFalse(video.isSelected());
        int before = gold();
        Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        waitFor(video::isSelected);
        // the server granted the video's coins, which the toast says
        assertEquals("获得50金币", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 50, gold());
        // a taken reward opens no second video, here or at the next chapter end
        video.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(openChapterEnd().findViewById(R.id.video_get_coin).isSelected());
    }

    @Test
    public void readRewardVideoThatTheServerRefusesIsOfferedAgain() throws Exception {
        AccountTests.signIn();
        TextViewerActivity activity = openChapterEnd();
        TextView video = activity.findViewById(R.id.video_get_coin);
        video.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // meanwhile the account takes the day's one read reward video on another device
        assertEquals(100, new VideoRewardRequest("reward_video", intent.getExtras()).getResponse().getCode());
        Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        waitFor(() -> "今日次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(video.isSelected());
        video.performClick();
        assertEquals(RewardVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readRewardVideoIsStillOfferedAfterAGiftDrawnFromTheMenu() throws Exception {
        AccountTests.signIn();
        TextViewerActivity activity = openChapterEnd();
        ReaderMainMenuTest.openMenu(activity).findViewById(R.id.give_gift).performClick();
        RewardActivity gifts = Robolectric.buildActivity(RewardActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RewardActivityTest.tap(gifts, "看小视频抽礼物");
        Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(gifts).getNextStartedActivity()).setup();
        waitFor(() -> gifts.getGiftList().stream().anyMatch(gift -> gifts.getGiftCountById(gift.getId()) > 0));
        RewardActivityTest.tap(gifts, "关闭");
        TextView video = activity.findViewById(R.id.video_get_coin);
        assertFalse(video.isSelected());
        video.performClick();
        assertEquals("37", shadowOf(activity).getNextStartedActivity().getStringExtra("adSite"));
    }

    /** The coin balance that the welfare tab shows. */
    private static int gold() {
        return new WelfareRequest(WelfareRequest.API_PATH).getResponse().getData().getGold();
    }

    @Test
    public void holidayRedPacketOpensVideoAndIsClaimed() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View card = (View) withText(activity.getWindow().getDecorView(),
                activity.getString(R.string.chapter_end_holiday)).getParent();
        card.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("40", intent.getStringExtra("adSite"));
        Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        // the server gives the holiday packet's coins and the card shows it taken
        View icon = card.findViewById(R.id.red_packet_icon);
        waitFor(() -> icon.getAlpha() < 1f);
        card.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void holidayRedPacketStillOpensItsVideoAfterTheTimeLimitedOnesVideo() throws Exception {
        takeRedPacketThenOpenTheOther("看视频开红包", "节日红包", "40");
    }

    @Test
    public void timeLimitedRedPacketStillOpensItsVideoAfterTheHolidayOnesVideo() throws Exception {
        takeRedPacketThenOpenTheOther("节日红包", "看视频开红包", "25");
    }

    /**
     * Takes one red packet card's packet with its video, whose coins a toast shows as after the app's other reward
     * videos; the other card stays untaken and opens its own video.
     */
    private static void takeRedPacketThenOpenTheOther(String taken, String other, String otherAdSite) throws Exception {
        AccountTests.signIn(); // a new account, whose packets are still to take
        TextViewerActivity activity = openChapterEnd();
        View takenCard = (View) withText(activity.getWindow().getDecorView(), taken).getParent();
        View otherCard = (View) withText(activity.getWindow().getDecorView(), other).getParent();
        takenCard.performClick();
        Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> takenCard.findViewById(R.id.red_packet_icon).getAlpha() < 1f);
        assertEquals("获得15金币", ShadowToast.getTextOfLatestToast());
        assertEquals(1f, otherCard.findViewById(R.id.red_packet_icon).getAlpha(), 0f);
        otherCard.performClick();
        assertEquals(otherAdSite, shadowOf(activity).getNextStartedActivity().getStringExtra("adSite"));
    }

    @Test
    public void luckyDrawAndAdFreeCardsShowTheServersOffers() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View decor = activity.getWindow().getDecorView();
        assertNotNull(withText(decor, "幸运抽奖"));
        assertNotNull(withText(decor, "看视频免30分钟广告"));
        assertNotNull(withText(decor, "30分钟后恢复广告"));
        // once the ad-free reading card above has its background, the cards still have room on the page
        View vip = (View) activity.findViewById(R.id.open_tv).getParent();
        waitFor(() -> vip.getBackground() != null && !vip.isLayoutRequested());
        assertTrue(((View) withText(decor, "看视频免30分钟广告").getParent()).getHeight() > 0);
    }

    @Test
    public void adFreeCardPlaysVideoThenTheDownloadCardNeedsNone() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View decor = activity.getWindow().getDecorView();
        ((View) withText(decor, "看视频免30分钟广告").getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("28", intent.getStringExtra("adSite"));
        Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        View download = (View) withText(decor, "离线阅读").getParent();
        download.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        waitFor(() -> !download.isEnabled());
    }

    @Test
    public void adFreeVideoTakesAwayTheBannerAndThePageAds() throws Exception {
        TextViewerActivity activity = turnPastChapter("0", 0.9f, R.id.video_get_coin);
        waitFor(() -> activity.findViewById(R.id.bottom_looper) != null);
        View banner = activity.findViewById(R.id.bottom_looper);
        assertTrue(banner.isShown());
        ((View) withText(activity.getWindow().getDecorView(), "看视频免30分钟广告").getParent()).performClick();
        Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> !banner.isShown());
        // the third turn, to the second text page, would bring a page ad: it brings the next chapter
        for (int i = 0; i < 3; i++) {
            Object shown = activity.currentItem;
            tap(activity, 0.9f);
            waitFor(() -> activity.currentItem != shown);
        }
        assertEquals(2, activity.currentItem.getChapterIndex());
        assertEquals(null, activity.findViewById(R.id.ad_layout));
    }

    @Test
    public void getCoinButtonPlaysTheCoinVideoThenIsTaken() throws Exception {
        AccountTests.signIn();
        TextViewerActivity activity = openChapterEnd();
        TextView getCoin = activity.findViewById(R.id.get_coin);
        getCoin.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        int before = gold();
        Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        waitFor(getCoin::isSelected);
        assertFalse(loading.isShowing());
        assertEquals("获得20金币", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 20, gold());
        assertFalse(activity.findViewById(R.id.video_get_coin).isSelected());
        assertTrue(openChapterEnd().findViewById(R.id.get_coin).isSelected());
    }

    @Test
    public void luckyDrawCardPlaysVideoThenDrawsCoins() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        // the day's one draw, which the server counts: the card shows what is left
        assertEquals("今日剩余1次", drawsLeft(activity));
        ((View) withText(activity.getWindow().getDecorView(), "幸运抽奖").getParent()).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("获得\\d+金币"));
        assertEquals("今日剩余0次", drawsLeft(openChapterEnd()));
    }

    /** The lucky draw card's count of the day's draws left. */
    private static String drawsLeft(TextViewerActivity activity) {
        View card = (View) withText(activity.getWindow().getDecorView(), "幸运抽奖").getParent();
        return ((TextView) card.findViewById(R.id.title2)).getText().toString();
    }

    @Test
    public void turningPastTheLastPageOpensTheEndOfBookPage() throws Exception {
        TextViewerActivity activity = turnPastChapter("2", 0.9f, R.id.add_shelf);
        Intent[] end = new Intent[1];
        for (int i = 0; i < 4 && end[0] == null; i++) {
            tap(activity, 0.9f);
            for (int j = 0; j < 50 && (end[0] = shadowOf(activity).getNextStartedActivity()) == null; j++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(BookLastActivity.class.getName(), end[0].getComponent().getClassName());
        assertEquals("1001", end[0].getStringExtra("bookid"));
        assertFalse(end[0].getBooleanExtra("isOffline", true));
    }

    @Test
    public void redPacketTilesAreTakenOneAfterAnotherThroughTheirVideos() throws Exception {
        AccountTests.signIn(); // a new account, whose day's packets are all still to take
        TextViewerActivity activity = openChapterEnd();
        View card = (View) withText(activity.getWindow().getDecorView(), "章节红包").getParent();
        TextView left = card.findViewById(R.id.text2);
        assertEquals("今日剩余3个", left.getText().toString());
        ViewGroup tiles = card.findViewById(R.id.layout);
        assertEquals(3, tiles.getChildCount());
        int[] coins = {10, 20, 30};
        for (int i = 0; i < coins.length; i++) {
            View tile = tiles.getChildAt(i);
            assertEquals(String.valueOf(coins[i]), ((TextView) tile.findViewById(R.id.tv_num)).getText().toString());
            if (i + 1 < coins.length) {
                // only the day's next packet opens: a later one waits its turn
                tiles.getChildAt(i + 1).performClick();
                assertEquals(null, shadowOf(activity).getNextStartedActivity());
            }
            tile.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
            int before = gold();
            Activity video = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
            waitFor(video::isFinishing);
            // the card asks the server again shortly after the claim, then shows the packet's coins
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            String remaining = "今日剩余" + (coins.length - 1 - i) + "个";
            waitFor(() -> remaining.contentEquals(left.getText()));
            assertEquals(before + coins[i], gold());
            assertEquals("+" + coins[i] + "金币", ((TextView) shadowOf(RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow().getContentView()).getText().toString());
            // drawn taken, as the packets before it, and it opens nothing more
            assertEquals(activity.getColor(R.color.yellow_3), ((TextView) tile.findViewById(R.id.tv_num)).getCurrentTextColor());
            tile.performClick();
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void downloadCardOpensVideoThenKeepsTheBookAndIsDisabled() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View card = (View) withText(activity.getWindow().getDecorView(), "离线阅读").getParent();
        card.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("29", intent.getStringExtra("adSite"));
        Robolectric.buildActivity(RewardVideoActivity.class, intent).setup();
        waitFor(() -> !card.isEnabled());
        CatalogChapter last = BookCatalogStore.getChapter("1001", "2");
        waitFor(() -> ChapterStateHelper.isChapterAvailable("1001", last.getChapterId()));
    }

    @Test
    public void downloadCardIsDraggedUpAboveTheBannerAndTappedWhileATapBesideTheCardsTurnsThePage() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> activity.findViewById(R.id.bottom_looper) != null);
        View banner = (View) activity.findViewById(R.id.bottom_looper).getParent();
        View download = withText(decor, "下载本书");
        // the reader drags the cards up until the download card stands whole above the banner
        float x = decor.getWidth() / 2f, y = decor.getHeight();
        touch(decor, MotionEvent.ACTION_DOWN, x, y * 0.8f, 0);
        touch(decor, MotionEvent.ACTION_MOVE, x, y * 0.45f, 100);
        touch(decor, MotionEvent.ACTION_MOVE, x, y * 0.1f, 200);
        touch(decor, MotionEvent.ACTION_UP, x, y * 0.1f, 1000);
        int[] at = new int[2];
        download.getLocationInWindow(at);
        int[] bannerAt = new int[2];
        banner.getLocationInWindow(bannerAt);
        assertTrue(download.getHeight() > 0 && at[1] + download.getHeight() <= bannerAt[1]);
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + download.getWidth() / 2f, at[1] + download.getHeight() / 2f, 0);
        touch(decor, MotionEvent.ACTION_UP, at[0] + download.getWidth() / 2f, at[1] + download.getHeight() / 2f, 10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("29", intent.getStringExtra("adSite"));
        // a tap on the page's right where no card takes it turns to the next chapter, as before
        withText(decor, "阅读奖励").getLocationInWindow(at);
        touch(decor, MotionEvent.ACTION_DOWN, decor.getWidth() * 0.9f, at[1], 0);
        touch(decor, MotionEvent.ACTION_UP, decor.getWidth() * 0.9f, at[1], 10);
        waitFor(() -> !download.isShown());
    }

    @Test
    public void swipeLeftToRightBesideTheCardsTurnsBackToTheChaptersLastPage() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        withText(decor, "阅读奖励").getLocationInWindow(at);
        // lifted in the right third, where a tap turns forward
        touch(decor, MotionEvent.ACTION_DOWN, decor.getWidth() * 0.1f, at[1], 0);
        touch(decor, MotionEvent.ACTION_UP, decor.getWidth() * 0.9f, at[1], 100);
        waitFor(() -> !(activity.currentItem instanceof ChapterRecommendPage));
        assertEquals(1, activity.currentItem.getChapterIndex());
    }

    @Test
    public void swipeThatStartsOnACardTurnsThePageAndOpensNothingWhileATapThatWandersOpensIt() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View decor = activity.getWindow().getDecorView();
        View card = (View) withText(decor, activity.getString(R.string.chapter_end_holiday)).getParent();
        int[] at = new int[2];
        card.getLocationInWindow(at);
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f, w = card.getWidth() * 0.4f;
        // a tap whose finger wanders less than the touch slop still opens the card's video
        swipe(decor, x, y, x + 2, y + 1);
        assertEquals("40", shadowOf(activity).getNextStartedActivity().getStringExtra("adSite"));
        // a swipe from the card left to right turns back to the chapter's last page, right to left on again
        swipe(decor, x - w, y, x + w, y + 1);
        waitFor(() -> !(activity.currentItem instanceof ChapterRecommendPage));
        assertEquals(1, activity.currentItem.getChapterIndex());
        tap(activity, 0.9f);
        waitFor(() -> activity.currentItem instanceof ChapterRecommendPage);
        swipe(decor, x + w, y, x - w, y + 1);
        waitFor(() -> activity.currentItem.getChapterIndex() == 2);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** A finger put down at fromX,fromY, moved to toX,toY in two steps and lifted there. */
    private static void swipe(View decor, float fromX, float fromY, float toX, float toY) {
        touch(decor, MotionEvent.ACTION_DOWN, fromX, fromY, 0);
        touch(decor, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 50);
        touch(decor, MotionEvent.ACTION_MOVE, toX, toY, 100);
        touch(decor, MotionEvent.ACTION_UP, toX, toY, 150);
    }

    @Test
    public void verticalDragsThatScrollNothingTurnNoPageAndOpenNothingFromACardOrBesideThem() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View decor = activity.getWindow().getDecorView();
        View card = (View) withText(decor, activity.getString(R.string.chapter_end_holiday)).getParent();
        Object shown = activity.currentItem;
        int[] at = new int[2];
        // at the page's top a pull down, at its bottom a push up: from the card's middle, straight and drifting
        // sideways, and beside the cards in the page's right third
        for (int dy : new int[] {300, -300}) {
            cardsPage(activity).scrollTo(0, dy > 0 ? 0 : decor.getHeight());
            card.getLocationInWindow(at);
            float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f;
            swipe(decor, x, y, x, y + dy);
            swipe(decor, x, y, x + 100, y + dy);
            withText(decor, "阅读奖励").getLocationInWindow(at);
            swipe(decor, decor.getWidth() * 0.9f, at[1], decor.getWidth() * 0.9f, at[1] + dy);
        }
        AccountTests.settle();
        assertSame(shown, activity.currentItem);
        assertEquals(null, activity.mainMenu);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scrolledDownATapBesideTheMenuButtonOpensNoHiddenCardAndTurnsThePage() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        View decor = activity.getWindow().getDecorView();
        cardsPage(activity).scrollTo(0, decor.getHeight());
        // the ad-free reading card lies scrolled under the read-time bar, hidden by the page's top padding
        View menu = activity.findViewById(R.id.btn_menu);
        int[] at = new int[2];
        menu.getLocationInWindow(at);
        float x = (at[0] + menu.getWidth() + decor.getWidth()) / 2f, y = at[1] + menu.getHeight() / 2f;
        touch(decor, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(decor, MotionEvent.ACTION_UP, x, y, 10);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // taken as a tap beside the cards in the page's right third: on to the next chapter
        waitFor(() -> activity.currentItem.getChapterIndex() == 2);
    }

    /** The scrolled page that holds the chapter-end cards. */
    private static ScrollView cardsPage(TextViewerActivity activity) {
        View cards = (View) activity.findViewById(R.id.video_get_coin).getParent();
        while (!(cards.getParent() instanceof ScrollView)) {
            cards = (View) cards.getParent();
        }
        return (ScrollView) cards.getParent();
    }

    @Test
    public void cardsStandBetweenTheReadTimeBarAndTheBannerAtTheirTopAndBottomScroll() throws Exception {
        TextViewerActivity activity = openChapterEnd();
        waitFor(() -> activity.findViewById(R.id.bottom_looper) != null);
        ViewGroup cards = (ViewGroup) cardsPage(activity).getChildAt(0);
        int[] bar = new int[2];
        View barRow = activity.findViewById(R.id.read_top_real_container); // 听书 and the read-time coins
        barRow.getLocationOnScreen(bar);
        int[] first = new int[2];
        cards.getChildAt(0).getLocationOnScreen(first);
        assertTrue(first[1] >= bar[1] + barRow.getHeight());
        ((View) cards.getParent()).scrollTo(0, cards.getHeight());
        View last = cards.getChildAt(cards.getChildCount() - 1);
        int[] banner = new int[2];
        ((View) activity.findViewById(R.id.bottom_looper).getParent()).getLocationOnScreen(banner);
        last.getLocationOnScreen(first);
        assertTrue(first[1] + last.getHeight() <= banner[1]);
    }

    /** A touch on the reader's window at this point, this long after the touch began, and what it posts. */
    private static void touch(View decor, int action, float x, float y, long after) {
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + after, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lastChapterEndsOnTheRecommendedBooksThatGoOnTheShelf() throws Exception {
        TextViewerActivity activity = turnPastChapter("2", 0.9f, R.id.add_shelf);
        View decor = activity.getWindow().getDecorView();
        View salt = withText(decor, "Salt and Iron");
        // the row's readers as a whole number, and its status
        assertEquals("3100人在读 · 已完结", ((TextView) ((View) salt.getParent()).findViewById(R.id.book_type_status)).getText().toString());
        assertEquals(null, activity.findViewById(R.id.video_get_coin));
        View addShelf = activity.findViewById(R.id.add_shelf);
        String recommended = ((TextView) ((View) addShelf.getParent()).findViewById(R.id.book_name)).getText().toString();
        TextView status = ((View) addShelf.getParent()).findViewById(R.id.book_type_status);
        String readers = status.getText().toString();
        addShelf.performClick();
        assertEquals("已在书架", ((TextView) addShelf).getText().toString());
        // the shelved row still shows its readers and status
        assertEquals(readers, status.getText().toString());
        assertTrue(v7.BookRepository.getBooks().stream().anyMatch(b -> recommended.equals(b.bookName)));
    }

    @Test
    public void firstChapterOpensOnTheTitlePageWithTheAuthorsRedPacket() throws Exception {
        TextViewerActivity activity = turnPastChapter("0", 0.1f, R.id.book_cover);
        TextView name = activity.findViewById(R.id.book_name);
        waitFor(() -> "Mira Holt".contentEquals(((TextView) activity.findViewById(R.id.author_name)).getText()));
        assertEquals("The Lantern Keeper", name.getText().toString());
        View packet = activity.findViewById(R.id.red_packet_container);
        waitFor(packet::isShown);
        packet.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView get = activity.findViewById(R.id.get_packet);
        waitFor(() -> "已领取".contentEquals(get.getText()));
    }

    @Test
    public void readTimeBarFillsAndItsCoinsAreClaimedAfterTenMinutesFiveTimesADay() throws Exception {
        AccountTests.signIn(); // a new account, whose read-time steps are still to take
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", "0");
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        TextView coins = activity.findViewById(R.id.tv_block_ad);
        waitFor(() -> coins.isShown() && coins.getText().length() > 0);
        String step = coins.getText().toString();
        ProgressBar progress = activity.findViewById(R.id.read_time_progress);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor(() -> progress.getProgress() >= 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor(() -> !step.equals(coins.getText().toString()));
        assertEquals("阅读奖励+" + step, ShadowToast.getTextOfLatestToast());
        // the next four steps pay each ten minutes on; after the fifth the bar hides and nothing more is claimed
        View bar = activity.findViewById(R.id.ad_progress_container);
        for (int i = 0; i < 4; i++) {
            String next = coins.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
            waitFor(() -> !bar.isShown() || !next.equals(coins.getText().toString()));
            assertEquals("阅读奖励+" + next, ShadowToast.getTextOfLatestToast());
        }
        assertFalse(bar.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        AccountTests.settle();
        assertFalse(bar.isShown());
        assertEquals(5, ShadowLog.getLogsForTag("HttpHead").stream() // the app's request log
                .filter(line -> line.msg.endsWith("/coin/doubleReadTime")).count());
    }

    @Test
    public void taskTipOpensTheCouponCardThatReceivesAndUsesTheCoupon() throws Exception {
        Dialog card = openTaskCard("3天会员体验卡");
        card.findViewById(R.id.get_card).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        card.findViewById(R.id.use_card).performClick();
        waitFor(() -> !card.isShowing());
    }

    /** Turns a book's pages in the reader to the task's tip, which offers this coupon, and taps it: the coupon card. */
    public static Dialog openTaskCard(String coupon) throws Exception {
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1002").putExtra("chapterIndex", "0");
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.listenTask.isActive() && activity.currentItem != null);
        // the task may come after the first page: the one-page chapter's end counts no page, the next one does;
        // each turn is waited for, so no page of this reader counts once the next reader's tip counts start over
        for (int i = 0; i < 2; i++) {
            Object shown = activity.currentItem;
            activity.nextPage();
            waitFor(() -> activity.currentItem != shown);
        }
        View tips = activity.findViewById(R.id.top_task_tips);
        waitFor(tips::isShown);
        assertEquals("免费" + coupon + "待领取",
                ((TextView) activity.findViewById(R.id.top_tips_content)).getText().toString());
        tips.performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(coupon, ((TextView) card.findViewById(R.id.title)).getText().toString());
        return card;
    }

    private static TextViewerActivity openChapterEnd() throws Exception {
        return turnPastChapter("1", 0.9f, R.id.video_get_coin);
    }

    private static TextViewerActivity turnPastChapter(String chapterIndex, float tapShare, int shownId) throws Exception {
        AppServer.ensureRunning();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextViewerActivity.class)
                .putExtra("bookId", "1001").putExtra("chapterIndex", chapterIndex);
        TextViewerActivity activity = Robolectric.buildActivity(TextViewerActivity.class, intent).setup().get();
        waitFor(() -> activity.currentItem != null);
        tap(activity, tapShare);
        waitFor(() -> activity.findViewById(shownId) != null);
        return activity;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
