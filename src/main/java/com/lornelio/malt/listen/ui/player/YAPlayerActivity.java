/*
 * Shows the full-screen track player page: a MusicPlayerView header above a recycler list holding
 * a related-album recommendation card. Three startActivity overloads tag each launch as general,
 * downloaded or voice-list playback. onInit registers the player and ads callbacks, the event bus
 * and this page's stack entry. initTypeData then resolves the album and track from the extras, the
 * current playback or the last saved session. initView builds the list and calls getAlbumDetail,
 * whose response rebinds the header and, for non-list launches, reaches getLastPlayTracks to load
 * a server playlist or the album's downloaded tracks. ListenPlayerManager callbacks drive the
 * header's play state, progress and track info; they are detached in onPause and reattached in
 * onResume.
 */
package com.lornelio.malt.listen.ui.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.service.ListenContentApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ListVoiceMO;
import com.lornelio.malt.api.model.listen.BrowseModel;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.event.AlbumPosition;
import com.lornelio.malt.listen.event.StateHolder;
import com.lornelio.malt.listen.common.CommonLifeVM;
import com.lornelio.malt.listen.constants.SortEnum;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.listen.player.manager.SPListenDataMO;
import com.lornelio.malt.listen.ui.album.TimerManager;
import com.lornelio.malt.listen.ui.player.model.MoreRecommendedModel;
import com.lornelio.malt.listen.ui.player.model.RelativeListVM;
import com.lornelio.malt.listen.ui.player.view.MusicPlayerView;
import com.lornelio.malt.listen.ui.player.view.SwipeBackLayout;
import com.lornelio.malt.listen.ui.vm.BaseListenViewModel;
import com.lornelio.malt.listen.utils.ActivityStack;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.lornelio.malt.listen.utils.LoadMoreFooterFactory;
import com.lornelio.malt.listen.utils.NetworkUtils;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.lornelio.malt.listen.utils.SwipeBackHelper;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.solnorio.android.utils.NotchUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 声音播放详情页
 *
 */
