/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS7 padding, using the first 32
 * characters of the given key and a fixed 16-byte IV; each call builds a fresh Cipher, so one
 * instance serves both directions.
 */
package com.daldenor.im.gate.crypto;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AesCipher implements Cipher2 {

    private String key;

    private String iv = "abcdefghijklmnop";

    public AesCipher(String key) {
        // A key shorter than 32 characters throws StringIndexOutOfBoundsException here; 32 ASCII
        // characters give a 256-bit AES key.
        this.key = key.substring(0, 32);
        // Adding Bouncy Castle again on later constructions returns -1 and leaves the installed
        // providers unchanged.
        Security.addProvider(new BouncyCastleProvider());
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        Key sk = new SecretKeySpec(key.getBytes(), "AES");
        AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
        params.init(new IvParameterSpec(iv.getBytes()));
        cipher.init(Cipher.DECRYPT_MODE, sk, params);
        return cipher.doFinal(ciphertext);
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws Exception {
        // Same provider lookup as decrypt: asking for "BC" by name is refused on Android P and later.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        Key sk = new SecretKeySpec(key.getBytes(), "AES");
        AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
        params.init(new IvParameterSpec(iv.getBytes()));
        cipher.init(Cipher.ENCRYPT_MODE, sk, params);
        return cipher.doFinal(plaintext);
    }
}
