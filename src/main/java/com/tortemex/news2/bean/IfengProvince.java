/*
 * Describes one province or category entry held as strings. It turns two flag strings into 0 or 1
 * ints and checks that the required fields are present.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class IfengProvince implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id; // 分类id
    private String name; // 名称
    private String type; // 分类类型
    private String letter; // 首字母排序
    private String isUpDown; // 是否置顶
    private String focusAlgorChannel; // 是否用算法推荐

    public String getFocusAlgorChannel() {
        return focusAlgorChannel;
    }

    public String getId() {
        return id;
    }

    /**
     * Only the exact string "1" yields 1; null, "0" or anything else yields 0.
     */
    public int getIsFocusAlgor() {
        if ("1".equals(focusAlgorChannel)) {
            return 1;
        }
        return 0;
    }

    /**
     * Opposite default to getIsFocusAlgor: only an exact "0" yields 0, so null or "2" yields 1.
     */
    public int getIsUpDown() {
        if ("0".equals(isUpDown)) {
            return 0;
        }
        return 1;
    }

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Requires five fields to be non-empty; letter is not checked, so an entry without a sort
     * letter still passes.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name) || TextUtils.isEmpty(type) || TextUtils.isEmpty(isUpDown) || TextUtils.isEmpty(focusAlgorChannel)) {
            return false;
        }
        return true;
    }

    public void setFocusAlgorChannel(String focusAlgorChannel) {
        this.focusAlgorChannel = focusAlgorChannel;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the same field as setFocusAlgorChannel, so the two setters are interchangeable.
     */
    public void setIsFocusAlgor(String isFocusAlgor) {
        this.focusAlgorChannel = isFocusAlgor;
    }

    public void setIsUpDown(String isUpDown) {
        this.isUpDown = isUpDown;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setType(String type) {
        this.type = type;
    }

}
