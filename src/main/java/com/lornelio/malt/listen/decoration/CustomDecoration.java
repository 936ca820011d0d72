package com.lornelio.malt.listen.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space (px) between the rows of a list: every row but the first gets it above.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public CustomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position > 0 ? space : 0, 0, 0);
    }
}
