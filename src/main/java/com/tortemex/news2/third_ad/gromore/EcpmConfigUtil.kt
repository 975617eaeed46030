/*
 * Builds JSON strings that describe an ad's eCPM result, with the caller's load parameters
 * embedded in the customData field under a gromoreExtra key. Two builders start from an SDK
 * MediationAdEcpmInfo. They copy it into an EcpmBean with toEcpmBean, serialize it, pass the text
 * through decodeUnicodeEscapes and then parse it with JSONObject. The other three start from one
 * of the fixed templates instead. They first stamp taskType and taskTypeName onto the params
 * object so those values are serialized with it. The SDK-based builders return an empty string for
 * a null ecpm, and all five return an empty string when parsing throws.
 */
package com.tortemex.news2.third_ad.gromore

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.tortemex.news2.third_ad.gromore.bean.EcpmBean
import com.tortemex.news2.third_ad.gromore.bean.LoadFlowInsertSplashAdParams
import com.tortemex.news2.third_ad.gromore.bean.LoadRewardAdParams
import com.tortemex.news2.util.GsonUtils
import common.Logger
import org.json.JSONObject
import java.util.regex.Matcher
import java.util.regex.Pattern

object EcpmConfigUtil {

    private val tag = "DealEcpmUtil--->>>"
    /**
     * All templates share one shape: every value is zero or empty except adRitType, adnName and
     * customData. customData is brace-wrapped key=value text rather than JSON, and the builders
     * extend it by dropping its final brace and appending a new entry.
     */
    private val baseEcpmTemplate = "{\n  \"abtestId\": \"0\",\n  \"adRitType\": \"\",\n  \"adnName\": \"\",\n  \"channel\": \"\",\n  \"customData\": \"{key_baidu_cache_video_only_wifi=true}\",\n  \"ecpm\": \"0\",\n  \"reqBiddingType\": 0,\n  \"requestId\": \"0\",\n  \"segmentId\": \"0\",\n  \"slotID\": \"0\",\n  \"subChannel\": \"\",\n  \"subRitType\": \"\"\n}"
    private val feedEcpmTemplate = "{\n  \"abtestId\": \"0\",\n  \"adRitType\": \"feed\",\n  \"adnName\": \"qumeng\",\n  \"channel\": \"\",\n  \"customData\": \"{key_cache_video_only_wifi=true}\",\n  \"ecpm\":\"0\",\n  \"reqBiddingType\": 0,\n  \"requestId\": \"0\",\n  \"segmentId\": \"0\",\n  \"slotID\": \"0\",\n  \"subChannel\": \"\",\n  \"subRitType\": \"\"\n}"
    private val rewardEcpmTemplate = "{\n  \"abtestId\": \"0\",\n  \"adRitType\": \"rewardVideo\",\n  \"adnName\": \"csj_dj\",\n  \"channel\": \"\",\n  \"customData\": \"{key_cache_video_only_wifi=true}\",\n  \"ecpm\":\"0\",\n  \"reqBiddingType\": 0,\n  \"requestId\": \"0\",\n  \"segmentId\": \"0\",\n  \"slotID\": \"0\",\n  \"subChannel\": \"\",\n  \"subRitType\": \"\"\n}"
    private val gdtFlowEcpmTemplate = "{\n  \"abtestId\": \"0\",\n  \"adRitType\": \"gdtFlow\",\n  \"adnName\": \"gdt_big_zone\",\n  \"channel\": \"\",\n  \"customData\": \"{key_cache_video_only_wifi=true}\",\n  \"ecpm\":\"0\",\n  \"reqBiddingType\": 0,\n  \"requestId\": \"0\",\n  \"segmentId\": \"0\",\n  \"slotID\": \"0\",\n  \"subChannel\": \"\",\n  \"subRitType\": \"\"\n}"
    private val yyzFlowEcpmTemplate = "{\n  \"abtestId\": \"0\",\n  \"adRitType\": \"yyzFlow\",\n  \"adnName\": \"yyz\",\n  \"channel\": \"\",\n  \"customData\": \"{key_cache_video_only_wifi=true}\",\n  \"ecpm\":\"0\",\n  \"reqBiddingType\": 0,\n  \"requestId\": \"0\",\n  \"segmentId\": \"0\",\n  \"slotID\": \"0\",\n  \"subChannel\": \"\",\n  \"subRitType\": \"\"\n}"

