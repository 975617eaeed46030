/*
 * Describes one splash screen ad: its images and video URLs, text, display switches, a link, a
 * tracking action, SDK fields such as pid and price, and shake and bidding notice data. Most
 * fields are strings stored by setters and returned unchanged. A few getters turn them into values
 * the app can use directly: a drawable id for the button style, milliseconds for the duration, and
 * booleans for screen mode, SDK use, error state and info display. The adError and issdk fields
 * start at 0, price starts empty, and reqmethod starts as "get".
 */
package com.tortemex.news2.advertise.splash.bean;

import android.text.TextUtils;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashCoverUnit implements Serializable {
    /**
     * This equals what getDuration returns for a duration of "3", so both values share one
     * millisecond scale.
     */
    public static final int COUNT_DOWN_TIME = 3000;//默认的停留时间
    public static final int MAX_H5_SHOW_TIME = 5000;//h5最长展示时间

    /**
     * Kept as text and converted to milliseconds only when getDuration is called.
     */
    private String duration; // 读秒（s）
    private String updateTime;
    private String detailImage; // 大图
    private String title; // 标题
    private String desc; // 描述
    private String shareurl; // 分享链接
    /**
     * Read through getButton, which returns a drawable id rather than this text.
     */
    private String button; // white/black
    private String adPositionId;
    private String advert_source; // 广告来源
    private String jumpTip; // 点击提示
    private String show;//开关，手动 0 和 1
    private String h5zip;//h5zip地址
    private String newh5zip;//批量拉取zip地址
    private String videoUrl;//开屏视频链接
    private String listVideoUrl; // 信息流视频 链接
    private String listVideoImg; // 信息流视频 封面
    private String adType;//广告类型
    private Extension link;
    private SplashAdAction adAction;
    private String showInfo;//为"1"时显示信息
    // full-全屏；half-半屏；空为全屏
    private String screen;
    private String imageURL;
    private String logoImage;

    /**
     * Only 1 marks an error for isAdError; 0 and any other value read as no error.
     */
    private int adError = 0;

    private String errorText; //错误原因描述字段

    //SDK
    private String pid;
    /**
     * isSDK does not read this field; it checks pid alone, so the two are set and read
     * independently.
     */
    private int issdk = 0;
    private String price = "";  //中标价格
    private String reqmethod = "get";//请求方式

    //摇一摇相关
    private String shakeN;                              //摇一摇次数
    private String shakeSensitivityAndroid;             //摇晃力度
    private ArrayList<String> winnotices;               //中标通知地址
    private ArrayList<String> lossnotices;              //竞价失败上报地址

    public SplashAdAction getAdAction() {
        return adAction;
    }

    public int getAdError() {
        return adError;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdvert_source() {
        return advert_source;
    }

    /**
     * Maps the stored style text to a drawable resource id. "black" and "white" each pick their
     * own drawable. Null or any other text, including "Black", returns 0, which is never a valid
     * resource id.
     */
    public int getButton() {
        if ("black".equals(button)) {
            return R.drawable.splash_link_black;
        } else if ("white".equals(button)) {
            return R.drawable.splash_link_white;
        }
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetailImage() {
        return detailImage;
    }

    /**
     * Parses the seconds text and scales it to milliseconds, so "5" gives 5000. Null, empty or
     * non-numeric text such as "5s" throws during parsing, and the catch returns 0. Values above
     * 2147483 seconds overflow int when multiplied by 1000 and wrap around.
     */
    public int getDuration() {
        int time = 0;
        try {
            time = Integer.parseInt(duration);
        } catch (Exception ignored) {
            return time;
        }
        return time * 1000;
    }

    /**
     * Null becomes an empty string, so callers can use the text without a null check.
     */
    public String getErrorText() {
        return errorText == null ? "" : errorText;
    }

    public String getH5zip() {
        return h5zip;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getIssdk() {
        return issdk;
    }

    public String getJumpTip() {
        return jumpTip;
    }

    public Extension getLink() {
        return link;
    }

    public String getListVideoImg() {
        return listVideoImg;
    }

    public String getListVideoUrl() {
        return listVideoUrl;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getNewh5zip() {
        return newh5zip;
    }

    /**
     * Null becomes "" here, while isSDK tests the raw field, where null and "" both count as no
     * SDK.
     */
    public String getPid() {
        return pid == null ? "" : pid;
    }

    public String getPrice() {
        return price;
    }

    public String getReqmethod() {
        return reqmethod;
    }

    public String getScreen() {
        return screen;
    }

    public String getShakeN() {
        return shakeN;
    }

    public String getShakeSensitivityAndroid() {
        return shakeSensitivityAndroid;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getShow() {
        return show;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public ArrayList<String> getWinnotices() {
        return winnotices;
    }

    /**
     * True only for exactly 1; after setAdError(2) this still returns false.
     */
    public boolean isAdError() {
        return adError == 1;
    }

    /**
     * A null or empty screen counts as full screen, and so does exactly "full". The check is
     * case-sensitive, so "FULL" returns false. A value such as "x" makes both this method and
     * isHalfScreen false.
     */
    public boolean isFullScreen() {
        if(TextUtils.isEmpty(screen)){
            return true;
        }
        return TextUtils.equals(screen, "full");
    }

    /**
     * Only an exact "half" matches, and an empty value is never half, so isFullScreen and
     * isHalfScreen can never both be true.
     */
    public boolean isHalfScreen() {
        return TextUtils.equals(screen, "half");
    }

    /**
     * A non-empty pid marks an SDK ad; null and "" both return false.
     */
    public boolean isSDK() {
        return !TextUtils.isEmpty(pid);
    }

    /**
     * Only the exact text "1" is true; "0", null and " 1" are all false.
     */
    public boolean isShowInfo() {
        return "1".equals(showInfo) ? true : false;
    }

    public void setAdAction(SplashAdAction adAction) {
        this.adAction = adAction;
    }

    public void setAdError(int adError) {
        this.adError = adError;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdvert_source(String advert_source) {
        this.advert_source = advert_source;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setH5zip(String h5zip) {
        this.h5zip = h5zip;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setIssdk(int issdk) {
        this.issdk = issdk;
    }

    public void setJumpTip(String jumpTip) {
        this.jumpTip = jumpTip;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setListVideoImg(String listVideoImg) {
        this.listVideoImg = listVideoImg;
    }

    public void setListVideoUrl(String listVideoUrl) {
        this.listVideoUrl = listVideoUrl;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setNewh5zip(String newh5zip) {
        this.newh5zip = newh5zip;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReqmethod(String reqmethod) {
        this.reqmethod = reqmethod;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setShakeN(String shakeN) {
        this.shakeN = shakeN;
    }

    public void setShakeSensitivityAndroid(String shakeSensitivityAndroid) {
        this.shakeSensitivityAndroid = shakeSensitivityAndroid;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWinnotices(ArrayList<String> winnotices) {
        this.winnotices = winnotices;
    }

    @Override
    public String toString() {
        return "SplashCoverUnit{" +
                "duration='" + duration + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", detailImage='" + detailImage + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", shareurl='" + shareurl + '\'' +
                ", button='" + button + '\'' +
                ", adPositionId='" + adPositionId + '\'' +
                ", advert_source='" + advert_source + '\'' +
                ", jumpTip='" + jumpTip + '\'' +
                ", show='" + show + '\'' +
                ", h5zip='" + h5zip + '\'' +
                ", newh5zip='" + newh5zip + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", listVideoUrl='" + listVideoUrl + '\'' +
                ", listVideoImg='" + listVideoImg + '\'' +
                ", adType='" + adType + '\'' +
                ", link=" + link +
                ", adAction=" + adAction +
                ", showInfo='" + showInfo + '\'' +
                ", screen='" + screen + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", adError=" + adError +
                ", errorText='" + errorText + '\'' +
                ", pid='" + pid + '\'' +
                ", issdk='" + issdk + '\'' +
                ", price='" + price + '\'' +
                ", reqmethod='" + reqmethod + '\'' +
                ", shakeN='" + shakeN + '\'' +
                ", shakeSensitivityAndroid='" + shakeSensitivityAndroid + '\'' +
                ", winnotices='" + winnotices + '\'' +
                ", lossnotices='" + lossnotices + '\'' +
                '}';
    }

    public ArrayList<String> getLossnotices() {
        return lossnotices;
    }

    public void setLossnotices(ArrayList<String> lossnotices) {
        this.lossnotices = lossnotices;
    }

    /**
     * Changing this number makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;


}
