/*
 * Shows one card of a random-listening carousel. It reads a ListenRandomMo and a position from its
 * arguments, then shows either a Lottie animation loaded from the card's animation URL or, when
 * there is no URL or loading fails, the card's main image through Glide. Tapping the card opens
 * the gratified list through ListenRouter, passing the position and the full random-listen list
 * from the parent fragment's home data. So the parent must be a MoreListenCFragment in the 4C
 * build and a MoreListenBFragment otherwise.
 */
package com.lornelio.malt.listen.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.support.library.WeLazyFragment;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.LibAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 随心听
 */
public class GratifiedListenFragment extends WeLazyFragment {

    /**
     * Card data taken from the arguments; initData dereferences it without a check, so the
     * argument must be present.
     */
    private ListenRandomMo mListenRandomMo;

    /**
     * Index of this card, forwarded unchanged to ListenRouter on click.
     */
    private int mPosition;
    private FrameLayout mRoot;
    private ImageView mIvCover;
    private LottieAnimationView mLottieAnimationView;
    private TextView mTvTitle,mTvDesc;
    /**
     * Age passed to the router; it stays 0 unless the 4C build copies
     * MoreListenCFragment.mCurrentAge in onViewCreated.
     */
    private int age;
    /**
     * Only stored and handed back through the accessor pair below; nothing in this class reads it.
     */
    private List<ListenTracksModel> mListenTracksModels = new ArrayList<>();
    private Fragment mParentFragment;

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onInvisibleFragment() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mListenRandomMo = (ListenRandomMo) getArgumentByKey("listen_random_key");
        // Casting to Integer and unboxing into int throws a NullPointerException if the position
        // argument is missing.
        mPosition = (Integer) getArgumentByKey("listen_position");

        return inflater.inflate(R.layout.fragment_listen_gratified, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (LibAppUtil.isMalt4C()){
            age = MoreListenCFragment.mCurrentAge;
        }

        // initView must come before initData, which uses the views that initView finds.
        initView(view);
        initData();
    }

    private void initView(View root) {
        mParentFragment = getParentFragment();
        mRoot = root.findViewById(R.id.root);
        mIvCover = root.findViewById(R.id.iv_cover);
        mLottieAnimationView = root.findViewById(R.id.lottieAnimationView);
        mTvTitle = root.findViewById(R.id.tv_title);
        mTvDesc = (TextView) root.findViewById(R.id.tv_desc);

        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListenRandomMo!=null&&mParentFragment!=null){
                    // The 4C flag picks which parent class to cast to, and a parent of the other
                    // type throws ClassCastException; nothing happens while the parent has no home
                    // data yet.
                    if (LibAppUtil.isMalt4C()&&((MoreListenCFragment)mParentFragment).getListenHomeFirstMo()!=null){
                        ListenRouter.openGratifiedList(getActivity(),mPosition,((MoreListenCFragment)mParentFragment).getListenHomeFirstMo().randomListen,age,"频道随心听");
                    } else if (!LibAppUtil.isMalt4C()&&((MoreListenBFragment)mParentFragment).getListenHomeFirstMo()!=null){
                        ListenRouter.openGratifiedList(getActivity(),mPosition,((MoreListenBFragment)mParentFragment).getListenHomeFirstMo().randomListen,age,"频道随心听");
                    }
                }
            }
        });
    }

    private void initData() {
        if (mListenRandomMo.animationUrl != null) {
            Logger2.log("mListenRandomMo", mListenRandomMo.animationUrl);
            // The catch only covers exceptions thrown while setting up the animation; load errors
            // that arrive later go to the failure listener. Both paths fall back to the static
            // main image and hide the animation view.
            try {
                mLottieAnimationView.setVisibility(View.VISIBLE);
                mIvCover.setVisibility(View.GONE);
                mLottieAnimationView.setAnimationFromUrl(mListenRandomMo.animationUrl);
                mLottieAnimationView.playAnimation();
                mLottieAnimationView.setFailureListener(lottieResult -> {
                    GratifiedListenFragment.this.mIvCover.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageSafely(GratifiedListenFragment.this.mIvCover, GratifiedListenFragment.this.mListenRandomMo.mainImageUrl);
                    GratifiedListenFragment.this.mLottieAnimationView.setVisibility(View.GONE);
                });
            } catch (Exception e) {
                mIvCover.setVisibility(View.VISIBLE);
                GlideUtils.loadImageSafely(mIvCover, mListenRandomMo.mainImageUrl);
                mLottieAnimationView.setVisibility(View.GONE);
            }
        } else {
            mIvCover.setVisibility(View.VISIBLE);
            GlideUtils.loadImageSafely(mIvCover, mListenRandomMo.mainImageUrl);
            mLottieAnimationView.setVisibility(View.GONE);
        }

    }

    public List<ListenTracksModel> getListenTracksModels() {
        return mListenTracksModels;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // Playback restarts on register and is cancelled on unregister and destroy; these calls
        // need the view bound in initView first.
        mLottieAnimationView.playAnimation();
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        mLottieAnimationView.cancelAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLottieAnimationView.cancelAnimation();
    }

    /**
     * Both views must exist even though only the title is set, so calls made before the view is
     * created do nothing.
     */
    public void setTextAbout(String title){
        if(mTvTitle!=null&&mTvDesc!=null){
            mTvTitle.setText(title);
        }
    }

    public void setListenTracksModels(List<ListenTracksModel> listenTracksModels) {
        // Keeps the given list reference itself rather than a copy.
        this.mListenTracksModels = listenTracksModels;
    }

    public void setTextAbout(String title,String desc){
        if(mTvTitle!=null&&mTvDesc!=null){
            mTvTitle.setText(title);
            // The description is shown after a fixed album label prefix.
            mTvDesc.setText("专辑："+desc);
        }
    }

}
