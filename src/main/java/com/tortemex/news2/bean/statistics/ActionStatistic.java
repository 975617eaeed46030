/*
 * Builds "key=value" action records joined with "$" and hands them to CacheCleaner under the
 * "action" key. Callers chain Builder add* calls, then either call start(), which builds an
 * instance and records it through runStatistics, or call builder() and use getActionStatistic() to
 * get a short formatted record without recording it. Values are copied from the builder once, at
 * construction. Apart from type, every key is optional and is left out when its value is null or
 * empty.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import com.tortemex.news2.bean.StringUtil;
import com.tortemex.news2.util.StatConstants;

import java.util.HashMap;

import statistics.CacheCleaner;

public class ActionStatistic {
    /**
     * Category key passed to CacheCleaner for every record built by this class.
     */
    private static final String PAGE_ACTION = "action";

    private final String type;
    private final String id;
    private final String pty;
    private final String rfnum;
    private final String yn;
    private final String src;
    private final String chs;
    private final String sw;
    private final String psnum;
    private final String locat;
    private final String reason;
    private final String ch;
    private String recomToken;
    private String simid;
    private String tag;
    private String ref;

    private void addRecord(String s) {
        CacheCleaner.addRecord(PAGE_ACTION, s);
    }

    public static Builder newActionStatistic() {
        return new Builder();
    }

    /**
     * Returns a short subset in fixed order (type, psnum, id, rToken, simid) wrapped by
     * CacheCleaner.buildRecord; nothing is recorded. Only a null type yields "", so an empty type
     * still produces "type=" plus the rest. Example: type "view", id "42", others empty gives
     * buildRecord("action", "type=view$id=42").
     */
    public String getActionStatistic() {
        if (this.type == null) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        b.append("type=");
        b.append(this.type);
        if (!TextUtils.isEmpty(this.psnum)) {
            b.append("$psnum=");
            b.append(this.psnum);
        }
        if (!TextUtils.isEmpty(this.id)) {
            b.append("$id=");
            b.append(this.id);
        }
        if (!TextUtils.isEmpty(this.recomToken)) {
            b.append("$rToken=");
            b.append(this.recomToken);
        }
        if (!TextUtils.isEmpty(this.simid)) {
            b.append("$simid=");
            b.append(this.simid);
        }
        return CacheCleaner.buildRecord(PAGE_ACTION, b.toString());
    }

    /**
     * Records the full key set in a fixed order: type, id, pty, rfnum, yn, src, chs, sw, psnum,
     * locat, reason, ch, rToken, simid, tag, ref. Unlike getActionStatistic, an empty type also
     * stops it. Example: type "share" with rfnum 3 records "type=share$rfnum=3".
     */
    public void runStatistics() {
        if (TextUtils.isEmpty(this.type)) {
            return;
        }
        StringBuilder b = new StringBuilder();
        b.append("type=");
        b.append(this.type);
        if (!TextUtils.isEmpty(this.id)) {
            b.append("$id=");
            b.append(this.id);
        }
        if (!TextUtils.isEmpty(this.pty)) {
            b.append("$pty=");
            b.append(this.pty);
        }
        if (!TextUtils.isEmpty(this.rfnum)) {
            b.append("$rfnum=");
            b.append(this.rfnum);
        }
        if (!TextUtils.isEmpty(this.yn)) {
            b.append("$yn=");
            b.append(this.yn);
        }
        if (!TextUtils.isEmpty(this.src)) {
            b.append("$src=");
            // src and sw are the only values passed through StringUtil.encodeGetParamsByUTF_8;
            // every other value is appended exactly as given.
            b.append(StringUtil.encodeGetParamsByUTF_8(this.src));
        }
        if (!TextUtils.isEmpty(this.chs)) {
            b.append("$chs=");
            b.append(this.chs);
        }
        if (!TextUtils.isEmpty(this.sw)) {
            b.append("$sw=");
            b.append(StringUtil.encodeGetParamsByUTF_8(this.sw));
        }
        if (!TextUtils.isEmpty(this.psnum)) {
            b.append("$psnum=");
            b.append(this.psnum);
        }
        if (!TextUtils.isEmpty(this.locat)) {
            b.append("$locat=");
            b.append(this.locat);
        }
        if (!TextUtils.isEmpty(this.reason)) {
            b.append("$reason=");
            b.append(this.reason);
        }
        if (!TextUtils.isEmpty(this.ch)) {
            b.append("$ch=");
            b.append(this.ch);
        }
        if (!TextUtils.isEmpty(this.recomToken)) {
            // The recomToken field is written under the shorter key rToken, here and in
            // getActionStatistic.
            b.append("$rToken=");
            b.append(this.recomToken);
        }
        if (!TextUtils.isEmpty(this.simid)) {
            b.append("$simid=");
            b.append(this.simid);
        }
        if (!TextUtils.isEmpty(this.tag)) {
            b.append("$tag=");
            b.append(this.tag);
        }
        if (!TextUtils.isEmpty(this.ref)) {
            b.append("$ref=");
            b.append(this.ref);
        }
        addRecord(b.toString());
    }

    /**
     * Private, so instances come only from Builder.builder().
     */
    private ActionStatistic(Builder builder) {
        this.type = builder.type;
        this.id = builder.id;
        this.pty = builder.pty;
        this.rfnum = builder.rfnum;
        this.yn = builder.yn;
        this.src = builder.src;
        this.chs = builder.chs;
        this.sw = builder.sw;
        this.psnum = builder.psnum;
        this.locat = builder.locat;
        this.reason = builder.reason;
        this.ch = builder.ch;
        this.recomToken = builder.recomToken;
        this.simid = builder.simid;
        this.tag = builder.tag;
        this.ref = builder.ref;
    }

    /**
     * Mutable builder; each add* call overwrites the previous value for its key, so the last call
     * wins.
     */
    public static class Builder {
        private String type;
        private String id;
        private String pty;
        private String rfnum;
        private String yn;
        private String src;
        private String chs;
        private String sw;
        private String psnum;
        private String locat;
        private String reason;
        private String ch;
        private String recomToken;
        private String simid;
        private String tag;
        private String ref;

        private HashMap<String, String> otherParams;

        public Builder addCh(String ch) {
            this.ch = ch;
            return this;
        }

        public Builder addChs(String chs) {
            this.chs = chs;
            return this;
        }

        public Builder addId(String id) {
            this.id = id;
            return this;
        }

        public Builder addLocat(String locat) {
            this.locat = locat;
            return this;
        }


        public Builder addPsnum(String psnum) {
            this.psnum = psnum;
            return this;
        }

        public Builder addPty(String pty) {
            this.pty = pty;
            return this;
        }

        public Builder addReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder addRecomToken(String rToken) {
            this.recomToken = rToken;
            return this;
        }

        public Builder addRef(String ref) {
            this.ref = ref;
            return this;
        }

        /**
         * The int is turned into text with String.valueOf, so 0 becomes "0", which is non-empty
         * and is therefore still recorded.
         */
        public Builder addRfnum(int rfnum) {
            this.rfnum = String.valueOf(rfnum);
            return this;
        }

        public Builder addSimId(String simid) {
            this.simid = simid;
            return this;
        }

        public Builder addSrc(String src) {
            this.src = src;
            return this;
        }

        public Builder addSw(String sw) {
            this.sw = sw;
            return this;
        }

        public Builder addTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * A null enum becomes "", which makes runStatistics record nothing; otherwise the enum's
         * toString() text is the type.
         */
        public Builder addType(StatConstants.ActionType type) {
            this.type = type != null ? type.toString() : "";
            return this;
        }

        /**
         * Stores the value unchanged, including null, and a null type makes getActionStatistic
         * return "".
         */
        public Builder addTypeStr(String type) {
            this.type = type;
            return this;
        }

        /**
         * Turns null into "", so getActionStatistic still builds a record with an empty type while
         * runStatistics skips it.
         */
        public Builder addType(String type) {
            this.type = TextUtils.isEmpty(type) ? "" : type;
            return this;
        }

        public Builder addYn(String yn) {
            this.yn = yn;
            return this;
        }

        /**
         * Copies the current values into a new instance, so later add* calls on this builder do
         * not change an instance that is already built.
         */
        public ActionStatistic builder() {
            return new ActionStatistic(this);
        }

        /**
         * Builds and records in one step, without keeping the built instance.
         */
        public void start() {
            this.builder().runStatistics();
        }
    }
}
