/*
 * Shows the evaluation (FEEDBACK) results of the global search as a paged list: initParam builds
 * the search body, initRequest sends it, and updateList consumes each response page. updateList
 * wraps every entry in a DoluEvaluateViewModel, copies its entries into the activity-scoped
 * EvaluateCenterViewModel list, and records in mSparseArray the rows belonging to each author.
 * Follow changes published by the shared DooluuViewModel are then applied to every row of that
 * author. Taps open the author, the feed detail, sharing, follow or praise, and after returning
 * from a detail screen onResume refetches that one row.
 */
package com.lornelio.malt.ui.globalsearch.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.lornelio.base.BaseListFragment;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.EvaluateMO;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.viewmodel.DooluuViewModel;
import com.lornelio.malt.viewmodel.EvaluateCenterViewModel;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.views.LoadingButtonNew;
import com.like.LikeButton;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价
 */
public class EvaluateSearchResultFragment extends BaseListFragment<GlobalSearchResultMo, EvaluateMO, DoluEvaluateViewModel>
{
    /**
     * Fixed to "FEEDBACK" in onAttach when arguments are present; sent as the search type.
     */
    protected String type;
    private String keyword = "";
    /**
     * Read once on attach; its coordinates are only sent when both are positive.
     */
    private MaltLocationMo maltLocationMo;
    /**
     * Optional filters, each put into the request only when the argument was non-null.
     */
    private String dooluuId;
    private String shopId;
    private String productId;

    /**
     * Maps an author (dooluu) id to the adapter positions of that author's rows, so a follow
     * change updates only those rows without scanning the list; rebuilt from the first page.
     */
    private LongSparseArray<List<Integer>> mSparseArray = new LongSparseArray();
    private DooluuViewModel dooluuViewModel;

    /**
     * Position of the row opened in the detail screen, or -1 when no refresh is pending; together
     * with indexModel it tells onResume which row to refetch.
     */
    private int index = -1;
    private DoluEvaluateViewModel indexModel;

    /**
     * Obtained from the host activity's ViewModelProvider, so any fragment of that activity asking
     * for it gets the same instance and list.
     */
    private EvaluateCenterViewModel mEvaluateCenterViewModel;

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        if (getArguments() != null)
        {
            keyword = getArguments().getString("KEYWORD");
            type = "FEEDBACK";
            dooluuId = getArguments().getString("dooluuId");
            shopId = getArguments().getString("shopId");
            productId = getArguments().getString("productId");
        }

        maltLocationMo = H5CacheUtil.getLocation();
        mEvaluateCenterViewModel = new ViewModelProvider(getActivity()).get(EvaluateCenterViewModel.class);
        dooluuViewModel = new ViewModelProvider(getActivity()).get(DooluuViewModel.class);

