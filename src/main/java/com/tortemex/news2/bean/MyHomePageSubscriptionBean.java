/*
 * Models the response for a user's subscription list. The root holds a status code, a message and
 * a payload. The payload holds one paged ListBean plus a list of tabs, and the ListBean holds the
 * item rows, an optional "more" entry and a total page count. The two ListItemBean overrides,
 * getData and getPageSum, walk root → payload → list and substitute an empty list or 0 when a
 * level is missing. Each DataBean row maps its tableType string to one of the integer view types
 * declared at the bottom, so an adapter can pick a layout per row.
 */
package com.tortemex.news2.bean;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.Extension;

import itemdata.ItemDataHolder;
import paging.ListItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 用户订阅列表Bean
 */
public class MyHomePageSubscriptionBean implements ListItemBean {
    public int getCode() {
        return code;
    }

    /**
     * When the payload or its ListBean is null, this returns a fresh empty ArrayList. Otherwise it
     * returns the ListBean's own item list as is, with no copy, and that list may itself be null
     * if the response had no items.
     */
    @Override
    public List<ListBean.DataBean> getData() {
        List<ListBean.DataBean> list = new ArrayList<>();
        if (null != data && null != data.getList()) {
            list = data.getList().getData();
        }
        return list;
    }

    public MyHomePageSubscription getDatas() {
        return data;
    }

