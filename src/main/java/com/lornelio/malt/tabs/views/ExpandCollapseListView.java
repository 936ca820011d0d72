/*
 * A generic base for refreshable two-level lists. Its rows are level-one, level-two and expand
 * view models, all BaseTreeNodeViewModel over one item model type, and each row type also handles
 * long clicks.
 */
package com.lornelio.malt.tabs.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.api.model.BaseExpandReqModel;
import com.lornelio.malt.tabs.vm.BaseTreeNodeViewModel;

import java.util.List;

/**
 * ItemModel is bounded by BaseExpandReqModel of itself. The class adds no behavior beyond passing
 * the constructor arguments to RefreshDataView.
 */
public abstract class ExpandCollapseListView<LevelOneViewModel extends BaseTreeNodeViewModel<ItemModel>,
        LevelTwoViewModel extends BaseTreeNodeViewModel<ItemModel>,
        ExpandViewModel extends BaseTreeNodeViewModel<ItemModel>,
        ItemModel extends BaseExpandReqModel<ItemModel>>
        extends RefreshDataView<List<ItemModel>, ItemModel, BaseTreeNodeViewModel<ItemModel>>
        implements OnLongClickPresenter<BaseTreeNodeViewModel<ItemModel>> {

    public ExpandCollapseListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
