package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * A ranking card: its title, the link of its right-hand title and one tab per ranking.
 */
public class HotRanksBean {
    private String title;
    private String rightText;
    private String rightScheme;
    private List<HotRankBean> hots;

    public String getTitle() {
        return title;
    }

    public String getRightText() {
        return rightText;
    }

    public String getRightScheme() {
        return rightScheme;
    }

    public List<HotRankBean> getHots() {
        return hots;
    }

    /**
     * One ranking tab: its name, what its books show beside them (tabType 0 the heat, 1 the
     * score, else the category) and its books; shown once its exposure is reported.
     */
    public static class HotRankBean {
        private String tab;
        private int tabType;
        private List<BookBean> books;
        private transient boolean shown;

        public String getTab() {
            return tab;
        }

        public int getTabType() {
            return tabType;
        }

        public List<BookBean> getBooks() {
            return books;
        }

        public boolean isShown() {
            return shown;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }
    }
}
