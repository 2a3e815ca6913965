/*
 * Converts bytes to and from Base64 text through one 64-letter table. Encoding packs each group of
 * three bytes into 24 bits and writes four letters, padding a short last group with '='. Decoding
 * maps letters back through VALUES and collects six bits per letter, writing three bytes for every
 * four letters.
 */
package org.apache.commons.codec.o2ob.binary;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Base64 (RFC 2045 alphabet, '=' padding). Decoding skips every character outside the alphabet,
 * line breaks included, and stops at the first '='.
 */
public class Base64 {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet.
     */
    private static final int[] VALUES = new int[128];

    static {
        java.util.Arrays.fill(VALUES, -1);
        for (int i = 0; i < ALPHABET.length; i++) {
            VALUES[ALPHABET[i]] = i;
        }
    }

    /**
     * Encodes to one line of Base64 text, without line breaks.
     */
    public static String encodeBase64String(byte[] data) {
        if (data == null) {
            return null;
        }
        // Four letters for each started group of three bytes: 4 bytes need 8 letters.
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            // Masking with 0xff keeps a negative byte from spreading sign bits into n.
            int n = (data[i] & 0xff) << 16;
            int left = data.length - i;
            if (left > 1) {
                n |= (data[i + 1] & 0xff) << 8;
            }
            if (left > 2) {
                n |= data[i + 2] & 0xff;
            }
            sb.append(ALPHABET[(n >> 18) & 63]).append(ALPHABET[(n >> 12) & 63]);
            // One leftover byte gives two letters and '==', two give three letters and '='.
            // Example: the single byte 0x4D encodes as TQ==.
            sb.append(left > 1 ? ALPHABET[(n >> 6) & 63] : '=');
            sb.append(left > 2 ? ALPHABET[n & 63] : '=');
        }
        return sb.toString();
    }

    public static byte[] decodeBase64(String base64) {
        if (base64 == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(base64.length() * 3 / 4);
        int bits = 0;
        int count = 0;
        byte[] chars = base64.getBytes(Charset.forName("US-ASCII"));
        for (byte c : chars) {
            if (c == '=') {
                break;
            }
            // The c < 0 test keeps the array index in range; characters that map to -1 are
            // skipped.
            if (c < 0 || VALUES[c] < 0) {
                continue;
            }
            bits = (bits << 6) | VALUES[c];
            count++;
            if (count == 4) {
                // ByteArrayOutputStream.write keeps only the low 8 bits, so the shifts need no
                // mask.
                out.write(bits >> 16);
                out.write(bits >> 8);
                out.write(bits);
                bits = 0;
                count = 0;
            }
        }
        // Two leftover letters hold 12 bits, the top 8 forming one byte; three hold 18 bits,
        // giving two bytes. A single leftover letter yields nothing.
        if (count == 2) {
            out.write(bits >> 4);
        } else if (count == 3) {
            out.write(bits >> 10);
            out.write(bits >> 2);
        }
        return out.toByteArray();
    }
}
