package com.evrilin.android.common.utils;

/**
 * The RSA public key (Base64 of the X.509 key) that the lesson module encrypts with; the module
 * sets it when it starts.
 */
public final class CryptoConfig {

    public static String publicKey = "";

    private CryptoConfig() {
    }
}
