/*
 * Groups the advertising data of a list module: three ChannelItemBean ad slots and one
 * LowerRightAdDataBean, each optional and held as plain Serializable state.
 */
package com.tortemex.news2.bean.module_list;

import com.tortemex.news2.bean.LowerRightAdDataBean;
import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.io.Serializable;

/**
 * information of AD in list module
 */
public class AdInfoBean implements Serializable {

    private static final long serialVersionUID = -2142222046048934444L;

    private ChannelItemBean downAdData;

    private ChannelItemBean floatAdData;

    private ChannelItemBean iconDownParticle;

    /**
     * Held as its own bean type rather than as a ChannelItemBean.
     */
    private LowerRightAdDataBean lowerRightAdData;

    /**
     * 复制各广告数据的链接
     */
    public void copyAdsLink() {
        // Null slots are skipped, so this can run on a partly filled bean; only the three
        // ChannelItemBean fields are visited, and lowerRightAdData is left untouched.
        if (downAdData != null) {
            downAdData.copyAdsLink();
        }
        if (floatAdData != null) {
            floatAdData.copyAdsLink();
        }
        if (iconDownParticle != null) {
            iconDownParticle.copyAdsLink();
        }
    }

    public ChannelItemBean getDownAdData() {
        return downAdData;
    }

    public ChannelItemBean getFloatAdData() {
        return floatAdData;
    }

    public ChannelItemBean getIconDownParticle() {
        return iconDownParticle;
    }

    public LowerRightAdDataBean getLowerRightAdData(){
        return lowerRightAdData;
    }

    public void setDownAdData(ChannelItemBean downAdData) {
        this.downAdData = downAdData;
    }

    public void setFloatAdData(ChannelItemBean floatAdData) {
        this.floatAdData = floatAdData;
    }

    public void setIconDownParticle(ChannelItemBean iconDownParticle) {
        this.iconDownParticle = iconDownParticle;
    }

    public void setLowerRightAdData(LowerRightAdDataBean lowerRightAdData){
        this.lowerRightAdData = lowerRightAdData;
    }
}
