/*
 * Holds the app's server-delivered configuration as one Serializable object, mostly as raw
 * strings, and turns those strings into usable values only when a getter is called. Numeric
 * getters parse the text, scale seconds or minutes to milliseconds, and fall back to fixed
 * defaults when the text is null, empty or not a number; boolean getters treat only the exact
 * string "1" as on. Nested bean classes group related sub-settings such as the header icon,
 * privacy dialog, share icons and pop-up window. The one getter that changes state is
 * doubleClickInte, which writes its clamped value back into backUpDownDblclickInte.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.NumberParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationInfo implements Serializable {

    /**
     * Pins the serialized form's version; changing it makes instances serialized with the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7713842086164865701L;
    /**
     * The odd casing of this name is repeated in its getter and setter, so any rename has to cover
     * all three together.
     */
    private List<String> adJumpBlackLIst;
    private List<String> adJumpWhiteList;
    private String androidCertificateUrl;
    private String apkDownloadDialog;
    private String apkInstallStateReport; //apk安装状态上报
    private String appMarket;
    private String applistDownUrl;   //app列表下载地址
    /**
     * Number of seconds as text; getAutoPlayLength converts it to milliseconds and uses 3 seconds
     * when it does not parse.
     */
    private String autoPlayLength;
    private String autoPlayNetwork;
    private String autoPlayNoDisplayCount;
    private String autoPlayRepeatCount;
    private String autoPlaySwitch;
    private String autoPlaySwitchVersion;
    /**
     * Number of minutes as text, optionally padded with spaces; getNewsForceRefreshTimeMillis
     * turns it into milliseconds, or 0 when absent or invalid.
     */
    private String backPullCycle;
    private String backUpDown;//新的上下拉返回功能开关
    private List<String> backUpDownChannel;
    /**
     * Milliseconds as text; doubleClickInte overwrites this field with the clamped value, so it
     * can differ from what was originally set.
     */
    private String backUpDownDblclickInte;
    private BackReason backreason;
    /**
     * Seconds as text; getBrowseTimeOpenHotComment returns it in milliseconds, or -1 when absent
     * or invalid.
     */
    private String browseTimeOpenHotComment;
    private String closeCountNotHotComment;
    private CommentBean comment;
    private String commentCurrent;
    private String commentEntrance;
    private String commentPrompt;
    private String commentVoice;
    private String continuePlayTime;
    private String controlPlaySec;
    private String controlVoiceSec;
    private String downloadManagerEnable;
    private String downsyRetainOldNew;
    private String goldTaskUrl;
    private String happyplayImgUrl;
    private String headFontColor;
    /**
     * Public, unlike the other fields, so it can be assigned directly as well as through
     * setHeadLeft.
     */
    public HeaderLeftIcon headLeft;
    private String headLogo;
    private String headLogoUrl;
    private String headLogoWithoutFont;
    /**
     * Seconds as text; getHeadlineSearchTime scales it to milliseconds with 3 as the fallback.
     */
    private String headlineSearchTime;
    private String honorPushSdk;
    /**
     * Stored and returned as a long with no unit conversion, unlike the string-based interval
     * fields.
     */
    private long ifeng24hInterval;
    private String ifengNewsRedidentPush;//推送常驻开关
    private long ifenghotInterval;
    private String insetFeedbackVideo;
    private String isLockScreen;
    private String isMute;
    private String isOneClickLogin;
    private String isReportErrLog;
    private String isShowCalendar;
    private String isShowCustomMute;
    private String isShuMeiOpen;
    private String listAdvertInteNewsNum; // 信息流内嵌广告条数
    private String listPreload;
    private String lockScreenStatus; //锁屏状态
    private String logoUrl;
    private String minCommentsNum;
    private String needExtend;
    private NegativeOne negativeOne;//负一屏
    private String openPushGifGuideUrl; // 开启推送GIF图
    /**
     * Seconds as text; getPreloadCacheLength returns milliseconds and falls back to two minutes.
     */
    private String preloadCacheLength;
    private String preloadSwitch;
    private PrivacyBean privacyAgreement;
    private String pushBackUpDown;
    /**
     * Read only as a boolean through getSetVideoAutoPlay, which is true only for the exact string
     * "1".
     */
    @Deprecated
    private String setVideoAutoPlay; // 视频页自动播放开关
    private String settingRemind;
    private Shared shared;
    private String shortVideoPlayMode;
    private String showEditorClickScreen;
    private String testVideoUrl;
    /**
     * Minutes as text, handled exactly like backPullCycle by getRecommendNewsExpiredTimeMillis.
     */
    private String upDownInvalidTime;
    private WinInfo win;
    @Deprecated
    private String videoPageNextTimer;
    private String videoPlayerType; // 播放器选项
    private Extension vipLink;

    /**
     * 是否打开延迟焦点播开关
     */
    private String isDelayEndOppened = null;
    /**
     * 延迟焦点播延时结束时间
     */
    private String delayEndTime = null;
    /**
     * SeekBar引导标签消失的时间
     */
    private int seekBarTime = -1;
    /**
     * 屏幕广告间隔时间
     */
    private int screenAdIntervalTime = -1;
    /**
     * Starts as "1" rather than null, so an unset value reads as "1" and only an explicit
     * setVideoErrorReplaceIP(null) makes the getter return "".
     */
    private String videoErrorReplaceIP = "1";
    /**
     * Starts as "1"; unlike videoErrorReplaceIP, its getter returns null as it is if null was set.
     */
    private String taobaoParamReportOpen = "1";

    /**
     * Returns the double-click interval in milliseconds, clamped to 3000..10000, and writes the
     * clamped text back into the field so later reads see it directly. Example: "1500" sets the
     * field to "3000" and returns 3000; "20000" sets "10000" and returns 10000; "5000" is left as
     * it is. Null or empty skips parsing and gives 3000, and non-numeric text makes
     * Integer.valueOf throw, which is caught and also gives 3000 while the field keeps its bad
     * text.
     */
    public int doubleClickInte() {
        int result = 3000; //3秒
        if (!TextUtils.isEmpty(backUpDownDblclickInte)) {
            try {
                // The first two parses only pick the bound; the value returned is parsed again
                // from the possibly rewritten field.
                if (Integer.valueOf(backUpDownDblclickInte) < 3000) {
                    backUpDownDblclickInte = "3000";
                } else if (Integer.valueOf(backUpDownDblclickInte) > 10000) {
                    backUpDownDblclickInte = "10000";
                }
                result = Integer.valueOf(backUpDownDblclickInte);
            } catch (Exception e) {
                result = 3000;
                e.printStackTrace();
            }
        }

        return result;
    }

    public List<String> getAdJumpBlackLIst() {
        return adJumpBlackLIst;
    }

    public List<String> getAdJumpWhiteList() {
        return adJumpWhiteList;
    }

    public String getAndroidCertificateUrl() {
        return androidCertificateUrl;
    }

    public String getApkDownloadDialog() {
        return apkDownloadDialog;
    }

    public String getApkInstallStateReport() {
        return apkInstallStateReport;
    }

    public String getAppMarket(){
        return appMarket;
    }

    public String getApplistDownUrl() {
        return applistDownUrl;
    }

    /**
     * Converts seconds to milliseconds, e.g. "5" gives 5000, and null or non-numeric text keeps 3
     * and gives 3000 after logging the stack trace. The multiplication is done in int before
     * widening to long, so it stays exact only for values up to 2147483 seconds; negative values
     * pass through unchecked.
     */
    public long getAutoPlayLength() {
        int length = 3;
        try {
            length = Integer.parseInt(autoPlayLength);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return length * 1000;
    }

    /**
     * Null or empty both fall back to "all"; any other text is returned unvalidated.
     */
    public String getAutoPlayNetwork() {
        if (!TextUtils.isEmpty(autoPlayNetwork)) {
            return autoPlayNetwork;
        }
        return "all";
    }

    /**
     * Returns the parsed count with no range check, so "0" or "-1" come back as they are; null or
     * invalid text logs a stack trace and gives 3.
     */
    public int getAutoPlayNoDisplayCount() {
        try {
            return Integer.parseInt(autoPlayNoDisplayCount);
        } catch (Exception e) {
            e.printStackTrace();
            return 3;
        }
    }

    /**
     * Same parsing as getAutoPlayNoDisplayCount: the raw count when numeric, otherwise 3.
     */
    public int getAutoPlayRepeatCount() {
        try {
            return Integer.parseInt(autoPlayRepeatCount);
        } catch (Exception e) {
            e.printStackTrace();
            return 3;
        }
    }

    /**
     * An empty or null switch reads as "1", so auto-play is reported on unless the config says
     * otherwise.
     */
    public String getAutoPlaySwitch() {
        if (!TextUtils.isEmpty(autoPlaySwitch)) {
            return autoPlaySwitch;
        }
        return "1";
    }

    public String getAutoPlaySwitchVersion() {
        return autoPlaySwitchVersion;
    }

    public List<String> getBackUpDownChannel() {
        return backUpDownChannel;
    }

    public BackReason getBackreason() {
        return backreason;
    }

    /**
     * Returns milliseconds, e.g. "30" gives 30000; -1 signals that no usable value exists and is
     * not scaled. The empty check keeps null from reaching parseInt, so only non-numeric text
     * prints a stack trace.
     */
    public int getBrowseTimeOpenHotComment() {
        if (!TextUtils.isEmpty(browseTimeOpenHotComment)) {
            try {
                return Integer.parseInt(browseTimeOpenHotComment) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns the raw count, with -1 meaning absent or non-numeric; a configured "0" comes back as
     * 0, distinct from the -1 sentinel.
     */
    public int getCloseCountNotHotComment() {
        if (!TextUtils.isEmpty(closeCountNotHotComment)) {
            try {
                return Integer.parseInt(closeCountNotHotComment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    public CommentBean getComment() {
        return comment;
    }

    public String getCommentCurrent() {
        return commentCurrent;
    }

    public String getCommentEntrance() {
        return commentEntrance;
    }

    public String getCommentPrompt() {
        return commentPrompt;
    }

    public String getCommentVoice() {
        // Maps null to "" so callers can compare without a null check; isOpenOrCloseCommentVoice
        // reads the same field as a boolean.
        return commentVoice == null ? "" : commentVoice;
    }

    public String getContinuePlayTime() {
        return continuePlayTime;
    }

    public String getControlPlaySec() {
        return controlPlaySec;
    }

    public String getControlVoiceSec() {
        return controlVoiceSec;
    }

    public String getDelayEndTime() {
        return delayEndTime;
    }

    public String getDownloadManagerEnable() {
        return downloadManagerEnable;
    }

    public String getDownsyRetainOldNew() {
        return downsyRetainOldNew;
    }

    public String getGoldTaskUrl() {
        return goldTaskUrl;
    }

    public String getHappyplayImgUrl() {
        return happyplayImgUrl;
    }

    public String getHeadFontColor() {
        return headFontColor;
    }

    public HeaderLeftIcon getHeadLeft() {
        return headLeft;
    }

    public String getHeadLogo() {
        return headLogo;
    }

    public String getHeadLogoUrl() {
        return headLogoUrl;
    }

    public String getHeadLogoWithoutFont() {
        return headLogoWithoutFont;
    }

    /**
     * Passes 3 as the fallback to NumberParser, then scales by 1000, so the default is 3000
     * milliseconds; the product is an int widened to long.
     */
    public long getHeadlineSearchTime() {
        return NumberParser.parseIntOrDefault(headlineSearchTime, 3) * 1000;
    }

    public String getHonorPushSdk() {
        return honorPushSdk;
    }

    public long getIfeng24hInterval() {
        return ifeng24hInterval;
    }

    public String getIfengNewsRedidentPush() {
        return ifengNewsRedidentPush;
    }

    public long getIfenghotInterval() {
        return ifenghotInterval;
    }

    /**
     * 获取isLockScreen
     */
    public String getIsLockScreen() {
        return isLockScreen;
    }

    public String getIsMute() {
        // Null becomes ""; any other value, including an empty string, is returned as it is.
        return isMute == null ? "" : isMute;
    }

    public String getIsShowCalendar() {
        return isShowCalendar;
    }

    public String getIsShowCustomMute() {
        return isShowCustomMute == null ? "" : isShowCustomMute;
    }

    /**
     * Returns 0 when the text is empty or non-numeric, which callers cannot tell apart from a
     * configured "0".
     */
    public int getListAdvertInteNewsNum() {
        try {
            if (!TextUtils.isEmpty(listAdvertInteNewsNum)) {
                return Integer.parseInt(listAdvertInteNewsNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getListPreload() {
        return listPreload;
    }

    /**
     * 获取lockScreenStatus
     */
    public String getLockScreenStatus() {
        return lockScreenStatus;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Falls back to 9 both when the text is empty and when it does not parse; Integer.valueOf's
     * result is unboxed to int.
     */
    public int getMinCommentsNum() {
        if (!TextUtils.isEmpty(minCommentsNum)) {
            try {
                return Integer.valueOf(minCommentsNum);
            } catch (Exception e) {
                e.printStackTrace();
                return 9;
            }
        }
        return 9;
    }

    public String getNeedExtend() {
        return needExtend;
    }

    public NegativeOne getNegativeOne() {
        return negativeOne;
    }

    /**
     * True only for the exact text "1"; "01", " 1" or null all read as off because
     * TextUtils.equals compares strings as they are.
     */
    public boolean getNewIsReportErrLogOpen() {
        return TextUtils.equals(isReportErrLog, "1");
    }

    /**
     * Trims before parsing so " 5 " works, then converts minutes to milliseconds: "5" gives 5 * 60
     * * 1000 = 300000. Whitespace-only text passes the empty check, trims to "", fails to parse
     * and returns 0, with no stack trace printed here. The arithmetic is done in long, so large
     * minute counts do not wrap as int would.
     */
    public long getNewsForceRefreshTimeMillis() {
        if (!TextUtils.isEmpty(backPullCycle)) {
            long value = 0;
            try {
                value = Long.valueOf(backPullCycle.trim());
            } catch (Exception e) {
                return 0;
            }

            return value * 60 * 1000;
        }
        return 0;
    }

    public String getOpenPushGifGuideUrl() {
        return openPushGifGuideUrl;
    }

    /**
     * Defaults to 120000 ms (two minutes). The parsed seconds are stored before scaling, so a
     * parse failure skips both steps and keeps the default; "90" gives 90000. Failures are
     * swallowed without logging.
     */
    public long getPreloadCacheLength() {
        long length = 60 * 2 * 1000;
        try {
            length = Long.parseLong(preloadCacheLength);
            length = length * 1000;
        } catch (Exception e) {
        }

        return length;
    }

    public String getPreloadSwitch() {
        return preloadSwitch;
    }

    public PrivacyBean getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getPushBackUpDown() {
        return pushBackUpDown;
    }

    /**
     * Same trim, minutes-to-milliseconds conversion and 0 fallback as
     * getNewsForceRefreshTimeMillis, applied to upDownInvalidTime: "10" gives 600000.
     */
    public long getRecommendNewsExpiredTimeMillis() {
        if (!TextUtils.isEmpty(upDownInvalidTime)) {
            long value = 0;
            try {
                value = Long.valueOf(upDownInvalidTime.trim());
            } catch (Exception e) {
                return 0;
            }

            return value * 60 * 1000;
        }
        return 0;
    }

    /**
     * Returns -1 until setScreenAdIntervalTime stores another value; no unit conversion happens
     * here.
     */
    public int getScreenAdIntervalTime() {
        return screenAdIntervalTime;
    }

    /**
     * Returns -1 until setSeekBarTime stores another value.
     */
    public int getSeekBarTime() {
        return seekBarTime;
    }

    /**
     * 获取是否打开视频自动播放
     */
    @Deprecated
    public boolean getSetVideoAutoPlay() {
        // Writing "1".equals on the literal keeps a null field from throwing and reads it as
        // false.
        return "1".equals(setVideoAutoPlay);
    }

    public String getSettingRemind() {
        // Null becomes "" so callers get a non-null string.
        return settingRemind == null ? "" : settingRemind;
    }

    public Shared getShared() {
        return shared;
    }

    public String getShortVideoPlayMode() {
        return shortVideoPlayMode;
    }

    /**
     * Parsed with no range check; null or non-numeric text logs a stack trace and keeps 3.
     */
    public int getShowEditorClickScreen() {
        int startClick = 3;

        try {
            startClick = Integer.parseInt(showEditorClickScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startClick;
    }

    public String getTaobaoParamReportOpen() {
        return taobaoParamReportOpen;
    }

    public String getTestVideoUrl() {
        return testVideoUrl;
    }

    public String getVideoErrorReplaceIP() {
        // Returns "" only after null was explicitly set, since the field starts as "1".
        return videoErrorReplaceIP == null ? "" : videoErrorReplaceIP;
    }

    /**
     * 得到视频页推荐视频节点播的时间
     */
    @Deprecated
    public String getVideoPageNextTimer() {
        return videoPageNextTimer;
    }

    /**
     * 获取播放器选项
     */
    public String getVideoPlayerType() {
        return videoPlayerType;
    }

    public Extension getVipLink() {
        return vipLink;
    }

    public WinInfo getWin() {
        return win;
    }

    /**
     * 是否打开焦点播延时结束的开关
     * @return: boolean true 打开 false 关闭
     */
    public boolean isDelayEndOppened() {
        // The field starts as null and has no setter in this class, so this stays false unless it
        // is filled in some other way, such as by deserialization.
        if (TextUtils.equals(isDelayEndOppened, "1")) {
            return true;
        }

        return false;
    }

    public boolean isOneClickLogin() {
        // Only "1" is accepted; ignoring case makes no difference for a digit, so any other text
        // or null is false.
        return "1".equalsIgnoreCase(isOneClickLogin);
    }

    /**
     * True only when commentVoice is exactly "1"; getCommentVoice exposes the same field as text.
     */
    public boolean isOpenOrCloseCommentVoice() {
        return !TextUtils.isEmpty(commentVoice) && "1".equals(commentVoice);
    }

    /**
     * 是否显示天气日历
     */
    public boolean isShowCalendar() {
        // True only for the exact text "1"; getIsShowCalendar returns the raw string of the same
        // field.
        if (TextUtils.equals(isShowCalendar, "1")) {
            return true;
        }
        return false;
    }

    /**
     * 获取数美开关状态
     */
    public String isShuMeiOpen() {
        // Despite the "is" prefix this returns the raw string, not a boolean, so callers do the
        // comparison themselves.
        return isShuMeiOpen;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list are
     * visible here.
     */
    public void setAdJumpBlackLIst(List<String> adJumpBlackLIst) {
        this.adJumpBlackLIst = adJumpBlackLIst;
    }

    public void setAdJumpWhiteList(List<String> adJumpWhiteList) {
        this.adJumpWhiteList = adJumpWhiteList;
    }

    public void setAndroidCertificateUrl(String androidCertificateUrl) {
        this.androidCertificateUrl = androidCertificateUrl;
    }

    public void setApkDownloadDialog(String apkDownloadDialog) {
        this.apkDownloadDialog = apkDownloadDialog;
    }

    public void setApkInstallStateReport(String apkInstallStateReport) {
        this.apkInstallStateReport = apkInstallStateReport;
    }

    public void setAppMarket(String appMarket){
        this.appMarket = appMarket;
    }

    public void setApplistDownUrl(String applistDownUrl) {
        this.applistDownUrl = applistDownUrl;
    }

    public void setAutoPlayLength(String autoPlayLength) {
        this.autoPlayLength = autoPlayLength;
    }

    public void setAutoPlayNetwork(String autoPlayNetwork) {
        this.autoPlayNetwork = autoPlayNetwork;
    }

    public void setAutoPlayNoDisplayCount(String autoPlayNoDisplayCount) {
        this.autoPlayNoDisplayCount = autoPlayNoDisplayCount;
    }

    public void setAutoPlayRepeatCount(String autoPlayRepeatCount) {
        this.autoPlayRepeatCount = autoPlayRepeatCount;
    }

    public void setAutoPlaySwitch(String autoPlaySwitch) {
        this.autoPlaySwitch = autoPlaySwitch;
    }

    public void setAutoPlaySwitchVersion(String autoPlaySwitchVersion) {
        this.autoPlaySwitchVersion = autoPlaySwitchVersion;
    }

    /**
     * Only path in this class to set backPullCycle, which is read through
     * getNewsForceRefreshTimeMillis and has no plain getter.
     */
    public void setBackPullCycle(String backPullCycle) {
        this.backPullCycle = backPullCycle;
    }

    /**
     * Stores the list reference as given; no copy is made.
     */
    public void setBackUpDownChannel(List<String> backUpDownChannel) {
        this.backUpDownChannel = backUpDownChannel;
    }

    public void setBackreason(BackReason backreason) {
        this.backreason = backreason;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setCommentCurrent(String commentCurrent) {
        this.commentCurrent = commentCurrent;
    }

    public void setCommentEntrance(String commentEntrance) {
        this.commentEntrance = commentEntrance;
    }

    public void setCommentPrompt(String commentPrompt) {
        this.commentPrompt = commentPrompt;
    }

    public void setCommentVoice(String commentVoice) {
        this.commentVoice = commentVoice;
    }

    public void setContinuePlayTime(String continuePlayTime) {
        this.continuePlayTime = continuePlayTime;
    }

    public void setControlPlaySec(String controlPlaySec) {
        this.controlPlaySec = controlPlaySec;
    }

    public void setControlVoiceSec(String controlVoiceSec) {
        this.controlVoiceSec = controlVoiceSec;
    }

    public void setDelayEndTime(String delayEndTime) {
        this.delayEndTime = delayEndTime;
    }

    public void setDownloadManagerEnable(String downloadManagerEnable) {
        this.downloadManagerEnable = downloadManagerEnable;
    }

    public void setDownsyRetainOldNew(String downsyRetainOldNew) {
        this.downsyRetainOldNew = downsyRetainOldNew;
    }

    public void setGoldTaskUrl(String goldTaskUrl) {
        this.goldTaskUrl = goldTaskUrl;
    }

    public void setHappyplayImgUrl(String happyplayImgUrl) {
        this.happyplayImgUrl = happyplayImgUrl;
    }

    public void setHeadFontColor(String headFontColor) {
        this.headFontColor = headFontColor;
    }

    public void setHeadLeft(HeaderLeftIcon headLeft) {
        this.headLeft = headLeft;
    }

    public void setHeadLogo(String headLogo) {
        this.headLogo = headLogo;
    }

    public void setHeadLogoUrl(String headLogoUrl) {
        this.headLogoUrl = headLogoUrl;
    }

    public void setHeadLogoWithoutFont(String headLogoWithoutFont) {
        this.headLogoWithoutFont = headLogoWithoutFont;
    }

    public void setHeadlineSearchTime(String headlineSearchTime) {
        this.headlineSearchTime = headlineSearchTime;
    }

    public void setHonorPushSdk(String honorPushSdk) {
        this.honorPushSdk = honorPushSdk;
    }

    /**
     * Takes a long directly; no parsing or unit conversion is applied on the way in or out.
     */
    public void setIfeng24hInterval(long ifeng24hInterval) {
        this.ifeng24hInterval = ifeng24hInterval;
    }

    public void setIfengNewsRedidentPush(String ifengNewsRedidentPush) {
        this.ifengNewsRedidentPush = ifengNewsRedidentPush;
    }

    public void setIfenghotInterval(long ifenghotInterval) {
        this.ifenghotInterval = ifenghotInterval;
    }

    /**
     * 设置isLockScreen
     */
    public void setIsLockScreen(String isLockScreen) {
        this.isLockScreen = isLockScreen;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public void setIsOneClickLogin(String isOneClickLogin) {
        this.isOneClickLogin = isOneClickLogin;
    }

    public void setIsReportErrLog(String isReportErrLog) {
        this.isReportErrLog = isReportErrLog;
    }

    public void setIsShowCalendar(String isShowCalendar) {
        this.isShowCalendar = isShowCalendar;
    }

    public void setIsShowCustomMute(String isShowCustomMute) {
        this.isShowCustomMute = isShowCustomMute;
    }

    public void setListPreload(String listPreload) {
        this.listPreload = listPreload;
    }

    /**
     * 设置lockScreenStatus
     */
    public void setLockScreenStatus(String lockScreenStatus) {
        this.lockScreenStatus = lockScreenStatus;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Stores the text unchecked; getMinCommentsNum handles empty or non-numeric values by
     * returning 9.
     */
    public void setMinCommentsNum(String minCommentsNum) {
        this.minCommentsNum = minCommentsNum;
    }

    public void setNeedExtend(String needExtend) {
        this.needExtend = needExtend;
    }

    public void setOpenPushGifGuideUrl(String openPushGifGuideUrl) {
        this.openPushGifGuideUrl = openPushGifGuideUrl;
    }

    /**
     * Expects seconds as text; getPreloadCacheLength converts them.
     */
    public void setPreloadCacheLength(String preloadCacheLength) {
        this.preloadCacheLength = preloadCacheLength;
    }

    public void setPreloadSwitch(String preloadSwitch) {
        this.preloadSwitch = preloadSwitch;
    }

    public void setPrivacyAgreement(PrivacyBean privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setPushBackUpDown(String pushBackUpDown) {
        this.pushBackUpDown = pushBackUpDown;
    }

    public void setScreenAdIntervalTime(int screenAdIntervalTime) {
        this.screenAdIntervalTime = screenAdIntervalTime;
    }

    public void setSeekBarTime(int seekBarTime) {
        this.seekBarTime = seekBarTime;
    }

    public void setSettingRemind(String settingRemind) {
        this.settingRemind = settingRemind;
    }

    public void setShared(Shared shared) {
        this.shared = shared;
    }

    public void setShortVideoPlayMode(String shortVideoPlayMode) {
        this.shortVideoPlayMode = shortVideoPlayMode;
    }

    public void setShowEditorClickScreen(String showEditorClickScreen) {
        this.showEditorClickScreen = showEditorClickScreen;
    }

    public void setTaobaoParamReportOpen(String taobaoParamReportOpen) {
        this.taobaoParamReportOpen = taobaoParamReportOpen;
    }

    public void setTestVideoUrl(String testVideoUrl) {
        this.testVideoUrl = testVideoUrl;
    }

    /**
     * Expects minutes as text; read back only through getRecommendNewsExpiredTimeMillis.
     */
    public void setUpDownInvalidTime(String upDownInvalidTime) {
        this.upDownInvalidTime = upDownInvalidTime;
    }

    /**
     * Passing null here makes getVideoErrorReplaceIP return "" instead of the initial "1".
     */
    public void setVideoErrorReplaceIP(String videoErrorReplaceIP) {
        this.videoErrorReplaceIP = videoErrorReplaceIP;
    }

    /**
     * 设置视频页推荐视频节点播的时间
     */
    @Deprecated
    public void setVideoPageNextTimer(String videoPageNextTimer) {
        this.videoPageNextTimer = videoPageNextTimer;
    }

    /**
     * 设置播放器选项
     */
    public void setVideoPlayerType(String videoPlayerType) {
        this.videoPlayerType = videoPlayerType;
    }

    public void setVipLink(Extension vipLink) {
        this.vipLink = vipLink;
    }

    public void setWin(WinInfo win) {
        this.win = win;
    }

    /**
     * Holds one nested DefaultBackReasonBean that carries a single title string.
     */
    public static class BackReason implements Serializable {
        private static final long serialVersionUID = -1014658712290265144L;
        private DefaultBackReasonBean defaultbackreason;

        public DefaultBackReasonBean getDefaultbackreason() {
            return defaultbackreason;
        }

        public void setDefaultbackreason(DefaultBackReasonBean defaultbackreason) {
            this.defaultbackreason = defaultbackreason;
        }

        /**
         * Static nested so it can be created and serialized without an enclosing instance.
         */
        public static class DefaultBackReasonBean implements Serializable {
            private static final long serialVersionUID = 1160734937507639022L;
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Groups two archive references with two version strings for comment resources, all kept as
     * unparsed text.
     */
    public static class CommentBean implements Serializable {
        private static final long serialVersionUID = 5439928062828614789L;
        private String commentDynamicZipVersion;
        private String commentExpStaticZip;
        private String commentExpdynamicZip;
        private String commentStaticZipVersion;

        public String getCommentDynamicZipVersion() {
            return commentDynamicZipVersion;
        }

        public String getCommentExpStaticZip() {
            return commentExpStaticZip;
        }

        public String getCommentExpdynamicZip() {
            return commentExpdynamicZip;
        }

        public String getCommentStaticZipVersion() {
            return commentStaticZipVersion;
        }

        public void setCommentDynamicZipVersion(String commentDynamicZipVersion) {
            this.commentDynamicZipVersion = commentDynamicZipVersion;
        }

        public void setCommentExpStaticZip(String commentExpStaticZip) {
            this.commentExpStaticZip = commentExpStaticZip;
        }

        public void setCommentExpdynamicZip(String commentExpdynamicZip) {
            this.commentExpdynamicZip = commentExpdynamicZip;
        }

        public void setCommentStaticZipVersion(String commentStaticZipVersion) {
            this.commentStaticZipVersion = commentStaticZipVersion;
        }
    }

    /**
     * Declares no serialVersionUID, so the serialization runtime computes one from the class shape
     * and changing its members changes that id.
     */
    public static class NegativeOne implements Serializable {
        private String negativeOneId;
        private String negativeOneUrl;

        public String getNegativeOneId() {
            return negativeOneId;
        }

        public String getNegativeOneUrl() {
            return negativeOneUrl;
        }

        public void setNegativeOneId(String negativeOneId) {
            this.negativeOneId = negativeOneId;
        }

        public void setNegativeOneUrl(String negativeOneUrl) {
            this.negativeOneUrl = negativeOneUrl;
        }
    }

    /**
     * A non-static inner class, so every instance holds a reference to the ConfigurationInfo that
     * created it and must be built as outer.new WinInfo(); serializing one also serializes that
     * outer object. All fields, including winInterval, stay as unparsed strings.
     */
    public class WinInfo implements Serializable {

        private static final long serialVersionUID = -8622676178736908837L;
        private String jumpType;
        private String jumpUrl;
        private String staticId;
        private String winButtonContent;
        private String winContent;
        private String winImg;
        private String winInterval;
        private String winTitle;

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getStaticId() {
            return staticId;
        }

        public String getWinButtonContent() {
            return winButtonContent;
        }

        public String getWinContent() {
            return winContent;
        }

        public String getWinImg() {
            return winImg;
        }

        public String getWinInterval() {
            return winInterval;
        }

        public String getWinTitle() {
            return winTitle;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setStaticId(String staticId) {
            this.staticId = staticId;
        }

        public void setWinButtonContent(String winButtonContent) {
            this.winButtonContent = winButtonContent;
        }

        public void setWinContent(String winContent) {
            this.winContent = winContent;
        }

        public void setWinImg(String winImg) {
            this.winImg = winImg;
        }

        public void setWinInterval(String winInterval) {
            this.winInterval = winInterval;
        }

        public void setWinTitle(String winTitle) {
            this.winTitle = winTitle;
        }
    }

    /**
     * 头部左上
     */
    public static class HeaderLeftIcon implements Serializable {
        private static final long serialVersionUID = -6207876040150009491L;
        private String headLeftDynamicNum; // 动态图标显示的角标
        private String headLeftDynamicUrl; // 动态图标的接口
        private String headLeftHref;
        private String headLeftIcon;
        private String headLeftIcon2;
        private String headLeftIsDynamicIcon;
        private ArrayList<HeadLeftMenu> headLeftMenu;
        private String headLeftNightDynamicUrl; // 夜间模式下动态图标接口
        private String headLeftNightIcon;
        private String headLeftTitle;
        private String headLeftType;
        private Extension link;
        private String selectedChannelID;

        /**
         * Always returns at least 1: null or non-numeric text logs a stack trace and keeps 1, and
         * "0" or "-2" are raised to 1, while "5" gives 5.
         */
        public int getHeadLeftDynamicNum() {
            int num = 1;
            try {
                num = Integer.parseInt(headLeftDynamicNum);
                if (num <= 0) {
                    num = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return num;
        }

        public String getHeadLeftDynamicUrl() {
            return headLeftDynamicUrl;
        }

        public String getHeadLeftHref() {
            return headLeftHref;
        }

        public String getHeadLeftIcon() {
            return headLeftIcon;
        }

        public String getHeadLeftIcon2() {
            return headLeftIcon2;
        }

        public ArrayList<HeadLeftMenu> getHeadLeftMenu() {
            return headLeftMenu;
        }

        public String getHeadLeftNightDynamicUrl() {
            return headLeftNightDynamicUrl;
        }

        public String getHeadLeftNightIcon() {
            return headLeftNightIcon;
        }

        public String getHeadLeftTitle() {
            return headLeftTitle;
        }

        public String getHeadLeftType() {
            return headLeftType;
        }

        public Extension getLink() {
            return link;
        }

        public String getSelectedChannelID() {
            return selectedChannelID;
        }

        /**
         * True only for the exact text "1"; null or any other value is false.
         */
        public boolean isShowDynamicIcon() {
            if (TextUtils.equals(headLeftIsDynamicIcon, "1")) {
                return true;
            }

            return false;
        }

        public void setHeadLeftHref(String headLeftHref) {
            this.headLeftHref = headLeftHref;
        }

        public void setHeadLeftIcon(String headLeftIcon) {
            this.headLeftIcon = headLeftIcon;
        }

        public void setHeadLeftIcon2(String headLeftIcon2) {
            this.headLeftIcon2 = headLeftIcon2;
        }

        /**
         * Stores the given list reference, so the menu entries are shared with the caller.
         */
        public void setHeadLeftMenu(ArrayList<HeadLeftMenu> headLeftMenu) {
            this.headLeftMenu = headLeftMenu;
        }

        public void setHeadLeftNightDynamicUrl(String headLeftNightDynamicUrl) {
            this.headLeftNightDynamicUrl = headLeftNightDynamicUrl;
        }

        public void setHeadLeftNightIcon(String headLeftNightIcon) {
            this.headLeftNightIcon = headLeftNightIcon;
        }

        public void setHeadLeftTitle(String headLeftTitle) {
            this.headLeftTitle = headLeftTitle;
        }

        public void setHeadLeftType(String headLeftType) {
            this.headLeftType = headLeftType;
        }

        public void setLink(Extension link) {
            this.link = link;
        }

        public void setSelectedChannelID(String selectedChannelID) {
            this.selectedChannelID = selectedChannelID;
        }
    }

    /**
     * One menu entry of the header's left icon: channel id, title, type and url, all as text.
     */
    public static class HeadLeftMenu implements Serializable {
        private static final long serialVersionUID = 3186098396374016959L;
        private String chId;
        private String title;
        private String type;
        private String url;

        public String getChId() {
            return chId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setChId(String chId) {
            this.chId = chId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Holds the privacy dialog's text, its buttons and links, plus a version kept as text.
     */
    public static class PrivacyBean implements Serializable {
        private static final long serialVersionUID = -7631464452530567154L;
        private ArrayList<PrivacyButton> button;
        private String content;
        private ArrayList<PrivacyLink> link;
        private String title;
        private String version;

        public ArrayList<PrivacyButton> getButton() {
            return button;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<PrivacyLink> getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Parses the version with no range check; null or non-numeric text logs a stack trace and
         * returns -1, which callers can tell apart from any parsed version that is not -1.
         */
        public int getVersion() {
            try {
                return Integer.parseInt(version);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        }

        public void setButton(ArrayList<PrivacyButton> button) {
            this.button = button;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLink(ArrayList<PrivacyLink> link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Declares no serialVersionUID, so its serial id is computed from the class shape.
     */
    public static class PrivacyButton implements Serializable {
        private String btnText;
        private String btnType;

        public String getBtnText() {
            return btnText;
        }

        public String getBtnType() {
            return btnType;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setBtnType(String btnType) {
            this.btnType = btnType;
        }
    }

    /**
     * Pairs the visible link text with an Extension target.
     */
    public static class PrivacyLink implements Serializable {

        private static final long serialVersionUID = 6254957122927566338L;
        private String linkText;
        private Extension linkUrl;

        public String getLinkText() {
            return linkText;
        }

        public Extension getLinkUrl() {
            return linkUrl;
        }

        public void setLinkText(String linkText) {
            this.linkText = linkText;
        }

        public void setLinkUrl(Extension linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    /**
     * Holds one IconRes per share target, seven in all, each with day and night icons.
     */
    public static class Shared implements Serializable {
        private static final long serialVersionUID = 2369216505414285971L;
        private IconRes miniprogram;
        private IconRes pyq;
        private IconRes qqfriend;
        private IconRes qqzone;
        private IconRes qywx;
        private IconRes weibo;
        private IconRes weixin;

        public IconRes getMiniprogram() {
            return miniprogram;
        }

        public IconRes getPyq() {
            return pyq;
        }

        public IconRes getQqfriend() {
            return qqfriend;
        }

        public IconRes getQqzone() {
            return qqzone;
        }

        public IconRes getQywx() {
            return qywx;
        }

        public IconRes getWeibo() {
            return weibo;
        }

        public IconRes getWeixin() {
            return weixin;
        }

        public void setMiniprogram(IconRes miniprogram) {
            this.miniprogram = miniprogram;
        }

        public void setPyq(IconRes pyq) {
            this.pyq = pyq;
        }

        public void setQqfriend(IconRes qqfriend) {
            this.qqfriend = qqfriend;
        }

        public void setQqzone(IconRes qqzone) {
            this.qqzone = qqzone;
        }

        public void setQywx(IconRes qywx) {
            this.qywx = qywx;
        }

        public void setWeibo(IconRes weibo) {
            this.weibo = weibo;
        }

        public void setWeixin(IconRes weixin) {
            this.weixin = weixin;
        }

        /**
         * Non-static inner class, so each IconRes keeps a reference to its enclosing Shared and is
         * serialized together with it.
         */
        public class IconRes implements Serializable {
            private static final long serialVersionUID = -4630026412461389487L;
            private String icon;
            private String iconNight;

            public String getIcon() {
                return icon;
            }

            public String getIconNight() {
                return iconNight;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIconNight(String iconNight) {
                this.iconNight = iconNight;
            }
        }
    }
    /**
     * True only when insetFeedbackVideo is exactly "1"; the literal comes first, but
     * TextUtils.equals treats null on either side the same.
     */
    public boolean useInsetFeedbackVideo() {
        return TextUtils.equals("1", insetFeedbackVideo);
    }
    /**新的上下拉返回逻辑**/
    public boolean useNewBackFunction() {
        // True only for the exact text "1" in backUpDown; null or any other value keeps the older
        // behaviour.
        if (TextUtils.equals("1", backUpDown)) {
            return true;
        }
        return false;
    }

}
