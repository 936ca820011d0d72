/*
 * Binds publish-feed rows for a RecyclerView, giving each image feed a horizontal ViewPager over
 * its media plus a page counter. onCreateViewHolder inflates the content layout into a
 * FeedViewHolder. onBindViewHolder fills the pager through the shared FragmentManager and restores
 * the page kept in the model's type field. It writes each page change back to that field, so the
 * page a user reached survives rebinding. Video feeds and rows without a feed hide the image area,
 * and every content row then pushes its model and presenters into the data binding.
 */
package com.lornelio.malt.ui.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.PubFeedInfoViewModel4B;
import com.solnorio.android.common.DensityUtils;

public class PublishFeeds4BAdapter extends BaseWrapperRecyclerAdapter<PubFeedInfoViewModel4B> {

    /**
     * Manager handed to every InstantGramAdapter this adapter creates.
     */
    private FragmentManager mFragment;

    public PublishFeeds4BAdapter(FragmentManager mFragment){
        this.mFragment = mFragment;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // Non-content view types are left to the base wrapper adapter.
        if (isContentViewType(viewType)) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_pub_feed_info_4b, parent, false);
            return new FeedViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (isContentView(position)) {

            final PubFeedInfoViewModel4B model = getItem(position);

            final FeedViewHolder holder = (FeedViewHolder) viewHolder;

            final ViewPager viewPager = holder.viewPager;

            // Only the first bind of a holder renames its pager, since afterwards the id no longer
            // equals rv_image_list; at position 3 it becomes rv_image_list + 4, and a recycled
            // holder keeps that id for later positions.
            if(viewPager.getId()==R.id.rv_image_list){
                viewPager.setId(viewPager.getId()+position+1);
            }

            if(model.feed!=null&&!model.feed.isVideoType()){

                int size = model.feed.mediaList.size();

                holder.imageContainer.setVisibility(View.VISIBLE);

                InstantGramAdapter adapter = new InstantGramAdapter(mFragment, 0,model.feed,position);

                adapter.addAll(model.feed.mediaList);

                viewPager.setAdapter(adapter);
                ViewGroup.LayoutParams lp = viewPager.getLayoutParams();

                // The pager is made as tall as the screen is wide.
                lp.height = DensityUtils.screenWidth;

                viewPager.setLayoutParams(lp);

                // Clamps the stored page to the media list: type 5 with 3 items becomes 2, and
                // with no items the -1 is raised to 0.
                if (model.type >= model.feed.mediaList.size()) {
                    model.type = model.feed.mediaList.size() - 1;
                    model.type = Math.max(0, model.type);
                }

                // Drops the listener left by the holder's previous model, so page changes update
                // only the model now bound.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        model.type = position;
                        // The counter is 1-based: page 0 of 4 items reads as 1 of 4.
                        holder.viewPageIndex.setText(viewPager.getContext().getString(R.string.view_page_index, model.type+1, model.feed.mediaList.size()));


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {


                    }
                });
                viewPager.setCurrentItem(model.type);

                // A single image shows no counter.
                if (size > 1) {
                    holder.viewPageIndex.setText(viewPager.getContext().getString(R.string.view_page_index, model.type + 1, model.feed.mediaList.size()));

                    holder.viewPageIndex.setVisibility(View.VISIBLE);
                }else{
                    holder.viewPageIndex.setVisibility(View.GONE);
                }


            }else{

                holder.imageContainer.setVisibility(View.GONE);

            }



            // Binding slots receive the model and, only when they are set, the click and
            // long-click presenters; executePendingBindings applies them now rather than on the
            // next frame.
            holder.getBinding().setVariable(2, model);
            if (mOnClickPresenter != null) {
                holder.getBinding().setVariable(1, mOnClickPresenter);
            }
            if (mOnLongClickPresenter != null) {
                holder.getBinding().setVariable(4, mOnLongClickPresenter);
            }

            holder.getBinding().executePendingBindings();
        }
    }

    public class FeedViewHolder extends UniqueViewHolder {
        public ViewGroup imageContainer;

        public ViewPager viewPager;
        public TextView viewPageIndex;
        public FeedViewHolder(View view) {
            super(view);
            imageContainer = view.findViewById(R.id.image_container);
            viewPager =  view.findViewById(R.id.rv_image_list);
            viewPageIndex = view.findViewById(R.id.tv_page_index);

        }

    }
}
