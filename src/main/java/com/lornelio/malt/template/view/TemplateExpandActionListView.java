/*
 * Shows feed templates as parent rows that can expand to reveal their child medias, plus header
 * buttons that edit the loaded list in memory. buildItems stores each received TemplateListMO with
 * setListModel and turns it into rows. Each row set is a parent, then its children when isExpand
 * is set, then an expand row pointing back at the parent. Every change mutates the stored model,
 * clears the adapter and rebuilds all rows from it. Paging sends the id of the last visible item
 * as feedId.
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
import com.lornelio.malt.template.vm.TemplateExpandVerticalItemViewModel;
import com.lornelio.malt.template.vm.TemplateV2VerticalItemViewModel;
import com.lornelio.malt.template.vm.TemplateVerticalItemViewModel;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_test.R;
import com.ixderia.module_test.databinding.ItemHeaderViewBinding;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TemplateExpandActionListView extends RefreshDataView {

    public TemplateExpandActionListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Flowable<CommonResult<TemplateListMO>> createRequest() {
        Map<String, Object> param = new ArrayMap<>();
        // getLastItem() resolves through the override below to the last non-untyped item, whose id
        // becomes the cursor; limit caps the page at getPageSize().
        param.put("feedId", getLastItem() != null ? ((TemplateListMO.TemplateItemMO) getLastItem()).id : "");
        param.put("limit", getPageSize());
        return RetrofitClient.getInstance().create(FeedApi.class).queryFeedsTemplate(RequestParams.toRequestBody(param));
    }

    @Override
    protected View createHeaderView() {
        // Wires the four header buttons: add or remove a parent at the top of feedList, and add or
        // remove a child at the head of the first parent's medias.
        ItemHeaderViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_header_view, null, true);
        binding.btnAddP.setOnClickListener(this::onAddParentClick);
        binding.btnRemoveP.setOnClickListener(this::onRemoveParentClick);

        binding.btnAddC.setOnClickListener(this::onAddChildClick);
        binding.btnRemoveC.setOnClickListener(this::onRemoveChildClick);
        return binding.getRoot();
    }

    private void onAddParentClick(View v) {
        addParentItem();
    }

    private void onRemoveParentClick(View v) {
        removeParentItem();
    }

    private void onAddChildClick(View v) {
        addChildItem();
    }

    private void onRemoveChildClick(View v) {
        removeChildItem();
    }

    /**
     * Copies the non-untyped items into a new list in their original order. The result is empty
     * when isListEmpty reports feedList empty, and feedList itself is left unchanged.
     */
    protected List<TemplateListMO.TemplateItemMO> getVisibleFeeds(TemplateListMO listModel) {
        List<TemplateListMO.TemplateItemMO> visibleList = new ArrayList<>();
        if (!CommonUtils.isListEmpty(listModel.feedList)) {
            for (TemplateListMO.TemplateItemMO item : listModel.feedList) {
                if (!item.isUntyped()) {
                    visibleList.add(item);
                }
            }
        }
        return visibleList;
    }

    /**
     * Scans from the end and returns the first item whose isUntyped() is false, or null if there
     * is none. For [A, X(untyped), B, Y(untyped)] it returns B.
     */
    protected TemplateListMO.TemplateItemMO findLastVisibleItem(List<TemplateListMO.TemplateItemMO> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            TemplateListMO.TemplateItemMO item = items.get(i);
            if (!item.isUntyped()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Delegates to buildItems, which only appends, so every caller clears the adapter first to
     * avoid duplicate rows.
     */
    protected void refreshItems(TemplateListMO listModel) {
        buildItems(listModel);
    }

    /**
     * Untyped items add no row and use no index. Example: A expanded with 2 medias, B collapsed
     * with 1, and C with none give A=0, A's children 1 and 2, A's expand row 3, B=4, B's expand
     * row 5, C=6. An expand row appears whenever medias is non-empty, even while collapsed.
     */
    private void buildItems(TemplateListMO listModel) {
        setListModel(listModel);
        // idx counts every row added: parents, expanded children and expand rows
        for (int i = 0, idx = 0; i < listModel.feedList.size(); i++) {
            TemplateListMO.TemplateItemMO item = listModel.feedList.get(i);
            if (!item.isUntyped()) {
                TemplateVerticalItemViewModel verticalItem = new TemplateVerticalItemViewModel(item, idx++);
                mAdapter.add(verticalItem,false);
                if (!CommonUtils.isListEmpty(item.medias)) {
                    if (item.isExpand) {
                        for (int i2 = 0; i2 < item.medias.size(); i2++) {
                            TemplateListMO.TemplateItemMO subItem = item.medias.get(i2);
                            TemplateV2VerticalItemViewModel verticalItemV2 = new TemplateV2VerticalItemViewModel(subItem, idx++);
                            mAdapter.add(verticalItemV2,false);
                        }
                    }
                    // The expand row wraps the parent view model, which is how a click on it
                    // reaches the parent's item and stored position.
                    mAdapter.add(new TemplateExpandVerticalItemViewModel(verticalItem, idx++),false);
                }
            }
        }
    }

    @Override
    protected List parseItems(Object data) {
        return getVisibleFeeds((TemplateListMO) data);
    }

    @Override
    protected BaseReqModel getLastItem(List list) {
        return findLastVisibleItem(list);
    }

    @Override
    protected void bindData(Object data) {
        refreshItems((TemplateListMO) data);
    }

    @Override
    public void onClick(View v, AdapterItem item) {
        onItemClick(v, (TemplateVerticalItemViewModel) item);
    }

    @Override
    public void onItemClick(View v, BaseViewModel viewModel) {
        onItemClick(v, (TemplateVerticalItemViewModel) viewModel);
    }

    /**
     * Base handling runs first, and only expand rows do more. A click whose view id is tv_more
     * appends three fixed children and rebuilds without touching isExpand. Any other click on the
     * row toggles isExpand and rebuilds.
     */
    public void onItemClick(View v, TemplateVerticalItemViewModel viewModel) {
        super.onItemClick(v, viewModel);
        if (viewModel instanceof TemplateExpandVerticalItemViewModel) {
            TemplateExpandVerticalItemViewModel verticalItem = (TemplateExpandVerticalItemViewModel) viewModel;
            if(v.getId() == R.id.tv_more){
                verticalItem.item.medias.add(new TemplateListMO.TemplateItemMO("Child 11"));
                verticalItem.item.medias.add(new TemplateListMO.TemplateItemMO("Child 12"));
                verticalItem.item.medias.add(new TemplateListMO.TemplateItemMO("Child 13"));
                mAdapter.clear();
                refreshItems((TemplateListMO) getListModel());
                return;
            }
            // buildItems reads this flag on the rebuild, so the expanded state lives in the model
            // and survives the clear.
            verticalItem.item.isExpand = !verticalItem.item.isExpand;
            this.mAdapter.clear();
            // refresh all list
            buildItems((TemplateListMO) getListModel());

            // Reports medias.size() rows removed or inserted, starting at the adapter position of
            // the row after the parent (its stored position plus the header rows).
            int firstChild = mAdapter.getHeaderSize() + verticalItem.parentItem.position + 1;
            // Example: one header row and a parent at stored position 4 with 3 medias give
            // firstChild 6 and a range of 3. The range is reported as removed when now collapsed
            // and inserted when now expanded.
            if (!verticalItem.item.isExpand) {
                mAdapter.notifyItemRangeRemoved(firstChild, verticalItem.parentItem.item.medias.size());
            } else {
                mAdapter.notifyItemRangeInserted(firstChild, verticalItem.parentItem.item.medias.size());
            }
        }
    }

    /**
     * The new parent takes index 0, so on the rebuild every later row's index shifts by one.
     */
    private void addParentItem() {
        ((TemplateListMO) getListModel()).feedList.add(0, new TemplateListMO.TemplateItemMO("add Parent"));
        mAdapter.clear();
        refreshItems((TemplateListMO) getListModel());

    }

    private void removeParentItem() {
        ((TemplateListMO) getListModel()).feedList.remove(0);
        mAdapter.clear();
        refreshItems((TemplateListMO) getListModel());
    }

    /**
     * Does nothing when feedList is empty. Otherwise it creates the first item's medias list when
     * null and inserts the child at its front. The child shows only while that parent is expanded,
     * but the expand row appears as soon as medias is non-empty.
     */
    private void addChildItem() {
        if (CommonUtils.isListEmpty(((TemplateListMO) getListModel()).feedList)) {
            return;
        }
        if (((TemplateListMO) getListModel()).feedList.get(0).medias == null) {
            ((TemplateListMO) getListModel()).feedList.get(0).medias = new ArrayList<>();
        }
        ((TemplateListMO) getListModel()).feedList.get(0).medias.add(0, new TemplateListMO.TemplateItemMO("add Child"));
        mAdapter.clear();
        refreshItems((TemplateListMO) getListModel());
    }

    /**
     * Acts only when the first item has at least one media. Removing the last one also drops that
     * parent's expand row on the rebuild.
     */
    private void removeChildItem() {
        if (CommonUtils.isListEmpty(((TemplateListMO) getListModel()).feedList)) {
            return;
        }
        if (((TemplateListMO) getListModel()).feedList.get(0).medias != null && ((TemplateListMO) getListModel()).feedList.get(0).medias.size() > 0) {
            ((TemplateListMO) getListModel()).feedList.get(0).medias.remove(0);
            mAdapter.clear();
            refreshItems((TemplateListMO) getListModel());
        }
    }
}
