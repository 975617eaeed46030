package app.ad;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnoria.netprotocol.AdConfigBean;

import org.greenrobot.eventbus.EventBus;

import api.VideoUnblockChapterRequest;
import g8.VideoGetCoinEvent;
import toast.ToastUtil;

/**
 * The screen of the reward_video route: plays a video ad of the given ad site through
 * {@link VideoAdLoader} and, once its reward is earned, grants the coins (bonusLocal) by posting
 * {@link VideoGetCoinEvent}; it closes with the ad, or on back.
 */
public class RewardVideoActivity extends Activity {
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
        if (success && !TextUtils.isEmpty(bonus)) {
            ToastUtil.show(getString(com.talnoria.interestingnovel.lite.R.string.ads_reward_video_coins, bonus));
        }
        EventBus.getDefault().post(new VideoGetCoinEvent(success, adSite, bonus));
        if (getIntent().hasExtra("chapterIndex") && getIntent().hasExtra("id")) {
            // the video_unblock_chapter route: the chapter is unblocked for its opener (id)
            VideoUnblockChapterRequest.unblock(success, getIntent().getStringExtra("bookId"),
                    getIntent().getStringExtra("chapterIndex"), getIntent().getStringExtra("id"));
        }
        finish();
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
