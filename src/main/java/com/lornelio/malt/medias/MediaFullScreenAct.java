/*
 * Shows a list of feed photos and videos full screen in a swipeable pager, lets the user tick
 * items into a selection, and loads more items from the server as the user nears the end. Callers
 * hand the list over through a static field that start sets, onInit reads and onDestroy clears.
 * Ticking an item flips its isSelect flag, updates the thumbnail strip and the confirm count, and
 * mirrors the change into the selectorList of the BabyPhotoVO passed in the intent. When the user
 * lands three pages before the end, loadData picks one of four queries by album type, and each
 * reply is appended to both the static list and the pager adapter. Going back posts the
 * selectorList on EventBus for the four listed album types.
 */
package com.lornelio.malt.medias;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.album.AlbumPhotoMO;
import com.lornelio.malt.api.model.album.BabyPhotoVO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.growth.BabyListMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.GrowthAlbumApi;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.adapter.CloudPhotoAlbumAdapter;
import com.lornelio.malt.ui.video.model.AlbumPhotoGroup;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.record.databinding.ActivityCommonPreviewPictureBinding;
import com.lornelio.record.view.vm.ImageViewModel;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.widget.PreviewViewPager;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/preview/image/video")
public class MediaFullScreenAct extends BaseEnjoyActivity {

    private static final String TAG = "MediaFullScreenAct";
    /**
     * Shared hand-off list between start and the running instance; every index used by the pager,
     * the title and the select handlers refers to it, so it must stay in step with the adapter's
     * data.
     */
    public static List<FeedPhotoMO> images;
    private InnerAdapter mAdapter;

    /**
     * Weak reference to the live instance, so that a new start call can reach its adapter without
     * keeping a finished activity in memory; set in onInit and cleared in onDestroy.
     */
    private static WeakReference<MediaFullScreenAct> sActRef;
    private ActivityCommonPreviewPictureBinding mBinding;
    private ImageViewModel mViewModel;

    /**
     * Read from the EXTRA_TYPE extra and forwarded to every page fragment when non-empty.
     */
    private String mType;
    /**
     * When false, none of the thumbnail strip calls run and the strip stays hidden; read from the
     * show_thumb extra, defaulting to true.
     */
    private boolean isShowThumb = true;

    private PreviewViewPager viewPager;
    /**
     * Index of the page on screen, shared by the title, the select button and the loaders; starts
     * from the position extra and then follows onPageSelected.
     */
    private int position = 0;
    private View llSelect;
    private ImageView ivSelect;

    private String albumType;
    /**
     * Carries the paging state (page number, the isNotLoad gate, total count) and the selectorList
     * that this screen adds to and removes from.
     */
    private  BabyPhotoVO babyPhotoVO;

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Copies the given list into a new ArrayList, so later loads append to the copy and leave the
     * caller's list as it was; a null or empty list shows a toast and opens nothing.
     */
    public static void start(Activity context, List<FeedPhotoMO> images, Bundle extras, int requestCode) {
        if (images == null || images.size() <= 0) {
            ToastUtils.showDedupedResId(context, R.string.empty_tip_for_data);
            return;
        }
        MediaFullScreenAct.images = new ArrayList<>();
        MediaFullScreenAct.images.addAll(images);
        // If an earlier instance is still alive, its adapter gets setData(null) before the new
        // screen is launched on the fresh list.
        if (sActRef != null && sActRef.get() != null) {
            sActRef.get().mAdapter.setData(null);
        }
        RouteUtils.startActivityForResult(context, MediaFullScreenAct.class, extras, requestCode);
    }

    public static void start(Context context, List<FeedPhotoMO> images, @NonNull Bundle extras) {
        if (images == null || images.size() <= 0) {
            ToastUtils.showDedupedResId(context, R.string.empty_tip_for_data);
            return;
        }
        // Unlike the requestCode overload, this keeps the caller's own list, so pages appended by
        // loading also land in it.
        MediaFullScreenAct.images = images;
        if (sActRef != null && sActRef.get() != null) {
            sActRef.get().mAdapter.setData(null);
        }
        RouteUtils.startActivity(context, MediaFullScreenAct.class, extras);
    }

