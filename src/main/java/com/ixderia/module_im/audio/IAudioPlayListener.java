package com.ixderia.module_im.audio;

import android.net.Uri;

/**
 * Callbacks of {@link AudioPlayManager} for one clip, identified by its uri.
 */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
