/*
 * Holds the extension data of a channel item: how it opens (type, url, openType), media and image
 * addresses, ad report address lists, app download details, paging counters and some per-session
 * playback and user values. It is a plain bean filled through setters and read back through
 * getters. A few getters turn null or empty into a default, and some getters create an empty
 * object on first read, so callers of those never get null. Fields marked transient live only in
 * memory and are dropped by Java serialization. toString dumps many raw fields for logging, and
 * clone makes a shallow copy.
 */
package com.tortemex.news2.channel.entity;

import android.text.TextUtils;

import com.tortemex.news2.advertise.AdClickPositionRecorder;
import com.tortemex.news2.bean.statistics.PageStatisticBean;

import java.io.Serializable;
import java.util.ArrayList;

import app.share.ShareInfo;

/**
 * Implements Serializable, so every non-transient field must hold null or a serializable object
 * when an instance is written. Implements Cloneable, so Object.clone in clone() copies the fields
 * instead of throwing.
 */
public class Extension implements Serializable, Cloneable {

    /**
     * Fixed stream version. Changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -2118522289106395720L;

    /**
     * origin and type start as "", so their getters return "" on a fresh object. A setter that
     * stores null replaces that default, and the getters then return null unchanged.
     */
    private String origin = "";
    private String type = "";
    /**
     * No default here; getOpenType() is the only reader and converts null to "".
     */
    private String openType;
    /**
     * This field and the other transient ones below, including mCommentURL, are skipped by
     * serialization. After deserializing, the strings are null and mCurrentPlayMillis is 0,
     * whatever was set before.
     */
    private transient String mSubjectId;//活动id
    private transient String mIsWebLive;//直播是否在线
    private transient long mCurrentPlayMillis;//当前播放到的播放时间 毫秒
    private transient String mPlayState;//当前播放状态
    private transient String mLocalID;//本地ID
    private transient String mLocalType;//本地类型
    private transient String mUserID;//用户ID
    /**
     * Not transient, unlike the fields just above, so the jump-to-comment flag survives
     * serialization. It defaults to false.
     */
    private boolean isDirectToComment;//直接跳评论

    public String getmCommentURL() {
        return mCommentURL;
    }

    public void setmCommentURL(String mCommentURL) {
        this.mCommentURL = mCommentURL;
    }

    /**
     * Transient like the other m-prefixed fields, so a comment address set at runtime is not
     * carried through serialization.
     */
    private transient String mCommentURL;//评论地址

    /**
     * Returns the stored millisecond position as is. It is 0 on a new object and after
     * deserialization, since the field is transient.
     */
    public long getmCurrentPlayMillis() {
        return mCurrentPlayMillis;
    }

    public void setmCurrentPlayMillis(long mCurrentPlayMillis) {
        this.mCurrentPlayMillis = mCurrentPlayMillis;
    }

    public String getmIsWebLive() {
        return mIsWebLive;
    }

    public void setmIsWebLive(String mIsWebLive) {
        this.mIsWebLive = mIsWebLive;
    }

    public String getmSubjectId() {
        return mSubjectId;
    }

