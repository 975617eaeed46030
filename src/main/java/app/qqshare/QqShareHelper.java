/*
 * Wraps the Tencent QQ SDK to share a link card to QQ or QZone and passes the SDK's outcome on to
 * a shared callback. Each share method first checks that the QQ app is installed and that the SDK
 * supports the target; if either check fails it shows a toast and stops. Otherwise it records a
 * share type and hands off to TencentEntryActivity. The public listener reads that same shareType
 * field later, so the value reported is whichever share method ran last.
 */
package app.qqshare;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.share.tencent.TencentEntryActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import callback.PlayCallbackManager;

public class QqShareHelper {
    private Tencent tencent;
    private int shareType;

    /**
     * Any exception from createInstance is printed and swallowed, which leaves tencent null, so
     * getTencent can return null.
     */
    public QqShareHelper() {
        try {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", ActivityTracker.getContext(),
                    ActivityTracker.getContext().getApplicationInfo().packageName + ".fileprovider");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Tencent getTencent() {
        return tencent;
    }


    /**
     * getPackageInfo throws when the package is absent; any exception, not only that one, yields
     * false.
     */
    public boolean isQqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void shareToQq(Activity context, String title, String summary, String imgUrl, String mUrl) {
        if (!isQqInstalled(context)) {
            Toast.makeText(context, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Tencent.isSupportShareToQQ(context)) {
            Toast.makeText(context, "不支持分享到QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the hand-off so the listener's callbacks report 3 for a QQ share.
        shareType = 3;
        TencentEntryActivity.shareToQQ(context, title, summary, imgUrl, mUrl);
    }



    public void shareToQZone(Activity context, String title, String summary, String imgUrl, String mUrl) {
        if (!isQqInstalled(context)) {
            Toast.makeText(context, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Tencent.isSupportPushToQZone(context)) {
            Toast.makeText(context, "不支持分享到QQ空间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Overwrites the previous value, so the listener reports 4 for a QZone share.
        shareType = 4;
        TencentEntryActivity.shareToQZone(context, title, summary, imgUrl, mUrl);
    }


    // Result codes: 1001 complete, 1002 cancel, 1003 error
    public IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            LogUtil.e("tencentListener  onComplete");
            // Each callback checks shareListener for null; when none is registered the result is
            // only logged.
            if (PlayCallbackManager.getInstance().shareListener != null){
                PlayCallbackManager.getInstance().shareListener.onShareResult(shareType, 1001);
            }
        }
        @Override
        public void onError(UiError uiError) {
            LogUtil.e("tencentListener  onError");
            if (PlayCallbackManager.getInstance().shareListener != null){
                PlayCallbackManager.getInstance().shareListener.onShareResult(shareType, 1003);
            }
        }
        @Override
        public void onCancel() {
            LogUtil.e("tencentListener  onCancel");
            if (PlayCallbackManager.getInstance().shareListener != null){
                PlayCallbackManager.getInstance().shareListener.onShareResult(shareType, 1002);
            }
        }

        // onWarning only logs and sends no result to shareListener.
        @Override
        public void onWarning(int i) {
            LogUtil.e("tencentListener  onWarning");
        }
    };
}
