/* Stand-in for the Baidu "dq" advertising SDK: debug log. */
package com.baidu.dq.advertise.util;

import android.util.Log;

public class LogUtil {
    public static void d(String message, Throwable throwable) {
        Log.d("dq", message, throwable);
    }
}
