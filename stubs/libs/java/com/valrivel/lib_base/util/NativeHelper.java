/**
 * Stand-in for the app's JNI key helper (com.valrivel.lib_base.util.NativeHelper; its native
 * library isn't here). stringFromJNI derives a 16-character (16-byte) AES key from its argument:
 * the first 16 hex digits of the MD5 of the argument's UTF-8 bytes (a null argument counts as ""),
 * so the app's AES calls and the backend stand-in agree. It is not the app's key and decodes
 * nothing.
 */
package com.valrivel.lib_base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NativeHelper {
    private static final NativeHelper INSTANCE = new NativeHelper();

    public static NativeHelper getInstance() {
        return INSTANCE;
    }

    public String stringFromJNI(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((seed == null ? "" : seed).getBytes(StandardCharsets.UTF_8));
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                key.append(String.format("%02x", digest[i] & 0xFF));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
