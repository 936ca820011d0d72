package com.norlemex.lflsdk.listener;

/**
 * Told once the SDK has its web resources ready (local ones, or freshly downloaded ones).
 */
public interface InitListener {
    void initSuccess();
}
