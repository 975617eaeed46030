package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.talnoria.share.tencent.TencentEntryActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.util.ClipboardUtils;
import com.tortemex.news2.util.StatConstants;

import java.util.ArrayList;

import share.ShareContent;

/**
 * The share panel's base: keeps what a page shares, shows the panel that the subclass builds and
 * sends the chosen item on, to a share platform, QQ, SMS or the clipboard.
 */
public abstract class ShareDialogBase implements ShareDialogListener, ShareCallback {

    /** Panel item numbers that ShareDialog reports through onShare. */
    static final String[] PLATFORMS = {"sina", "wxchat", "wxcircle", "tenqz", "tenqq", null, null, null, "wxprogram", "wework"};

    public static boolean weixinIconEnabled;
    public static boolean pengyouIconEnabled;
    public static boolean weixinProgramIconEnabled;
    public static boolean weiboIconEnabled;
    public static boolean qqIconEnabled;
    public static boolean qzoneIconEnabled;
    public static boolean weworkIconEnabled;

    /** Badge pictures (links) shown on the items whose flag above is on. */
    protected String weixinIcon;
    protected String weixinNightIcon;
    protected String pengyouIcon;
    protected String pengyouNightIcon;
    protected String weixinProgramIcon;
    protected String weixinProgramNightIcon;
    protected String weiboIcon;
    protected String weiboNightIcon;
    protected String qqIcon;
    protected String qqNightIcon;
    protected String qzoneIcon;
    protected String qzoneNightIcon;
    protected String weworkIcon;
    protected String weworkNightIcon;

    private final Context context;
    private final String url;
    private final String title;
    private final String content;
    private final ArrayList<String> imageUrls;
    private final ShareConfig.ShareConfigListener shareCallback;
    private final String type;
    private String wordCode;
    private Activity activity;

    /**
     * @param url        the shared link
     * @param title      the page title
     * @param content    the text shown under the title
     * @param documentId the shared document, for the statistics
     */
    protected ShareDialogBase(Context context, ShareContent shareContent, String url, String title, String content,
                              ArrayList<String> imageUrls, String documentId, String pageId,
                              ShareConfig.ShareConfigListener shareCallback, StatConstants.PageTag tag, Channel channel,
                              String recomToken, String simId, ShareInfo shareInfo, boolean customizedAd, String type,
                              ShareMetaProvider metaProvider) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.content = content;
        this.imageUrls = imageUrls;
        this.shareCallback = shareCallback;
        this.type = type;
    }

    public abstract Dialog createDialog(Context context, DialogInterface.OnCancelListener onCancelListener,
                                        ShareDialogListener shareDialogListener);

    /** Builds the panel over the activity and shows it. */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        createDialog(activity, null, this).show();
    }

    public void setWordCode(String wordCode) {
        this.wordCode = wordCode;
    }

    @Override
    public void onShare(int which) {
        switch (which) {
            case 5:
                Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                        .putExtra("sms_body", title + " " + url);
                activity.startActivity(sms);
                break;
            case 7:
                copy(new ShareContentBuilder().appendTrackingParams(url));
                break;
            case 10:
                copy(wordCode);
                break;
            default:
                if (which >= 0 && which < PLATFORMS.length && PLATFORMS[which] != null) {
                    shareTo(PLATFORMS[which]);
                }
        }
    }

    private void copy(String text) {
        if (!TextUtils.isEmpty(text) && ClipboardUtils.copyToClipboard(text)) {
            Toast.makeText(context, R.string.hint_copy_success, Toast.LENGTH_SHORT).show();
        }
    }

    private void shareTo(String platformId) {
        ShareData info = new ShareData();
        info.type = type;
        info.setDescription(url);
        info.setSummary(title);
        info.setTitle(content);
        info.setImageUrls(imageUrls == null ? null : new ArrayList<>(imageUrls));
        info.setShareCallback(shareCallback);
        new ShareContentBuilder().prepareShareData(platformId, info);
        if ("tenqq".equals(platformId)) {
            TencentEntryActivity.getShareHelper().shareToQq(activity, info.getSummary(), info.getTitle(), info.getLink(), info.getDescription());
        } else if ("tenqz".equals(platformId)) {
            TencentEntryActivity.getShareHelper().shareToQZone(activity, info.getSummary(), info.getTitle(), info.getLink(), info.getDescription());
        } else {
            ShareManager manager = ShareManager.getInstance();
            manager.selectPlatform(platformId, activity);
            manager.share(info, this);
        }
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
    }
}
