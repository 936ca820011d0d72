/*
 * Binds pick-up and drop-off records. Each row shows a transfer-type label plus time, the
 * transferring person's name with relation, and an address line. A record with at least one media
 * item also shows its remark, the recorder's name, the record time and a nested 4-column media
 * grid. Tapping a grid item opens MediaFullScreenAct with the record's playable media and an index
 * adjusted for skipped entries. A record without media hides those parts and shows the manual
 * section instead.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PickUpRecordListMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.medias.MediaFullScreenAct;
import com.lornelio.malt.sdk.MediaConverter;
import com.lornelio.malt.ui.vm.MaltMediaViewModel;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ClockInAdapter extends BaseSimpleAdapter<PickUpRecordListMO, BaseViewHolder> {

    private Context mContext;
    private ItemClickListener onItemClick;

    public ClockInAdapter(Context context, int layoutResId, @Nullable List<PickUpRecordListMO> data) {
        super(context, layoutResId, data);
        this.mContext = context;
    }

    public void setOnItemClick(ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, PickUpRecordListMO obj) {
        // A null transfer time and an empty address both fall back to "", so the concatenations
        // below never print "null".
        String time = "";
        if (obj.getTransferTime() != null) {
            time = DateUtils2.formatWithPattern(obj.getTransferTime(), "HH:mm:ss");
        }
        String address = "";
        if(!TextUtils.isEmpty(obj.getAddress())){
            address = obj.getAddress();
        }
        // The formatted type label is joined directly to the time with no separator, for example
        // the label followed by "08:15:30".
        String enrolled = NameFormatter.formatEnrolled(obj.getTransferType());

        holder.setText(R.id.tv_enrolled_time, enrolled + time).
                setText(R.id.tv_pick_up_name, NameFormatter.withRelation(obj.getTransferNickName(), obj.getTransferRelationName()))
                .setText(R.id.tv_adress, "定位：" + address);
        // A non-null, non-empty media list selects the detailed layout. A null or empty list takes
        // the final else branch.
        if(obj.getMedia() != null && obj.getMedia().size() > 0 ) {
            holder.setGone(com.lornelio.record.R.id.tv_content, true);
            holder.setText(com.lornelio.record.R.id.tv_content, obj.getRemark());
            // The remark view stays visible only when the remark text is non-empty.
            if (!TextUtils.isEmpty(obj.getRemark())) {
                holder.setGone(com.lornelio.record.R.id.tv_content, true);
                holder.setText(com.lornelio.record.R.id.tv_content, obj.getRemark());
            } else {
                holder.setGone(com.lornelio.record.R.id.tv_content, false);
            }
            // ll_name is hidden and ll_manual shown here, the opposite of the no-media branch, so
            // every bind sets both views.
            holder.setGone(R.id.ll_name, false);
            holder.setGone(R.id.ll_manual, true);
            holder.setText(R.id.tv_teacher_name, obj.getRecorderNickName());

            if (obj.getRecordTime() != null) {
                holder.setText(R.id.tv_time, DateUtils2.formatWithPattern(obj.getRecordTime()
                        , "yyyy年MM月dd日 HH:mm:ss"));
            } else {
                holder.setText(R.id.tv_time, "");
            }

            if (obj.getMedia() != null && obj.getMedia().size() > 0) {
                holder.setGone(R.id.rv_image_list, true);
                RecyclerView recyclerView = holder.getView(R.id.rv_image_list);
                // A fresh layout manager and adapter are built on every bind, so a recycled holder
                // never keeps the previous record's media.
                recyclerView.setLayoutManager(LayoutManagerFactory.createGrid(4).build(recyclerView.getContext()));
                recyclerView.setNestedScrollingEnabled(false);
                // Every media item is added to the grid, including items the full-screen list
                // later drops, so grid indexes follow obj.getMedia() one-to-one.
                BaseWrapperRecyclerAdapter adapter = new BaseWrapperRecyclerAdapter<MaltMediaViewModel>() {
                };
                for (MaltMediaMO media : obj.getMedia()) {
                    adapter.add(new MaltMediaViewModel(media));
                }

                // The presenter captures this bind's obj, adapter and recyclerView, so a tap
                // always refers to the record that was bound here.
                adapter.setOnClickPresenter(new OnClickPresenter() {
                    @Override
                    public void onClick(View view, AdapterItem item) {
                        openFullScreen(view, (MaltMediaViewModel) item);
                    }

                    public void openFullScreen(View view, MaltMediaViewModel mediaVM) {
                        List<FeedPhotoMO> photos = new ArrayList<>();
                        Bundle bundle = new Bundle();
                        // This is the tapped item's index in the grid's own list. It is shifted to
                        // its index in the photo list and handed to the full-screen screen under
                        // "position".
                        int gridIndex = adapter.getList().indexOf(mediaVM);
                        int position = gridIndex;
                        int i = 0;

                        // Suppose the media are A (no image or video URL), B and C, and C is
                        // tapped (gridIndex 2). A is skipped and lies before index 2, so position
                        // becomes 1, which is C's index in photos [B, C]. Skipped items after the
                        // tapped one do not change position.
                        for (MaltMediaMO media : obj.getMedia()) {
                            FeedPhotoMO feedPhoto = MediaConverter.toFeedPhoto(media);
                            if (feedPhoto.hasVideoUrl() || feedPhoto.hasImageUrl()) {
                                photos.add(feedPhoto);
                            } else if (i < gridIndex) {
                                position--;
                            }
                            i++;
                        }
                        bundle.putInt("position", position);
                        MediaFullScreenAct.start(recyclerView.getContext(), photos, bundle);
                    }
                });
                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                holder.setGone(R.id.rv_image_list, false);
            }
        }else{
            // The no-media branch hides the grid and the remark and shows ll_manual in place of
            // ll_name.
            holder.setGone(R.id.ll_name, true);
            holder.setGone(R.id.ll_manual, false);
            holder.setGone(R.id.rv_image_list, false);
            holder.setGone(com.lornelio.record.R.id.tv_content, false);
        }
    }

    public interface ItemClickListener {
    }
}
