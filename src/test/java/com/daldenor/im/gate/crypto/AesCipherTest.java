/*
 * Checks AesCipher against the JDK's AES/CBC cipher. Built from a token, AesCipher must encrypt
 * exactly like a SunJCE reference keyed with the token's first 32 characters and the fixed 16-byte
 * IV, and it must decrypt its own output back to the input.
 */
package com.daldenor.im.gate.crypto;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesCipherTest {

    @Test
    public void usesTheFirst32TokenCharsAsAes256KeyWithTheFixedIvAndDecryptsItsOwnOutput() throws Exception {
        // The token runs past 32 characters, so a match shows that only the prefix becomes the
        // key. 32 ASCII bytes make an AES-256 key.
        String token = "0123456789abcdef0123456789ABCDEF-rest-of-token";
        byte[] plain = "aGVsbG8gZ2F0ZQ==".getBytes();
        AesCipher cipher = new AesCipher(token);

        byte[] encrypted = cipher.encrypt(plain);

        // PKCS#5 and PKCS#7 padding are the same for AES's 16-byte blocks.
        Cipher reference = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
        reference.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(token.substring(0, 32).getBytes(), "AES"),
                new IvParameterSpec("abcdefghijklmnop".getBytes()));
        assertArrayEquals(reference.doFinal(plain), encrypted);
        assertArrayEquals(plain, cipher.decrypt(encrypted));
    }
}
