package ads.loader;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** The ad SDK the providers load from (the GroMore mediation). */
public class AdSdkFactory {
    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
