/*
 * Row on the publish screen that shows whether a feed's media will go into growth albums, and lets
 * the user pick them. setDataWithPresenter stores the feed, baby and media adapter on the view.
 * With an enabled presenter, the album comes from the presenter and the row is locked. Otherwise
 * the server is asked for the baby's grade albums, and the ones already marked added are copied
 * into feedInfo.growAlbumList. A row click gathers the removable media into feedInfo.mediaList and
 * opens PublishGrowAlbumAct with request code 905, whose result replaces growAlbumList.
 * buildGrowthAlbumAdds depends on the mediaList filled by that click.
 */
package com.lornelio.malt.publish.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishAlbumBabyMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.IncludePublishGrowAlbumBinding;
import com.lornelio.malt.publish.PublishGrowAlbumAct;
import com.lornelio.malt.publish.presenter.MediaPresenter;
import com.lornelio.malt.publish.presenter.PublishGrowAlbumPresenter;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加入成长册
 **/
public class PublishGrowAlbumView extends LinearLayout {
    private BaseEnjoyActivity activity;

    private Context context;

    private BaseWrapperRecyclerAdapter<ImageViewModelV2> adapter;

    private PublishGrowAlbumPresenter presenter;

    private IncludePublishGrowAlbumBinding binding;

    private FeedInfo feedInfo;
    private BabyMO baby;
    private boolean editable = true;

