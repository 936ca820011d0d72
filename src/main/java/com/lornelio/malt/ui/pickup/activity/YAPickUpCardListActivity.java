/*
 * Shows one baby's pick-up cards in a refreshable list and lets the user add, re-assign or delete
 * a card through server requests. onInit reads the baby and the school list from the intent and
 * builds the view. Pull-to-refresh runs reLoadData, which calls getCardList and refills mList in
 * place. Each card carries isAdd, isEdit and isShowOperate flags that the adapter displays;
 * initListEdit clears them all, and isOperate blocks starting a second add or edit. switchState
 * locks or unlocks the add button and refresh while a card is being edited.
 */
package com.lornelio.malt.ui.pickup.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.service.PickUpApi;
import com.lornelio.malt.api.model.BabyInfo;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FriendsBabyMO;
import com.lornelio.malt.api.model.PickUpCardMO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.DialogListChoose;
import com.lornelio.malt.ui.pickup.adapter.PickUpCardListAdapter;
import com.lornelio.malt.ui.pickup.model.ChooseHolderMO;
import com.lornelio.malt.ui.pickup.model.ChooseSchoolMO;
import com.lornelio.malt.ui.pickup.view.DialogListHolderChoose;
import com.lornelio.malt.ui.vm.DialogItemViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 接送卡列表
 */
public class YAPickUpCardListActivity extends BaseEnjoyListActivity {

    /**
     * Baby whose cards are listed; its id goes into the list, add and attention requests, while
     * edit and delete send only the card id.
     */
    private BabyMO mBaby;
    /**
     * The activity itself, set in onInit; used for toasts, dialogs and the adapter.
     */
    private Context mContext;

    /**
     * Footer inflated once and swapped in by getCardList after a non-empty load.
     */
    private View mFootView;
    /**
     * Add button; switchState changes its icon and enabled state.
     */
    private ImageView mIvAdd;
    /**
     * Empty-state view handed to the adapter; only getCardList makes it visible, after an empty
     * result.
     */
    private View blankView;

