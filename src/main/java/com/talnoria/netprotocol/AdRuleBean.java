package com.talnoria.netprotocol;

import java.util.List;

/**
 * One ad rule from the server (/ad/getRuleList): the ad site it is for, the wait between two loads
 * (seconds) and the sources to load it from, in waterfall order.
 */
public class AdRuleBean {
    private int adSite;
    private int loadDur;
    private List<AdConfigBean.CommonAdSource> sources;

    public int getAdSite() { return adSite; }

    public int getLoadDur() { return loadDur; }

    public List<AdConfigBean.CommonAdSource> getSources() { return sources; }
}
