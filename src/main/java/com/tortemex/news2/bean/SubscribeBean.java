/*
 * Serializable, cloneable description of a subscribable source or category: ids, names, logo and
 * honor images for day and night, sign, description, background, order number, a link Extension
 * and several flag strings. The flags are kept as raw strings and read through boolean helpers
 * that are true only for the exact value "1". A shared NULL instance serves as an empty object,
 * and nullObject hands out copies of it.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

import common.DeviceInfo;

public class SubscribeBean implements Serializable, Cloneable {
    private static final long serialVersionUID = -2860791988722442593L;
    private String cateSource;
    private String id;
    private String cateid;
    private String catename;
    private String logo;
    private String showLogo;
    private String sign;
    private String type;
    private String followid;
    private String forbidFollow;
    private String forbidJump; // 1表示为不能跳转，其他为可以跳转
    private String honorImg;
    private String honorImg_night;
    private String orderNum;
    private String name;
    private String isShowSign;
    private String description;
    private String background;
    private Extension link;
    private String originalName;
    private String miniVideoSource;
    private String showDescription;
    private String redirectTab;
    
    /**
     * Public and non-final, so whatever field values it currently holds are what each nullObject
     * copy starts with.
     */
    public static SubscribeBean NULL = new SubscribeBean();
    
    /**
     * Returns a shallow clone of NULL, so setting fields on the copy leaves NULL alone, while a
     * link object set on NULL would be shared by both. If clone throws CloneNotSupportedException,
     * a fresh empty bean is returned instead.
     */
    public static SubscribeBean nullObject() {
        try {
            return (SubscribeBean) NULL.clone();
        } catch (CloneNotSupportedException e) {
            return new SubscribeBean();
        }
    }

    /**
     * Delegates to Object.clone, which copies field values without copying the objects they refer
     * to; Cloneable on the class lets it succeed.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    public String getBackground() {
        return background;
    }
    
    public String getCateSource() {
        return cateSource;
    }
    
    public String getCateid() {
        return cateid;
    }
    
    public String getCatename() {
        return catename;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getFollowId() {
        return this.followid;
    }
    
    public String getForbidFollow() {
        return this.forbidFollow;
    }

    public String getForbidJump() {
        return this.forbidJump;
    }

    public String getHonorImg() {
        return honorImg;
    }
    
    public String getHonorImgNight() {
        // Null becomes "", so callers get a non-null string; getOriginalName does the same.
        String honorImg_night = this.honorImg_night;
        return honorImg_night == null ? "" : honorImg_night;
    }
    
    public String getId() {
        return id;
    }
    
    public String getIsShowSign() {
        return this.isShowSign;
    }
    
    public Extension getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public String getMiniVideoSource() {
        return miniVideoSource;
    }

    public String getName() {
        return name;
    }

    /**
     * Goes through DeviceInfo.nullToEmpty instead of returning the raw field.
     */
    public String getOrderNum() {
        return DeviceInfo.nullToEmpty(orderNum);
    }

    public String getOriginalName() {
        String originalName = this.originalName;
        return originalName == null ? "" : originalName;
    }

    public String getRedirectTab() {
        return redirectTab;
    }

    public String getShowLogo() {
        return showLogo;
    }

    public String getSign() {
        return sign;
    }

    public String getType() {
        return type;
    }
    
    public boolean isForbidFollow() {
        // Only the exact string "1" counts; null, "0", "true" or " 1" all give false.
        return "1".equals(this.forbidFollow);
    }

    public boolean isForbidJump() {
        return  "1".equals(this.forbidJump);
    }

    /**
     * Same exact-"1" rule as isForbidFollow; a null field gives false.
     */
    public boolean isShowDescription() {
        return TextUtils.equals(showDescription, "1");
    }

    public void setBackground(String background) {
        this.background = background;
    }
    
    public void setCateSource(String cateSource) {
        this.cateSource = cateSource;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    public void setFollowId(String followid) {
        this.followid = followid;
    }

    public void setForbidFollow(String forbidFollow) {
        this.forbidFollow = forbidFollow;
    }

    public void setForbidJump(String forbidJump) {
        this.forbidJump = forbidJump;
    }

    public void setHonorImg(String honorImg) {
        this.honorImg = honorImg;
    }
    
    public void setHonorImgNight(String honorImg_night) {
        this.honorImg_night = honorImg_night;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    public void setIsShowSign(String isShowSign) {
        this.isShowSign = isShowSign;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMiniVideoSource(String miniVideoSource) {
        this.miniVideoSource = miniVideoSource;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setRedirectTab(String redirectTab) {
        this.redirectTab = redirectTab;
    }

    public void setShowDescription(String showDescription) {
        this.showDescription = showDescription;
    }

    public void setShowLogo(String showLogo) {
        this.showLogo = showLogo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Boolean view of the showLogo string by the same exact-"1" rule; getShowLogo returns the raw
     * value.
     */
    public boolean showLogo() {
        return TextUtils.equals("1", showLogo);
    }
}