@Route(path = "/listen/track/detail")
public class YAPlayerActivity extends
        BaseEnjoyListActivity<BaseListenViewModel>
        implements OnClickPresenter<AdapterItem>, ListenPlayerManager.AdsCallback,
                ListenPlayerManager.PlaybackCallback, MusicPlayerView.PlayerActionListener {

    private static final String TAG = "YAPlayerActivity";

    /**
     * Extra key holding one of the three launch types below; initTypeData treats a missing or
     * empty value as PLAY_GENERAL.
     */
    public static final String PLAY_TYPE = "PLAY_TYPE";
    public static final String PLAY_GENERAL = "PLAY_GENERAL";
    public static final String PLAY_LISTEN = "PLAY_LISTEN";
    public static final String PLAY_DOWNLOAD = "PLAY_DOWNLOAD";

    /**
     * Its mSuccess stream carries the Boolean outcome of a subscribe or unsubscribe request,
     * handled in initObserver.
     */
    public CommonLifeVM mCommonLifeVM;
    private SwipeBackHelper mHelper;
    private MusicPlayerView musicPlayerView;
    private ListenAlbumModel listenAlbumModel;
    private ListenTracksModel listenTracksModel;
    private ListVoiceMO listVoiceMO;
    private int index; //当前播放列表的下标
    private String mType; //播放类型
    /**
     * Set by the generated injector when ARouter.inject runs in onInit; only the share button uses
     * it.
     */
    @Autowired(name = "/duoting/share")
    DuoTingShareService mDuoTingShareService;

    /**
     * Related albums from relativeListVM. handleListData refills this list in place; the same
     * reference is handed to each MoreRecommendedModel created in getAlbumDetail.
     */
    private List<ListenAlbumModel> listenTracksModels = new ArrayList<>();
    private RelativeListVM relativeListVM;
    /**
     * Both default to empty when no extra is given. pageFrom equal to "download" makes
     * getLastPlayTracks play the album's downloaded tracks instead of a server playlist.
     */
    private String source = "";
    private String pageFrom ="";
    private RelativeLayout rlNotification;
    private ImageView ivClosseBlack;
    private TextView tvTitleBlack;
    private Context context;
    private ImageView ivShare;
    /**
     * Set to true the first time the bar turns fully opaque while related albums are loaded;
     * nothing resets it.
     */
    private boolean exposure =false;

    /**
     * Created only when a fetched album is not subscribed. It shows and hides the subscribe tips
     * in the header, is cancelled in onPause and restarted in onResume while the album stays
     * unsubscribed.
     */
    private TimerManager mTipsTimerUtil;

    private XmPlayerManager mPlayerManager;


    /**
     * Sets up the page and its registrations in a fixed order: callbacks first, so no playback
     * event is missed; injection before initView, since the share button needs the service; then
     * type data, views, and swipe-back last.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_player);
        // Reattached in onResume and cleared in onPause, so playback updates reach only a visible
        // page.
        ListenPlayerManager.getInstance().setCallbacks(this, this);
        ARouter.getInstance().inject(this);
        if (ActivityStack.getInstance().getActivities() != null) {
            // Closes any earlier player page, so after the push below this instance is the only
            // YAPlayerActivity on the stack.
            ActivityStack.getInstance().finishActivityOfClass(YAPlayerActivity.class);
        }
        ActivityStack.getInstance().push(this);
        if (NotchUtil.hasNotch(this)) {
            NotchUtil.adaptView(findViewById(android.R.id.content));
        }
        this.context = this;
        // Registers both onMessageEvent handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();
        mPlayerManager = XmPlayerManager.getInstance(this);

        // initTypeData must come first because initView reads listenAlbumModel and
        // listenTracksModel and creates musicPlayerView, which the network callbacks started from
        // initView later use.
        initTypeData();
        initView();
        initGuide();
    }

    /**
     * 初始化区分跳转类型
     */
    private void initTypeData() {

        // Resolves listenAlbumModel and listenTracksModel for the launch type. General and
        // download launches try the extras first, then the track and album held by
        // ListenPlayerManager, then the latest saved session from SPListenDataMO. A track built
        // from the current sound carries only its id.
        mType = getExtraValue(String.class, PLAY_TYPE);
        if (TextUtils.isEmpty(mType)) {
            mType = PLAY_GENERAL;
        }
        source = getExtraValue(String.class, "source");

        switch (mType) {
            case PLAY_GENERAL:
                listenAlbumModel = getExtraValue(ListenAlbumModel.class, "LISTEN_ALBUM_MODEL");
                listenTracksModel = getExtraValue(ListenTracksModel.class, "LISTEN_TRACKS_MODEL");
                if (listenTracksModel == null && ListenPlayerManager.getInstance().getCurrentSound() != null) {
                    listenTracksModel =new ListenTracksModel();
                    listenTracksModel.setTrackId(ListenPlayerManager.getInstance().getCurrentSound().getDataId());
                }
                if (listenAlbumModel == null && ListenPlayerManager.getInstance().getAlbum() != null) {
                    listenAlbumModel =ListenPlayerManager.getInstance().getAlbum();
                }
                // If either model is still missing, the track is rebuilt from the saved session
                // and the album replaced by the saved one. With no saved session the track is an
                // empty model and the album keeps whatever value it had.
                if(listenTracksModel == null || listenAlbumModel == null){
                    SPListenDataMO data = SPListenDataMO.loadLatest();
                    listenTracksModel =new ListenTracksModel();
                    if(data != null){
                        listenTracksModel.setTrackId(data.track.trackId);
                        listenAlbumModel = data.listenAlbumModel;
                    }
                }

                break;
            // Voice-list launch: both models are bare objects holding only the ids of the entry at
            // index, e.g. index 2 takes the voice id and album id of the third voice in the list.
            case PLAY_LISTEN:

                listVoiceMO = getExtraValue(ListVoiceMO.class, "LISTEN_VOICE_LIST");
                index =  getExtraValue(Integer.class, "LISTEN_VOICE_INDEX");
                listenTracksModel =new ListenTracksModel();
                listenTracksModel.setTrackId(listVoiceMO.getVoiceList().get(index).getVoiceId());

                listenAlbumModel =new ListenAlbumModel();
                listenAlbumModel.setAlbumId(listVoiceMO.getVoiceList().get(index).getAlbumId());

                break;
            // Same three-step fallback as the general case, but page_from is also read here; it
            // later picks local or server playback.
            case PLAY_DOWNLOAD:

                listenAlbumModel = getExtraValue(ListenAlbumModel.class, "LISTEN_ALBUM_MODEL");
                listenTracksModel = getExtraValue(ListenTracksModel.class, "LISTEN_TRACKS_MODEL");
                pageFrom =getExtraValue(String.class, "page_from");

                if (listenTracksModel == null && ListenPlayerManager.getInstance().getCurrentSound() != null) {
                    listenTracksModel =new ListenTracksModel();
                    listenTracksModel.setTrackId(ListenPlayerManager.getInstance().getCurrentSound().getDataId());
                }
                if (listenAlbumModel == null && ListenPlayerManager.getInstance().getAlbum() != null) {
                    listenAlbumModel =ListenPlayerManager.getInstance().getAlbum();
                }
                if(listenTracksModel == null || listenAlbumModel == null){
                    SPListenDataMO data = SPListenDataMO.loadLatest();
                    listenTracksModel =new ListenTracksModel();
                    listenTracksModel.setTrackId(data.track.trackId);
                    listenAlbumModel = data.listenAlbumModel;
                }
                break;
            default:
                break;
        }
    }

    public static void startActivity(Activity activity, ListenAlbumModel listenAlbumModel, ListenTracksModel listenTracksModel,
                                     int pos, String source) {
        // Refuses the launch with a toast when either model is null or the album id is 0.
        // Otherwise it opens a general launch with the close/open animation pair that finish()
        // completes.
        if (listenAlbumModel == null || listenTracksModel == null || listenAlbumModel.getAlbumId() == 0) {
            ToastUtils.showDeduped(activity, "数据异常~");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PLAY_TYPE, PLAY_GENERAL);
            bundle.putSerializable("LISTEN_ALBUM_MODEL", listenAlbumModel);
            bundle.putSerializable("LISTEN_TRACKS_MODEL", listenTracksModel);
            bundle.putSerializable("source", source);
            RouteUtils.startActivity(activity, YAPlayerActivity.class, bundle);
            activity.overridePendingTransition(R.anim.act_open, 0);
        }
    }

    public static void startActivity(Activity activity, ListenAlbumModel listenAlbumModel,
                                     ListenTracksModel listenTracksModel, String source, String pageFrom) {

        // Opens a download launch. The checks match the general overload, and pageFrom is added so
        // that "download" selects the album's downloaded tracks.
        if (listenAlbumModel == null || listenTracksModel == null || listenAlbumModel.getAlbumId() == 0) {
            ToastUtils.showDeduped(activity, "数据异常~");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PLAY_TYPE, PLAY_DOWNLOAD);
            bundle.putSerializable("LISTEN_ALBUM_MODEL", listenAlbumModel);
            bundle.putSerializable("LISTEN_TRACKS_MODEL", listenTracksModel);
            bundle.putSerializable("source", source);
            bundle.putSerializable("page_from", pageFrom);
            RouteUtils.startActivity(activity, YAPlayerActivity.class, bundle);
            activity.overridePendingTransition(R.anim.act_open, 0);
        }
    }

    public static void startActivity(Activity activity, ListVoiceMO listen
            , int index, String source) {
        // Opens a voice-list launch carrying the list and the index to start from. A null or empty
        // list shows the toast instead.
        if (listen == null ||  listen.getVoiceList().size() == 0) {
            ToastUtils.showDeduped(activity, "数据异常~");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PLAY_TYPE, PLAY_LISTEN);
            bundle.putSerializable("LISTEN_VOICE_LIST", listen);
            bundle.putSerializable("LISTEN_VOICE_INDEX", index);
            bundle.putSerializable("source", source);


            RouteUtils.startActivity(activity, YAPlayerActivity.class, bundle);
            activity.overridePendingTransition(R.anim.act_open, 0);
        }
    }

    @Override
    public void finish() {
        // Plays act_close on exit, pairing with the act_open animation used by each startActivity
        // overload.
        super.finish();
        overridePendingTransition(0,R.anim.act_close);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // mHelper exists only once initGuide has run at the end of onInit.
        return mHelper.getSwipeBackLayout();
    }


    private void initGuide() {

        // Enables swipe-back gestures on the page. This runs after initView, so the layout is
        // fully built when the helper wraps it.
        mHelper = new SwipeBackHelper(this);
        mHelper.setupSwipeBack(true);
        mHelper.enableSwipeBack();
        mHelper.getSwipeBackLayout().setEnableGesture(true);
        mHelper.getSwipeBackLayout().setDirectionMode(4);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Restores the callbacks cleared in onPause. The tip timer restarts only while the album
        // is unsubscribed, mirroring the check in onPause.
        ListenPlayerManager.getInstance().setCallbacks(this, this);
        if (mTipsTimerUtil != null && listenAlbumModel != null) {
            if (!listenAlbumModel.isSubscribed()) {
                mTipsTimerUtil.startAutoCloseTimer();
            }
        }

    }

    /**
     * Builds the header and list, observes the view models and starts the album request. For
     * voice-list launches it also plays the whole voice list from index at once.
     */
    private void initView() {

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Paging is off: loadMoreData is empty and reLoadData only resets the page number, so the
        // list holds only the header and the recommendation card.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableNestedScroll(true);

        rlNotification = findViewById(R.id.rl_notification);
        ivClosseBlack = findViewById(R.id.iv_closse_black);
        tvTitleBlack = findViewById(R.id.tv_title_black);
        ScreenUtils2.setStatusBarPadding(this, rlNotification);
        ivClosseBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare = findViewById(R.id.iv_share);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the current track. The text is the trimmed track intro if it has one,
                // else a default line. The album id stays 0 and the track counts as unpaid when
                // the track has no subordinated album.
                if(listenTracksModel != null){
                    String text = "我分享给你一段很有趣的音频～";
                    if(!TextUtils.isEmpty(listenTracksModel.getTrackIntro())){
                        text =  listenTracksModel.getTrackIntro().trim();
                    }
                    long albumId = 0;
                    boolean isPaid = false;
                    if(listenTracksModel.getSubordinatedAlbum() != null){
                        albumId = listenTracksModel.getSubordinatedAlbum().getAlbumId();
                        isPaid = listenTracksModel.getSubordinatedAlbum().isPaid();
                    }
                    mDuoTingShareService.shareMoment(YAPlayerActivity.this,albumId,
                            listenTracksModel.getTrackId(),isPaid,"TRACK",listenTracksModel.getTrackTitle(),
                            text,listenTracksModel.getCoverUrlMiddle());


                }

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseWrapperRecyclerAdapter<BaseListenViewModel>() {
        };
        mAdapter.setOnClickPresenter(this);
        mAdapter.setLoadMoreFooterView(LoadMoreFooterFactory.createLoadMoreFooter(this));
        // The player header is added before the adapter is attached. The scroll listener measures
        // its offset through the first visible child.
        addHeadView();
        relativeListVM = new ViewModelProvider(this).get(RelativeListVM.class);
        // Starts loading related albums for the album resolved in initTypeData. Results arrive
        // through getListData, observed in initObserver below; LiveData delivers the latest value
        // when the observer attaches.
        onLifecycle(relativeListVM.getRelativeList(listenAlbumModel.getAlbumId()));
        mRecyclerView.setAdapter(mAdapter);
        mCommonLifeVM = new ViewModelProvider(this).get(CommonLifeVM.class);
        getAlbumDetail();
        if(!TextUtils.equals(mType,PLAY_LISTEN)){

            // When offline, the album request's failure handler skips getLastPlayTracks, so it is
            // called here directly. With pageFrom "download" it plays the downloaded tracks.
            if (!NetworkUtils.isNetworkAvailable()) {
                getLastPlayTracks(listenTracksModel.getTrackId(),"download".equals(pageFrom));
            }
        }else{

            //播放声音列表
            musicPlayerView.playTrackList(ListenPlayerManager.getInstance().toTracks(listVoiceMO),index);

        }

        initObserver();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当RecyclerView滚动状态变化的时候调用
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            //当RecyclerView滚动的时候调用的
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.info("dy =",-recyclerView.getChildAt(0).getTop()+"");
                Logger2.info("dx =",dx+"");

                // Passes how far the first visible child sits above the list top, e.g. a child
                // with top -30 px gives 30, so the bar fades in as the header scrolls away.
                upDateNotification(-recyclerView.getChildAt(0).getTop());
            }
        });

    }

    /**
     * Fades the top bar from transparent to white over the first 50 dp of scroll. At 0 the bar is
     * clear with the title hidden. Below 50 dp the alpha is dY/50dp*255; with 50 dp at 150 px, dY
     * 75 gives 127. At or past 50 dp the bar is opaque, the title shows and the close and share
     * icons switch to their dark versions.
     */
    public void upDateNotification(float dY){

        if(dY == 0){
            rlNotification.setBackgroundColor(Color.argb(0, 255, 255, 255));
            ivClosseBlack.setImageResource(R.mipmap.icon_down_closed);
            tvTitleBlack.setAlpha(0);

        } else if(dY < DensityUtils.dpToPx(context,50f)){

            float alpha = (dY/DensityUtils.dpToPx(context,50f))*255;
            ivClosseBlack.setImageResource(R.mipmap.icon_down_closed);
            rlNotification.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tvTitleBlack.setAlpha(0);
            ivShare.setImageResource(R.drawable.listen_share);
        }
        else{
            tvTitleBlack.setAlpha(1);
            ivShare.setImageResource(R.mipmap.listen_share_black);
            ivClosseBlack.setImageResource(R.mipmap.icon_down_closed_black);
            rlNotification.setBackgroundColor(Color.argb(255, 255, 255, 255));

            // Marks the recommendations as seen once, the first time the bar is opaque while
            // related albums are loaded.
            if(listenTracksModels != null && listenTracksModels.size() > 0 && !exposure){
                exposure = true;
            }
        }
    }

    private void addHeadView() {
        // Reads source, pageFrom and mType, so this must run after initTypeData.
        musicPlayerView = new MusicPlayerView(this, source, pageFrom, mType);
        mAdapter.addHeaderView(musicPlayerView);
    }

    private void initObserver() {
        // mCommonLifeVM is assigned before this call in initView. The null check only matters if
        // the order changes.
        if (mCommonLifeVM != null) {
            mCommonLifeVM.mSuccess().observe(this,
                    new Observer() {
                        @Override
                        public void onChanged(Object s) {
                            onSubscribeResult((Boolean) s);
                        }

                        // On false the flag is kept and a failure toast is chosen from the current
                        // flag: 0 means the attempt was a subscribe. On true the flag flips
                        // between 0 and 1, AlbumPosition tells other pages, and the header button
                        // is updated.
                        private void onSubscribeResult(Boolean result) {
                            if (!result) {
                                if (listenAlbumModel.getSubscribe() == 0) {
                                    ToastUtils.showDeduped(context, getString(R.string.sub_fail));
                                } else {
                                    ToastUtils.showDeduped(context, getString(R.string.cancel_sub_fail));
                                }
                            } else {
                                if (listenAlbumModel.getSubscribe() == 0) {
                                    listenAlbumModel.setSubscribe(1);//设置为已订阅
                                    ToastUtils.showDeduped(context, getString(R.string.sub_success));
                                } else {
                                    listenAlbumModel.setSubscribe(0);//设置为未订阅状态
                                    ToastUtils.showDeduped(context, getString(R.string.cancel_sub));
                                }
                                EventBus.getDefault().post(new AlbumPosition(listenAlbumModel.getAlbumId(), listenAlbumModel.getSubscribe()));
                                musicPlayerView.setSubStatus(listenAlbumModel.getSubscribe());
                            }
                        }
                    });
        }
        if (relativeListVM == null) {
            return;
        }
        // Any value on isSuccess shows the load-failure toast; the value itself is not inspected.
        relativeListVM.isSuccess().observe(this, item -> ToastUtils.showDeduped(this, "获取内容失败"));
        relativeListVM.getListData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleListData((List<ListenAlbumModel>) o);
            }

            private void handleListData(List<ListenAlbumModel> result) {
                // A null or empty result leaves the previous recommendations showing.
                if (result != null && result.size() > 0) {

                    listenTracksModels.clear();
                    listenTracksModels.addAll(result);
                    mAdapter.notifyDataSetChanged();
                    mAdapter.showNoMoreDataView();


                }
            }
        });

    }

    @Override
    public void reLoadData() {
        // Only resets the page counter; nothing is reloaded, since the list does not page.
        mCurPageNum = 1;

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the tip timer and then detaches the playback and ads callbacks; onResume reverses
        // both steps.
        if (mTipsTimerUtil != null && listenAlbumModel != null) {
            if (!listenAlbumModel.isSubscribed()) {
                mTipsTimerUtil.cancelAllTimers();
            }
        }
        // The casts select the setCallbacks overload that takes these two callback types, so
        // passing null is not ambiguous.
        ListenPlayerManager.getInstance().setCallbacks((ListenPlayerManager.PlaybackCallback) null,
                (ListenPlayerManager.AdsCallback) null);
    }

    @Override
    public void loadMoreData(int curPageNum) {

    }

    @Override
    public void onClick(View view, AdapterItem item) {
        // Handles clicks from the recommendation card. "View more" opens similar albums for the
        // current album, and the three slots open the first, second or third recommended album.
        // Slot clicks on any other item type are ignored.
        if (view.getId() == R.id.ll_view_more) {
            ListenRouter.openSimilarAlbums(listenAlbumModel.getAlbumId());
        }
        else if(view.getId() == R.id.ll_track_1 && item instanceof MoreRecommendedModel){
            ListenRouter.openAlbumDetail(((MoreRecommendedModel) item).getFirstAlbum().getAlbumId(),false,"听了本节目的的人也在听");
        }
        else if(view.getId() == R.id.ll_track_2 && item instanceof MoreRecommendedModel){
            ListenRouter.openAlbumDetail(((MoreRecommendedModel) item).getSecondAlbum().getAlbumId(),false,"听了本节目的的人也在听");
        }
        else if(view.getId() == R.id.ll_track_3 && item instanceof MoreRecommendedModel){
            ListenRouter.openAlbumDetail(((MoreRecommendedModel) item).getThirdAlbum().getAlbumId(),false,"听了本节目的的人也在听");
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onBluetooth() {
        this.startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    @Override
    public void onRandom() {
        // Re-fetches the playlist around the sound now playing when the play mode changes. This is
        // skipped for voice-list launches, which keep their own list, and when no sound is loaded.
        if (ListenPlayerManager.getInstance().getCurrentSound() != null && !TextUtils.equals(mType, PLAY_LISTEN)) {
            getLastPlayTracks(ListenPlayerManager.getInstance().getCurrentSound().getDataId(),"download".equals(pageFrom));
        }
    }

    @Override
    public void onNormal() {
        // Same reload as onRandom, for the normal play mode.
        if (ListenPlayerManager.getInstance().getCurrentSound() != null && !TextUtils.equals(mType, PLAY_LISTEN)) {
            getLastPlayTracks(ListenPlayerManager.getInstance().getCurrentSound().getDataId(),"download".equals(pageFrom));
        }
    }

    @Override
    public void onPlayStart() {
        musicPlayerView.showPlaying();
    }

    @Override
    public void onPlayPause() {
        musicPlayerView.showPaused();
    }

    /**
     * Stop and completion both show the paused state; the header has no separate stopped look.
     */
    @Override
    public void onPlayStop() {
        musicPlayerView.showPaused();
    }

    @Override
    public void onSoundPlayComplete() {
        musicPlayerView.showPaused();
    }

    @Override
    public void onSoundPrepared() {
        Logger2.debug(TAG, "onSoundPrepared");
        // Re-enables the header's image control that buffering or ad loading disabled.
        musicPlayerView.setImgageEnabled(true);
    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
        Logger2.debug(TAG, "onSoundSwitch index:" + curModel);
        PlayableModel model = mPlayerManager.getCurrSound();

        if (model == null) {
            return;
        }

        String albumName = null;
        String title = null;
        String imgAblumUrl = null;
        String img = null;
        if (model instanceof Track) {
            Track track = (Track) model;
            title = track.getTrackTitle();
            imgAblumUrl = track.getCoverUrlLarge();
            albumName = track.getTrackIntro();
            if (TextUtils.isEmpty(imgAblumUrl)) {
                imgAblumUrl = track.getCoverUrlMiddle();
            }
            if (TextUtils.isEmpty(imgAblumUrl)) {
                imgAblumUrl = track.getCoverUrlSmall();
            }
            if(!TextUtils.isEmpty(albumName)){
                albumName = albumName.replaceAll("\r\n", "<br/>");
            }
            else{
                if(listenAlbumModel != null){
                    albumName = listenAlbumModel.getIntro();
                }
            }

            img =albumName;

            // In a voice-list launch each track may belong to another album, so each switch
            // fetches that album's details. This also rebuilds the recommendations.
            if(TextUtils.equals(mType, PLAY_LISTEN) && track.getAlbum() != null){
                getAlbumDetail(track.getAlbum().getAlbumId());
            }

        }

        musicPlayerView.setDescriptionHtml(img);
        musicPlayerView.updateTrackInfo(imgAblumUrl, title);
        tvTitleBlack.setText(title);
    }

    @Override
    public void onBufferingStart() {
        // The control stays disabled and the buffering indicator visible until onBufferingStop
        // reverses both.
        musicPlayerView.setImgageEnabled(false);
        musicPlayerView.setProgress(true);
    }

    @Override
    public void onBufferingStop() {
        musicPlayerView.setImgageEnabled(true);
        musicPlayerView.setProgress(false);
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    protected void onDestroy() {
        // Stops both timers and drops any pending StateHolder post before the handler is released.
        // It then leaves the activity stack and the event bus, so no callback reaches a destroyed
        // page.
        super.onDestroy();
        if (musicPlayerView != null) {
            musicPlayerView.stopTimer();
        }
        if (mTipsTimerUtil != null) {
            mTipsTimerUtil.cancelAllTimers();
        }
        mHandler.removeCallbacks(updateUiRunnable);
        mHandler = null;
        ActivityStack.getInstance().remove(this);

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUpdateNotification(Class<?> clz) {
    }


    @Override
    public void onBufferProgress(int percent) {
        // percent is passed straight to the header as the secondary, buffered progress.
        musicPlayerView.setSecondaryProgress(percent);
    }

    @Override
    public void onPlayProgress(int currPos, int duration) {

        String title = "";

        PlayableModel model = mPlayerManager.getCurrSound();

        if (model instanceof Track) {
            Track track = (Track) model;
            String imgUrl = null;
            title = track.getTrackTitle();
            imgUrl = track.getCoverUrlLarge();
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = track.getCoverUrlMiddle();
            }
            if (TextUtils.isEmpty(imgUrl)) {
                imgUrl = track.getCoverUrlSmall();
            }

            if (TextUtils.isEmpty(imgUrl)) {
                if(listenAlbumModel != null){
                    imgUrl = listenAlbumModel.getCoverUrlMiddle();
                }
            }
        }

        tvTitleBlack.setText(title);
        musicPlayerView.setTimeLabels(ListenUtils.formatDuration(currPos), ListenUtils.formatDuration(duration));
        musicPlayerView.setProgress((int) ((float) (currPos * 100) / duration));
    }

    @Override
    public boolean onError(XmPlayerException e) {
        // Shows the paused state on any player error and returns false to the caller.
        musicPlayerView.showPaused();
        return false;
    }

    @Override
    public void onGetAdsInfo(AdvertisList advertisList) {

    }

    @Override
    public void onAdsStartBuffering() {

    }

    @Override
    public void onAdsStopBuffering() {

    }

    @Override
    public void onStartGetAdsInfo() {
        // Ad loading disables the header's image control; onStartPlayAds and onCompletePlayAds
        // re-enable it, and starting an ad also shows the playing state.
        musicPlayerView.setImgageEnabled(false);
    }

    @Override
    public void onStartPlayAds(Advertis ad, int position) {
        musicPlayerView.setImgageEnabled(true);
        musicPlayerView.showPlaying();
    }

    @Override
    public void onCompletePlayAds() {
        musicPlayerView.setImgageEnabled(true);
    }

    @Override
    public void onError(int what, int extra) {

    }

    /**
     * Created with the activity on the main thread and used for the one-time delayed StateHolder
     * post; onDestroy removes that post.
     */
    Handler mHandler = new Handler();
    /**
     * Posts StateHolder(true) so that onMessageEvent(StateHolder) refreshes the header controls.
     * It then clears isFirst so later playlist loads schedule nothing.
     */
    Runnable updateUiRunnable = new Runnable() {
        @Override
        public void run() {
            Logger2.info("UpdateUIEvent","post");
            EventBus.getDefault().post(new StateHolder(true));
            isFirst = false;
            mHandler.removeCallbacks(updateUiRunnable);
        }
    };

    /**
     * Asks the server for up to maxPlaylistSize tracks of the album around trackId, in ascending
     * order when the album is naturally ordered and descending otherwise. On success it finds the
     * current track's full model in the reply, rebinds the header and hands the tracks and current
     * page to playTracks. Success and failure both end with onRefreshComplete.
     */
    private void getLastPlayTracks(long trackId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("albumId", listenAlbumModel.getAlbumId());
        SortEnum sortEnum = listenAlbumModel.isTracksNaturalOrdered() ? SortEnum.ASC : SortEnum.DESC;
        params.put("sort", sortEnum.sort);
        params.put("trackId", trackId);
        params.put("count", ListenPlayerManager.getInstance().maxPlaylistSize);
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).getLastPlayTracks(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BrowseModel>>() {

                    @Override
                    public void onSuccess(CommonResult<BrowseModel> webResultMO) {

                        if(webResultMO != null && webResultMO.success){

                            if(webResultMO.model != null && webResultMO.model.getTracks() != null){

                                // Becomes null when the current track id is not in the returned
                                // page; the header is then bound with a null track and the title
                                // is left unchanged.
                                listenTracksModel =getListenTracksModel(webResultMO.model.getTracks());

                                musicPlayerView.bindData(null, listenTracksModel, YAPlayerActivity.this);

                                if(listenTracksModel != null){
                                    tvTitleBlack.setText(listenTracksModel.getTrackTitle());
                                }
                                if (musicPlayerView != null) {
                                    musicPlayerView.playTracks(webResultMO.model.getTracks(), trackId,webResultMO.model.getCurrentPage());
                                    // Only the first successful load schedules the StateHolder
                                    // post, one second later.
                                    if(isFirst){
                                        mHandler.postDelayed(updateUiRunnable,1000);
                                    }
                                }
                            }

                        }

                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        onRefreshComplete();
                    }
                }));
    }

    /**
     * Stays true until updateUiRunnable runs, so the delayed StateHolder post is scheduled at most
     * once per run.
     */
    private boolean isFirst =true;


    /**
     * Picks the playlist source and records it in ListenPlayerManager.flag: false for the server
     * playlist, true for the album's downloaded tracks. The local branch binds the header with the
     * known album and track and plays from trackId without a network call.
     */
    private void getLastPlayTracks(long trackId,boolean isLocal) {

        if (!isLocal) {
            ListenPlayerManager.getInstance().flag = false;
            getLastPlayTracks(trackId);
        } else {
            ListenPlayerManager.getInstance().flag = true;
            musicPlayerView.bindData(listenAlbumModel, listenTracksModel, YAPlayerActivity.this);

            if(listenTracksModel != null){
                tvTitleBlack.setText(listenTracksModel.getTrackTitle());
            }
            if (musicPlayerView != null) {
                musicPlayerView.playTracksFrom(getTrackList(),trackId, 1);
                if(isFirst){
                    mHandler.postDelayed(updateUiRunnable,1000);
                }
            }
        }
    }




    /**
     * 获取专辑下载过的声音集合
     */
    private List<Track> getTrackList() {
        // Reads the downloaded tracks for the current album from the download manager, so it needs
        // a non-null listenAlbumModel.
        return XmDownloadManager.getInstance().getDownloadTrackInAlbum(listenAlbumModel.getAlbumId(), true);
    }

    /**
     * Returns the track in tracks whose id matches the current listenTracksModel, comparing ids as
     * strings. It returns null when there is no current track, the list is null or empty, or no
     * track matches.
     */
    private ListenTracksModel getListenTracksModel(List<ListenTracksModel> tracks) {

        if(listenTracksModel == null){
            return null;
        }

        if(tracks == null || tracks.size() ==0){
            return null;
        }

        for (ListenTracksModel item : tracks) {
            if(TextUtils.equals(item.getTrackId()+"",listenTracksModel.getTrackId()+"")){
                return item;
            }
        }

        return null;

    }

    private void getAlbumDetail() {
        // Uses the album resolved in initTypeData; initView calls this once.
        getAlbumDetail(listenAlbumModel.getAlbumId());
    }

    /**
     * Fetches album info and ignores ids of 0 or below. On success it resets the tip timer, stores
     * the album and rebinds the header. Non-list launches then add the recommendation card and
     * load the playlist. Voice-list launches clear the list, make this album ListenPlayerManager's
     * current album, re-add the card and reload related albums for it.
     */
    private void getAlbumDetail(long albumId) {
        if(albumId <= 0){
            return;
        }
        onLifecycle(RetrofitClient.getInstance().create(ListenContentApi.class).getAlbumInfo(albumId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ListenAlbumModel>>() {
                    @Override
                    public void onSuccess(CommonResult<ListenAlbumModel> result) {
                        if (result.success && result.model != null) {

                            // Cancels any timer from an earlier response so that two tip timers
                            // never run at once.
                            if (mTipsTimerUtil != null) {
                                mTipsTimerUtil.cancelAllTimers();
                            }
                            // A new tip timer is created and started only for an unsubscribed
                            // album; subscribed albums show no tips.
                            if (!result.model.isSubscribed()) {
                                mTipsTimerUtil = new TimerManager();
                                mTipsTimerUtil.setListener(new TimerManager.TimerListener() {
                                    @Override
                                    public void onAutoClose() {
                                        // Each timer callback switches to the UI thread with
                                        // runOnUiThread before touching the header.
                                        runOnUiThread(() -> {
                                            showTipsInView();
                                        });
                                    }

                                    private void showTipsInView() {
                                        musicPlayerView.showTips();
                                    }

                                    @Override
                                    public void onShortTimeout() {
                                        runOnUiThread(() -> hideTipsInView());
                                    }

                                    private void hideTipsInView() {
                                        musicPlayerView.hideTips();
                                    }

                                    @Override
                                    public void onLongTimeout() {

                                    }
                                });
                                mTipsTimerUtil.startAutoCloseTimer();
                            }

                            listenAlbumModel = result.model;
                            musicPlayerView.bindData(result.model,listenTracksModel,YAPlayerActivity.this);
                            if(!TextUtils.equals(mType, PLAY_LISTEN)){
                                // For non-list launches getAlbumDetail runs once, from initView,
                                // so the card is added once. The playlist is loaded only after the
                                // album is known, so getLastPlayTracks can read its sort order.
                                mAdapter.add(new MoreRecommendedModel(listenTracksModels,listenAlbumModel),false);
                                getLastPlayTracks(listenTracksModel.getTrackId(),"download".equals(pageFrom));
                            }else{

                                // Clears first because voice-list launches refetch on every track
                                // switch; otherwise the cards would pile up.
                                mAdapter.clear();
                                ListenPlayerManager.getInstance().setAlbum(listenAlbumModel);

                                mAdapter.add(new MoreRecommendedModel(listenTracksModels,listenAlbumModel),false);


                                onLifecycle(relativeListVM.getRelativeList(listenAlbumModel.getAlbumId()));
                            }

                        }


                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Loads the playlist without fresh album details when the network is up.
                        // The offline case was already handled in initView, and voice-list
                        // launches are already playing their list.
                        if (!TextUtils.equals(mType, PLAY_LISTEN) && NetworkUtils.isNetworkAvailable()) {
                            getLastPlayTracks(listenTracksModel.getTrackId(), "download".equals(pageFrom));
                        }
                        dismissLoading();
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumPosition event){
        // Syncs the header's subscribe button when any page, this one included, posts a change for
        // this album. The event's position field carries the subscribe flag, as posted in
        // initObserver.
        if(listenAlbumModel.getAlbumId() == event.albumId && musicPlayerView != null){
            musicPlayerView.setSubStatus(event.position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateHolder event){

        // Posted once by updateUiRunnable about a second after the first playlist starts, and
        // refreshes the header's play controls.
        if(event.flag && musicPlayerView != null){
            musicPlayerView.updatePlayControls();
        }
    }

}
