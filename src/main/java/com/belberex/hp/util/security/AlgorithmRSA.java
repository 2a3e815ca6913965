/*
 * Encrypts a byte array with an RSA public key supplied as X.509-encoded bytes, using PKCS#1 v1.5
 * padding in ECB mode.
 */
package com.belberex.hp.util.security;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class AlgorithmRSA {

    public static final String KEY_ALGORITHM = "RSA/ECB/PKCS1Padding";

    public static final String PUBLIC_KEY    = "RSAPublicKey";

    /**
     * Parses the key and builds a new Cipher on every call. Any failure, such as a malformed key
     * or data longer than the padding allows, is printed and yields null instead of an exception.
     */
    public static byte[] encryptByPublicKey(byte[] data, byte[] publickey) {
        X509EncodedKeySpec x509EncodeSpec = new X509EncodedKeySpec(publickey);
        Cipher cipher = null;
        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey publicKey = kf.generatePublic(x509EncodeSpec);
            cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
