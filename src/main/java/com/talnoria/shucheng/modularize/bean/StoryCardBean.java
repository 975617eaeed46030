package com.talnoria.shucheng.modularize.bean;

/**
 * A story card.
 */
public class StoryCardBean {

    /** One story: its title, text and picture. */
    public static class StoryBean {
        private String main_title;
        private String text;
        private String img;

        public String getMain_title() {
            return main_title;
        }

        public String getText() {
            return text;
        }

        public String getImg() {
            return img;
        }
    }
}
