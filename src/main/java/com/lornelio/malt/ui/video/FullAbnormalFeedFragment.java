/*
 * Shows a placeholder page for a feed that cannot be played and, when playback is requested, shows
 * a deduplicated toast explaining why. Arguments are read in onCreateView, and startTrackOnResume
 * sets a one-shot flag that onResume turns into a single startMediaPlay call.
 */
package com.lornelio.malt.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.solnorio.android.common.ToastUtils;

/**
 * 异常流信息(如已删除源信息)
 */

public class FullAbnormalFeedFragment extends BaseFullFeedFragment{
    /**
     * Set by startTrackOnResume; onResume clears it after use, so one request produces at most one
     * toast.
     */
    private boolean playOnResume;

    public FullAbnormalFeedFragment(){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_full_abnormal_feed, container, false);
        mContext = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedInfo = (FeedInfo) bundle.getSerializable("feedInfo");
            mPosition = bundle.getInt("mImageIndex");
            // newInstance never stores "type", so a fragment built there gets getInt's default of
            // 0.
            type = bundle.getInt("type");
        }
        return v;
    }

    public static FullAbnormalFeedFragment newInstance(FeedInfo feedInfo, int imagePosition) {
        Bundle args = new Bundle();
        args.putSerializable("feedInfo", feedInfo);
        args.putInt("mImageIndex", imagePosition);
        FullAbnormalFeedFragment fragment = new FullAbnormalFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void pauseMediaPlay() {
    }

    @Override
    public void setRotating() {

    }

    @Override
    public void startMediaPlay() {
        // Status 1 seen by a non-owner gives the under-review message and status 2 gives the
        // deleted message. A null feed, any other status, or an owner viewing status 1 shows
        // nothing.
        if (mFeedInfo != null
                && mFeedInfo.feedStatus == 1
                && !mFeedInfo.owner) {
            ToastUtils.showDeduped(mContext,"内容正在审核中，请稍后再看");
        } else if (mFeedInfo != null && mFeedInfo.feedStatus == 2) {
            ToastUtils.showDeduped(mContext,"Oops糟糕！这个内容已被删除……");
        }
    }

    @Override
    public void stopMediaPlay() {
        // dont nothing for remove super
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playOnResume) {
            startMediaPlay();
            playOnResume = false;
        }
    }

    public void startTrackOnResume(boolean play) {
        this.playOnResume = play;
    }
}
