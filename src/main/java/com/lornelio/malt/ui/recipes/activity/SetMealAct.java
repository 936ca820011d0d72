/*
 * Lets the user edit a school's list of meal names. It fetches the current names from the feed
 * service and shows them as rows that can be edited, removed and reordered by dragging, then posts
 * the edited list back. `datas` backs the adapter and is changed both by the fetch callback and by
 * add/remove clicks, while `originDatas` keeps only the names first loaded. onInit starts
 * loadMeals before initRecycleView, and the response handlers use mAdapter and the views that
 * initRecycleView assigns. A successful save stores the names in StringListCache, posts
 * RefreshMealEvent and closes the screen.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.recipes.MealMo;
import com.lornelio.malt.cache.StringListCache;
import com.lornelio.malt.events.RefreshMealEvent;
import com.lornelio.malt.ui.event.CloseRecipesEvent;
import com.lornelio.malt.ui.recipes.MyItemTouchCallback;
import com.lornelio.malt.ui.recipes.adapter.MealListAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设置餐点
 */
public class SetMealAct extends BaseEnjoyActivity implements View.OnClickListener {

    /**
     * Read from the "schoolId" extra and sent with both the load and the save request.
     */
    private long mSchoolId;
    private RecyclerView mMealList;
    private MealListAdapter mAdapter;
    /**
     * The list handed to the adapter: rows are added and removed here, and the matching notify
     * call then tells the adapter which row changed.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Filled at most once, from a successful non-empty load, and never touched by edits; when it
     * is still empty on leaving, back and up post CloseRecipesEvent.
     */
    private List<String> originDatas = new ArrayList<>();
    private View mEmptyView;
    private View mLlTips;
    private MealMo mMealMo;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_meal);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        mSchoolId = getExtraValue(Long.class, "schoolId");
        findViewById(R.id.tv_add_meal).setOnClickListener(this);
        findViewById(R.id.tv_save_meal).setOnClickListener(this);
        loadMeals();
        initRecycleView();
    }

    private void initRecycleView() {
        mMealList = findViewById(R.id.swipe_target);
        mEmptyView = findViewById(R.id.emptyView);
        mLlTips = findViewById(R.id.ll_tips);
        mAdapter = new MealListAdapter(this, R.layout.item_meal, datas);
        // The callback gets the adapter so that drag moves can act on its rows; the helper is
        // attached here, and drags are started by hand in onItemTouch below.
        MyItemTouchCallback myItemTouchCallback = new MyItemTouchCallback(mAdapter);
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(myItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mMealList);
        mMealList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the remove icon deletes a row; removing the last row leaves the list
                // visible rather than showing the empty view.
                if(view.getId() == R.id.iv_meal_remove) {
                    datas.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        });
        mAdapter.setOnItemTouchClick(new MealListAdapter.OnItemTouchClickListener() {
            @Override
            public void onItemTouch(RecyclerView.ViewHolder viewHolder) {
                // Starts a drag as soon as the adapter reports a touch on a row, so reordering
                // does not need a long press.
                itemTouchHelper.startDrag(viewHolder);
            }
        });
        mMealList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_meal:// 添加餐点
                // Hides the empty view even when the add is refused, so a screen that loaded no
                // meals switches to the list on the first tap.
                showEmpty(false);
                // The cap counts rows, blank ones included: six rows, even if some are empty,
                // block any further add.
                if (datas != null && datas.size() >= 6) {
                    ToastUtils.showDeduped(this, "最多添加6个");
                } else {
                    // New rows hold an empty string; the typed name lives in the row's EditText
                    // until saveMeal reads it.
                    datas.add("");
                    if (mAdapter.getData().size() == 0) {
                        mAdapter.notifyItemInserted(0);
                    } else {
                        // Notifies the last index, where add placed the blank row; with three rows
                        // after the add, that is index 2.
                        mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
                    }
                }
                break;
            case R.id.tv_save_meal:// 保存餐点
                saveMeal();
                break;
        }
    }

    /**
     * 加载已有餐点
     */
    private void loadMeals(){
        // Loading stays visible until either callback calls disLoading.
        showLoading();
        Map<String, Object> props = new ArrayMap<>();
        props.put("schoolId", mSchoolId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFoodType(RequestParams.toRequestBody(props)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MealMo>>() {
                    @Override
                    public void onSuccess(CommonResult<MealMo> result) {
                        disLoading();
                        // A null result, a failure code, a null model or a null name list all lead
                        // to the empty view and a toast that uses the server's message when one is
                        // present, otherwise a generic retry prompt.
                        if (result == null || !result.isSuccessCode() || result.model == null || result.model.nameList == null) {
                            showEmpty(true);
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context,"失败，请重试~");
                            }
                        } else{
                            if (result.model.nameList.size() > 0) {
                                showEmpty(false);
                                mMealMo = result.model;
                                // Both lists get the same names, so originDatas stays a record of
                                // what the school had when the screen opened.
                                datas.addAll(result.model.nameList);
                                originDatas.addAll(result.model.nameList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty name list shows the empty view without a toast and
                                // leaves originDatas empty.
                                showEmpty(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showEmpty(true);
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    /**
     * true shows only the empty view; false hides it and shows the tips and the list.
     */
    private void showEmpty(boolean show) {
        mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlTips.setVisibility(show ? View.GONE : View.VISIBLE);
        mMealList.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void saveMeal() {
        // This counts rows, not names. Blank rows are checked again after the names are read.
        if (mAdapter.getData().size() == 0) {
            ToastUtils.showDeduped(context,"请至少添加一个餐点");
            return;
        }
        showLoading();
        // Final because the success callback writes this same list to the cache.
        final ArrayList<String> nameList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // A row that has no bound view (for example, one scrolled off screen) returns null, so
            // its value comes from the adapter data instead. Blank names are dropped, so rows "A",
            // "" and "B" send two names.
            EditText tvMeal = (EditText) mAdapter.getViewByPosition(mMealList, i, R.id.tv_meal_name);
            String mealName = tvMeal != null ? tvMeal.getText().toString() : mAdapter.getData().get(i);
            if (!TextUtils.isEmpty(mealName)) {
                nameList.add(mealName);
            }
        }
        // Every row was blank: hide loading and stop without a request.
        if (nameList.isEmpty()) {
            disLoading();
            ToastUtils.showDeduped(context,"请至少添加一个餐点");
            return;
        }
        Map<String, Object> props = new ArrayMap<>();
        props.put("schoolId", mSchoolId);
        // Names go in row order, so the order set by dragging is the order that is saved.
        props.put("nameList", nameList);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).updateFoodType(RequestParams.toRequestBody(props)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Object>>() {
                    @Override
                    public void onSuccess(CommonResult<Object> result) {
                        disLoading();
                        // On a failure code the screen stays open and the edited rows are kept, so
                        // the user can retry.
                        if (result == null || !result.isSuccessCode()) {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context,"失败，请重试~");
                            }
                        } else {
                            // The cache is updated only after the server accepts the list.
                            // finish() here is a direct call, not the back path, so no
                            // CloseRecipesEvent is posted.
                            StringListCache.setItems(nameList);
                            ToastUtils.showDeduped(context, "保存成功");
                            EventBus.getDefault().post(new RefreshMealEvent());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network failure: the toast shows the exception message and nothing is
                        // retried.
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the school had no meals when this screen opened, or the load failed, leaving also
        // closes the recipes screen, which finishes on CloseRecipesEvent.
        if (originDatas == null || originDatas.size() <= 0) {
            EventBus.getDefault().post(new CloseRecipesEvent());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the up button, for the back key.
        if (originDatas == null || originDatas.size() <= 0) {
            EventBus.getDefault().post(new CloseRecipesEvent());
        }
        super.onBackPressed();
    }

    @Override
    public String getPageName() {
        return "设置餐点";
    }

    @Override
    public String getToolbarTitle() {
        return "设置餐点";
    }
}
