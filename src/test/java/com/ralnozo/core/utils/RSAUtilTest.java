package com.ralnozo.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/**
 * The MQTT crypto with the box: what the app encrypts the box's private key opens, and what the
 * box encrypts the app opens with the public key, past one RSA block.
 */
@RunWith(RobolectricTestRunner.class)
public class RSAUtilTest {

    @Test
    public void roundTripsWithTheBoxKeyPair() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        String pub = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder("{\"operation\":\"SET_VOLUME\",\"data\":\"");
        for (int i = 0; i < 40; i++) {
            sb.append("音量");
        }
        String text = sb.append("\"}").toString();

        byte[] sent = Base64.decode(RSAUtil.encrypt(pub, text), Base64.DEFAULT);
        assertEquals(3 * 128, sent.length);
        Cipher box = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        java.io.ByteArrayOutputStream plain = new java.io.ByteArrayOutputStream();
        for (int off = 0; off < sent.length; off += 128) {
            box.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            plain.write(box.doFinal(sent, off, 128));
        }
        assertEquals(text, new String(plain.toByteArray(), StandardCharsets.UTF_8));

        box.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        byte[] reply = box.doFinal("{\"operation\":\"GET_DEV_STATUS\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals("{\"operation\":\"GET_DEV_STATUS\"}", RSAUtil.decrypt(pub, Base64.encodeToString(reply, Base64.DEFAULT)));

        try {
            RSAUtil.decrypt(pub, "hello world");
            fail("a plain payload must not decrypt");
        } catch (IllegalArgumentException expected) {
        }
    }
}
