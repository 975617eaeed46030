/*
 * Response wrapper for the subscription-list query: a status code, a message and a SubQueryList
 * carrying LocalFollowBean items with a total count.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订阅查询接口（用来查询我的订阅列表）
 */
public class SubQueryUnit implements Serializable {
    private static final long serialVersionUID = -164267731579350563L;
    private SubQueryList data;
    private String msg;
    /**
     * Starts at -1 rather than 0 until setCode is called.
     */
    private int code = -1;
    
    public int getCode() {
        return code;
    }
    
    public SubQueryList getData() {
        return data;
    }
    
    /**
     * Exposes the msg field under the name message.
     */
    public String getMessage() {
        return msg;
    }
    
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SubQueryList data) {
        this.data = data;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing SubQueryUnit.
     */
    public class SubQueryList implements Serializable {
        private static final long serialVersionUID = 1096604112627860091L;
        private ArrayList<LocalFollowBean> list;
        private int total;
        
        public ArrayList<LocalFollowBean> getList() {
            return list;
        }
        
        public int getTotal() {
            return total;
        }
        
        public void setList(ArrayList<LocalFollowBean> list) {
            this.list = list;
        }
        
        public void setTotal(int total) {
            this.total = total;
        }
    }
}
