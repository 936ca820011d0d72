/*
 * Shows a paged list of evaluations for one dooluu, loaded by a server query built from the
 * fragment's arguments. startEvaluate packs the id and page type into arguments, onAttach reads
 * them and connects to two activity-scoped view models, and initRequest turns them into the
 * FeedApi request. Each page goes through updateList, which appends the items to the shared list
 * in EvaluateDetailViewModel, adds them to the adapter and records their positions per dooluu, so
 * a follow change reported by DooluuViewModel can update every matching row. loadData resets the
 * position map and the shared list around each reload, visibility changes post EvaluateAllEvent,
 * and item exposures are reported to AppSdk.
 */
package com.lornelio.malt.ui.duoluu;

import android.content.Context;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lornelio.base.BaseListFragment;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.EvaluateMO;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.events.EvaluateAllEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.viewmodel.DooluuViewModel;
import com.lornelio.malt.viewmodel.EvaluateDetailViewModel;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.views.LoadingButtonNew;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DuoluuEvaluateFragment extends BaseListFragment<List<EvaluateMO>, EvaluateMO, DoluEvaluateViewModel> implements StatisticsInitializer {
    /**
     * Scoped to the host activity; its all-evaluate list collects every page appended in
     * updateList and is replaced by an empty list in loadData.
     */
    public EvaluateDetailViewModel mEvaluateDetailViewModel;
    /**
     * Maps a dooluu id to the adapter positions recorded in updateList. The follow observer uses
     * those positions to find adapter items.
     */
    private LongSparseArray<List<Integer>> mSparseArray;
    private DooluuViewModel dooluuViewModel;
    private String mDooluuId;

    public static final int PAGE_PERSON = 9;
    public static final int PAGE_ORG = 5;
    /**
     * Stays -1 when no arguments are present, and is then sent to the server as the type string
     * "-1".
     */
    private       int pageFromNum = -1;

    /**
     * Counts the visible-with-data events posted in onUserVisible and is sent with each
     * EvaluateAllEvent.
     */
    private int initNo = 0;

    private static final String TAG = "DuoluuEvaluateFragment";


    /**
     * The id and type are stored under the same keys that onAttach reads back; the type later
     * becomes the request's type string in initRequest.
     */
    public static DuoluuEvaluateFragment startEvaluate(String dooluuId, int type) {
        DuoluuEvaluateFragment evaluateFragment = new DuoluuEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dolunm_id_key", dooluuId);
        bundle.putInt("from_page", type);
        evaluateFragment.setArguments(bundle);
        return evaluateFragment;
    }

    public DuoluuEvaluateFragment() {
        mSparseArray = new LongSparseArray<>();
    }

    @Override
    public TrackingParams initStatistics() {
        return new BizStatisticsBuilder(this)
                .setSpm("b1dooluucomment")
                .setBizType("DOOLUU")
                .setBizId(mDooluuId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mDooluuId = arguments.getString("dolunm_id_key");
            pageFromNum = arguments.getInt("from_page");
        }
        // Using the activity as the owner makes both view models shared with other fragments of
        // the same activity rather than private to this one.
        mEvaluateDetailViewModel = new ViewModelProvider(getActivity()).get(EvaluateDetailViewModel.class);

        dooluuViewModel = new ViewModelProvider(getActivity()).get(DooluuViewModel.class);

        // Sync the follow state of every loaded evaluation by the same dooluu
        dooluuViewModel.getFollowSuccess().observe(this, dolunm -> {
            // The positions were recorded by updateList; if no loaded row belongs to this dooluu
            // there is no entry and nothing changes.
            List<Integer> indexList = mSparseArray.get(dolunm.getId());
            if (indexList != null) {
                for (Integer s : indexList) {
                    // Each stored position is an index into the adapter list, so this depends on
                    // the adapter rows keeping the order they had when updateList recorded them.
                    mAdapter.getList().get(s).evaluate.getDooluu().setFollowed(dolunm.isFollowed());
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected Flowable<CommonResult<List<EvaluateMO>>> initRequest(int pageNum, int pageSize) {
        EvaluateMO.EvaluateParamMO mo = new EvaluateMO.EvaluateParamMO();
        // Numbers are sent as strings, for example a type of 9 becomes "9" and page 2 becomes "2".
        mo.setType(pageFromNum + "");
        mo.setOrganizationId(mDooluuId);
        mo.setPage(String.valueOf(pageNum));
        mo.setLimit(String.valueOf(pageSize));
        // Latitude and longitude come from the location cached by H5CacheUtil.
        mo.setLocation(new EvaluateMO.LocationParamMO(H5CacheUtil.getLocation().getLatitude(), H5CacheUtil.getLocation().getLongitude()));
        return RetrofitClient.getInstance().create(FeedApi.class).queryFeedbacks(mo);
    }

    @Override
    protected void updateList(List<EvaluateMO> list) {
        ((List) mEvaluateDetailViewModel.getAllEvaluateList().getValue()).addAll(list);
        for (int i = 0; i < list.size(); i++) {
            EvaluateMO item = list.get(i);
            item.showAddition = false;
            item.showDivider = true;
            // True only for the final item of this page, by reference comparison; on a page of
            // three items only the third is marked.
            item.isLastEvaluate = item == list.get(list.size() - 1) ? true : false;
            mAdapter.add(new DoluEvaluateViewModel(item), false);
            if (item.getDooluu() != null) {

                // The recorded position is the adapter size minus one just after the add, i.e. the
                // index of the row just appended; with 20 rows already present, the new row is
                // recorded as 20.
                long id = item.getDooluu().getId();
                if (mSparseArray.get(id) == null) {
                    List<Integer> indexs = new ArrayList<>();
                    indexs.add(mAdapter.getList().size() - 1);
                    mSparseArray.put(id, indexs);
                } else {
                    List<Integer> indexs = mSparseArray.get(id);
                    indexs.add(mAdapter.getList().size() - 1);
                    mSparseArray.put(id, indexs);
                }
            }
        }
        // The adapter is notified once after the whole page has been added.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        // Cleared before reloading so positions from the previous load are not mixed with those
        // recorded for the new one.
        mSparseArray.clear();
        super.loadData();
        // Gives the shared view model a fresh empty list for the new load to fill.
        mEvaluateDetailViewModel.getAllEvaluateList().setValue(new ArrayList<EvaluateMO>());
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG, "onResume=");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause=");
    }

    @Override
    public void onUserVisible(boolean visible) {
        super.onUserVisible(visible);
        // dataSize stays 0 when the adapter is null or its list is empty.
        int dataSize = 0;
        if (mAdapter != null && !MediaUtils.isListEmpty(mAdapter.getList()) && mAdapter.getList().size() > 0) {
            dataSize = mAdapter.getList().size();
        }
        Logger2.log("evaluate_fragment", "dataSize=" + dataSize);
        if (visible) {
            Logger2.log("evaluate_fragment", "b-i=" + initNo);
            // A visible event is posted only when more than one row is loaded; each such post
            // raises initNo, so successive posts carry 0, 1, 2 and so on, while the other branches
            // post false without changing it.
            if (dataSize > 1) {
                Logger2.log("evaluate_fragment", "e-i=" + initNo);
                EventBus.getDefault().post(new EvaluateAllEvent(visible,initNo));
                initNo++;
            }else{
                EventBus.getDefault().post(new EvaluateAllEvent(false,initNo));
            }
        } else {
            EventBus.getDefault().post(new EvaluateAllEvent(false,initNo));
        }
        Logger2.log("evaluate_fragment", "visible=" + visible);
    }

    @Override
    public void onClick(View v, final DoluEvaluateViewModel entity) {
        super.onClick(v, entity);

        //防止重复点击
        if (ClickThrottle.isRapidClick()) {
            return;
        }

        // Row and media clicks open the comment page for the evaluation, the avatar opens the
        // dooluu's page unless it is anonymous, and the follow button calls DooluuViewModel, whose
        // follow result returns through the observer set up in onAttach.
        switch (v.getId()) {
            case com.lornelio.record.R.id.ll_root:
            case R.id.rv_append_medias:
            case R.id.rv_addition_medias:
                {
                    RouteNavigator.openFeedComments(getContext(), entity.evaluate.getId());

                }
                break;

            case R.id.comment_avatar_view:
                if (entity.evaluate != null && entity.evaluate.getDooluu() != null && !entity.evaluate.getDooluu().isAnonymous()) {
                    // The numeric id is passed as a string by concatenating it with an empty
                    // string.
                    RouteNavigator.openDooluuPersonById(getContext(), entity.evaluate.getDooluu().getId() + "", StatisticsSourceEnum.SEARCH_EVALUATE.code);
                }
                break;

            case R.id.tv_follow:
                if (entity.evaluate != null && entity.evaluate.getDooluu() != null) {
                    // The clicked view is cast to LoadingButtonNew, so the follow view in the item
                    // layout must be of that type.
                    dooluuViewModel.followOrNot(entity.evaluate.getDooluu(), (LoadingButtonNew) v);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onVisibleFragment() {
        super.onVisibleFragment();
    }

    @Override
    protected void onExposureCallback(DoluEvaluateViewModel holdItem) {
        super.onExposureCallback(holdItem);
        // The item's exposure index and the dooluu evaluation type code are packed into the JSON
        // sent with the exposure.
        FeedExtInfo extInfo = new FeedExtInfo(holdItem.exposureIndex, OrganizationTypeTypeEnum.DOOLUU_EVALUATIONTYPE.code);

        String extJson = GsonUtils.toJson(extInfo);

        // Duration is the current time minus the item's saveTime; an item saved at 1000 ms and
        // reported at 4500 ms gives 3500 ms.
        AppSdk.reportNewFeedExposure(holdItem.evaluate.getId(), "", System.currentTimeMillis() - holdItem.saveTime, extJson);
    }

    @Override
    protected List<EvaluateMO> convertData(List<EvaluateMO> list) {
        // The server list is used as is, with no conversion.
        return list;
    }

    @Override
    public boolean enableLoading() {
        return false;
    }

    @Override
    public boolean enableExposure() {
        // Turns on exposure tracking, which feeds onExposureCallback above.
        return true;
    }
}
