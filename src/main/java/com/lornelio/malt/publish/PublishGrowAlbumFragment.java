/*
 * Lists the grow albums a feed can be attached to and returns the user's choice as an activity
 * result. The FeedInfo from the "feed_key" argument decides the request: by feed id for an
 * existing feed, or by baby and effective time for a new one. The list loads once with no refresh
 * or paging. A "not joining" placeholder is put first, and the feed's current albums start
 * checked. onClick keeps the placeholder exclusive of real albums, and onSave reads the checked
 * state back out.
 */
package com.lornelio.malt.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.base.BaseListFragment;
import com.lornelio.base.FooterViewModel;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.publish.vm.PublishGrowAlbumViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.vm.BaseViewModel;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishGrowAlbumFragment extends BaseListFragment<List<GrowAlbumMO>, GrowAlbumMO, PublishGrowAlbumViewModel> {
    private static final String TAG = "PublishGrowAlbumFragment";

    private FeedInfo mFeedInfo;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            mFeedInfo = (FeedInfo) args.getSerializable("feed_key");
        }
    }

    @Override
    protected Map<String, Object> initParam() {
        Map<String, Object> params = new ArrayMap<>();
        // A new feed sends babyId and takenTime only when the baby id is above 0, else an empty
        // map; an existing feed always sends feedId and takenTime, with babyId set to "" when the
        // baby is null.
        if (mFeedInfo == null || TextUtils.isEmpty(mFeedInfo.feedId)) {
            if (mFeedInfo != null && mFeedInfo.baby != null && mFeedInfo.baby.id > 0) {
                params.put("babyId", mFeedInfo.baby.id);
                params.put("takenTime", CommonUtils.formatDate(mFeedInfo.getEffectiveTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            }
        } else {
            params.put("feedId", mFeedInfo.feedId);
            params.put("takenTime", CommonUtils.formatDate(mFeedInfo.getEffectiveTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            params.put("babyId", mFeedInfo.baby != null ? mFeedInfo.baby.id : "");
        }
        return params;
    }

    @Override
    protected Flowable<CommonResult<List<GrowAlbumMO>>> initRequest(Map<String, Object> params) {
        return RetrofitClient.getInstance().create(FeedApi.class).toBabyGradeAlbum(RequestParams.toRequestBody(params));
    }

    @Override
    protected List<GrowAlbumMO> convertData(List<GrowAlbumMO> growAlbumMOS) {
        return growAlbumMOS;
    }

    @Override
    protected void updateList(List<GrowAlbumMO> growAlbumMOS) {
        // The placeholder is always first and starts checked when the feed has no albums; a real
        // album starts checked when growAlbumList contains it by equals.
        PublishGrowAlbumViewModel placeholder = new PublishGrowAlbumViewModel(new GrowAlbumMO("暂不加入成长册"));
        mAdapter.add(placeholder, false);//添加占位成长册
        if (mFeedInfo != null && MediaUtils.isListEmpty(mFeedInfo.growAlbumList)) {
            placeholder.checked.set(true);
        }
        for (GrowAlbumMO album : growAlbumMOS) {
            PublishGrowAlbumViewModel growAlbumViewModel = new PublishGrowAlbumViewModel(album);
            if (mFeedInfo != null && !MediaUtils.isListEmpty(mFeedInfo.growAlbumList) && mFeedInfo.growAlbumList.contains(album)) {
                growAlbumViewModel.checked.set(true);
            }
            mAdapter.add(growAlbumViewModel, false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean enableRefresh() {
        return false;
    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public void onClick(View view, PublishGrowAlbumViewModel viewModel) {
        // Checking the placeholder clears every album, itself included, then re-checks it;
        // checking a real album unchecks only the placeholder. Unchecking leaves the rest alone,
        // so all rows can end up unchecked.
        viewModel.checked.set(!viewModel.checked.get());
        if (viewModel.isPlaceholderAlbum() && viewModel.checked.get()) {
            for (BaseViewModel baseViewModel : mAdapter.getList()) {
                // Footer rows are skipped because they are not album view models and the cast
                // would fail.
                if (!(baseViewModel instanceof FooterViewModel)) {
                    ((PublishGrowAlbumViewModel) baseViewModel).checked.set(false);
                }
            }
            viewModel.checked.set(true);
        } else if (viewModel.checked.get()) {
            for (BaseViewModel baseViewModel : mAdapter.getList()) {
                if (!(baseViewModel instanceof FooterViewModel)) {
                    if (((PublishGrowAlbumViewModel) baseViewModel).isPlaceholderAlbum()) {
                        ((PublishGrowAlbumViewModel) baseViewModel).checked.set(false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * A checked placeholder returns RESULT_OK with no extra; otherwise the checked albums go under
     * "selected_grow_album", e.g. two checked albums give a list of two and none checked give an
     * empty list.
     */
    void onSave() {
        List<GrowAlbumMO> selectedAlbums = new ArrayList<>();
        for (BaseViewModel baseViewModel : mAdapter.getList()) {
            if (!(baseViewModel instanceof FooterViewModel)) {
                PublishGrowAlbumViewModel growAlbumViewModel = (PublishGrowAlbumViewModel) baseViewModel;
                if (growAlbumViewModel.isPlaceholderAlbum() && growAlbumViewModel.checked.get()) {
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK, new Intent());
                        getActivity().finish();
                    }
                    return;
                } else if (growAlbumViewModel.checked.get()) {
                    selectedAlbums.add(growAlbumViewModel.album);
                }
            }
        }
        Intent data = new Intent();
        data.putExtra("selected_grow_album", (Serializable) selectedAlbums);
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }
}
