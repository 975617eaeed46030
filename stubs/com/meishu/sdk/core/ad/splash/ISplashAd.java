/* Stand-in for the Meishu ad SDK: a loaded splash ad. */
package com.meishu.sdk.core.ad.splash;

import android.view.ViewGroup;

public interface ISplashAd {
    void showAd(ViewGroup container);
}
