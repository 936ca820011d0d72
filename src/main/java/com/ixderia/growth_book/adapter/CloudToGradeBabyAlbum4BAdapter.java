/*
 * Binds a checkable list of babies in which row 0 is a whole-class row and every later row is one
 * baby. Check state lives in a SparseBooleanArray keyed by list position, seeded false for each
 * item when the adapter is built. The count field tracks how many baby rows are checked. Each
 * click flips state, keeps row 0 in step with whether all baby rows are checked, redraws the list
 * and reports the count to an optional callback. getCheckList later reads the ids of the checked
 * baby rows.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.growth_book.R;

import java.util.ArrayList;
import java.util.List;

public class CloudToGradeBabyAlbum4BAdapter extends BaseSimpleAdapter<BabyMO, BaseViewHolder> {
    private Context context;
    /**
     * Check state by list position, with key 0 for the whole-class row; get returns false for any
     * position never put.
     */
    private SparseBooleanArray mSparseArray = new SparseBooleanArray();
    /**
     * Number of checked baby rows, never counting row 0; it starts at 0 and changes only through
     * clicks.
     */
    private int count;

    public CloudToGradeBabyAlbum4BAdapter(Context context, int layoutResId, @Nullable List<BabyMO> data) {
        super(context, layoutResId, data);
        this.context = context;
        int mSparseArraySize;
        if (data != null) {
            mSparseArraySize = data.size();
            for (int i = 0; i < mSparseArraySize; i++) {
                mSparseArray.put(i, false);
            }
        }
    }

    private CountCallBack mCountCallBack;

    public void setCountCallBack(CountCallBack countCallBack) {
        mCountCallBack = countCallBack;
    }

    @Override
    protected void bindView(BaseViewHolder holder, BabyMO item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // indexOf returns the first index of an equal item, so equal items in the list would share
        // one position and one check state.
        int position = mData.indexOf(item);
        if (position == 0) {
            ivAvatar.setVisibility(View.GONE);
            holder.getView(R.id.tv_all).setVisibility(View.VISIBLE);
            // The shown count leaves out row 0: with 31 items the title ends in "(30)".
            tvTitle.setText("全班的宝宝(" + (mData.size() - 1) + ")");

        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_all).setVisibility(View.GONE);
            tvTitle.setText(item.getDisplayNameByNick());
            GlideUtils.loadCircleImage(context, item.avatar, holder.getView(R.id.iv_avatar));
        }
        if (mSparseArray.get(position)) {
            holder.setImageResource(R.id.iv_check, R.drawable.icon_single_check);
        } else {
            holder.setImageResource(R.id.iv_check, R.drawable.icon_single_uncheck);
        }
        holder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the "whole class" entry: toggling it checks or clears every baby
                if (position == 0) {
                    int size = mSparseArray.size();
                    if (mSparseArray.get(position)) {
                        count = 0;
                        mSparseArray.put(0, false);
                    } else {
                        count = mData.size() - 1;
                        mSparseArray.put(0, true);
                    }
                    // Every baby row copies the state just written to row 0. The loop bound is the
                    // number of keys put in the constructor, one per item of the list passed in at
                    // that time.
                    for (int i = 1; i < size; i++) {
                        mSparseArray.put(i, mSparseArray.get(position));
                    }
                    notifyDataSetChanged();
                } else {

                    if (mSparseArray.get(position)) {
                        count--;
                    } else {
                        count++;
                    }
                    // count has already moved by one, so the compare uses the new total. Example
                    // with 4 items and 2 babies checked: tapping the unchecked third baby raises
                    // count to 3, which equals 4 - 1, so row 0 is checked too.
                    if (count == mData.size() - 1) {
                        mSparseArray.put(0, true);
                    } else {
                        mSparseArray.put(0, false);
                    }
                    // The flip comes after the count step, because that step reads the old state
                    // of this row.
                    mSparseArray.put(position, !mSparseArray.get(position));
                    notifyDataSetChanged();

                }
                if (mCountCallBack != null) {
                    mCountCallBack.onCountChanged(count);
                }
            }
        });

    }

    public interface CountCallBack {
        public void onCountChanged(int count);
    }

    /**
     * Returns the ids of checked rows in list order, starting at index 1 so row 0 is never
     * included; the list is empty when nothing is checked.
     */
    public List<Long> getCheckList() {
        List<Long> list = new ArrayList<>();
        int size = mSparseArray.size();
        for (int i = 1; i < size; i++) {
            if (mSparseArray.get(i)) {
                list.add(mData.get(i).id);
            }
        }
        return list;
    }
}
