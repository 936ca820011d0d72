/*
 * Shows a fixed-height bottom sheet of babies and acts on the one tapped. newInstance stores the
 * list and an optional feedId in the arguments, and doInitData reads both and binds the list to
 * the RecyclerView from doInitView. A tap dismisses the sheet. It then opens the page editor for
 * that baby's growth album when a feedId was given, and reports the baby's id as text when a
 * TextCallback is set; each step runs on its own condition, so either, both or neither may happen.
 */
package com.ixderia.growth_book.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.callback.TextCallback;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.SelectBabyBookAdapter;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBabyGrowthBookDialog extends BaseDialogFragment {

    private static final String BABYLIST = "babyLsit";
    private BaseWeActivity mActivity;
    private RecyclerView mRv;
    private TextView mTvTitle;
    private ImageView mIvClose;
    private SelectBabyBookAdapter mBabyBookAdapter;

    private List<BabyMO> mList=new ArrayList<>();
    /**
     * Optional; it must be set before a row is tapped to receive the tapped baby's id.
     */
    private TextCallback mCloudSelectClick;

    public void setCloudSelectClick(TextCallback cloudSelectClick) {
        mCloudSelectClick = cloudSelectClick;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseWeActivity) {
            mActivity = (BaseWeActivity) context;
        }
    }


    @Override
    public int thisLayout() {
        return R.layout.dialog_select_baby_book;
    }

    @Override
    public void doInitView() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is 400dp converted to pixels for this screen, not the content height.
            params.height =  ScreenUtils2.dp2px(mActivity,400);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
        }

        mTvTitle = fv(R.id.tv_title);
        mIvClose = fv(R.id.iv_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // mRv is only looked up here; doInitData sets its adapter, so this method has to run
        // first.
        mRv = fv(R.id.rv);


    }

    @Override
    public void doInitData() {
        // Without arguments no adapter is set, so the list shows no rows to tap.
        if (getArguments() == null) {
            return;
        }

        mList = (List<BabyMO>) getArguments().getSerializable(BABYLIST);
        // Null for the one-argument newInstance, which turns off navigation on tap.
        String feedId = getArguments().getString("feedId");

        mBabyBookAdapter = new SelectBabyBookAdapter(mActivity, R.layout.item_select_baby_book, mList);
        mBabyBookAdapter.setOnItemClick(new SelectBabyBookAdapter.BabyItemClickListener() {
            @Override
            public void onItemClick(BabyMO babyMO) {
                // The dismiss comes before both the navigation and the callback.
                dismiss();

                if (feedId!=null){
                    // Runs independently of the callback below; when feedId and mCloudSelectClick
                    // are both set, both fire for one tap.
                    GrowthBookRouter.openPageEdit(mActivity, babyMO.growthAlbumId, feedId);
                }
                if (mCloudSelectClick!=null){
                    // The numeric id is joined to an empty string to make text, e.g. id 42 arrives
                    // as "42".
                    mCloudSelectClick.onMessage(""+babyMO.id);
                }

            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mBabyBookAdapter);
    }


    public static SelectBabyGrowthBookDialog newInstance(List<BabyMO> list,String feedId) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list is a Serializable implementation such
        // as ArrayList.
        args.putSerializable(BABYLIST, (Serializable) list);
        args.putString("feedId",feedId);
        SelectBabyGrowthBookDialog fragment = new SelectBabyGrowthBookDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the overload above but without feedId, so a tap only reports to the callback.
     */
    public static SelectBabyGrowthBookDialog newInstance(List<BabyMO> list) {
        Bundle args = new Bundle();
        args.putSerializable(BABYLIST, (Serializable) list);
        SelectBabyGrowthBookDialog fragment = new SelectBabyGrowthBookDialog();
        fragment.setArguments(args);
        return fragment;
    }


}
