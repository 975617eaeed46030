/*
 * Reports an ad impression once per key. The Builder collects position (held as pId), ad id,
 * channel, show type and start time, and start() needs a non-empty position. A record is built
 * only when the helper's isReported says the key is new, and that key is then added to the set
 * returned by getReportedIds. The record, or "" when the key was already reported, is always
 * passed to the helper's recordEvent.
 */
package com.tortemex.news2.bean.statistics;

import android.text.TextUtils;

import app.NewsApp;

import java.util.HashSet;

import common.Logger;

import statistics.CacheCleaner;

public class AdExposure {

    private String adId;
    private String pId;
    private String channelStatistic;
    private String showType;
    private String startTime;

    /**
     * Overwrites the instance's own fields: an empty or "0" adId becomes "", and an empty channel
     * or showType becomes "". pId is left alone, so a null pId prints as "null". Example: pId "5",
     * adId "0", channel "news", showType unset, startTime "12" gives
     * "<time>#adinfo#ainfo=5::news:$tm=12$first=yes".
     */
    private String getAdRecord() {
        if (TextUtils.isEmpty(adId) || "0".equals(adId)) {
            adId = "";
        }
        if (TextUtils.isEmpty(channelStatistic)) {
            channelStatistic = "";
        }
        if (TextUtils.isEmpty(showType)) {
            showType = "";
        }
        String result = CacheCleaner.getRecordTime() + "#adinfo" +
                "#ainfo=" + pId + ":" + adId + ":" + channelStatistic + ":" + showType;
        try {
            // Non-numeric text such as "1.5" makes Integer.valueOf throw, which the catch absorbs,
            // so tm is simply left out; values of zero or below are also left out.
            if (!TextUtils.isEmpty(startTime) && Integer.valueOf(startTime) > 0) {
                result += ("$tm=" + startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result + "$first=yes";
    }

    // Builds a record only for an ad that has not been exposed yet and remembers its id.
    private String getExposure() {
        // A null set means no record is built and "" is returned.
        HashSet<String> cache = NewsApp.getInstance().getHelper().getReportedIds();
        if (cache == null) {
            return "";
        }
        String result = "";
        // Without an adId the position is the key checked and remembered; otherwise the adId is.
        // The key is added only after the record is built, so later calls with the same key return
        // "".
        if (TextUtils.isEmpty(adId)) {
            if (!TextUtils.isEmpty(pId) && !NewsApp.getInstance().getHelper().isReported(pId)) {
                result = getAdRecord();
                cache.add(pId);
            }
        } else {
            if (!NewsApp.getInstance().getHelper().isReported(adId)) {
                result = getAdRecord();
                cache.add(adId);
            }
        }
        return result;
    }

    public static Builder newAdExposure() {
        return new Builder();
    }

    /**
     * recordEvent also runs when exp is "", and it receives adId after getAdRecord may have
     * changed "0" to "".
     */
    private void startExposure() {
        if (!TextUtils.isEmpty(pId)) {
            String exp = getExposure();
            NewsApp.getInstance().getHelper().recordEvent(adId, exp, channelStatistic);
            if (!TextUtils.isEmpty(exp)) {
                Logger.debug("Sdebug AdExposure", exp);
            }
        }
    }

    private AdExposure(Builder builder) {
        this.adId = builder.adID;
        this.pId = builder.pId;
        this.channelStatistic = builder.channelStatistic;
        this.showType = builder.showType;
        this.startTime = builder.startTime;
    }

    public static class Builder {

        private String adID;
        private String pId;
        private String channelStatistic;
        private String showType;
        private String startTime;

        public Builder addChannelStatistic(String channelStatistic) {
            this.channelStatistic = channelStatistic;
            return this;
        }

        public Builder addDocID(String adId) {
            this.adID = adId;
            return this;
        }

        /**
         * The position is stored as pId, which the exposure record uses as its first ainfo part
         * and startExposure requires.
         */
        public Builder addPosition(String position) {
            this.pId = position;
            return this;
        }

        public Builder addShowType(String showType) {
            this.showType = showType;
            return this;
        }

        public Builder addStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public AdExposure builder() {
            return new AdExposure(this);
        }

        public void start() {
            AdExposure adExposure = this.builder();
            adExposure.startExposure();
        }

        /**
         * Copies all five fields, including any values getAdRecord has already rewritten on the
         * source instance.
         */
        public Builder(AdExposure adExposure) {
            this.adID = adExposure.adId;
            this.pId = adExposure.pId;
            this.channelStatistic = adExposure.channelStatistic;
            this.showType = adExposure.showType;
            this.startTime = adExposure.startTime;
        }

        public Builder() {
        }
    }
}
