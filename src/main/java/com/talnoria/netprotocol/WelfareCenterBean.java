package com.talnoria.netprotocol;

import com.talnoria.shucheng.modularize.bean.CardBean;

import java.util.List;

/**
 * The welfare center data: the sign-in strip, the gold and money counters, the red packet float
 * and the page's cards.
 */
public class WelfareCenterBean {
    private DaySignInBean daySignIn;
    private int gold;
    private String money;
    private WelfareRedPacketConfigBean redPacket;
    private List<CardBean> cards;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public WelfareRedPacketConfigBean getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(WelfareRedPacketConfigBean redPacket) {
        this.redPacket = redPacket;
    }

    public List<CardBean> getCards() {
        return cards;
    }

    public void setCards(List<CardBean> cards) {
        this.cards = cards;
    }

    public DaySignInBean getDaySignIn() {
        return daySignIn;
    }

    public void setDaySignIn(DaySignInBean daySignIn) {
        this.daySignIn = daySignIn;
    }

    /** One day of the sign-in strip: its gold bonus, highLight 1 once signed. */
    public static class BonusBean {
        private int bonus;
        private int highLight;

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public int getHighLight() {
            return highLight;
        }

        public void setHighLight(int highLight) {
            this.highLight = highLight;
        }
    }
}
