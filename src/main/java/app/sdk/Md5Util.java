/*
 * Hashes a string with MessageDigest and renders the digest bytes as lower-case hexadecimal text,
 * two characters per byte. Null is returned for null input or when the digest throws.
 */
package app.sdk;

import java.security.MessageDigest;

public class Md5Util {

    private static String byteToHex(byte b)
    {
        // Maps the signed byte to 0..255. For example, -1 becomes 255, giving indexes 15 and 15
        // into hexDigits.
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    private static final String[] hexDigits={"0", "1", "2", "3", "4", "5", "6", "7", "8","9", "", "", "", "", "", ""};
    /**
     * 给被加密的字符串进行MD5加密
     * @param code 被加密字符串
     * @return 加密后字符串
     */
    public static String md5(String code) {
        if (code==null||code=="")
        {
            return null;//如果被加密字符串为NULL 就返回NULL
        }
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // The string is turned into bytes with the platform default charset before hashing.
            byte[] bType=md.digest(code.getBytes());//计算MD5
            return bytesToHex(bType).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String bytesToHex(byte[] data)
    {
        StringBuffer strBuffer=new StringBuffer();//拼接十六进制结果
        for (int i = 0; i < data.length; i++) {
            strBuffer.append(byteToHex(data[i]));
        }
        return strBuffer.toString();
    }
}
