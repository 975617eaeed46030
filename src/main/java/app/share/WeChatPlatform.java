package app.share;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to a WeChat chat through the WeChat OpenSDK.
 */
public class WeChatPlatform extends SharePlatform {

    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public WeChatPlatform(Activity activity) {
        super(activity);
    }

    protected int getScene() {
        return SendMessageToWX.Req.WXSceneSession;
    }

    protected WXMediaMessage.IMediaObject buildMediaObject(ShareData info) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = info.getDescription();
        return page;
    }

    @Override
    public void share(ShareCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            callback.onError();
            return;
        }
        api.registerApp(APP_ID);
        // ShareContentBuilder leaves the page title in the summary field and the text in the title field.
        ShareData info = getShareInfo();
        WXMediaMessage message = new WXMediaMessage(buildMediaObject(info));
        message.title = info.getSummary();
        message.description = info.getTitle();
        if (info.getThumbnail() != null) {
            message.setThumbImage(info.getThumbnail());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = getScene();
        if (api.sendReq(req)) {
            callback.onSuccess();
        } else {
            callback.onError();
        }
    }
}
