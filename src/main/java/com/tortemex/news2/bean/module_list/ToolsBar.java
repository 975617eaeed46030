/*
 * Groups three parts of the list page header toolbar: comment counts with a link, a favorite
 * marker, and share data. Each part is a reference that stays null until set, and the class only
 * stores them.
 */
package com.tortemex.news2.bean.module_list;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

/**
 * 新版列表页头部工具栏
 */
public class ToolsBar implements Serializable {

    private static final long serialVersionUID = -2372505899967884075L;

    private CommentBean comment;

    private FavoriteBean favorite;

    /**
     * Reuses ShareInfoBean, so any share count read through here passes through its getShareCount
     * parsing and falls back to 0.
     */
    private ShareInfoBean share;


    public CommentBean getComment() {
        return comment;
    }

    public FavoriteBean getFavorite() {
        return favorite;
    }

    public ShareInfoBean getShare() {
        return share;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setFavorite(FavoriteBean favorite) {
        this.favorite = favorite;
    }

    public void setShare(ShareInfoBean share) {
        this.share = share;
    }

    // 收藏
    public static class FavoriteBean implements Serializable {

        private static final long serialVersionUID = 3221595951875304823L;

    }

    // 评论 数
    public static class CommentBean implements Serializable {

        private static final long serialVersionUID = 5363445965365591001L;


        /**
         * Both counts are kept as strings, not numbers, so parsing or formatting them is left to
         * callers.
         */
        private String comments;
        private String commentsall;
        /**
         * Stored as given, with no check that it agrees with the counts beside it.
         */
        private Extension link;

        public String getComments() {
            return comments;
        }

        public String getCommentsall() {
            return commentsall;
        }

        public Extension getLink() {
            return link;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setCommentsall(String commentsall) {
            this.commentsall = commentsall;
        }

        public void setLink(Extension link) {
            this.link = link;
        }
    }
}
