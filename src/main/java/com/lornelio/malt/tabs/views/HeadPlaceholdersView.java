/*
 * Inflates the loading-placeholder layout into itself; the class keeps no state and has no members
 * besides its constructor.
 */
package com.lornelio.malt.tabs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class HeadPlaceholdersView extends LinearLayout {
    public HeadPlaceholdersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_head_placeholders, this);
    }
}
