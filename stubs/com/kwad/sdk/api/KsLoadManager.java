/* Stand-in for the Kuaishou ad SDK: the ad load manager (no load calls are used). */
package com.kwad.sdk.api;

public class KsLoadManager {
}
