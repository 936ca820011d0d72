/*
 * Callback pair reporting either an upload's resulting URL or a failure message.
 */
package com.lornelio.malt.tasks.oss;

public interface UploadCallback {
    void onSuccess(String url);
    void onFailure(String s);
}
