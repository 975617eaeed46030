/*
 * Wraps a list response as code, msg and a CustomListDataBean, and plugs into the paging layer as
 * a ListItemBean.
 */
package com.tortemex.news2.bean.module_list;

import paging.ListItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表Bean
 */
public class CustomListRootBean implements Serializable, ListItemBean {

    private static final long serialVersionUID = -7313315354621889511L;

    private String code;

    private CustomListDataBean data;

    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The payload getter cannot be named getData, because ListItemBean already declares a
     * getData() that returns a List; setData pairs with this method.
     */
    public CustomListDataBean getServerData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(CustomListDataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public List<?> getData() {
        return null;
    }

    @Override
    public int getPageSum() {
        return 0;
    }
}
