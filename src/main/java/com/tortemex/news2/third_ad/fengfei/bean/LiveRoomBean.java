/*
 * Serializable holder for two string fields with plain getters and setters; a getter returns null
 * when its field was never set.
 */
package com.tortemex.news2.third_ad.fengfei.bean;

import java.io.Serializable;

public class LiveRoomBean implements Serializable {
    private String author_nickname;
    private String avatar_url;

    public String getAuthor_nickname() {
        return author_nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAuthor_nickname(String author_nickname) {
        this.author_nickname = author_nickname;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
