/*
 * Shows a list of foods passed in through the "foods" extra and lets the user tick some of them
 * and delete them on the server for the given schoolId. onInit clears every incoming isChoose flag
 * and then calls initView, which wires the list, the select-all text and checkbox, and the confirm
 * button. Row taps flip one food's flag, and select-all sets every flag at once; both keep
 * isSelectAll, the label and the checkbox image in step. Confirm gathers the chosen foodIds and
 * sends them to FeedApi.deleteFoods, and on success it posts RefreshFoodEvent and closes.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.recipes.FoodMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.events.RefreshFoodEvent;
import com.lornelio.malt.ui.recipes.adapter.FoodListAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeleteFoodActivity extends BaseEnjoyActivity implements View.OnClickListener {


    /**
     * Shared by the adapter, the click handlers and getToDelFoodIds; each food's isChoose flag is
     * the only record of the selection.
     */
    private List<FoodMo> datas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private FoodListAdapter adapter;
    private View blankView;
    private ImageView mIvCheckBox;
    private TextView tvSelectAll;
    private TextView tvConfirm;
    private long schoolId;
    /**
     * True once every row is chosen; the select-all controls read it to decide whether the next
     * tap selects or clears.
     */
    private boolean isSelectAll;

    @Override
    public String getPageName() {
        return "管理";
    }

    @Override
    public String getToolbarTitle() {
        return "管理";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delete_food);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        datas = getExtraValue(new ArrayList<FoodMo>().getClass(), "foods");
        // Flags are reset so the screen always opens with nothing selected, whatever state the
        // list carried in.
        if (datas != null) {
            for (FoodMo f:datas
            ) {
                f.isChoose = false;
            }
        } else {
            finish();
        }
        schoolId = getExtraValue(Long.class,"schoolId");
        initView();
    }

    private void initView() {
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvSelectAll = findViewById(R.id.tv_action_select_all);
        tvSelectAll.setOnClickListener(this);
        mIvCheckBox = findViewById(R.id.iv_choose_all);
        mIvCheckBox.setOnClickListener(this);
        // Inflated without a parent and attached to the adapter only when the list is empty.
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView mTvHint = blankView.findViewById(R.id.tv_hint);
        mTvHint.setText(R.string.not_data);
        mRecyclerView = findViewById(R.id.swipe_target);
        adapter = new FoodListAdapter(this,R.layout.item_food,datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // After flipping the tapped row, every flag is recounted. For example, with 3
                // foods of which 2 are chosen, tapping the third gives count 3, so the label
                // switches to the clear-all text. With 1 of 3 chosen, neither branch runs and the
                // label keeps its previous text.
                datas.get(position).isChoose = !datas.get(position).isChoose;
                adapter.notifyItemChanged(position);
                int count = 0;
                for (FoodMo f:datas
                     ) {
                    if (f.isChoose) {
                        count++;
                    }
                }
                if (count == datas.size()) {
                    tvSelectAll.setText("取消全选");
                    isSelectAll = true;
                    mIvCheckBox.setImageResource(R.drawable.check_box_selected);

                }

                if (count == 0) {
                    tvSelectAll.setText("全选");
                    isSelectAll = false;
                    mIvCheckBox.setImageResource(R.mipmap.check_box_normal);
                }


            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (datas == null || datas.size() == 0) {
            adapter.setEmptyView(blankView);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                deleteFood();
                break;
            case R.id.iv_choose_all:
            case R.id.tv_action_select_all:
                // Both the checkbox and its label toggle from the stored isSelectAll rather than
                // from the current row flags.
                this.selectAll(!isSelectAll);
                break;
        }
    }

    /**
     * Returns null for a missing or empty list, otherwise the ids of chosen foods in list order,
     * which may be an empty list.
     */
    private List<Long> getToDelFoodIds() {
        if (datas == null || datas.size() == 0) {
            return  null;
        }
        List<Long> foodIds = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isChoose) {
                foodIds.add(datas.get(i).foodId);
            }
        }
        return foodIds;
    }

    private void deleteFood() {
        // A null result and an empty list both produce the "choose at least one" toast, and no
        // request is sent.
        if (getToDelFoodIds() == null || getToDelFoodIds().size() == 0) {
            ToastUtils.showDeduped(this,"至少选择一个食物");
            return;
        }
        showLoading();
        // The request body carries the id list under "foodIdList" and the school under "schoolId".
        Map<String,Object> params = new ArrayMap<>();
        params.put("foodIdList",getToDelFoodIds());
        params.put("schoolId",schoolId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deleteFoods(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Object>>() {
                    @Override
                    public void onSuccess(CommonResult<Object> response) {
                        // Loading is hidden before branching, so it clears on both a success code
                        // and a failure code.
                        disLoading();
                        if (response != null && response.isSuccessCode()) {
                            ToastUtils.showDeduped(context,"删除成功");
                            // Listeners elsewhere are told to reload before this screen closes.
                            EventBus.getDefault().post(new RefreshFoodEvent());
                            finish();
                        } else {
                            // The server's msgInfo is preferred when present; otherwise a generic
                            // retry message is shown.
                            if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDeduped(context,response.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context,"失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(context,e.getLocalizedMessage());
                        disLoading();
                    }
                }));

    }



    /**
     * Sets every flag to isCheck, updates the checkbox image and label, and redraws the whole list
     * because every row may have changed. A null list returns early and leaves the views and
     * isSelectAll untouched.
     */
    private void selectAll(boolean isCheck) {
        if (datas == null) {
            return;
        }
        for (FoodMo f:datas
        ) {
            f.isChoose = isCheck;
        }
        if (isCheck) {
            mIvCheckBox.setImageResource(R.drawable.check_box_selected);
        } else {
            mIvCheckBox.setImageResource(R.mipmap.check_box_normal);
        }
        tvSelectAll.setText(isCheck?"取消全选":"全选");
        adapter.notifyDataSetChanged();
        isSelectAll = isCheck;
    }
}
