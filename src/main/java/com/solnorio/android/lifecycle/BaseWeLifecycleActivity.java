package com.solnorio.android.lifecycle;

import com.solnorio.android.ui.BaseWeLifecycleActivity4Plugin;

/**
 * Activity base that ties Rx work to the screen, as BaseWeLifecycleActivity4Plugin does, under the
 * name the splash screen extends.
 */
public class BaseWeLifecycleActivity extends BaseWeLifecycleActivity4Plugin {
}
