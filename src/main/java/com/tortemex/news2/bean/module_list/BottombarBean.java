/*
 * Describes the bottom bar of a list page: the comment bar settings and the ordered list of tool
 * names to show. The four public constants are the tool names that can appear in that list, and
 * the static nested beans hold the comment area's web list address, left icon placeholder and
 * input placeholder.
 */
package com.tortemex.news2.bean.module_list;

import java.io.Serializable;
import java.util.List;

public class BottombarBean implements Serializable {

    private static final long serialVersionUID = -8333670634263149174L;

    /**
     * Compare entries of tools against these constants rather than against literals, e.g.
     * tools.contains(BOTTOM_BAR_TOOLS_SHARE) is true for a list of [comment,share].
     */
    public static final String BOTTOM_BAR_TOOLS_COLLECT = "collect";

    public static final String BOTTOM_BAR_TOOLS_FAVORITE = "favorite";

    public static final String BOTTOM_BAR_TOOLS_COMMENT = "comment";

    public static final String BOTTOM_BAR_TOOLS_SHARE = "share";

    /**
     * 底部评论栏配置
     */
    private CommentBarConfigBean comment;

    /**
     * 评论栏工具列表，如[comment,share]
     */
    private List<String> tools;

    public CommentBarConfigBean getComment() {
        return comment;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up in this
     * bean; null until setTools runs.
     */
    public List<String> getTools() {
        return tools;
    }

    public void setComment(CommentBarConfigBean comment) {
        this.comment = comment;
    }

    public void setTools(List<String> tools) {
        this.tools = tools;
    }

    /**
     * Static nested, so it can be built without a BottombarBean; every field is null until set.
     */
    public static class CommentBarConfigBean implements Serializable {

        private static final long serialVersionUID = 7439272683284789251L;

        /**
         * 网页版本的评论列表地址
         */
        private String docUrl;

        /**
         * 底部评论区域左侧icon
         */
        private CommentBarIconBean icon;

        /**
         * 底部评论区域输入框
         */
        private CommentBarInputBean input;

        public String getDocUrl() {
            return docUrl;
        }

        public CommentBarIconBean getIcon() {
            return icon;
        }

        public CommentBarInputBean getInput() {
            return input;
        }

        public void setDocUrl(String docUrl) {
            this.docUrl = docUrl;
        }

        public void setIcon(CommentBarIconBean icon) {
            this.icon = icon;
        }

        public void setInput(CommentBarInputBean input) {
            this.input = input;
        }

        /**
         * The input and icon beans each hold one placeholder field but stay separate types.
         */
        public static class CommentBarInputBean implements Serializable {

            private static final long serialVersionUID = -8163532873678923657L;

            private String placeholder;

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }
        }

        public static class CommentBarIconBean implements Serializable {

            private static final long serialVersionUID = 1687599569345430223L;

            private String placeholder;

            public String getPlaceholder() {
                return placeholder;
            }

            public void setPlaceholder(String placeholder) {
                this.placeholder = placeholder;
            }
        }

    }


}
