/*
 * Shows albums as square cover cards in an AdapterView, three across the screen width, each with a
 * title and display title. Tapping a card opens the album's detail page through ListenRouter with
 * the "故事开智" label. getView reuses converted views through a StoryHolder kept in the view's tag.
 */
package com.lornelio.malt.listen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class StoryAdapter extends BaseAdapter {
    private Context context;
    private List<ListenAlbumModel> items = new ArrayList();

    public StoryAdapter(Context context, List<ListenAlbumModel> items) {
        this.context = context;
        // The given list is kept as it is, not copied, so setItems later clears and refills that
        // same list object.
        this.items = items;
    }

    public void setItems(List<ListenAlbumModel> items) {
        // A null list is ignored and leaves the current items shown.
        if(items != null){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StoryHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_listen_story, null);
            holder = new StoryHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.image = convertView.findViewById(R.id.image);
            holder.storyLayout = convertView.findViewById(R.id.ll_story);
            holder.desc = convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        }else{
            holder = (StoryHolder) convertView.getTag();
        }
        // storyLayout's parent must be a FrameLayout for this cast to hold.
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) holder.storyLayout.getLayoutParams();
        // Card width is the screen width less 56 dp, split three ways; on a 1080 px screen where
        // 56 dp is 168 px, each card and its square cover are 304 px.
        int width = (ScreenUtils2.getScreenWidth(context)-ScreenUtils2.dpToPx(context, 56))/3;
        layoutParam.width = width;
        ViewGroup.LayoutParams imageParam = holder.image.getLayoutParams();
        imageParam.width = width;
        imageParam.height = width;
        holder.storyLayout.setLayoutParams(layoutParam);
        holder.image.setLayoutParams(imageParam);

        final ListenAlbumModel album = items.get(position);
        GlideUtils.loadImageSafely(holder.image, album.getCoverUrlLarge());
        holder.title.setText(album.getAlbumTitle());
        holder.desc.setText(album.getDisplayTitle());
        // A new listener is set on each bind so a recycled card opens the album now at this
        // position.
        holder.storyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenRouter.openAlbumDetail(album.getAlbumId(), album.isPaid(), "故事开智");
            }
        });

        return convertView;
    }

    public final class StoryHolder {
        public TextView title, desc;
        public ImageView image;
        public LinearLayout storyLayout;
    }
}
