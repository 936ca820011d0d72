/*
 * Sends like and unlike requests for one feed and flips the local like state when the server
 * accepts. toggleLike posts the request and sets isLikeing until a reply or error arrives.
 * updateLikeState then toggles praised, updates the LikeButton, the praise list and the count
 * text, and posts a LikeEvent. On error the button is reset to the unchanged praised value.
 */
package com.lornelio.malt.ui.video.manager;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.TextView;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.events.LikeEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.like.LikeButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * like button
 */

public class LikeManager {
    private FeedInfo feedInfo;
    private LikeButton likeButton;
    /**
     * Entry for the current user last added to praiseList; rebuilt on each successful like.
     */
    private PersonMO currentUser;
    public LikeManager(LikeButton likeButton, FeedInfo feedInfo){
        this.feedInfo = feedInfo;
        this.likeButton = likeButton;
    }

    /**
     * Calls toggleLike with isClick false. The request then asks to delete the like when the feed
     * is already praised, and to add one otherwise.
     */
    public io.reactivex.disposables.Disposable like(Context context, TextView likeCount) {
        return toggleLike(context, likeCount, false);
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    /**
     * Runs only after a successful request. Example: praised false with three entries becomes
     * praised true with four, and the count shows 4, if the user was not already listed.
     */
    private synchronized void updateLikeState(TextView likeCount) {
        feedInfo.praised = !feedInfo.praised;
        Log.e("onMessageEvent", feedInfo.praised+"");
        likeButton.setLiked(feedInfo.praised);
        if(!feedInfo.praised) {
            // On unlike with a null or empty list it returns early, skipping the count text and
            // the LikeEvent.
            if(feedInfo.praiseList == null || feedInfo.praiseList.size() == 0){
                return;
            }
            Iterator<PersonMO> iter = feedInfo.praiseList.iterator();
            while (iter.hasNext()) {
                PersonMO str = iter.next();
                if (AppSdk.getUserId().equals(str.uid)) {
                    iter.remove();
                    break;
                }
            }
            likeCount.setText(feedInfo.praiseList.size()+"");
        } else {
            if(feedInfo.praiseList == null) {//防止有可能为空的情况
                feedInfo.praiseList = new ArrayList<>();
            }
            // The first existing entry for this user is removed before adding, so a stale entry is
            // not listed twice.
            Iterator<PersonMO> iter = feedInfo.praiseList.iterator();
            while (iter.hasNext()) {
                PersonMO s = iter.next();
                if (AppSdk.getUserId().equals(s.uid)) {
                    iter.remove();
                    break;
                }
            }
            currentUser = new PersonMO(AppSdk.getUserId(), AndroidApp.getUserInfo().nickname, AndroidApp.getUserInfo().avatar, AndroidApp.getUserInfo().realName);
            feedInfo.praiseList.add(currentUser);
            likeCount.setText(feedInfo.praiseList.size()+"");
        }
        EventBus.getDefault().post(new LikeEvent(feedInfo));
    }

    public io.reactivex.disposables.Disposable toggleLike(Context context, TextView likeCount, boolean isClick) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("feedId", feedInfo.feedId);
        // isClick true always sends delete false, a like request whatever the current state.
        if(isClick) {
            map.put("delete", false);
        }else {
            map.put("delete", feedInfo.praised);
        }
        // Set before the request starts and cleared in both callbacks.
        feedInfo.isLikeing = true;
        io.reactivex.disposables.Disposable disposable = RetrofitClient.getInstance()
                .create(FeedApi.class)
                .publishPraise(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> params) {
                        feedInfo.setLike(true);
                        // Only a success code flips the state; any other reply shows the server's
                        // msgInfo.
                        if(params != null && params.isSuccessCode()) {
                            updateLikeState(likeCount);
                        }else {
                            ToastUtils.showDeduped(context, params.msgInfo);
                        }
                        feedInfo.isLikeing = false;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        feedInfo.setLike(true);
                        // praised was not flipped, so this puts the button back to its state
                        // before the tap.
                        likeButton.setLiked(feedInfo.praised);
                        ToastUtils.showDeduped(context, "点赞失败，请重试~");
                        feedInfo.isLikeing = false;
                    }
                });
        return disposable;
    }
}
