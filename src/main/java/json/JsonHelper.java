package json;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes text (links, JSON) so that it can travel as one URL parameter.
 */
public class JsonHelper {

    public static String encodeUrl(String text) throws UnsupportedEncodingException {
        return TextUtils.isEmpty(text) ? "" : URLEncoder.encode(text, "UTF-8");
    }

    /** As encodeUrl; text that cannot be encoded gives "". */
    public static String normalizeJson(String json) {
        try {
            return encodeUrl(json);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
