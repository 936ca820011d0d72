/*
 * Lets the user pick one institution from a school's list of followed institutions and bind it to
 * that school. onInit reads the SchoolVO extra and wires the bind button and list, and
 * onPostCreate starts the first load. Each refresh posts the school id, rebuilds the adapter from
 * the returned InstitutionVO list and clears the selection. Row taps toggle a single selection
 * held in mCurInstitution, and updateUI enables or disables the bind button to match. Pressing
 * bind posts the institution and school ids, and on a success code the screen returns RESULT_OK
 * and finishes. Both requests are registered through onLifecycle.
 */
package com.lornelio.malt.ui.institutions;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.databinding.ActBindInstitutionBinding;
import com.lornelio.malt.ui.vm.BindInstitutionViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class BindInstitutionAct extends BaseEnjoyListActivity<BindInstitutionViewModel> implements View.OnClickListener, OnClickPresenter<BindInstitutionViewModel>, OnRefreshListener {

    private static final String TAG = "BindInstitutionAct";

    /**
     * The school passed in by the caller. Every request reads its id, so the screen finishes early
     * when it is absent.
     */
    public SchoolVO mSchool;

    private ActBindInstitutionBinding mBinding;
    /**
     * Bound to the layout as hasData. It is set only after a successful load with a non-null
     * model, to whether that list has at least one institution.
     */
    private ObservableBoolean mHasData = new ObservableBoolean(false);
    /**
     * The currently chosen row. onBind dereferences it, so the bind click handler checks it for
     * null first.
     */
    private BindInstitutionViewModel mCurInstitution;

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void reLoadData() {
        // Pull-to-refresh and reload both go through onRefresh, passing the shared refresh layout.
        onRefresh(mRefreshLayout);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        mSchool = getExtraValue(SchoolVO.class, "school_model_key");
        // Without the school extra there is nothing to query or bind, so the activity closes
        // before inflating any views.
        if (mSchool == null) {
            finish();
            return;
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_bind_institution);
        // The loading container and recycler view ids come from the com.lornelio.record R class,
        // not this module's R.
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        mBinding.tvBind.setOnClickListener(this);
        initList();

        // mRefreshLayout is the base-class field that reLoadData and onRefresh pass along. It must
        // be assigned here, before onPostCreate fires the first load.
        mRefreshLayout = mBinding.refreshLayout;
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reLoadData();
            }
        });

        mBinding.setModel(mSchool);
        mBinding.setHasData(mHasData);

        // The bind button starts disabled until a row is selected.
        updateUI(false);
    }

    private void initList() {
        mRecyclerView = (RecyclerView) findViewById(com.lornelio.record.R.id.recycler_view);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.rv_item_divider, false, true));

        // An anonymous subclass with no overrides creates the wrapper adapter. setOnClickPresenter
        // routes row taps to onClick(View, BindInstitutionViewModel).
        mAdapter = new BaseWrapperRecyclerAdapter<BindInstitutionViewModel>() {
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_bind_institution_title);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // This runs after onInit, so the refresh layout and adapter exist when the first request
        // fires.
        showLoading();
        onRefresh(mRefreshLayout);
    }

    @Override
    public void loadMoreData(int currentPage) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind:
                // Bind runs only with a chosen institution; otherwise a toast prompts the user to
                // pick one.
                if (mCurInstitution != null) {
                    onBind();
                } else {
                    ToastUtils.showDeduped(this, "请选择要绑定的机构~");
                }
                break;
        }
    }

    private void onBind() {
        // bind..
        mBinding.tvBind.startLoading();
        // The request body carries institutionId from the selected row and the school's id, and
        // RequestParams.toRequestBody converts the map into the body.
        Map<String, Object> map = new ArrayMap<>();
        map.put("institutionId", mCurInstitution.institution.institutionId);
        map.put("schoolId", mSchool.id);

        onLifecycle(
                RetrofitClient.getInstance().create(MaltApiService2.class).associateInstitution(RequestParams.toRequestBody(map))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResponse>() {
                            @Override
                            public void onSuccess(CommonResponse commonResponse) {
                                // Loading ends in the success state whenever a response arrives,
                                // even if its code reports failure. A success code closes the
                                // screen. Otherwise the server's msgInfo is shown if it is
                                // non-empty, or else a generic retry message.
                                mBinding.tvBind.finishLoading(true);
                                if (commonResponse != null && commonResponse.isCode00000000()) {
                                    ToastUtils.showDeduped(BindInstitutionAct.this, "绑定成功~");
                                    // RESULT_OK tells the starting activity that the bind
                                    // succeeded.
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                } else if (commonResponse != null && !TextUtils.isEmpty(commonResponse.msgInfo)){
                                    ToastUtils.showDeduped(BindInstitutionAct.this, commonResponse.msgInfo);
                                } else {
                                    ToastUtils.showDeduped(BindInstitutionAct.this, "绑定失败，请重试~");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtils.showDeduped(BindInstitutionAct.this, throwable.getLocalizedMessage());
                                // Transport or parsing errors show the throwable's localized
                                // message, and loading ends in the failed state so the button can
                                // be pressed again.
                                mBinding.tvBind.finishLoading(false);
                            }
                        })
        );
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Map<String, Object> map = new ArrayMap<>();
        // The school's followed institutions are requested with the school's id under the key
        // "id".
        map.put("id", mSchool.id);

        onLifecycle(
                RetrofitClient.getInstance().create(MaltApiService2.class).getAttentionInstitutions(RequestParams.toRequestBody(map))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<InstitutionVO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<InstitutionVO>> commonResult) {
                                // Only a success code with a non-null model replaces the list. A
                                // success with a null model leaves the old rows and the selection
                                // as they were.
                                if (commonResult != null && commonResult.isSuccessCode()) {
                                    if (commonResult.model != null) {
                                        // Clearing the rows also drops the selection and disables
                                        // the button, because the old selected view model is no
                                        // longer in the list.
                                        mAdapter.clear();
                                        mCurInstitution = null;
                                        updateUI(false);
                                        for (InstitutionVO vo : commonResult.model) {
                                            BindInstitutionViewModel viewModel = new BindInstitutionViewModel(vo);
                                            // Rows are added without per-item notification
                                            // (false), and then a single notifyDataSetChanged
                                            // redraws the whole list.
                                            mAdapter.add(viewModel, false);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                        mHasData.set(commonResult.model.size() > 0);
                                    }
                                } else if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)){
                                    ToastUtils.showDeduped(BindInstitutionAct.this, commonResult.msgInfo);
                                } else {
                                    ToastUtils.showDeduped(BindInstitutionAct.this, "失败，请重试~");
                                }

                                // This is called on both success and failure paths, so the refresh
                                // indicator is always dismissed.
                                onRefreshComplete();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                ToastUtils.showDeduped(BindInstitutionAct.this, throwable.getLocalizedMessage());

                                onRefreshComplete();
                            }
                        })
        );
    }

    @Override
    public void onClick(View v, BindInstitutionViewModel viewModel) {
        // This is a single-selection toggle. Tapping an unselected row clears every other row's
        // flag, records that row as current and enables bind. Tapping the selected row only
        // unselects it and disables bind. For example, with rows A and B and A selected, tapping B
        // sets A to false and B to true, and mCurInstitution becomes B.
        if (!viewModel.selected.get()) {
            for (BindInstitutionViewModel vm : mAdapter.getList()) {
                if (vm != viewModel) {
                    vm.selected.set(false);
                }
            }

            mCurInstitution = viewModel;
            viewModel.selected.set(true);
            updateUI(true);
        } else {
            viewModel.selected.set(false);
            updateUI(false);
        }
    }

    /**
     * Background and clickability change together, so a greyed-out button never delivers onClick.
     */
    private void updateUI(boolean bindable) {
        if (bindable) {
            mBinding.tvBind.setBackgroundResource(R.drawable.common_corner_button_selector);
            mBinding.tvBind.setClickable(true);
        } else {
            mBinding.tvBind.setBackgroundResource(R.drawable.bg_buttton_999);
            mBinding.tvBind.setClickable(false);
        }
    }

}
