/*
 * Computes MD5 digests and renders them as lowercase hexadecimal. The String overload hashes the
 * string's platform-default-charset bytes through the byte overload.
 */
package com.belberex.hp.util.security;

import java.security.MessageDigest;

public class AlgorithmMD5 {

    /**
     * Returns the 32-character hex form of the 16-byte digest, or null if the digest cannot be
     * computed, since the exception is only printed.
     */
    public static String encode(byte[] input) {
        String encodeValue = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input);
            byte[] bin = messageDigest.digest();
            encodeValue = convertToHexString(bin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeValue;
    }

    public static String encode(String input) {
        return encode(input.getBytes());
    }

    private static String convertToHexString(byte[] digest) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            // Bytes are signed, so 0xFF arrives as -1; masking turns it back into 255, which
            // splits into nibbles 15 and 15 and prints as "ff".
            int u = digest[i];
            if (u < 0) {
                u &= 0xFF;
            }
            int h = u >>> 4;
            int l = u & 0xF;
            // Nibbles 0-9 are offset from '0' and 10-15 from 'a'-10, so 12 becomes 'c'.
            buf.append((char) (h + ((h < 10) ? '0' : ('a' - 10))));
            buf.append((char) (l + ((l < 10) ? '0' : ('a' - 10))));
        }
        return buf.toString();
    }
}
