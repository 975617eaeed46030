package app.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.netprotocol.ShakeCoinResultBean;
import com.talnoria.netprotocol.TimeLimitRedPacketResultBean;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import api.BigLuckyDrawRequest;
import api.ChapterEndAuthorHongBaoRequest;
import api.VideoRewardRequest;
import api.VideoUnblockChapterRequest;
import g8.GetCoinEvent;
import g8.RemoveAdEvent;
import g8.VideoGetCoinEvent;
import g8.WelfareMoneyTaskEvent;
import net.ApiClient;
import od.AdUtils;
import toast.ToastUtil;

/**
 * The screen of the reward_video route: plays a video ad of the given ad site through
 * {@link VideoAdLoader} and, once its reward is earned, grants the coins (bonusLocal) by posting
 * {@link VideoGetCoinEvent}; it closes with the ad, or on back. The routes that share it (its data)
 * grant their own reward instead: remove_advert the ad-free time ({@link RemoveAdEvent}), get_coin
 * the coins ({@link GetCoinEvent}), shake_coin_router the lucky draw. For the ad sites the server
 * grants, reward_video and get_coin first claim the reward ({@link VideoRewardRequest}) and show
 * what the server granted instead of bonusLocal; a claim the server refuses or that fails ends as
 * a video not watched. A chapter-end red packet's video claims its packet and tells its tile.
 */
public class RewardVideoActivity extends Activity {
    /** The ad sites whose video the server grants: sign-in (13), the chapter end's read reward (37), the gift page (45). */
    private static final List<Integer> CLAIMED_SITES = Arrays.asList(13, 37, 45);
    /** The ad site of the chapter end's day's red packets (ChapterEndRedPacketTask). */
    private static final int CHAPTER_END_RED_PACKET_SITE = 31;
    private int adSite;
    private String bonus;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adSite = parseInt(getIntent().getStringExtra("adSite"));
        bonus = getIntent().getStringExtra("bonusLocal");
        String scheme = getIntent().getDataString();
        VideoAdLoader.load(this, scheme, adSite, new AdCallback() {
            @Override
            public void onReward(AdConfigBean.CommonAdSource adSource) {
                finishWith(true);
            }

            @Override
            public void onFail() {
                // One source failed; the waterfall goes on with the next (back leaves the screen).
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWith(false);
    }

    private void finishWith(boolean success) {
        if (done) {
            return;
        }
        done = true;
        String route = getIntent().getData() == null ? "" : getIntent().getData().getLastPathSegment();
        if (success && adSite == CHAPTER_END_RED_PACKET_SITE) {
            claimRedPacket();
        } else if (success && CLAIMED_SITES.contains(adSite) && (route.equals("reward_video") || route.equals("get_coin"))) {
            claim(route);
        } else {
            grant(route, success, bonus);
        }
    }

    /** Claims the watched video's reward at the server, then grants what it answered; a refused or failed claim grants nothing. */
    private void claim(String route) {
        new VideoRewardRequest(route, getIntent().getExtras()).setCallback(new ApiClient.RequestCallback<TimeLimitRedPacketResultBean>() {
            @Override
            public void onSuccess(CommonResponse<TimeLimitRedPacketResultBean> response) {
                if (response.getCode() != 100 || response.getData() == null) {
                    ToastUtil.show(response.getMsg());
                }
                grant(route, response.getCode() == 100, response.getData() == null ? null : String.valueOf(response.getData().getCoin()));
            }

            @Override
            public void onError(Throwable throwable) {
                grant(route, false, null);
            }
        }).dispatch();
    }

    /**
     * Claims the chapter-end red packet that the link's once code names, then tells its tile
     * (position), which shows the coins; a refused claim is shown, then the screen closes.
     */
    private void claimRedPacket() {
        Bundle extras = getIntent().getExtras();
        new ChapterEndAuthorHongBaoRequest(extras.getString("bookId"), extras.getString("videoOnceCode"), adSite)
                .setCallback(new ApiClient.RequestCallback<TimeLimitRedPacketResultBean>() {
            @Override
            public void onSuccess(CommonResponse<TimeLimitRedPacketResultBean> response) {
                if (response.getCode() == 100 && response.getData() != null) {
                    EventBus.getDefault().post(new WelfareMoneyTaskEvent(parseInt(extras.getString("position"))));
                } else {
                    ToastUtil.show(response.getMsg());
                }
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                finish();
            }
        }).dispatch();
    }

    /** Shows the coins granted and tells the caller how the video ended, then closes. */
    private void grant(String route, boolean success, String coins) {
        switch (route) {
            case "remove_advert":
                if (success && adSite == 28) {
                    // the ad-free card's minutes without ads
                    AdUtils.grantAdFree(parseInt(bonus));
                }
                if (success) {
                    EventBus.getDefault().post(new RemoveAdEvent());
                }
                break;
            case "shake_coin_router":
                if (success) {
                    draw();
                }
                break;
            case "get_coin":
                showCoins(success, coins);
                EventBus.getDefault().post(new GetCoinEvent(success));
                break;
            default:
                // bonusLocal of the video_unblock_chapter route counts the chapters it unblocks, not coins
                showCoins(success && !route.equals("video_unblock_chapter"), coins);
                EventBus.getDefault().post(new VideoGetCoinEvent(success, adSite, coins));
                if (getIntent().hasExtra("chapterIndex") && getIntent().hasExtra("id")) {
                    // the video_unblock_chapter route: the chapter is unblocked for its opener (id)
                    VideoUnblockChapterRequest.unblock(success, getIntent().getStringExtra("bookId"),
                            getIntent().getStringExtra("chapterIndex"), getIntent().getStringExtra("id"));
                }
        }
        finish();
    }

    private void showCoins(boolean success, String coins) {
        if (success && !TextUtils.isEmpty(coins)) {
            ToastUtil.show(getString(com.talnoria.interestingnovel.lite.R.string.ads_reward_video_coins, coins));
        }
    }

    /** The lucky draw of the shake_coin_router route, once its video was watched. */
    private void draw() {
        new BigLuckyDrawRequest().setCallback(new ApiClient.RequestCallback<ShakeCoinResultBean>() {
            @Override
            public void onSuccess(CommonResponse<ShakeCoinResultBean> response) {
                if (response.getData() != null) {
                    showCoins(true, String.valueOf(response.getData().getCoin()));
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }
        }).dispatch();
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
