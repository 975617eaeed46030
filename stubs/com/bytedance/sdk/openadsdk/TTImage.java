/* Stand-in for the Pangle/CSJ ad SDK: an ad image (no URL offline). */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() { return imageUrl; }

    public int getWidth() { return 0; }

    public int getHeight() { return 0; }
}