    public PublishGrowAlbumView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        if (!isInEditMode()) {
            activity = (BaseEnjoyActivity) context;
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_publish_grow_album,
                this, true);
        bindListeners();
    }

    public void setData(BaseWrapperRecyclerAdapter<ImageViewModelV2> adapter, FeedInfo feedInfo, BabyMO baby) {
        setDataWithPresenter(adapter, null, feedInfo, baby);
    }

    public void setDataWithPresenter(BaseWrapperRecyclerAdapter<ImageViewModelV2> adapter, PublishGrowAlbumPresenter presenter,
                                     FeedInfo feedInfo, BabyMO baby) {
        this.feedInfo = feedInfo;
        this.baby = baby;
        this.adapter = adapter;
        this.presenter = presenter;
        if (this.baby != null) {
            // The baby is written into the caller's FeedInfo object itself, so feedInfo must be
            // non-null whenever baby is.
            this.feedInfo.baby = this.baby;
        }

        // The label first reflects any albums already on the feed, before any loading.
        updateAlbumText(feedInfo);
        if (this.presenter != null && this.presenter.isEnabled()) {
            setVisibility(VISIBLE);
            // On success the label shows "加入" plus the presenter's album name and editing is
            // locked. On failure a toast is shown and the whole activity finishes. The return
            // skips the server album query.
            this.presenter.loadGrowAlbum(() -> showJoinedAlbum(), () -> onLoadFailed());
            binding.ivGrowArrow.setVisibility(GONE);
            return;
        }
        getBabyGradeAlbumList();
    }

    private void showJoinedAlbum() {
        // If the presenter has no album, the label and editable state stay unchanged.
        if (presenter.getGrowAlbum() != null) {
            setAlbumText("加入" + presenter.getGrowAlbum().name);
            editable = false;
        }
    }

    private void onLoadFailed() {
        ToastUtils.showDeduped(activity, "获取成长册信息失败");
        activity.finish();
    }

    /**
     * 获取根据宝宝和媒体文件 获取其对应年级 已有的成长册列表
     */
    public void getBabyGradeAlbumList() {
        Map<String, Serializable> map = new ArrayMap<>();
        // An empty babyId is sent when no baby is set.
        map.put("babyId", (baby != null) ? baby.id: "");

        // The feed id and taken time are sent only for a feed that already has an id. The time is
        // formatted with milliseconds and a numeric zone offset.
        if (feedInfo.hasFeedId()) {
            map.put("feedId", feedInfo.feedId);
            map.put("takenTime", CommonUtils.formatDate(
                    feedInfo.getEffectiveTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        }

        activity.onLifecycle(
                RetrofitClient.getInstance()
                        .create(FeedApi.class)
                        .toBabyGradeAlbum(RequestParams.toRequestBody(map))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<List<GrowAlbumMO>>>() {
                            @Override
                            public void onSuccess(CommonResult<List<GrowAlbumMO>> it) {
                                // The row is made visible only when the server returns a non-empty
                                // list. An empty list, a failure code or an error (onError is
                                // empty) leaves the row as it was.
                                if (it != null && it.isSuccessCode() && !MediaUtils.isListEmpty(it.model)) {
                                    setVisibility(VISIBLE);

                                    // 已被勾选的成长册 加入到 已选集合中
                                    if (feedInfo.growAlbumList == null) {
                                        feedInfo.growAlbumList = new ArrayList<>();
                                    }
                                    // Albums flagged added are appended to whatever list the feed
                                    // already holds.
                                    for (GrowAlbumMO growAlbum : it.model) {
                                        if (growAlbum.added) {
                                            feedInfo.growAlbumList.add(growAlbum);
                                        }
                                    }
                                    updateAlbumText(feedInfo);
                                }
                            }
                            @Override
                            public void onError(Throwable t) {

                            }
                        }));
    }

    public void bindListeners() {
        binding.llRoot.setOnClickListener(v -> {
            onRootClick(v);
        });

        activity.setOnActivityResultCallback((requestCode, resultCode, data) -> {
            handleActivityResult(requestCode, resultCode, data);
        });
    }

    private void onRootClick(View v) {
        if (editable) {
            // mediaList is rebuilt on every click. It holds only items that have media and that
            // MediaPresenter.isRemovableMedia accepts, and each is stamped with the feed's id.
            feedInfo.mediaList = new ArrayList<>();
            for (ImageViewModelV2 item : adapter.getList()) {
                if (item.media != null && MediaPresenter.isRemovableMedia(item)) {
                    item.media.feedId = feedInfo.feedId;
                    feedInfo.mediaList.add(item.media);
                }
            }
            // With no qualifying media, only a toast is shown and the album picker is not opened.
            if (MediaUtils.isListEmpty(feedInfo.mediaList)) {
                ToastUtils.showDeduped(activity, "请先选择要加入成长册的图片或视频");
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("feed_key", feedInfo);
                RouteUtils.startActivityForResult(activity, PublishGrowAlbumAct.class, bundle, 905);
            }
        } else {
            ToastUtils.showDeduped(activity, "无法修改该选项");
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 905 && resultCode == Activity.RESULT_OK && data != null) {
            // The picker's list replaces growAlbumList outright. If the extra is absent it becomes
            // null and the label falls back to "加入成长册".
            feedInfo.growAlbumList = (List<GrowAlbumMO>) data.getSerializableExtra("selected_grow_album");
            updateAlbumText(feedInfo);
        }
    }

    private void updateAlbumText(FeedInfo feedInfo) {
        // The label tells only whether any album is chosen, not which or how many.
        if (feedInfo != null && !MediaUtils.isListEmpty(feedInfo.growAlbumList)) {
            binding.tvGrowAlbum.setText("已加入成长册");
        } else {
            binding.tvGrowAlbum.setText("加入成长册");
        }
    }

    public void setAlbumText(String str) {
        binding.tvGrowAlbum.setText(str);
    }

    /**
     * 本地的 成长册列表 -> 生成要处理的加入成长册参数列表
     */
    public void buildGrowthAlbumAdds() {
        //成长册处理，组装数据
        if (MediaUtils.isListEmpty(feedInfo.mediaList)) {
            return;
        }

        // growthAlbumAdds has one inner list per media, in mediaList order, so index i matches
        // mediaList index i. Tape media, or a feed with no albums, get an empty inner list.
        // Example: media [photo, tape, video] with albums [A, B] gives [[A,B], [], [A,B]].
        feedInfo.growthAlbumAdds = new ArrayList<>();

        for (MaltMediaMO m : feedInfo.mediaList) {
            List<PublishAlbumBabyMO> list = new ArrayList<>(); // 每个媒体可加入多个成长册
            if (!MediaUtils.isListEmpty(feedInfo.growAlbumList) && !m.isTape()) {
                for (GrowAlbumMO growAlbum : feedInfo.growAlbumList) {
                    PublishAlbumBabyMO pab = new PublishAlbumBabyMO(growAlbum);
                    pab.setMedia(m);
                    list.add(pab);
                }
            }
            feedInfo.growthAlbumAdds.add(list);
        }
    }

    public void refreshAlbum(long id) {
        if (feedInfo != null) {
            MediaUtils.isListEmpty(feedInfo.growAlbumList);
        }
    }

    public void setEditable(boolean editable) {
        // When false, a row click shows the "无法修改该选项" toast instead of opening the picker.
        this.editable = editable;
    }

}
