/*
 * Models a server reply made of a code, a message and an EventData payload, with nested types for
 * the action it carries. EventData wraps one EventAction and a report sleep value; EventAction
 * holds an actionType string and can carry a banner (EventBannerInfo) and a window (EventWinInfo),
 * each of which points at an Extension link. All state is plain fields set through setters, and
 * the toString methods print each nested object in turn, guarding nulls so a partly filled reply
 * can still be printed.
 */
package com.tortemex.news2.bean.event;

import com.tortemex.news2.channel.entity.Extension;

import java.io.Serializable;

public class EventActionResponse implements Serializable{

    /**
     * A fixed serialVersionUID keeps the Java serialized form readable across builds as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 5676086316543442351L;

    private String code;

    private EventData data;

    private String msg;

    public String getCode() {
        return code;
    }

    public EventData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(EventData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Non-static inner class: an instance can only be created from an enclosing
     * EventActionResponse and keeps a hidden reference to it, which is written too when the object
     * is serialized, so the outer class must stay Serializable.
     */
    public class EventData implements Serializable{

        private static final long serialVersionUID = 4159128079775755270L;

        private EventAction eventAction;

        /**
         * Held as a long, while setReportSleepSecond takes an int that widens on assignment, so
         * values set through the setter stay within int range.
         */
        private long reportSleepSecond;

        public EventAction getEventAction() {
            return eventAction;
        }

        public long getReportSleepSecond() {
            return reportSleepSecond;
        }

        public void setEventAction(EventAction eventAction) {
            this.eventAction = eventAction;
        }

        public void setReportSleepSecond(int reportSleepSecond) {
            this.reportSleepSecond = reportSleepSecond;
        }

        @Override
        public String toString() {
            // Calls EventAction.toString only when eventAction is set, and string concatenation
            // prints a null as null, e.g. a fresh instance gives EventData{eventAction=null,
            // reportSleepSecond=0}.
            return "EventData{" +
                    "eventAction=" + (eventAction == null ? null : eventAction.toString()) +
                    ", reportSleepSecond=" + reportSleepSecond +
                    '}';
        }
    }

    /**
     * Non-static like EventData, so it too needs an enclosing EventActionResponse; banner and win
     * are independent fields and either may be null.
     */
    public class EventAction implements Serializable{

        private static final long serialVersionUID = -7202693500349591434L;

        private String actionType;

        private EventBannerInfo banner;

        private String staticId;

        private EventWinInfo win;

        public String getActionType() {
            return actionType;
        }

        public EventBannerInfo getBanner() {
            return banner;
        }

        public String getStaticId() {
            return staticId;
        }

        public EventWinInfo getWin() {
            return win;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setBanner(EventBannerInfo banner) {
            this.banner = banner;
        }

        public void setStaticId(String staticId) {
            this.staticId = staticId;
        }

        public void setWin(EventWinInfo win) {
            this.win = win;
        }

        @Override
        public String toString() {
            return "EventAction{" +
                    "actionType='" + actionType + '\'' +
                    ", banner=" + (banner == null ? null : banner.toString()) +
                    ", win=" + (win == null ? null : win.toString()) +
                    '}';
        }
    }

    /**
     * Banner payload of an image, an isAuth int and an Extension link; isAuth is a primitive, so
     * it reads 0 when never set.
     */
    public class EventBannerInfo implements Serializable{

        private static final long serialVersionUID = 2909056935802796263L;

        private String img;

        private int isAuth;

        private Extension link;

        public String getImg() {
            return img;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public Extension getLink() {
            return link;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public void setLink(Extension link) {
            this.link = link;
        }

        @Override
        public String toString() {
            return "EventBannerInfo{" +
                    "img='" + img + '\'' +
                    ", link=" + (link == null ? null : link) +
                    ", isAuth=" + isAuth +
                    '}';
        }
    }

    /**
     * Window payload with text fields (title, content, button), two image fields (icon, img), the
     * isAuth int and an Extension link; every String and the link stay null until set, while
     * isAuth defaults to 0.
     */
    public class EventWinInfo implements Serializable{

        private static final long serialVersionUID = -3085539357433639751L;

        private String title;

        private String content;

        private String icon;

        private String button;

        private String img;

        private int isAuth;

        private Extension link;

        public String getButton() {
            return button;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public String getImg() {
            return img;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public Extension getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public void setLink(Extension link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so an unset one prints as title='null';
            // link goes through its own toString only when present.
            return "EventWinInfo{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", icon='" + icon + '\'' +
                    ", button='" + button + '\'' +
                    ", img='" + img + '\'' +
                    ", isAuth=" + isAuth +
                    ", link=" + (link == null ? null : link.toString()) +
                    '}';
        }
    }


}
