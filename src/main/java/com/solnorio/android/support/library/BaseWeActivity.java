package com.solnorio.android.support.library;

import com.solnorio.android.ui.BaseWeActivity4Plugin;

/**
 * The app's base screen: the same screen as BaseWeActivity4Plugin (toolbar, loading view, Rx
 * disposables tied to the screen), under the name the app's screens extend.
 */
public abstract class BaseWeActivity extends BaseWeActivity4Plugin {
}
