/*
 * Fragment hosted by GratifiedListenAct that shows a channel's Lottie animation or cover image and
 * hands its track list to the host. Tracks come from three sources: a TRACKLIST argument used as
 * is, GratifiedLifecycleVM's LiveData after getListenTracks is requested, or a TracksHolder
 * EventBus event. Each source refills mListenTracksModels and, when the host is attached, sends
 * the first track to setBottomData and calls updateTrack. The visible flag, set by onUserVisible
 * or by a non-empty TRACKLIST, gates the view-model and event sources.
 */
package com.lornelio.malt.listen.ui.gratified;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.event.TracksHolder;
import com.lornelio.malt.listen.ui.gratified.viewmodel.GratifiedLifecycleVM;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.support.library.WeLazyFragment;
import com.solnorio.android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GratifiedListenInnerFragment extends WeLazyFragment {

    private ImageView mIvCover;

    /**
     * Track most recently sent to the host's setBottomData.
     */
    private ListenTracksModel mListenAlbumModel;

    /**
     * Cleared and refilled in place and never reassigned, so the reference returned by
     * getListenTracksModels follows every update.
     */
    private List<ListenTracksModel> mListenTracksModels = new ArrayList<>();
    private GratifiedListenAct mGratifiedListenAct;
    private ListenRandomMo mListenRandomMo;
    private boolean initData;
    /**
     * True while the page is shown; setActData drops incoming data while it is false.
     */
    private boolean visible;

    private LottieAnimationView mLottieAnimationView;
    private GratifiedLifecycleVM mLifecycleVM;
    /**
     * Read from the AGE argument and passed to getListenTracks; stays 0 when there are no
     * arguments.
     */
    private int age;
    /**
     * Preset tracks; when non-empty, onVisibleFragment uses them instead of requesting the view
     * model.
     */
    private List<ListenTracksModel> formList = new ArrayList<>();

    @Override
    public void onRetryLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded because onCreateView can run again for the same instance after its view is
        // destroyed, while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Channel whose animation URL, main image and channelName are used by the display and load
        // methods.
        mListenRandomMo = (ListenRandomMo) getArgumentByKey("listen_random_key");
        // Replaces the empty default list; onVisibleFragment checks it for null before use.
        formList = (List<ListenTracksModel>) getArgumentByKey("TRACKLIST");
        if (getArguments() != null) {
            age = getArguments().getInt("AGE");
        }
        return inflater.inflate(R.layout.fragment_listen_gratified_inner, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        mIvCover = view.findViewById(R.id.iv_cover);
        mLottieAnimationView = view.findViewById(R.id.lottieAnimationView);

    }

    private void initData() {
        // Scoped to this fragment, so each page has its own view model; observing with the view
        // lifecycle stops delivery once the view is gone.
        mLifecycleVM = new ViewModelProvider(this).get(GratifiedLifecycleVM.class);
        // View-model results are passed as non-event updates, so updateTrack receives isEvent
        // false.
        mLifecycleVM.tracksModelList().observe(getViewLifecycleOwner(), list -> setActData(list, false));


    }

    /**
     * Shared sink for view-model and event data: with a host attached, an empty list shows a
     * deduped toast and a non-empty one sends its first track to the host and dismisses loading.
     */
    private void setActData(List<ListenTracksModel> listenTracksList, boolean isEvent) {
        // Data arriving while the page is hidden is dropped, not stored for later.
        if (!visible) {
            return;
        }
        mListenTracksModels.clear();
        mListenTracksModels.addAll(listenTracksList);

        initData = true;
        if (mGratifiedListenAct != null) {
            // The old tracks are already cleared here, so after an empty result
            // getListenTracksModels returns an empty list.
            if (mListenTracksModels.size() == 0) {
                ToastUtils.showDeduped(getContext(), "没有数据");
            } else {
                mListenAlbumModel = mListenTracksModels.get(0);
                mGratifiedListenAct.setBottomData(mListenTracksModels.get(0));
                mGratifiedListenAct.updateTrack(this, isEvent);
                dismissLoading();
            }

        }
    }


    /**
     * Returns the internal list itself, which later loads modify.
     */
    public List<ListenTracksModel> getListenTracksModels() {
        return mListenTracksModels;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a GratifiedListenAct host is kept; with any other host the list is still updated
        // but nothing reaches an activity.
        if (context instanceof GratifiedListenAct) {
            mGratifiedListenAct = (GratifiedListenAct) context;
        }
    }

    @Override
    public void onVisibleFragment() {
        // Prefers the animation; the main image is loaded instead when there is no animation URL,
        // when starting it throws, or when the animation later reports a failure.
        if (mListenRandomMo.animationUrl != null) {
            try {
                mLottieAnimationView.setAnimationFromUrl(mListenRandomMo.animationUrl);
                mLottieAnimationView.playAnimation();
                mLottieAnimationView.setFailureListener(error -> GlideUtils.loadImageSafely(mIvCover, mListenRandomMo.mainImageUrl));
            } catch (Exception e) {
                GlideUtils.loadImageSafely(mIvCover, mListenRandomMo.mainImageUrl);
            }
        } else {
            GlideUtils.loadImageSafely(mIvCover, mListenRandomMo.mainImageUrl);
        }
        // A preset list marks the page visible and goes straight to the host, with no request and
        // no visibility gate.
        if (formList != null && formList.size() > 0) {
            visible = true;
            mListenTracksModels.clear();
            mListenTracksModels.addAll(formList);
            if (mGratifiedListenAct != null) {
                mListenAlbumModel = mListenTracksModels.get(0);
                mGratifiedListenAct.setBottomData(mListenTracksModels.get(0));
                mGratifiedListenAct.updateTrack(this, false);
                dismissLoading();
            }
        } else if (visible) {
            // Without a preset list, tracks are requested only if already visible; the result
            // arrives through the observer set in initData.
            onLifecycle(mLifecycleVM.getListenTracks(mListenRandomMo.channelName, age));
        }
    }

    @Override
    public void onInvisibleFragment() {
        mLottieAnimationView.cancelAnimation();
    }

    /**
     * Requests tracks regardless of visibility; setActData still drops the result if the page is
     * hidden by the time it arrives.
     */
    public void refreshData() {
        onLifecycle(mLifecycleVM.getListenTracks(mListenRandomMo.channelName, age));
    }

    @Override
    public void onUserVisible(boolean isVisible) {
        super.onUserVisible(isVisible);
        // Stored before the checks below so later setActData calls see the new state.
        this.visible = isVisible;
        if (isVisible) {
            mLottieAnimationView.playAnimation();
        }
        if (mGratifiedListenAct != null) {
            // Becoming visible re-sends the already loaded first track to the host without
            // fetching again.
            if (mListenTracksModels != null && mListenTracksModels.size() > 0) {
                if (isVisible) {
                    mListenAlbumModel = mListenTracksModels.get(0);
                    mGratifiedListenAct.setBottomData(mListenTracksModels.get(0));
                    mGratifiedListenAct.updateTrack(this, false);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TracksHolder tracksHolder) {
        // Every registered page receives each TracksHolder; only the page the host currently holds
        // as gratifiedListenInnerFragment applies it, with isEvent true.
        if (this != mGratifiedListenAct.gratifiedListenInnerFragment) {
            return;
        }
        setActData(tracksHolder.tracks, true);
    }


}
