package model;

/** One outlink ("click to earn") task: a page to read for a while, as HuaweiUtils parses it. */
public class LinkTaskInfo {
    public String taskType;
    public String taskId;
    public String name;
    public String url;
    public int readTimes;
    public int duration;
    public boolean slidingEvent;
    public int urlMonitor;
    public String price;
    public int clickTime;
    public boolean checkDomain;

    /** The page the task opens. */
    public String getLinkInfo() {
        return url;
    }
}
