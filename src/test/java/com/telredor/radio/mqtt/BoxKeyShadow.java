package com.telredor.radio.mqtt;

import com.ralnozo.core.utils.RSAUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

/**
 * The box's private key is not in the repo, so tests give the box a key pair of their own and have
 * RSAUtil use its public half in place of the app's fixed key (a shadow's class is instrumented, and only it).
 */
@Implements(RSAUtil.class)
public class BoxKeyShadow {

    public static final KeyPair PAIR;

    static {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            PAIR = gen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static Key publicKey(String base64) {
        return PAIR.getPublic();
    }
}
