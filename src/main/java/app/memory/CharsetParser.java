/*
 * Takes the charset named in a Content-Type header and falls back to UTF-8.
 */
package app.memory;

import java.util.Map;

/**
 * @描述: 所请求的文档的编码方式
 */
public class CharsetParser {
    // 在Header中解析出返回的数据的charset
    public static String getCharset(Map<String, String> headers) {
        String DEFAULT_CHARSET = "UTF-8";
        // The key must match exactly unless the map ignores case, as the map from
        // BasicNetwork.convertHeaders does.
        String contentType = headers.get(
                "Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Index 0 is the media type, so for "text/html; charset=GBK" the second part yields
            // GBK. The name must be exactly lowercase charset.
            for (int i = 1; i < params.length; i++) {
                String pair = params[i].trim();
                String[] charsetPair = pair.split("=");
                if (charsetPair.length == 2) {
                    if (charsetPair[0].equals("charset")) {
                        // 若设置了字符编码，则解析字符编码
                        return charsetPair[1];
                    }
                }
            }
        }
        // 默认UTF-8
        return DEFAULT_CHARSET;
    }
}
