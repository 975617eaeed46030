package app.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Shares a web page to WeChat moments.
 */
public class ExpressAdWrapper extends WeChatPlatform {

    public ExpressAdWrapper(Activity activity) {
        super(activity);
    }

    @Override
    protected int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }
}
