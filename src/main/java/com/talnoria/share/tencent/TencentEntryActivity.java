package com.talnoria.share.tencent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import app.qqshare.QqShareHelper;

/**
 * Hands a share to QQ or QZone through the QQ SDK; the result goes to the listener of the one share
 * helper, which tags it with the share last started.
 */
public class TencentEntryActivity extends Activity {

    private static final String EXTRA_QZONE = "qzone";
    private static QqShareHelper shareHelper;

    public static synchronized QqShareHelper getShareHelper() {
        if (shareHelper == null) {
            shareHelper = new QqShareHelper();
        }
        return shareHelper;
    }

    public static void shareToQQ(Activity context, String title, String summary, String imgUrl, String url) {
        start(context, false, title, summary, imgUrl, url);
    }

    public static void shareToQZone(Activity context, String title, String summary, String imgUrl, String url) {
        start(context, true, title, summary, imgUrl, url);
    }

    private static void start(Activity context, boolean qzone, String title, String summary, String imgUrl, String url) {
        Intent intent = new Intent(context, TencentEntryActivity.class)
                .putExtra(EXTRA_QZONE, qzone)
                .putExtra("title", title)
                .putExtra("summary", summary)
                .putExtra("imageUrl", imgUrl)
                .putExtra("targetUrl", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QqShareHelper shareHelper = getShareHelper();
        Tencent tencent = shareHelper.getTencent();
        Bundle params = getIntent().getExtras();
        if (tencent != null && params != null) {
            if (params.getBoolean(EXTRA_QZONE)) {
                tencent.shareToQzone(this, params, shareHelper.listener);
            } else {
                tencent.shareToQQ(this, params, shareHelper.listener);
            }
        }
        finish();
    }
}
