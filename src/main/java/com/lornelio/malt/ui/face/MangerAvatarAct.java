/*
 * Shows every face group from FaceCatalogDao as a four-column grid of avatars and puts the total
 * photo count across all groups in the size label. onInit sets the layout, finds the label and
 * wires the list. The base list activity then drives loading through reLoadData, which builds one
 * AvatarViewModel per group. Tapping a cell routes to PhotoFacesAct with a Bundle key that
 * PhotoFacesAct reads back as its group id.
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
import com.lornelio.malt.db.model.FaceCatalog;
import com.lornelio.malt.ui.vm.AvatarViewModel;
import com.solnorio.android.ui.BaseEnjoyListActivity;

import java.util.Collection;

public class MangerAvatarAct extends BaseEnjoyListActivity<AvatarViewModel>
        implements View.OnClickListener, OnClickPresenter<AvatarViewModel>, ListStateListener {
    private static final String TAG = "MangerAvatarAct";

    private TextView mTvSize;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, because the size label and the
        // recycler view both come from act_rv_list.
        setContentView(R.layout.act_rv_list);
        mTvSize = findViewById(R.id.tv_size);
        initList();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.app_name);
    }

    private void initList() {
        // The recycler view id comes from the com.lornelio.record resource class, not from this
        // module's R.
        mRecyclerView = (RecyclerView) findViewById(com.lornelio.record.R.id.recycler_view);
        mRecyclerView.setLayoutManager(GridLayoutFactory.create(4).build(this));
        // The empty anonymous subclass supplies the generic type argument; the adapter keeps its
        // base behaviour unchanged.
        mAdapter = new BaseWrapperRecyclerAdapter<AvatarViewModel>() {
        };
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreFooterView(new DefaultLoadMoreFooterView(this));
        // Routes cell taps to onClick(View, AvatarViewModel) below.
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void reLoadData() {
        // Sums the photos of all groups; for example, groups holding 3 and 5 photos give a label
        // of "8".
        int size = 0;
        Collection<FaceCatalog> catalogs = FaceCatalogDao.loadGroupMap().values();
        for (FaceCatalog catalog : catalogs) {
            size += catalog.photos.size();
            AvatarViewModel viewModel = new AvatarViewModel(catalog.faceFile, catalog.groupId);
            // Only a positive age gets a label, such as 30 becoming "30岁"; an age of 0 or less
            // leaves the title unset.
            if (catalog.age > 0) {
                viewModel.title = catalog.age + "岁";
            }
            // Items are added with false, and the adapter is notified once after the loop instead
            // of once per item.
            mAdapter.add(viewModel, false);
        }
        mAdapter.notifyDataSetChanged();
        mTvSize.setText("" + size);

        // Tells the base list activity that this load has finished.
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
        // The value stored is the view model's position field, under the key that PhotoFacesAct
        // reads in its onInit.
        bundle.putInt("face_group_groupid", viewModel.position);
        RouteUtils.startActivity(this, PhotoFacesAct.class, bundle);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
