package com.lornelio.malt.updatepluginlib.a;

import java.io.File;

/**
 * Progress of an apk download, on the main thread.
 */
public interface d {

    void a();

    void a(long downloadLength, long contentLength);

    void a(File file);

    void a_(Throwable throwable);
}
