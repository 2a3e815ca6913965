package com.telredor.radio.module.device;

/**
 * Byte and hex text conversions for the box's pairing datagrams.
 */
public class Str_Hex {

    /**
     * Two upper-case hex digits per byte, in order: {0xAA, 0x80} gives "AA80".
     */
    public static String byte2hex(byte[] b) {
        StringBuilder hs = new StringBuilder(b.length * 2);
        for (byte value : b) {
            String stmp = Integer.toHexString(value & 0xFF);
            if (stmp.length() == 1) {
                hs.append('0');
            }
            hs.append(stmp);
        }
        return hs.toString().toUpperCase();
    }
}
