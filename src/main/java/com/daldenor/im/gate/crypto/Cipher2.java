package com.daldenor.im.gate.crypto;

/**
 * 数据加解密接口
 */
public interface Cipher2 {
    /**
     * 解密数据
     */
    byte[] decrypt(byte[] content) throws Exception;

    /**
     * 加密数据
     */
    byte[] encrypt(byte[] content) throws Exception;
}
