package com.talnoria.netprotocol;

/** The video ad being loaded: its site, network and code, type (1 reward, 2 interstitial) and scheme. */
public class VideoAdConfBean {
    private int adSite;
    private String ad_source;
    private String ad_position;
    private int video_type;
    private String scheme;
    private String toastDesc;

    public void setAdSite(int adSite) { this.adSite = adSite; }

    public String getAd_source() { return ad_source; }

    public void setAd_source(String ad_source) { this.ad_source = ad_source; }

    public String getAd_position() { return ad_position; }

    public void setAd_position(String ad_position) { this.ad_position = ad_position; }

    public int getVideo_type() { return video_type; }

    public void setVideo_type(int video_type) { this.video_type = video_type; }

    public void setScheme(String scheme) { this.scheme = scheme; }

    public String getToastDesc() { return toastDesc; }
}
