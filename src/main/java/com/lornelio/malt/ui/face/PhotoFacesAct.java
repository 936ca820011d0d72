/*
 * Shows the photos of a single face group in a four-column grid and puts that group's photo count
 * in the size label. The group id arrives as the "face_group_groupid" extra and is read in onInit
 * before the list is built. reLoadData then asks FaceCatalogDao for that group's photos and turns
 * each one into an AvatarViewModel. Tapping a photo opens BigPicActivity with that item's image
 * URL.
 */
package com.lornelio.malt.ui.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DefaultLoadMoreFooterView;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.dahuo.sunflower.view.listener.ListStateListener;
import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FaceCatalogDao;
import com.lornelio.malt.db.model.FacePhotoInfo;
import com.lornelio.malt.ui.common.BigPicActivity;
import com.lornelio.malt.ui.vm.AvatarViewModel;
import com.solnorio.android.ui.BaseEnjoyListActivity;

import java.util.List;

public class PhotoFacesAct extends BaseEnjoyListActivity<AvatarViewModel>
        implements View.OnClickListener, OnClickPresenter<AvatarViewModel>, ListStateListener {
    private static final String TAG = "PhotoFacesAct";

    private TextView mTvSize;
    /**
     * Set once in onInit; every later reLoadData call queries photos by this id.
     */
    private int mGroupId;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Read before anything else, because reLoadData depends on it to pick which group's photos
        // to load.
        mGroupId = getExtraValue(Integer.class, "face_group_groupid");
        // Must come before the findViewById calls that follow.
        setContentView(R.layout.act_rv_list);
        mTvSize = findViewById(R.id.tv_size);
        initList();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.app_name);
    }

    private void initList() {
        // The recycler view id comes from the com.lornelio.record resource class.
        mRecyclerView = (RecyclerView) findViewById(com.lornelio.record.R.id.recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.create(4).build(this));
        mAdapter = new BaseWrapperRecyclerAdapter<AvatarViewModel>() {
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(new DefaultLoadMoreFooterView(this));
        // Sends photo taps to onClick(View, AvatarViewModel).
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void reLoadData() {
        List<FacePhotoInfo> photos = FaceCatalogDao.findPhotosByGroup(mGroupId);
        // The count is the number of photos returned for this group; for example, 6 photos make
        // the label read "6".
        int size = photos.size();
        for (FacePhotoInfo info : photos) {
            AvatarViewModel viewModel = new AvatarViewModel(info.photoFile, info.groupId);
            // A photo gets an age label such as "25岁" only when its age is above 0.
            if (info.age > 0) {
                viewModel.title = info.age + "岁";
            }
            // Items are added without individual notification, and one notifyDataSetChanged
            // follows the loop.
            mAdapter.add(viewModel, false);
        }
        mAdapter.notifyDataSetChanged();
        mTvSize.setText("" + size);

        // Signals the base list activity that loading has finished.
        onRefreshComplete();
    }

    @Override
    public void onRetryLoad() {
        reLoadData();
    }

    public void onUpdateAvatar() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void loadMoreData(int offset) {

    }

    @Override
    public void onClick(View v, AvatarViewModel viewModel) {
        Bundle bundle = new Bundle();
        // avatarUrl is the photoFile passed to the AvatarViewModel constructor in reLoadData, and
        // BigPicActivity receives it under the "big_pic_url" key.
        bundle.putString("big_pic_url", viewModel.avatarUrl);
        RouteUtils.startActivity(this, BigPicActivity.class, bundle);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
