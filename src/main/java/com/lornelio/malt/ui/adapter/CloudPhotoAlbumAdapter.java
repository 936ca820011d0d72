/*
 * Lists photos grouped under a date, with an optional birthday line and a nested four-column
 * SelectorItemAdapter grid for each group. setSelectList supplies the already chosen photos. On
 * each bind, getSelectImgNum marks matching photos as chosen, numbers them in selection order, and
 * decides whether the group counts as fully selected. Single taps and the select-all button change
 * the choose flags on the shared AlbumPhotoMO objects. New selections must first pass the
 * listener's isSelector check, and results go back through updateSelectorPhoto or
 * updateSelectorAllPhoto.
 */
package com.lornelio.malt.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.album.AlbumPhotoMO;
import com.lornelio.malt.api.model.album.SelectAlbumVO;
import com.lornelio.malt.api.model.album.ShowPhotoMO;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片Adapter
 */
public class CloudPhotoAlbumAdapter extends BaseSimpleAdapter<ShowPhotoMO, BaseViewHolder> {

    /**
     * Threshold for width times height, read once when the class loads and used only by select-all
     * to flag low-resolution images. For example, with a limit of 2,000,000, a 1920x1080 image
     * (2,073,600) passes and a 1280x720 image (921,600) is flagged.
     */
    public static int MIN_IMGE_SIZE = AppSdk.getAppOpenRedPackageConfig().getResolutionLimit();

    public CloudPhotoAlbumAdapter(Context context, int layoutResId, @Nullable List<ShowPhotoMO> data) {
        super(context, layoutResId, data);
    }

    /**
     * 选择监听
     */
    public interface OnSelectorPhotoListener{
        /**
         * 是否可选择
         */
        boolean isSelector(List<AlbumPhotoMO> list);

        /**
         * 更新数据
         * @param holderPosition item点击
         * @param position item点击
         */
        void updateSelectorPhoto(List<AlbumPhotoMO> list, SelectorItemAdapter childAdapter, int holderPosition, int position);

        /**
         * 更新数据
         * @param holderPosition item点击
         */
        void updateSelectorAllPhoto(List<AlbumPhotoMO> list, int holderPosition);

        /**
         * 显示大图
         *
         * @param holderPosition item点击
         * @param position       item点击
         */
        void showData(int holderPosition, int position);
    }


    private OnSelectorPhotoListener onSelectorPhotoListener;

    public void setOnSelectorPhotoListener(OnSelectorPhotoListener onSelectorPhotoListener) {
        this.onSelectorPhotoListener = onSelectorPhotoListener;
    }

