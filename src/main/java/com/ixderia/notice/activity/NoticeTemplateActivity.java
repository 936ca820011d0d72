/*
 * Lets the user pick a notice template, filtered by category. The categories load first; the first
 * one is auto-selected and triggers page 0 of templates. A category tap or a pull to refresh
 * resets mIndex to 0 and replaces the list, while load-more requests the current mIndex and
 * appends. Picking a template or the custom header either opens the publish screen, when a
 * publisher was passed in, or finishes at once with a result. A publish result of RESULT_OK under
 * request 1012 is passed back up by finishing this screen with RESULT_OK too. Each category
 * selection also sends a statistics event built on mCommonStatistics.
 */
package com.ixderia.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.notice.R;
import com.ixderia.notice.adapter.NoticeTemplateAdapter;
import com.ixderia.notice.adapter.NoticeTemplateTypeAdapter;
import com.ixderia.notice.view.NoticeTemplateHeaderView;
import com.ixderia.notice_api.model.NoticeTemplateMo;
import com.ixderia.notice_api.model.NoticeTemplateTypeMo;
import com.ixderia.notice_api.service.NoticeRemoteApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知模板选择
 */
@Route(path = "/notice_api/templateList")
public class NoticeTemplateActivity extends BaseEnjoyActivity implements StatisticsInitializer {

    private RecyclerView mRvType;
    private NoticeTemplateTypeAdapter mTypeAdapter;
    private RecyclerView mRvTemplate;
    private NoticeTemplateAdapter mTemplateAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private View mFootView;

    /**
     * Current category code; while it is null or empty, the template request carries no type
     * filter.
     */
    private String mType;
    /**
     * Name of the selected category, copied into the statistics bizId before each send.
     */
    private String mTypeName = "";
    /**
     * Next page number to request, starting at 0; it is incremented after every success-code
     * response, including an empty page.
     */
    private int mIndex = 0;
    private String mFrom;

    /**
     * Item clicks index into this list, so it must match the adapter's data; both are set from the
     * same server list when categories load.
     */
    private List<NoticeTemplateTypeMo> mTypeList = new ArrayList<>();

    /**
     * Its presence decides the route after a choice: open the publish screen, or return a result
     * to the caller.
     */
    private OrganizationDTO mPublisher;

