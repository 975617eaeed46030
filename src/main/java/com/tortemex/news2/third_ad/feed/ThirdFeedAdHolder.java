/*
 * Feed list view holder that runs the base holder's attach and detach handling and then writes an
 * info log line for each.
 */
package com.tortemex.news2.third_ad.feed;

import com.tortemex.news2.channel.holder.BaseChannelViewHolder;

import common.Logger;

/**
 * 第三方feed广告样式
 *
 */
public class ThirdFeedAdHolder extends BaseChannelViewHolder {

	private String logTag;

	@Override
	public void onViewAttachedToWindow() {
		super.onViewAttachedToWindow();
		Logger.i(logTag, "onViewAttachedToWindow() called======>");

	}

	@Override
	public void onViewDetachedFromWindow() {
		super.onViewDetachedFromWindow();
		Logger.i(logTag, "onViewDetachedFromWindow() called======>");
	}
}
