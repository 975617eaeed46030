package app.ad;

import com.talnoria.netprotocol.AdConfigBean;

/**
 * What the page that asked for a video ad hears back: the reward was earned, the load failed, or the
 * ad site has no source.
 */
public interface AdCallback {
    void onReward(AdConfigBean.CommonAdSource adSource);

    void onFail();

    default void onNoSource() {
    }
}
