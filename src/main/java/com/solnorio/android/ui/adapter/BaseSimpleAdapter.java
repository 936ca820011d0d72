/*
 * List adapter base on top of BaseQuickAdapter that hands each row to a typed bindView and keeps
 * its own mData reference pointing at the parent's list. It also manages empty-state views: before
 * any empty view is shown, it checks the network and, when offline, shows a cached "no network"
 * view with a refresh button instead. The custom empty view is inflated once and cached in
 * empView, which both the setWPTEmpView and setYAEmpView paths share. Null collections passed to
 * addData become empty lists.
 */
package com.solnorio.android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.NetworkUtils;
import com.solnorio.android.views.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

abstract public class BaseSimpleAdapter<T, K extends BaseViewHolder>
        extends BaseQuickAdapter {

    /**
     * Shadows the parent's mData; the constructor, setNewData and getData reassign it so both
     * names refer to the same list.
     */
    protected List<T> mData;

    /**
     * Shared by both empty-view paths, so whichever path inflates first fixes the layout, text and
     * icon for every later call.
     */
    private View empView;

    /**
     * Stores the context on the parent's mContext, which the empty-view methods rely on and which
     * makes them return early when it is null.
     */
    public BaseSimpleAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.mContext = context;
        mData = super.mData;
    }

    private LoadMoreView loadMoreView;

    /**
     * Builds a fresh view from loadMoreView each call, or returns null when none is set.
     */
    public View start() {
        return loadMoreView == null ? null : loadMoreView.createView(mContext);
    }

    @Override
    public void notifyLoadMoreToLoading() {
        super.notifyLoadMoreToLoading();
        start();
    }

    public BaseSimpleAdapter(Context context, @Nullable List<T> data) {
        this(context, 0, data);
    }

    public BaseSimpleAdapter(Context context, @LayoutRes int layoutResId) {
        this(context, layoutResId, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder((K) holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Unchecked casts: a holder or item of the wrong type fails here with a
        // ClassCastException.
        K viewHolder = (K) holder;
        bindView(viewHolder, (T) item);
    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(data);
        // The parent may replace its list, so the local reference is re-pointed to stay in step.
        this.mData = super.mData;
    }

    protected abstract void bindView(K holder, T item);

    /**
     * A null collection is swapped for an empty list before it reaches the parent.
     */
    public void addData(@NonNull Collection newData) {
        super.addData(newData == null ? new ArrayList() : newData);
    }

    public void addData(int position, @NonNull Collection newData) {
        super.addData(position, newData == null ? new ArrayList() : newData);
    }

    /**
     * Clears the list in place; passing true re-submits the same list through setNewData, which
     * also resyncs mData.
     */
    public void clearData(boolean allowRefresh) {
        this.getData().clear();
        if (allowRefresh)
            this.setNewData(this.mData);
    }

    /**
     * Creates the list lazily when the parent has none, so callers never receive null.
     */
    @Override
    public List<T> getData() {
        if (super.mData == null) {
            super.mData = new ArrayList();
            mData = super.mData;
            try {
                setNewData(mData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.mData;
    }

    /**
     * Text and icon apply only when empView is first inflated; later calls reuse the cached view
     * with its old content.
     */
    public void setWPTEmpView(String msg, int iconRes) {
        if (mContext == null) return;
        // 网络为断开状态
        if (checkNetEmpVisible()) return;

        // 更新空数据页面
        if (empView == null) {
            // 空数据页面
            empView = LayoutInflater.from(mContext).inflate(R.layout.base_simple_common, null);
            TextView tvEmp = empView.findViewById(R.id.tv_emp);
            ImageView ivEmp = empView.findViewById(R.id.iv_emp);
            if (!TextUtils.isEmpty(msg)) tvEmp.setText(msg);
            else tvEmp.setText(R.string.txt_common_empty);

            // Example: setWPTEmpView() passes "" and 0, so the common empty text and the
            // general_add icon are used.
            if (iconRes > 0) ivEmp.setImageResource(iconRes);
            else {
                ivEmp.setImageResource(R.mipmap.general_add);
            }
        }
        setEmptyView(empView);
    }

    public void setWPTEmpView() {
        setWPTEmpView("", 0);
    }

    public void setWPTEmpView(View emptyView) {
        if (mContext == null) return;

        // 网络为断开状态
        if (checkNetEmpVisible()) return;

        // 添加空数据页面
        setEmptyView(emptyView);
    }

    private View netEmpView;

    public View setYAEmpView(int resourceId) {
        return setYAEmpView(resourceId, "");
    }

    public View setYAEmpView(int resourceId, String hint) {
        return setYAEmpView(resourceId, hint, null);
    }

    public View setYAEmpView(int resourceId, String hint, String btnstr) {
        return setYAEmpView(resourceId, hint, btnstr, null);
    }

    /**
     * Returns the network view instead when offline, and null when there is no context. The layout
     * must contain tv_empty_hint when a hint is given and tv_btn when a listener is given.
     */
    public View setYAEmpView(int resourceId, String hint, String btnstr, final OnButtonClickListener listener) {
        if (mContext == null) return null;

        // 网络为断开状态
        if (checkNetEmpVisible()) return netEmpView;

        // 添加空数据页面
        if (empView == null) {
            empView = LayoutInflater.from(mContext).inflate(resourceId, null);
            if (!TextUtils.isEmpty(hint)) {
                TextView hintTv = empView.findViewById(R.id.tv_empty_hint);
                hintTv.setText(hint);
                hintTv.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                View emptyBtnView = empView.findViewById(R.id.tv_btn);
                TextView btnTv = (TextView) emptyBtnView;
                emptyBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick();
                    }
                });
                emptyBtnView.setVisibility(View.VISIBLE);
                // The button text applies only when a listener was supplied, since this sits
                // inside that branch.
                if (!TextUtils.isEmpty(btnstr)) {
                    btnTv.setText(btnstr);
                }
            }
            empView.setVisibility(View.VISIBLE);
        }
        setEmptyView(empView);
        return empView;
    }

    /**
     * Offline, it installs the cached network view as the empty view and returns true so callers
     * skip their own empty view; online, it returns false and changes nothing.
     */
    private boolean checkNetEmpVisible() {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            // 网络为断开状态
            if (netEmpView == null) {
                // 断网页面
                netEmpView = LayoutInflater.from(mContext).inflate(R.layout.base_simple_network, null);
                View btnRefresh = netEmpView.findViewById(R.id.btn_refresh);
                btnRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshData();
                    }
                });
                netEmpView.setVisibility(View.VISIBLE);
            }
            setEmptyView(netEmpView);
            return true;
        }
        return false;
    }

    /**
     * Called by the network view's refresh button; empty here, so the button does nothing unless a
     * subclass overrides it.
     */
    public void refreshData() {
    }

    public interface OnButtonClickListener {
        //button 点击事件
        void onClick();
    }

}
