package com.tortemex.news2.util;

import com.google.gson.Gson;

/**
 * 有关Json解析的工具类
 */
public class GsonUtils {

    public static String toJson(Object obj) {
        return toJsonOrDefault(obj, "");
    }


    /**
     * Any serialization exception is logged and replaced by defaultStr; toJson passes an empty
     * string.
     */
    public static String toJsonOrDefault(Object obj, String defaultStr) {
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultStr;
    }
}
