// Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary, wanglu1209, JitPack only, not served by the registry):
// told when a shown photo is long-pressed.
package com.wanglu.photoviewerlibrary;

import android.view.View;

public interface OnLongClickListener {
    void onLongClick(View view);
}
