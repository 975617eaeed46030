package com.tortemex.news2.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.AppConfig;
import statistics.CacheCleaner;

/**
 * Names and shared state of the kit's statistics: record types, page ids, the stats URLs and the
 * pending "back" page statistic.
 */
public final class StatConstants {

    /** Stats endpoint (its host follows the app.server setting through AppConfig). */
    public static final String STAT_URL = AppConfig.statUrl;
    /** Endpoint that takes a batch as a POST body. */
    public static final String POST_URL = AppConfig.statUrl;

    public static String backPageId;
    public static String backPageType;
    public static String backPageSrc = "";
    public static boolean needBackStatistic;
    public static boolean needListBackStatistic;

    private static long foregroundDuration;
    private static long foregroundStartTime;

    private StatConstants() {
    }

    /**
     * URL-encodes a value as UTF-8; null gives "".
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static long getForegroundDuration() {
        return foregroundDuration;
    }

    public static void setForegroundDuration(long duration) {
        foregroundDuration = duration;
    }

    public static long getForegroundStartTime() {
        return foregroundStartTime;
    }

    public static void markForegroundStart() {
        foregroundStartTime = System.currentTimeMillis();
    }

    /**
     * Queues an action record of the given type with its body fields.
     */
    public static void addActionRecord(ActionType type, String body) {
        CacheCleaner.addRecord("action", "type=" + type + (body == null || body.isEmpty() ? "" : "$" + body));
    }

    public enum ActionType {
        _gotojob, _job, _job2, _job2succ, _job2succ_video, _job2succ_videosucc, _job2succ_x, _jobsucc,
        _jobsucc_next, _jobsucc_video, _jobsucc_videosucc, _jobsucc_x, _jobsucc_y, adclick, adjump, adshake,
        advjob_gotojob, advjob_job, advjob_limitcash_y, bigcoin_zone, cdr, cpurl, daily, duration,
        feedad_xslip, feedad_yslip, feedadshake, flipcard_1, flipcard_10, flipcard_100, flipcard_1000,
        gift_subnav, gift_subnav_hotsrh, newuser, nowpay, page, permguid, pnp, popwin, psword, refresh,
        secret_agree_sub, secret_browse_sub, secret_refuse_sub, share_pollvote2, sharehotcard, sharescreen,
        simpleearn_todo, speed
    }

    /** Action types of the reward-task pages. */
    public enum StatActionTypes {
        _gotojob, _job, _jobsucc, _jobsucc_video, _jobsucc_videosucc, _jobsucc_x, advjob_limitcash,
        advjob_playlet, advjob_playlet_get, daily, gift_subnav, newuser_getcash_pop, newuser_getcash_video,
        newuser_getcash_videosucc
    }

    public enum StatisticsId {
        permguid
    }

    public enum StatisticsPty {
        no, pop, yes
    }

    public enum PopupId {
        secret_popup_sub
    }

    public enum NoId {
        article, comment, gift, noid, other, pgplay, web
    }

    public enum PageTag {
        t45
    }

    public enum ShareTarget {
        APP_LINK, web
    }

    public enum RefType {
        push_readhis
    }

    public enum PageType {
        gift
    }

    public enum PageId {
        gift
    }

    /** Content types of list items, by the value the server sends in "type". */
    public enum ContentType {
        ADVERT("advert"), NORMAL_ARTICLE("doc"), VOTE("vote"), SURVEY("survey"), TOPIC("topic2"),
        NEWH5ZIP("newh5zip");

        private final String value;

        ContentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
