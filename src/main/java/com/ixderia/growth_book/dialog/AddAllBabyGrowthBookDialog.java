/*
 * Shows a bottom sheet of babies whose rows the adapter lets the user check, and reports either
 * the checked ids or a cancel to the callback. newInstance puts a blank BabyMO at the head of the
 * caller's list and stores the list in the arguments. doInitData reads the list back and binds it
 * to the height-capped RecyclerView that doInitView found. The adapter's count callback keeps the
 * confirm label in step with how many rows are checked. onClick turns the two buttons into
 * onCancel or onSelected, so setCallBack must be called before either button is tapped, because
 * onClick invokes mCallBack directly.
 */
package com.ixderia.growth_book.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.LoadingButtonNew;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.CloudToGradeBabyAlbum4BAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddAllBabyGrowthBookDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String BABYLIST = "babyLsit";
    private BaseWeActivity mActivity;
    private MaxHeightRecyclerView mRv;
    private CloudToGradeBabyAlbum4BAdapter mBabyBookAdapter;

    /**
     * Replaced in doInitData by the list from the arguments, which starts with the blank entry
     * that newInstance added.
     */
    private List<BabyMO> mList=new ArrayList<>();
    private AllBabyLoader.BabyLoadCallback mCallBack;
    private TextView mTvAdd;
    private LoadingButtonNew mTvSure;

    public void setCallBack(AllBabyLoader.BabyLoadCallback callBack) {
        mCallBack = callBack;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is kept only when the host is a BaseWeActivity; otherwise it stays null for
        // every later use such as dp2px and the adapter.
        if (context instanceof BaseWeActivity) {
            mActivity = (BaseWeActivity) context;
        }
    }


    @Override
    public int thisLayout() {
        return R.layout.dialog_add_all_baby_book;
    }

    @Override
    public void doInitView() {
        // Pins the window to the bottom at full width and content height; this is skipped while
        // the dialog or its window does not exist yet.
        if (getDialog() != null && getDialog().getWindow() != null) {
            final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
        }

        mTvAdd = fv(R.id.tv_add);
        mTvSure = fv(R.id.tv_sure);
        mTvSure.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);

        mRv = fv(R.id.rv);

        // Caps the list at 300dp converted to pixels for this screen, so a long baby list cannot
        // stretch the sheet past that height.
        mRv.setMaxHeight(ScreenUtils2.dp2px(mActivity, 300));


    }

    @Override
    public void doInitData() {
        // Nothing is bound when there are no arguments.
        if (getArguments() == null) {
            return;
        }

        // This is an unchecked cast of the list newInstance stored, with the blank BabyMO at index
        // 0.
        mList = (List<BabyMO>) getArguments().getSerializable(BABYLIST);


        mBabyBookAdapter = new CloudToGradeBabyAlbum4BAdapter(mActivity, R.layout.item_select_baby_book_4_b, mList);

        mBabyBookAdapter.setCountCallBack(new CloudToGradeBabyAlbum4BAdapter.CountCallBack() {

            @Override
            public void onCountChanged(int count) {
                // A count of zero shows the bare label; any other count is appended, e.g. 3
                // checked rows give 确定(3).
                if (count==0){
                    mTvSure.setText("确定");
                }else {
                    mTvSure.setText("确定(" + count + ")");
                }


            }
        });

        // mRv is assigned in doInitView, so that method has to run before this one.
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mBabyBookAdapter);
    }


    public static AddAllBabyGrowthBookDialog newInstance(List<BabyMO> list) {
        //在列表首位插入一个空白宝宝;
        BabyMO addBaby = new BabyMO();
        // Mutates the caller's list: after this call it is one element longer and its former first
        // baby sits at index 1.
        list.add(0, addBaby);
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the list is a Serializable implementation such
        // as ArrayList.
        args.putSerializable(BABYLIST, (Serializable) list);
        AddAllBabyGrowthBookDialog fragment = new AddAllBabyGrowthBookDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (v.getId() == R.id.tv_add) {
            // The add button reports onCancel rather than a selection, and the dialog itself is
            // not dismissed here.
            mCallBack.onCancel();
        } else if (v.getId() == R.id.tv_sure) {

            // Holds the ids of the rows checked in the adapter; an empty result shows a toast and
            // keeps the sheet open.
            List<Long> checkList = mBabyBookAdapter.getCheckList();
            if (checkList.size()==0){
                ToastUtils.showDeduped(mActivity,"请至少选择一个宝宝");
                return;
            }
            // The sheet stays open after reporting, so closing it is up to whoever owns the
            // callback.
            mCallBack.onSelected(checkList);


        }
    }


}
