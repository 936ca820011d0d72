/*
 * Dialog pinned to the bottom of the screen that lists grade growth albums for a feed; choosing
 * one closes the dialog and opens that album's editor with the feed id. newInstance packs the list
 * and the feedId into the arguments. doInitView sizes the window and looks up the views, and
 * doInitData reads the arguments back and fills the RecyclerView, so doInitData depends on the mRv
 * that doInitView sets. The host activity is captured in onAttach and used for sizing, for the
 * adapter and for navigation.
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
import com.ixderia.growth_book.adapter.SelectFeedGradeBookAdapter;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 选择班级成长册dialog
 */
public class SelectFeedGradeGrowthBookDialog extends BaseDialogFragment {
    private BaseWeActivity mActivity;
    /**
     * Replaced by the list from the arguments in doInitData; it stays empty when there are no
     * arguments.
     */
    private List<SelectGradeGrowthMo> mList = new ArrayList<>();
    private SelectFeedGradeBookAdapter mGradeBookAdapter;

    private TextView mTvTitle;
    private ImageView mIvClose;
    private RecyclerView mRv;
    private TextCallback mCloudSelectClick;
    /**
     * Argument key used by both newInstance and doInitData; the list only comes back if both use
     * the same key.
     */
    private static final String GRADELIST = "gradeLsit";

    public void setCloudSelectClick(TextCallback cloudSelectClick) {
        mCloudSelectClick = cloudSelectClick;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set only when the host is a BaseWeActivity; window sizing, the adapter and
        // navigation all use it.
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
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window spans the full width, is a fixed 400dp high and sits at the bottom centre
            // of the screen.
            lp.height = ScreenUtils2.dp2px(mActivity, 400);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(lp);
        }
        mTvTitle = fv(R.id.tv_title);
        mIvClose = fv(R.id.iv_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRv = fv(R.id.rv);
    }

    @Override
    public void doInitData() {
        // Without arguments, no adapter is created and the list stays empty.
        if (getArguments() == null) return;
        mList = (List<SelectGradeGrowthMo>) getArguments().getSerializable(GRADELIST);
        final String feedId = getArguments().getString("feedId");
        mGradeBookAdapter = new SelectFeedGradeBookAdapter(mActivity, R.layout.item_select_grade_book, mList);
        mGradeBookAdapter.setOnItemClick(new SelectFeedGradeBookAdapter.FeedGradeItemClickListener() {
            @Override
            public void onItemClick(SelectGradeGrowthMo mo) {
                // The dialog closes first; the editor opens only when a feedId was supplied, and
                // otherwise the tap just closes the dialog.
                dismiss();
                if(feedId!=null) {
                    GrowthBookRouter.openPageEdit(mActivity, mo.getGrowthAlbumId(),feedId);
                }

            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mGradeBookAdapter);

    }

    public static SelectFeedGradeGrowthBookDialog newInstance(List<SelectGradeGrowthMo> gradeList,String feedId) {
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list implementation such as ArrayList; any other list
        // makes it throw ClassCastException.
        bundle.putSerializable(GRADELIST, (Serializable) gradeList);
        bundle.putString("feedId",feedId);
        SelectFeedGradeGrowthBookDialog fragment = new SelectFeedGradeGrowthBookDialog();
        fragment.setArguments(bundle);
        return fragment;
    }
}
