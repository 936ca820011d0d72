/*
 * Builds one flow-layout tag per hot-search entry. Each tag shows the entry's word and, when the
 * entry carries media with a positive width and height, an icon scaled to a fixed 15dp height.
 * Taps on the word text hand the whole entry to an optional listener, which is read at tap time,
 * so a listener set later is still used.
 */
package com.lornelio.malt.ui.globalsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.api.model.HotSearchMo;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.flowlayout.FlowLayout;
import com.solnorio.android.views.flowlayout.TagAdapter;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.ixderia.search.R;

import java.util.List;

public class HotSearchTagAdapter extends TagAdapter<HotSearchMo> {

    private Context context;
    private TagFlowLayout tagFlowLayout;
    private OnHotSearchClickListener clickListener;

    public HotSearchTagAdapter(Context context, List<HotSearchMo> datas, TagFlowLayout tagFlowLayout) {
        super(datas);

        this.context = context;
        this.tagFlowLayout = tagFlowLayout;
    }


    @Override
    public View getView(FlowLayout parent, final int position, HotSearchMo s) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_global_search_hot, tagFlowLayout, false);
        TextView tagTV = view.findViewById(R.id.tv_tag);
        ImageView iv = view.findViewById(R.id.iv);
        tagTV.setText(s.getWordText());
        HotSearchMo.MediaBean mediaBean = s.getMedia();
        // Both sizes must be positive because the height is the divisor below; an entry without
        // usable media hides the icon instead.
        if (mediaBean != null && mediaBean.getWidth() >0 && mediaBean.getHeight() > 0) {
            // The icon height is 15dp converted to pixels, and the width keeps the media's aspect
            // ratio, e.g. media 60×20 with a 30px height gives 60*30/20 = 90px, with any fraction
            // dropped by integer division.
            int height = ScreenUtils2.dp2px(context, 15);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            // 按图片宽高比缩放宽度
            int width = s.getMedia().getWidth() * height / s.getMedia().getHeight();
            layoutParams.height = height;
            layoutParams.width = width;
            iv.setLayoutParams(layoutParams);
            iv.setVisibility(View.VISIBLE);
            GlideUtils.loadImageSafely(iv, mediaBean.getImageUrl());
        } else {
            // GONE rather than invisible, so the icon takes no space beside the text.
            iv.setVisibility(View.GONE);
        }

        tagTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(s);
                }
            }
        });
        return view;
    }

    public void setOnHotSearchClickListener(OnHotSearchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnHotSearchClickListener {
        void onItemClick(HotSearchMo name);
    }
}
