/*
 * Serializable holder for three string fields with plain getters and setters. The price and the
 * sales count are kept as strings and are not parsed into numbers, and a getter returns null when
 * its field was never set.
 */
package com.tortemex.news2.third_ad.fengfei.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {
    private String effective_price;
    private String name;
    private String sell_num;

    public String getEffective_price() {
        return effective_price;
    }

    public String getName() {
        return name;
    }

    public String getSell_num() {
        return sell_num;
    }


    public void setEffective_price(String effective_price) {
        this.effective_price = effective_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }
}
