/*
 * Serializable holder for a summary entry: a tag with its style string, a description, a statistic
 * id, a nick name, a link Extension and a SummaryExt with further data. Every member is a plain
 * getter or setter; nothing is computed, defaulted or checked, so all fields start null.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class SummaryBean implements Serializable {
    private static final long serialVersionUID = -4682141282310622603L;

    private String tag;

    private String tagStyle;

    private String desp;

    private String staticId;

    private String nickName;

    private Extension link;

    private SummaryExt ext;

    public String getDesp() {
        return desp;
    }

    public SummaryExt getExt() {
        return ext;
    }

    public Extension getLink() {
        return link;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStaticId() {
        return staticId;
    }

    public String getTag() {
        return tag;
    }

    public String getTagStyle() {
        return tagStyle;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setExt(SummaryExt ext) {
        this.ext = ext;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagStyle(String tagStyle) {
        this.tagStyle = tagStyle;
    }
}
