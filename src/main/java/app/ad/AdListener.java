/*
 * Callback contract for an ad's life: loading start, ready, error, loaded item, cached, shown,
 * clicked, closed, skipped and play complete; only onAdReady has a default body.
 */
package app.ad;

import admodel.AdItem;

public interface AdListener {

    /**
     * 开始加载广告
     */
    void onStartLoading();

    /**
     * 就绪广告
     */
    default void onAdReady(AdSource source) {
    }

    /**
     * 加载失败
     */
    void onError(String errorCode, String message);

    /**
     * 加载完成
     */
    void onLoaded(AdItem adItem);

    /**
     * 加载就绪
     */
    void onCached();

    /**
     * 播放完成
     */
    void onComplete();

    /**
     * 广告展示
     */
    void onShow(String s);

    /**
     * 广告被点击
     */
    void onADClick();

    /**
     * 广告关闭
     */
    void onADClose();

    /**
     * 广告跳过
     */
    void onADSkip();
}
