/*
 * Hashes a string's UTF-8 bytes with MD5 into 32 lowercase hex characters, or returns an empty
 * string if anything throws, a null input included.
 */
package app.common;

import java.security.MessageDigest;

public class Md5Utils2 {
    public static String md5(String value) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(value.getBytes("utf-8"));
            byte[] digest = instance.digest();
            StringBuffer buffer = new StringBuffer();
            //将byte转化为16进制
            for (int i = 0; i < digest.length; i++) {
                // Bytes below 0x10 give one hex digit, so a zero is prepended: 0x0a becomes "0a",
                // not "a".
                if (Integer.toHexString(0xff & digest[i]).length() == 1) {
                    buffer.append("0").append(Integer.toHexString(0xff & digest[i]));
                } else {
                    buffer.append(Integer.toHexString(0xff & digest[i]));
                }
            }
            return buffer.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
