/*
 * Shows a bottom dialog listing the viewers of one live room. The room arrives through the
 * fragment arguments; doInitView sizes the window and then binds the list, and doInitData shows a
 * loading indicator and asks the server for the viewer list through refresh and getDataList. A
 * successful reply fills the adapter, and each row tap opens a single reused user detail dialog.
 * Any failed, unsuccessful or empty reply shows a toast and closes the dialog.
 */
package com.lornelio.malt.live_biz.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.LiveUserMO;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.adapter.LiveUserListAdapter;
import com.lornelio.malt.live_biz.adapter.LiveUserViewModel;
import com.lornelio.malt.live_biz.cover.CoverFiles;
import com.lornelio.malt.live_biz.databinding.DialogLiveUserListBinding;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.utils.ScreenUtils2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveUserListDialog extends BaseDialogFragment {

    private DialogLiveUserListBinding mBinding;

    private BaseEnjoyActivity mActivity;

    private LiveRoomMO mLiveRoomMO;

    private OnDialogListener mOnDialogListener;

    private LiveUserListAdapter mAdapter;

    private LiveUserDetailDialog mLiveUserDetailDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a BaseEnjoyActivity host is kept. With any other host mActivity stays null, and
        // doInitView then leaves the window height unchanged.
        if (context instanceof BaseEnjoyActivity) {
            mActivity = (BaseEnjoyActivity) context;
        }
    }

    @Override
    public int thisLayout() {
        return R.layout.dialog_live_user_list;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View view) {
        // Without arguments nothing is bound, so neither the refresh listener nor the list adapter
        // is set up.
        if (getArguments() == null) {
            return;
        }
        // Reads the key that newInstance writes.
        mLiveRoomMO = (LiveRoomMO) getArguments().getSerializable("live_room");
        mBinding = DataBindingUtil.bind(view);
        if (mBinding != null) {
            // Automatic load-more is turned off. A pull-to-refresh reloads the first page through
            // refresh.
            mBinding.refreshLayout.setEnableAutoLoadMore(false);
            mBinding.refreshLayout.setEnableNestedScroll(true);
            mBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    LiveUserListDialog.this.refresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                }
            });
        }
        mAdapter = new LiveUserListAdapter(mActivity);
        mAdapter.setOnClickPresenter((view1, item) -> {
            // Fast repeated taps are dropped, so the same detail dialog is not shown twice over
            // itself.
            if (RepeatGuard.isRepeatedClick()) {
                return;
            }
            // The cast holds because getDataList wraps every row in a LiveUserViewModel.
            showUserDetailDialog(mActivity, ((LiveUserViewModel) item).getUser());
        });
        mBinding.rv.setLayoutManager(LayoutManagerFactory.getInstance().create(getContext()));
        mBinding.rv.setAdapter(mAdapter);
    }

    private void refresh() {
        getDataList(0);
    }

    private void getDataList(final int pageIndex) {
        Map<String, Object> map = new ArrayMap<>();
        // The request is keyed by the room's liveId, or by an empty value when no room was passed.
        map.put("liveId", mLiveRoomMO != null ? mLiveRoomMO.getLiveId() : "");
        mActivity.onLifecycle(RetrofitClient.getInstance()
                .create(LiveApi.class)
                .watchLiveUserList(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<LiveUserMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LiveUserMO>> result) {
                        // The loading indicator from doInitData is hidden before the reply is
                        // checked, on both the success and the error path.
                        mActivity.dismissLoading();
                        int size = 0;
                        // An empty viewer list is handled like an error: the server message is
                        // toasted when there is one, otherwise a generic failure string, and the
                        // dialog closes.
                        if (result == null || !result.isSuccessCode() || CoverFiles.isEmpty(result.model)) {
                            if (result != null && result.msgInfo != null) {
                                ToastUtils.showDeduped(mActivity, String.valueOf(result.msgInfo));
                            } else {
                                ToastUtils.showDedupedResId(mActivity, R.string.app_error_data_fail);
                            }
                            dismiss();
                        } else {
                            size = result.model.size();
                            // Page 0, which refresh always passes, replaces the whole list. Any
                            // other page appends to it.
                            if (pageIndex == 0) {
                                mAdapter.clear();
                                List<com.solnorio.android.vm.BaseViewModel> items = new ArrayList<>();
                                for (LiveUserMO item : result.model) {
                                    items.add(new LiveUserViewModel(item));
                                }
                                mAdapter.appendToList(items);
                                mBinding.getRoot().setVisibility(View.VISIBLE);
                                // The tip and the divider appear only when the reply holds 100 or
                                // more viewers. For example, 99 rows hide both and 100 rows show
                                // both.
                                mBinding.tvTips.setVisibility(size < 100 ? View.GONE : View.VISIBLE);
                                mBinding.vLine.setVisibility(size < 100 ? View.GONE : View.VISIBLE);
                            } else {
                                for (LiveUserMO item : result.model) {
                                    // Rows are added one at a time, and the list is redrawn once
                                    // by notifyDataSetChanged after the loop.
                                    mAdapter.add(new LiveUserViewModel(item), false);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // size stays 0 on the error path. onDataUpdateComplete disables load-more
                        // whatever the size is.
                        onDataUpdateComplete(size);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDedupedResId(mActivity, R.string.app_error_data_fail);
                        mActivity.dismissLoading();
                        onRefreshComplete();
                        dismiss();
                    }
                }));
    }

    private void onDataUpdateComplete(int size) {
        if (mAdapter == null) {
            return;
        }
        // Load-more is switched off after every reply, so only pull-to-refresh can fetch again.
        mBinding.refreshLayout.setEnableLoadMore(false);
    }

    public void onRefreshComplete() {
        // Both the refresh and the load-more animations end after a 100 ms delay, whichever one
        // was running.
        mBinding.refreshLayout.finishRefresh(100);
        mBinding.refreshLayout.finishLoadMore(100);
    }

    @Override
    public void doInitView() {
        // The window fills the screen width and sits at the bottom. In portrait its height is half
        // the screen; for any other requested orientation it is two thirds, computed as height / 3
        // * 2 in integer steps (1000 px gives 333 * 2 = 666).
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (mActivity != null) {
                if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    params.height = ScreenUtils2.getScreenHeight(mActivity) / 2;
                } else {
                    params.height = ScreenUtils2.getScreenHeight(mActivity) / 3 * 2;
                }
            }
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
        }
        // Binding happens after the window is sized. initView needs the arguments and mActivity
        // that onAttach set.
        initView(view);
    }

    @Override
    public void doInitData() {
        // The loading indicator is dismissed in both callbacks of getDataList.
        mActivity.showLoading(100L);
        refresh();
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    public interface OnDialogListener {
    }

    /**
     * Stores the room under "live_room", the key initView reads.
     */
    public static LiveUserListDialog newInstance(LiveRoomMO liveRoomMO) {
        Bundle bundle = new Bundle();
        LiveUserListDialog dialog = new LiveUserListDialog();
        bundle.putSerializable("live_room", liveRoomMO);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void showUserDetailDialog(BaseEnjoyActivity activity, LiveUserMO userMO) {
        // One detail dialog is created lazily and reused. setData loads the tapped user before
        // each show.
        if (mLiveUserDetailDialog == null) {
            mLiveUserDetailDialog = new LiveUserDetailDialog(activity);
        }
        mLiveUserDetailDialog.setData(mLiveRoomMO, userMO);
        mLiveUserDetailDialog.show(activity.getSupportFragmentManager(), "userDetail");
    }

    private void loadMore() {

    }
}
