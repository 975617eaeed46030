/*
 * Response bean that adds a ChannelItemBean payload in data to the msg and code fields inherited
 * from BaseBean.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.ChannelItemBean;

public class BagResultBean extends BaseBean {

    private static final long serialVersionUID = 7474128890253431853L;

    private ChannelItemBean data;

    public ChannelItemBean getData() {
        return data;
    }

    public void setData(ChannelItemBean data) {
        this.data = data;
    }
}
