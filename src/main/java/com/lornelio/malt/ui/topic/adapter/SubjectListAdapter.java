/*
 * Shows a list of subject owners. Each row has an avatar, a follow button, and a tap target that
 * opens the person's page. Tapping the button calls followUser or followUserCancle, chosen by the
 * item's current followed flag. Both calls put the button into a loading state, post the item's
 * dooluuId on an io thread, and then on the main thread show a toast and update the item's flag
 * and the button. The requests are handed to the activity's onLifecycle, which is why the
 * constructor takes a TopicOwnerListActivity rather than any Context.
 */
package com.lornelio.malt.ui.topic.adapter;

import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.SubjectOwnerMo;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.ui.topic.activity.TopicOwnerListActivity;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.views.LoadingButtonNew;

import java.util.List;
import java.util.Map;

public class SubjectListAdapter extends BaseSimpleAdapter<SubjectOwnerMo, BaseViewHolder> {

    /**
     * Serves both as the Context for toasts and navigation and as the owner of the request
     * subscriptions through onLifecycle.
     */
    private TopicOwnerListActivity context;

    public SubjectListAdapter(TopicOwnerListActivity context, int layoutResId, @Nullable List<SubjectOwnerMo> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, SubjectOwnerMo item) {
        LoadingButtonNew loadingButton = helper.getView(R.id.tv_follow);

        // Hides the divider only under the last row. For example, with 5 items the row at position
        // 4 has no divider. The else branch restores the divider on recycled views.
        if (mData.size() -1 == helper.getAdapterPosition()){
            helper.setVisible(R.id.v_divider,false);
        }else {
            helper.setVisible(R.id.v_divider,true);
        }
        AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(item.getAvatar(), item.getId()+"", UserTypeEnum.DOOLUU.name
                ,item.getNickName(),item.getGender(),false),helper.getView(R.id.rl_root));
        // The button state is read from the item model, which the network callbacks update, so a
        // rebind after a successful call shows the new state.
        if (item.isFollowed()){
            loadingButton.setFollow(true);
        }else {
            loadingButton.setFollow(false);

        }

        loadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, not bind time, so after a successful follow the
                // next tap on the same row sends a cancel request.
                if (item.isFollowed()) {
                    followUserCancle(loadingButton,item);
                } else {
                    followUser(loadingButton,item);
                }

            }
        });
        helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.openDooluuPersonById(context, item.getId(), StatisticsSourceEnum.TOPIC_DETAIL.code);
            }
        });
    }

    /**
     * A null result counts the same as a non-success code. In both cases finishLoading(false) runs
     * and a failure toast appears, and item.isFollowed stays unchanged. Only a non-null success
     * result sets the flag and calls finishLoading(true).
     */
    private void followUser(LoadingButtonNew loadingButton, SubjectOwnerMo item) {
        loadingButton.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", item.getDooluuId());

        context.onLifecycle(
                RetrofitClient.getInstance().create(DooluuProductApi.class).addDooluuFollower(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult>() {
                            @Override
                            public void onSuccess(CommonResult result) {
                                if (result == null || !result.isSuccessCode()) {
                                    ToastUtils.showDeduped(context, "关注失败，请稍后再试~");
                                    loadingButton.finishLoading(false);
                                    return;
                                }
                                ToastUtils.showDeduped(context, "关注成功");
                                item.setFollowed(true);
                                loadingButton.finishLoading(true);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                ToastUtils.showDeduped(context, "关注失败，请稍后再试~");
                                loadingButton.finishLoading(false);
                            }
                        }));
    }

    /**
     * Works like followUser but calls cancelDooluuFollower. When a failed result has msgCode
     * 08000001, the server's msgInfo is shown instead of the generic message. onFailure only
     * resets the button and shows no toast.
     */
    private void followUserCancle(LoadingButtonNew loadingButton, SubjectOwnerMo item) {
        loadingButton.startLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", item.getDooluuId());

        context.onLifecycle(
                RetrofitClient.getInstance().create(DooluuProductApi.class).cancelDooluuFollower(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult>() {
                            @Override
                            public void onSuccess(CommonResult result) {
                                if (result == null || !result.isSuccessCode()) {
                                    loadingButton.finishLoading(false);
                                    if (result != null && "08000001".equals(result.msgCode)) {
                                        ToastUtils.showDeduped(context, result.msgInfo + "");
                                    } else {
                                        ToastUtils.showDeduped(context, "取消关注失败，请稍后再试~");
                                    }

                                } else {
                                    ToastUtils.showDeduped(context, "取消关注成功");
                                    item.setFollowed(false);
                                    loadingButton.finishLoading(true);
                                }

                            }

                            @Override
                            public void onFailure(Throwable e) {
                                loadingButton.finishLoading(false);
                            }

                        }));

    }


}
