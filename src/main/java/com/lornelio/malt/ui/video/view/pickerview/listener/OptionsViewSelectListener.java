/*
 * Callback that passes three int option values together with the related View.
 */
package com.lornelio.malt.ui.video.view.pickerview.listener;

import android.view.View;

public interface OptionsViewSelectListener {
    void onOptionsViewSelect(int options1, int options2, int options3, View view);
}
