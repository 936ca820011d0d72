/*
 * Shows a bottom sheet with a wheel for choosing one string from a list, and returns its position
 * and value. newInstance puts the list, and optionally a flag that hides the tips area, into the
 * arguments. doInitView wires up the wheel and the buttons. doInitData reads the arguments,
 * defaults the choice to the first entry and fills the wheel. The wheel's selection callback keeps
 * curItem and pos current, and confirm hands that pair to the YearPickListener before dismissing,
 * while cancel only dismisses.
 */
package com.ixderia.growth_book.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.solnorio.android.support.library.BaseWeActivity;
import com.ixderia.growth_book.R;
import com.zyyoona7.wheel.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolYearPickerDialog extends BaseDialogFragment {

    private static final String DATALIST = "data";
    /**
     * Bundle key for hideTips; the one-argument newInstance leaves it out, which keeps the tips
     * shown.
     */
    private static final String TIPS_TYPE = "TipsType";
    private BaseWeActivity mActivity;
    private WheelView mWheelView;
    private List<String> mList = new ArrayList<>();
    private TextView mIvClose;
    private TextView mTvConfirm;
    /**
     * Together with pos, holds the value and index the wheel last reported, or the first entry
     * until it reports.
     */
    private String curItem;
    private int pos;
    private YearPickListener mPickListener;
    private FrameLayout flTips;
    private boolean hideTips;//是否隐藏提示

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseWeActivity) {
            mActivity = (BaseWeActivity) context;
        }
    }

    @Override
    public int thisLayout() {
        return R.layout.include_school_year_picker;
    }

    @Override
    public void doInitView() {
        // Bottom-anchored, full-width, content-height window, applied only when the dialog window
        // exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
        }

        mWheelView = fv(R.id.wheelview);
        flTips = fv(R.id.fl_tips);
        mWheelView.setTextSize(21f, true);

        mWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, Object data, int position) {
                // position indexes mList, so the wheel must hold the same list that doInitData
                // passes to setData.
                curItem = mList.get(position);
                pos = position;

            }
        });

        mTvConfirm = fv(R.id.tv_confirm);
        mIvClose = fv(R.id.tv_cancel);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickListener != null) {
                    // Without any scrolling this reports 0 and the first entry; with an empty or
                    // missing list, curItem stays null and pos stays 0.
                    mPickListener.onYearPicked(pos, curItem);
                }
                // Dismisses after the listener has run, and also when no listener is set.
                dismiss();

            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    @Override
    public void doInitData() {
        if (getArguments() == null) {
            return;
        }

        // This is an unchecked cast of the stored list; it is null if the key is missing.
        mList = (List<String>) getArguments().getSerializable(DATALIST);
        // Defaults to false, so the tips area is visible unless the caller asked to hide it.
        hideTips = getArguments().getBoolean(TIPS_TYPE, false);

        // Seeds the choice so that confirming without touching the wheel still returns the first
        // entry and index 0.
        if (mList != null && mList.size() > 0) {

            curItem = mList.get(0);
            pos = 0;
        }

        // flTips is looked up in doInitView; this check covers fv having returned null for it.
        if (flTips != null) {
            if (hideTips) {
                flTips.setVisibility(View.GONE);
            } else {
                flTips.setVisibility(View.VISIBLE);
            }
        }


        mWheelView.setData(mList);
    }


    /**
     * Leaves TIPS_TYPE unset, which behaves like passing hideTips as false.
     */
    public static SchoolYearPickerDialog newInstance(List<String> list) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list is a Serializable implementation such
        // as ArrayList.
        args.putSerializable(DATALIST, (Serializable) list);
        SchoolYearPickerDialog fragment = new SchoolYearPickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static SchoolYearPickerDialog newInstance(List<String> list, boolean hideTips) {

        Bundle args = new Bundle();
        args.putSerializable(DATALIST, (Serializable) list);
        args.putBoolean(TIPS_TYPE, hideTips);
        SchoolYearPickerDialog fragment = new SchoolYearPickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPickListener(YearPickListener l) {
        this.mPickListener = l;
    }


    /**
     * Receives the wheel index and the string at that index; data is null when the list was empty
     * or missing.
     */
    public interface YearPickListener {
        void onYearPicked(int pos, String data);
    }


}
