package com.talnoria.reader.engine.txt.contentinfo;

/**
 * Whether a locked chapter can be opened by watching a rewarded video.
 */
public class CanOpenRewardBean {
}
