/*
 * Binds publish-feed rows built from PubFeedInfoViewModel into the rv_iv_pub_feed_info layout. For
 * an image feed, onBindViewHolder builds a fresh InstantGramAdapter on the shared FragmentManager,
 * loads the feed's media into it and shows it in the row's ViewPager. The model's type field keeps
 * the current page: it is clamped on bind, restored with setCurrentItem and updated by the page
 * listener. A counter is shown only for more than one item, video or missing feeds hide the image
 * area, and the model and presenters are then bound to the row.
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
import com.lornelio.malt.ui.vm.PubFeedInfoViewModel;
import com.solnorio.android.common.DensityUtils;

public class PublishFeedsAdapter extends BaseWrapperRecyclerAdapter<PubFeedInfoViewModel> {

    /**
     * Fragment manager shared by the pager adapters of all rows.
     */
    private FragmentManager mFragment;

    public PublishFeedsAdapter(FragmentManager mFragment){
        this.mFragment = mFragment;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // Header, footer or other non-content types are built by the base class.
        if (isContentViewType(viewType)) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_pub_feed_info, parent, false);
            return new FeedViewHolder(v);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (isContentView(position)) {

            final PubFeedInfoViewModel model = getItem(position);

            final FeedViewHolder holder = (FeedViewHolder) viewHolder;

            final ViewPager viewPager = holder.viewPager;

            // A holder's pager still carries the layout id only on its first bind; it is then
            // renamed once, for example to rv_image_list + 1 at position 0, and keeps that id when
            // reused.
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

                // Height is set to the screen width for every image row.
                lp.height = DensityUtils.screenWidth;

                viewPager.setLayoutParams(lp);

                // Guards against a stale page index after the media list shrank: type 4 with 2
                // items becomes 1, and an empty list yields 0, not -1.
                if (model.type >= model.feed.mediaList.size()) {
                    model.type = model.feed.mediaList.size() - 1;
                    model.type = Math.max(0, model.type);
                }

                // Without clearing, a reused holder would also keep writing into the model it
                // showed before.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        model.type = position;
                        // Displayed as position + 1 over the item count, so page 2 of 3 reads as 3
                        // of 3.
                        holder.viewPageIndex.setText(viewPager.getContext().getString(R.string.view_page_index, model.type+1, model.feed.mediaList.size()));


                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {


                    }
                });
                viewPager.setCurrentItem(model.type);

                // The counter is hidden when there is at most one item.
                if (size > 1) {
                    holder.viewPageIndex.setText(viewPager.getContext().getString(R.string.view_page_index, model.type + 1, model.feed.mediaList.size()));

                    holder.viewPageIndex.setVisibility(View.VISIBLE);
                }else{
                    holder.viewPageIndex.setVisibility(View.GONE);
                }


            }else{

                holder.imageContainer.setVisibility(View.GONE);

            }



            // The model always goes into its binding slot, while each presenter is bound only when
            // present; the pending bindings are then executed at once so the row is complete in
            // this bind.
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
