package com.talnoria.netprotocol;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven-day sign-in strip: a bonus per day (signed days highlighted), the days signed in a row
 * and the hint text.
 */
public class DaySignInBean {
    private int dayCount;
    private List<WelfareCenterBean.BonusBean> bonusList = new ArrayList<>();
    private SignTextFlag flag;

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public List<WelfareCenterBean.BonusBean> getBonusList() {
        return bonusList;
    }

    public void setBonusList(List<WelfareCenterBean.BonusBean> bonusList) {
        this.bonusList = bonusList;
    }

    public SignTextFlag getFlag() {
        return flag;
    }

    public void setFlag(SignTextFlag flag) {
        this.flag = flag;
    }

    /** A hint with a %s that is filled with {@code replace}, which is then highlighted. */
    public static class SignTextFlag {
        public String text;
        public String replace;
    }
}
