/*
 * Builds ViewPager pages from the activity's static list. For each position it inflates a video or
 * photo layout, makes a tap on the cover close the activity, stores the page in the activity's
 * views slot position % 3 and binds it through preview. The page view itself is the key object, so
 * isViewFromObject compares identity.
 */
package com.lornelio.malt.ui.im.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;

class EvaluatePreviewPagerAdapter extends PagerAdapter {
    private final EvaluatePreviewActivity host;

    EvaluatePreviewPagerAdapter(EvaluatePreviewActivity host) {
        this.host = host;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MaltMediaMO maltMedia = EvaluatePreviewActivity.listDatas.get(position);
        if (maltMedia.isVideo()) {
            host.viewRoot = LayoutInflater.from(host).inflate(R.layout.evaluate_preview_video, null);
        } else if (maltMedia.isImage()) {
            host.viewRoot = LayoutInflater.from(host).inflate(R.layout.evaluate_preview_photo, null);
        }
        host.viewRoot.findViewById(R.id.photoView).setOnClickListener(v -> host.finish());
        container.addView(host.viewRoot);
        // position % 3 matches the slot that onPageSelected reads. With at most three adjacent
        // live pages, each one has its own slot.
        host.views.put(position % 3, host.viewRoot);
        host.preview(host.viewRoot, maltMedia);
        return host.viewRoot;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Returns zero when the list is null.
        return EvaluatePreviewActivity.listDatas == null ? 0 : EvaluatePreviewActivity.listDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