    /**
     * Returns null, not an empty object, when either the payload or its ListBean is missing, so
     * callers must null-check before reading the title or link.
     */
    public ListBean.MoreBean getMoreBean() {
        ListBean.MoreBean moreBean = null;
        if (null != data) {
            ListBean l = data.getList();
            if (null != l) {
                moreBean = l.getMore();
            }
        }
        return moreBean;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Falls back to 0 pages when the payload or list is absent, so a paging caller sees an empty
     * response as having nothing left to load.
     */
    @Override
    public int getPageSum() {
        int sum = 0;
        if (null != data && null != data.getList()) {
            sum = data.getList().getTotalPage();
        }
        return sum;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(MyHomePageSubscription data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Status code and message of the response, stored as given; nothing in this class checks them.
     */
    private int code;
    private String msg;
    /**
     * Nested payload; every derived getter above tolerates it being null.
     */
    private MyHomePageSubscription data;

    public static class MyHomePageSubscription implements Serializable {

        private ListBean list;
        private List<TabListBean> tabList;

        public ListBean getList() {
            return list;
        }

        public List<TabListBean> getTabList() {
            return tabList;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public void setTabList(List<TabListBean> tabList) {
            this.tabList = tabList;
        }

        private static final long serialVersionUID = -89277847040471518L;
    }

    /**
     * One page of subscription rows; totalPage feeds getPageSum on the root bean.
     */
    public static class ListBean implements Serializable {

        private List<DataBean> data;
        private MoreBean more;
        private String tabType;
        private String title;
        private int totalPage;

        public List<DataBean> getData() {
            return data;
        }

        public MoreBean getMore() {
            return more;
        }

        public String getTabType() {
            return tabType;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setMore(MoreBean more) {
            this.more = more;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        private static final long serialVersionUID = 1067159712360489814L;

        public static class MoreBean implements Serializable {
            private String title;
            private Extension link;

            /**
             * Lazily creates and stores an empty Extension, so this getter does not return null.
             * Once it has run, the link field is no longer null either.
             */
            public Extension getLink() {
                if (link == null) {
                    link = new Extension();
                }
                return link;
            }

            public String getTitle() {
                return title;
            }

            /**
             * True only when a link was set and both its url and type are non-empty. It reads the
             * field directly rather than through getLink, so a missing link is not created here.
             */
            public boolean linkIsNotNull() {
                return link != null && !TextUtils.isEmpty(link.getUrl()) && !TextUtils.isEmpty(link.getType());
            }

            public void setLink(Extension link) {
                this.link = link;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class DataBean implements Serializable, ItemDataHolder{

            private String cateSource;
            private String desc;
            private String follow_url;
            private String followid;
            private String id;
            private String isShowSign;
            private String lastDocName;
            private Extension link;
            private String logo;
            private String name;
            private String publish_time;
            private int status;
            private String subType;
            private String tableType;
            private String type;
            private int vip_level;

            /**
             * A null or empty tableType is caught first because a String switch on null would
             * throw a NullPointerException. The switch compares with equals against the string
             * constants below: "topic" gives TOPIC (3), "column" gives COLUMN (2) and "hotspot"
             * gives HOTSPOT (4). Any other value, including "user" or "author", falls to AUTHOR
             * (1).
             */
            @Override
            public int getAdapterType() {
                if (TextUtils.isEmpty(tableType)){
                    return AUTHOR;
                } else {
                    switch (tableType) {
                        case topic:
                            return TOPIC;

                        case column:
                            return COLUMN;

                        case hotspot:
                            return HOTSPOT;

                        default:
                            return AUTHOR;
                    }
                }


            }

            public void setCateSource(String cateSource) {
                this.cateSource = cateSource;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setFollow_url(String follow_url) {
                this.follow_url = follow_url;
            }

            public void setFollowid(String followid) {
                this.followid = followid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsShowSign(String isShowSign) {
                this.isShowSign = isShowSign;
            }

            public void setLastDocName(String lastDocName) {
                this.lastDocName = lastDocName;
            }

            public void setLink(Extension link) {
                this.link = link;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPublishTime(String publish_time) {
                this.publish_time = publish_time;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubType(String subType) {
                this.subType = subType;
            }

            public void setTableType(String tableType) {
                this.tableType = tableType;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setVip_level(int vip_level) {
                this.vip_level = vip_level;
            }

            public String getCateSource() {
                return cateSource;
            }

            public String getDesc() {
                return desc;
            }

            public String getFollow_url() {
                return follow_url;
            }

            public String getFollowid() {
                return followid;
            }

            public String getId() {
                return id;
            }

            public String getIsShowSign() {
                return isShowSign;
            }

            public String getLastDocName() {
                return lastDocName;
            }

            /**
             * Same lazy creation as MoreBean.getLink: a missing link is replaced by a stored empty
             * Extension instead of returning null.
             */
            public Extension getLink() {
                if (null == link) {
                    link = new Extension();
                }
                return link;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getPublishTime() {
                return publish_time;
            }

            public int getStatus() {
                return status;
            }

            public String getSubType() {
                return subType;
            }

            public String getTableType() {
                return tableType;
            }

            public String getType() {
                return type;
            }

            public int getVip_level() {
                return vip_level;
            }

        }
    }

    public static class TabListBean implements Serializable {
        private String name;
        private String tabType;

        public String getName() {
            return name;
        }

        /**
         * Cuts names longer than four characters to their first four. For example, "Technology"
         * becomes "Tech". Null, empty and short names are returned unchanged. The length is
         * counted in UTF-16 units, as substring does.
         */
        public String getName4Limit() {
            return !TextUtils.isEmpty(name) && name.length() > 4 ? name.substring(0, 4) : name;
        }

        public String getTabType() {
            return tabType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTabType(String tabType) {
            this.tabType = tabType;
        }

        private static final long serialVersionUID = 2123303830827182878L;
    }

    /**
     * tableType values that getAdapterType matches. Only column, topic and hotspot have their own
     * case; user and author are not listed in the switch and map to AUTHOR through the default.
     */
    public static final String user = "user";
    public static final String author = "author";
    public static final String column = "column";
    public static final String topic = "topic";
    public static final String hotspot = "hotspot";

    /**
     * View type codes returned by getAdapterType, one per row layout.
     */
    public static final int AUTHOR = 1;
    public static final int COLUMN = 2;
    public static final int TOPIC = 3;
    public static final int HOTSPOT = 4;
}
