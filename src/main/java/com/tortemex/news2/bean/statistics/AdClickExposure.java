/*
 * Reports one ad click. The Builder collects id, position, channel statistic, show type and link
 * type, and start() builds an instance and sends it. Without a docID nothing is sent. With an
 * empty channelStatistic the click goes to the action log through StatConstants.addActionRecord as
 * type adclick; otherwise a timestamped line, together with the id and channel, goes to the app
 * helper's recordAdClick.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import com.tortemex.news2.util.StatConstants;

import app.NewsApp;

import common.Logger;

import statistics.CacheCleaner;

public class AdClickExposure {

    private String docID;
    private String position;
    private String channelStatistic;
    private String showType;
    private String linktype;

    /**
     * Six %s slots are filled in order: record time, loc, id, ch, showtype, linktype, and null
     * arguments are written as the text "null". Example: position "3", docID "a1", channel "c",
     * showType unset, linktype "web" gives
     * "<time>#adclick#loc=3$id=a1$ch=c$showtype=null$linktype=web".
     */
    private static final String AD_CLICK_FORMAT = "%s#adclick#loc=%s$id=%s$ch=%s$showtype=%s$linktype=%s";

    private String getExposure() {
        String result = String.format(AD_CLICK_FORMAT, CacheCleaner.getRecordTime(), position, docID, channelStatistic,
                showType, linktype);
        Logger.info("Sdebug", "adclick:" + result);
        return result;
    }

    public static Builder newAdClickExposure() {
        return new Builder();
    }

    /**
     * The two branches handle optional fields differently: the action-log branch leaves out an
     * empty showtype or linktype but always writes loc, as "null" if no position was set, while
     * the helper branch writes all five through getExposure.
     */
    private void startExposure() {
        if (!TextUtils.isEmpty(docID)) {
            if (TextUtils.isEmpty(channelStatistic)) {
                StringBuilder b = new StringBuilder();
                b.append("loc=").append(position);
                b.append("$id=").append(docID);
                if (!TextUtils.isEmpty(showType)) {
                    b.append("$showtype=").append(showType);
                }
                if (!TextUtils.isEmpty(linktype)) {
                    b.append("$linktype=").append(linktype);
                }
                StatConstants.addActionRecord(StatConstants.ActionType.adclick, b.toString());
            } else {
                NewsApp.getInstance().getHelper().recordAdClick(docID, channelStatistic,
                        getExposure());
            }
        }
    }

    private AdClickExposure(Builder builder) {
        this.docID = builder.docID;
        this.position = builder.position;
        this.channelStatistic = builder.channelStatistic;
        this.showType = builder.showType;
        this.linktype = builder.linktype;
    }

    public static class Builder {

        private String docID;
        private String position;
        private String channelStatistic;
        private String showType;
        private String linktype;

        public Builder addChannelStatistic(String channelStatistic) {
            this.channelStatistic = channelStatistic;
            return this;
        }

        public Builder addDocID(String adId) {
            this.docID = adId;
            return this;
        }

        public Builder addLinktype(String linktype) {
            this.linktype = linktype;
            return this;
        }

        public Builder addPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder addShowType(String showType) {
            this.showType = showType;
            return this;
        }

        public AdClickExposure builder() {
            return new AdClickExposure(this);
        }

        public void start() {
            AdClickExposure adClickExposure = this.builder();
            adClickExposure.startExposure();
        }

        /**
         * Copies only docID, position and channelStatistic from an existing instance, so showType
         * and linktype must be added again.
         */
        public Builder(AdClickExposure adClickExposure) {
            this.docID = adClickExposure.docID;
            this.position = adClickExposure.position;
            this.channelStatistic = adClickExposure.channelStatistic;
        }

        public Builder() {
        }
    }
}
