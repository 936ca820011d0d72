/*
 * Shows a bottom sheet where the user toggles SKUs in a list, and hands the chosen ones back on
 * confirm. newInstance stores the list in the arguments. doInitData reads it back, takes the first
 * item as curItem and binds the list to the RecyclerView from doInitView. Row taps flip each
 * SkuMo's isSelected flag in place, and the confirm button dismisses the sheet and then rebuilds
 * mSelectedSkus from those flags before passing it to the SkuPickListener. A separate dismiss
 * listener is forwarded from onDismiss, so it runs after both the close and the confirm button,
 * since each calls dismiss.
 */
package com.ixderia.growth_book.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.growth.SkuMo;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.solnorio.android.support.library.BaseWeActivity;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.SelectGrowthBookSkuAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GbSkuPickerDialog extends BaseDialogFragment {

    private static final String DATALIST = "data";
    private BaseWeActivity mActivity;
    private RecyclerView mRv;
    private SelectGrowthBookSkuAdapter mBabyBookAdapter;
    private List<SkuMo> mList = new ArrayList<>();
    /**
     * Holds the listener passed to setOnDismissListener; it is called from onDismiss, not from
     * clicks.
     */
    private DialogInterface.OnDismissListener mOnClickListener;
    private SkuPickListener mPickListener;

    /**
     * Holds the last item tapped, or the first list item until a tap; confirm reports nothing
     * while it is null.
     */
    private SkuMo curItem;
    /**
     * Kept across confirms on this instance, and the same list object is passed to the listener
     * each time.
     */
    private List<SkuMo> mSelectedSkus = new ArrayList<>();
    private int curPos;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseWeActivity) {
            mActivity = (BaseWeActivity) context;
        }
    }


    @Override
    public int thisLayout() {
        return R.layout.include_gb_sku_picker;
    }

    @Override
    public void doInitView() {
        // Full-width, content-height window anchored to the bottom, applied only once the dialog
        // window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
        }

        mRv = fv(R.id.rv);

        fv(R.id.rl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        fv(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the listener runs, so the dismiss listener is
                // triggered even when nothing is reported.
                dismiss();
                // curItem is null only when the list was empty or missing and no row was tapped,
                // so an empty list never produces a callback.
                if (mPickListener != null && curItem != null) {
                    // Walks the whole list on each confirm; every SKU that is not selected goes to
                    // remove, which changes nothing if it was absent.
                    for (SkuMo skuMo : mList) {
                        if (skuMo.isSelected && !mSelectedSkus.contains(skuMo)) {
                            mSelectedSkus.add(skuMo);
                        } else {
                            mSelectedSkus.remove(skuMo);
                        }
                    }
                    mPickListener.onSkusPicked(mSelectedSkus);
                }
            }
        });
    }

    @Override
    public void doInitData() {
        if (getArguments() == null) {
            return;
        }

        // This is an unchecked cast of the list newInstance stored; it is null when the key is
        // absent.
        mList = (List<SkuMo>) getArguments().getSerializable(DATALIST);
        if(mList!=null && !mList.isEmpty()){
            // Defaults curItem to the first SKU so that confirm works without a prior tap.
            curItem = mList.get(0) ;
        }
        mBabyBookAdapter = new SelectGrowthBookSkuAdapter(mActivity, R.layout.item_select_sku, mList);


        mBabyBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped SkuMo itself, so the flag lives on the list objects that
                // confirm later reads, not in the adapter.
                curItem = mList.get(position);
                curItem.isSelected = !curItem.isSelected;
                // Rebinds every row so the changed flag is drawn.
                mBabyBookAdapter.notifyDataSetChanged();
            }
        });


        // Uses mRv from doInitView, which therefore has to run first.
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mBabyBookAdapter);
    }


    public static GbSkuPickerDialog newInstance(List<SkuMo> list) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list is a Serializable implementation such
        // as ArrayList.
        args.putSerializable(DATALIST, (Serializable) list);
        GbSkuPickerDialog fragment = new GbSkuPickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Forwards to the external dismiss listener after the base class has handled the
        // dismissal.
        super.onDismiss(dialog);
        if (mOnClickListener != null) {
            mOnClickListener.onDismiss(dialog);
        }
    }

    public void setOnPickListener(SkuPickListener l) {
        this.mPickListener = l;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener l) {
        this.mOnClickListener = l;
    }

    public interface SkuPickListener {
        void onSkusPicked(List<SkuMo> skus);
    }
}
