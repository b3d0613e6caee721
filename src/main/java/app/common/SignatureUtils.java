/*
 * Reads an installed package's signing certificates and turns the first one into a lowercase hex
 * MD5 string. Failures come back as null, not as exceptions.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {


    /**
     * Returns null for a null or empty name, or when the package is not installed.
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        if ((packageName == null) || (packageName.length() == 0)) {
            return null;
        }
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                return packageInfo.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }


    /**
     * 获取app签名的md5字符串
     */
    public static String getAppSignatureMd5(Context context) {
        Signature[] signatures = getSignatures(context, context.getPackageName());
        String signatureMd5 = null;
        try {
            signatureMd5 = computeMd5(signatures[0].toByteArray());
        } catch (Exception e) {
            
        }
        return signatureMd5;
    }

    public static String computeMd5(byte[] source) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(source);
        return toHexString(messageDigest.digest());

    }

    /**
     * Each byte becomes exactly two lowercase hex digits, so MD5's 16 bytes give 32 characters.
     * The & 0xFF turns byte -1 into 255, giving "ff". Byte 10 gives "a", which is padded to "0a".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toString(bytes[i] & 0xFF, 16);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);

        }
        return sb.toString();

    }

}
