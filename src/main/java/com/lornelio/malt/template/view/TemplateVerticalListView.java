/*
 * Paged vertical list that requests feed pages from FeedApi, drops entries whose isUntyped() is
 * true, and shows the rest as TemplateVerticalItemViewModel rows. createRequest builds each
 * request from the last shown item and the page size. parseItems and bindData both read the
 * TemplateListMO response: one returns the filtered raw items, the other appends view models to
 * mAdapter. Both click callbacks lead to handleItemClick, which either rewrites the row's
 * observable description or shows a toast.
 */
package com.lornelio.malt.template.view;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.TemplateListMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.template.vm.TemplateVerticalItemViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_test.R;
import com.ixderia.module_test.databinding.TemplateHeaderViewBinding;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 示例列表
 */
public class TemplateVerticalListView extends RefreshDataView {

    /**
     * Every item passed in must be a TemplateVerticalItemViewModel or a subclass, otherwise the
     * cast throws.
     */
    @Override
    public void onItemClick(View parent, BaseViewModel item) {
        handleItemClick(parent, (TemplateVerticalItemViewModel) item);
    }

    @Override
    protected BaseReqModel getLastItem(List currentItems) {
        return findLastValidItem(currentItems);
    }

    @Override
    protected List parseItems(Object result) {
        TemplateListMO mo = (TemplateListMO) result;
        return extractItems(mo);
    }

    @Override
    protected void bindData(Object result) {
        appendItems((TemplateListMO) result);
    }

    @Override
    public void onClick(View parent, AdapterItem item) {
        handleItemClick(parent, (TemplateVerticalItemViewModel) item);
    }

    public TemplateVerticalListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createHeaderView() {
        TemplateHeaderViewBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.template_header_view, null, true);
        return binding.getRoot();
    }

    @Override
    protected Flowable<CommonResult<TemplateListMO>> createRequest() {
        Map<String, Object> params = new ArrayMap<>();
        // The cast assumes getLastItem() yields a TemplateItemMO; when it returns null, feedId is
        // still sent, as an empty string.
        params.put("feedId", (getLastItem() != null) ? (((TemplateListMO.TemplateItemMO) getLastItem()).id) : "");
        params.put("limit", getPageSize());
        // RequestParams turns the map into a request body, which is sent through a FeedApi created
        // from the shared RetrofitClient.
        return RetrofitClient.getInstance().create(FeedApi.class).queryFeedsTemplate(RequestParams.toRequestBody(params));
    }

    /**
     * Returns a new list of feedList's entries in order, minus those whose isUntyped() is true; it
     * is never null and is empty when feedList is empty. Example: [typed A, untyped B, typed C]
     * gives [A, C].
     */
    protected List<TemplateListMO.TemplateItemMO> extractItems(TemplateListMO listMo) {
        List<TemplateListMO.TemplateItemMO> items = new ArrayList<>();
        if (!CommonUtils.isListEmpty(listMo.feedList)) {
            for (TemplateListMO.TemplateItemMO item : listMo.feedList) {
                // 跳过未识别类型的条目
                if (!item.isUntyped()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Applies the same filter as extractItems, but wraps each kept entry in a
     * TemplateVerticalItemViewModel and adds it to mAdapter in feed order instead of returning it.
     */
    protected void appendItems(TemplateListMO listMo) {
        if (!CommonUtils.isListEmpty(listMo.feedList)) {
            for (TemplateListMO.TemplateItemMO item : listMo.feedList) {
                // 跳过未识别类型的条目
                if (!item.isUntyped()) {
                    mAdapter.add(new TemplateVerticalItemViewModel(item), false);
                }
            }
        }
    }

    protected TemplateListMO.TemplateItemMO findLastValidItem(List<TemplateListMO.TemplateItemMO> list) {
        // Scanning backwards makes the first typed entry found the last typed one: [A, untyped B]
        // returns A, and an empty or all-untyped list returns null.
        for (int i = list.size() - 1; i >= 0; i--) {
            TemplateListMO.TemplateItemMO temp = list.get(i);
            if (!temp.isUntyped()) {
                return temp;
            }
        }
        return null;
    }

    public void handleItemClick(View v, TemplateVerticalItemViewModel item) {
        super.onItemClick(v, item);
        if (v.getId() == R.id.btn_update) {
            // Setting the observable field refreshes any bound view, but the model's own
            // description is unchanged, and that is what the else branch shows.
            item.description.set("修改后的文案");
        } else {
            ToastUtils.showDeduped(mActivity, "click: " + item.item.description);
        }
    }

}
