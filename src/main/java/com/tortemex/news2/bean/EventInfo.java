/*
 * Plain serializable holder for one event entry's identity, display data, nested link, and close
 * and report bookkeeping. Every method only stores or returns a field except toString, so no field
 * is checked or derived here.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class EventInfo implements Serializable {

    private static final long serialVersionUID = 8528077689341713056L;
    private String eventId;
    private String eventPosition;
    private String eventType;
    private String icon;
    private String isAuth;
    private Link link;
    /**
     * Kept as a raw long with no unit stated here; it is 0 until set.
     */
    private long lastWinCloseTime;
    private String eventRef;
    private String prompt;
    /**
     * Primitive counter, so it reads 0 rather than null before any setter call.
     */
    private int totalCloseCount;
    /**
     * Like lastWinCloseTime, a plain long holding 0 until set; nothing here compares it to the
     * current time.
     */
    private long canReportTime;

    public long getCanReportTime() {
        return canReportTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public String getEventRef() {
        return eventRef;
    }

    public String getEventType() {
        return eventType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public long getLastWinCloseTime() {
        return lastWinCloseTime;
    }

    public Link getLink() {
        return link;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getTotalCloseCount() {
        return totalCloseCount;
    }

    public void setCanReportTime(long canReportTime) {
        this.canReportTime = canReportTime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public void setEventRef(String eventRef) {
        this.eventRef = eventRef;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setLastWinCloseTime(long lastWinCloseTime) {
        this.lastWinCloseTime = lastWinCloseTime;
    }

    public void setLink(Link link) {
        this.link = link;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setTotalCloseCount(int totalCloseCount) {
        this.totalCloseCount = totalCloseCount;
    }

    @Override
    public String toString() {
        // Prints only id, position and type; link, prompt, counters and times are left out, so the
        // output shows no close or report state.
        return "EventInfo{" +
                "eventId='" + eventId + '\'' +
                ", eventPosition='" + eventPosition + '\'' +
                ", eventType='" + eventType + '\'' +
                "}";
    }

    /**
     * Non-static inner class, so each Link keeps a hidden reference to an enclosing EventInfo.
     * Serializing a Link therefore also serializes that EventInfo, and creating one from outside
     * needs an existing instance, as in outer.new Link().
     */
    public class Link implements Serializable {

        private static final long serialVersionUID = -4529302489555444674L;
        private String linkUrl;
        private String type;

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getType() {
            return type;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

}
