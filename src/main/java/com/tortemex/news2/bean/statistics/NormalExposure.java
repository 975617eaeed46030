/*
 * Records a single exposure of an item in a channel and suppresses repeats. Callers chain Builder
 * setters and call start(), which builds an instance and runs startExposure. That method needs the
 * helper's shown-id set to exist and docID and channelStatistic to be non-empty. It then derives a
 * static id and stops if the helper reports that id as shown. Otherwise it adds the id to the set,
 * formats a pinfo record for helper.recordStat, and sends an ExposureReportBean to
 * ExposureReporter.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import com.tortemex.news2.util.ExposureReporter;
import com.tortemex.news2.util.StatConstants;

import java.util.HashSet;

import common.Logger;

import statistics.CacheCleaner;

import app.NewsApp;

public class NormalExposure {

    /**
     * The first placeholder is the time, then seven colon-joined pinfo fields: docID, position,
     * ref type, channel, encoded src, showtype and pagetype.
     */
    private static final String RECORD_FORMAT = "%s#pageinfo#pinfo=%s:%s:%s:%s:%s:%s:%s";

    /**
     * Same layout as RECORD_FORMAT plus the tag as a ninth value, used only when tag is non-empty.
     */
    private static final String RECORD_FORMAT_TAG = "%s#pageinfo#pinfo=%s:%s:%s:%s:%s:%s:%s:%s";

    public static final String AI = "ai";

    /**
     * An editorType equal to this value is written as AI in the record; see getRefType.
     */
    public static final String AI_FLAG = "remcommend";

    public static final String SINGLE_TITLE = "nopic";

    public static final String TITLE_IMAGE = "pictxt";

    public static final String SLIDE_IMAGE = "3pic";

    public static final String BIG_IMG = "hdpic";

    public static final String TOPIC = "topic";

    public static final String VIDEO = "video";

    public static final String PHCOLUM = "phcolumn";

    public static final String PHSOLE = "phsole";

    public static final String FOCUS = "focus";
    public static final String FOCUSHOT = "focushot";

    private boolean needFilterDuplicate = true;

    private String docID;

    private String position;

    private String channelStatistic;
    // 推荐token
    private String recomToken;

    private String simid;

    private String editorType;

    private String src;

    private String showtype;

    private String payload;

    private String pagetype;

    private String tag;

    private String uniqueTag;

    /** 位置是否需要单独统计 */
    private boolean needPosition = false;

    private String h5Json;

    private NormalExposure(Builder builder) {
        this.docID = builder.docID;
        this.position = builder.position;
        this.channelStatistic = builder.channelStatistic;
        this.recomToken = builder.recomToken;
        this.simid = builder.simid;
        this.editorType = builder.editorType;
        this.src = builder.src;
        this.showtype = builder.showtype;
        this.payload = builder.payload;
        this.pagetype = builder.pagetype;
        this.needPosition = builder.needPosition;
        this.tag = builder.tag;
        this.uniqueTag = builder.uniqueTag;
        this.h5Json = builder.h5Json;
    }

    /**
     * Key for duplicate filtering. Example: docID "d1", channel "c2", uniqueTag "u" gives "ud1c2",
     * and with needPosition set it gives "ud1c2horizontal". An empty uniqueTag is left out.
     */
    private String generateStaticId() {
        String unid = null;
        if (TextUtils.isEmpty(uniqueTag)) {
            unid = docID + channelStatistic;
        } else {
            unid = uniqueTag + docID + channelStatistic;
        }
        if (needPosition) {
            return unid + "horizontal";
        }
        return unid;
    }

    /**
     * String.format writes any null field as "null". The suffix is added only when recomToken or
     * simid is non-empty. For example, token "t", empty simid and payload "p" gives the record
     * plus "$rToken=t$payload=" and the encoded p. If both token and simid are empty, the payload
     * is dropped as well.
     */
    private String getExposure() {
        String record;
        if (!TextUtils.isEmpty(this.tag)) {
            record = String.format(RECORD_FORMAT_TAG, CacheCleaner.currentTime(), docID, position, getRefType(), channelStatistic, StatConstants.encode(src), showtype, pagetype, tag);
        } else {
            record = String.format(RECORD_FORMAT, CacheCleaner.currentTime(), docID, position, getRefType(), channelStatistic, StatConstants.encode(src), showtype, pagetype);
        }
        final StringBuilder builder = new StringBuilder();
        builder.append(record);
        if (!TextUtils.isEmpty(recomToken) || !TextUtils.isEmpty(simid)) {
            if (!TextUtils.isEmpty(recomToken)) {
                builder.append('$').append("rToken").append('=');
                builder.append(recomToken);
            }
            if (!(TextUtils.isEmpty(simid))) {
                builder.append('$').append("simid").append('=');
                builder.append(simid);
            }
            if (!TextUtils.isEmpty(payload)) {
                builder.append("$payload=");
                builder.append(StatConstants.encode(payload));
            }
            record = builder.toString();
        }
        return record;
    }

    /**
     * Maps AI_FLAG to AI, null or empty to "", and passes any other value through unchanged.
     */
    private String getRefType() {
        String refType = "";
        if (!TextUtils.isEmpty(editorType) && editorType.equals(AI_FLAG)) {
            refType = AI;
        } else if (TextUtils.isEmpty(editorType)) {
            refType = "";
        } else {
            refType = editorType;
        }
        return refType;
    }

    public static Builder newNormalExposure() {
        return new Builder();
    }

    public static class Builder {

        private String docID;

        private String position;

        private String channelStatistic;
        // 推荐token
        private String recomToken;

        private String simid;

        private String editorType;

        private String src;

        private String showtype;

        private String payload;

        private String pagetype;

        private String tag;

        /** 位置是否需要单独统计 */
        private boolean needPosition = false;

        private String uniqueTag;

        private String h5Json;

        public Builder addDocID(String doc) {
            docID = doc;
            return this;
        }

        public Builder addPosition(String pos) {
            position = pos;
            return this;
        }

        public Builder addChannelStatistic(String chid) {
            channelStatistic = chid;
            return this;
        }

        public Builder addRecomToken(String rtoken) {
            // A null token is stored as "", which the record code treats the same as empty and
            // skips.
            recomToken = rtoken == null ? "" : rtoken;
            return this;
        }

        public Builder addSimid(String simid) {
            this.simid = simid == null ? "" : simid;
            return this;
        }

        public Builder addSrc(String orgSrc) {
            src = orgSrc;
            return this;
        }

        public Builder addShowtype(String showt) {
            showtype = showt;
            return this;
        }

        public Builder addEditorType(String editorType) {
            this.editorType = editorType;
            return this;
        }

        public Builder addPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder addPagetype(String pagetype) {
            this.pagetype = pagetype;
            return this;
        }

        public Builder addTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder needPosition(boolean flag) {
            this.needPosition = flag;
            return this;
        }

        public Builder addUniqueTag(String tag) {
            this.uniqueTag = tag;
            return this;
        }

        public Builder addH5Json(String h5j) {
            this.h5Json = h5j;
            return this;
        }

        public void start() {
            builder().startExposure();
        }

        public NormalExposure builder() {
            return new NormalExposure(this);
        }

        public Builder() {
        }

        /**
         * Copies an existing exposure's fields. needPosition and uniqueTag are not copied, so they
         * stay at their defaults unless set again.
         */
        public Builder(NormalExposure exposure) {
            this.docID = exposure.docID;
            this.position = exposure.position;
            this.channelStatistic = exposure.channelStatistic;
            this.recomToken = exposure.recomToken;
            this.simid = exposure.simid;
            this.editorType = exposure.editorType;
            this.src = exposure.src;
            this.showtype = exposure.showtype;
            this.payload = exposure.payload;
            this.pagetype = exposure.pagetype;
            this.tag = exposure.tag;
            this.h5Json = exposure.h5Json;
        }

    }

    private void startExposure() {
        // 对重复数据进行过滤
        final HashSet<String> sets = NewsApp.getInstance().getHelper().getShownIds();
        // If the set is null or either key field is empty, nothing is recorded or reported.
        if (sets != null && !TextUtils.isEmpty(docID) && !TextUtils.isEmpty(channelStatistic)) {
            String unid = generateStaticId();
            // The id is added to the shown set only after this check passes, and before the record
            // is written.
            if (NewsApp.getInstance().getHelper().isShown(unid)) {
                // 重复的曝光
                return;
            }
            sets.add(unid);
            final String exposure = getExposure();
            NewsApp.getInstance().getHelper().recordStat(docID, exposure, channelStatistic);
            // Reported separately from the pinfo record; the bean holds only the ids, position,
            // token and h5Json.
            ExposureReporter.getInstance().reportExposure(getExposureReportBean());
            if (!TextUtils.isEmpty(exposure)) {
                Logger.debug("Sdebug", "NormalExposure " + exposure);
            }
        }
    }

    /**
     * Empty recomToken and h5Json are stored as null. The bean's rtime is stamped when this method
     * runs.
     */
    public ExposureReportBean getExposureReportBean() {
        ExposureReportBean bean = new ExposureReportBean();
        bean.setStaticId(docID);
        bean.setCh(channelStatistic);
        bean.setRnum(position);
        bean.setRtoken(TextUtils.isEmpty(recomToken) ? null : recomToken);
        bean.setH5Json(!TextUtils.isEmpty(h5Json) ? h5Json : null);
        return bean;
    }

}
