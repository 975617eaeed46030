package com.talnoria.netprotocol;

/**
 * The read-time reward's state (/coin/nextReadTimeBonusRequire and the read-time reports): the
 * coins of the next step, when it is reached, today's read time and how the reader shows it.
 */
public class ReportTimeResultBean {
    private int bottomType;
    private int nextCoinBonus;
    private long nextTimeMills;
    private long lastTimeMills;
    private long dayReadTime;
    private int showType;

    public int getBottomType() {
        return bottomType;
    }

    public void setBottomType(int bottomType) {
        this.bottomType = bottomType;
    }

    public int getNextCoinBonus() {
        return nextCoinBonus;
    }

    public long getNextTimeMills() {
        return nextTimeMills;
    }

    public long getLastTimeMills() {
        return lastTimeMills;
    }

    public long getDayReadTime() {
        return dayReadTime;
    }

    public int getShowType() {
        return showType;
    }
}
