package app.ad;

import android.content.Context;

import com.talnoria.netprotocol.AdConfigBean;

/** Source of a network whose SDK is not in this app: it loads and shows nothing, like {@link PlaceholderExpressAd}. */
public class SimengRewardedAd extends PlaceholderExpressAd {
    public SimengRewardedAd(Context context, AdConfigBean.CommonAdSource adConfig, int position, AdListener listener, AdCallback callback) {
        super(context, adConfig, position, listener, callback);
    }
}
