package com.lornelio.ttslecast.listener;

import android.view.View;

/**
 * Told which row of a choice list was picked: the row's view (null when picked with the remote's
 * select key), its position and its item.
 */
public interface SelectionItemListener<T> {
    void onItemSelected(View view, int position, T data);
}
