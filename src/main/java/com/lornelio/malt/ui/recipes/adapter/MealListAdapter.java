/*
 * Binds editable meal names, one EditText per String item, with a remove icon that is reported
 * through the base adapter's child-click listener. Each bind caps the text at 12 characters and
 * shows a toast when it cuts. An InputFilter blocks single-space and newline input. Any touch on
 * the row is forwarded to OnItemTouchClickListener together with the row's holder.
 */
package com.lornelio.malt.ui.recipes.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class MealListAdapter extends BaseSimpleAdapter<String, BaseViewHolder> {
    private MealListAdapter.OnItemTouchClickListener onItemTouchClick;

    public MealListAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemTouchClick(MealListAdapter.OnItemTouchClickListener onItemTouchClick) {
        this.onItemTouchClick = onItemTouchClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, String mo) {
        EditText editText = holder.getView(R.id.tv_meal_name);
        holder.setText(R.id.tv_meal_name,mo);
        //删除餐食单项
        holder.addOnClickListener(R.id.iv_meal_remove);

        editText.clearFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String contents = charSequence.toString().trim();
                int length = contents.length();
                // The limit is tested on the trimmed text, but the cut is made on the raw text, so
                // typing a 13th character keeps the first 12. setText runs onTextChanged again,
                // where the length is now at most 12, so the cut does not repeat.
                if (length > 12) {
                    contents = charSequence.toString().substring(0, 12);
                    editText.setText(contents);
                    //设置新的光标所在位置
                    editText.setSelection(12);
                    ToastUtils.showDeduped(mContext, "您最多能输入12个字");
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        setEditTextInputSpace(editText);
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onItemTouchClick != null) {
                    onItemTouchClick.onItemTouch(holder);
                    return true;
                }
                return false;
            }
        });
    }

    public static void setEditTextInputSpace(EditText editText) {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // A source is dropped, by returning an empty string, only when it is exactly one
                // space or one newline. Returning null keeps the source, so pasted text that
                // contains spaces passes through. setFilters replaces any filters already on the
                // view.
                if (charSequence.equals(" ") || charSequence.toString().contentEquals("\n")) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        editText.setFilters(new InputFilter[]{inputFilter});
    }

    public interface OnItemTouchClickListener {
        void onItemTouch(RecyclerView.ViewHolder holder);
    }
}
