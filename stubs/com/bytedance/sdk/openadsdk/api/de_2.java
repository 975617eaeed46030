/* Stand-in for the Pangle/CSJ ad SDK: its internal error sink (prints the throwable). */
package com.bytedance.sdk.openadsdk.api;

public class de_2 {
    public static void k(Throwable throwable) {
        throwable.printStackTrace();
    }
}
