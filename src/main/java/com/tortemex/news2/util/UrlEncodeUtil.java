package com.tortemex.news2.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL encode工具类
 */
public class UrlEncodeUtil {

    /**
     * 空参数转为空串而非null；编码为空时使用UTF-8
     * @param str 待encode的字符串
     * @param enc 编码
     * @return encode后的字符串
     * @throws UnsupportedEncodingException 不支持编码异常
     */
    public static String urlEncode(String str, String enc) throws UnsupportedEncodingException {
        String strTemp = str==null?"":str;
        if(TextUtils.isEmpty(enc)) {
            enc = "UTF-8";
        }
        // URLEncoder does form encoding, so a space becomes "+" rather than "%20".
        return URLEncoder.encode(strTemp, enc);
    }

    /**
     * 使用UTF-8编码urlencode
     * @param paramString 待encode的字符串
     * @return encode后的字符串
     * @throws UnsupportedEncodingException 不支持编码异常
     */
    public static String urlEncodeUtf8(String paramString) throws UnsupportedEncodingException{
        return urlEncode(paramString, "UTF-8");
    }

    /**
     * 使用UTF-8编码urlencode，安全，不会抛异常
     * @param paramString 待encode的字符串
     * @return encode后的字符串，出错时返回原字符串
     */
    public static String urlEncodeSafe(String paramString){
        try {
            return urlEncodeUtf8(paramString);
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the raw input, so callers cannot tell encoded output from unencoded
            // output.
            return paramString;
        }
    }
}