        //监听关注取关
        dooluuViewModel.getFollowSuccess().observe(this, dooluu -> {

            // Null when the author has no row here. Example: author 7 with rows [3, 5] gets the
            // followed flag set on both rows, then the whole list redraws.
            List<Integer> temp = mSparseArray.get(dooluu.getId());
            if (temp != null)
            {
                for (int b : temp)
                {
                    mAdapter.getList().get(b).evaluate.getDooluu().setFollowed(dooluu.isFollowed());
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initEmptyView(FrameLayout flHeaderEmpty)
    {
        View view = getLayoutInflater().inflate(R.layout.rv_iv_empty_view, null);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("没有找到相关内容");
        flHeaderEmpty.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected List<EvaluateMO> convertData(GlobalSearchResultMo data)
    {
        return data.getFeedbackList();
    }

    @Override
    protected Map<String, Object> initParam()
    {
        Map<String, Object> param = new ArrayMap<>();
        param.put("type", type);
        param.put("page", mPageNum);
        param.put("count", mPageSize);
        param.put("keyword", keyword);
        if (dooluuId != null)
        {
            param.put("dooluuId", dooluuId);
        }
        if (shopId != null)
        {
            param.put("shopId", shopId);
        }
        if (productId != null)
        {
            param.put("productId", productId);
        }
        String cityCode = AppSdk.INSTANCE.getLocalChannelCityCode();
        if (cityCode != null)
        {
            param.put("cityCode", cityCode);
        }
        // Zero or negative values count as no location; for example latitude 0 leaves out both
        // coordinates.
        if (maltLocationMo.latitude > 0 && maltLocationMo.longitude > 0)
        {
            param.put("latitude", maltLocationMo.latitude);
            param.put("longitude", maltLocationMo.longitude);
        }
        return param;
    }

    @Override
    protected Flowable<CommonResult<GlobalSearchResultMo>> initRequest(Map<String, Object> param)
    {
        return RetrofitClient.getInstance().create(MomentsApi.class).globalSearch(RequestParams.toRequestBody(param));
    }

    @Override
    protected void updateList(GlobalSearchResultMo g)
    {
        // The first page resets both the shared evaluate list and the author map, so recorded
        // positions start fresh; later pages only append.
        if (mPageNum == 0)
        {
            mEvaluateCenterViewModel.getAllEvaluateList().getValue().clear();
            mSparseArray.clear();
        }
        if (g != null && g.getFeedbackList() != null)
        {
            List<EvaluateMO> ceList = g.getFeedbackList();
            int size = ceList.size();
            for (int i = 0; i < size; i++)
            {
                EvaluateMO e = ceList.get(i);
                if (e.getDooluu() != null)
                {
                    long dooluuId = e.getDooluu().getId();
                    // The recorded position is the current adapter size, which is the index the
                    // row takes when appended below; with 3 rows, author 7's first entry records
                    // 3, and a later entry at size 5 makes the list [3, 5].
                    if (mSparseArray.get(dooluuId) == null)
                    {
                        List<Integer> temp = new ArrayList<>();
                        temp.add(mAdapter.getList().size());
                        mSparseArray.put(dooluuId, temp);
                    }
                    else
                    {
                        List<Integer> temp = mSparseArray.get(dooluuId);
                        temp.add(mAdapter.getList().size());
                        mSparseArray.put(dooluuId, temp);
                    }
                }
                // Passes the search keyword to the entry so matching text can be highlighted.
                e.setHighlightWord(keyword);
                e.showAddition = true;

                // Each entry contributes whatever e.toList() returns, appended in the same order
                // as the rows.
                mEvaluateCenterViewModel.getAllEvaluateList().getValue().addAll(e.toList());

                mAdapter.add(new DoluEvaluateViewModel(e), false);
            }
        }
    }

    @Override
    public void onClick(View v, DoluEvaluateViewModel item)
    {
        // The parent handling runs before the throttle check, so it is not skipped by rapid taps.
        super.onClick(v, item);
        if (ClickThrottle.isRapidClick())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.comment_avatar_view:
                // Anonymous authors open no profile; the id is sent as a string along with the
                // search-evaluation source code.
                if (item.evaluate != null && item.evaluate.getDooluu() != null && !item.evaluate.getDooluu().isAnonymous())
                {
                    RouteNavigator.openDooluuPersonById(getContext(), item.evaluate.getDooluu().getId() + "", StatisticsSourceEnum.SEARCH_EVALUATE.code);
                }
                break;
            case com.lornelio.record.R.id.ll_root:
            case R.id.rv_append_medias:
            case R.id.rv_addition_medias:
                {
                // Remembers the opened row so onResume can refetch its details once the detail
                // screen is left.
                indexModel = item;
                String extInfo = GsonUtils.toJson(new FeedExtInfo(item.exposureIndex, OrganizationTypeTypeEnum.SEARCH_EVALUATIONTYPE.code));
                AppSdk.reportNewFeedClick(item.evaluate.getId(), "", extInfo);

                // If the item is no longer in the list, indexOf gives -1 and onResume skips the
                // refresh.
                index = mAdapter.getList().indexOf(item);
                RouteNavigator.openFeedComments(getContext(), item.evaluate.getId());
            }
            break;
            case R.id.iv_share:
                {
                QueryShareInfo shareInfo = new QueryShareInfo();
                shareInfo.type = ShareQueryEnum.FEEDBACK.code;
                shareInfo.scene = "NORMAL";
                shareInfo.targetId = item.evaluate.getId();

                ShareDialog3 popup = new ShareDialog3(mActivity, LayoutInflater.from(getContext()).inflate(R.layout.popup_share_common, null), shareInfo);
                popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popup.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.tv_follow:
                if (item.evaluate != null && item.evaluate.getDooluu() != null)
                {
                    // The outcome comes back through getFollowSuccess, observed in onAttach, which
                    // updates every row of that author.
                    dooluuViewModel.followOrNot(item.evaluate.getDooluu(), (LoadingButtonNew) v);
                }
                break;
            case R.id.iv_praise_icon:
                LikeButton praiseBtn = (LikeButton) v;
                // Disabled until the request ends; each success, failure and error path re-enables
                // it, so repeated taps cannot send overlapping requests.
                praiseBtn.setEnabled(false);
                onPraised(praiseBtn, item);
                break;
        }
    }

    /**
     * Sends a praise or un-praise for the row and updates local state only on a success code:
     * un-praise removes the current user's entry from the praise list, praise appends one with the
     * user's id and avatar, then the praised flag is flipped and the button synced. On a failure
     * code, null result or error the praised flag stays unchanged and the button is reset to it.
     */
    public void onPraised(LikeButton praiseBtn, DoluEvaluateViewModel item)
    {
        //点赞或者取消点赞
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", item.evaluate.getId());
        map.put("targetType", "FEEDBACK");
        // The current praised state decides the action: an already praised item sends delete=true.
        map.put("delete", item.evaluate.isPraised());

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).publishPraiseV2(RequestParams.toRequestBody(map)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<String>>()
        {
            @Override
            public void onSuccess(CommonResult<String> resultDTO)
            {
                if (resultDTO != null)
                {
                    if (resultDTO.isSuccessCode())
                    {
                        // Looked up at response time, since rows may have moved while the request
                        // was running.
                        int index = mAdapter.getList().indexOf(item);
                        List<EvaluateMO.PraiseListMo> praiseList = item.evaluate.getPraiseList();
                        if (praiseList == null)
                        {
                            // An absent praise list is replaced by an empty one so the add path
                            // below still works.
                            praiseList = new ArrayList<>();
                        }
                        int sizePraise = praiseList.size();
                        if (item.evaluate.isPraised())
                        {
                            // Scans from the end and removes just the first match found, i.e. one
                            // entry of the current user.
                            for (int i = sizePraise - 1; i >= 0; i--)
                            {
                                if (TextUtils.equals(praiseList.get(i).getUid() + "", AndroidApp.getUserInfo().getUserId()))
                                {
                                    praiseList.remove(i);
                                    break;
                                }
                            }
                            item.evaluate.setPraiseList(praiseList);
                        }
                        else
                        {
                            EvaluateMO.PraiseListMo praiseListMo = new EvaluateMO.PraiseListMo();
                            praiseListMo.setUid(AndroidApp.getUserInfo().getUserId());
                            praiseListMo.setAvatar(AndroidApp.getUserInfo().avatar);
                            praiseList.add(praiseListMo);
                            item.evaluate.setPraiseList(praiseList);
                        }
                        mAdapter.notifyItemChanged(index);
                        // The flag flips only after a success, then the button shows the new
                        // state.
                        item.evaluate.setPraised(!item.evaluate.isPraised());
                        praiseBtn.setLiked(item.evaluate.isPraised());
                    }
                    else
                    {
                        // The server refused, so the button is reset to the unchanged praised
                        // state and the server's message is shown.
                        praiseBtn.setLiked(item.evaluate.isPraised());
                        ToastUtils.showDeduped(mActivity, String.valueOf(resultDTO.msgInfo));
                    }
                    praiseBtn.setEnabled(true);
                }
                else
                {
                    praiseBtn.setLiked(item.evaluate.isPraised());
                    ToastUtils.showDedupedResId(mActivity, R.string.app_error_data_fail);
                    praiseBtn.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e)
            {
                praiseBtn.setLiked(item.evaluate.isPraised());
                ToastUtils.showDeduped(getActivity(), "点赞失败，请重试~");
                praiseBtn.setEnabled(true);
            }
        }));
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Both are set when a detail screen is opened; resetting index makes the refresh happen
        // once per visit.
        if (index != -1 && indexModel != null)
        {

            refreshItemDetail(index, indexModel);
            index = -1;
        }
    }

    /**
     * Fetches the feed detail by id and, on success with a model, replaces the row's evaluation at
     * the given position and redraws that row; an error leaves the row as it was.
     */
    private void refreshItemDetail(int index, DoluEvaluateViewModel indexModel)
    {
        EvaluateMO.EvaluateParamMO paramMO = new EvaluateMO.EvaluateParamMO();
        paramMO.setFeedId(indexModel.evaluate.getId());

        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class).queryFeedbackDetail(paramMO).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<EvaluateMO>>()
        {
            @Override
            public void onSuccess(CommonResult<EvaluateMO> resultDTO)
            {
                if (resultDTO.success && resultDTO.model != null)
                {
                    EvaluateMO data = resultDTO.model;
                    // Uses the position captured when the row was tapped.
                    mAdapter.getList().get(index).evaluate = data;
                    mAdapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onError(Throwable e)
            {

            }
        }));
    }

    @Override
    protected void onExposureCallback(DoluEvaluateViewModel vm)
    {
        super.onExposureCallback(vm);
        String extInfo = GsonUtils.toJson(new FeedExtInfo(vm.exposureIndex, OrganizationTypeTypeEnum.SEARCH_EVALUATIONTYPE.code));
        // The reported duration is now minus saveTime; saved at 1000 ms and reported at 4000 ms
        // gives 3000.
        AppSdk.reportNewFeedExposure(vm.evaluate.getId(), "", System.currentTimeMillis() - vm.saveTime,extInfo);
    }

    @Override
    public boolean enableExposure()
    {
        return true;
    }
}
