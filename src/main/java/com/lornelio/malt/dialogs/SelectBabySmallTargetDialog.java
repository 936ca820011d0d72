/*
 * A bottom dialog fragment, 400dp tall, that lists SmallTargetBabyDetail entries and reports the
 * tapped baby. One factory marks the entry to check by babyId and enables checkboxes. The other
 * only sets a title. doInitData reads these arguments and builds the adapter, relying on views
 * found in doInitView. A tap dismisses the dialog, then sends the baby id to the TextCallback by
 * itself and again paired with the nickname.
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
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.dialogs.adapter.SelectBabySmallTargetAdapter;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.luck.picture.lib.R;
import com.ixderia.callback.TextCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBabySmallTargetDialog extends BaseDialogFragment {
    private static final String BABYLIST = "babyLsit";
    private MaxHeightRecyclerView mRv;
    private ImageView mIvClose;
    private String title;
    private TextView mTvTitle;

    private List<SmallTargetBabyDetail> mList = new ArrayList<>();
    private SelectBabySmallTargetAdapter mBabyBookAdapter;
    private BaseWeActivity mActivity;
    private TextCallback mCloudSelectClick;

    public void setCloudSelectClick(TextCallback cloudSelectClick) {
        this.mCloudSelectClick = cloudSelectClick;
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
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is a fixed 400dp converted for the host activity's density, not sized to
            // the content.
            params.height = ScreenUtils2.dp2px(mActivity, 400);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
        }
        mTvTitle = (TextView) fv(R.id.tv_title);
        mRv = (MaxHeightRecyclerView) fv(com.lornelio.ttslecast.R.id.rv);
    }

    @Override
    public void doInitData() {
        if (getArguments() == null) {
            return;
        }
        mList = (List<SmallTargetBabyDetail>) getArguments().getSerializable(BABYLIST);
        title = getArguments().getString("title");
        // Bundle.getBoolean returns false when the key is absent, so the title-only factory
        // produces a list without checkboxes.
        boolean showCheckBox = getArguments().getBoolean("showCheckBox");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        mBabyBookAdapter = new SelectBabySmallTargetAdapter(mActivity, com.lornelio.malt.R.layout.item_select_baby_small_target, mList, showCheckBox);
        mBabyBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();

                if (mCloudSelectClick != null) {
                    // The id becomes a string by concatenation, so 42 is sent as "42". onMessage
                    // always runs before onMessagePair, and both are skipped when no callback is
                    // set.
                    mCloudSelectClick.onMessage(mList.get(position).babyId + "");
                    mCloudSelectClick.onMessagePair(mList.get(position).babyId + "", mList.get(position).nickName);
                }
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mBabyBookAdapter);
    }

    /**
     * Sets check to true only where babyId equals selectBabyId and false everywhere else. If no id
     * matches, every entry ends up unchecked. The flags are changed on the caller's objects.
     */
    public static SelectBabySmallTargetDialog newInstance(List<SmallTargetBabyDetail> list, String updateBabyName, long selectBabyId) {
        if (list != null) {
            for (SmallTargetBabyDetail baby : list) {
                if ((baby.babyId == selectBabyId)) {
                    baby.check = true;
                } else {
                    baby.check = false;
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(BABYLIST, (Serializable) list);
        bundle.putBoolean("showCheckBox", true);
        SelectBabySmallTargetDialog fragment = new SelectBabySmallTargetDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaves each entry's check flag as the caller set it and stores no "showCheckBox" key.
     */
    public static SelectBabySmallTargetDialog newInstance(List<SmallTargetBabyDetail> list, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BABYLIST, (Serializable) list);
        bundle.putString("title", title);
        SelectBabySmallTargetDialog fragment = new SelectBabySmallTargetDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Valid only after doInitView has assigned mTvTitle.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public int thisLayout() {
        return com.lornelio.malt.R.layout.dialog_select_baby_small_target;
    }

}
