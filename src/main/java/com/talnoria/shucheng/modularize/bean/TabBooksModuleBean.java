package com.talnoria.shucheng.modularize.bean;

import java.util.List;

/**
 * A card of book tabs: its title, the right-hand title and its links, and the tabs, each with
 * its books.
 */
public class TabBooksModuleBean {
    private String title;
    private String rightText;
    private String rightScheme;
    private String rightSensorScheme;
    private List<TabBooksBean> tabBooksBeans;

    public String getTitle() {
        return title;
    }

    public String getRightText() {
        return rightText;
    }

    public String getRightScheme() {
        return rightScheme;
    }

    public String getRightSensorScheme() {
        return rightSensorScheme;
    }

    public List<TabBooksBean> getTabBooksBeans() {
        return tabBooksBeans;
    }

    /** One tab: its text, its books and whether it is the selected one. */
    public static class TabBooksBean {
        private String tabText;
        private List<BookBean> books;
        private boolean selected;

        public String getTabText() {
            return tabText;
        }

        public List<BookBean> getBooks() {
            return books;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
