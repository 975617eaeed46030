/*
 * Holds one market quote as strings and formats it for display. The getters substitute "--" for
 * missing values. The getColorString overloads wrap text in an HTML font tag whose color depends
 * on whether the change is negative and on the night mode reported by NightModeUtil.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.util.NightModeUtil;

import java.io.Serializable;

/**
 * 行情实体类
 *
 */
public class FinanceMarketBean implements Serializable {

    private static final long serialVersionUID = 8441229477917983130L;
    private String name; // 名称
    private String last; // 价格
    private String chg; // 涨跌
    private String chg_pct; // 涨幅

    public FinanceMarketBean() {
    }

    public String getChg() {
        // Null or empty becomes "--"; every getter here follows the same placeholder rule.
        if (TextUtils.isEmpty(chg)) {
            return "--";
        }
        return chg;
    }

    public String getChg_pct() {
        if (TextUtils.isEmpty(chg_pct)) {
            return "--";
        }
        return chg_pct;
    }

    /**
     * A value containing "-" takes the first color pair. For example, "-1.2%" in day mode yields
     * <font color=#4BC259>-1.2%</font>, while "1.2%" takes the other pair. Night mode picks the
     * second color of each pair.
     */
    public String getColorString(String chg_pct) {
        if (chg_pct.contains("-")) {
            if (!NightModeUtil.isNightMode()) {
                return "<font color=#4BC259>" + chg_pct + "</font>";
            }
            return "<font color=#3FA14A>" + chg_pct + "</font>";
        } else {
            if (!NightModeUtil.isNightMode()) {
                return "<font color=#f54343>" + chg_pct + "</font>";
            }
            return "<font color=#D33939>" + chg_pct + "</font>";
        }

    }

    public String getLast() {
        if (TextUtils.isEmpty(last)) {
            return "--";
        }
        return last;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "--";
        }
        return name;
    }

    /**
     * Makes the same choice as the one-argument form, but reads the sign from chgpct and wraps
     * chg, so both numbers can share one color.
     */
    public String getColorString(String chgpct, String chg) {
        if (chgpct.contains("-")) {
            if (!NightModeUtil.isNightMode()) {
                return "<font color=#4BC259>" + chg + "</font>";
            }
            return "<font color=#3FA14A>" + chg + "</font>";
        } else {
            if (!NightModeUtil.isNightMode()) {
                return "<font color=#f54343>" + chg + "</font>";
            }
            return "<font color=#D33939>" + chg + "</font>";
        }
    }

    public void setChg(String chg) {
        this.chg = chg;
    }

    public void setChg_pct(String chg_pct) {
        this.chg_pct = chg_pct;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setName(String name) {
        this.name = name;
    }


}
