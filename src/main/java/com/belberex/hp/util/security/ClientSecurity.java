/*
 * Encrypts request strings with a fixed embedded RSA public key and returns the ciphertext as
 * Base64 text, optionally URL-encoded.
 */
package com.belberex.hp.util.security;

import java.net.URLEncoder;

import org.apache.commons.codec.o2ob.binary.Base64;

public class ClientSecurity {

    private static final String AUTH_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNGL6Hwy7WyMMSM4vhHJfgLISOiqWbG0Z4ERB4" +
            "\nQ+++cymT+q1r5KE4xEp4vPaKYA+iTxy1wvjd3gd/LSP2Dr6+mdL2yT3UDZwymylbD1j/PdG9dvQT" +
            "\ngUKsD/YFzHt0vHZtwsE2t7tIAcDQki1HJxRhzNQ7ewoOCBHeLCtWPXIbHQIDAQAB\n";
    /**
     * Decoded once when the class loads and reused for every request.
     */
    private static final byte[] AUTH_PUBLIC_KEY_BYTES = Base64.decodeBase64(AUTH_PUBLIC_KEY);


    public static String encrypt(String req) {
        return encryptByPublicKey(req);
    }

    public static String encryptAndEncode(String req) {
       // URL-encoding turns Base64's '+', '/' and '=' into %2B, %2F and %3D, so the text survives
       // as a query or form value.
       return  URLEncoder.encode(encryptByPublicKey(req));
    }

    private static String encryptByPublicKey(String req) {
        byte[] cipher = AlgorithmRSA.encryptByPublicKey(req.getBytes(),
                AUTH_PUBLIC_KEY_BYTES);
        return Base64.encodeBase64String(cipher);
    }
}
