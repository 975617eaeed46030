package adrequest;

import java.util.ArrayList;

/**
 * One ad report: the ad's id and track info, the third-party monitor URLs to call, and how it is
 * sent.
 */
public class AdRequest {

    private String docId;
    private String trackInfo;
    private ArrayList<String> monitorUrls;
    private boolean head;
    private boolean directReport;
    private Object extra;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(String trackInfo) {
        this.trackInfo = trackInfo;
    }

    public ArrayList<String> getMonitorUrls() {
        return monitorUrls;
    }

    public void setMonitorUrls(ArrayList<String> monitorUrls) {
        this.monitorUrls = monitorUrls;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public void setDirectReport(boolean directReport) {
        this.directReport = directReport;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
