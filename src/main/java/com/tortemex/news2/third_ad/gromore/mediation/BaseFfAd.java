/*
 * Declares one accessor through which an ad exposes its extra media information as a map.
 */
package com.tortemex.news2.third_ad.gromore.mediation;

import java.util.Map;

public interface BaseFfAd {

    Map<String, Object> getMediaExtraInfo();
}
