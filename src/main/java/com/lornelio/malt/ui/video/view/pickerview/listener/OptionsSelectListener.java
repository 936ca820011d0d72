/*
 * Callback that passes three int option values to its implementer at once.
 */
package com.lornelio.malt.ui.video.view.pickerview.listener;

public interface OptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3);
}
