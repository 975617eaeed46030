/*
 * Gathers the settings of a list page: base paging settings (ListConfigBaseBean), channel info
 * (ChInfoBean), page info and share info. Two derived getters read into the nested beans and fall
 * back to an empty string when the nested bean is missing. ListConfigBaseBean in turn holds the
 * pull-down and pull-up request settings, each with a url and a loadtype, and the pull-up side
 * names the block of the list payload it feeds.
 */
package com.tortemex.news2.bean.module_list;

import java.io.Serializable;

public class ListConfigBean implements Serializable {
    private static final long serialVersionUID = 1551950930957177641L;

    /**
     * 基本配置
     */
    private ListConfigBaseBean base;

    /**
     * 频道数据
     */
    private ChInfoBean chInfo;

    /**
     * 业务信息
     */
    private ListPageInfoBean pageinfo;

    /**
     * 分享信息
     */
    private ShareInfoBean shareInfo;

    public ListConfigBaseBean getBase() {
        return base;
    }

    public ChInfoBean getChInfo() {
        return chInfo;
    }

    public ListPageInfoBean getPageinfo() {
        return pageinfo;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    /**
     * Yields an empty string when shareInfo is null, but otherwise passes on whatever getThumbnail
     * returns, so a share info with no thumbnail still gives null.
     */
    public String getShareThumbnail() {
        return shareInfo != null ? shareInfo.getThumbnail() : "";
    }

    /**
     * Same fallback as getShareThumbnail: no chInfo gives an empty string, while a chInfo whose
     * staticId is null returns null.
     */
    public String getStaticId() {
        return chInfo != null ? chInfo.getStaticId() : "";
    }

    public void setBase(ListConfigBaseBean base) {
        this.base = base;
    }

    public void setChInfo(ChInfoBean chInfo) {
        this.chInfo = chInfo;
    }

    public void setPageinfo(ListPageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Counts and flags such as lastTotalDoc, totalPage, downCleanCache and showDefaultButton are
     * Strings, so callers parse or compare their text, e.g. a totalPage of "3" must become a
     * number before use.
     */
    public static class ListConfigBaseBean implements Serializable {
        private static final long serialVersionUID = -532312457339232474L;

        public static final String LIST_TYPE_UNLIMITED = "unlimited";

        /**
         * 是否下拉刷新的时候去除掉下拉更新缓存中的数据
         */
        private String downCleanCache;

        /**
         * 最后一次刷新数量
         */
        private String lastTotalDoc;

        /**
         * 下拉刷新参数
         */
        private PullDownBean pulldown;

        /**
         * 上拉刷新参数
         */
        private PullUpBean pullup;

        /**
         * 是否显示默认按钮
         */
        private String showDefaultButton;

        /**
         * 总页数
         */
        private String totalPage;

        public String getDownCleanCache() {
            return downCleanCache;
        }

        public String getLastTotalDoc() {
            return lastTotalDoc;
        }

        public PullDownBean getPulldown() {
            return pulldown;
        }

        public PullUpBean getPullup() {
            return pullup;
        }

        public String getShowDefaultButton() {
            return showDefaultButton;
        }

        public String getTotalPage() {
            return totalPage;
        }

        public void setDownCleanCache(String downCleanCache) {
            this.downCleanCache = downCleanCache;
        }

        public void setLastTotalDoc(String lastTotalDoc) {
            this.lastTotalDoc = lastTotalDoc;
        }

        public void setPulldown(PullDownBean pulldown) {
            this.pulldown = pulldown;
        }

        public void setPullup(PullUpBean pullup) {
            this.pullup = pullup;
        }

        public void setShowDefaultButton(String showDefaultButton) {
            this.showDefaultButton = showDefaultButton;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Static nested settings for loading the next page: a block name, a comments doc id, a
         * sort-by-time flag, a loadtype and a url.
         */
        public static class PullUpBean implements Serializable {
            private static final long serialVersionUID = 8440317063484933535L;

            /**
             * These values equal the chlist, comments and lists field names of CustomListDataBean,
             * so block can be checked against them to tell which part of the payload the page
             * targets.
             */
            public static final String BLOCK_NAME_CHLIST = "chlist";
            public static final String BLOCK_NAME_COMMENTS = "comments";
            public static final String BLOCK_NAME_LISTS = "lists";

            private String block;

            private String commentsDocId;

            private boolean isSortByTime;

            private String loadtype;

            private String url;

            public String getBlock() {
                return block;
            }

            public String getCommentsDocId() {
                return commentsDocId;
            }

            /**
             * The getter and setter use the getIs and setIs prefixes for the isSortByTime field;
             * the flag is false until set.
             */
            public boolean getIsSortByTime() {
                return isSortByTime;
            }

            public String getLoadtype() {
                return loadtype;
            }

            public String getUrl() {
                return url;
            }

            public void setBlock(String block) {
                this.block = block;
            }

            public void setCommentsDocId(String commentsDocId) {
                this.commentsDocId = commentsDocId;
            }

            public void setIsSortByTime(boolean isSortByTime) {
                this.isSortByTime = isSortByTime;
            }

            public void setLoadtype(String loadtype) {
                this.loadtype = loadtype;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Pull-down counterpart with a loadtype, a tips string and a url; all three stay null
         * until set.
         */
        public static class PullDownBean implements Serializable {
            private static final long serialVersionUID = -6531327017596577109L;

            /**
             * loadtype标志位
             */
            private String loadtype;

            private String tips;

            /**
             * 接口名以及参数
             */
            private String url;

            public String getLoadtype() {
                return loadtype;
            }

            public String getTips() {
                return tips;
            }

            public String getUrl() {
                return url;
            }

            public void setLoadtype(String loadtype) {
                this.loadtype = loadtype;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
