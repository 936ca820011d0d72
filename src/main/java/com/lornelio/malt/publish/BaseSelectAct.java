/*
 * Base list screen for choosing items while publishing. onInit reads an optional preselected id
 * list and an optional data list from intent extras. It then sets up the toolbar and a grid list
 * with dividers. reLoadData either shows the passed data directly or asks the server through
 * initRequest, which subclasses override. The passed list or the server result goes to updateList,
 * where subclasses turn items into view models. Pull refresh and load-more are both disabled, so
 * reloads come from onRetryLoad and from other callers of reLoadData.
 */
package com.lornelio.malt.publish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.publish.vm.BaseSelectViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Flowable;

import java.util.List;

/**
 * description: 发布 -> 支持选择模板
 */
public abstract class BaseSelectAct<ItemModel> extends BaseEnjoyListActivity<BaseSelectViewModel>
        implements OnClickPresenter<BaseSelectViewModel> {

    private static final String TAG = "TemplateSelectAct";

    /**
     * Ids already chosen by the caller, left for subclasses to mark selections; null when the
     * extra is missing.
     */
    protected List<String> mSelectIdList;

    /**
     * Items passed in by the caller; when isListEmpty reports this list as non-empty, no request
     * is made.
     */
    private List<ItemModel> mDataList;
    protected ImageView mIvBack;
    protected TextView mTvTitle;
    protected TextView mTvRightBtn;

    public static final String SELECTED_ID_LIST = "selected_id_list";
    public static final String DATA_LIST = "data_list";

    @Override
    public void onInit(Bundle savedInstanceState) {
        if(getIntent() != null){
            // Unchecked casts: the extras must hold lists of the matching element types, or later
            // use fails with ClassCastException.
            mSelectIdList = (List<String>) getIntent().getSerializableExtra(SELECTED_ID_LIST);
            mDataList = (List<ItemModel>) getIntent().getSerializableExtra(DATA_LIST);
        }
        setContentView(R.layout.fragment_base_list);

        mIvBack = findViewById(com.lornelio.malt.biz.R.id.iv_nav_back);
        mTvTitle = findViewById(com.lornelio.malt.biz.R.id.tv_toolbar_center_title);
        mTvRightBtn = findViewById(com.lornelio.malt.biz.R.id.tv_save);
        // Back simply finishes, without setting a result.
        mIvBack.setOnClickListener(view -> finish());
        // The save button is hidden; subclasses may show it again through mTvRightBtn.
        mTvRightBtn.setVisibility(View.GONE);

        initList(this);
    }

    protected void setTitle(String title){
        mTvTitle.setText(title);
    }

    private void initList(Context context){
        mRecyclerView = (RecyclerView) findViewById(R.id.service_recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this,
                R.drawable.rv_item_divider, false, false));

        // Items are BaseSelectViewModel instances; taps on them reach this activity as the
        // OnClickPresenter.
        mAdapter = new BaseWrapperRecyclerAdapter<BaseSelectViewModel>() {
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);


        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        // With refresh disabled, the listener below is not triggered by a pull gesture.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reLoadData());
    }


    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        reLoadData();
    }

    @Override
    public void reLoadData() {
        // Passed data takes priority over the network: for example, three items in DATA_LIST are
        // shown at once and initRequest is never called.
        if(!MediaUtils.isListEmpty(mDataList)){
            disLoading();
            updateList(mDataList);
        } else {
            requestData();
        }
    }

    protected void requestData(){
        showLoading();
        Flowable<CommonResult<List<ItemModel>>> request = initRequest();

        // The default initRequest returns null, so a subclass that does not override it gets no
        // request, and the loading state is simply cleared.
        if(request == null){
            disLoading();
            return;
        }

        // The subscription is handed to onLifecycle; ioToMain runs the request on IO and delivers
        // the callback on the main thread.
        onLifecycle(request
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<ItemModel>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<ItemModel>> result) {
                        disLoading();
                        // The model list goes straight to updateList, so a subclass gets whatever
                        // the server returned, including null.
                        updateList(result.model);

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the list is left unchanged and the error message is shown as
                        // a toast.
                        ToastUtils.showDeduped(BaseSelectAct.this, e.getLocalizedMessage());
                        disLoading();
                    }
                }));
    }

    protected abstract void updateList(List<ItemModel> data);

    protected Flowable<CommonResult<List<ItemModel>>> initRequest() {
        return null;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

}
