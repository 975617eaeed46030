/*
 * Holds one static Handler reference, which clearHandler sets to null.
 */
package app.ad;

import android.os.Handler;

/**
 * 持有广告 Handler
 */
public class AdHandlerHolder {

  public static void clearHandler() {
    cachedHandler = null;
  }

  private static Handler cachedHandler;
}
