/*
 * Row reusing the growth-album layout that opens SelectVisibleAct for the feed, with request code
 * 905. setData stores the feed, and both setData and a returned result clear the label. Clicks are
 * dropped when RepeatGuard reports a repeat. When the row is not editable, a click shows a toast
 * instead.
 */
package com.lornelio.malt.publish.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.IncludePublishGrowAlbumBinding;
import com.lornelio.malt.ui.feed.SelectVisibleAct;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.RepeatGuard;

public class PublishTemplateItemView extends LinearLayout {
    private BaseEnjoyActivity activity;

    private Context context;

    private IncludePublishGrowAlbumBinding binding;

    private FeedInfo feedInfo;
    private boolean editable = true;

    public PublishTemplateItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        if (!isInEditMode()) {
            // The host activity is found from the context through MediaUtils.getActivity rather
            // than by a direct cast.
            activity = (BaseEnjoyActivity) MediaUtils.getActivity(context);
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.include_publish_grow_album,
                this, true);
        bindListeners();
    }

    public void setData(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;

        updateAlbumText(feedInfo);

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
        // A click that RepeatGuard flags as repeated is ignored before any other check.
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        if (editable) {
            // 选项可见
            Bundle bundle = new Bundle();
            bundle.putSerializable("feed_key", feedInfo);
            // Request code 905 is the same value PublishGrowAlbumView's result handler matches on.
            RouteUtils.startActivityForResult(activity, SelectVisibleAct.class, bundle, 905);

        } else {
            ToastUtils.showDeduped(activity, "无法修改该选项");
        }
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 905 && resultCode == Activity.RESULT_OK && data != null) {
            data.getSerializableExtra("selected_grow_album");
            updateAlbumText(feedInfo);
        }
    }

    private void updateAlbumText(FeedInfo feedInfo) {
        // The label is set to empty whatever feed is passed.
        binding.tvGrowAlbum.setText("");
    }


    public void setEdit(boolean edit) {
        // When false, a click shows the "无法修改该选项" toast.
        this.editable = edit;
    }
}
