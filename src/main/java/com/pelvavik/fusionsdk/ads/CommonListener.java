package com.pelvavik.fusionsdk.ads;

/**
 * What every ad listener hears when a request fails: the type of the failure (the platform that
 * reported it, 0 for the SDK itself), its code and a message.
 */
public interface CommonListener {
    void onError(int type, int code, String msg);
}
