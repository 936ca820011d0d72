/*
 * Shows grade names as selectable chips and highlights the one whose id matches the id handed over
 * with the click listener. Tapping a chip passes its adapter position to the listener. The adapter
 * does not change the highlight itself, so the host must set the new id and rebind for the
 * highlight to move.
 */
package com.lornelio.malt.ui.invitation.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.GradeListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SelectGradeAdapter extends BaseSimpleAdapter<GradeListMO, BaseViewHolder> {

    /**
     * Id of the grade drawn as selected; it stays 0 until setOnClickItemListener is called, so a
     * grade whose id is 0 is highlighted by default.
     */
    private long gradeId;

    private OnGradeClickListener onClickItemListener;


    public interface OnGradeClickListener{
        void onGradeClick(int postion);//点击事件
    }

    public SelectGradeAdapter(Context context, int layoutResId, @Nullable List<GradeListMO> data) {
        super(context, layoutResId, data);
    }

    /**
     * The listener and the selected id are set together; neither triggers a rebind, so rows
     * already on screen keep their old highlight until refreshed.
     */
    public void setOnClickItemListener(long id, OnGradeClickListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
        this.gradeId = id;
    }

    @Override
    protected void bindView(BaseViewHolder holder, GradeListMO gradeListMO) {
        TextView textView = holder.getView(R.id.tv_grade_name);
        textView.setText(gradeListMO.getName());
        // Example: with gradeId 5, only the row whose grade id is 5 gets white text and the
        // rounded selected background, and every other row gets the normal text colour and
        // bordered background.
        if (gradeId == gradeListMO.getGradeId()
                || (gradeId == 0 && gradeListMO.getGradeId() == 0)) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.white));
            textView.setBackgroundResource(R.drawable.bg_round_ff9600);
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_33));
            textView.setBackgroundResource(R.drawable.bg_message_ffffff_dddddd_44);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if(onClickItemListener != null){
                    onClickItemListener.onGradeClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
