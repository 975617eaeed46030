package download;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

import app.download.DeepLinkParser;
import listener.DownloadListener;

/**
 * What one APK download asks for: its URLs, the ad's report callbacks, and how it is shown
 * (confirm dialog, toast). Travels in an Intent as "extra_download_apk_param".
 */
public class DownloadApkParam implements Serializable {

    private final String url;
    private String downloadUrl;
    private String downloadId;
    private String fileName;
    private String packageName;
    private String showType;
    private String mode;
    private String from;
    private boolean showDialog;
    private boolean showToast = true;
    private boolean largeFile;
    private boolean autoDownload;
    private boolean needLogin;
    private boolean autoInstall;
    private boolean forceDownload;
    private boolean showNotification;
    private boolean needCallback;
    private ArrayList<String> completeCallbacks;
    private ArrayList<String> asyncDownload;
    private ArrayList<String> installCompletedUrl;
    private ArrayList<String> goToInstallPageUrl;
    private ArrayList<String> holdInstalledStateUrl;
    private final ArrayList<String> cancelCallbacks = new ArrayList<>();
    private transient DownloadListener listener;

    /**
     * @param url the ad's click URL (also the download URL until setDownloadUrl)
     * @param extension the ad's action, whose package name and report URLs the download carries; may be null
     */
    public DownloadApkParam(String url, Extension extension) {
        this.url = url;
        if (extension != null) {
            packageName = extension.getPackage_name();
            showType = extension.getType();
            completeCallbacks = extension.getAsync_downloadCompletedurl();
            asyncDownload = extension.getAsync_download();
            installCompletedUrl = extension.getInstallCompletedurl();
            goToInstallPageUrl = extension.getInstallStarturl();
            holdInstalledStateUrl = extension.getInstallCompletedOntimeurl();
        }
    }

    /** The URL the file is fetched from. */
    public String getUrl() {
        return TextUtils.isEmpty(downloadUrl) ? url : downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** The task id: the one set, else the one made from the package name and the URL. */
    public String getId() {
        return TextUtils.isEmpty(downloadId) ? DeepLinkParser.buildDownloadId(packageName, getUrl()) : downloadId;
    }

    public void setId(String id) {
        this.downloadId = id;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    /** The file name once known, else the URL it is taken from. */
    public String getNameSource() {
        return TextUtils.isEmpty(fileName) ? getUrl() : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShowType() {
        return showType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /** Mode "none" starts the download without the confirm dialog. */
    public boolean isSkipDialog() {
        return "none".equals(mode);
    }

    /** A confirm dialog comes first when one was asked for or the file is large, unless the mode skips it. */
    public boolean isNeedConfirm() {
        return (showDialog || largeFile) && !isSkipDialog();
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public void setLargeFile(boolean largeFile) {
        this.largeFile = largeFile;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setForceDownload(boolean forceDownload) {
        this.forceDownload = forceDownload;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setNeedCallback(boolean needCallback) {
        this.needCallback = needCallback;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getCompleteCallbacks() {
        return completeCallbacks;
    }

    public ArrayList<String> getAsyncDownload() {
        return asyncDownload;
    }

    public ArrayList<String> getInstallCompletedUrl() {
        return installCompletedUrl;
    }

    public ArrayList<String> getGoToInstallPageUrl() {
        return goToInstallPageUrl;
    }

    public ArrayList<String> getHoldInstalledStateUrl() {
        return holdInstalledStateUrl;
    }

    public ArrayList<String> getCancelCallbacks() {
        return cancelCallbacks;
    }

    @Override
    public String toString() {
        return "DownloadApkParam{id=" + getId() + ", url=" + getUrl() + ", package=" + packageName + "}";
    }
}
