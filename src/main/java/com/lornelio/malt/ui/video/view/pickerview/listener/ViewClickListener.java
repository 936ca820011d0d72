/*
 * Callback that receives the View that was clicked, with nothing else.
 */
package com.lornelio.malt.ui.video.view.pickerview.listener;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
