/*
 * ViewPager adapter that builds one page view per AlbumRemindAdapterMo, showing the title and
 * image of the reminder at its selectPosition. Each view is added to the container when created
 * and removed when destroyed. The view object itself is the page key, so isViewFromObject compares
 * by identity. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged rebuilds
 * every page.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lornelio.malt.api.model.AlbumRemindAdapterMo;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class GrowthSharePagerAdapter extends PagerAdapter {

    private List<AlbumRemindAdapterMo> list;
    private Context mContext;
    public GrowthSharePagerAdapter(List<AlbumRemindAdapterMo> list,Context context) {
        this.list = list;
        mContext=context;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is read directly, so it must not be null.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_growth_share_item, container, false);
        ImageView iv = view.findViewById(R.id.image);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        AlbumRemindAdapterMo remindAdapterMo = list.get(position);
        // Fills the page only when remindList has entries and selectPosition is below its size;
        // otherwise the page keeps the layout's defaults.
        if (remindAdapterMo.remindList != null && remindAdapterMo.remindList.size() > 0 && remindAdapterMo.selectPosition < remindAdapterMo.remindList.size()) {
            tvTitle.setText(remindAdapterMo.remindList.get(remindAdapterMo.selectPosition).title);
            GlideUtils.loadImageSafely(iv, remindAdapterMo.remindList.get(remindAdapterMo.selectPosition).image);
        }
        // The page view has to be added here, because the pager expects instantiateItem to attach
        // it to the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
