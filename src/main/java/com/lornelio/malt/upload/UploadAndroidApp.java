/*
 * Application subclass with a public enabled flag, true by default, and a static instance created
 * with new.
 */
package com.lornelio.malt.upload;

import android.app.Application;

public class UploadAndroidApp extends Application {

    public boolean enabled = true;

    protected static UploadAndroidApp instance = new UploadAndroidApp();
}
