/*
 * Declares a holder subclass that adds nothing to BaseChannelViewHolder.
 */
package com.tortemex.news2.third_ad.fengfei.infoflow;

import com.tortemex.news2.channel.holder.BaseChannelViewHolder;

public class FFInfoFlowAdHolder extends BaseChannelViewHolder {
}
