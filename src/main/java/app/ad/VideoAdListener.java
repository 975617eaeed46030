/*
 * Continues one load request after its first source. On an error it first tries an ad already
 * pooled for the site; otherwise it counts the attempt, checks the shared source flags, and
 * creates and loads the next selected source with this same listener, so failures chain until the
 * cap or the flags run out. On a successful load it offers the item to the pool and shows one
 * polled item. Every UI step is posted to the main thread.
 */
package app.ad;

import android.content.Context;

import com.talnoria.baselib.util.LogUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.netprotocol.AdConfigBean;
import com.talnoria.netprotocol.AdConfigBean.CommonAdSource;
import com.talnoria.netprotocol.AdConfigBean.IAdBean;
import com.talnoria.netprotocol.VideoAdConfBean;

import java.util.concurrent.atomic.AtomicInteger;

import adloader.AdKeyResolver;
import adloader.AdSourceSelector;
import adpool.AdContainer;
import admodel.AdItem;
import adpool.AdPool;
import toast.ToastUtil;

/**
 * 视频广告加载回调：
 *
 * <p>1. onError 时轮询其他广告源；2. onLoaded 时关闭 loading 并展示广告。</p>
 */
class VideoAdListener implements AdListener {
    final VideoAdConfBean adConfBean;

    /**
     * Shared with AdConfigCallback and incremented on each error that is not served from the pool.
     */
    final AtomicInteger attemptCounter;

    /**
     * Same array the first selection used; a zero slot means another source can still be selected.
     */
    final int[] sourceFlags;

    final AdConfigBean.IAdBean adBean;

    final Context context;

    /**
     * Set before posting a show, so the pool paths in onError and onLoaded post at most one show
     * runnable.
     */
    private boolean shown = false;
    final AdConfigCallback owner;

    VideoAdListener(AdConfigCallback owner, VideoAdConfBean adConfBean, AtomicInteger attemptCounter, int[] select, IAdBean adBean, Context context) {
        this.owner = owner;
        this.adConfBean = adConfBean;
        this.attemptCounter = attemptCounter;
        this.sourceFlags = select;
        this.adBean = adBean;
        this.context = context;
        this.shown = false;
    }

    public void onStartLoading() {
        LogUtil.debug("VideoAdListener-onStartLoading");
    }

    public void onError(String errorCode, String message) {
        LogUtil.debug("VideoAdListener-onADError");
        LogUtil.info(LogUtil.format("VideoAdLoader加载广告, adsite:%s, code:%s, source:%s", owner.adSite, adConfBean.getAd_position(), adConfBean.getAd_source()));
        AdContainer container = AdPool.get(AdKeyResolver.resolveKey(owner.adSite));
        // Load type 1 is set on the site's container before polling, as in onLoaded.
        container.setLoadType(1);
        AdItem adItem = container.poll();
        // A pooled ad with a loader is shown instead of trying another source. If one was already
        // shown, the polled item is not put back and the waterfall continues.
        if (adItem != null && !this.shown) {
            AdSource adSource = (AdSource) adItem.getLoader();
            if (adSource != null) {
                this.shown = true;
                Utils.postToMainThread(new ShowAdRunnable(this, adSource));
                return;
            }
        }

        this.attemptCounter.incrementAndGet();
        // With the counter starting at 0, the 21st unserved error stops the waterfall; only video
        // type 1 gets a toast.
        if (this.attemptCounter.get() > 20) {
            Utils.postToMainThread(new DismissLoadingRunnable(this));
            if (adConfBean.getVideo_type() == 1) {
                ToastUtil.show("广告播放失败请稍后重试");
            }
            LogUtil.info("VideoAdLoader加载广告, 已经到瀑布流20层以上，直接退出，加载失败");
        } else {
            int[] flags = this.sourceFlags;
            int length = flags.length;
            boolean next = false;
            int i = 0;
            // Searches for any zero flag; if none exists, every slot is used and the load ends.
            while (true) {
                if (i >= length) {
                    break;
                } else if (flags[i] == 0) {
                    next = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!next) {
                Utils.postToMainThread(new CloseAdRunnable(this));
                if (adConfBean.getVideo_type() == 1) {
                    ToastUtil.show("广告播放失败请稍后重试");
                }
                LogUtil.info("VideoAdLoader加载广告, 已经到瀑布流底，直接退出，加载失败");
                return;
            }
            VideoAdConfBean videoAdConfBean = this.adConfBean;
            CommonAdSource selectSource = AdSourceSelector.selectSource(this.adBean, this.adBean.getCommonAdSourceList(), this.sourceFlags);
            // Keeps the first attempt's video type, so the factory chooses the same interstitial
            // or rewarded kind.
            selectSource.setAdType(adConfBean.getVideo_type());
            videoAdConfBean.setAd_source(selectSource.getSource());
            this.adConfBean.setAd_position(selectSource.getCode());
            LogUtil.info(LogUtil.format("VideoAdLoader加载广告, adsite:%s, code:%s, source:%s", owner.adSite, selectSource.getCode(), selectSource.getSource()));
            // Passes this listener again so the next source's errors return here; a null result
            // starts no load.
            owner.loader.currentAd = AdSourceFactory.createSource(this.context, selectSource, owner.adSite, this, this.owner.callback);
            if (owner.loader.currentAd != null) {
                owner.loader.currentAd.load(false, false);
            }
        }
    }

    public void onLoaded(AdItem adItem) {
        LogUtil.debug("VideoAdListener-onADLoaded");
        LogUtil.info(LogUtil.format("VideoAdLoader加载广告, adsite:%s, code:%s, source:%s, 加载成功", owner.adSite, this.adConfBean.getAd_position(), adConfBean.getAd_source()));
        AdContainer container = AdPool.get(AdKeyResolver.resolveKey(owner.adSite));
        container.setLoadType(1);
        if (adItem != null) {
            // The new item joins the pool first, so the poll may return an older pooled item
            // instead.
            container.offer(adItem);
        }
        AdItem adItem2 = container.poll();
        if (adItem2 != null && !this.shown) {
            AdSource adSource = (AdSource) adItem2.getLoader();
            if (adSource != null) {
                this.shown = true;
                Utils.postToMainThread(new ShowAdOnLoadedRunnable(this, adSource));
            }
        }
    }

    /**
     * The remaining callbacks only log; show and click reporting happens in the factory's wrapping
     * listener.
     */
    public void onCached() {
        LogUtil.debug("VideoAdListener-onADCached");
    }

    public void onComplete() {
        LogUtil.debug("VideoAdListener-onADComplete");
    }

    public void onShow(String arg) {
        LogUtil.debug("VideoAdListener-onADShow");
    }

    public void onADClick() {
        LogUtil.debug("VideoAdListener-onADClick");
    }

    public void onADClose() {
        LogUtil.debug("VideoAdListener-onADClose");
    }

    public void onADSkip() {
        LogUtil.debug("VideoAdListener-onADSkip");
    }
}
