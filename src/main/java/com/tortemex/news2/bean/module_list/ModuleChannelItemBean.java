/*
 * Wraps one channel item with a module header and a list of footers in a Serializable bean. Its
 * getters and setters pass references straight through without copying.
 */
package com.tortemex.news2.bean.module_list;

import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.io.Serializable;
import java.util.List;

public class ModuleChannelItemBean implements Serializable {

    private static final long serialVersionUID = 9161040776959076238L;

    private ChannelItemBean content;

    /**
     * Stored by reference, not copied, so later edits to the caller's list show through getFooter.
     * The list may be null or empty.
     */
    private List<FooterBean> footer;

    private HeaderBean header;

    public ChannelItemBean getContent() {
        return content;
    }

    public List<FooterBean> getFooter() {
        return footer;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public void setContent(ChannelItemBean content) {
        this.content = content;
    }

    public void setFooter(List<FooterBean> footer) {
        this.footer = footer;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

}
