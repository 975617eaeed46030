package ads.loader;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import android.util.Pair;

import com.talnoria.netprotocol.AdConfigBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import adcore.AdResource;
import adloader.AdEventReporter;
import admodel.AdItem;

/**
 * Base of the feed/express ad providers: a provider is set up for one source of an ad site, loads
 * items into its cache (or a caller's list, waiting at most {@link #timeoutSeconds}), and binds each
 * item it loaded to the view a module shows it in, reporting shows and clicks.
 */
public abstract class AdProvider implements AdResource {
    /** The app id of the network, the book being read and the code of the last configured source. */
    public static String appId;
    public static String bookId;
    public static String adCode;

    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public int scene;
    /** The stats scene this provider's exposures are reported under. */
    public String statScene;
    public AdConfigBean.IAdBean adBean;
    public AdConfigBean.IAdBean bean;
    public AdConfigBean.CommonAdSource adSource;
    public int timeoutSeconds = 5;
    public int adCount = 1;
    public boolean loaded;
    public boolean loadSuccess;
    public int errorStatus;
    public int loadStatus;
    public int adErrorState;
    /** Result of the last load: 0 filled, else failed with {@link #lastMessage}. */
    public int lastResult = -1;
    public String lastMessage;

    public final AdCache adCache = new AdCache();
    public final AdCache adPool = adCache;
    public final SizeHelper sizeHelper = new SizeHelper();
    public final SizeHelper sizeCalculator = sizeHelper;
    public final SizeHelper helper = sizeHelper;
    public Listener listener = new Listener();
    public Listener adListener = listener;

    /** Shows and clicks of this provider's items: each is marked and reported once. */
    public static class Listener {
        public void onAdShow(AdItem item) {
            if (item != null && !item.isShowReported()) {
                item.setShowReported(true);
                item.setExposed(true);
                AdEventReporter.reportShow(item, String.valueOf(item.getAdType()));
            }
        }

        public void onAdExposed(AdItem item) {
            onAdShow(item);
        }

        public void onAdClick(AdItem item) {
            if (item != null && !item.isClickReported()) {
                item.setClickReported(true);
                item.setClicked(true);
                AdEventReporter.reportClick(item, String.valueOf(item.getAdType()));
            }
        }

        public void onAdClicked(AdItem item) {
            onAdClick(item);
        }
    }

    /** Loaded items waiting to be shown, oldest first. */
    public static class AdCache {
        private final List<AdItem> items = new ArrayList<>();

        /** A bidding source always loads; otherwise only when nothing is cached. */
        public synchronized boolean needLoad(int biddingType) {
            return BiddingTypeHelper.isBidding(biddingType) || items.isEmpty();
        }

        public synchronized void add(AdItem item) {
            items.add(item);
        }

        public synchronized void addAll(List<AdItem> list) {
            items.addAll(list);
        }

        public synchronized AdItem poll() {
            return items.isEmpty() ? null : items.remove(0);
        }
    }

    /**
     * Ad sizes of an ad site: ads fill the screen width less a 15 dp margin each side; a horizontal
     * ad is 16:9, a vertical one 9:16.
     */
    public static class SizeHelper {
        private static DisplayMetrics metrics() {
            return com.talnoria.olduiface.ApplicationInit.appContext.getResources().getDisplayMetrics();
        }

        /** (width, height) in dp when dp, else in pixels. */
        public Pair<Integer, Integer> getExpressViewSize(int adSite, boolean vertical, boolean dp) {
            DisplayMetrics dm = metrics();
            float width = dm.widthPixels / dm.density - 30;
            float height = vertical ? width * 16 / 9 : width * 9 / 16;
            float scale = dp ? 1 : dm.density;
            return new Pair<>((int) (width * scale), (int) (height * scale));
        }

        public Pair<Integer, Integer> getAdSize(int adSite, boolean vertical, boolean dp) {
            return getExpressViewSize(adSite, vertical, dp);
        }

