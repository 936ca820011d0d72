// Stand-in for the company-internal "sunflower" view library (com.dahuo.sunflower.view), written from the
// project's callers: the "unique" RecyclerView adapter. Each item names its data-binding layout, which is also
// its view type; the adapter inflates that layout, binds the item as viewModel and the presenters as
// onClickPresenter / onLongClickPresenter. Header views sit above the items; footer views and a load-more footer below them.
package com.dahuo.sunflower.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.BR;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWrapperRecyclerAdapter<T extends AdapterItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of the load-more footer. Item view types are layout ids, which are positive. */
    protected static final int TYPE_FOOTER = Integer.MIN_VALUE;
    /** View type of the first header; header i has TYPE_HEADER_BASE + i. */
    protected static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;
    private static final int MAX_HEADERS = 1000;
    /** View type of the first footer view; footer view i has TYPE_FOOTER_VIEW_BASE + i. */
    protected static final int TYPE_FOOTER_VIEW_BASE = TYPE_HEADER_BASE + MAX_HEADERS;

    protected final List<T> mList = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();
    /** Fixed views below the items (above the load-more footer). */
    private final List<View> mFooterViews = new ArrayList<>();

    private BaseLoadMoreFooterView mLoadMoreFooterView;
    private boolean mShowFooter;
    private boolean mFooterLoading;

    protected OnClickPresenter<? super T> mOnClickPresenter;
    protected OnLongClickPresenter<? super T> mOnLongClickPresenter;

    // ---- items ----

    /** The adapter's own item list; callers may change it and then notify. */
    public List<T> getList() {
        return mList;
    }

    /** Number of items, without headers and footer. */
    public int getBasicItemCount() {
        return mList.size();
    }

    /** The item shown at this adapter position, or null at a header or footer position. */
    public T getItem(int position) {
        int index = position - getHeaderSize();
        if (index < 0 || index >= mList.size()) {
            return null;
        }
        return mList.get(index);
    }

    public void add(T item) {
        add(item, true);
    }

    public void add(T item, boolean notify) {
        mList.add(item);
        if (notify) {
            notifyItemInserted(getHeaderSize() + mList.size() - 1);
        }
    }

    public void addAll(List<? extends T> items) {
        addAll(items, true);
    }

    public void addAll(List<? extends T> items, boolean notify) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mList.size();
        mList.addAll(items);
        if (notify) {
            notifyItemRangeInserted(getHeaderSize() + start, items.size());
        }
    }

    /** Adds these items after the items already shown. */
    public void appendToList(List<? extends T> items) {
        addAll(items, true);
    }

    public void appendToTop(T item) {
        appendToTop(item, true);
    }

    /** Puts these items, in their order, above the items already shown. */
    public void appendToTopList(List<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        mList.addAll(0, items);
        notifyItemRangeInserted(getHeaderSize(), items.size());
    }

    public void appendToTop(T item, boolean notify) {
        mList.add(0, item);
        if (notify) {
            notifyItemInserted(getHeaderSize());
        }
    }

    public void remove(T item) {
        remove(item, true);
    }

    /** Removes the item at this index of the item list (not an adapter position). */
    public void remove(int index) {
        remove(mList.get(index), true);
    }

    public void remove(T item, boolean notify) {
        int index = mList.indexOf(item);
        if (index < 0) {
            return;
        }
        mList.remove(index);
        if (notify) {
            notifyItemRemoved(getHeaderSize() + index);
        }
    }

    public void clear() {
        clear(true);
    }

    public void clear(boolean notify) {
        mList.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    // ---- presenters ----

    public void setOnClickPresenter(OnClickPresenter<? super T> presenter) {
        mOnClickPresenter = presenter;
    }

    public void setOnLongClickPresenter(OnLongClickPresenter<? super T> presenter) {
        mOnLongClickPresenter = presenter;
    }

    // ---- headers ----

    public void addHeaderView(View header) {
        addHeaderView(header, true);
    }

    public void addHeaderView(View header, boolean notify) {
        if (header == null || mHeaderViews.contains(header) || mHeaderViews.size() >= MAX_HEADERS) {
            return;
        }
        mHeaderViews.add(header);
        if (notify) {
            notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    public void removeHeaderView(View header) {
        removeHeaderView(header, true);
    }

    public void removeHeaderView(View header, boolean notify) {
        int index = mHeaderViews.indexOf(header);
        if (index < 0) {
            return;
        }
        mHeaderViews.remove(index);
        if (notify) {
            notifyItemRemoved(index);
        }
    }

    public int getHeaderSize() {
        return mHeaderViews.size();
    }

    // ---- footer views ----

    public void addFooterView(View footer) {
        if (footer == null || mFooterViews.contains(footer) || mFooterViews.size() >= MAX_HEADERS) {
            return;
        }
        mFooterViews.add(footer);
        notifyItemInserted(getHeaderSize() + mList.size() + mFooterViews.size() - 1);
    }

    public void removeFooterView(View footer) {
        int index = mFooterViews.indexOf(footer);
        if (index < 0) {
            return;
        }
        mFooterViews.remove(index);
        notifyItemRemoved(getHeaderSize() + mList.size() + index);
    }

    public int getFooterSize() {
        return mFooterViews.size();
    }

    // ---- load-more footer ----

    public void setLoadMoreFooterView(BaseLoadMoreFooterView footerView) {
        mLoadMoreFooterView = footerView;
    }

    public BaseLoadMoreFooterView getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    /** Shows the footer in its loading state. */
    public void showLoadMoreView() {
        if (mLoadMoreFooterView == null) {
            return;
        }
        mLoadMoreFooterView.showLoading();
        mFooterLoading = true;
        showFooter();
    }

    /** Shows the footer in its "no more data" state. */
    public void showNoMoreDataView() {
        if (mLoadMoreFooterView == null) {
            return;
        }
        mLoadMoreFooterView.showNoMore();
        mFooterLoading = false;
        showFooter();
    }

    public void hideFooterView() {
        if (!mShowFooter) {
            return;
        }
        mShowFooter = false;
        mFooterLoading = false;
        notifyItemRemoved(getHeaderSize() + mList.size() + getFooterSize());
    }

    /** Marks the end of the list: the footer row is shown, in its "no more data" state. */
    public void setShowLoadMoreFlag() {
        showNoMoreDataView();
    }

    /** More data may follow: the footer row is taken away. */
    public void setHideLoadMoreFlag() {
        hideFooterView();
    }

    public boolean isShowingLoadMoreView() {
        return mShowFooter && mFooterLoading;
    }

    private void showFooter() {
        int footerPosition = getHeaderSize() + mList.size() + getFooterSize();
        if (mShowFooter) {
            // with a payload: the one footer view stays in its holder (a change animation would ask for a second)
            notifyItemChanged(footerPosition, mLoadMoreFooterView);
        } else {
            mShowFooter = true;
            notifyItemInserted(footerPosition);
        }
    }

    private boolean hasFooter() {
        return mShowFooter && mLoadMoreFooterView != null;
    }

    // ---- RecyclerView.Adapter ----

    /** True for the view types of items (their layout ids), false for headers and the footer. */
    public boolean isContentViewType(int viewType) {
        return viewType != TYPE_FOOTER && !isHeaderViewType(viewType) && !isFooterViewType(viewType);
    }

    public boolean isHeaderView(int position) {
        return position >= 0 && position < getHeaderSize();
    }

    public boolean isContentView(int position) {
        return position >= getHeaderSize() && position < getHeaderSize() + mList.size();
    }

    /** True at the position of the load-more footer row while it is shown. */
    public boolean isFooterLoadMoreView(int position) {
        return hasFooter() && position == getHeaderSize() + mList.size() + getFooterSize();
    }

    /** True at the rows below the items: the footer views and the load-more footer. */
    public boolean isFooterView(int position) {
        return position >= getHeaderSize() + mList.size() && position < getItemCount();
    }

    private static boolean isHeaderViewType(int viewType) {
        return viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + MAX_HEADERS;
    }

    private static boolean isFooterViewType(int viewType) {
        return viewType >= TYPE_FOOTER_VIEW_BASE && viewType < TYPE_FOOTER_VIEW_BASE + MAX_HEADERS;
    }

    @Override
    public int getItemCount() {
        return getHeaderSize() + mList.size() + getFooterSize() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderSize();
        if (position < headers) {
            return TYPE_HEADER_BASE + position;
        }
        if (position < headers + mList.size()) {
            return mList.get(position - headers).getItemViewLayoutId();
        }
        int footerIndex = position - headers - mList.size();
        if (footerIndex < getFooterSize()) {
            return TYPE_FOOTER_VIEW_BASE + footerIndex;
        }
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new UniqueViewHolder(detached(mLoadMoreFooterView));
        }
        if (isHeaderViewType(viewType)) {
            return new UniqueViewHolder(wholeRow(parent, detached(mHeaderViews.get(viewType - TYPE_HEADER_BASE))));
        }
        if (isFooterViewType(viewType)) {
            return new UniqueViewHolder(wholeRow(parent, detached(mFooterViews.get(viewType - TYPE_FOOTER_VIEW_BASE))));
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        View itemView = binding != null ? binding.getRoot() : inflater.inflate(viewType, parent, false);
        return new UniqueViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isContentViewType(getItemViewType(position)) || !(holder instanceof UniqueViewHolder)) {
            return;
        }
        ViewDataBinding binding = ((UniqueViewHolder) holder).getBinding();
        if (binding == null) {
            return;
        }
        binding.setVariable(BR.viewModel, getItem(position));
        binding.setVariable(BR.onClickPresenter, mOnClickPresenter);
        binding.setVariable(BR.onLongClickPresenter, mOnLongClickPresenter);
        binding.executePendingBindings();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            // headers and the footer take a whole row
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (!isContentViewType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return itemLookup != null ? itemLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    /**
     * A header or footer view handed over without layout params (a view built in code) takes the list's
     * whole width in a vertical list, as it takes a whole row in a grid; with the list's default
     * wrap_content it would keep the width of the list's first layout when the list grows.
     */
    private static View wholeRow(ViewGroup parent, View view) {
        if (view.getLayoutParams() == null && parent instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
            if (layoutManager == null || layoutManager.canScrollVertically()) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return view;
    }

    private static View detached(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }
}
