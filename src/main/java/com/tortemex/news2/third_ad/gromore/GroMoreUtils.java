/*
 * Static logging helpers for the GroMore mediation SDK: one copies a Bundle into a map, the others
 * write ad and eCPM fields to Logger as one multi-line message each. logShowEcpm fetches the shown
 * ad's eCPM info from a mediation manager and hands it to logEcpmInfo. No state is kept besides
 * the tag.
 */
package com.tortemex.news2.third_ad.gromore;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.tortemex.news2.util.GsonUtils;

import java.util.HashMap;

import common.Logger;

public class GroMoreUtils {

    /**
     * Public and not final, so any caller can change the tag every method here logs under.
     */
    public static String TAG = "GroMoreUtil";

    /**
     * A null Bundle yields an empty map rather than null. Values are copied as stored, without
     * conversion, so a nested Bundle stays a Bundle in the map.
     */
    public static HashMap<String, Object> bundleToMap(Bundle extras) {
        HashMap<String, Object> map = new HashMap<>();
        if (extras == null) {
            return map;
        }
        for (String key : extras.keySet()) {
            map.put(key, extras.get(key));
            // Logs each pair as it is copied, so a large Bundle gives one log line per key.
            Logger.log(TAG, "bundle.key---->:" + key + "     bundle.get(key)----->:" + extras.get(key));
        }
        return map;
    }

    /**
     * Builds the whole message first and logs it once; each field ends with a comma and line break
     * except customData, the last. ecpm is read without a null check, so callers pass a non-null
     * value, as logShowEcpm does.
     */
    public static void logEcpmInfo(MediationAdEcpmInfo ecpm) {
        String infoBuilder = new StringBuilder().append("EcpmInfo: ").append("\n")
                .append("SdkName: ").append(ecpm.getSdkName()).append(",\n")
                .append("CustomSdkName: ").append(ecpm.getCustomSdkName()).append(",\n")
                .append("SlotId: ").append(ecpm.getSlotId()).append(",\n")
                .append("Ecpm: ").append(ecpm.getEcpm()).append(",\n")
                .append("ReqBiddingType: ").append(ecpm.getReqBiddingType()).append(",\n")
                .append("ErrorMsg: ").append(ecpm.getErrorMsg()).append(",\n")
                .append("RequestId: ").append(ecpm.getRequestId()).append(",\n")
                .append("RitType: ").append(ecpm.getRitType()).append(",\n")
                .append("AbTestId: ").append(ecpm.getAbTestId()).append(",\n")
                .append("ScenarioId: ").append(ecpm.getScenarioId()).append(",\n")
                .append("SegmentId: ").append(ecpm.getSegmentId()).append(",\n")
                .append("Channel: ").append(ecpm.getChannel()).append(",\n")
                .append("SubChannel: ").append(ecpm.getSubChannel()).append(",\n")
                .append("customData: ").append(ecpm.getCustomData())

                .toString();
        Logger.log(TAG, infoBuilder);
    }

    /**
     * A null ad is skipped. Compliance info, image list and media extras are written as JSON
     * through GsonUtils.toJson, while the other fields use their toString form.
     */
    public static void logNativeAdInfo(TTNativeAd ad) {
        if (ad ==null){
            return;
        }
        // Fields without JSON conversion go through StringBuilder.append, so a null value prints
        // as the text null.
        String info = new StringBuilder().append("TTNativeAdInfo: ").append("\n")
                .append("getTitle() String: ").append(ad.getTitle()).append(",\n")
                .append("getButtonText() String: ").append(ad.getButtonText()).append(",\n")
                .append("getDescription() String: ").append(ad.getDescription()).append(",\n")
                .append("getSource() String: ").append(ad.getSource()).append(",\n")
                .append("getAdLogo() bitmap: ").append(ad.getAdLogo()).append(",\n")
                .append("getAdView() View: ").append(ad.getAdView()).append(",\n")
                .append("getAppCommentNum() int: ").append(ad.getAppCommentNum()).append(",\n")
                .append("getAppSize() int: ").append(ad.getAppSize()).append(",\n")
                .append("getAppScore() int: ").append(ad.getAppScore()).append(",\n")

                .append("getComplianceInfo() ComplianceInfo: ").append(GsonUtils.toJson(ad.getComplianceInfo())).append(",\n")
                .append("getInteractionType() int: ").append(ad.getInteractionType()).append(",\n")
                .append("getImageList() List: ").append(GsonUtils.toJson(ad.getImageList())).append(",\n")
                .append("getMediaExtraInfo() map: ").append(GsonUtils.toJson(ad.getMediaExtraInfo())).append(",\n")


                .append("getVideoCoverImage() TTImage: ").append(ad.getVideoCoverImage())




                .toString();
        Logger.log(TAG, info);
    }

    /**
     * Returns quietly for a null manager or a null result from getShowEcpm, so it can be called
     * without checks.
     */
    public static void logShowEcpm(MediationBaseManager manager) {
        if (manager==null){
            return;
        }
        MediationAdEcpmInfo ecpmInfo = manager.getShowEcpm();
        if (ecpmInfo != null) {
            logEcpmInfo(ecpmInfo);
        }
    }




}
