/*
 * Supplies ViewPager pages for a list of GrowAlbumMO, one inflated page per item, each showing its
 * previewAvatar image. Each page view is also the key object returned to the pager, and image taps
 * report the page index through ImageClickCallBack.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lornelio.malt.api.model.GrowAlbumMO;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class BookPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, so getCount follows later changes to the caller's list once
     * notifyDataSetChanged is called.
     */
    private List<GrowAlbumMO> list;
    private Context mContext;

    private ImageClickCallBack callBack;

    public BookPagerAdapter(List<GrowAlbumMO> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every notifyDataSetChanged destroys and recreates
        // all pages instead of keeping any of them.
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View scrollPicItem = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_growth_book_item, container, false);
        ImageView mArtImg = scrollPicItem.findViewById(R.id.image);
        FrameLayout frameLayout = scrollPicItem.findViewById(R.id.root);
        frameLayout.setTag(position);
        GrowAlbumMO mo = list.get(position);
        mArtImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The index captured at creation stays valid because pages are rebuilt on
                    // every data change.
                    callBack.onImageClick(position);
                }
            }
        });

        GlideUtils.loadImageSafely(mArtImg, mo.previewAvatar);
        container.addView(scrollPicItem);
        return scrollPicItem;
    }

    public void setImageClickCallBack(ImageClickCallBack back) {
        callBack = back;
    }


    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    public interface ImageClickCallBack {
        void onImageClick(int index);
    }
}
