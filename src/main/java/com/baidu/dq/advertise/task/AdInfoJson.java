/*
 * Converts an ad server's JSON reply into an AdInfo, and converts an AdInfo back into a JSON
 * string. parseAdInfo reads each known key only when it is present, so absent keys leave AdInfo's
 * defaults untouched. It sends the landing page to either the web or the download field depending
 * on packageName, and passes the comma-separated tracking URL lists through decodeUrls. Parse
 * errors are logged rather than thrown. toJson writes a fixed set of AdInfo fields under their own
 * field names.
 */
package com.baidu.dq.advertise.task;

import android.text.TextUtils;

import com.baidu.dq.advertise.dto.AdInfo;
import com.baidu.dq.advertise.enumeration.CreativeType;
import com.baidu.dq.advertise.enumeration.LandingPageType;
import com.baidu.dq.advertise.util.JsonStringReader;
import com.baidu.dq.advertise.util.LogUtil;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟管广告相关的服务器返回的json解析类
 */

public class AdInfoJson {

    /**
     * Never returns null. A bad reply yields an empty or partly filled AdInfo, because fields
     * assigned before an exception keep their values.
     */
    public static AdInfo parseAdInfo(String mess) {
        AdInfo adInfo = new AdInfo();
        try {
            JSONObject jObject = new JsonStringReader(mess).toJsonObject();
            // If the reader produces no object, the fresh AdInfo is returned with only its default
            // values.
            if(jObject == null){
                return adInfo;
            }
            if (jObject.has("imgUrl")) {
                adInfo.adImgUrl = jObject.optString("imgUrl","");
            }
            //获取包名
            if (jObject.has("packageName")) {
                // landingPage is read only inside this branch, so a reply without packageName sets
                // neither redirectUrl nor downLoadUrl. An empty value or the literal text "null"
                // means a web page. For example, "com.example.app" gives DOWNLOAD with landingPage
                // stored in downLoadUrl.
                adInfo.packageName = jObject.optString("packageName","");
                //如果包名为空，表示广告地址是一个msite页面
                if (TextUtils.isEmpty(adInfo.packageName) || adInfo.packageName.equals("null")) {
                    adInfo.redirectType = LandingPageType.WEBVIEW;
                    adInfo.redirectUrl = jObject.optString("landingPage","");
                } else {//表示广告是一个应用下载类型广告
                    adInfo.redirectType = LandingPageType.DOWNLOAD;
                    adInfo.downLoadUrl = jObject.optString("landingPage","");
                }
            }
            if(jObject.has("price")){
                adInfo.finalPrice = jObject.optString("price","");
            }
            if(jObject.has("chargingMode")){
                adInfo.chargingMode = jObject.optInt("chargingMode",0);
            }
            if(jObject.has("token")){
                adInfo.token = jObject.optString("token","");
            }
            if(jObject.has("adpUserId")){
                adInfo.adpUserId = jObject.optString("adpUserId","");
            }
            if(jObject.has("html")){
                adInfo.html = jObject.optString("html","about:blank");
            }
            if(jObject.has("ideaId")){
                adInfo.ideaId = jObject.optString("ideaId","");
            }
            if(jObject.has("planId")){
                adInfo.planId = jObject.optString("planId","");
            }
            if(jObject.has("isSwitch")){
                adInfo.isSwitch = jObject.optInt("isSwitch",0);
            }
            if(jObject.has("switchTime")){
                adInfo.switchTime = jObject.optInt("switchTime",0);
            }
            if(jObject.has("unitId")){
                adInfo.unitId = jObject.optString("unitId","");
            }
            if(jObject.has("adType")){
                // Codes other than 0, 1, 3 and 5 (for example 2 or 4) match no case and leave
                // adShowType at its previous value.
                switch (jObject.optInt("adType",0)){
                    case 0:
                        adInfo.adShowType = CreativeType.IMAGE;
                        break;
                    case 1:
                        adInfo.adShowType = CreativeType.FLASH;
                        break;
                    case 3:
                        adInfo.adShowType = CreativeType.HTML;
                        break;
                    case 5:
                        adInfo.adShowType = CreativeType.NATIVE;
                        break;
                }
            }
            // From here on, getString and getInt are used instead of the opt methods. A value of
            // the wrong type, such as non-numeric dduTime, throws JSONException and stops parsing,
            // so every later field (title, desc, icon and so on) stays unset.
            if(jObject.has("ddu")){
                adInfo.ddu = decodeUrls(jObject.getString("ddu"));
            }
            if(jObject.has("dduTime")){
                adInfo.dduTime = jObject.getInt("dduTime");
            }
            if(jObject.has("dcu")){
                adInfo.dcu = decodeUrls(jObject.getString("dcu"));
            }
            if(jObject.has("ideaType")){
                // The server's ideaType is stored as sourceType, and toJson writes it back under
                // the key sourceType.
                adInfo.sourceType = jObject.getInt("ideaType");
            }
            if(jObject.has("title")){
                adInfo.title = jObject.getString("title");
            }
            if(jObject.has("description1")){
                adInfo.desc = jObject.getString("description1");
            }
            if(jObject.has("downloadName")){
                adInfo.downloadName = jObject.getString("downloadName");
            }
            if(jObject.has("iconUrl")){
                adInfo.icon = jObject.getString("iconUrl");
            }
        } catch (JSONException e) {
            LogUtil.d(  "解析服务端json数据异常", e);
        } catch (NullPointerException e) {
            LogUtil.d(  "服务端获取数据为空", e);
        }
        return adInfo;
    }

