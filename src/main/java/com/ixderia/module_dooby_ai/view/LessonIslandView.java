/*
 * A LinearLayout that only inflates layout_lesson_island into itself; its single constructor takes
 * attributes, so it suits inflation from XML.
 */
package com.ixderia.module_dooby_ai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixderia.module_dooby_ai.R;

public class LessonIslandView extends LinearLayout {

    public LessonIslandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_lesson_island, this);
    }
}
