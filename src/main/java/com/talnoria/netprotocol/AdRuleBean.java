package com.talnoria.netprotocol;

/**
 * One ad rule from the server (/ad/getRuleList): a source (network and code id) of an ad site, and
 * its place in that site's waterfall.
 */
public class AdRuleBean {
    private int adSite;
    private String adSource;
    private String adId;
    private int sort;

    public int getAdSite() { return adSite; }

    public String getAdSource() { return adSource; }

    public String getAdId() { return adId; }

    public int getSort() { return sort; }
}
