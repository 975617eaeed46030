/*
 * Contract for one ad that can be loaded with auto-show and preload flags, shown on an Activity
 * and given a callback.
 */
package app.ad;

import android.app.Activity;

import admodel.AdItem;

/**
 * 具体广告实现
 */
public interface AdSource {
    /**
     * 加载广告
     */
    void load(boolean successAutoShow, boolean isPreload);

    default AdItem getAdInfo(){
        return null;
    }

    /**
     * 显示广告
     */
    void showAd(Activity context);

    /**
     * 设置广告回调
     */
    void setCallback(AdCallback adCallback);
}