    /**
     * Launches with no extras, so onInit falls back to position 0, thumbnails on and no
     * BabyPhotoVO, which turns off paging and leaves the select row at its layout default.
     */
    public static void start(Context context, List<FeedPhotoMO> images) {
        if (images == null || images.size() <= 0) {
            ToastUtils.showDedupedResId(context, R.string.empty_tip_for_data);
            return;
        }
        MediaFullScreenAct.images = images;
        if (sActRef != null && sActRef.get() != null) {
            sActRef.get().mAdapter.setData(null);
        }
        RouteUtils.startActivity(context, MediaFullScreenAct.class);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // With no list handed over through start, or one already cleared by onDestroy, there is
        // nothing to page through, so the screen closes at once.
        if (images == null) {
            finish();
            return;
        }
        sActRef = new WeakReference<>(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_preview_picture);
        mViewModel = new ViewModelProvider(this).get(ImageViewModel.class);
        // initTitle runs before position and babyPhotoVO are read below, so its title uses
        // position 0 and the images count; initViewPageAdapterData writes the title again
        // afterwards.
        initTitle();
        isShowThumb = this.getIntent().getBooleanExtra("show_thumb", true);
        position = getIntent().getIntExtra("position", 0);
        mType = getIntent().getStringExtra("EXTRA_TYPE");
        albumType = getIntent().getStringExtra("TYPE_PREVIEW");
        babyPhotoVO = (BabyPhotoVO) getIntent().getSerializableExtra("MODEL_KEY");

        viewPager = findViewById(R.id.preview_pager);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        llSelect = findViewById(R.id.ll_select);
        ivSelect = findViewById(R.id.iv_select);
        ivSelect.setOnClickListener(v -> {
            // The limit only blocks turning a tick on: with getMaxNum 9 and nine entries already
            // in selectorList, ticking a tenth item shows the toast and changes nothing.
            if (!images.get(position).isSelect && babyPhotoVO != null && babyPhotoVO.selectorList != null && babyPhotoVO.selectorList.size() >= babyPhotoVO.getMaxNum()) {
                ToastUtils.showDeduped(context, "最多选择" + babyPhotoVO.getMaxNum() + "张");
                return;
            }
            // The flag is flipped first because isSelectData reads the new value to decide whether
            // to remove the entry.
            images.get(position).isSelect = !images.get(position).isSelect;

            // Items already in the growth album cannot be picked: the flip is undone and the
            // handler returns before selectorList or the strip is touched.
            if (images.get(position).inGrowthAlbum) {

                if (images.get(position).isImage()) {
                    ToastUtils.showDeduped(MediaFullScreenAct.this, "该照片已加入过成长册，请不要重复添加。");
                } else if (images.get(position).isVideo()) {
                    ToastUtils.showDeduped(MediaFullScreenAct.this, "该视频已加入过成长册，请不要重复添加。");
                }

                images.get(position).isSelect = false;
                return;
            }
            // Mirrors the new state into babyPhotoVO.selectorList; does nothing when no
            // BabyPhotoVO was passed.
            isSelectData();
            if (images.get(position).inGrowthAlbum) {
                ivSelect.setSelected(true);
                ivSelect.setEnabled(false);
                if (isShowThumb) {
                    mBinding.imageSelectPreView.deselectAll();
                }
            } else {
                // A newly ticked item is appended to the thumbnail strip, highlighted and scrolled
                // to; an unticked one is removed, and the strip hides once no item in images is
                // ticked.
                if (images.get(position).isSelect) {
                    ivSelect.setSelected(true);
                    ivSelect.setEnabled(true);
                    if (isShowThumb) {
                        mBinding.llPreviewContainer.setVisibility(View.VISIBLE);
                        mBinding.imageSelectPreView.appendMedia(FeedPhotoMO.toMedia(images.get(position)));
                        mBinding.imageSelectPreView.setSelected(FeedPhotoMO.toMedia(images.get(position)));
                        mBinding.imageSelectPreView.scrollToMedia(FeedPhotoMO.toMedia(images.get(position)));
                    }
                } else {
                    ivSelect.setEnabled(true);
                    ivSelect.setSelected(false);
                    if (isShowThumb) {
                        mBinding.imageSelectPreView.deselectAll();
                        mBinding.imageSelectPreView.removeMedia(FeedPhotoMO.toMedia(images.get(position)));
                        if (isAllNotSelect()) {
                            mBinding.llPreviewContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Recounts over all of images, so the label matches the flags even after loaded pages
            // were appended.
            mBinding.tvSave.setText("确定(" + selectImageCount() + ")");
        });
        // The tick row is made visible only when a BabyPhotoVO was passed and its album type is
        // not BABYPHOTO.
        if (babyPhotoVO != null && !"BABYPHOTO".equals(babyPhotoVO.getTypeAlbum())) {
            llSelect.setVisibility(View.VISIBLE);
        }

        // Media posted to the view model's select-preview LiveData, bound to this activity's
        // lifecycle, moves the pager to that item.
        mViewModel.getSelectPreviewMedia().observe(this, media -> scrollToMedia(media));
        initSelectPreView();
        // Runs last because it creates mAdapter and calls setSelect, which needs ivSelect and the
        // parsed position.
        initViewPageAdapterData();
    }

    private void initTitle() {
        mBinding.ivNavBack.setOnClickListener(v -> onBackPressed());
        // The confirm button just goes back, since onBackPressed is where the selection is handed
        // on.
        mBinding.tvSave.setOnClickListener(v -> onBackPressed());
        // Prefers the server total over the loaded count: with getTotalImg 120 and 20 items
        // loaded, the first page reads 1/120.
        if (babyPhotoVO != null && babyPhotoVO.getTotalImg() != 0) {
            mBinding.tvToolbarCenterTitle.setText((position + 1) + "/" + babyPhotoVO.getTotalImg());
        } else {
            mBinding.tvToolbarCenterTitle.setText((position + 1) + "/" + images.size());
        }
        mBinding.tvSave.setText("确定(" + selectImageCount() + ")");
    }

    private void initSelectPreView() {
        // The strip is hidden when nothing is ticked or thumbnails are off; otherwise it gets only
        // the ticked media and scrolls to the current one.
        if (isAllNotSelect() || !isShowThumb) {
            mBinding.llPreviewContainer.setVisibility(View.GONE);
        } else {
            mBinding.llPreviewContainer.setVisibility(View.VISIBLE);
            mBinding.imageSelectPreView.setMediaList(getSelectImageList());
            mBinding.imageSelectPreView.scrollToMedia(FeedPhotoMO.toMedia(images.get(position)));
        }
    }

    /**
     * Converts images through FeedPhotoMO.toMediaList and keeps the entries whose isSelected flag
     * is set, in list order.
     */
    private List<MaltMediaMO> getSelectImageList() {
        List<MaltMediaMO> selectMedias = new ArrayList<>();
        List<MaltMediaMO> datas = FeedPhotoMO.toMediaList(images);
        if (!MediaUtils.isListEmpty(datas)) {
            for (MaltMediaMO media : datas) {
                if (media.isSelected) {
                    selectMedias.add(media);
                }
            }
        }
        return selectMedias;
    }

    /**
     * Returns false on the first ticked entry and true otherwise, including when MediaUtils
     * reports the list empty.
     */
    private boolean isAllNotSelect() {
        if (!MediaUtils.isListEmpty(images)) {
            for (FeedPhotoMO feedPhotoMO : images) {
                if (feedPhotoMO.isSelect) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts ticked entries across the whole list, loaded pages included; 3 ticked out of 40 gives
     * 3.
     */
    private int selectImageCount() {
        int selectCount = 0;
        if (!MediaUtils.isListEmpty(images)) {
            for (FeedPhotoMO feedPhotoMO : images) {
                if (feedPhotoMO.isSelect) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

    /**
     * Converts images afresh on each call and finds the item with indexOf, so the match relies on
     * MaltMediaMO's equals; a miss (-1) leaves the pager where it is. The local position shadows
     * the field, which onPageSelected updates once the pager moves.
     */
    private void scrollToMedia(MaltMediaMO item) {
        int position = FeedPhotoMO.toMediaList(images).indexOf(item);
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
    }

    // 选择一个图片
    private boolean isSelectData() {
        // With no BabyPhotoVO or no selectorList nothing is recorded, and it still returns true.
        if (babyPhotoVO != null && babyPhotoVO.selectorList != null) {
            boolean isAdd = true;
            int i = 0;
            int delIndex = 0;
            // Looks for the current item in selectorList by its feed photo key (uuid) or by a
            // non-empty id; && binds tighter than ||, so the two tests are alternatives. delIndex
            // keeps the last match.
            for (AlbumPhotoMO photo : babyPhotoVO.selectorList) {
                String uuid = MediaUtils.getFeedPhotoKey(images.get(position));
                if (!TextUtils.isEmpty(uuid) && MediaUtils.equalsNonEmpty(photo.uuid, uuid) || (!TextUtils.isEmpty(photo.id) && TextUtils.equals(images.get(position).id, photo.id))) {
                    isAdd = false;
                    delIndex = i;
                }
                i++;
            }
            // 删除已选择的照片
            if (!images.get(position).isSelect) {
                // Runs after the flip in the click handler, so an item that was just unticked is
                // dropped at its matched index.
                babyPhotoVO.selectorList.remove(delIndex);
            }
            // 添加未选择的照片
            if (isAdd) {
                // An item not found in the list is appended as a new AlbumPhotoMO built from the
                // current page.
                babyPhotoVO.selectorList.add(getAlbumPhotoMO(images.get(position)));
            }
        }
        return true;
    }

    @Override
    public String getToolbarTitle() {
        // Same title rule as the header text: the server total when non-zero, the loaded count
        // otherwise.
        if (babyPhotoVO != null && babyPhotoVO.getTotalImg() != 0) {
            return (position + 1) + "/" + babyPhotoVO.getTotalImg();
        } else {
            return (position + 1) + "/" + images.size();
        }
    }

    private void initViewPageAdapterData() {
        if (babyPhotoVO != null && babyPhotoVO.getTotalImg() != 0) {
            mBinding.tvToolbarCenterTitle.setText((position + 1) + "/" + babyPhotoVO.getTotalImg());
        } else {
            mBinding.tvToolbarCenterTitle.setText((position + 1) + "/" + images.size());
        }

        // The adapter gets the same items as images, in the same order, so a pager index is also
        // an index into images.
        mAdapter = new InnerAdapter(getSupportFragmentManager());
        mAdapter.addAll(images);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Updates the shared field, which the select button, setSelect and getAlbumPhotoMO
                // all read.
                position = i;
                if (babyPhotoVO != null && babyPhotoVO.getTotalImg() != 0) {
                    mBinding.tvToolbarCenterTitle.setText((position + 1) + "/" + babyPhotoVO.getTotalImg());
                } else {
                    // This fallback counts the adapter's data, which every load appends to
                    // together with images.
                    mBinding.tvToolbarCenterTitle.setText((position + 1) + "/" + mAdapter.getData().size());
                }
                // Starts loading when the user lands three before the end: with 20 items, reaching
                // index 17 calls loadData. Only equality fires, and each append grows images, so
                // the next trigger moves further on.
                if (position + 3 == images.size()) {
                    loadData();
                }
                setSelect();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the tick button for the starting page; the listener was added after setCurrentItem,
        // so it never reports that page.
        setSelect();
    }

    /**
     * Three states for the tick button: ticked (enabled and highlighted in the strip), already in
     * the growth album (shown ticked but disabled), or free (enabled and unticked). A ticked item
     * wins over the growth-album flag.
     */
    private void setSelect() {
        if (position < images.size() && images.get(position).isSelect) {
            if (isShowThumb) {
                mBinding.imageSelectPreView.setSelected(FeedPhotoMO.toMedia(images.get(position)));
                mBinding.imageSelectPreView.scrollToMedia(FeedPhotoMO.toMedia(images.get(position)));
            }
            ivSelect.setSelected(true);
            ivSelect.setEnabled(true);
        } else if (images.get(position).inGrowthAlbum) {
            if (isShowThumb) {
                mBinding.imageSelectPreView.deselectAll();
            }
            ivSelect.setEnabled(false);
            ivSelect.setSelected(true);
        } else {
            if (isShowThumb) {
                mBinding.imageSelectPreView.deselectAll();
            }
            ivSelect.setEnabled(true);
            ivSelect.setSelected(false);
        }
    }

    /**
     * Builds the selectorList entry from the given item; the uuid is taken from images at the
     * current position, which is the same item in this file's only call.
     */
    private AlbumPhotoMO getAlbumPhotoMO(FeedPhotoMO feedPhotoMO) {
        String uuid = MediaUtils.getFeedPhotoKey(images.get(position));
        AlbumPhotoMO albumPhotoMO = new AlbumPhotoMO();
        albumPhotoMO.video = feedPhotoMO.video;
        albumPhotoMO.takenTime = feedPhotoMO.takenTime;
        albumPhotoMO.image = feedPhotoMO.image;
        albumPhotoMO.video = feedPhotoMO.video;
        albumPhotoMO.id = feedPhotoMO.id;
        albumPhotoMO.dateTime = feedPhotoMO.dateTime;
        albumPhotoMO.feedId = feedPhotoMO.feedId;
        albumPhotoMO.mediaType = feedPhotoMO.mediaType;
        albumPhotoMO.uuid = uuid;
        // Flags low resolution by pixel area: 100 by 100 gives 10000, which is flagged when below
        // CloudPhotoAlbumAdapter.MIN_IMGE_SIZE; an entry with no image is never flagged.
        if (albumPhotoMO.image != null && albumPhotoMO.image.width * albumPhotoMO.image.height < CloudPhotoAlbumAdapter.MIN_IMGE_SIZE) {
            albumPhotoMO.setPixelInsufficient(true);
        } else {
            albumPhotoMO.setPixelInsufficient(false);
        }
        return albumPhotoMO;
    }

    private void loadData() {
        // A preview of a fixed album never loads more.
        if (TextUtils.equals(albumType, "ALBUM_PREVIEW"))
            return;

        // isNotLoad acts as a gate: it is cleared before the request so that later page changes
        // cannot start a second one, and only a reply that may have more data opens it again.
        if (babyPhotoVO != null && babyPhotoVO.isNotLoad()) {
            babyPhotoVO.setNotLoad(false);
            // Picks the query by album type; any other type loads nothing and leaves the gate
            // closed.
            switch (babyPhotoVO.getTypeAlbum()) {
                case "IMG_ALL":
                    onLoadQuerySocialImageAlbum();
                    break;
                case "MONTH_TYPE":
                    onLoadQueryMonthSocialAlbum();
                    break;
                case "VIDEO_ALL":
                    onLoadQuerySocialVideoAlbum();
                    break;
                case "BABYPHOTO":
                    selectBabyImageList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared list so that a later launch without start finds it null and finishes
        // in onInit.
        MediaFullScreenAct.images = null;
        if (sActRef != null) {
            sActRef.clear();
        }
    }

    /**
     * An inner class, so getItem can read mType from the activity.
     */
    public class InnerAdapter extends BaseWeFragmentStatePagerAdapter<FeedPhotoMO> {

        public InnerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page fragment gets its item serialized under media_key; videos go to
            // VideoFullScreenFrg and everything else to ImageFullScreenFrg.
            FeedPhotoMO data = getItemData(position);
            Bundle args = new Bundle();
            args.putSerializable("media_key", data);
            if (!TextUtils.isEmpty(mType)) {
                args.putString("EXTRA_TYPE", mType);
            }
            if (data.isVideo()) {
                return VideoFullScreenFrg.newInstance(VideoFullScreenFrg.class, args);
            }
            return ImageFullScreenFrg.newInstance(ImageFullScreenFrg.class, args);
        }
    }

    /**
     * Loads the next page of baby photos for the BABYPHOTO album type; growthAlbumId is sent only
     * when non-zero.
     */
    public void selectBabyImageList() {

        if (babyPhotoVO == null)
            return;
        Map<String, Object> param = new ArrayMap<>();
        param.put("gradeId", babyPhotoVO.getGradeId());
        param.put("babyId", babyPhotoVO.getBabyId());
        param.put("pageNo", babyPhotoVO.getPageNo());
        param.put("pageSize", babyPhotoVO.getPageSize());
        if (babyPhotoVO.getGrowthAlbumId() != 0) {
            param.put("growthAlbumId", babyPhotoVO.getGrowthAlbumId());
        }
        // The request body is built from the map, and the subscription is passed to onLifecycle
        // after RxSchedulers.ioToMain.
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class).selectBabyImageList(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyListMO> result) {
                        disLoading();
                        // The page number advances on every reply that reaches onSuccess, even one
                        // with an error code.
                        babyPhotoVO.setPageNo(babyPhotoVO.getPageNo() + 1);
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null && result.model.getImageList().size() > 0) {
                                // New items go into both images and the adapter, so their
                                // positions stay aligned.
                                List<FeedPhotoMO> photos = FeedPhotoMO.fromImageBeans(result.model.getImageList());
                                MediaFullScreenAct.images.addAll(photos);
                                mAdapter.addAll(photos);
                                mAdapter.notifyDataSetChanged();
                                babyPhotoVO.setNotLoad(true);
                            } else {
                                // An empty page leaves the gate closed, so no further loads start.
                                babyPhotoVO.setNotLoad(false);
                            }
                        } else {
                            // On an error code the gate stays closed from loadData, so loading
                            // stops after the toast.
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(MediaFullScreenAct.this, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(MediaFullScreenAct.this, "重试失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A request failure also leaves the gate closed.
                        ToastUtils.showDeduped(MediaFullScreenAct.this, error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 查询图片数据
     */
    public void onLoadQuerySocialImageAlbum() {

        // Nothing loads while the BabyPhotoVO is in preview mode, and the gate that loadData
        // closed stays closed.
        if (babyPhotoVO.isPreview())
            return;
        // Passes LIST_LIMIT times pageNo and the taken time of the last loaded item from
        // getImgTime; a growthAlbumId of 0 is sent as null.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialImageAlbumByGrowthAlbum(babyPhotoVO.getOwnerId(), babyPhotoVO.getType(), babyPhotoVO.getGrowthAlbumId() == 0 ? null : babyPhotoVO.getGrowthAlbumId(),
                        (QueryLimits.LIST_LIMIT * babyPhotoVO.getPageNo()), getImgTime(), QueryLimits.LIST_LIMIT, 1)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AlbumPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AlbumPhotoMO>> result) {
                        assemblyData(result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(MediaFullScreenAct.this, error.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // The selection is posted after the base back handling; the four listed album types all
        // send selectorList under EVENT_BUS_SELECT_PHOTO, and other types send nothing.
        super.onBackPressed();
        if (babyPhotoVO == null)
            return;
        switch (babyPhotoVO.getTypeAlbum()) {
            case "IMG_ALL":
            case "MONTH_TYPE":
            case "VIDEO_ALL":
            case "BABYPHOTO":
                EventBus.getDefault().post(new AlbumPhotoGroup("EVENT_BUS_SELECT_PHOTO", babyPhotoVO.selectorList));
                break;
            default:
                break;
        }
    }

    private void assemblyData(CommonResult<List<AlbumPhotoMO>> result) {
        // As in selectBabyImageList, the page number advances before the result is checked.
        babyPhotoVO.setPageNo(babyPhotoVO.getPageNo() + 1);

        if (result == null || !result.isSuccessCode()) {
            showErrorMessage(result);
            return;
        }
        // A null or empty model returns with the gate still closed, which ends loading.
        if (result.model == null) return;

        if (result.model.size() == 0) return;
        List<FeedPhotoMO> feedPhotoMOList = new ArrayList<>();
        FeedPhotoMO feedPhotoMO;
        for (AlbumPhotoMO photo : result.model) {
            // Only entries with a cover are kept, copied field by field into a new FeedPhotoMO.
            if (!TextUtils.isEmpty(photo.getCover())) {
                feedPhotoMO = new FeedPhotoMO();
                feedPhotoMO.takenTime = photo.takenTime;
                feedPhotoMO.image = photo.image;
                feedPhotoMO.video = photo.video;
                feedPhotoMO.id = photo.id;
                feedPhotoMO.inGrowthAlbum = photo.inGrowthAlbum;
                feedPhotoMO.dateTime = photo.dateTime;
                feedPhotoMO.feedId = photo.feedId;
                feedPhotoMO.mediaType = photo.mediaType;
                feedPhotoMOList.add(feedPhotoMO);
            }
        }
        // Appended to both lists together so that pager indexes and images indexes stay equal.
        MediaFullScreenAct.images.addAll(feedPhotoMOList);
        mAdapter.addAll(feedPhotoMOList);
        mAdapter.notifyDataSetChanged();
        babyPhotoVO.setNotLoad(true);
        // A short page ends loading; the check uses the raw reply size, so with LIST_LIMIT 20, a
        // reply of 20 entries with 2 lacking a cover still counts as a full page.
        if (result.model.size() < QueryLimits.LIST_LIMIT) {
            babyPhotoVO.setNotLoad(false);
        }
    }

    /**
     * 查询视频
     */

    public void onLoadQuerySocialVideoAlbum() {
        if (babyPhotoVO.isPreview()) return;
        // Same paging arguments as the image query, with growthAlbumId and type in this endpoint's
        // order.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .querySocialVideoAlbum(babyPhotoVO.getOwnerId(), babyPhotoVO.getGrowthAlbumId() == 0 ? null : babyPhotoVO.getGrowthAlbumId(),
                        babyPhotoVO.getType(), (QueryLimits.LIST_LIMIT * babyPhotoVO.getPageNo()), getImgTime(), QueryLimits.LIST_LIMIT, 1)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AlbumPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AlbumPhotoMO>> result) {
                        assemblyData(result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(MediaFullScreenAct.this, error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 查询月份视频
     */
    public void onLoadQueryMonthSocialAlbum() {
        if (babyPhotoVO.isPreview()) return;
        // The month query adds babyPhotoVO.getStrTime to the same paging arguments.
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryMonthSocialVideoAlbum(babyPhotoVO.getOwnerId(), babyPhotoVO.getGrowthAlbumId() == 0 ? null : babyPhotoVO.getGrowthAlbumId(),
                        babyPhotoVO.getType(), babyPhotoVO.getStrTime(), (QueryLimits.LIST_LIMIT * babyPhotoVO.getPageNo()), getImgTime(), QueryLimits.LIST_LIMIT, 1)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AlbumPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AlbumPhotoMO>> result) {
                        assemblyData(result);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(MediaFullScreenAct.this, error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取上次请求的最后面的时间
     */
    public long getImgTime() {
        // Scans the adapter's data from the end and returns the getTime value of the last item
        // that has a takenTime; returns 0 when the adapter is missing or empty or no item has one.
        // With items A, B, C where only C lacks a takenTime, B's time is used.
        long imgTime = 0;
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            return imgTime;
        }
        for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
            if (mAdapter.getData().get(i) != null && mAdapter.getData().get(i).takenTime != null) {
                imgTime = mAdapter.getData().get(i).takenTime.getTime();
                break;
            }
        }
        return imgTime;
    }
}
