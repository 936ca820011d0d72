/*
 * Shows the detail of one received notice and lets the user confirm that they have read it. onInit
 * builds the views, reads the receiver id from the launching intent, then requests the detail. A
 * successful load is cached in mDetailRootMo, and setData binds the header, the confirmation area
 * and the attachment list from it. Confirming sends the receiver id plus the notice version, then
 * reloads the detail so the screen switches to the confirmed-user row. The share button reads the
 * cached detail, so it does nothing until a load has succeeded.
 */
package com.ixderia.notice.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.iprovider.PageRouterService;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.notice.R;
import com.ixderia.notice.publish.view.NoticePublishEnclosureListView;
import com.ixderia.notice.view.NoticeDetailHeaderView;
import com.ixderia.notice_api.model.NoticeDetailRootMo;
import com.ixderia.notice_api.service.NoticeRemoteApi;
import com.ixderia.publish_api.model.BaseEnclosureModel;
import com.lornelio.malt.api.model.BaseReqModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知详情 4C
 */
@Route(path = "")
public class NoticeDetailActivity4C extends BaseEnjoyActivity implements View.OnClickListener, StatisticsInitializer {

    /**
     * Hosts the header view followed by the media and enclosure rows; it is also the view handed
     * to sharePage.
     */
    private NoticePublishEnclosureListView mEnclosureListView;
    /**
     * Shown only while the detail has no confirmUser; setData keeps it and mLlConfirmUser visible
     * opposite to each other.
     */
    private TextView mTvConfirm;
    private LinearLayout mLlConfirmUser;
    private ImageView mIvConfirmAvatar;
    private TextView mTvConfirmName;
    private TextView mTvConfirmTime;
    private NoticeDetailHeaderView mHeaderView;

    private PageRouterService mRouterService;

    /**
     * Identifies this user's copy of the notice and is sent with the detail query, the confirm
     * request, the click tracking and the statistics bizId; it stays null if the intent supplied
     * neither source.
     */
    private String mNoticeReceiverId;

