/*
 * Fragment base that logs each lifecycle callback under the concrete subclass name, hands out page
 * identifiers, and reports visibility changes to an optional public listener. A page key made of
 * the class name and a random UUID is created on first demand by either getPageId or getPageKey
 * and then kept. getPageId appends a timestamp suffix that stays fixed until
 * resetCurrentTimeMillis clears it. Visibility reaches the listener by two paths:
 * setUserVisibleHint while resumed, and onHiddenChanged at any time.
 */
package com.solnorio.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solnorio.android.support.library.WeLazyFragment;
import com.solnorio.android.trackdata.listener.FragmentVisibilityListener;

import java.util.UUID;

public class BaseDataFragment extends WeLazyFragment {
    private static final String TAG = BaseDataFragment.class.getSimpleName();

    /**
     * Class name plus random UUID, created lazily by the two getters and not cleared anywhere
     * here, so it stays stable for the life of this instance.
     */
    private String  mPageId;
    /**
     * Holds a leading dot and the millisecond time, or is empty after resetCurrentTimeMillis so
     * the next getPageId call takes a fresh time.
     */
    private String  mCurrentTimeMillis;
    protected String mSpmValue;

    /**
     * Returns the page key followed by the cached timestamp, for example
     * HomeFragment.<uuid>.<millis>; repeated calls return the same string until
     * resetCurrentTimeMillis runs.
     */
    public String getPageId() {
        if (TextUtils.isEmpty(mPageId)) {
            mPageId = getClass().getSimpleName() + "." + UUID.randomUUID().toString();
        }
        if (TextUtils.isEmpty(mCurrentTimeMillis)){
            mCurrentTimeMillis = "." + System.currentTimeMillis();
        }

        return mPageId + mCurrentTimeMillis;
    }

    public void resetCurrentTimeMillis() {
        mCurrentTimeMillis = "";
    }


    /**
     * Same key as getPageId but without the timestamp suffix; whichever of the two runs first
     * creates it.
     */
    public String getPageKey(){
        if(TextUtils.isEmpty(mPageId)){
            mPageId = getClass().getSimpleName() + "." + UUID.randomUUID().toString();
        }

        return mPageId;
    }

    //页面可见时触发
    @Override
    public void onVisibleFragment() {
        Log.d(TAG, "onVisibleFragment:" + getClass().getCanonicalName());
    }

    //页面不可见时触发
    @Override
    public void onInvisibleFragment() {
        Log.d(TAG, "onInvisibleFragment:" + getClass().getCanonicalName());
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate:" + getClass().getCanonicalName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart:" + getClass().getCanonicalName());
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop:" + getClass().getCanonicalName());
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume:" + getClass().getCanonicalName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause:" + getClass().getCanonicalName());
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy:" + getClass().getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Log.d(TAG, "onAttachFragment:" + getClass().getCanonicalName());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach:" + getClass().getCanonicalName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView:" + getClass().getCanonicalName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated:" + getClass().getCanonicalName());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onUserVisible(boolean isFirstVisible) {
        super.onUserVisible(isFirstVisible);
        Log.d(TAG, "onUserVisible:" + getClass().getCanonicalName());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint(" + isVisibleToUser + "):" + getClass().getCanonicalName());
        // Reports only while resumed, so hint changes made before the fragment reaches onResume do
        // not reach the listener.
        if (null != mOnFragmentVisibleListener && isResumed()) {
            mOnFragmentVisibleListener.onVisibleChanged(this, isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged(" + hidden + "):" + getClass().getCanonicalName());
        // Hidden maps to not visible, so the listener receives the inverse of the hidden flag.
        if (null != mOnFragmentVisibleListener) {
            mOnFragmentVisibleListener.onVisibleChanged(this, !hidden);
        }
    }

    /**
     * Optional and public; when it is null, the visibility callbacks only log.
     */
    public FragmentVisibilityListener mOnFragmentVisibleListener;
}