    /**
     * Backing list shared by reference with the adapter, so every change is made in place (clear,
     * addAll, add, set, remove) and then notified. It exists only when onInit found a baby.
     */
    private List<PickUpCardMO> mList;
    /**
     * Cache of holder candidates, filled only by a non-empty getAttentionList result; while it is
     * empty, every holder tap sends a new request.
     */
    private List<FriendsBabyMO> friendsBabyMOList = new ArrayList<>();
    private PickUpCardListAdapter mAdapter;
    /**
     * Replaced by the intent extra in onInit, so it can become null when the extra is absent;
     * showSchoolDialogList checks for that.
     */
    private List<SchoolMO> schoolMOList = new ArrayList<>();
    /**
     * Holder and school references saved when editing starts and put back on cancel. The pickers
     * assign new objects to the card rather than changing these, so the saved references keep the
     * old values.
     */
    private FriendsBabyMO mEditUserInfo;
    private SchoolMO mEditSchoolInfo;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBaby = (BabyMO) getIntent().getSerializableExtra("baby_key");
        schoolMOList = getIntent().getParcelableArrayListExtra("school_model_key");
        // Without a baby no layout is set and mList stays null; the screen shows a toast and
        // closes.
        if (mBaby != null) {
            setContentView(R.layout.act_pick_up_card_list);
            initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
            mContext = this;
            mList = new ArrayList<>();
            initView();
        } else {
            ToastUtils.showDeduped(this, "数据缺失~");
            finish();
        }
    }

    /// 初始化list状态
    private void initListEdit() {
        // Clears every card's flags so no card stays in add, edit or menu mode, then unlocks add
        // and refresh. It does not notify the adapter; each caller does that after its own list
        // changes.
        for (PickUpCardMO model : mList) {
            model.isEdit = false;
            model.isAdd = false;
            model.isShowOperate = false;
        }

        switchState(1);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);

        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setFocusable(false);

        // 点击列表时收起已展开的操作菜单
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only to ACTION_DOWN and only while some card's menu is open. Returning
                // false lets the RecyclerView still scroll and deliver item clicks.
                if (event.getAction() == MotionEvent.ACTION_DOWN && isShowOperate()) {
                    initListEdit();
                    mAdapter.notifyDataSetChanged();
                }
                return false;
            }
        });

        mIvAdd = findViewById(R.id.iv_add);
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A card in add or edit mode blocks adding, so at most one unsaved card exists.
                if (isOperate()) {
                    ToastUtils.showDeduped(mContext, "请先保存当前编辑的内容");
                } else {
                    initListEdit();

                    // 在列表顶部插入一张待编辑的新卡
                    PickUpCardMO cardMO = new PickUpCardMO();
                    cardMO.babyInfo = new BabyInfo();
                    cardMO.babyInfo.babyId = mBaby.id;
                    cardMO.userInfo = new FriendsBabyMO();
                    cardMO.schoolInfo = new SchoolMO();
                    cardMO.isAdd = true;
                    // Locks refresh while the new card is unsaved, so a reload cannot replace
                    // mList and drop it.
                    switchState(2);
                    // Inserted at index 0 because addCard's success writes the server's card back
                    // to index 0.
                    mList.add(0, cardMO);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
        // The adapter receives mList itself, not a copy.
        mAdapter = new PickUpCardListAdapter(mContext, R.layout.rv_iv_pick_card, mList);
        // 设置线性管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setAdapter(mAdapter);

        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.empty_pick_up_card);
        blankView.setVisibility(View.GONE);
        mAdapter.setEmptyView(blankView);

        // 4dp spacer above the first card.
        View view = new View(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 4f)));

        mAdapter.addHeaderView(view);

        view = new View(mContext);
        // 100dp spacer below the last card; getCardList removes all footers, including this one,
        // when it loads a non-empty list.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 100f)));
        mAdapter.addFooterView(view);


        // Pull-to-refresh reloads the whole list through reLoadData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });

        mAdapter.setItemClickListener(new PickUpCardListAdapter.CardOperateListener() {
            @Override
            public void onOperate(View view, PickUpCardMO model, int position) {
                switch (view.getId()) {
                    // Opens the operation menu on this card only, after clearing any other card's
                    // flags; refused while a card is being added or edited.
                    case R.id.iv_show_edit:
                        if (isOperate()) {
                            ToastUtils.showDeduped(mContext, "请先保存当前编辑的内容");
                        } else {
                            initListEdit();
                            model.isShowOperate = true;
                        }
                        mAdapter.notifyDataSetChanged();
                        break;

                    case R.id.ly_edit_holder:
                        // The holder list is fetched only while the cache is empty;
                        // getAttentionList opens the dialog itself when data arrives.
                        if (friendsBabyMOList.size() > 0) {
                            showHolderDialogList(model);
                        } else {
                            getAttentionList(model);
                        }
                        break;

                    // Schools come from the intent list, so no request is made.
                    case R.id.ly_edit_school:
                        showSchoolDialogList(model);
                        break;

                    case R.id.tv_edit_cancel:
                        // Only an unsaved new card is taken out of the list. An existing card gets
                        // back its holder and school and leaves edit mode.
                        if (model.isAdd) {
                            mList.remove(model);
                        } else if (model.isEdit) {
                            model.userInfo = mEditUserInfo;
                            model.schoolInfo = mEditSchoolInfo;
                        }
                        initListEdit();
                        mAdapter.notifyDataSetChanged();

                        break;

                    case R.id.tv_edit_confirm:
                        // Ignores a rapid second tap so one confirm sends one request; the return
                        // leaves onOperate.
                        if (DoubleUtils.isFastDoubleClick()) {
                            return;
                        }

                        // isAdd chooses between creating and updating. On failure the flags are
                        // left alone, so the card stays editable for a retry.
                        if (model.isAdd) {
                            addCard(model); // 添加接送卡
                        } else {
                            editCard(model); // 修改接送卡
                        }

                        break;

                    case R.id.tv_show_delete:
                        // Deletes only when the dialog reports 0; the dialog is dismissed for
                        // every answer.
                        final CenterCommDialog deleteDialog = new CenterCommDialog(mContext);
                        deleteDialog.showConfirmDialog("确认要删除吗？",
                                "你正在删除这张接送卡，删除后此卡将不能正常使用。",
                                "确定", "取消");
                        deleteDialog.setListener(new CenterCommDialog.CenterCommListener() {
                            @Override
                            public void onClick(int which) {
                                if (which == 0) {
                                    deleteCard(model);
                                }
                                deleteDialog.dismiss();
                            }
                        });
                        break;

                    // Enters edit mode for this card and saves its current holder and school for
                    // tv_edit_cancel to restore.
                    case R.id.tv_show_edit:
                        if (isOperate()) {
                            ToastUtils.showDeduped(mContext, "请先保存当前编辑的内容");
                        } else {
                            initListEdit();
                            model.isEdit = true;
                            mEditUserInfo = model.userInfo;
                            mEditSchoolInfo = model.schoolInfo;
                            switchState(2);
                        }
                        mAdapter.notifyDataSetChanged();

                        break;

                    default:
                        break;
                }
            }
        });
    }

    // 1：可以刷新和添加  2：不能刷新和添加
    private void switchState(int state) {
        // State 1 re-enables adding and refreshing, state 2 disables both and shows the inactive
        // icon; other values change nothing.
        switch (state) {
            case 1:
                mIvAdd.setImageResource(R.mipmap.icon_add_card);
                this.mRefreshLayout.setEnableRefresh(true);
                mIvAdd.setEnabled(true);
                break;
            case 2:
                mIvAdd.setImageResource(R.mipmap.icon_add_card_normal);
                mIvAdd.setEnabled(false);
                this.mRefreshLayout.setEnableRefresh(false);
                break;
            default:
                break;
        }
    }

    /**
     * 选择接收人列表
     */
    private void showHolderDialogList(final PickUpCardMO model) {
        // Wrappers for the cached holders. The click handler closes over this list to uncheck
        // every entry before checking the chosen one, so only one holder shows as selected.
        final List<ChooseHolderMO> list = new ArrayList<>();
        final DialogListHolderChoose<ChooseHolderMO> dialog = new DialogListHolderChoose<>(mContext);
        dialog.setBaby(mBaby);

        dialog.setOnClickPresenter(new OnClickPresenter() {
            @Override
            public void onClick(View view, AdapterItem adapterItem) {
                this.handleHolderClick(view, (DialogItemViewModel<ChooseHolderMO>) adapterItem);
            }

            public void handleHolderClick(View view, DialogItemViewModel<ChooseHolderMO> viewModel) {
                // Guards the unchecked cast; items that are not holder wrappers are ignored.
                if (viewModel.item instanceof ChooseHolderMO) {
                    ChooseHolderMO holderMO = viewModel.item;
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isChecked = false;
                    }
                    holderMO.isChecked = true;
                    // The choice is written to the card at once, before confirm. Cancel undoes it
                    // for an edited card by restoring mEditUserInfo, and for a new card by
                    // removing the card.
                    model.userInfo = holderMO.model;

                    dialog.refresh();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // The wrappers are built after the listener is attached and before the dialog is shown;
        // the handler reads the same list.
        for (int i = 0; i < friendsBabyMOList.size(); i++) {
            list.add(new ChooseHolderMO(friendsBabyMOList.get(i)));
        }

        dialog.showWithTitleRes(list, R.string.choose_pick_up_holder);
    }

    /// 选择学校列表
    private void showSchoolDialogList(final PickUpCardMO model) {
        // Returns silently when the intent carried no school list.
        if (schoolMOList == null) {
            return;
        }
        final List<ChooseSchoolMO> list = new ArrayList<>();
        final DialogListChoose<DialogItemViewModel> dialog = new DialogListChoose<>(mContext);

        dialog.setOnClickPresenter(new OnClickPresenter() {
            @Override
            public void onClick(View view, AdapterItem adapterItem) {
                this.handleSchoolClick(view, (DialogItemViewModel<ChooseSchoolMO>) adapterItem);
            }

            public void handleSchoolClick(View view, DialogItemViewModel<ChooseSchoolMO> viewModel) {
                if (viewModel.item instanceof ChooseSchoolMO) {
                    ChooseSchoolMO schoolMO = viewModel.item;
                    // The chosen school goes straight onto the card; unlike the holder dialog, no
                    // checked state is tracked.
                    model.schoolInfo = schoolMO.model;
                    mAdapter.notifyDataSetChanged();

                }
            }
        });

        for (int i = 0; i < schoolMOList.size(); i++) {
            list.add(new ChooseSchoolMO(schoolMOList.get(i)));
        }
        dialog.showWithTitleRes(list, R.string.choose_school);
    }

    /**
     * @return 是否处于编辑状态
     */
    private boolean isOperate() {
        // True as soon as any card is being added or edited.
        for (PickUpCardMO model : mList) {
            if (model.isEdit || model.isAdd) {
                return true;
            }
        }

        return false;
    }

    /**
     * @return 是否处于显示操作状态
     */
    private boolean isShowOperate() {
        // True when any card has its operation menu open; the touch listener uses it to close the
        // menu.
        for (PickUpCardMO model : mList) {
            if (model.isShowOperate) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void reLoadData() {
        // Reloading always fetches the full list; loadMoreData does nothing because load-more is
        // switched off in initView.
        getCardList();
    }

    @Override
    public void loadMoreData(int newPageIndex) {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.pick_up_card);
    }

    /**
     * 接送卡列表
     */
    public void getCardList() {
        Map<String, Object> map = new ArrayMap<>();
        // The baby id is sent as a string here, for example 12 becomes "12", while the other
        // requests put the raw id.
        map.put("babyId", "" + mBaby.id);
        onLifecycle(RetrofitClient.getInstance().create(PickUpApi.class)
            .queryBabyCardList(RequestParams.toRequestBody(map))
            .compose(RxSchedulers.<CommonResult<List<PickUpCardMO>>>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<List<PickUpCardMO>>>() {
                @Override
                public void onSuccess(CommonResult<List<PickUpCardMO>> response) {
                    // Stops the refresh spinner first, so it ends whatever the result.
                    onRefreshComplete();
                    if (response != null && response.isSuccessCode()) {
                        // A successful reply with no list leaves the current list and empty view
                        // as they are.
                        if (response.model == null) {
                            return;
                        }

                        if (response.model.size() > 0) {
                            // Refills the shared list in place, then swaps every footer, including
                            // the 100dp spacer, for mFootView.
                            mList.clear();
                            mList.addAll(response.model);
                            mAdapter.notifyDataSetChanged();
                            mAdapter.loadMoreEnd(true);
                            mAdapter.removeAllFooterView();
                            mAdapter.addFooterView(mFootView);
                        } else {
                            // An empty result clears the list and shows the blank hint.
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                            blankView.setVisibility(View.VISIBLE);
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                        ToastUtils.showDeduped(mContext, response.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "失败，请重试~");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    onRefreshComplete();
                    ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                }
        }));
    }

    /**
     * 添加一张接送卡
     */
    public void addCard(PickUpCardMO model) {
        // New cards from the add button always pass, because placeholder holder, school and baby
        // objects are created; their field values are sent as they are.
        if (model == null || model.babyInfo == null || model.userInfo == null || model.schoolInfo == null) {
            return;
        }
        showLoading();
        Map<String, Object> map = new ArrayMap<>();

        map.put("schoolId", model.schoolInfo.schoolId);
        // Uses mBaby.id rather than the card's own baby info.
        map.put("babyId", mBaby.id);
        map.put("cardNumber", model.cardNumber);
        map.put("transferUserId", model.userInfo.getUserId());

        onLifecycle(RetrofitClient.getInstance().create(PickUpApi.class)
            .addBabyCard(RequestParams.toRequestBody(map))
            .compose(RxSchedulers.<CommonResult<PickUpCardMO>>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<PickUpCardMO>>() {
                @Override
                public void onSuccess(CommonResult<PickUpCardMO> response) {
                    disLoading();
                    if (response != null && response.isSuccessCode()) {
                        ToastUtils.showDeduped(mContext, "添加成功");
                        // Replaces the top entry, which is expected to be the unsaved card, with
                        // the card the server returned; for example [new, A, B] becomes [server
                        // card, A, B]. The size check avoids an exception on an empty list, and
                        // initListEdit then clears isAdd and unlocks the screen.
                        if (mList.size() > 0) {
                            mList.set(0, response.model);
                        }
                        initListEdit();
                        mAdapter.notifyDataSetChanged();
                    } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                        ToastUtils.showDeduped(mContext, response.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "失败，请重试~");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Stops any refresh animation and hides loading; the card stays in add mode so
                    // the user can retry or cancel.
                    mRefreshLayout.finishRefresh();
                    ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    disLoading();
                }
        }));
    }

    /**
     * 修改一张接送卡
     */
    public void editCard(PickUpCardMO model) {
        if (model == null || model.userInfo == null) {
            return;
        }
        showLoading();
        Map<String, Object> map = new ArrayMap<>();

        // Only the card id and the holder's user id are sent, so the request carries no school.
        map.put("cardId", model.cardId);
        map.put("transferUserId", model.userInfo.getUserId());

        onLifecycle(RetrofitClient.getInstance().create(PickUpApi.class)
            .editBabyCard(RequestParams.toRequestBody(map))
            .compose(RxSchedulers.<CommonResult>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult>() {
                @Override
                public void onSuccess(CommonResult response) {
                    disLoading();
                    // On success the card keeps the holder picked in the dialog, and its flags are
                    // cleared.
                    if (response != null && response.isSuccessCode()) {
                        ToastUtils.showDeduped(mContext, "修改成功");
                        initListEdit();
                        mAdapter.notifyDataSetChanged();
                    } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                        ToastUtils.showDeduped(mContext, response.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "失败，请重试~");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    mRefreshLayout.finishRefresh();
                    ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    disLoading();
                }
        }));
    }

    // 删除一张接送卡
    public void deleteCard(final PickUpCardMO model) {
        if (model == null) {
            return;
        }
        showLoading();
        Map<String, Object> map = new ArrayMap<>();

        // Deletion is keyed by card id alone.
        map.put("cardId", model.cardId);

        onLifecycle(RetrofitClient.getInstance().create(PickUpApi.class)
            .deleteBabyCard(RequestParams.toRequestBody(map))
            .compose(RxSchedulers.<CommonResult>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult>() {
                @Override
                public void onSuccess(CommonResult response) {
                    disLoading();
                    if (response != null && response.isSuccessCode()) {
                        ToastUtils.showDeduped(mContext, "删除成功");
                        // Removes the card from the shared list with List.remove(Object) only
                        // after the server confirms the delete.
                        mList.remove(model);
                        initListEdit();
                        mAdapter.notifyDataSetChanged();

                    } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                        ToastUtils.showDeduped(mContext, response.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "失败，请重试~");
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    mRefreshLayout.finishRefresh();
                    ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    disLoading();
                }
        }));
    }

    /**
     * 获取关注列表
     */
    public void getAttentionList(final PickUpCardMO model) {
        // Called only while the holder cache is empty. A non-empty reply fills the cache and opens
        // the holder dialog for the same card; an empty successful reply opens nothing and shows
        // no message.
        showLoading();
        Map<String, Object> map = new ArrayMap<>();

        map.put("babyId", mBaby.id);

        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
            .queryBabyAttentionList(RequestParams.toRequestBody(map))
            .compose(RxSchedulers.<CommonResult<List<FriendsBabyMO>>>ioToMain())
            .subscribeWith(new ResponseCallback<CommonResult<List<FriendsBabyMO>>>() {
                @Override
                public void onSuccess(CommonResult<List<FriendsBabyMO>> response) {
                    disLoading();
                    if (response != null && response.isSuccessCode()) {
                        if (response.model != null && response.model.size() > 0) {
                            friendsBabyMOList.clear();
                            friendsBabyMOList.addAll(response.model);
                            showHolderDialogList(model);
                        }
                    } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                        ToastUtils.showDeduped(mContext, response.msgInfo);
                    } else {
                        ToastUtils.showDeduped(mContext, "失败，请重试~");
                    }

                }

                @Override
                public void onError(Throwable throwable) {
                    // On failure the cache stays empty, so the next holder tap sends the request
                    // again.
                    mRefreshLayout.finishRefresh();
                    ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    disLoading();
                }
        }));
    }

}
