/*
 * Shows a fixed-height bottom sheet of grades and reports the grade id of the one tapped.
 * newInstance stores the list in the arguments. doInitView sets up the window, the close button
 * and the title, and doInitData binds the list to the RecyclerView. A tap dismisses the sheet and
 * passes the grade's id to the TextCallback through its onFailure method. The callback also
 * switches the title, so setCloudSelectClick has to be called before the view is set up for the
 * title change to take effect.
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

import com.lornelio.malt.api.model.growth.SelectGradeGrowthMo;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.callback.TextCallback;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.SelectCloudGradeBookAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectCloudGradeGrowthBookDialog extends BaseDialogFragment {

    private static final String GRADELIST = "gradeLsit";
    private BaseWeActivity mActivity;
    private RecyclerView mRv;
    private TextView mTvTitle;
    private ImageView mIvClose;
    private SelectCloudGradeBookAdapter mGradeBookAdapter;

    private List<SelectGradeGrowthMo> mList=new ArrayList<>();
    /**
     * Also read in doInitView to choose the title, so when it is set matters.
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
        return R.layout.dialog_select_grade_book;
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

        mRv = fv(R.id.rv);
        // Checked once during view setup; setting the callback later still delivers taps but
        // leaves the layout's own title.
        if (mCloudSelectClick!=null){
            mTvTitle.setText("选择加入哪个班级的成长册");
        }


    }

    @Override
    public void doInitData() {
        if (getArguments() == null) {
            return;
        }

        // This is an unchecked cast of the list newInstance stored; it is null if the key is
        // missing.
        mList = (List<SelectGradeGrowthMo>) getArguments().getSerializable(GRADELIST);


        mGradeBookAdapter = new SelectCloudGradeBookAdapter(mActivity, R.layout.item_select_cloud_grade_book, mList);

        mGradeBookAdapter.setOnItemClick(new SelectCloudGradeBookAdapter.CloudGradeItemClickListener() {
            @Override
            public void onItemClick(SelectGradeGrowthMo cloudGradeMo) {
                // The dismiss is issued before the callback, so it has already happened even if
                // the callback throws.
                dismiss();

                if (mCloudSelectClick!=null){
                    // The grade id arrives through onFailure, not onMessage, so the receiver has
                    // to read it there.
                    mCloudSelectClick.onFailure(cloudGradeMo.getGradeId());
                }
            }
        });

        // mRv comes from doInitView, which must run before this method.
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mGradeBookAdapter);
    }


    public static SelectCloudGradeGrowthBookDialog newInstance(List<SelectGradeGrowthMo> list) {
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list is a Serializable implementation such
        // as ArrayList.
        args.putSerializable(GRADELIST, (Serializable) list);
        SelectCloudGradeGrowthBookDialog fragment = new SelectCloudGradeGrowthBookDialog();
        fragment.setArguments(args);
        return fragment;
    }


}
