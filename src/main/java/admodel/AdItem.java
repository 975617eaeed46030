package admodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import adcore.AdActionListener;
import adcore.AdResource;
import ads.loader.AdProvider;

/**
 * One loaded ad as the app keeps it: where it came from (site, code, source, provider), the SDK's ad
 * object, the material to show (texts, image, views, sizes), and its show/click state. Providers fill
 * it; ad modules, the splash page and the video pool read it.
 */
public class AdItem {
    /** The provider that loaded this item; it also binds the ad to a module's view. */
    public AdProvider provider;

    private String adCode;
    private String source;
    private int adSite;
    private int siteId;
    private Object adObject;
    private Object loader;
    private Object adWrapper;
    private Object dataWrapper;
    private Object clickHandler;
    private Object viewBinder;
    private AdActionListener actionListener;
    private Object loadListener;
    private View adView;
    private View videoView;
    private String title;
    private String description;
    private String imageUrl;
    private String iconUrl;
    private Drawable imageDrawable;
    private Drawable iconDrawable;
    private int imageWidth;
    private int imageHeight;
    private int width;
    private int height;
    private float scale;
    private float score;
    private int adType;
    private String typeCode;
    private int imageType;
    private int materialType;
    private int logoRes;
    private String platform;
    private String sourceTag;
    private String ecpm;
    private int position;
    private int index;
    private long loadTime;
    private long showTime;
    private boolean exposed;
    private boolean clicked;
    private boolean shown;
    private boolean loaded;
    private boolean showReported;
    private boolean clickReported;
    private boolean fullScreen;
    private boolean downloadAd;
    private boolean express;
    private boolean video;
    private boolean nativeVideo;
    private boolean vertical;
    private boolean floor;
    private boolean clickable;
    private boolean skipCache;

    /** Clears the show and click state, for an item that is shown again. */
    public void init() {
        exposed = false;
        clicked = false;
        shown = false;
        showReported = false;
        clickReported = false;
    }

    public String getAdCode() { return adCode; }

    public void setAdCode(String adCode) { this.adCode = adCode; }

    public void setCode(String code) { this.adCode = code; }

    /** The ad network's name, such as "gromore" or "gdt". */
    public String getAdSource() { return source; }

    public String getSource() { return source; }

    public void setAdSource(String source) { this.source = source; }

    public void setSource(String source) { this.source = source; }

    public int getAdSite() { return adSite; }

    public void setAdSite(int adSite) { this.adSite = adSite; }

    public void setSiteId(int siteId) { this.siteId = siteId; }

    /** The SDK's ad object (feed ad, express ad, splash ad, response). */
    public Object getAdObject() { return adObject; }

    public void setAdObject(Object adObject) { this.adObject = adObject; }

    public Object getAd() { return adObject; }

    public void setAd(Object ad) { this.adObject = ad; }

    public Object getAdData() { return adObject; }

    public void setAdData(Object adData) { this.adObject = adData; }

    public Object getRawAd() { return adObject; }

    public void setRawAd(Object rawAd) { this.adObject = rawAd; }

    /** The video-pool source (app.ad.AdSource) that loaded this item. */
    public Object getLoader() { return loader; }

    public void setLoader(Object loader) { this.loader = loader; }

    public Object getAdWrapper() { return adWrapper; }

    public void setAdWrapper(Object adWrapper) { this.adWrapper = adWrapper; }

    public void setDataWrapper(Object dataWrapper) { this.dataWrapper = dataWrapper; }

    public Object getClickHandler() { return clickHandler; }

    public void setClickHandler(Object clickHandler) { this.clickHandler = clickHandler; }

    public Object getViewBinder() { return viewBinder; }

    public void setViewBinder(Object viewBinder) { this.viewBinder = viewBinder; }

    public void bindViews(Object viewBinder) { this.viewBinder = viewBinder; }

    public AdActionListener getActionListener() { return actionListener; }

    public void setActionListener(AdActionListener actionListener) { this.actionListener = actionListener; }

    public void setLoadListener(Object loadListener) { this.loadListener = loadListener; }

    public AdResource getAdResource() { return provider; }

    public void setAdResource(AdResource resource) { this.provider = (AdProvider) resource; }

    public AdResource getResource() { return provider; }

    public void setResource(AdResource resource) { this.provider = (AdProvider) resource; }

    public View getAdView() { return adView; }

    public void setAdView(View adView) { this.adView = adView; }

    public void setExpressView(View expressView) { this.adView = expressView; }

    /** The SDK's own (template) view, when the ad brings one. */
    public View getTemplateView() { return express ? adView : null; }

