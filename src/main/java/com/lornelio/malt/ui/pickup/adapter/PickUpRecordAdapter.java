/*
 * Fills each pick-up record row with the school logo and name, an optional leave-record block, and
 * two parallel sections: one for the drop-off (send) log and one for the pick-up (take) log. Each
 * section shows a time and a person in dark text when its log exists, or dash placeholders in grey
 * when it does not. When a log has media, the section also shows an expandable remark, recorder
 * details and a four-column thumbnail grid; tapping a thumbnail opens the full-screen media
 * viewer. Row holders are reused, so the branches set view visibility explicitly rather than
 * relying on a previous bind.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PickUpRecordUpMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.medias.MediaFullScreenAct;
import com.lornelio.malt.sdk.MediaConverter;
import com.lornelio.malt.ui.vm.MaltMediaViewModel;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.misatix.expandlayout.ExpandLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one PickUpRecordUpMO. Taps on the leave block go out through the optional
 * OnAttendListener.
 */
public class PickUpRecordAdapter extends BaseSimpleAdapter<PickUpRecordUpMO, BaseViewHolder> {

     /**
      * Optional callback for taps on the leave block. It may stay null; the click handler checks
      * for null before calling it.
      */
     private OnAttendListener onAttendListener;

    public void setOnAttendListener(OnAttendListener onAttendListener) {
        this.onAttendListener = onAttendListener;
    }

    /**
     * The data list may be null, as the annotation allows; it is handed straight to the base
     * adapter.
     */
    public PickUpRecordAdapter(Context context, int layoutResId, @Nullable List<PickUpRecordUpMO> data) {
        super(context, layoutResId, data);
    }

    /**
     * Runs for every bound row. The record's school must be non-null, because its avatar and name
     * are read without a check.
     */
    @Override
    protected void bindView(final BaseViewHolder holder, final PickUpRecordUpMO record) {
        Glide.with(mContext).load(record.getEtransferSchool().getAvatar()).into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_school, record.getEtransferSchool().getName());

        // The leave block is shown, and its name and work times filled in, only when a leave
        // record exists; otherwise the block is hidden and its texts are left untouched.
        if (record.getTransferBabyLeaveRecord() != null) {
            holder.setGone(R.id.ll_attend, true);
            holder.setText(R.id.tv_name, record.getTransferBabyLeaveRecord().getName());
            holder.setText(R.id.tv_up_work, record.getTransferBabyLeaveRecord().getUpWorkTime());
            holder.setText(R.id.tv_down_work, record.getTransferBabyLeaveRecord().getDownWorkTime());
        } else {
            holder.setGone(R.id.ll_attend, false);
        }

