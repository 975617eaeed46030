/*
 * Generic serializable holder for a list that is split into groups: a flat recommended list, a map
 * from a group key to that group's items, and a flag string named showChangedCity. It has no logic
 * beyond accessors.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProvinceList<T> implements Serializable{

    private static final long serialVersionUID = 1L;

    private List<T> recommend;
    /**
     * Declared as LinkedHashMap so that iterating the groups follows the order in which they were
     * put. The setter accepts only that type, while the getter exposes it as a plain Map.
     */
    private LinkedHashMap<String, List<T>> list;
    private String showChangedCity;
    
    public Map<String, List<T>> getList() {
        return list;
    }

    public List<T> getRecommend() {
        return recommend;
    }

    public String getShowChangedCity() {
        return showChangedCity;
    }

    public void setList(LinkedHashMap<String, List<T>> list) {
        this.list = list;
    }

    public void setRecommend(List<T> recommend) {
        this.recommend = recommend;
    }

    public void setShowChangedCity(String showChangedCity) {
        this.showChangedCity = showChangedCity;
    }

}
