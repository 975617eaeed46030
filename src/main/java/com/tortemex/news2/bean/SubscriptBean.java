/*
 * Serializable holder for a subscription target: id, name, type, description, follow URL, follow
 * id, an int status, the page it came from and a link Extension. It has no logic beyond getters
 * and setters.
 */
package com.tortemex.news2.bean;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class SubscriptBean implements Serializable {

    private static final long serialVersionUID = 7833492260133175085L;

    private String id;

    private String name;

    private String type;

    private String desc;

    private String follow_url;

    private String followId;
    
    /**
     * Primitive int, so it reads 0 until setStatus is called.
     */
    private int status;

    private String pageRef;//页面来源
    
    private Extension link;

    public String getDesc() {
        return desc;
    }

    public String getFollowId() {
        return followId;
    }

    public String getFollow_url() {
        return follow_url;
    }

    public String getId() {
        return id;
    }

    public Extension getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPageRef() {
        return pageRef;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFollow_url(String follow_url) {
        this.follow_url = follow_url;
    }

    /**
     * Spelled setFollowid with a lower-case d, unlike getFollowId, yet it writes the same followId
     * field that getFollowId reads.
     */
    public void setFollowid(String followid) {
        followId = followid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(Extension link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageRef(String pageRef) {
        this.pageRef = pageRef;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
