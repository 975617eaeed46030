/* Stand-in for the Baidu Mobads SDK: request options (kept, not used offline). */
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) { return this; }

        public Builder setWidth(int width) { return this; }

        public Builder setHeight(int height) { return this; }

        public RequestParameters build() { return new RequestParameters(); }
    }
}
