/* Stand-in for the Huawei HMS ads SDK: a loaded native ad. */
package com.huawei.hms.ads.nativead;

public class NativeAd {
}
