/*
 * Holds configuration for an ad shown in the lower right corner: images, link, tracking id, flags
 * and two time values kept as strings. The ByLong getters parse those strings and multiply by
 * 1000. Each has its own default when parsing fails.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class LowerRightAdDataBean implements Serializable {

    private static final long serialVersionUID = -8696157401678456012L;
    private boolean adIsShow;
    private String adHighImgUrl;
    private String adLowImgUrl;
    private String adShowTime;
    /**
     * Kept as text; read as a number through getAgainTimeByLong.
     */
    private String adClosedShowAgainTime;
    private Extension link;
    private String staticId;
    private boolean adIsCloseAfterClick;
    /**
     * Plain flags with no link between them here; setting adIsClosed does not clear adIsShow.
     */
    private boolean adIsClosed;

    public LowerRightAdDataBean() {
    }

    public String getAdClosedShowAgainTime() {
        return adClosedShowAgainTime;
    }

    public String getAdHighImgUrl() {
        return adHighImgUrl;
    }

    public String getAdLowImgUrl() {
        return adLowImgUrl;
    }

    public String getAdShowTime() {
        return adShowTime;
    }

    /**
     * Long.valueOf throws NumberFormatException for null as well as for non-numeric text, so both
     * keep adTime at -1; "30" becomes 30000.
     */
    public long getAdShowTimeByLong() {
        long adTime = -1l;
        try {
            adTime = Long.valueOf(adShowTime);
            // Runs only after a successful parse, so the -1 default is never scaled.
            adTime *= 1000l;
        } catch (NumberFormatException e) {
        }
        return adTime;
    }

    public long getAgainTimeByLong() {
        // Defaults to 0 rather than -1, so a missing or bad value here looks the same as a real
        // zero; "5" gives 5000.
        long againTime = 0l;
        try {
            againTime = Long.valueOf(adClosedShowAgainTime);
            againTime *= 1000l;
        } catch (NumberFormatException e) {
        }
        return againTime;
    }

    public Extension getLink() {
        return link;
    }

    public String getStaticId() {
        return staticId;
    }

    public boolean isAdIsCloseAfterClick() {
        return adIsCloseAfterClick;
    }

    public boolean isAdIsClosed() {
        return adIsClosed;
    }

    public boolean isAdIsShow() {
        return adIsShow;
    }

    public void setAdClosedShowAgainTime(String adClosedShowAgainTime) {
        this.adClosedShowAgainTime = adClosedShowAgainTime;
    }

    public void setAdHighImgUrl(String adHighImgUrl) {
        this.adHighImgUrl = adHighImgUrl;
    }

    public void setAdIsCloseAfterClick(boolean adIsCloseAfterClick) {
        this.adIsCloseAfterClick = adIsCloseAfterClick;
    }

    public void setAdIsClosed(boolean adIsClosed) {
        this.adIsClosed = adIsClosed;
    }

    public void setAdIsShow(boolean adIsShow) {
        this.adIsShow = adIsShow;
    }

    public void setAdLowImgUrl(String adLowImgUrl) {
        this.adLowImgUrl = adLowImgUrl;
    }

    public void setAdShowTime(String adShowTime) {
        this.adShowTime = adShowTime;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

}
