/*
 * Callback with no arguments, run when an action is triggered.
 */
package com.solnorio.android.listener;

public interface ActionListener {
    void onTriggered();
}
