/*
 * Builds request-authentication values, each ending as an MD5 hex string from AlgorithmMD5.
 * buildKeyAndSecret derives a key and a secret from an id plus timestamp and nonce values.
 * getSignature signs the auth key, nonce and timestamp with the secret. The toHex methods render
 * bytes as uppercase hex.
 */
package com.belberex.hp.util.security;

import com.google.gson.JsonObject;
import com.belberex.hp.util.O2obUtil;
import com.belberex.hp.util.json.JsonUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {

    private static final String METHOD_HMAC_SHA1 = "HmacSHA1";

    /**
     * Returns a two-element array. Index 0 is the MD5 hex of the JSON built from the id, a
     * timestamp and a nonce. Index 1 is the MD5 hex of JSON holding that same JSON text (not its
     * hash) and another getAuthNonce result.
     */
    public static String[] buildKeyAndSecret(String id) {
        String[] authKeyAndSecret = new String[2];
        Map<String, Object> keyMap = new HashMap<String, Object>();
        keyMap.put("id", id);
        keyMap.put("timestamp", O2obUtil.getAuthTimeStamp());
        keyMap.put("random_string", O2obUtil.getAuthNonce());
        String keyBaseString = JsonUtils.map2JsonString(keyMap);
        authKeyAndSecret[0] = AlgorithmMD5.encode(keyBaseString);

        Map<String, Object> secretMap = new HashMap<String, Object>();
        secretMap.put("key", keyBaseString);
        secretMap.put("random_string", O2obUtil.getAuthNonce());
        authKeyAndSecret[1] = AlgorithmMD5.encode(
                JsonUtils.map2JsonString(secretMap));
        return authKeyAndSecret;
    }

    /**
     * 用 authSercret 对 auth 参数做 HmacSHA1 签名，再取 MD5
     */
    public static String getSignature(String authKey, String authNonce,
            String authTimestamp, String authSercret) {

        JsonObject json = new JsonObject();

        try {
            // JsonObject keeps insertion order, so the signed text is timestamp, key, nonce in
            // that order, e.g. {"auth_timestamp":"t","auth_key":"k","auth_nonce":"n"}.
            json.addProperty("auth_timestamp", authTimestamp);
            json.addProperty("auth_key", authKey);
            json.addProperty("auth_nonce", authNonce);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getSignature(json.toString().getBytes(), authSercret.getBytes());
    }

    /**
     * Computes the 20-byte HMAC-SHA1 of the JSON bytes keyed by the secret's bytes, then hashes
     * that raw MAC with MD5 and returns the 32-character lowercase hex.
     */
    private static String getSignature(byte[] encodeValue, byte[] secretKey) {
        SecretKeySpec signingKey = new SecretKeySpec(secretKey, METHOD_HMAC_SHA1);
        Mac mac = null;
        try {
            mac = Mac.getInstance(METHOD_HMAC_SHA1);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            mac.init(signingKey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        byte[] rawHmac = mac.doFinal(encodeValue);

        return AlgorithmMD5.encode(rawHmac);
    }

    public static String toHex(byte[] b) {

        StringBuilder buffer = new StringBuilder(128);

        for (byte i : b) {
            buffer.append(toHex(i));
        }

        return buffer.toString();
    }

    /**
     * The high nibble is shifted down before masking. Values 10-15 add 0x37 to land on 'A'-'F' and
     * 0-9 add 0x30 to land on '0'-'9', so byte 0x3C gives "3C" and -1 gives "FF".
     */
    public static char[] toHex(byte in) {

        char[] out = new char[2];

        int h = in >> 4 & 0xf;

        out[0] = (char) (h > 9 ? h + 0x37 : h + 0x30);

        h = in & 0xf;

        out[1] = (char) (h > 9 ? h + 0x37 : h + 0x30);

        return out;
    }

}
