package verify;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Encodes the values of a request's parameters (Base64, no wrap) for an encoded post ("enpost").
 */
public class ParamEncryptor {

    public static void encrypt(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            entry.setValue(Base64.encodeToString(entry.getValue().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
    }
}
