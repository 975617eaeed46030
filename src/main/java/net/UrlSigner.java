package net;

import android.net.Uri;

import account.LoginHelper;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a reward-task request URL: the given parameters, the signed-in user's id ("uid") and a
 * timestamp appended to the base URL, and a sign over them (MD5 of the sorted key=value pairs).
 */
public final class UrlSigner {

    private UrlSigner() {
    }

    public static String buildUrl(String baseUrl, Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            sorted.putAll(params);
        }
        String uid = LoginHelper.getUserId();
        if (!uid.isEmpty()) {
            sorted.put("uid", uid);
        }
        sorted.put("ts", String.valueOf(System.currentTimeMillis()));
        StringBuilder plain = new StringBuilder();
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            builder.appendQueryParameter(entry.getKey(), value);
            plain.append(entry.getKey()).append('=').append(value).append('&');
        }
        builder.appendQueryParameter("sign", md5(plain.toString()));
        return builder.build().toString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
