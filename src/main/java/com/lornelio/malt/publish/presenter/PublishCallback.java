/*
 * Single-method callback a caller invokes to signal completion.
 */
package com.lornelio.malt.publish.presenter;

public interface PublishCallback {
    void onComplete();
}
