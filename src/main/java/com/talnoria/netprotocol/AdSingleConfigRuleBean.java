package com.talnoria.netprotocol;

/** One rule of one ad site (site, source, placement, order), as the per-site rule list returns it. */
public class AdSingleConfigRuleBean extends AdRuleBean {
}