        public Pair<Integer, Integer> getRequestSize(int adSite, boolean vertical, boolean dp) {
            return getExpressViewSize(adSite, vertical, dp);
        }

        /** Height over width of an ad of this size (1 when unknown). */
        public float getScale(int adSite, int width, int height) {
            return width > 0 && height > 0 ? (float) height / width : 1f;
        }

        public float calculateScore(int adSite, int width, int height) {
            return getScale(adSite, width, height);
        }

        /** The size in pixels the ad shows at: the site's width, its own aspect. */
        public Pair<Float, Float> getScaledSize(int adSite, int width, int height) {
            float target = getExpressViewSize(adSite, false, false).first;
            return new Pair<>(target, target * getScale(adSite, width, height));
        }

        public Pair<Float, Float> fitSize(int adSite, int width, int height) {
            return getScaledSize(adSite, width, height);
        }
    }

    public void initProvider(Context context, int scene, AdConfigBean.IAdBean adBean, AdConfigBean.CommonAdSource adSource) {
        this.contextRef = new WeakReference<>(context);
        this.scene = scene;
        this.statScene = String.valueOf(scene);
        this.adBean = adBean;
        this.bean = adBean;
        this.adSource = adSource;
    }

    public void init(Context context, int scene, AdConfigBean.IAdBean adBean, AdConfigBean.CommonAdSource adSource) {
        initProvider(context, scene, adBean, adSource);
    }

    public void setup(Context context, int scene, AdConfigBean.IAdBean adBean, AdConfigBean.CommonAdSource adSource) {
        initProvider(context, scene, adBean, adSource);
    }

    /** Loads into the cache; true when an ad came. */
    public boolean loadAd(int why, int autoload) {
        return false;
    }

    public boolean loadAds(int why, int autoload) {
        return false;
    }

    /** Loads into the list when one is given, else into the cache. */
    public boolean loadAds(int why, int autoload, List<AdItem> list) {
        return false;
    }

    public boolean loadAdList(int why, int autoload, List<AdItem> list) {
        return loadAds(why, autoload, list);
    }

    /** The next cached item, or null. */
    public AdItem getAd(int pos) {
        return adCache.poll();
    }

    public boolean isValid(AdItem item) {
        return true;
    }

    public boolean isAvailable(AdItem item) {
        return isValid(item);
    }

    public boolean isSelfRender() {
        return false;
    }

    public boolean isCacheable() {
        return false;
    }

    /** Logs a click of this provider's ads. */
    public void reportClick(String message) {
        com.talnoria.baselib.util.LogUtil.log(message);
    }

    public void notifyResult(int result, String message) {
        lastResult = result;
        lastMessage = message;
    }

    public void notifyLoadResult(int result, String message) {
        notifyResult(result, message);
    }

    /** Binds a loaded item to its module's view; the SDK then reports show and click. */
    public void onAdBound(AdItem item, View view) {
    }

    public void registerView(AdItem item, View view) {
    }

    public void bindToView(AdItem item, View view) {
    }

    /** Views whose taps count as clicks on the item that was bound last. */
    public void registerClickViews(List<View> views) {
    }

    public void unregisterView(AdItem item, View view) {
    }

    public void unbindView(AdItem item, View view) {
    }

    /** Called when the module reports the item as seen. */
    public void onAdExposed(AdItem item, View view) {
    }

    @Override
    public void bindView(AdItem adItem, View view) {
        onAdBound(adItem, view);
        registerView(adItem, view);
        bindToView(adItem, view);
    }

    @Override
    public void reportExpose(AdItem adItem) {
        onAdExposed(adItem, null);
        listener.onAdExposed(adItem);
    }

    @Override
    public void handleClick(AdItem adItem, View view) {
        listener.onAdClick(adItem);
    }

    @Override
    public void recycle() {
    }
}
