/*
 * Lets the user pick up to ten foods from a school's food list, filter the list by name, and
 * return the picks to the caller. loadFoods fetches the foods into datasBak, the full sorted list,
 * and copies them into datas, which backs the adapter. search rebuilds datas as a subset of
 * datasBak that shares the same FoodMo objects, so a selection flag set through either list is
 * seen by both. The ids passed in as "selected" pre-mark foods on the first load, and later
 * reloads triggered by a RefreshFoodEvent keep whatever is currently chosen. Saving stamps the
 * caller's type and index on each chosen food and returns them together with those two values.
 */
package com.lornelio.malt.ui.recipes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.recipes.FoodMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.RefreshFoodEvent;
import com.lornelio.malt.ui.recipes.PublishRecipesFragment;
import com.lornelio.malt.ui.recipes.adapter.FoodListAdapter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectFoodActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * The visible, possibly filtered list. The adapter holds this same instance, so it is edited
     * in place and never reassigned.
     */
    private List<FoodMo> datas = new ArrayList<>();
    /**
     * The complete list from the last successful load, in chosen-first order. Search and the
     * selection count both read from here, not from datas.
     */
    private List<FoodMo> datasBak = new ArrayList<>();
    /**
     * Food ids preselected by the caller. loadFoods consults them only while datasBak is still
     * empty, that is, on the first successful load.
     */
    private List<Long> mSelected = new ArrayList<>();
    private long schoolId;
    private FoodListAdapter mAdapter;
    private EditText mEtSearch;
    private RecyclerView mMealList;
    private View mContentView;
    private View mEmptyView;
    private View mCleanView;
    private View mRightMenu;
    /**
     * mType and mIndex come from the caller. They are copied onto each chosen food and echoed back
     * in the result intent.
     */
    private String mType;
    private String mIndex;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_food);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        // Registered here and unregistered in onDestroy, so RefreshFoodEvent posts reach onEvent
        // for the whole life of the activity.
        EventBus.getDefault().register(this);
        mType = getExtraValue(String.class, "type");
        mIndex = getExtraValue(String.class, "index");
        // The Long is unboxed into a primitive, so the launch extras must include "schoolId".
        schoolId = getExtraValue(Long.class, "schoolId");
        List<FoodMo> foods = getExtraValue(new ArrayList<FoodMo>().getClass(), "selected");
        if (foods != null) {
            for (FoodMo mo : foods) {
                mSelected.add(mo.foodId);
            }
        }
        findViewById(R.id.tv_add_food).setOnClickListener(this);
        findViewById(R.id.tv_to_add_food).setOnClickListener(this);
        findViewById(R.id.tv_save_food).setOnClickListener(this);
        mRightMenu = findViewById(R.id.tv_toolbar_right_menu);
        mRightMenu.setOnClickListener(this);
        mContentView = findViewById(R.id.content_view);
        mEmptyView = findViewById(R.id.empty_view);
        mCleanView = findViewById(R.id.iv_clear);
        mCleanView.setOnClickListener(this);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always consumed. A blank key returns without hiding the
                // keyboard; a non-blank key is searched again, since the text watcher has already
                // filtered on each edit, and then the keyboard closes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        return true;
                    }
                    search(key);
                    hideKeyboard(mEtSearch);
                    return true;
                }
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text. The filter runs on the
                // untrimmed text, so a trailing space takes part in the match.
                if (s.length() > 0) {
                    mCleanView.setVisibility(View.VISIBLE);
                } else {
                    mCleanView.setVisibility(View.GONE);
                }
                search(s.toString());
            }
        });
        mMealList = findViewById(R.id.swipe_target);
        // The adapter receives datas itself, so each change to that list needs only a notify call.
        mAdapter = new FoodListAdapter(this, R.layout.item_food, datas);
        mMealList.setLayoutManager(new LinearLayoutManager(this));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recipes_list_divider));
        mMealList.addItemDecoration(dividerItemDecoration);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFood(position);
            }
        });
        mMealList.setAdapter(mAdapter);
        loadFoods();
    }

    private void selectFood(int position){
        // The cap counts picks across the full list, including foods hidden by the current filter.
        // With 10 chosen, tapping a chosen food still deselects it, but tapping an unchosen one
        // shows the limit toast.
        if (getSelectedFoods().size() >= 10 && !datas.get(position).isChoose) {
            ToastUtils.showDeduped(SelectFoodActivity.this, "最多选择10种食物哦~");
            return;
        }
        boolean isSelect = !datas.get(position).isChoose;
        datas.get(position).isChoose = isSelect;
        mAdapter.notifyItemChanged(position);
        // Because datas and datasBak share objects, this loop re-applies the new flag to every
        // entry in the full list that has the same foodId.
        for (FoodMo mo : datasBak) {
            if (datas.get(position).foodId == mo.foodId) {
                mo.isChoose = isSelect;
            }
        }
    }

    private void search(String key) {
        datas.clear();
        if (TextUtils.isEmpty(key)) {
            datas.addAll(datasBak);
        } else {
            for (FoodMo mo : datasBak) {
                // Case-sensitive substring match on the name. An empty key restores the full list
                // in its loaded order.
                if (mo.name.contains(key)) {
                    datas.add(mo);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public static void hideKeyboard(View editText) {
        // The window token ties the hide request to the window that holds this view. A null
        // manager is simply skipped.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getPageName() {
        return "选择食物";
    }

    @Override
    public String getToolbarTitle() {
        return "选择食物";
    }

    /**
     * Builds a new list from the full list, so chosen foods hidden by the filter are included. As
     * a side effect, it writes mType and mIndex onto each chosen object.
     */
    private List<FoodMo> getSelectedFoods() {
        List<FoodMo> selectedFoods = new ArrayList<>();
        for (FoodMo mo : datasBak) {
            if (mo.isChoose) {
                mo.type = mType;
                mo.index = mIndex;
                selectedFoods.add(mo);
            }
        }
        return selectedFoods;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                mEtSearch.setText("");
                break;
            case R.id.tv_add_food:
            case R.id.tv_to_add_food:
                AddFoodActivity.start(this, schoolId);
                break;
            case R.id.tv_save_food: {
                hideKeyboard(mEtSearch);
                List<FoodMo> selected = getSelectedFoods();
                // selectFood limits only taps, so this check catches more than ten chosen foods,
                // which can arrive through preselected ids on the first load.
                if (selected.size() > 10) {
                    ToastUtils.showDeduped(this, "最多选择10种食物哦~");
                    return;
                }

                Intent intent = new Intent();
                // getSelectedFoods runs again here and builds a fresh list holding the same
                // stamped objects.
                intent.putExtra("foods", (Serializable) getSelectedFoods());
                intent.putExtra("type", mType);
                intent.putExtra("index", mIndex);
                // PublishRecipesFragment.REQUEST_FOOD is sent as the result code, so the caller
                // has to test for that value rather than RESULT_OK.
                setResult(PublishRecipesFragment.REQUEST_FOOD, intent);
                finish();
            }
            break;
            case R.id.tv_toolbar_right_menu: {
                Bundle bundle = new Bundle();
                bundle.putLong("schoolId", schoolId);
                // Passes the currently visible list, so when a filter is active only the matching
                // foods go to the delete screen.
                bundle.putSerializable("foods", (Serializable) datas);
                RouteUtils.startActivity(this, DeleteFoodActivity.class, bundle);
            }
            break;
        }
    }

    public void showEmptyView(boolean isEmpty) {
        // Either the list with its toolbar menu is shown or the empty view is, never both at once.
        mRightMenu.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mContentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public void loadFoods() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        // The school id is the only parameter sent in the request body.
        params.put("schoolId", schoolId);
        onLifecycle(RetrofitClient
                .getInstance()
                .create(FeedApi.class)
                .queryFoodList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FoodMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FoodMo>> result) {
                        disLoading();
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            if (result.model == null || result.model.size() == 0) {
                                showEmptyView(true);
                            } else {
                                showEmptyView(false);
                                // A reload builds fresh objects, so the first load marks foods
                                // listed in mSelected and later loads keep the current picks.
                                List<Long> chosenIds = new ArrayList<>();
                                // An empty datasBak means no load has succeeded yet, so the
                                // caller's preselected ids apply. Otherwise the ids still marked
                                // in the old list carry over.
                                if (datasBak.isEmpty()) {
                                    chosenIds.addAll(mSelected);
                                } else {
                                    for (FoodMo old : datasBak) {
                                        if (old.isChoose) {
                                            chosenIds.add(old.foodId);
                                        }
                                    }
                                }
                                datas.clear();
                                for (FoodMo mo : result.model) {
                                    if (chosenIds.contains(mo.foodId)) {
                                        mo.isChoose = true;
                                    }
                                    datas.add(mo);
                                }
                                //，选择状态优先展示
                                Collections.sort(datas, new Comparator<FoodMo>() {
                                    @Override
                                    public int compare(FoodMo o1, FoodMo o2) {
                                        // A chosen food maps to 1 and an unchosen one to -1, and
                                        // the negated difference puts chosen foods first. For
                                        // example, with o1 chosen and o2 not, -(1 - (-1)) = -2, so
                                        // o1 sorts ahead. Collections.sort is stable, so server
                                        // order is kept within each group.
                                        return -((o1.isChoose?1:-1)-(o2.isChoose?1:-1));
                                    }
                                });
                                // datasBak is refilled from the sorted datas, so both lists hold
                                // the same new objects in the same order. Any search text is not
                                // re-applied here, so every food is shown.
                                datasBak.clear();
                                datasBak.addAll(datas);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Both a non-success code and a null model hide the list and show the
                            // empty view, along with the server message or a generic retry toast.
                            showEmptyView(true);
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(context, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showEmptyView(true);
                        // The toast shows the exception's localized message. The loading indicator
                        // is dismissed only after the empty view is shown.
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshFoodEvent event) {
        // Every RefreshFoodEvent reloads on the main thread. Current picks survive because
        // loadFoods carries the chosen ids over from datasBak.
        loadFoods();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from being delivered to the activity
        // as it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