    @Override
    protected void bindView(final BaseViewHolder holder, final ShowPhotoMO item) {

        holder.setText(R.id.tv_time, item.getStrData());

        // The birthday line is shown only when the group has a birthday string.
        if (TextUtils.isEmpty(item.getStrBirthday())) {
            holder.setGone(R.id.ll_birthday, false);
        } else {
            holder.setGone(R.id.ll_birthday, true);
            holder.setText(R.id.tv_birthday, item.getStrBirthday());
        }

        RecyclerView recyclerView = holder.getView(R.id.swipe_target);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(LayoutManagerFactory.grid(4).create(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Marks the group's own photo objects and returns that same list, so the inner adapter and
        // the select-all loop below work on one shared list.
        SelectAlbumVO selectAlbumVO = getSelectImgNum(item.getMoList());
        final SelectorItemAdapter selectorAdapter = new SelectorItemAdapter(recyclerView.getContext(), R.layout.item_cloud_photo_album_selector_item, selectAlbumVO.getList());
        selectorAdapter.setOnSelectorPhotoListener(new SelectorItemAdapter.OnSelectorPhotoListener() {
            @Override
            public void onPhotoSelect(int position, boolean isShow) {

                List<AlbumPhotoMO> list = new ArrayList<>();
                // The flag from the inner adapter is stored before any check, so it is kept even
                // when the selection is refused below.
                item.getMoList().get(position).setPixelInsufficient(isShow);
                list.add(item.getMoList().get(position));

                // Selecting happens only when a listener exists. Without one, nothing is toggled
                // and only the cell is refreshed.
                if (!item.getMoList().get(position).isChoose()) {
                    if (null != onSelectorPhotoListener) {
                        // A photo or video already in the growth album cannot be picked again. A
                        // toast says so, and the method returns without refreshing or reporting.
                        if (item.getMoList().get(position).inGrowthAlbum) {
                            if (item.getMoList().get(position).hasImage()){
                                ToastUtils.showDeduped(recyclerView.getContext(), "该照片已加入过成长册，请不要重复添加。");
                            }else if (item.getMoList().get(position).hasVideo()){
                                ToastUtils.showDeduped(recyclerView.getContext(), "该视频已加入过成长册，请不要重复添加。");
                            }
                            return;
                        } else {
                            // isSelector is asked about just this one photo, and a false answer
                            // aborts the tap.
                            if (!onSelectorPhotoListener.isSelector(list)) return;
                            item.getMoList().get(position).setChoose(!item.getMoList().get(position).isChoose());
                        }
                    }
                } else {
                    // Deselecting needs no check.
                    item.getMoList().get(position).setChoose(!item.getMoList().get(position).isChoose());
                }
                selectorAdapter.notifyItemChanged(position);

                if (null != onSelectorPhotoListener) {
                    // The list holds only the tapped photo.
                    onSelectorPhotoListener.updateSelectorPhoto(list, selectorAdapter, holder.getAdapterPosition(), position);
                }
            }

            @Override
            public void onPhotoClick(int position) {
                if (null != onSelectorPhotoListener) {
                    onSelectorPhotoListener.showData(holder.getAdapterPosition(), position);
                }
            }
        });

        final TextView tvChooseAll = holder.getView(com.ixderia.growth_book.R.id.tv_choose_all);
        tvChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!item.isAll()) {

                    // Select-all asks isSelector about the whole group, including photos that the
                    // loop will then skip.
                    if (null != onSelectorPhotoListener && !onSelectorPhotoListener.isSelector(item.getMoList())) {
                        return;
                    }

                    for (AlbumPhotoMO data : item.getMoList()) {
                        // Photos already in the growth album are skipped and stay as they were.
                        if (data.inGrowthAlbum) continue;

                        data.setChoose(true);

                        if (data.hasImage()){
                            if (data.image.width * data.image.height < MIN_IMGE_SIZE) {
                                data.setPixelInsufficient(true);
                            }else {
                                data.setPixelInsufficient(false);
                            }
                        }
                    }
                    item.setAll(true);
                    tvChooseAll.setText(R.string.photo_select_none);
                } else {
                    // Clearing resets every photo, including the growth-album ones that select-all
                    // skipped.
                    for (AlbumPhotoMO data : item.getMoList()) {
                        data.setChoose(false);
                    }
                    item.setAll(false);
                    tvChooseAll.setText(R.string.photo_select_all);
                }

                selectorAdapter.notifyDataSetChanged();
                if (null != onSelectorPhotoListener) {
                    onSelectorPhotoListener.updateSelectorAllPhoto(item.getMoList(), holder.getAdapterPosition());
                }
            }
        });

        // The all-selected state is recomputed from selectorList on every bind, so it replaces
        // what the select-all button set earlier.
        item.setAll(selectAlbumVO.isSelectAll());

        if (item.isAll()) {
            tvChooseAll.setText(R.string.photo_select_none);
        } else {
            tvChooseAll.setText(R.string.photo_select_all);
        }
        recyclerView.setAdapter(selectorAdapter);
    }

    /**
     * 设置已选择的数据列表
     */
    public void setSelectList(List<AlbumPhotoMO> list, boolean isNotify) {
        // Only the reference is kept. With isNotify false, the caller must refresh the list later
        // for the new selection to show.
        this.selectorList = list;
        if (isNotify)
            notifyDataSetChanged();
    }

    private List<AlbumPhotoMO> selectorList;

    /**
     * Counts how many photos in the group are either in the growth album or in selectorList, and
     * marks the matches. With no selection list, the data is returned untouched and the select-all
     * flag is left at its default.
     */
    private SelectAlbumVO getSelectImgNum(List<AlbumPhotoMO> dataList) {
        SelectAlbumVO selectAlbumVO = new SelectAlbumVO();

        if (selectorList == null || selectorList.size() <= 0) {
            selectAlbumVO.setList(dataList);
            return selectAlbumVO;
        }
        int selectNum = 0;
        for (int i = 0; i < selectorList.size(); i++) {
            for (AlbumPhotoMO bean : dataList) {
                // Growth-album photos are counted once, only during the pass over the first
                // selected entry.
                if (i == 0) {
                    if (bean.inGrowthAlbum) {
                        selectNum++;
                    }
                }
                // Photos are matched by id when both ids are present. Otherwise they are matched
                // by a non-empty uuid. A match gets a 1-based order number from its index in
                // selectorList.
                if ((!TextUtils.isEmpty(selectorList.get(i).id) && !TextUtils.isEmpty(bean.id))) {
                    if (TextUtils.equals(selectorList.get(i).id, bean.id)) {
                        selectNum += 1;
                        bean.setChoose(true);
                        bean.setSelectNum(i + 1);
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.uuid) && TextUtils.equals(bean.uuid, selectorList.get(i).uuid)) {
                        selectNum++;
                        bean.setSelectNum(i + 1);
                        bean.setChoose(true);
                    }
                }
            }
        }
        // For example, with 3 photos where one is in the growth album and two match selectorList
        // entries 0 and 2, the count is 3, so the group is all selected and the matches are
        // numbered 1 and 3. Photos with no match keep their previous choose flag.
        if (selectNum == dataList.size()) {
            selectAlbumVO.setSelectAll(true);
        }
        selectAlbumVO.setList(dataList);
        return selectAlbumVO;
    }

}
