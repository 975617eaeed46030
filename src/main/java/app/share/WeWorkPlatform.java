package app.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shares the link to WeCom (enterprise WeChat) as plain text, when WeCom is installed.
 */
public class WeWorkPlatform extends SharePlatform {

    private static final String PACKAGE = "com.tencent.wework";

    public WeWorkPlatform(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(PACKAGE).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getShareInfo().getSummary() + " " + getShareInfo().getDescription());
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "您还未安装企业微信客户端", Toast.LENGTH_SHORT).show();
            callback.onError();
            return;
        }
        activity.startActivity(send);
        callback.onSuccess();
    }
}
