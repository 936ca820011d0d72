/*
 * Feeds a four-column grid of picked photos and videos, with one square cell per MaltMediaMO in
 * the list it is given. getView reuses cells through BookImageViewHolder. Each cell is drawn
 * either as the add placeholder, whose path is the "add_img_default" marker, or as a media cell
 * with a selection badge, a dim overlay, a low-resolution hint and a video icon. Taps go by
 * position to the one BookImageActionListener set through setImageActionListener, and with none
 * set they do nothing. Selection state is not changed here, so the caller updates sort values and
 * refreshes the grid.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.utils.GlideUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class BookImageGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so getCount and getView read the caller's list as it is now; a change to
     * that list shows once the grid is told to refresh.
     */
    private List<MaltMediaMO> mediaList;
    private BookImageActionListener listener;


    public BookImageGridAdapter(Context context, List<MaltMediaMO> mediaList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return mediaList.get(i);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        BookImageViewHolder viewHolder;
        // A cell is inflated only when there is no view to reuse; its child views are looked up
        // once and kept in the tag for later binds.
        if (view == null) {
            viewHolder = new BookImageViewHolder();
            view = inflater.inflate(R.layout.rv_iv_book_image, null);
            viewHolder.root = view.findViewById(R.id.root);
            viewHolder.frame = view.findViewById(R.id.view_frame);
            viewHolder.image = view.findViewById(R.id.image);
            viewHolder.number = view.findViewById(R.id.number);
            viewHolder.videoPlay = view.findViewById(R.id.iv_video_play);
            viewHolder.numberLayout = view.findViewById(R.id.fl_number);
            viewHolder.vagueTips = view.findViewById(R.id.iv_vague_tips);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BookImageViewHolder) view.getTag();
        }
        MaltMediaMO mo = mediaList.get(i);
        // Placeholder item that opens the picker
        if (TextUtils.equals(mo.path, "add_img_default")) {
            // Each branch sets the visibility of every badge view, because a reused cell may still
            // show the state of the item it held before.
            viewHolder.numberLayout.setVisibility(View.GONE);
            viewHolder.vagueTips.setVisibility(View.GONE);
            viewHolder.frame.setVisibility(View.GONE);
            viewHolder.videoPlay.setVisibility(View.GONE);
            Glide.with(context).load(Integer.valueOf(R.drawable.add_img_default)).into(viewHolder.image);

            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else {
            viewHolder.frame.setVisibility(View.VISIBLE);
            viewHolder.numberLayout.setVisibility(View.VISIBLE);
            if (mo.isVideo()) {
                viewHolder.videoPlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.videoPlay.setVisibility(View.GONE);
            }
            if (mo.isVideo()) {
                // A sort above zero marks a selected item. A video then shows a check icon with no
                // text, while an image shows its sort value, so an image with sort 3 reads "3" on
                // the pressed background.
                if (mo.sort > 0) {
                    viewHolder.number.setBackgroundResource(R.drawable.icon_single_check);
                    viewHolder.number.setText("");
                } else {
                    viewHolder.number.setBackgroundResource(R.drawable.bg_image_select_normal);
                    viewHolder.number.setText("");
                }
            } else {
                if (mo.sort > 0) {
                    viewHolder.number.setBackgroundResource(R.drawable.bg_image_select_press);
                    viewHolder.number.setText("" + mo.sort);
                } else {
                    viewHolder.number.setBackgroundResource(R.drawable.bg_image_select_normal);
                    viewHolder.number.setText("");
                }
            }

            // Selected cells get the darker overlay colour and the others get the lighter one.
            if (mo.sort > 0) {
                viewHolder.frame.setBackgroundResource(R.color.color_4d000000);
            } else {
                viewHolder.frame.setBackgroundResource(R.color.color_1A000000);
            }

            // The low-resolution hint appears only for an item that is both flagged low resolution
            // and selected.
            if (mo.localLowResolution && mo.sort > 0) {
                viewHolder.vagueTips.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vagueTips.setVisibility(View.GONE);
            }

            String img;
            // With no local path, the cover URL is loaded with a resize parameter of a quarter of
            // the target width. A rotation from 0 to 359 is then appended, so rotation 90 adds
            // "/rotate,90", while a negative value or 360 adds nothing.
            if (TextUtils.isEmpty(mo.path)) {
                img = GlideUtils.appendResizeParam(mo.getCoverUrl(), GlideUtils.getImageTargetWidth() / 4);

                if (mo.rotation >= 0 && mo.rotation < 360) {
                    img += "/rotate," + mo.rotation;
                }
            } else {
                img = mo.path;
            }

            GlideUtils.loadImageSafely(viewHolder.image, img);

            // Both listeners are set again on every bind so a reused cell reports its current
            // position i; the badge area selects and the rest of the cell previews.
            viewHolder.numberLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSelectClick(i);
                    }
                }
            });

            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPreviewClick(i);
                    }
                }
            });
        }
        // The cell side is the screen width less 35dp, split four ways with integer division. On a
        // 1080px screen at density 3, (1080 - 105) / 4 = 243px, which is used for both width and
        // height.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 35))/4;
        ViewGroup.LayoutParams lp = viewHolder.root.getLayoutParams();
        lp.width = width;
        lp.height = width;
        viewHolder.root.setLayoutParams(lp);


        return view;
    }

    public class BookImageViewHolder {
        public FrameLayout root;
        public View frame;
        public ImageView image;
        public TextView number;
        public ImageView videoPlay;
        public FrameLayout numberLayout;
        public ImageView vagueTips;
    }

    public interface BookImageActionListener {
        void onAddClick();

        void onSelectClick(int pos);

        void onPreviewClick(int pos);
    }

    public void setImageActionListener(BookImageActionListener listener) {
        this.listener = listener;
    }
}
