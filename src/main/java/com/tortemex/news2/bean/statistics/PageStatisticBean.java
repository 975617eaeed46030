/*
 * Mutable, serializable holder of the string fields for one page view, read by PageStatistic to
 * build both the record string and the reported PageBean. Every field starts as null and is set
 * only through its setter. Six getters carry @JavascriptInterface. When an instance is exposed to
 * a WebView, only those six can be called from JavaScript on Android 4.2 and later.
 */
package com.tortemex.news2.bean.statistics;

import android.webkit.JavascriptInterface;

import com.tortemex.news2.util.NumberParser;

import java.io.Serializable;

/**
 * 页面统计实体
 */
public class PageStatisticBean implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible. Changing it makes previously serialized
     * beans fail to deserialize.
     */
    private static final long serialVersionUID = 59659995485763855L;
    /**
     * Required: when it is empty, PageStatistic records and reports nothing.
     */
    private String id;
    private String ref;
    private String reftype;
    private String tag;
    private String rnum;
    private String src;
    private String recomToken;
    private String showtype;
    private String type;
    private String sw;
    private String simid;
    private String payload;
    /**
     * Passed unchanged into the PageBean. It is not part of the record string.
     */
    private String h5Json;

    private String atype;
    private String ptype;
    /**
     * When non-empty, replaces id as the staid of the reported PageBean, but the record string
     * still uses id.
     */
    private String webTypeStaId;
    /**
     * Used only in the record string, never in the PageBean.
     */
    private String yn;
    //自定义ztag字段
    private String ztag;

    private String inurl;
    private String kind;
    private String pagetag;
    /**
     * JSON object text whose keys are merged under the PageBean's own fields, then URL-encoded.
     */
    private String extendJson;
    private String loaddur;

    /**
     * When non-empty, replaces ref in the reported PageBean only.
     */
    private String refForShortVideo;

    /**
     * Leaves every field null. Callers fill the bean through its setters.
     */
    @Deprecated
    public PageStatisticBean() {
    }

    @JavascriptInterface
    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getWebTypeStaId() {
        return webTypeStaId;
    }

    public void setWebTypeStaId(String webTypeStaId) {
        this.webTypeStaId = webTypeStaId;
    }

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Parses rnum through NumberParser on every call, and nothing is cached.
     */
    public int getIntRnum() {
        return NumberParser.parseInt(rnum);
    }

    @JavascriptInterface
    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getReftype() {
        return reftype;
    }

    public void setReftype(String reftype) {
        this.reftype = reftype;
    }

    @JavascriptInterface
    public String getRnum() {
        return rnum;
    }

    public void setRnum(String rnum) {
        this.rnum = rnum;
    }

    @JavascriptInterface
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @JavascriptInterface
    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getRecomToken() {
        return recomToken;
    }

    public void setRecomToken(String recomToken) {
        this.recomToken = recomToken;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        this.sw = sw;
    }

    public String getSimid() {
        return simid;
    }

    public void setSimid(String simid) {
        this.simid = simid;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getH5Json() {
        return h5Json;
    }

    public void setH5Json(String h5Json) {
        this.h5Json = h5Json;
    }

    public String getYn() {
        return yn;
    }

    public void setYn(String yn) {
        this.yn = yn;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public String getInurl() {
        return inurl;
    }

    public void setInurl(String inurl) {
        this.inurl = inurl;
    }

    @JavascriptInterface
    public String getPagetag() {
        return pagetag;
    }

    public void setPagetag(String pagetag) {
        this.pagetag = pagetag;
    }

    public String getZtag() {
        return ztag;
    }

    public void setZtag(String ztag) {
        this.ztag = ztag;
    }

    public String getLoaddur() {
        return loaddur;
    }

    public void setLoaddur(String loaddur) {
        this.loaddur = loaddur;
    }

    public String getRefForShortVideo() {
        return refForShortVideo;
    }

    public void setRefForShortVideo(String refForShortVideo) {
        this.refForShortVideo = refForShortVideo;
    }

    @Override
    public String toString() {
        // Covers only eleven of the fields, with no separator between entries, for example
        // "id='1'ref='r'...".
        return "PageStatisticBean{" +
                "id='" + id + '\'' +
                "ref='" + ref + '\'' +
                "rnum='" + getRnum() + '\'' +
                "src='" + src + '\'' +
                "showtype='" + showtype + '\'' +
                "recomToken='" + recomToken + '\'' +
                "kind='" + kind + '\'' +
                "pagetag='" + pagetag + '\'' +
                "inurl='" + inurl + '\'' +
                "yn='" + yn + '\'' +
                "loaddur='" + loaddur + '\'' +
                '}';
    }

}
