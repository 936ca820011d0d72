/*
 * Base for leave-application screens: it wires the start and end time rows, a horizontal photo
 * strip ending in an add tile, photo picking and preview, and an event hook that triggers
 * submission. onCreateView calls onInitBiz, then onInitFrg, whose returned root must hold root,
 * the time views, ll_start_time, ll_end_time and service_recycler_view, then initView and finally
 * onUpdateUi. Each change this class makes to mSelectedImages is followed by onUpdatePhotos, which
 * rebuilds the strip from that list. Picker and preview results return through onActivityResult,
 * and HomeworkEvent posts arrive through EventBus once onResume has registered the fragment.
 */
package com.lornelio.malt.ui.leave.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.HomeworkEvent;
import com.lornelio.malt.ui.photos.PreviewWithDeleteActivity;
import com.lornelio.malt.ui.vm.LeaveImageViewModel;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLeaveApplyFragment extends BaseEnjoyListFragment implements View.OnClickListener, OnClickPresenter<LeaveImageViewModel>, PhotoPickerDialog.PhotoPickerListener {

    protected View mRootView;
    protected Context mContext;

    /**
     * Chosen photos in display order; the add-tile check and both picker calls hold it to at most
     * 9.
     */
    protected ArrayList<MaltMediaMO> mSelectedImages=new ArrayList<>();
    protected BaseWrapperRecyclerAdapter<LeaveImageViewModel> mAdapter;
    /**
     * Marks the trailing add tile; onClick and the preview list recognise it by its path
     * "add_img_default", not by identity.
     */
    protected MaltMediaMO mAddItem;

    protected Date mStartDate;
    protected Date mEndDate;
    protected boolean isStart;
    protected int startAmPm;
    protected int endAmPm;

    protected LinearLayout mRoot;
    protected TextView mTvStartTime;
    protected TextView mTvEndTime;
    protected TextView mTvLeaveTime;
    protected LinearLayout mLlEndTime;
    protected LinearLayout mLlStartTime;

    /**
     * Sticky, so an event posted before registration in onResume is still delivered, and it is
     * removed after handling so it is acted on once. Type 4444 toasts errMsg, 8888 calls
     * onCommitInfo, any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeworkEvent event) {
        switch (event.eventType) {
            case 4444:
                ToastUtils.showDeduped(getContext(), event.errMsg);
                break;
            case 8888:
                onCommitInfo();
                break;
            default:
                break;
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onInitBiz runs before any view exists; onInitFrg must return the inflated root that
        // every later findViewById searches.
        onInitBiz();
        mRootView = onInitFrg(inflater, container);

        mContext = getActivity();

        mRoot = mRootView.findViewById(R.id.root);

        // add 按钮
        mAddItem = new MaltMediaMO();
        // Must exist before initView, because onUpdatePhotos appends it to the strip.
        mAddItem.path="add_img_default";

        initView();
        onUpdateUi();
        return mRootView;
    }

    private void initView(){
        mTvStartTime= mRootView.findViewById(R.id.tv_start_time);
        mTvEndTime= mRootView.findViewById(R.id.tv_end_time);
        mTvLeaveTime= mRootView.findViewById(R.id.tv_leave_time);
        // mRecyclerView is not declared in this class; it is assigned here, so onInitList must run
        // after this line.
        mRecyclerView=mRootView.findViewById(R.id.service_recycler_view);

        mLlStartTime=mRootView.findViewById(R.id.ll_start_time);
        mLlStartTime.setOnClickListener(this);

        mLlEndTime=mRootView.findViewById(R.id.ll_end_time);
        mLlEndTime.setOnClickListener(this);

        // onInitList creates mAdapter, which onUpdatePhotos needs, so the order matters.
        onInitList();
        onUpdatePhotos();
    }

    /**
     * 初始化列表
     */
    public void onInitList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));

        mAdapter = new BaseWrapperRecyclerAdapter<LeaveImageViewModel>() {
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Row clicks come back to onClick(View, LeaveImageViewModel) below.
        mAdapter.setOnClickPresenter(this);
    }

    /**
     * Clears the adapter, adds one view model per selected photo, then appends the add tile.
     * Example: 2 photos give 3 items, photos at 0 and 1, add tile at 2.
     */
    private void onUpdatePhotos(){
        mAdapter.clear();
        for(MaltMediaMO image:mSelectedImages){
            mAdapter.add(new LeaveImageViewModel(image),false);
        }
        //通知adapter刷新事件
        mAdapter.notifyDataSetChanged();
        mAdapter.add(new LeaveImageViewModel(mAddItem),false);
    }

    @Override
    public void onClick(View v, LeaveImageViewModel item) {
        // The delete icon removes that photo from the selection and rebuilds the strip, which
        // re-appends the add tile.
        if(v.getId()==R.id.iv_delete){
            mSelectedImages.remove(item.image);
            onUpdatePhotos();
        }else{
            if ("add_img_default".equals(item.image.path)) {
                // Example: with 9 photos the strip holds 10 items, and tapping the add tile only
                // shows the limit toast.
                if (mSelectedImages.size() >= 9) {
                    ToastUtils.showDeduped(mContext, "图片最多选择9张");
                    return;
                }
                // The keyboard is hidden before the camera or album dialog opens; the dialog
                // reports the choice to onCamera or onAlbum on this listener.
                com.solnorio.android.utils.KeyboardUtils.hideKeyboard(getActivity());
                PhotoPickerDialog dialog = new PhotoPickerDialog(this);
                dialog.showPickerDialog(getContext(),false);
            }else {
                Bundle bundle = new Bundle();
                // The preview gets only real photos; since the add tile is always last, a photo's
                // adapter index equals its index here, so tapping the second photo sends position
                // 1.
                ArrayList<MaltMediaMO> selectList = new ArrayList<MaltMediaMO>();
                for(LeaveImageViewModel wrapper:mAdapter.getList()){
                    if(!"add_img_default".equals(wrapper.image.path)) {
                        selectList.add(wrapper.image);
                    }
                }

                bundle.putSerializable("selectList", selectList);
                bundle.putInt("position", mAdapter.getList().indexOf(item));
                // Request code 705 routes the preview's result to the branch in onActivityResult
                // that replaces the whole selection.
                RouteUtils.startFragmentActivityForResult(this, PreviewWithDeleteActivity.class,bundle,705);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled return leaves the selection as it was.
        if(resultCode== Activity.RESULT_OK){
            if (requestCode == 188) {
                //调用系统相册或者相机返回
                if (data != null) {
                    List<MaltMediaMO> selectList = PictureHelper.obtainMultipleResult(data);
                    // Picks are sorted oldest first, so new photos are appended in time order.
                    sortLocalMedia(selectList);
                    ArrayList<MaltMediaMO> tempList = new ArrayList<MaltMediaMO>();
                    //进行图片筛选，已选过的图片不再重复添加
                    Map<String,MaltMediaMO> maps=new HashMap<String,MaltMediaMO>();
                    for(MaltMediaMO imageAttachMO : mSelectedImages){
                        if(!TextUtils.isEmpty(imageAttachMO.getUrl())){
                            maps.put(imageAttachMO.getUrl(),imageAttachMO);
                        }else if(!TextUtils.isEmpty(imageAttachMO.cutPath)){
                            maps.put(imageAttachMO.cutPath,imageAttachMO);
                        }else if(!TextUtils.isEmpty(imageAttachMO.path)){
                            maps.put(imageAttachMO.path,imageAttachMO);
                        }
                        tempList.add(imageAttachMO);
                    }

                    if (selectList != null && selectList.size()>0) {
                        for(MaltMediaMO imageAttachMO : selectList){
                            // A pick is dropped if its URL, path or cutPath matches any key.
                            // Example: an existing photo with only path "/a.jpg" is keyed
                            // "/a.jpg", so a pick with that path is skipped.
                            if(!maps.containsKey(imageAttachMO.getUrl())
                                    && !maps.containsKey(imageAttachMO.path)
                                    && !maps.containsKey(imageAttachMO.cutPath)
                                    ){
                                tempList.add(imageAttachMO);
                            }
                        }
                        //全量刷新
                        mAdapter.clear();
                        mSelectedImages.clear();
                        mSelectedImages.addAll(tempList);
                    }

                    onUpdatePhotos();
                }
            }else if(requestCode == 705){
                if (data != null) {
                    // The preview returns the photos left after its deletions, and that list
                    // replaces the selection.
                    List<MaltMediaMO> tempList =( List<MaltMediaMO>)data.getSerializableExtra("selectList");

                    //全量刷新
                    mSelectedImages.clear();
                    mSelectedImages.addAll(tempList);

                    onUpdatePhotos();
                }
            }
        }
    }

    /**
     * Sorts in place by getTimestampMillis, ascending; a null or empty list is returned untouched.
     */
    public void sortLocalMedia(List<MaltMediaMO> images) {
        if(images==null || images.size()==0){
            return;
        }

        // 按时间先后排序
        Collections.sort(images, new Comparator<MaltMediaMO>() {
            @Override
            public int compare(MaltMediaMO o1, MaltMediaMO o2) {
                return compareByDate(o1, o2);
            }

            public int compareByDate(MaltMediaMO o1, MaltMediaMO o2) {
                long o1Time = o1.getTimestampMillis();
                long o2Time = o2.getTimestampMillis();
                return Long.compare(o1Time ,o2Time);
            }
        });
    }

    @Override
    public void onCamera() {
        PictureSelectHelper.captureMultiImagesFragment(this,mSelectedImages,9);
    }

    @Override
    public void onAlbum() {
        PictureSelectHelper.selectMultiImagesFromGalleryFragment(this,mSelectedImages,9);
    }

    /**
     * onInitBiz runs first in onCreateView, onInitFrg supplies the root view, onUpdateUi runs
     * after the photo strip is built, and onCommitInfo runs on event type 8888.
     */
    protected abstract void onInitBiz();

    protected abstract void onUpdateUi();

    protected abstract View onInitFrg(LayoutInflater inflater, ViewGroup container);

    protected abstract void onCommitInfo();

    /**
     * The list-fragment callbacks are left empty because this screen neither reloads nor pages.
     */
    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void loadMoreData(int current) {

    }

    @Override
    public void onView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, and EventBus throws if the same
        // subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every sticky event on the default bus is dropped, not only HomeworkEvent, before this
        // fragment unregisters.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }
}
