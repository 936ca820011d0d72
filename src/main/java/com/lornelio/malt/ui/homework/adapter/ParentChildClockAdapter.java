/*
 * Shows a list of strings whose rows differ only in whether the ll_class view is visible, which is
 * decided by the type string given at construction rather than by each item; bindView ignores the
 * item and hands the row to setDataView.
 */
package com.lornelio.malt.ui.homework.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ParentChildClockAdapter extends BaseSimpleAdapter<String,BaseViewHolder> {

    private OnItemClickListener onItemClick;
    private String mType;
    private Context mContext;

    public interface OnItemClickListener{
    }

    public ParentChildClockAdapter(Context context,int layoutResId, @Nullable List<String> data,String mType) {
        super(context,layoutResId,data);
        this.mContext = context;
        this.mType = mType;
    }

    public void setOnItemClick(OnItemClickListener onItemClick){
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder helper, String item) {
        setDataView(helper);
    }

    /**
     * setGone(id, true) makes the view visible here, so both PARENT_CHILD_CLOCK types show
     * ll_class and both ALL_THEME types hide it; any other type leaves the row's visibility as it
     * was, and a null mType throws NullPointerException in the switch.
     */
    private void setDataView(BaseViewHolder helper){
        switch (mType){
            case "PARENT_CHILD_CLOCK_C":
                helper.setGone(R.id.ll_class,true);
                break;
            case "PARENT_CHILD_CLOCK_B":
                helper.setGone(R.id.ll_class, true);
                break;
            case "ALL_THEME_C":
                helper.setGone(R.id.ll_class,false);
                break;
            case "ALL_THEME_B":
                helper.setGone(R.id.ll_class,false);
                break;
        }
    }
}