        // The listener is attached on every bind and reads the leave record's id only at tap time.
        // The block it sits on is visible only when that record exists.
        holder.getView(R.id.ll_attend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAttendListener != null) {
                    onAttendListener.onAttend(Long.valueOf(record.getTransferBabyLeaveRecord().getId()));
                }
            }
        });

        // Drop-off section. A non-null send log gives real times in dark text; a null log gives
        // dash placeholders in grey in the else branch below.
        if(record.getSendBabyDailyTransferLog() != null){
            holder.setText(R.id.tv_enrolled_time, "入校时间："+DateUtils2.formatWithPattern(record.getSendBabyDailyTransferLog().getTransferTime(), "HH:mm:ss"));
            holder.setTextColor(R.id.tv_enrolled_time, ContextCompat.getColor(mContext, R.color.color_33));
            holder.setTextColor(R.id.tv_pick_up_name, ContextCompat.getColor(mContext, R.color.color_33));
            // The media list decides which layout is used: with one or more items the
            // manual-record area, remark and grid can be shown; an empty or null list shows only
            // the transfer info.
            if(record.getSendBabyDailyTransferLog().getMedia() != null && record.getSendBabyDailyTransferLog().getMedia().size() > 0){
                //内容
                if(!TextUtils.isEmpty(record.getSendBabyDailyTransferLog().getRemark())){
                    holder.setGone(com.lornelio.record.R.id.tv_content,true);
                    holder.setGone(R.id.ll_content, true);
                    // The remark starts collapsed (false).
                    ExpandLayout view = ((ExpandLayout)holder.getView(com.lornelio.record.R.id.tv_content));
                    view.setContent(record.getSendBabyDailyTransferLog().getRemark(), false);
                    // On each expand change, the remark is set again with the inverse of the
                    // view's current expanded state.
                    view.setListener(new ExpandLayout.OnExpandChangeListener() {
                        @Override
                        public void onExpandChanged(boolean expanded) {
                            view.setContent(record.getSendBabyDailyTransferLog().getRemark(), !view.isExpanded());
                        }
                    });


                }else{
                    holder.setGone(com.lornelio.record.R.id.tv_content, false);
                    holder.setGone(R.id.ll_content, false);
                }

                holder.setText(R.id.tv_pick_up_name, record.getSendBabyDailyTransferLog().getTransferInfo());
                // The manual-record area is made visible only in the media branch; the no-media
                // branch below hides it.
                holder.setGone(R.id.ll_manual, true);
                holder.setText(R.id.tv_teacher_name, record.getSendBabyDailyTransferLog().getRecorderNickName());
                // A null record time gets an empty text, so a reused holder does not keep the
                // previous row's time.
                if(record.getSendBabyDailyTransferLog().getRecordTime() != null){
                    holder.setText(R.id.tv_time, DateUtils2.formatWithPattern(record.getSendBabyDailyTransferLog().getRecordTime(), "yyyy年MM月dd日 HH:mm:ss"));
                }else{
                    holder.setText(R.id.tv_time, "");
                }
                final RecyclerView recyclerView;
                if(record.getSendBabyDailyTransferLog().getMedia() != null && record.getSendBabyDailyTransferLog().getMedia().size() > 0){
                    holder.setGone(R.id.rv_image_list, true);
                    recyclerView = holder.getView(R.id.rv_image_list);
                    // Each bind builds a new four-column grid layout manager and a new adapter, so
                    // the thumbnails always come from the current record.
                    recyclerView.setLayoutManager(LayoutManagerFactory.grid(4).create(recyclerView.getContext()));
                    // Nested scrolling is turned off so the grid does not scroll on its own inside
                    // the outer list.
                    recyclerView.setNestedScrollingEnabled(false);
                    final BaseWrapperRecyclerAdapter adapter =  new BaseWrapperRecyclerAdapter<MaltMediaViewModel>(){};
                    // Grid items are added in the same order as the log's media list, which lets
                    // the tapped index be matched against that list later.
                    for (MaltMediaMO mo: record.getSendBabyDailyTransferLog().getMedia()) {
                        adapter.add(new MaltMediaViewModel(mo));
                    }
                    adapter.setOnClickPresenter(new OnClickPresenter() {
                        @Override
                        public void onClick(View view, AdapterItem item) {
                            openFullScreen(view , (MaltMediaViewModel) item);
                        }

                        public void openFullScreen(View view, MaltMediaViewModel item) {
                            List<FeedPhotoMO> feedPhotoMOS = new ArrayList<>();
                            Bundle options = new Bundle();

                            // Index of the tapped item in this grid's list, mapped below to its
                            // place in the viewer list and passed on as the starting position.
                            final int tapped = adapter.getList().indexOf(item);
                            options.putInt("position", tapped);
                            int index = 0;
                            // Walks the media in order, converting each item, and records the
                            // tapped item's position among the entries that survive filtering.
                            // Example: media [image, empty, image, video] with tapped = 2 skips
                            // the empty entry, so feedPhotoMOS holds one entry when index 2 is
                            // reached and position becomes 1. If indexOf returned -1, nothing
                            // matches and -1 stays in the bundle.
                            for (MaltMediaMO mo: record.getSendBabyDailyTransferLog().getMedia()) {
                                FeedPhotoMO feed = MediaConverter.toFeedPhoto(mo);
                                if(index++ == tapped){
                                    options.putInt("position", feedPhotoMOS.size());
                                }
                                // Entries with neither an image URL nor a video URL are left out
                                // of the viewer list. The position is recorded before this check,
                                // so a tapped empty entry points at the next kept entry.
                                if(!feed.hasImageUrl() && !feed.hasVideoUrl()){
                                    continue;
                                }
                                feedPhotoMOS.add(feed);
                            }
                            // The viewer gets only the filtered list, plus the bundle holding the
                            // start position.
                            MediaFullScreenAct.start(recyclerView.getContext(),feedPhotoMOS, options);
                        }
                    });


                    recyclerView.setAdapter(adapter);
                    // Visibility is set here as well as by setGone above; both make the grid
                    // visible.
                    recyclerView.setVisibility(View.VISIBLE);
                }else{
                    holder.setGone(R.id.rv_image_list, false);
                }

            }else{
                // A send log without media shows only the transfer info and hides the manual area,
                // grid and both remark views.
                holder.setText(R.id.tv_pick_up_name, record.getSendBabyDailyTransferLog().getTransferInfo());
                holder.setGone(R.id.ll_manual, false);
                holder.setGone(R.id.rv_image_list, false);
                holder.setGone(com.lornelio.record.R.id.tv_content, false);
                holder.setGone(R.id.ll_content, false);
            }
        }else{
            // No send log: the entry time and the pick-up person get dash placeholders in grey.
            // The manual area, grid and remark text view are hidden.
            holder.setText(R.id.tv_enrolled_time, "入校时间："+"—");
            holder.setTextColor(R.id.tv_enrolled_time, ContextCompat.getColor(mContext, R.color.color_999999));
            holder.setText(R.id.tv_pick_up_name, "接送人："+"—");
            holder.setTextColor(R.id.tv_pick_up_name, ContextCompat.getColor(mContext, R.color.color_999999));
            holder.setGone(R.id.ll_manual, false);
            holder.setGone(R.id.rv_image_list, false);
            holder.setGone(com.lornelio.record.R.id.tv_content, false);
        }

        // Pick-up section. It mirrors the drop-off section using the leave_* view ids; unlike the
        // drop-off side, it sets no recorder name.
        if(record.getTakeBabyDailyTransferLog() != null){
            holder.setText(R.id.tv_leave_time, "离校时间："+DateUtils2.formatWithPattern(record.getTakeBabyDailyTransferLog().getTransferTime(), "HH:mm:ss"));
            holder.setTextColor(R.id.tv_leave_time, ContextCompat.getColor(mContext, R.color.color_33));
            holder.setTextColor(R.id.tv_leave_name, ContextCompat.getColor(mContext, R.color.color_33));
            if(record.getTakeBabyDailyTransferLog().getMedia() != null && record.getTakeBabyDailyTransferLog().getMedia().size() > 0){
                //内容
                if(!TextUtils.isEmpty(record.getTakeBabyDailyTransferLog().getRemark())){
                    holder.setGone(R.id.tv_leave_content,true);
                    holder.setGone(R.id.ll_leave_content, true);
                    // Starts collapsed; the listener below re-sets the remark with the inverse of
                    // the view's current expanded state.
                    ExpandLayout view = ((ExpandLayout)holder.getView(R.id.tv_leave_content));
                    view.setContent(record.getTakeBabyDailyTransferLog().getRemark(), false);
                    view.setListener(new ExpandLayout.OnExpandChangeListener() {
                        @Override
                        public void onExpandChanged(boolean expanded) {
                            view.setContent(record.getTakeBabyDailyTransferLog().getRemark(), !view.isExpanded());
                        }
                    });

                }else{
                    holder.setGone(R.id.tv_leave_content, false);
                    holder.setGone(R.id.ll_leave_content, false);
                }

                // The manual area for the pick-up side is shown only when the take log has media.
                holder.setGone(R.id.ll_leave_manual, true);
                holder.setText(R.id.tv_leave_name, record.getTakeBabyDailyTransferLog().getTransferInfo());
                // A null record time clears the text, so a recycled row does not show a stale
                // value.
                if(record.getTakeBabyDailyTransferLog().getRecordTime() != null){
                    holder.setText(R.id.tv_leave_record_time, DateUtils2.formatWithPattern(record.getTakeBabyDailyTransferLog().getRecordTime(), "yyyy年MM月dd日 HH:mm:ss"));
                }else{
                    holder.setText(R.id.tv_leave_record_time, "");
                }

                final RecyclerView recyclerView;
                if(record.getTakeBabyDailyTransferLog().getMedia() != null && record.getTakeBabyDailyTransferLog().getMedia().size() > 0){
                    holder.setGone(R.id.rv_leave_image_list, true);
                    recyclerView = holder.getView(R.id.rv_leave_image_list);
                    // A new four-column grid and adapter are built on every bind, filled from the
                    // take log's media in order.
                    recyclerView.setLayoutManager(LayoutManagerFactory.grid(4).create(recyclerView.getContext()));
                    recyclerView.setNestedScrollingEnabled(false);
                    final BaseWrapperRecyclerAdapter adapter =  new BaseWrapperRecyclerAdapter<MaltMediaViewModel>(){};
                    for (MaltMediaMO mo: record.getTakeBabyDailyTransferLog().getMedia()) {
                        adapter.add(new MaltMediaViewModel(mo));
                    }

                    adapter.setOnClickPresenter(new OnClickPresenter() {
                        @Override
                        public void onClick(View view, AdapterItem item) {
                            openFullScreen(view , (MaltMediaViewModel) item);
                        }

                        public void openFullScreen(View view, MaltMediaViewModel item) {
                            List<FeedPhotoMO> feedPhotoMOS = new ArrayList<>();
                            Bundle options = new Bundle();

                            // Same mapping as on the drop-off side. Example: media [video, image]
                            // with the image tapped gives tapped = 1, and position stays 1 because
                            // no entry is skipped before it.
                            final int tapped = adapter.getList().indexOf(item);
                            options.putInt("position", tapped);
                            int index = 0;
                            for (MaltMediaMO mo: record.getTakeBabyDailyTransferLog().getMedia()) {
                                FeedPhotoMO feed = MediaConverter.toFeedPhoto(mo);
                                if(index++ == tapped){
                                    options.putInt("position", feedPhotoMOS.size());
                                }
                                // Items with neither an image nor a video URL are dropped; the
                                // position is recorded before this check.
                                if(!feed.hasImageUrl() && !feed.hasVideoUrl()){
                                    continue;
                                }
                                feedPhotoMOS.add(feed);
                            }
                            // Opens the viewer with the filtered take-log media and the start
                            // position.
                            MediaFullScreenAct.start(recyclerView.getContext(),feedPhotoMOS, options);
                        }
                    });

                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                }else{
                    holder.setGone(R.id.rv_leave_image_list, false);
                }



            }else{
                // A take log without media shows only the transfer info; the manual area, grid and
                // remark views are hidden.
                holder.setText(R.id.tv_leave_name, record.getTakeBabyDailyTransferLog().getTransferInfo());
                holder.setGone(R.id.ll_leave_manual, false);
                holder.setGone(R.id.rv_leave_image_list, false);
                holder.setGone(R.id.tv_leave_content, false);
                holder.setGone(R.id.ll_leave_content, false);
            }

        }else{
            // No take log: the leave time and person get grey dash placeholders; the manual area,
            // grid and remark text are hidden.
            holder.setText(R.id.tv_leave_time, "离校时间："+"—");
            holder.setTextColor(R.id.tv_leave_time, ContextCompat.getColor(mContext, R.color.color_999999));
            holder.setText(R.id.tv_leave_name, "接送人："+"—");
            holder.setTextColor(R.id.tv_leave_name, ContextCompat.getColor(mContext, R.color.color_999999));
            holder.setGone(R.id.ll_leave_manual, false);
            holder.setGone(R.id.rv_leave_image_list, false);
            holder.setGone(R.id.tv_leave_content, false);

        }
    }

    /**
     * Receives the id of the leave record whose block was tapped, boxed as a Long.
     */
    public interface OnAttendListener {
        void onAttend(Long babyLeaveRecordId);
    }
}
