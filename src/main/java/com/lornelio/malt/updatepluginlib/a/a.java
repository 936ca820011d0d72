package com.lornelio.malt.updatepluginlib.a;

import com.lornelio.malt.updatepluginlib.c.b;

/**
 * Callbacks of one version check, on the main thread.
 */
public interface a {

    /** The check started. */
    void j();

    /** The server has a newer version. */
    void a(b update);

    /** The app is up to date. */
    void k();

    /** The user skipped the update (closed the dialog of an update that is not forced). */
    void b(b update);

    /** The update is not offered again: its version was skipped before. */
    void l();

    /** The check or the download failed. */
    void a(Throwable error);
}