    /**
     * Null until the first successful load and replaced on every reload, including the one after
     * confirming.
     */
    private NoticeDetailRootMo mDetailRootMo;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice_detail_4c);

        // Resolved before the share listener is set, because that listener calls it directly.
        mRouterService = (PageRouterService) ARouter.getInstance().build("/app/router").navigation();

        LinearLayout llLoading = findViewById(R.id.ll_loading);
        initLoadingView(llLoading);

        // Must run before getNoticeDetail below, since the request reads mNoticeReceiverId.
        onInitScheme();

        // Built in code with RecyclerView layout params because it is inserted into the list as a
        // header row, not placed in the layout file.
        mHeaderView = new NoticeDetailHeaderView(context, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHeaderView.setLayoutParams(lp);

        mEnclosureListView = findViewById(R.id.enclosureListView);
        mEnclosureListView.addHeaderView(mHeaderView);

        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        mLlConfirmUser = findViewById(R.id.ll_confirm_user);
        mIvConfirmAvatar = findViewById(R.id.iv_confirm_avatar);
        mTvConfirmName = findViewById(R.id.tv_confirm_name);
        mTvConfirmTime = findViewById(R.id.tv_confirm_time);

        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the notice id, so taps before the detail has loaded are ignored.
                if (null!=mDetailRootMo && null != mDetailRootMo.notice){
                    QueryShareInfo queryShareInfo = new QueryShareInfo();
                    queryShareInfo.type = ShareQueryEnum.NOTICE.code;
                    queryShareInfo.targetId = mDetailRootMo.notice.getNoticeId();
                    mRouterService.sharePage(context, mEnclosureListView, queryShareInfo);
                }
            }
        });

        getNoticeDetail();
    }

    // Receiver id comes from a deep link query parameter or from an intent extra
    private void onInitScheme() {
        // When the intent carries a data URI, its noticeId parameter wins and the extra is never
        // read; a URI without that parameter leaves the id null.
        Intent intent = getIntent();
        if (null != intent) {
            Uri uri = intent.getData();
            if (null != uri) {
                mNoticeReceiverId = uri.getQueryParameter("noticeId");
            } else {
                mNoticeReceiverId = getIntent().getStringExtra("noticeReceiverId");
            }
        }
    }

    private void getNoticeDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("noticeReceiverId", mNoticeReceiverId);
        showLoading();
        onLifecycle(RetrofitClient.getInstance()
                .create(NoticeRemoteApi.class)
                .queryNoticeDetail(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<NoticeDetailRootMo>>() {
                    @Override
                    public void onSuccess(CommonResult<NoticeDetailRootMo> result) {
                        disLoading();
                        // A success code with a null model leaves the previous view in place; a
                        // failure code shows the server message only when it is non-empty; a null
                        // result only hides the loader.
                        if (null != result) {
                            if (result.isSuccessCode()) {
                                if (null != result.model) {
                                    mDetailRootMo = result.model;
                                    setData(result.model);
                                }
                            } else {
                                if (!TextUtils.isEmpty(result.msgInfo)) {
                                    showToast(result.msgInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        // With string concatenation, a null exception message is shown as the text
                        // null instead of being passed as null.
                        showToast("" + e.getLocalizedMessage());
                        Logger2.error("BaseEnjoyActivity", "onHandlerError=" + e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * The top warning is passed to the header only while the notice is unconfirmed. Once a
     * confirmUser exists, the warning is replaced by the avatar, name and time and the confirm
     * button is hidden.
     */
    private void setData(NoticeDetailRootMo rootMo) {
        String warn = "";
        if (null == rootMo.confirmUser) {
            warn = rootMo.topWarn;
        }
        mHeaderView.bindData(rootMo.notice, false, warn);
        if (null!=rootMo.confirmUser) {
            mLlConfirmUser.setVisibility(View.VISIBLE);
            mTvConfirm.setVisibility(View.GONE);
            ImageLoadUtils.loadImageIntoView(mIvConfirmAvatar, rootMo.confirmUser.avatar);
            mTvConfirmName.setText(rootMo.confirmUser.realName);
            // confirmTime is read as epoch milliseconds, since that is what java.util.Date(long)
            // takes.
            mTvConfirmTime.setText(DateUtils2.formatWithPattern(new Date(rootMo.confirmUser.confirmTime), "") + "");
        } else {
            mLlConfirmUser.setVisibility(View.GONE);
            mTvConfirm.setVisibility(View.VISIBLE);
        }

        // showView reads mDetailRootMo, not rootMo; the two are the same object because the load
        // callback assigns the field just before calling setData.
        showView();
    }

    /**
     * Gives the media list to setMediaList on its own, then loads one combined list with the media
     * first and the enclosures after. For example, 2 media and 3 files give 5 rows in that order.
     * A null list adds nothing, and a null notice skips loading entirely.
     */
    public void showView(){
        if(null!=mDetailRootMo.notice) {
            List<MaltMediaMO> mediaList = mDetailRootMo.notice.getMaltMedias();
            mEnclosureListView.setMediaList(mediaList);
            List<BaseReqModel> enclosureMos = new ArrayList<>();
            if (null != mediaList) {
                enclosureMos.addAll(mediaList);
            }
            List<BaseEnclosureModel> files = mDetailRootMo.notice.getEnclosures();
            if (null != files) {
                enclosureMos.addAll(files);
            }
            mEnclosureListView.loadData(enclosureMos);
        }
    }

    @Override
    public void onClick(View v) {
        // The confirm request is started before the click is tracked; other views using this
        // listener are ignored.
        if (v.getId() == R.id.tv_confirm) {
            confirmNotice();
            TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, mNoticeReceiverId, "NOTICE_RECEIVE", ""));
        }
    }

    /**
     * The version is sent only when a detail has loaded, so a confirm made before that carries
     * just the receiver id.
     */
    private void confirmNotice() {
        Map<String, Object> params = new HashMap<>();
        params.put("noticeReceiverId", mNoticeReceiverId);
        if (null!=mDetailRootMo && null!=mDetailRootMo.notice){
            params.put("version", mDetailRootMo.notice.getVersion());
        }
        showLoading();
        onLifecycle(RetrofitClient.getInstance()
                .create(NoticeRemoteApi.class)
                .confirmNotice(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        disLoading();
                        if (null!=result) {
                            // RESULT_OK tells the caller that the notice was confirmed, and
                            // reloading the detail brings back the confirmUser so setData hides
                            // the button.
                            if (result.isSuccessCode()){
                                showToast("");
                                setResult(RESULT_OK);
                                getNoticeDetail();
                            }else {
                                if (!TextUtils.isEmpty(result.msgInfo)){
                                    showToast(result.msgInfo);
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
        // Appending an empty string turns a null receiver id into the text null for bizId.
        BizStatisticsBuilder builder = new BizStatisticsBuilder(this).setBizType("NOTICE_RECEIVE").setBizId(mNoticeReceiverId + "").setSpm("");
        return builder;
    }
}
