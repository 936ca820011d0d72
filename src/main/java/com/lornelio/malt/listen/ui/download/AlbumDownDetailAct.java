/*
 * Shows the downloaded tracks of one album. Its header comes from a ListenDownAlbumMo passed in
 * the intent, and its rows come from the download manager's store for that album id. Automatic
 * refresh, pull-to-refresh, deletes and PlayListHolder events all reload through initRvListData.
 * Deleting a track also posts a PlayListHolder event to other subscribers. Tapping a row builds a
 * minimal ListenAlbumModel and opens the player on the converted track.
 */
package com.lornelio.malt.listen.ui.download;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.download.ListenDownAlbumMo;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ActListenDownloadAlbumDetailBinding;
import com.lornelio.malt.listen.event.PlayListHolder;
import com.lornelio.malt.listen.ui.download.adapter.AlbumDownDetailAdapter;
import com.lornelio.malt.listen.ui.player.YAPlayerActivity;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.lornelio.malt.listen.utils.TrackUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.exception.BaseRuntimeException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumDownDetailAct extends BaseEnjoyActivity implements AlbumDownDetailAdapter.DeleteListener, OnRefreshListener {

    /**
     * Intent extra key; the value stored under it must be a Serializable ListenDownAlbumMo.
     */
    public static final String ALBUM_MODEL = "album_model";
    private static final String TAG = "AlbumDownDetailAct";

    private List<Track> mTrackList;
    private XmDownloadManager xmDownloadManager;
    private int mCurPage = 1;
    private RecyclerView mRecyclerView;
    private AlbumDownDetailAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ListenDownAlbumMo mListenDownAlbumMo;
    private Bundle bundle;

    @Override    public String getPageName() {
        return TAG;
    }

    @Override    public String getToolbarTitle() {
        return null;
    }

    @Override    public void onRetryLoad() {
        dismissLoading();
    }

    private ActListenDownloadAlbumDetailBinding mBinding;

    @Override    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_listen_download_album_detail);
        mSmartRefreshLayout = mBinding.srlLdAlbumDetail;
        mRecyclerView = mBinding.rvLdAlbumDetail;
        AlbumDownDetailAct act = this;
        // autoRefresh fires onRefresh, which loads the track list. Load-more is turned off because
        // the download manager returns the whole album at once.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);

        xmDownloadManager = XmDownloadManager.getInstance();
        mTrackList = new ArrayList<>();
        bundle = getIntent().getExtras();
        mListenDownAlbumMo = (ListenDownAlbumMo) bundle.getSerializable(ALBUM_MODEL);
        // Without an album model, the method returns before the header is filled and before the
        // adapter is created.
        if (mListenDownAlbumMo == null) {
            Logger2.log(TAG, "专辑详情页 mListenDownAlbumMo is null");
            return;
        }
        // The toolbar falls back to a fixed title when the album title is empty. The name line
        // below falls back to the recommend reason instead, then to an empty string.
        String title = TextUtils.isEmpty(mListenDownAlbumMo.getAlbumTitle()) ? "专辑详情" : mListenDownAlbumMo.getAlbumTitle();
        mBinding.toolbarMain.setTitle(title);
        GlideUtils.loadRoundedImage(act, mListenDownAlbumMo.getCoverUrlMiddle(), mBinding.ivDlAlbumPic, R.drawable.img_round_placeholder_default);
        String albumTitle = mListenDownAlbumMo.getAlbumTitle();
        if (TextUtils.isEmpty(albumTitle)) {
            albumTitle = mListenDownAlbumMo.getRecommendReason();
        }
        mBinding.tvDlAlbumName.setText(TextUtils.isEmpty(albumTitle) ? "" : albumTitle);
        // These counts come from the passed model when the page opens. Only the downloaded count
        // is rewritten later, after a delete.
        mBinding.tvDlAlbumHadDown.setText(String.format("已下载%d集", mListenDownAlbumMo.getDownloadTrackSize()));
        mBinding.tvDlAlbumSize.setText(String.format("%d集", mListenDownAlbumMo.getTrackCount()));
        mBinding.btnDownMore.setOnClickListener(v -> BatchDownloadAct.startActivity(act, mListenDownAlbumMo.getAlbumId()));
        mBinding.llAlbumDetialTop.setOnClickListener(v -> ListenRouter.openAlbumDetail(mListenDownAlbumMo.getAlbumId(), false, ""));
        initRecycleView();
        initRvListData();
        // The clicked position indexes mTrackList, which initRvListData sets to the same list
        // handed to the adapter, so rows and tracks line up.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ListenAlbumModel listenAlbumModel = new ListenAlbumModel();
            listenAlbumModel.setAlbumId(act.mListenDownAlbumMo.getAlbumId());
            listenAlbumModel.setAlbumTitle(act.mListenDownAlbumMo.getAlbumTitle());
            listenAlbumModel.setAnnouncerNickname(act.mListenDownAlbumMo.getAnnounceNickName());
            listenAlbumModel.setIntro(act.mListenDownAlbumMo.getIntro());
            listenAlbumModel.setCoverUrlLarge(act.mListenDownAlbumMo.getCoverUrlLarge());
            YAPlayerActivity.startActivity(act, listenAlbumModel, TrackUtils.convertTrack(act.mTrackList.get(position)), "", "download");
        });
    }

    @Override    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so PlayListHolder events reach the
        // activity only while it exists.
        EventBus.getDefault().register(this);
    }

    private void initRecycleView() {
        // The adapter starts with the empty list created in onInit. initRvListData then swaps in
        // the real list.
        mAdapter = new AlbumDownDetailAdapter(this, R.layout.item_listen_down_album_detail, mTrackList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.include_listen_empty_view, null);
        TextView tv = emptyView.findViewById(R.id.tv_empty);
        tv.setText("你还没有下载任何声音");
        // The empty view gets its own text here, separate from the list fragments' empty text.
        mAdapter.setEmptyView(emptyView);
    }

    private void initRvListData() {
        // Replaces mTrackList with a fresh list from the download manager each call, so later
        // clicks use the newest data.
        mTrackList = xmDownloadManager.getDownloadTrackInAlbum(mListenDownAlbumMo.getAlbumId(), true);
        if (mAdapter != null) {
            if (mTrackList != null && mTrackList.size() > 0) {
                mAdapter.setNewData(mTrackList);
                // A footer is added only when tracks exist. With no tracks the adapter data is
                // cleared instead.
                mAdapter.setFooterView(LoadMoreFooterFactory.createLoadMoreFooter(this));
            } else {
                mAdapter.setNewData(null);
            }
            dismissLoading();
            // Ends the refresh started by autoRefresh, a pull or a reload, so the spinner stops.
            mSmartRefreshLayout.finishRefresh(true);
            mAdapter.notifyDataSetChanged();
        }
        dismissLoading();

    }

    @Override    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initRvListData();
    }

    /**
     * The manager takes a list of ids, so the single id is wrapped in one.
     */
    @Override    public void clickDelete(long trackId) {
        List<Long> list = new ArrayList<>();
        list.add(trackId);
        xmDownloadManager.clearDownloadedTracks(list, new IDoSomethingProgress() {
            @Override            public void begin() {
                showLoading();
            }

            @Override            public void success() {
                ToastUtils.showDeduped(AlbumDownDetailAct.this, "删除成功");
                initRvListData();
                // This post also reaches this activity's onEvent, so after a delete the list is
                // reloaded a second time through initRvListData.
                EventBus.getDefault().post(new PlayListHolder());
                // After the reload, the downloaded count is taken from the adapter's current data.
                // For example, 5 tracks minus 1 deleted shows 4.
                mBinding.tvDlAlbumHadDown.setText(String.format("已下载%d集", mAdapter.getData().size()));
            }

            @Override            public void fail(BaseRuntimeException e) {
                ToastUtils.showDeduped(AlbumDownDetailAct.this, "删除失败，请稍后再试");
            }
        });
    }

    @Override    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayListHolder playListHolder) {
        initRvListData();
    }
}
