/* Stand-in for the Baidu "dq" advertising SDK: where an ad click leads. */
package com.baidu.dq.advertise.enumeration;

public enum LandingPageType {
    WEBVIEW, DOWNLOAD
}
