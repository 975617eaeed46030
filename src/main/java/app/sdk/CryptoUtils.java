/*
 * Encrypts and decrypts strings with a javax.crypto Cipher and returns or reads the ciphertext as
 * Base64. The cipher transformation is fixed once in a static field and the key is built in
 * buildKey from a string's bytes. Both encrypt methods use ServerSettings.APP_SECRET as the key,
 * while decrypt takes its key text from the caller. encryptUrlEncoded also URL-encodes the Base64
 * text so it can travel in a query string.
 */
package app.sdk;

import android.util.Base64;

import com.drabevia.sdk.mddatasdk.ServerSettings;

import java.net.URLEncoder;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * Resolved once at class load and shared by all three cipher methods; the key algorithm is
     * supplied separately in buildKey.
     */
    private static final String transformation = ServerSettings.decodeLongValue();


    public static String encrypt(String strMi) {
        byte[] encryptedBytes = null;
        try {
            Key key = buildKey(ServerSettings.APP_SECRET);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedBytes = cipher.doFinal(strMi.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions from key building, cipher lookup or doFinal are only printed, so this method
        // never reports a failure to its caller by throwing.
        return Base64.encodeToString(encryptedBytes,Base64.DEFAULT);
    }


    /**
     * strMi is the key text here and value is the Base64 ciphertext; the key bytes must match
     * those used when encrypting.
     */
    public static String decrypt(String strMi,String value) {
        byte[] encryptedBytes = null;
        try {
            Key key = buildKey(strMi);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key);
            encryptedBytes = cipher.doFinal(Base64.decode(value,Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string is returned when decryption failed; trim drops any leading or trailing
        // characters at or below U+0020.
        return encryptedBytes != null ? new String(encryptedBytes).trim():"";
    }

    public static String encryptUrlEncoded(String strMi) {
        byte[] encryptedBytes = null;
        try {
            Key key = buildKey(ServerSettings.APP_SECRET);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encryptedBytes = cipher.doFinal(strMi.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String enString = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        // Base64.DEFAULT output contains '+', '/', '=' and line breaks, which this single-argument
        // encode escapes using the platform default charset.
        return URLEncoder.encode(enString);
    }

    private static Key buildKey(String strMi) {
        Object key = null;
        try {
            // The key bytes are the string's bytes in the default charset, used as-is, so their
            // length has to suit the algorithm named by decodeShortValue.
            key = new SecretKeySpec(strMi.getBytes(), ServerSettings.decodeShortValue());
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so the caller's surrounding catch block sees the failure and skips the
            // cipher steps.
            throw e;
        }
        return (Key) key;
    }
}
