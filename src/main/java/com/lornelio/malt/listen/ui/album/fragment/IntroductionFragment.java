/*
 * Shows an album's recommendation text, read from the "recommendReason" argument and rendered as
 * HTML on a white background. When that text is missing or empty, it shows the empty view with a
 * message on a grey background instead. Nothing else happens on retry or visibility changes.
 */
package com.lornelio.malt.listen.ui.album.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.lornelio.malt.listen.R;
import com.solnorio.android.support.library.WeLazyFragment;

/**
 * 说明：专辑 推荐理由/简介  fragment
 */
public class IntroductionFragment extends WeLazyFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_listen_introduction, container, false);
        onInitEmptyView(v);
        return v;
    }

    public void onInitEmptyView(View view) {
        TextView tvIntro = view.findViewById(R.id.tv_intro);
        NestedScrollView mSvRoot = view.findViewById(R.id.sv_root);
        String recommendReason = null;
        if (getArguments() != null) {
            recommendReason = getArguments().getString("recommendReason");
        }
        // TextUtils.isEmpty treats both a missing argument (null) and an empty string as no text.
        if (!TextUtils.isEmpty(recommendReason)) {
            mSvRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Html.fromHtml interprets markup in the text instead of showing the tags literally.
            tvIntro.setText(Html.fromHtml(recommendReason));
        } else {
            View emptyView = view.findViewById(R.id.listen_empty);
            TextView tvEmpty = view.findViewById(R.id.tv_empty);
            tvEmpty.setText("这个专辑没有简介哦");
            emptyView.setVisibility(View.VISIBLE);
            mSvRoot.setBackgroundColor(Color.parseColor("#F4F4F4"));
        }

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onInvisibleFragment() {

    }
}
