/*
 * Callback that hands its implementer one selected item as an Object.
 */
package com.lornelio.malt.ui.video.view.pickerview.listener;

public interface ObjectSelectListener {
    void onObjectSelect(Object item);
}
