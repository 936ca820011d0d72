/*
 * Pages recommended topic groups in a ViewPager: each page inflates a grid layout and hands its
 * RecommendTopicItemView the child list of the group at that position. The page key is the
 * inflated view itself, which is why the view check is an identity comparison and destroying a
 * page just detaches it.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.RecommendTopicRootMo;
import com.lornelio.malt.widgets.RecommendTopicItemView;

import java.util.List;

public class RecommendTopicAdapter extends PagerAdapter {

    private List<RecommendTopicRootMo> list;
    private Context mContext;
    private String mSource;

    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    public RecommendTopicAdapter(List<RecommendTopicRootMo> list, Context context) {
        this.list = list;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes ViewPager destroy and recreate all pages on
        // notifyDataSetChanged, so changed groups reach pages already on screen.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_recommend_topic_grid, container, false);

        RecommendTopicItemView rto = view.findViewById(R.id.item_view);
        rto.setData(list.get(position).childeList);
        // The view is attached by hand because inflate was told not to attach, and the same view
        // is returned as the page key.
        container.addView(view);
        return view;
    }
}
