/*
 * Builds one page-view statistics record from a PageStatisticBean and sends it out in two forms. A
 * caller gets a Builder from newPageStatistic, attaches a bean, and then either calls builder()
 * followed by runStatistics, or calls start, which does both. runStatistics returns early when
 * there is no bean or no id. Otherwise it joins the non-empty fields into a "$"-separated
 * "key=value" string, stores that string through CacheCleaner, and reports the PageBean that
 * getPageBean maps from the same bean. buildPageBean is a separate static helper that copies
 * source-related fields into a new bean.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.news2.bean.StringUtil;
import com.tortemex.news2.util.StatConstants;
import com.tortemex.news2.util.UrlEncodeUtil;

import java.util.Iterator;

import org.json.JSONObject;

import statistics.CacheCleaner;
import statistics.StatisticsReporter;

/**
 * 页面统计
 */
public class PageStatistic {

    /**
     * Set once from the Builder and read by every method. A null value makes runStatistics do
     * nothing and makes the getters return null.
     */
    private final PageStatisticBean pageStatisticBean;

    /**
     * Action-type key under which each record string is stored.
     */
    private static final String PAGE = StatConstants.ActionType.page.toString();

    private PageStatistic(Builder builder) {
        pageStatisticBean = builder.pageStatisticBean;
    }

    /**
     * 添加记录
     */
    private void addRecord(String afterEncodeUrl) {
        // The string is stored before the report is sent. Both come from the same bean, and
        // runStatistics has already checked the id, so getPageBean returns a non-null PageBean on
        // this path.
        CacheCleaner.store(PAGE, afterEncodeUrl);
        StatisticsReporter.report(StatisticsReporter.ReportType.PAGE, getPageBean());
    }

    /**
     * 复制页面统计实体中的来源相关字段
     */
    public static PageStatisticBean buildPageBean(PageStatisticBean bean) {
        // Always returns a new bean, which is empty when the input is null. Only thirteen fields
        // are copied. id, type, atype, ptype, ztag, yn, pagetag, extendJson, loaddur, webTypeStaId
        // and refForShortVideo stay null, so a caller must set id before the copy can produce a
        // record.
        PageStatisticBean pageBean = new PageStatisticBean();
        if (bean != null) {
            pageBean.setRef(bean.getRef());
            pageBean.setReftype(bean.getReftype());
            pageBean.setTag(bean.getTag());
            pageBean.setRnum(bean.getRnum());
            pageBean.setShowtype(bean.getShowtype());
            pageBean.setSrc(bean.getSrc());
            pageBean.setRecomToken(bean.getRecomToken());
            pageBean.setSimid(bean.getSimid());
            pageBean.setPayload(bean.getPayload());
            pageBean.setSw(bean.getSw());
            pageBean.setInurl(bean.getInurl());
            pageBean.setKind(bean.getKind());
            pageBean.setH5Json(bean.getH5Json());
        }
        return pageBean;
    }

