/*
 * Callback that delivers either a list of result strings or a single result string.
 */
package com.drabevia.sdk.mddatasdk;

import java.util.List;

public interface ResultCallback {
    void onResults(List<String> result);

    void onResult(String result);
}
