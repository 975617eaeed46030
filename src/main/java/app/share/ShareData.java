/*
 * Holds the content of one share: title, summary, link, images, thumbnail, source name and the
 * callback to notify. Most fields are public and also have plain getters and setters, so callers
 * may use either route to the same value.
 */
package app.share;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 分享信息
 *
 */
public class ShareData {

    public String type;
    public String title;
    public String summary;
    public String imageUrl;
    public String link;
    public String description;
    /**
     * The thumbnail is kept as a Bitmap alongside the image URLs, so a ShareData object that holds
     * one carries the bitmap with it.
     */
    public Bitmap thumbnail;
    public ArrayList<String> imageUrls;
    public String sourceName;
    /**
     * Public, yet also reached through getShareCallback and setShareCallback; both routes read and
     * write this same field.
     */
    public ShareConfig.ShareConfigListener shareCallback;
    /**
     * Stored as a ShareInfo and reachable only through its getter and setter, unlike the public
     * fields above.
     */
    private ShareInfo refreshCallback;
    /**
     * Subtitle, referrer and extra can be set, but this class offers no getter for them.
     */
    private String subtitle;
    private String referrer;
    private String extra;

    public ShareConfig.ShareConfigListener getShareCallback() {

        return shareCallback;
    }

    public String getTitle() {

        return title;
    }

    public Bitmap getThumbnail() {

        return thumbnail;
    }

    public ArrayList<String> getImageUrls() {

        return imageUrls;
    }

    public String getImageUrl() {

        return imageUrl;
    }

    public ShareInfo getRefreshCallback() {

        return refreshCallback;
    }

    public String getLink() {

        return link;
    }

    public String getSourceName() {

        return sourceName;
    }

    /**
     * Maps both null and empty summaries to an empty string, so this getter never returns null.
     * The other getters return the raw field.
     */
    public String getSummary() {

        if (summary == null || summary.length() == 0) {
            return "";
        }
        return summary;
    }

    public String getDescription() {

        return description;
    }

    /**
     * 获取分享文章类型
     */
    public String getType() {

        return type;
    }


    public void setShareCallback(ShareConfig.ShareConfigListener sharecallback) {

        this.shareCallback = sharecallback;

    }

    public void setTitle(String title) {

        this.title = title;
    }

    public void setSubtitle(String subtitle) {

        this.subtitle = subtitle;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {

        this.imageUrls = imageUrls;
    }

    public void setImageUrl(String imageUrl) {

        this.imageUrl = imageUrl;
    }

    public void setRefreshCallback(ShareInfo refreshCallback) {

        this.refreshCallback = refreshCallback;
    }

    public void setLink(String link) {

        this.link = link;
    }

    public void setSourceName(String sourceName) {

        this.sourceName = sourceName;
    }

    public void setSummary(String summary) {

        this.summary = summary;
    }

    public void setDescription(String description) {

        this.description = description;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

}