    /**
     * The result is the JSON of the ecpm info. Its customData either gets config appended as
     * gromoreExtra or, if gromoreExtra is already there, gets its preload taskKey and taskName
     * values replaced by config's.
     */
    fun buildSplashEcpm(ecpm: MediationAdEcpmInfo?, config: LoadFlowInsertSplashAdParams?): String {
        if (ecpm == null) return ""
        var bestEcpm = GsonUtils.toJson(toEcpmBean(ecpm))
        Logger.debug(tag, "dealEcpm() called with: ecpm = $bestEcpm")
        bestEcpm = decodeUnicodeEscapes(bestEcpm)
        Logger.debug(tag, "decodeUnicodeEscapes() with: bestEcpm = $bestEcpm")

        try {
            val jsonBest = JSONObject(bestEcpm)
            // JSONObject.get throws when the key is absent, which also ends in the empty-string
            // result.
            var customDataString = jsonBest["customData"].toString()
            Logger.debug(tag, "dealEcpm()  customDataString = $customDataString")
            // gromoreExtra is appended only once. When customData does not end with "}", bestEcpm
            // keeps the decoded JSON unchanged.
            if (!customDataString.contains("gromoreExtra")) {
                if (customDataString.length > 1 && customDataString.endsWith("}")) {
                    // Example: "{key_cache_video_only_wifi=true}" loses its last brace, then
                    // ",gromoreExtra=" plus the config JSON plus "}" is added, giving
                    // "{key_cache_video_only_wifi=true,gromoreExtra={...}}".
                    customDataString = customDataString.substring(0, customDataString.length - 1)
                    val gromoreSplashExtra = ",gromoreExtra=" + GsonUtils.toJson(config) + "}"
                    customDataString = customDataString + gromoreSplashExtra
                    jsonBest.put("customData", customDataString)
                    bestEcpm = jsonBest.toString()
                }
            } else {
                // Only the exact "taskKey":"Preload" and "taskName":"预加载" pairs are rewritten.
                // With a null config the string template inserts the text null.
                if (customDataString.contains("\"taskKey\":\"Preload\"")) {
                    customDataString = customDataString.replace("\"taskKey\":\"Preload\"", "\"taskKey\":\"${config?.taskKey}\"")
                }
                if (customDataString.contains("\"taskName\":\"预加载\"")) {
                    customDataString = customDataString.replace("\"taskName\":\"预加载\"", "\"taskName\":\"${config?.taskName}\"")
                }
                jsonBest.put("customData", customDataString)
                bestEcpm = jsonBest.toString()
            }

        } catch (e: Exception) {
            // Any parse or lookup failure yields "", the same value returned for a null ecpm, so
            // callers cannot tell the two apart.
            bestEcpm = ""
            e.printStackTrace()
        }

        Logger.debug(tag, "dealEcpm()  bestEcpm ====> $bestEcpm")
        return bestEcpm
    }

    /**
     * Follows the same steps as buildSplashEcpm, but embeds or patches with the reward load params
     * instead of splash params.
     */
    fun buildRewardEcpm(ecpm: MediationAdEcpmInfo?, params: LoadRewardAdParams?): String {
        if (ecpm == null) return ""
        var bestEcpm = GsonUtils.toJson(toEcpmBean(ecpm))
        Logger.debug(tag, "dealEcpm() called with: ecpm = $bestEcpm")
        bestEcpm = decodeUnicodeEscapes(bestEcpm)
        Logger.debug(tag, "decodeUnicodeEscapes() with: bestEcpm = $bestEcpm")

        try {
            val jsonBest = JSONObject(bestEcpm)
            var customDataString = jsonBest["customData"].toString()
            Logger.debug(tag, "dealEcpm()  customDataString = $customDataString")
            if (!customDataString.contains("gromoreExtra")) {
                if (customDataString.length > 1 && customDataString.endsWith("}")) {
                    customDataString = customDataString.substring(0, customDataString.length - 1)
                    val gromoreAdExtra = ",gromoreExtra=" + GsonUtils.toJson(params) + "}"
                    customDataString = customDataString + gromoreAdExtra
                    jsonBest.put("customData", customDataString)
                    bestEcpm = jsonBest.toString()
                }
            } else {
                if (customDataString.contains("\"taskKey\":\"Preload\"")) {
                    customDataString = customDataString.replace("\"taskKey\":\"Preload\"", "\"taskKey\":\"${params?.taskKey}\"")
                }
                if (customDataString.contains("\"taskName\":\"预加载\"")) {
                    customDataString = customDataString.replace("\"taskName\":\"预加载\"", "\"taskName\":\"${params?.taskName}\"")
                }
                jsonBest.put("customData", customDataString)
                bestEcpm = jsonBest.toString()
            }

        } catch (e: Exception) {
            bestEcpm = ""
            e.printStackTrace()
        }

        Logger.debug(tag, "dealEcpm()  bestEcpm ====> $bestEcpm")
        return bestEcpm
    }

