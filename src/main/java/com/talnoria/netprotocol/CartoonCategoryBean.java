package com.talnoria.netprotocol;

/**
 * The categories of a category tab bar.
 */
public class CartoonCategoryBean {

    /** One category: its title. */
    public static class Category {
        public String title;
    }
}
