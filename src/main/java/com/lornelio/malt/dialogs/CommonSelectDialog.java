/*
 * A bottom-anchored dialog fragment that lists DialogOption entries and reports the tapped
 * position. newInstance marks the selected option and stores the list in the arguments. doInitView
 * sizes the window and finds the title and list views, and doInitData then reads the arguments and
 * builds the adapter, so it relies on those views already being set. A tap dismisses the dialog
 * before calling the registered OnDialogListClick.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.DialogOption;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.dialogs.adapter.CommonSelectDialogAdapter;
import com.solnorio.android.support.library.BaseWeActivity;
import com.luck.picture.lib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonSelectDialog extends BaseDialogFragment {
    private static final String MENULIST = "MENULIST";
    private MaxHeightRecyclerView mRv;
    private ImageView mIvClose;
    private String title;
    private TextView mTvTitle;

    private List<DialogOption> mList = new ArrayList<>();
    private CommonSelectDialogAdapter mBabyBookAdapter;
    private BaseWeActivity mActivity;
    private OnDialogListClick mOnDialogListClick;

    public void setDialogListClick(OnDialogListClick dialogListClick) {
        this.mOnDialogListClick = dialogListClick;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseWeActivity) {
            mActivity = (BaseWeActivity) context;
        }
    }

    @Override
    public void doInitView() {
        // Full width, content height and pinned to the bottom centre of the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
        }
        mTvTitle = (TextView) fv(R.id.tv_title);
        // The list id comes from a different R class than the title id.
        mRv = (MaxHeightRecyclerView) fv(com.lornelio.ttslecast.R.id.rv);
    }

    @Override
    public void doInitData() {
        if (getArguments() == null) {
            return;
        }
        // The list is the one newInstance stored. The "title" key is never written by newInstance,
        // so a title appears only if the caller adds that argument or later calls setTitle.
        mList = (List<DialogOption>) getArguments().getSerializable(MENULIST);
        title = getArguments().getString("title");

        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // The adapter's last argument is the literal true; the "showCheckBox" argument stored by
        // newInstance is not read here.
        mBabyBookAdapter = new CommonSelectDialogAdapter(mActivity, com.lornelio.malt.R.layout.item_common_select_dialog, mList, true);
        mBabyBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed before the callback runs, so the listener sees the
                // dialog already closing.
                dismiss();
                if (mOnDialogListClick != null) {
                    mOnDialogListClick.onClick(position);
                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mBabyBookAdapter);
    }

    /**
     * selectPosition is compared against each option's getId(), not its list index. With ids 5, 7
     * and 9 and selectPosition 7, only the second option is marked selected and the others are
     * cleared. The flags are set on the caller's own objects.
     */
    public static CommonSelectDialog newInstance(List<DialogOption> list, int selectPosition) {
        if (list != null) {
            for (DialogOption baby : list) {
                if ((baby.getId() == selectPosition)) {
                    baby.selected = true;
                } else {
                    baby.selected = false;
                }
            }
        }
        Bundle bundle = new Bundle();
        // The cast requires a list type that implements Serializable, such as ArrayList; any other
        // list throws ClassCastException here.
        bundle.putSerializable(MENULIST, (Serializable) list);
        bundle.putBoolean("showCheckBox", true);
        CommonSelectDialog fragment = new CommonSelectDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works only after doInitView has assigned mTvTitle.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public int thisLayout() {
        return com.lornelio.malt.R.layout.dialog_common_select;
    }

    /**
     * Receives the adapter position of the tapped row, not the option's id.
     */
    public interface OnDialogListClick {
        void onClick(int position);
    }
}
