/*
 * Holds the display data for one channel tab: title, remote icon URL, point-icon resource id,
 * maximum title length, key and style flags. MenuItem and ChannelTabLayout read these values.
 * Instances can only be made through the nested Builder, which passes its current values to the
 * private constructor.
 */
package com.tortemex.news2.widget.tablayout;

public class TabInfo {
    private final String title;
    private final String iconUrl;
    //标题旁小图标的资源id
    private final int iconResId;
    private final int maxEms;
    private final int styleType;
    private final String key;
    private boolean newStyle;

    private TabInfo(String title, String iconUrl, int iconResId, int maxEms, String key, boolean newStyle,int styleType) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.iconResId = iconResId;
        this.maxEms = maxEms;
        this.key = key;
        this.newStyle = newStyle;
        this.styleType=styleType;
    }

    /**
     * A null key is returned as an empty string, so callers can compare it or look it up in lists
     * without a null check.
     */
    public String getKey() {
        return key == null ? "" : key;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * A value of 0 or less means MenuItem shows the title without shortening it.
     */
    public int getMaxEms() {
        return maxEms;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only takes effect when it is non-zero and newStyle is true; MenuItem then uses it as a local
     * image resource.
     */
    public int getStyleType() {
        return styleType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isNewStyle() {
        return newStyle;
    }

    /**
     * Unset fields keep their Java defaults of null, 0 or false; build copies the current values,
     * so one builder can create several tabs.
     */
    public static class Builder {
        private String title;
        private String iconUrl;
        private int iconResId;
        private int maxEms;
        private String key;
        private boolean newStyle;
        private int styleType;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public TabInfo build() {
            return new TabInfo(title, iconUrl, iconResId, maxEms, key, newStyle,styleType);
        }
    }
}
