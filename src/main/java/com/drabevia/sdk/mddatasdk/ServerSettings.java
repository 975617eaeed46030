/*
 * Holds the server host and secret settings, plus two helpers that turn base-33 numerals into
 * strings.
 */
package com.drabevia.sdk.mddatasdk;

import java.math.BigInteger;

public class ServerSettings {
    public static String HOST = "testad.example";
    public static String APP_SECRET = "YOUR_APP_SECRET";

    public static String BG_COLOR_KEY = "mdtec_bg_color";

    public static String decodeShortValue(){
        // The string is built from the number's big-endian two's-complement bytes using the
        // platform default charset.
        return new String(new BigInteger("3k0ws", 33).toByteArray());
    }
    public static String decodeLongValue(){
        return new String(new BigInteger("34noerhnwp487i3qlq8nruooc0gddu8i", 33).toByteArray());
    }

}