    fun decodeUnicodeEscapes(input: String): String {
        val pattern = Pattern.compile("\\\\u([0-9a-fA-F]{4})")
        val matcher = pattern.matcher(input)
        val buffer = StringBuffer()
        try {
            while (matcher.find()) {
                val unicodeChar = matcher.group(1).toInt(16).toChar()
                // quoteReplacement keeps a decoded "$" or "\" from being read as a group reference
                // or escape by appendReplacement.
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(unicodeChar.toString()))
            }
            matcher.appendTail(buffer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val result = buffer.toString()
        // If nothing reached the buffer, for example because the input was empty or an exception
        // came before anything was appended, the original input is returned.
        return result.ifEmpty { input }
    }

    /**
     * Builds the eCPM JSON from the gdtFlow template rather than from SDK data. The top-level ecpm
     * comes from splashAd.ecpm.
     */
    fun getQuMengEcpm(splashAd: LoadFlowInsertSplashAdParams): String {
        val ecpm = ""
        Logger.debug(tag, "getQuMengEcmp() called with: ecpm = $ecpm")
        var bestEcpm = ""
        // These assignments mutate the caller's object and must run before the toJson call below
        // so the values appear inside gromoreExtra.
        splashAd.taskType = "gdt_big_zone"
        splashAd.taskTypeName = "gdt_big_zone"
        try {
            val jsonBest = JSONObject(gdtFlowEcpmTemplate)
            var customDataString = jsonBest["customData"].toString()
            Logger.debug(tag, "dealEcpm()  customDataString = $customDataString")
            if (!customDataString.contains("gromoreExtra")) {
                if (customDataString.length > 1 && customDataString.endsWith("}")) {
                    customDataString = customDataString.substring(0, customDataString.length - 1)
                    val gromoreSplashExtra = ",gromoreExtra=" + GsonUtils.toJson(splashAd) + "}"
                    customDataString += gromoreSplashExtra
                    jsonBest.put("customData", customDataString)
                    bestEcpm = jsonBest.toString()
                }
            }

        } catch (e: Exception) {
            bestEcpm = ""
            Logger.debug(tag, "dealEcpm()  bestEcpm Exception====> " + e.message)
            e.printStackTrace()
        }
        // JSONObject.toString writes no spaces, so the template's ecpm pair appears exactly as
        // "ecpm":"0" and is swapped for splashAd.ecpm. Inside customData the quotes are escaped,
        // so the embedded params are not matched. If the build failed, bestEcpm is empty and stays
        // empty.
        if (bestEcpm.contains("\"ecpm\":\"0\"")) {
            bestEcpm = bestEcpm.replace("\"ecpm\":\"0\"", "\"ecpm\":\"${splashAd.ecpm}\"")
        }

        Logger.debug(tag, "dealEcpm()  getQuMengEcmp ====> $bestEcpm")
        return bestEcpm
    }

    /**
     * Copies field by field. ritType becomes adRitType and sdkName becomes adnName, the names the
     * builders' JSON uses.
     */
    fun toEcpmBean(ecpm: MediationAdEcpmInfo): EcpmBean {
        val bean = EcpmBean()
        bean.ecpm = ecpm.ecpm
        bean.channel = ecpm.channel
        bean.subChannel = ecpm.subChannel
        bean.slotID = ecpm.slotId
        // customData is stored as its toString text, which is the brace-wrapped key=value form the
        // builders edit by string operations.
        bean.customData = ecpm.customData?.toString()
        bean.customSdkName = ecpm.customSdkName
        bean.abtestId = ecpm.abTestId
        bean.levelTag = ecpm.levelTag
        bean.requestId = ecpm.requestId
        bean.reqBiddingType = ecpm.reqBiddingType
        bean.scenarioId = ecpm.scenarioId
        bean.segmentId = ecpm.segmentId
        bean.adRitType = ecpm.ritType
        bean.adnName = ecpm.sdkName
        return bean
    }

    /**
     * Builds the fallback eCPM JSON from baseEcpmTemplate, with ecpm left at "0" and no ecpm
     * substitution. A null params still runs the build, and toJson(null) output is what gets
     * embedded.
     */
    fun getBeddingEcpm(loadRewardAdParams: LoadRewardAdParams?): String {
        Logger.debug(tag, "dealEcpm() called with: ecpm = ")
        var bestEcpm: String = ""
        // Stamped onto the caller's params before serialization. Safe calls leave a null params
        // untouched.
        loadRewardAdParams?.taskType = "isBedding"
        loadRewardAdParams?.taskTypeName = "铺底"
        try {
            val ecpm = baseEcpmTemplate
            val jsonBest = JSONObject(ecpm)
            var customDataString = jsonBest["customData"].toString()
            Logger.debug(tag, "dealEcpm()  customDataString = $customDataString")
            if (!customDataString.contains("gromoreExtra")) {
                if (customDataString.length > 1 && customDataString.endsWith("}")) {
                    customDataString = customDataString.substring(0, customDataString.length - 1)
                    val gromoreSplashExtra = ",gromoreExtra=" + GsonUtils.toJson(loadRewardAdParams) + "}"
                    customDataString += gromoreSplashExtra
                    jsonBest.put("customData", customDataString)
                    bestEcpm = jsonBest.toString()
                }
            }

        } catch (e: Exception) {
            bestEcpm = ""
            Logger.debug(tag, "dealEcpm()  bestEcpm Exception====> " + e.message)
            e.printStackTrace()
        }

        Logger.debug(tag, "dealEcpm()  bestEcpm ====> $bestEcpm")
        return bestEcpm
    }

    /**
     * Same as getQuMengEcpm but uses the yyzFlow template and stamps "yyzFlow" as both task type
     * and name.
     */
    fun getYyzFlowEcpm(splashAd: LoadFlowInsertSplashAdParams): String {
        val ecpm = ""
        Logger.debug(tag, "getQuMengEcmp() called with: ecpm = $ecpm")
        var bestEcpm = ""
        splashAd.taskType = "yyzFlow"
        splashAd.taskTypeName = "yyzFlow"
        try {
            val jsonBest = JSONObject(yyzFlowEcpmTemplate)
            var customDataString = jsonBest["customData"].toString()
            Logger.debug(tag, "dealEcpm()  customDataString = $customDataString")
            if (!customDataString.contains("gromoreExtra")) {
                if (customDataString.length > 1 && customDataString.endsWith("}")) {
                    customDataString = customDataString.substring(0, customDataString.length - 1)
                    val gromoreSplashExtra = ",gromoreExtra=" + GsonUtils.toJson(splashAd) + "}"
                    customDataString += gromoreSplashExtra
                    jsonBest.put("customData", customDataString)
                    bestEcpm = jsonBest.toString()
                }
            }

        } catch (e: Exception) {
            bestEcpm = ""
            Logger.debug(tag, "dealEcpm()  bestEcpm Exception====> " + e.message)
            e.printStackTrace()
        }
        if (bestEcpm.contains("\"ecpm\":\"0\"")) {
            bestEcpm = bestEcpm.replace("\"ecpm\":\"0\"", "\"ecpm\":\"${splashAd.ecpm}\"")
        }

        Logger.debug(tag, "dealEcpm()  getQuMengEcmp ====> $bestEcpm")
        return bestEcpm
    }

}
