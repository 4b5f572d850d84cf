/*
 * Turns a string into the lowercase hex of the MD5 digest of its UTF-8 bytes, 32 characters for
 * any input, for use as a stable key.
 */
package com.bradador.eduol.util.sms;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hex digests, e.g. file names for downloaded URLs.
 */
public class Md5Tool {

    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0 to 255 and %02x pads to two digits, so byte 10 becomes "0a" and
                // byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the decimal hashCode is returned instead; it is not 32 hex
            // characters and may start with a minus sign.
            return String.valueOf(key.hashCode());
        }
    }
}