    public void setmSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }


    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return this.origin;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public String getOpenType() {
        // TextUtils.isEmpty is true for null and for a zero-length string, and both give "". Any
        // other value is trimmed: " web " becomes "web". "   " is not empty to isEmpty, but
        // trimming still turns it into "", so callers always get a non-null, trimmed string.
        return !TextUtils.isEmpty(openType) ? openType.trim() : "";
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getmPlayState() {
        return mPlayState;
    }

    public void setmPlayState(String mPlayState) {
        this.mPlayState = mPlayState;
    }

    public String getmLocalID() {
        return mLocalID;
    }

    public void setmLocalID(String mLocalID) {
        this.mLocalID = mLocalID;
    }

    public String getmLocalType() {
        return mLocalType;
    }

    public void setmLocalType(String mLocalType) {
        this.mLocalType = mLocalType;
    }

    public String getmUserID() {
        return mUserID;
    }

    public void setmUserID(String mUserID) {
        this.mUserID = mUserID;
    }

    /**
     * Most of these strings default to "", so their plain getters return "" until a setter stores
     * something else, null included. commentsAll and navId have no default and start null.
     */
    private String vid = "";
    private String style = "";
    private String isShow = "";
    private String title = "";
    private String introduction = "";
    private String commentsAll;
    private String category = "";
    private String url = "";
    private String navId;
    private String floaturl = "";
    private String dpl_url = "";
    private String mp4 = "";
    private String weburl = "";
    private String documentId = "";
    /**
     * Primitive, so it is 0 unless set. There is no null case.
     */
    private int priority;

    public String getDuration() {
        // Converts a null duration, the field's starting value, to "". The field itself stays
        // null, and toString prints it as null.
        return duration == null ? "" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    private String duration;
    /**
     * Starts as an empty list. setImages can replace it with null, and getImages returns whatever
     * is stored without a check.
     */
    private ArrayList<String> images = new ArrayList<String>();
    private String thumbnail = "";
    private String thumbnailpic = "";
    private String content;
    private String android_downloadurl;
    /**
     * pvurl and async_click start null, and their getters return them unchanged. Callers must
     * handle null before iterating.
     */
    private ArrayList<String> pvurl;
    private ArrayList<String> async_click;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public void setDirectToComment(boolean isDirectToComment) {
        this.isDirectToComment = isDirectToComment;
    }

    public boolean isDirectToComment() {
        return isDirectToComment;
    }

    public ArrayList<String> getDpturls() {
        // Creates the list on first read and stores it in the field. Later calls return the same
        // instance, so items added through the returned list stay in this object. setDpturls(null)
        // makes the next read create a fresh empty list.
        if (dpturls == null) {
            this.dpturls = new ArrayList<String>();
        }
        return dpturls;
    }

    public void setDpturls(ArrayList<String> dpturls) {
        this.dpturls = dpturls;
    }

    public ArrayList<String> getDpsurls() {
        // Same lazy creation as getDpturls. The stored list is handed out directly, not copied, so
        // callers share it with this object.
        if (dpsurls == null) {
            this.dpsurls = new ArrayList<String>();
        }
        return dpsurls;
    }

    public void setDpsurls(ArrayList<String> dpsurls) {
        this.dpsurls = dpsurls;
    }

    private ArrayList<String> dpturls;
    private ArrayList<String> dpsurls;
    private ArrayList<String> maph5_async_click;
    private String bannerurl;

    public String getAid() {
        // A null aid, the starting value, reads as "". The field keeps its null.
        return aid == null ? "" : aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    private String aid;
    private String tid;

    public String getTid() {
        // Null-to-"" conversion like getAid, so a fresh object reports "" for tid.
        return tid == null ? "" : tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * The download and install report address lists have no default and no lazy creation. Each
     * getter below returns null until its setter is called.
     */
    private ArrayList<String> async_download;
    private ArrayList<String> async_downloadCompletedurl;//下载完成上报地址（如有）
    private ArrayList<String> installStarturl;//安装开始上报地址集合
    private ArrayList<String> installCompletedOntimeurl;//安装成功即时上报上报地址集合
    private ArrayList<String> installCompletedurl;//安装完成上报地址集合
    private ArrayList<String> downloadcancel;//下载取消上报地址集合
    /**
     * Held as a String, not a boolean. Its getter returns it raw, null included.
     */
    private String isClosed;
    private String package_name;
    private String pagemonitor_open;//打开监测(详情页加载开始请求地址)
    private String pagemonitor_close;
    private String loadingurl;
    private String followid;

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getFollowid() {
        return followid;
    }

    public void setFollowid(String followid) {
        this.followid = followid;
    }

    /**
     * Read and written only through getCateid and setCateid, with no default, so it is null until
     * set.
     */
    private String cateid;//频道分类id

    public ArrayList<String> getInstallStarturl() {
        // Returns the stored reference, possibly null. This list is not printed by toString.
        return installStarturl;
    }

    public void setInstallStarturl(ArrayList<String> installStarturl) {
        this.installStarturl = installStarturl;
    }

    public ArrayList<String> getAsync_downloadCompletedurl() {
        return async_downloadCompletedurl;
    }

    public void setAsync_downloadCompletedurl(ArrayList<String> async_downloadCompletedurl) {
        this.async_downloadCompletedurl = async_downloadCompletedurl;
    }

    public ArrayList<String> getInstallCompletedOntimeurl() {
        return installCompletedOntimeurl;
    }

    public void setInstallCompletedOntimeurl(ArrayList<String> installCompletedOntimeurl) {
        this.installCompletedOntimeurl = installCompletedOntimeurl;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public ArrayList<String> getInstallCompletedurl() {
        return installCompletedurl;
    }

    public void setInstallCompletedurl(ArrayList<String> installCompletedurl) {
        this.installCompletedurl = installCompletedurl;
    }

    public ArrayList<String> getAsync_download() {
        // Returns the stored list or null. The caller gets the same instance, not a copy.
        return async_download;
    }

    public void setAsync_download(ArrayList<String> async_download) {
        this.async_download = async_download;
    }

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public ArrayList<String> getMaph5_async_click() {
        // Returns the stored reference as is. It is null unless setMaph5_async_click was called.
        return maph5_async_click;
    }

    public void setMaph5_async_click(
            ArrayList<String> maph5_async_click) {
        this.maph5_async_click = maph5_async_click;
    }

    public ArrayList<String> getAsync_click() {
        return async_click;
    }

    public void setAsync_click(ArrayList<String> async_click) {
        this.async_click = async_click;
    }

    public String getAndroid_downloadurl() {
        return android_downloadurl;
    }

    public void setAndroid_downloadurl(String android_downloadurl) {
        this.android_downloadurl = android_downloadurl;
    }

    public ArrayList<String> getPvurl() {
        return pvurl;
    }

    public void setPvurl(ArrayList<String> pvurl) {
        this.pvurl = pvurl;
    }

    private String pid;

    private String appdownload;//下载类广告中间页H5 url
    private String fllowurl;
    private String apppage;
    private String stoptext;
    private String stopurl;
    private String stopimageURL;
    private String wechatid;
    private String tel;
    private String videopage;
    private String videourl;
    private String paperwork;
    private String praisecount;//点赞数目
    private String praiseurl;//点赞请求地址

    private String appicon;
    private String appname;

    private String userName;

    private String path;

    private String mp3;
    private String videoAdLength;
    private String videoStaticId;
    private String touchtime;//交互阶段时间点
    private String touchgifurl;//交互阶段地址
    private String fullvideourl;


    private String gdtAdDownloadUrl;

    /**
     * Not transient. Serializing an instance with a recorder set needs AdClickPositionRecorder to
     * be serializable, or writeObject throws NotSerializableException.
     */
    private AdClickPositionRecorder adClickPositionRecorder;

    public AdClickPositionRecorder getAdClickPositionRecorder() {
        return adClickPositionRecorder;
    }

    public void setAdClickPositionRecorder(AdClickPositionRecorder adClickPositionRecorder) {
        this.adClickPositionRecorder = adClickPositionRecorder;
    }

    private String appdeveloper;//App 开发者名称
    private String appversion;//App版本名称
    private String appprivacypolicy;//App 隐私政策 url
    private String apppermission;//App 权限说明
    private String appinformation;//App 基本信息 url
    private String redirectDesp;
    private String queryString;
    private ArrayList<String> video_begin;
    private ArrayList<String> video_end;
    private String playMode;
    private String staticId;
    private String imgConUrl;

    private String oid;

    /**
     * pageStatisticBean and shareInfo are also non-transient. They follow the same rule as the
     * recorder whenever they are non-null during serialization.
     */
    private PageStatisticBean pageStatisticBean;

    private ShareInfo shareInfo;

    /**
     * Both counters are primitive ints starting at 0. Their getters and setters do no bounds
     * check, so any int value, negative included, is stored as given.
     */
    private int pullUpNum, pullDownNum;

    /**
     * Starts true, unlike the other booleans here, so a new object allows loading more until
     * setLoadMore(false) is called.
     */
    private boolean loadMore = true;

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public Object getExt() {
        // Returns the untyped ext value. Callers must cast it, and a wrong cast fails with
        // ClassCastException at the caller.
        return ext;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    /**
     * Starts as "". The setter can store null, which getRef then returns unchanged.
     */
    private String ref = "";

    public int getPullUpNum() {
        return pullUpNum;
    }

    public void setPullUpNum(int pullUpNum) {
        this.pullUpNum = pullUpNum;
    }

    public int getPullDownNum() {
        return pullDownNum;
    }

    public void setPullDownNum(int pullDownNum) {
        this.pullDownNum = pullDownNum;
    }

    /**
     * Declared as Object but not transient. Serialization succeeds only if the held value is null
     * or serializable.
     */
    private Object ext;

    public String getPlayMode() {
        // Converts a null playMode, the starting value, to "", so callers can compare strings
        // without a null check.
        return playMode == null ? "" : playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public String getStaticId() {
        return staticId;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    public PageStatisticBean getPageStatisticBean() {
        // Creates and stores a PageStatisticBean on first read, so repeated calls return the same
        // instance. setPageStatisticBean(null) makes the next read create a new, empty one.
        // toString reads the field directly and prints null if this getter was never called.
        if (pageStatisticBean == null) {
            pageStatisticBean = new PageStatisticBean();
        }
        return pageStatisticBean;
    }

    public void setPageStatisticBean(PageStatisticBean pageStatisticBean) {
        this.pageStatisticBean = pageStatisticBean;
    }

    public ShareInfo getShareInfo() {
        // No lazy creation here, unlike getPageStatisticBean, so this can return null.
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getApppage() {
        return apppage;
    }

    public void setApppage(String apppage) {
        this.apppage = apppage;
    }

    public String getAppdownload() {
        return appdownload;
    }

    public void setAppdownload(String appdownload) {
        this.appdownload = appdownload;
    }

    public String getStoptext() {
        return stoptext;
    }

    public void setStoptext(String stoptext) {
        this.stoptext = stoptext;
    }

    public String getStopurl() {
        return stopurl;
    }

    public void setStopurl(String stopurl) {
        this.stopurl = stopurl;
    }

    public String getStopimageURL() {
        return stopimageURL;
    }

    public void setStopimageURL(String stopimageURL) {
        this.stopimageURL = stopimageURL;
    }

    public String getPaperwork() {
        return paperwork;
    }

    public void setPaperwork(String paperwork) {
        this.paperwork = paperwork;
    }

    public String getWechatid() {
        return wechatid;
    }

    public void setWechatid(String wechatid) {
        this.wechatid = wechatid;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCommentsAll() {
        // The field starts null, so a fresh object reports "0" here. toString prints the raw field
        // and shows null in the same state.
        return commentsAll == null ? "0" : commentsAll;
    }

    public void setCommentsAll(String commentsAll) {
        // Stores "0" instead of null, so once this setter has run the field is never null.
        // getCommentsAll's own null check then matters only before any call.
        if (commentsAll == null) {
            commentsAll = "0";
        }
        this.commentsAll = commentsAll;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNavId() {
        return navId;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public String getFloaturl() {
        return floaturl;
    }

    public void setFloaturl(String floaturl) {
        this.floaturl = floaturl;
    }

    public String getDplUrl() {
        // getDplUrl/setDplUrl and getDpl_url/setDpl_url both read and write the single dpl_url
        // field. A value set through either pair is seen by both getters.
        return dpl_url;
    }

    public void setDplUrl(String dpl_url) {
        this.dpl_url = dpl_url;
    }

    public String getDpl_url() {
        // Same field as getDplUrl. The two methods always return the same value.
        return dpl_url;
    }

    public void setDpl_url(String dpl_url) {
        this.dpl_url = dpl_url;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public ArrayList<String> getImages() {
        // Returns the stored list itself, which is empty by default or null after setImages(null).
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getThumbnail() {
        // Turns a null or empty thumbnail into "" and writes that back into the field. The read
        // therefore has a side effect: after it, toString shows '' instead of null.
        if (TextUtils.isEmpty(this.thumbnail)) {
            this.thumbnail = "";
        }
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailpic() {
        return thumbnailpic;
    }

    public void setThumbnailpic(String thumbnailpic) {
        this.thumbnailpic = thumbnailpic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getPreviewurl() {
        // previewurl has no default and no null conversion, so this returns null until
        // setPreviewurl is called.
        return previewurl;
    }

    public void setPreviewurl(String previewurl) {
        this.previewurl = previewurl;
    }

    private String previewurl;


    public String getAppdeveloper() {
        return appdeveloper;
    }

    public void setAppdeveloper(String appdeveloper) {
        this.appdeveloper = appdeveloper;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getAppprivacypolicy() {
        return appprivacypolicy;
    }

    public void setAppprivacypolicy(String appprivacypolicy) {
        this.appprivacypolicy = appprivacypolicy;
    }

    public String getApppermission() {
        return apppermission;
    }

    public void setApppermission(String apppermission) {
        this.apppermission = apppermission;
    }

    public String getAppinformation() {
        return appinformation;
    }

    public void setAppinformation(String appinformation) {
        this.appinformation = appinformation;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public String getRedirectDesp() {
        return redirectDesp;
    }

    public void setRedirectDesp(String redirectDesp) {
        this.redirectDesp = redirectDesp;
    }

    public ArrayList<String> getVideo_begin() {
        return video_begin;
    }

    public void setVideo_begin(ArrayList<String> video_begin) {
        this.video_begin = video_begin;
    }

    public ArrayList<String> getVideo_end() {
        return video_end;
    }

    public void setVideo_end(ArrayList<String> video_end) {
        this.video_end = video_end;
    }

    public String getMp3() {
        return mp3;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getVideoAdLength() {
        return videoAdLength;
    }

    public void setVideoAdLength(String videoAdLength) {
        this.videoAdLength = videoAdLength;
    }

    public String getVideoStaticId() {
        // A null videoStaticId, the starting value, reads as "". The stored field stays null.
        return videoStaticId == null ? "" : videoStaticId;
    }

    public void setVideoStaticId(String videoStaticId) {
        this.videoStaticId = videoStaticId;
    }

    public String getTouchtime() {
        return touchtime;
    }

    public void setTouchtime(String touchtime) {
        this.touchtime = touchtime;
    }

    public String getTouchgifurl() {
        return touchgifurl;
    }

    public void setTouchgifurl(String touchgifurl) {
        this.touchgifurl = touchgifurl;
    }

    public String getPagemonitor_open() {
        return pagemonitor_open;
    }

    public void setPagemonitor_open(String pagemonitor_open) {
        this.pagemonitor_open = pagemonitor_open;
    }

    public String getPagemonitor_close() {
        return pagemonitor_close;
    }

    public void setPagemonitor_close(String pagemonitor_close) {
        this.pagemonitor_close = pagemonitor_close;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getLoadingurl() {
        return loadingurl;
    }

    public void setLoadingurl(String loadingurl) {
        this.loadingurl = loadingurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideopage() {
        return videopage;
    }

    public void setVideopage(String videopage) {
        this.videopage = videopage;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getPraiseurl() {
        return praiseurl;
    }

    public void setPraiseurl(String praiseurl) {
        this.praiseurl = praiseurl;
    }

    public String getFullvideourl() {
        return fullvideourl;
    }

    public void setFullvideourl(String fullvideourl) {
        this.fullvideourl = fullvideourl;
    }

    public String getFllowurl() {
        return fllowurl;
    }

    public void setFllowurl(String fllowurl) {
        this.fllowurl = fllowurl;
    }

    public String getGdtAdDownloadUrl() {
        return gdtAdDownloadUrl;
    }

    public void setGdtAdDownloadUrl(String gdtAdDownloadUrl) {
        this.gdtAdDownloadUrl = gdtAdDownloadUrl;
    }

    public String getImgConUrl() {
        return imgConUrl;
    }

    public void setImgConUrl(String imgConUrl) {
        this.imgConUrl = imgConUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIai() {
        return iai;
    }

    public void setIai(String iai) {
        this.iai = iai;
    }

    private String iai;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<String> getDownloadcancel() {
        // Returns the stored cancel report list or null. Like the other report lists, it is not
        // created on demand.
        return downloadcancel;
    }

    public void setDownloadcancel(ArrayList<String> downloadcancel) {
        this.downloadcancel = downloadcancel;
    }

    @Override
    public String toString() {
        return "Extension{" +
                "isDirectToComment=" + isDirectToComment +
                ", origin='" + origin + '\'' +
                ", type='" + type + '\'' +
                ", openType='" + openType + '\'' +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mIsWebLive='" + mIsWebLive + '\'' +
                ", mCurrentPlayMillis=" + mCurrentPlayMillis +
                ", mPlayState='" + mPlayState + '\'' +
                ", mLocalID='" + mLocalID + '\'' +
                ", mLocalType='" + mLocalType + '\'' +
                ", mUserID='" + mUserID + '\'' +
                ", mCommentURL='" + mCommentURL + '\'' +
                ", vid='" + vid + '\'' +
                ", style='" + style + '\'' +
                ", isShow='" + isShow + '\'' +
                ", title='" + title + '\'' +
                ", introduction='" + introduction + '\'' +
                ", commentsAll='" + commentsAll + '\'' +
                ", category='" + category + '\'' +
                ", url='" + url + '\'' +
                ", navId='" + navId + '\'' +
                ", floaturl='" + floaturl + '\'' +
                ", dpl_url='" + dpl_url + '\'' +
                ", mp4='" + mp4 + '\'' +
                ", weburl='" + weburl + '\'' +
                ", documentId='" + documentId + '\'' +
                ", priority=" + priority +
                ", images=" + images +
                ", thumbnail='" + thumbnail + '\'' +
                ", thumbnailpic='" + thumbnailpic + '\'' +
                ", content='" + content + '\'' +
                ", android_downloadurl='" + android_downloadurl + '\'' +
                ", pvurl=" + pvurl +
                ", async_click=" + async_click +
                ", dpturls=" + dpturls +
                ", dpsurls=" + dpsurls +
                ", maph5_async_click=" + maph5_async_click +
                ", bannerurl='" + bannerurl + '\'' +
                ", async_download=" + async_download +
                ", async_downloadCompletedurl=" + async_downloadCompletedurl +
                ", installCompletedurl=" + installCompletedurl +
                ", package_name='" + package_name + '\'' +
                ", pagemonitor_open='" + pagemonitor_open + '\'' +
                ", pagemonitor_close='" + pagemonitor_close + '\'' +
                ", loadingurl='" + loadingurl + '\'' +
                ", videourl='" + videourl + '\'' +
                ", videopage='" + videopage + '\'' +
                ", videoAdLength='" + videoAdLength + '\'' +
                ", praiseurl='" + praiseurl + '\'' +
                ", praisecount='" + praisecount + '\'' +
                ", tel='" + tel + '\'' +
                ", wechatid='" + wechatid + '\'' +
                ", previewurl='" + previewurl + '\'' +
                ", redirectDesp='" + redirectDesp + '\'' +
                ", queryString='" + queryString + '\'' +
                ", video_begin=" + video_begin +
                ", video_end=" + video_end +
                ", stoptext='" + stoptext + '\'' +
                ", stopurl='" + stopurl + '\'' +
                ", stopimageURL='" + stopimageURL + '\'' +
                ", oid='" + oid + '\'' +
                ", pid='" + pid + '\'' +
                ", apppage='" + apppage + '\'' +
                ", appdownload='" + appdownload + '\'' +
                ", appname='" + appname + '\'' +
                ", userName='" + userName + '\'' +
                ", path='" + path + '\'' +
                ", gdtAdDownloadUrl='" + gdtAdDownloadUrl + '\'' +
                ", adClickPositionRecorder=" + adClickPositionRecorder +
                ", playMode='" + playMode + '\'' +
                ", staticId='" + staticId + '\'' +
                ", pageStatisticBean=" + pageStatisticBean +
                ", pullUpNum=" + pullUpNum +
                ", loadMore=" + loadMore +
                ", pullDownNum=" + pullDownNum +
                ", followid='" + followid + '\'' +
                ", ext=" + ext +
                ", videoStaticId='" + videoStaticId + '\'' +
                ", touchtime='" + touchtime + '\'' +
                ", touchgifurl='" + touchgifurl + '\'' +
                ", fullvideourl='" + fullvideourl + '\'' +
                ", isClosed='" + isClosed + '\'' +
                ", aid='" + aid + '\'' +
                ", tid='" + tid + '\'' +
                ", duration='" + duration + '\'' +
                ", cateid='" + cateid + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public Extension clone() throws CloneNotSupportedException {
        Extension extension = null;
        // The exception is caught inside, so callers never see it despite the throws clause. If
        // super.clone did throw, the stack trace would be printed and null returned. Because the
        // class implements Cloneable, Object.clone performs the copy.
        try {
            extension = (Extension) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return extension;
    }

    /**
     * Leaves every field at its declared default: "" for most strings, an empty images list,
     * loadMore true, and 0 or false for the other primitives.
     */
    public Extension() {
    }

    /**
     * Sets only type and url; every other field keeps its declared default. Passing null stores
     * null and replaces the "" defaults, so getType and getUrl then return null.
     */
    public Extension(String type, String url) {
        this.type = type;
        this.url = url;
    }
}