    public void setVideoView(View videoView) { this.videoView = videoView; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getImgUrl() { return imageUrl; }

    public void setImgUrl(String imgUrl) { this.imageUrl = imgUrl; }

    public String getIconUrl() { return iconUrl; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    public Drawable getImageDrawable() { return imageDrawable; }

    public void setImageDrawable(Drawable imageDrawable) { this.imageDrawable = imageDrawable; }

    public Drawable getIconDrawable() { return iconDrawable; }

    public void setImageWidth(int imageWidth) { this.imageWidth = imageWidth; }

    public void setImageHeight(int imageHeight) { this.imageHeight = imageHeight; }

    public void setImgWidth(int imgWidth) { this.imageWidth = imgWidth; }

    public void setImgHeight(int imgHeight) { this.imageHeight = imgHeight; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getViewHeight() { return height; }

    public float getScale() { return scale; }

    public void setScale(float scale) { this.scale = scale; }

    public float getScore() { return score; }

    public void setScore(float score) { this.score = score; }

    public int getAdType() { return adType; }

    public void setAdType(int adType) { this.adType = adType; }

    /** The pool's type code of a video ad, such as "AR" (reward) or "AF" (full screen). */
    public void setAdType(String typeCode) { this.typeCode = typeCode; }

    public int getImageMode() { return imageType; }

    public void setImageType(int imageType) { this.imageType = imageType; }

    public int getTextType() { return materialType; }

    public void setMaterialType(int materialType) { this.materialType = materialType; }

    public void setLogoRes(int logoRes) { this.logoRes = logoRes; }

    /** The ad platform's display name; also its source label. */
    public String getPlatformName() { return platform; }

    public void setPlatform(String platform) { this.platform = platform; }

    public String getSourceName() { return platform; }

    public String getSourceNameAlt() { return platform; }

    public String getSourceLabel() { return platform; }

    public String getSourceText() { return platform; }

    /** The mediation's code and network that served this item, when it came through one. */
    public String getParentCode() { return provider == null ? null : adCode; }

    public String getParentSource() { return provider == null ? null : source; }

    /** Above 0 for an item served by an aggregating network, named by {@link #getAggregateName()}. */
    public int getAggregateType() { return 0; }

    public String getAggregateName() { return null; }

    /** Above 0 when the ad names its own source. */
    public int getSourceType() { return platform == null ? 0 : 1; }

    public int getSourceFlag() { return getSourceType(); }

    public String getSourceTag() { return sourceTag; }

    public void setSourceTag(String sourceTag) { this.sourceTag = sourceTag; }

    public String getEcpm() { return ecpm; }

    public void setEcpm(String ecpm) { this.ecpm = ecpm; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    public void setIndex(int index) { this.index = index; }

    public long getLoadTime() { return loadTime; }

    public void setLoadTime(long loadTime) { this.loadTime = loadTime; }

    public void setShowTime(long showTime) { this.showTime = showTime; }

    public void setShownTime(long shownTime) { this.showTime = shownTime; }

    public boolean isExposed() { return exposed; }

    public void setExposed(boolean exposed) { this.exposed = exposed; }

    public void setClicked(boolean clicked) { this.clicked = clicked; }

    public void setShown(boolean shown) { this.shown = shown; }

    public void setLoaded(boolean loaded) { this.loaded = loaded; }

    public boolean isShowReported() { return showReported; }

    public void setShowReported(boolean showReported) { this.showReported = showReported; }

    public boolean isClickReported() { return clickReported; }

    public void setClickReported(boolean clickReported) { this.clickReported = clickReported; }

    public boolean isFullScreen() { return fullScreen; }

    public void setFullScreen(boolean fullScreen) { this.fullScreen = fullScreen; }

    public boolean isDownloadAd() { return downloadAd; }

    public boolean isDownload() { return downloadAd; }

    public void setDownloadAd(boolean downloadAd) { this.downloadAd = downloadAd; }

    public void setNeedDownload(boolean needDownload) { this.downloadAd = needDownload; }

    public boolean isExpress() { return express; }

    public void setExpress(boolean express) { this.express = express; }

    /** A self-rendered video ad needs a media view to play in. */
    public boolean needsMediaView() { return video && !express; }

    public void setVideo(boolean video) { this.video = video; }

    public void setNativeVideo(boolean nativeVideo) { this.nativeVideo = nativeVideo; }

    public void setVertical(boolean vertical) { this.vertical = vertical; }

    public void setFloor(boolean floor) { this.floor = floor; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public void setSkipCache(boolean skipCache) { this.skipCache = skipCache; }
}
