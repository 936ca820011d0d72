/*
 * Binds a list that mixes title rows with editable grade rows. Title rows show only the grade
 * number text. Grade rows show the avatar, the current name and an edit box holding the modified
 * name, limited by a ChineseAwareLengthFilter of 40. Edits reach OnGradeNameChangeListener with
 * the row position and the full text. A text watcher is attached only while the edit box has
 * focus, so text set during binding or recycling is not reported as a user edit.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeModel;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.utils.ChineseAwareLengthFilter;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 完善班级信息
 */
public class ImproveGradeInfoAdapter extends BaseSimpleAdapter<GradeModel, BaseViewHolder> {

    public ImproveGradeInfoAdapter(Context context, int layoutResId, @Nullable List<GradeModel> data) {
        super(context, layoutResId, data);
    }

    public interface OnGradeNameChangeListener {
        void onGradeNameChanged(int position, String gradeName);
    }

    private OnGradeNameChangeListener onClickItemListener;

    public void setOnClickItemListener(OnGradeNameChangeListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, GradeModel item) {
        if (item.isTitle()) {
            holder.setGone(R.id.ll_grade_context, false);
            holder.setText(R.id.tv_grade_num, item.getGradeName());
            holder.setGone(R.id.tv_grade_num, true);
        } else {
            final EditText editText = holder.getView(R.id.edit_grade_name);
            // The filter array is replaced on every bind, so a recycled view does not collect
            // extra filters.
            editText.setFilters(new ChineseAwareLengthFilter[]{new ChineseAwareLengthFilter(40)});
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This is a second guard next to the focus-based attach, and it reports the
                    // whole current text, not just the change.
                    if (editText.hasFocus()) {
                        onClickItemListener.onGradeNameChanged(holder.getAdapterPosition(), editText.getText().toString());
                    }
                }
            };
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus attaches the watcher and losing it detaches it. The same
                    // watcher instance is used for both, so removal matches this bind's watcher.
                    if (hasFocus) {
                        // The cursor move is deferred by 30 ms so it runs after the current focus
                        // event has been handled.
                        new Handler().postDelayed(() -> moveCursorToEnd(editText), 30);
                        editText.addTextChangedListener(textWatcher);
                    } else {
                        editText.removeTextChangedListener(textWatcher);
                    }
                }
            });
            ImageView logoView = holder.getView(R.id.iv_grade_logo);
            ImageBindingUtils.loadAvatar(logoView, item.getGradeAvatar());

            holder.setText(R.id.tv_grade_name, item.getGradeName());
            // Writing the modified name here fires no callback unless the box is focused at that
            // moment, because the watcher is attached only on focus.
            holder.setText(R.id.edit_grade_name, item.getModifyName());
            holder.setGone(R.id.ll_grade_context, true);
            holder.setGone(R.id.tv_grade_num, false);
        }
    }

    private static void moveCursorToEnd(EditText etNum) {
        etNum.setSelection(etNum.getText().toString().length());
    }
}
