package com.talnoria.netprotocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad configuration: for each ad site the sources to load its ads from. Built from the server's
 * rules; video (reward) sites are AudioAdBeans, and {@link #audioAdBean} is the fallback video site.
 */
public class AdConfigBean {
    /** The video ad used for a site that has no rule of its own. */
    public AudioAdBean audioAdBean;
    /** The video ad that unblocks chapters. */
    public AudioAdBean videoUnblockChapterBean;
    /** The in-reader page ad, and the one at a chapter's end (site 31). */
    public FlowAdBean pelviLorBean;
    public FlowAdBean chapterEndDrawAdBean;
    /** The feed ad on the book shelf. */
    public FlowAdBean shelfAdBean;
    public TextLink textLinkAdBean;

    private final Map<Integer, IAdBean> adBeans = new HashMap<>();

    /** Builds a configuration with one video ad site per site the rules name, its sources in rule order. */
    public static AdConfigBean build(List<AdRuleBean> rules) {
        List<AdRuleBean> sorted = new ArrayList<>(rules);
        sorted.removeAll(java.util.Collections.singleton(null));
        java.util.Collections.sort(sorted, (a, b) -> Integer.compare(a.getSort(), b.getSort()));
        AdConfigBean config = new AdConfigBean();
        for (AdRuleBean rule : sorted) {
            IAdBean bean = config.adBeans.get(rule.getAdSite());
            if (bean == null) {
                bean = new AudioAdBean(rule.getAdSite(), 0, new ArrayList<>());
                config.adBeans.put(rule.getAdSite(), bean);
            }
            bean.getCommonAdSourceList().add(new CommonAdSource(rule.getAdSource(), rule.getAdId()));
        }
        return config;
    }

    public IAdBean getAdBean(int adSite) {
        return adBeans.get(adSite);
    }

    /** True when this configuration can serve the site, by its own rule or the fallback video site. */
    public boolean isAdSiteValid(int adSite) {
        IAdBean bean = getAdBean(adSite);
        if (bean == null) {
            bean = audioAdBean;
        }
        return bean != null && bean.getCommonAdSourceList() != null && !bean.getCommonAdSourceList().isEmpty();
    }

    /** An ad site and its sources. */
    public interface IAdBean {
        int getAdSite();

        List<CommonAdSource> getCommonAdSourceList();

        /** True when the site has a source to load its ads from. */
        default boolean isAdEnabled() {
            return getCommonAdSourceList() != null && !getCommonAdSourceList().isEmpty();
        }
    }

    /** A video (reward) ad site: its sources, the wait between two loads and its labels. */
    public static class AudioAdBean implements IAdBean {
        private int adSite;
        private int loadDur;
        private int freeNum;
        private String labelText;
        private String labelScheme;
        private List<CommonAdSource> commonAdSourceList = new ArrayList<>();

        public AudioAdBean() {
        }

        public AudioAdBean(int adSite, int loadDur, List<CommonAdSource> sources) {
            this.adSite = adSite;
            this.loadDur = loadDur;
            this.commonAdSourceList = sources;
        }

        @Override
        public int getAdSite() { return adSite; }

        @Override
        public List<CommonAdSource> getCommonAdSourceList() { return commonAdSourceList; }

        public int getLoadDur() { return loadDur; }

        public int getFreeNum() { return freeNum; }

        public String getLabelText() { return labelText; }

        public String getLabelScheme() { return labelScheme; }
    }

    /** The in-reader page ad: its site, template rates and when a blocking ad may come. */
    public static class FlowAdBean implements IAdBean {
        private int adSite;
        private String templateRate;
        private int adBlockFrom;
        private int adBlockBetween;
        private int adBlockLimit;
        private int adBlockTime;
        private List<CommonAdSource> commonAdSourceList = new ArrayList<>();

        public FlowAdBean() {
        }

        public FlowAdBean(int adSite, List<CommonAdSource> sources) {
            this.adSite = adSite;
            this.commonAdSourceList = sources;
        }

        @Override
        public int getAdSite() { return adSite; }

        @Override
        public List<CommonAdSource> getCommonAdSourceList() { return commonAdSourceList; }

        public String getTemplateRate() { return templateRate; }

        public int getAdBlockFrom() { return adBlockFrom; }

        public int getAdBlockBetween() { return adBlockBetween; }

        public int getAdBlockLimit() { return adBlockLimit; }

        public int getAdBlockTime() { return adBlockTime; }
    }

    /** The text link under a reader page ad ("remove ads" offer). */
    public static class TextLink {
        private String text;
        private String text2;
        private String scheme;
        private String scheme2;
        private String templateRate;
        private int noAdvertTime;
        private int loadDur;

        public String getText() { return text; }

        public String getText2() { return text2; }

        public String getScheme() { return scheme; }

        public String getScheme2() { return scheme2; }

        public String getTemplateRate() { return templateRate; }

        public int getNoAdvertTime() { return noAdvertTime; }

        public int getLoadDur() { return loadDur; }
    }

    /** One source of an ad site: the network, its code id and how it is loaded. */
    public static class CommonAdSource {
        private String source;
        private String code;
        private String ecpm;
        private int floorFlg;
        private int biddingType;
        private int loadFailedLimitTime;
        private int adType;

        public CommonAdSource() {
        }

        public CommonAdSource(String source, String code) {
            this.source = source;
            this.code = code;
        }

        public String getSource() { return source; }

        public String getCode() { return code; }

        public String getEcpm() { return ecpm; }

        public int getFloorFlg() { return floorFlg; }

        public int getBiddingType() { return biddingType; }

        /** Seconds a failed code/source pair is not loaded again. */
        public int getLoadFailedLimitTime() { return loadFailedLimitTime; }

        /** 1 reward video, 2 interstitial. */
        public int getAdType() { return adType; }

        public void setAdType(int adType) { this.adType = adType; }
    }
}
