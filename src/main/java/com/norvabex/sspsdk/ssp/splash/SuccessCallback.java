package com.norvabex.sspsdk.ssp.splash;

/**
 * Told once something was loaded, with what it gave.
 */
public interface SuccessCallback {
    void onSuccess(Object data);
}
