// Stand-in for the PictureSelector 2.2.x classes (com.luck.picture.lib) that the served release v2.7.3-rc10 no longer has:
// which thread a @Subscribe method of the RxBus is called on.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** the thread that posted */
    CURRENT_THREAD,
    /** the main thread */
    MAIN,
    /** a background thread */
    NEW_THREAD
}
