package adcallback;

import admodule.AdModule;

/**
 * Told on the main thread how a list ad's load ended: the module that shows it, or the error and
 * the milliseconds to wait before the next try.
 */
public interface AdLoadCallback {
    void onLoaded(AdModule adModule, int position);

    void onFailed(int code, String error, int retryTime);
}