    /**
     * 解析点击上报URL以及展现监测URL
     */
    public static ArrayList<String> decodeUrls(String urlliststr) {
        // A null or empty input returns an empty list, never null.
        ArrayList<String> urllists = new ArrayList<>();
        if (!TextUtils.isEmpty(urlliststr)) {
            // Commas separate entries, so a comma inside a URL must arrive percent-encoded. For
            // example, "a%2Cb,c" yields ["a,b", "c"]. Trailing empty pieces are dropped by split.
            String[] singleUrl = urlliststr.split(",");
            for (String url : singleUrl) {
                try {
                    // A decoding failure skips only this entry and logs it; the remaining entries
                    // are still added.
                    url = URLDecoder.decode(url, "utf-8");
                    urllists.add(url);
                } catch (Exception e) {
                    LogUtil.d(  "decode 监测地址失败", e);
                }
            }
        }
        return urllists;
    }
    public static String toJson(AdInfo adInfo) {
        JSONObject jsonObject = new JSONObject();
        if (adInfo != null) {
            try {
                // Keys are AdInfo field names, and several differ from the server keys parseAdInfo
                // reads, such as adImgUrl versus imgUrl and finalPrice versus price. Passing this
                // output to parseAdInfo would therefore not restore those fields.
                jsonObject.put("placeId", adInfo.placeId);
                jsonObject.put("adHeight", adInfo.adHeight);
                jsonObject.put("adWidth", adInfo.adWidth);
                jsonObject.put("dduTime", adInfo.dduTime);
                jsonObject.put("endDownloadTime", adInfo.endDownloadTime);
                jsonObject.put("endInstallTime", adInfo.endInstallTime);
                jsonObject.put("sourceType", adInfo.sourceType);

                jsonObject.put("adImgUrl", adInfo.adImgUrl);
                jsonObject.put("adpUserId", adInfo.adpUserId);
                jsonObject.put("adShowType", adInfo.adShowType);
                jsonObject.put("apkFilePath", adInfo.apkFilePath);
                jsonObject.put("bmp", adInfo.bmp);
                jsonObject.put("chargingMode", adInfo.chargingMode);
                jsonObject.put("dcu", adInfo.dcu);
                jsonObject.put("ddu", adInfo.ddu);
                jsonObject.put("downLoadUrl", adInfo.downLoadUrl);
                jsonObject.put("finalPrice", adInfo.finalPrice);
                jsonObject.put("html", adInfo.html);
                jsonObject.put("ideaId", adInfo.ideaId);
                jsonObject.put("packageName", adInfo.packageName);
                jsonObject.put("planId", adInfo.planId);
                jsonObject.put("redirectType", adInfo.redirectType);
                jsonObject.put("redirectUrl", adInfo.redirectUrl);
                jsonObject.put("token", adInfo.token);
                jsonObject.put("typeId", adInfo.typeId);
                jsonObject.put("unitId", adInfo.unitId);
                // Returns only when every put succeeds; one failing put abandons the whole object.
                return jsonObject.toString();
            } catch (JSONException e) {
                LogUtil.d(  "广告信息转换到json数据出错", e);
            }

        }
        // An empty string, not null, signals either a null adInfo or a failed conversion.
        return "";
    }
}
