package com.talnoria.netprotocol;

import java.io.Serializable;
import java.util.List;

/**
 * A category label of the category page. The top labels are the page's tabs, their sub labels the
 * groups, and the groups' sub labels the categories opened (type 1 in rows of two with covers,
 * else rows of three titles).
 */
public class ClassifyLabelBean implements Serializable {
    private int classId;
    private String title;
    private int type;
    private String imageUrl;
    private String sensorsScheme;
    private List<ClassifyLabelBean> subClassify;
    /** 1 while this label is the chosen one of its row. */
    private int selected;

    public int getClassId() {
        return classId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSensorsScheme() {
        return sensorsScheme;
    }

    public List<ClassifyLabelBean> getSubClassify() {
        return subClassify;
    }

    public boolean isSelected() {
        return selected == 1;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