    /**
     * Copies only non-empty values, so a field that is empty in the bean is left unset in the
     * PageBean. When two sources share a target, the later one wins. For example, id "a" with
     * webTypeStaId "b" gives staid "b".
     */
    private PageBean getPageBean() {
        if (pageStatisticBean == null || TextUtils.isEmpty(pageStatisticBean.getId())) {
            return null;
        }

        PageBean pageBean = new PageBean();

        if (!TextUtils.isEmpty(pageStatisticBean.getId())) {
            pageBean.setStaid(pageStatisticBean.getId());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getWebTypeStaId())) {
            pageBean.setStaid(pageStatisticBean.getWebTypeStaId());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getRef())) {
            pageBean.setRef(pageStatisticBean.getRef());
        }

        // refForShortVideo overrides ref in the reported PageBean only. The record string in
        // runStatistics still uses ref.
        if (!TextUtils.isEmpty(pageStatisticBean.getRefForShortVideo())) {
            pageBean.setRef(pageStatisticBean.getRefForShortVideo());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getRnum())) {
            pageBean.setRnum(pageStatisticBean.getRnum());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getRecomToken())) {
            // The recommendation token is reported under the Rt setter.
            pageBean.setRt(pageStatisticBean.getRecomToken());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getTag())) {
            pageBean.setTag(pageStatisticBean.getTag());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getKind())) {
            pageBean.setKind(pageStatisticBean.getKind());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getSw())) {
            pageBean.setSw(pageStatisticBean.getSw());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getAtype())) {
            pageBean.setAtype(pageStatisticBean.getAtype());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getPtype())) {
            pageBean.setPtype(pageStatisticBean.getPtype());
        }


        //pageBean添加ztag字段
        setZtag(pageBean);

        if (!TextUtils.isEmpty(pageStatisticBean.getH5Json())) {
            pageBean.setH5Json(pageStatisticBean.getH5Json());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getInurl())) {
            pageBean.setInurl(pageStatisticBean.getInurl());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getPagetag())) {
            pageBean.setPagetag(pageStatisticBean.getPagetag());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getLoaddur())) {
            pageBean.setLoaddur(pageStatisticBean.getLoaddur());
        }

        // 合并扩展字段与pageBean字段，pageBean字段优先
        try {
            // Extension keys are copied first and the serialized PageBean keys second, so the
            // bean's values overwrite extension values on key collisions. Gson skips null fields
            // by default, so only fields set above take part. For example, extendJson
            // {"ref":"x","foo":1} merged with a bean ref of "y" yields {"foo":1,"ref":"y",...}.
            // PageBean is serialized before its own extendJson is set, so that field is not nested
            // into itself.
            if (!TextUtils.isEmpty(pageStatisticBean.getExtendJson())) {
                JSONObject extendObject = new JSONObject(pageStatisticBean.getExtendJson());
                Gson gson = new Gson();
                JSONObject beanObject = new JSONObject(gson.toJson(pageBean));
                JSONObject finalObject = new JSONObject();
                Iterator<String> extendIter = extendObject.keys();
                while(extendIter.hasNext()) {
                    String key = extendIter.next();
                    Object value = extendObject.get(key);
                    finalObject.put(key, value);
                }

                Iterator<String> beanIter = beanObject.keys();
                while(beanIter.hasNext()) {
                    String key = beanIter.next();
                    Object value = beanObject.get(key);
                    finalObject.put(key, value);
                }
                pageBean.setExtendJson(UrlEncodeUtil.urlEncodeSafe(finalObject.toString()));
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return pageBean;
    }

    public static Builder newPageStatistic() {
        return new Builder();
    }

    /**
     * Applies three rules in order, each overriding the one before: a type containing the comment
     * constant, a type equal to the pgplay constant, and then a non-empty custom ztag.
     */
    private void setZtag(PageBean pageBean) {
        // This is a substring test, so any type that contains the constant anywhere qualifies.
        boolean type = !TextUtils.isEmpty(pageStatisticBean.getType()) && pageStatisticBean.getType().contains(StatConstants.NoId.comment.toString());
        if (type) {
            pageBean.setZtag(pageStatisticBean.getType());
        }

        // equals is called on the constant, so a null type simply fails this test.
        if (StatConstants.NoId.pgplay.toString().equals(pageStatisticBean.getType())) {
            pageBean.setZtag(pageStatisticBean.getType());
        }

        // 自定义的ztag优先
        if (!TextUtils.isEmpty(pageStatisticBean.getZtag())) {
            pageBean.setZtag(pageStatisticBean.getZtag());
        }
    }

    /**
     * Holds the bean until builder() is called. Each call makes a new PageStatistic that shares
     * the same bean reference.
     */
    public static class Builder {

        private PageStatisticBean pageStatisticBean;

        public Builder addPageStatisticBean(PageStatisticBean pageStatisticBean) {
            this.pageStatisticBean = pageStatisticBean;
            return this;
        }

        public PageStatistic builder() {
            return new PageStatistic(this);
        }

        /**
         * Builds and runs in one step. The built PageStatistic is not returned.
         */
        public void start() {
            builder().runStatistics();
        }
    }

    public String getId() {
        return pageStatisticBean != null ? pageStatisticBean.getId() : null;
    }

    public String getRef() {
        return pageStatisticBean != null ? pageStatisticBean.getRef() : null;
    }

    public String getRnum() {
        return pageStatisticBean != null ? pageStatisticBean.getRnum() : null;
    }

    /**
     * Keys appear in a fixed order, and only non-empty values are written. For example, id "1",
     * ref "r" and tag "t" give "id=1$ref=r$tag=t". Only src, sw and inurl go through
     * encodeGetParamsByUTF_8; the other values are appended as they are. recomToken is written
     * under the key rToken.
     */
    public void runStatistics() {
        if (pageStatisticBean == null || TextUtils.isEmpty(pageStatisticBean.getId())) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("id=").append(pageStatisticBean.getId());
        if (!TextUtils.isEmpty(pageStatisticBean.getRef())) {
            builder.append("$ref=").append(pageStatisticBean.getRef());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getAtype())) {
            builder.append("$atype=").append(pageStatisticBean.getAtype());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getPtype())) {
            builder.append("$ptype=").append(pageStatisticBean.getPtype());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getTag())) {
            builder.append("$tag=").append(pageStatisticBean.getTag());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getType())) {
            builder.append("$type=").append(pageStatisticBean.getType());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getSrc())) {
            builder.append("$src=").append(StringUtil.encodeGetParamsByUTF_8(pageStatisticBean.getSrc()));
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getSw())) {
            builder.append("$sw=").append(StringUtil.encodeGetParamsByUTF_8(pageStatisticBean.getSw()));
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getSimid())) {
            builder.append("$simid=").append(pageStatisticBean.getSimid());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getReftype())) {
            builder.append("$reftype=").append(pageStatisticBean.getReftype());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getRecomToken())) {
            builder.append("$rToken=").append(pageStatisticBean.getRecomToken());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getPayload())) {
            builder.append("$payload=").append(pageStatisticBean.getPayload());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getRnum())) {
            builder.append("$rnum=").append(pageStatisticBean.getRnum());
        }
        if (!TextUtils.isEmpty(pageStatisticBean.getShowtype())) {
            builder.append("$showtype=").append(pageStatisticBean.getShowtype());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getYn())) {
            builder.append("$yn=").append(pageStatisticBean.getYn());
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getInurl())) {
            builder.append("$inurl=").append(StringUtil.encodeGetParamsByUTF_8(pageStatisticBean.getInurl()));
        }

        if (!TextUtils.isEmpty(pageStatisticBean.getKind())) {
            builder.append("$kind=").append(pageStatisticBean.getKind());
        }

        // Stores the string and reports the PageBean in that order.
        addRecord(builder.toString());
    }
}
