/*
 * Serializable holder for one subscribe request: category name, id, followId, type and an optional
 * staticId, all strings with plain accessors.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class AddSubscribeBean implements Serializable {
    private static final long serialVersionUID = -9024541147651693678L;
    private String id, followId, type, cateName,staticId;

    /**
     * The first parameter is cateName, not id, so argument order differs from field order;
     * staticId is not taken here and stays null until setStaticId is called.
     */
    public AddSubscribeBean(String cateName, String id, String followId,
                            String type) {
        this.id = id;
        this.followId = followId;
        this.type = type;
        this.cateName = cateName;
    }


    public String getCateName() {
        return cateName;
    }

    public String getFollowId() {
        return followId;
    }

    public String getId() {
        return id;
    }
    public String getStaticId() {
        return staticId;
    }

    public String getType() {
        return type;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStaticId(String staticId) {
        this.staticId = staticId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
