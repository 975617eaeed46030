package app.share;

import android.app.Activity;

/**
 * A request to a share platform about its third-party sign-in, from the screen that asks.
 */
public class ThirdPartyLoginRequest {

    final Activity activity;
    final String platformId;

    public ThirdPartyLoginRequest(Activity activity, String platformId) {
        this.activity = activity;
        this.platformId = platformId;
    }
}
