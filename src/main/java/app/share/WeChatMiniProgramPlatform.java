package app.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import app.AppConfig;

/**
 * Shares the page as the app's WeChat mini program card; the link is the fallback page.
 */
public class WeChatMiniProgramPlatform extends WeChatPlatform {

    public WeChatMiniProgramPlatform(Activity activity) {
        super(activity);
    }

    @Override
    protected WXMediaMessage.IMediaObject buildMediaObject(ShareData info) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = info.getDescription();
        program.userName = AppConfig.wxMiniProgramUserName;
        return program;
    }
}
