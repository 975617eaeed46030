/* Stand-in for the Tencent GDT ad SDK: video play options (kept, nothing plays offline). */
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) { return this; }

        public Builder setAutoPlayPolicy(int policy) { return this; }

        public VideoOption build() { return new VideoOption(); }
    }
}
