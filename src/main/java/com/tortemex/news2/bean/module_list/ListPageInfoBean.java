/*
 * Holds a list page's layout settings as a tree of plain Serializable beans: a banner, a bottom
 * bar and a top bar, with the banner split into three alternative layouts. The classes carry no
 * logic: each getter returns the stored reference, each setter replaces it, and every field is
 * null until something sets it. The banner's type string names which layout applies, because its
 * constants equal the names of the three layout fields. Every nested class implements Serializable
 * too, because all of its non-transient fields are written out with the parent.
 */
package com.tortemex.news2.bean.module_list;

import java.io.Serializable;

public class ListPageInfoBean implements Serializable {

    /**
     * A fixed serialVersionUID lets data serialized earlier still be read after compatible edits
     * to the class. Changing the value makes that old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3793070929044006477L;

    /**
     * Stays null until setBanner is called, so readers must null-check it before calling getType
     * or any layout getter.
     */
    private BannerBean banner;

    private BottombarBean bottombar;

    /**
     * Stays null until setTopbar is called. Its style, alignment and tool strings follow the
     * constants in TopbarBean.
     */
    private TopbarBean topbar;

    public BannerBean getBanner() {
        return banner;
    }

    public BottombarBean getBottombar() {
        return bottombar;
    }

    public TopbarBean getTopbar() {
        return topbar;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public void setBottombar(BottombarBean bottombar) {
        this.bottombar = bottombar;
    }

    public void setTopbar(TopbarBean topbar) {
        this.topbar = topbar;
    }

    /**
     * The three layout fields are set independently, and setting one does not clear the others.
     * More than one can be non-null at once, and only type tells which one to use.
     */
    public static class BannerBean implements Serializable {

        // banner栏类型：Logo加背景图显示
        public static final String BANNER_TYPE_LOGO_WITH_BG_IMG = "logowithbgimg";
        // banner栏类型：三行显示
        public static final String BANNER_TYPE_3lines = "threelines";
        // banner栏类型：图片在背景图上显示
        public static final String BANNER_TYPE_PIC_WITH_BG_IMG = "picwithbgimg";

        private static final long serialVersionUID = 5726388713336647554L;

        private LogoWithBgImg logowithbgimg;

        private PicWithBgImg picwithbgimg;

        private ThreeLines threelines;

        /**
         * Expected to hold one of the BANNER_TYPE constants, whose values equal the field names
         * logowithbgimg, threelines and picwithbgimg. For example, "threelines" pairs with
         * getThreelines(). Nothing here checks the value against the constants or against which
         * layout is non-null.
         */
        private String type;

        public LogoWithBgImg getLogowithbgimg() {
            return logowithbgimg;
        }

        public PicWithBgImg getPicwithbgimg() {
            return picwithbgimg;
        }

        public ThreeLines getThreelines() {
            return threelines;
        }

        public String getType() {
            return type;
        }

        public void setLogowithbgimg(LogoWithBgImg logowithbgimg) {
            this.logowithbgimg = logowithbgimg;
        }

        public void setPicwithbgimg(PicWithBgImg picwithbgimg) {
            this.picwithbgimg = picwithbgimg;
        }

        public void setThreelines(ThreeLines threelines) {
            this.threelines = threelines;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Logo-over-background layout made of four independent strings. This class requires none
         * of them, so any may be null.
         */
        public static class LogoWithBgImg implements Serializable {

            private static final long serialVersionUID = 5535676703335616356L;

            private String backgroundImg;
            private String desc;
            private String logo;
            private String title;

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public String getDesc() {
                return desc;
            }

            public String getLogo() {
                return logo;
            }

            public String getTitle() {
                return title;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        /**
         * Holds only two image strings, a background and a front image. Unlike the other two
         * layouts, it carries no text fields.
         */
        public static class PicWithBgImg implements Serializable {

            private static final long serialVersionUID = -1890705774200623579L;
            private String backgroundImg;
            private String frontgroundImg;

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public String getFrontgroundImg() {
                return frontgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public void setFrontgroundImg(String frontgroundImg) {
                this.frontgroundImg = frontgroundImg;
            }

        }

        /**
         * Three-line layout over a background image. The title together with DescBean's first and
         * second gives three text strings. imageEffect is an unconstrained string stored as given.
         */
        public static class ThreeLines implements Serializable {

            private static final long serialVersionUID = 9105763777347634042L;

            private String backgroundImg;
            private DescBean desc;
            private String imageEffect;
            private String title;

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public DescBean getDesc() {
                return desc;
            }

            public String getImageEffect() {
                return imageEffect;
            }

            public String getTitle() {
                return title;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public void setDesc(DescBean desc) {
                this.desc = desc;
            }

            public void setImageEffect(String imageEffect) {
                this.imageEffect = imageEffect;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Splits the description into first and second strings. Each is set separately, so one
             * can be present while the other stays null.
             */
            public static class DescBean implements Serializable {

                private static final long serialVersionUID = -6020030302074835160L;

                private String first;
                private String second;

                public String getFirst() {
                    return first;
                }

                public String getSecond() {
                    return second;
                }

                public void setFirst(String first) {
                    this.first = first;
                }

                public void setSecond(String second) {
                    this.second = second;
                }

            }

        }

    }

}