    /**
     * Created during field initialisation with the starting category name; the selection handlers
     * reset bizId before each send.
     */
    private BizStatisticsBuilder mCommonStatistics = new BizStatisticsBuilder(this).setBizType("CATEGORY").setBizId(mTypeName).setSpm("");

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_template);

        LinearLayout llLoading = findViewById(R.id.ll_loading);
        initLoadingView(llLoading);

        // The template list's id and the decor view are registered for exposure tracking under
        // this page's key, which is reset when a refresh returns data.
        TrackDataManager.getInstance().addLayoutId(R.id.swipe_target);
        TrackDataManager.registerExposureView(ActivityAndFragmentStatistics.getActivityPageKey(this), getWindow().getDecorView());

        // Extras must be read before initView, whose callbacks use mPublisher and mFrom, and the
        // adapters must exist before the category request's callback fills them.
        initData();
        initView();
        queryNoticeTemplateType();
    }

    private void initData() {
        mPublisher = getExtraValue(OrganizationDTO.class, "notice_publisher");
        mFrom = getExtraValue(String.class, "notice_publish_from");
    }

    private void initView() {
        // Inflated once and added as the no-more footer when load-more returns an empty page.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mIndex = 0;
                queryNoticeTemplate(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Uses mIndex as left by the last successful response, so no change is needed
                // here.
                queryNoticeTemplate(false);
            }
        });

        mRvType = findViewById(R.id.rv_type);
        mTypeAdapter = new NoticeTemplateTypeAdapter(context, R.layout.item_notice_template_type, new ArrayList<NoticeTemplateTypeMo>());
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting one keeps exactly one category highlighted,
                // and the page reset makes the refresh below start at page 0.
                mType = mTypeList.get(position).type;
                mTypeName = mTypeList.get(position).name;
                mIndex = 0;
                for (NoticeTemplateTypeMo item : mTypeList) {
                    item.selected = false;
                }
                mTypeList.get(position).selected = true;
                mTypeAdapter.notifyDataSetChanged();
                if (null != mCommonStatistics) {
                    mCommonStatistics.setBizId(mTypeName);
                    mCommonStatistics.send();
                }
                queryNoticeTemplate(true);
            }
        });

        mRvTemplate = findViewById(R.id.swipe_target);
        mTemplateAdapter = new NoticeTemplateAdapter(context, R.layout.item_notice_template, new ArrayList<NoticeTemplateMo>());

        // Categories show in a 4-column grid and templates in a 2-column vertical staggered grid.
        mRvType.setLayoutManager(new GridLayoutManager(context, 4));
        mRvType.setAdapter(mTypeAdapter);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvTemplate.setLayoutManager(manager);
        mRvTemplate.setAdapter(mTemplateAdapter);

        NoticeTemplateHeaderView headerView = new NoticeTemplateHeaderView(this, null);
        headerView.setCustomCallBack(new NoticeTemplateHeaderView.CustomCallBack() {
            @Override
            public void onCustomClick() {
                // Without a publisher this returns RESULT_OK with no template extra; with one it
                // opens the publish screen with no template.
                if (null != mPublisher) {
                    ARouter.getInstance()
                            .build("/notice_api/publish")
                            .withSerializable("notice_publisher", mPublisher)
                            .withString("notice_publish_from", mFrom)
                            .navigation(NoticeTemplateActivity.this, 1012);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // The header sits above the templates in the same adapter, so it scrolls with them.
        mTemplateAdapter.addHeaderView(headerView);

        mTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<NoticeTemplateMo> data = mTemplateAdapter.getData();
                // Guards against a position beyond the adapter's data list before indexing it.
                if(position >= data.size()) {
                    return;
                }

                NoticeTemplateMo noticeTemplateMo = data.get(position);
                if (null != noticeTemplateMo) {
                    // The click position and template id are tracked before navigating; a null
                    // item is not tracked but is still returned or forwarded.
                    TrackDataManager.getInstance().trackClick(new TrackBusinessBean(position, noticeTemplateMo.templateId + "", "NOTICE_TEMPLATE", ""));
                }
                // Only the no-publisher branch uses this intent, to carry the chosen template back
                // to the caller.
                Intent intent = new Intent();
                if (null != mPublisher) {
                    ARouter.getInstance()
                            .build("/notice_api/publish")
                            .withSerializable("notice_publisher", mPublisher)
                            .withString("notice_publish_from", mFrom)
                            .withSerializable("selected_notice_template", noticeTemplateMo)
                            .navigation(NoticeTemplateActivity.this, 1012);
                } else {
                    intent.putExtra("selected_notice_template", noticeTemplateMo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both publish navigations use request code 1012. Any other result code keeps the user on
        // this screen to pick again.
        if (requestCode == 1012) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 查询通知模板列表
     *
     * @param isRefresh 是否刷新
     */
    private void queryNoticeTemplate(final boolean isRefresh) {
        // Builds one page request of up to 20 items. For example, after a refresh returns page 0,
        // mIndex becomes 1, so the next load-more asks for pageNo 1.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(mType)) {
            params.put("type", mType);
        }
        params.put("pageSize", 20);
        params.put("pageNo", mIndex);
        showLoading();
        onLifecycle(RetrofitClient.getInstance()
                .create(NoticeRemoteApi.class)
                .queryNoticeTemplates(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<NoticeTemplateMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<NoticeTemplateMo>> result) {
                        disLoading();
                        // Both indicators are finished after a 100 ms delay whichever one was
                        // active; a non-success code does nothing else.
                        mRefreshLayout.finishRefresh(100);
                        mRefreshLayout.finishLoadMore(100);
                        if (null != result) {
                            if (result.isSuccessCode()) {
                                mIndex++;
                                // A refresh re-enables load-more and removes any no-more footer
                                // left from reaching the end earlier.
                                if (isRefresh) {
                                    mRefreshLayout.setEnableLoadMore(true);
                                    mTemplateAdapter.removeAllFooterView();
                                }
                                // A non-empty refresh replaces the data and resets exposure
                                // tracking; a non-empty load-more appends.
                                if (null != result.model && result.model.size() > 0) {
                                    if (isRefresh) {
                                        mTemplateAdapter.setNewData(result.model);
                                        mRefreshLayout.setEnableLoadMore(true);
                                        TrackDataManager.resetExposure(ActivityAndFragmentStatistics.getActivityPageKey(NoticeTemplateActivity.this));
                                    } else {
                                        mTemplateAdapter.addData(result.model);
                                    }
                                } else if (!isRefresh) {
                                    mTemplateAdapter.notifyDataSetChanged();
                                    mTemplateAdapter.loadMoreEnd(true);
                                    mTemplateAdapter.removeAllFooterView();
                                    mRefreshLayout.setEnableLoadMore(false);
                                    mTemplateAdapter.addFooterView(mFootView);
                                } else {
                                    // An empty refresh clears the list, and load-more stays
                                    // enabled.
                                    mTemplateAdapter.setNewData(new ArrayList<NoticeTemplateMo>());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        mRefreshLayout.finishRefresh(100);
                        mRefreshLayout.finishLoadMore(100);
                        showToast("" + e.getLocalizedMessage());
                        Logger2.error("BaseEnjoyActivity", "onHandlerError=" + e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 查询通知模板类型列表
     */
    private void queryNoticeTemplateType() {
        // No filters are sent, so the body is built from an empty map.
        Map<String, Object> params = new HashMap<>();
        showLoading();
        onLifecycle(RetrofitClient.getInstance()
                .create(NoticeRemoteApi.class)
                .queryNoticeTemplateTypes(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<NoticeTemplateTypeMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<NoticeTemplateTypeMo>> result) {
                        disLoading();
                        if (null != result) {
                            if (result.isSuccessCode()) {
                                // An empty or missing category list stops here, so no template
                                // request is made.
                                if (null != result.model && result.model.size() > 0) {
                                    mTypeList = result.model;
                                    NoticeTemplateTypeMo noticeTemplateTypeMo = result.model.get(0);
                                    noticeTemplateTypeMo.selected = true;
                                    mTypeAdapter.setNewData(result.model);

                                    // The type and name are set before queryNoticeTemplate, so the
                                    // first template request is already filtered by the first
                                    // category.
                                    mTypeName = noticeTemplateTypeMo.name;
                                    mType = noticeTemplateTypeMo.type;
                                    if (null != mCommonStatistics) {
                                        mCommonStatistics.setBizId(mTypeName);
                                        mCommonStatistics.send();
                                    }
                                    queryNoticeTemplate(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        showToast("" + e.getLocalizedMessage());
                        Logger2.error("BaseEnjoyActivity", "onHandlerError=" + e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public TrackingParams initStatistics() {
        // Returns the same builder that the category handlers later update and send; it is
        // disabled here before being handed back.
        if (null != mCommonStatistics) {
            mCommonStatistics.setEnabled(false);
        }
        return mCommonStatistics;
    }
}
