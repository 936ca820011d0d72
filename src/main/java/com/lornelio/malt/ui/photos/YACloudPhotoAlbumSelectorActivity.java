/*
 * Lets the user pick photos and videos from paged, day-grouped cloud album queries, then either
 * returns the picks to a web caller as an activity result or submits them to a growth album. Setup
 * reads either a deep-link Uri (onInitScheme) or intent extras (initLoadJsData), which set
 * pageType, the owner and grade ids and mType. onLoadData sends each refresh or load-more to one
 * of five paged queries, and every one of them passes its results through addDataList to build the
 * day sections in mList. The selection lives in selectorList and is kept in step by the adapter
 * callbacks, the preview screen's EventBus event and the type and capacity checks in isSelector.
 */
package com.lornelio.malt.ui.photos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GrowthAlbumBabyParam;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.SurfaceMO;
import com.lornelio.malt.api.model.album.AlbumPhotoMO;
import com.lornelio.malt.api.model.album.BabyPhotoVO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.model.album.ShowPhotoMO;
import com.lornelio.malt.api.model.album.UserAlbumData;
import com.lornelio.malt.api.model.album.UserAlbumMO;
import com.lornelio.malt.api.model.growth.BabyListMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.GrowthAlbumApi;
import com.lornelio.malt.events.PublishGrowAlbumEvent;
import com.lornelio.malt.listen.utils.CommonDialog;
import com.lornelio.malt.medias.MediaFullScreenAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.adapter.CloudPhotoAlbumAdapter;
import com.lornelio.malt.ui.adapter.SelectorItemAdapter;
import com.lornelio.malt.ui.photos.selector.PhotoSelectorDialog;
import com.lornelio.malt.ui.video.model.AlbumPhotoGroup;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.utils.StringUtils;
import com.lornelio.malt.web.SelectorPhotoModel;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.callback.TextCallback;
import com.ixderia.growth_book.dialog.AllBabyLoader;
import com.ixderia.growth_book.dialog.GrowthBookChooser;
import com.ixderia.growth_book.util.GrowthBookRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 相册选择器
 */
public class YACloudPhotoAlbumSelectorActivity extends BaseEnjoyActivity implements View.OnClickListener, CloudPhotoAlbumAdapter.OnSelectorPhotoListener, PhotoSelectorDialog.PhotoSelectorCallback, OnLoadMoreListener, OnRefreshListener {

    /**
     * Returned by getPageName as this page's name.
     */
    private static final String TAG = "YACloudPhotoAlbumActivity";
    // 成长册选照片
    public static final String GROWING_BOOK = "GROWING_BOOK";
    // 人脸宝宝日记上传选择照片
    public static final String FACE_BABY_PHOTO = "FACE_BABY_PHOTO";
    // 家长端宝宝日记上传选择照片
    public static final String PARENTS_PHOTO_SELECR = "PARENTS_PHOTO_SELECR";
    /**
     * Handles pull-to-refresh and load-more; loadData registers this activity as both listeners.
     */
    private RefreshLayout mRefreshLayout;
    // 选择照片
    public static final String SELECT_PHOTO = "SELECT_PHOTO";
    private RecyclerView mRecyclerView;
    /**
     * First item of the save menu, assigned in onCreateOptionsMenu; showImageHint retitles it with
     * the selection count, so it must not run before the menu exists.
     */
    private MenuItem mMenuItem;
    private CloudPhotoAlbumAdapter adapter;
    private LinearLayout llBottom;
    /**
     * Mode of the page: GROWING_BOOK, FACE_BABY_PHOTO, PARENTS_PHOTO_SELECR, or empty for the
     * web-caller path. onLoadData, getBabyPhotoVO, the save action and the add/remove matching all
     * branch on it.
     */
    private String pageType;
    private LinearLayout llPictureSelector;
    private LinearLayout llHint;
    private TextView tvPreview;
    private TextView tvAlbumName;
    /**
     * Dialog that lists album months; onLoadPhotoList feeds it pages, and it calls back
     * selectorPhoto and onLoadPhoto.
     */
    private PhotoSelectorDialog selectorPhotoManager;
    // 选择月份时间
    private String strTime = "所有照片";
    /**
     * Toolbar title from getToolbarTitle; initLoadJsData rewrites it from a dash-separated month
     * key into a year-and-month label.
     */
    private String strTitle = "所有照片";
    /**
     * Page counter for the current photo query. It is reset to 0 on refresh and incremented after
     * each answered page. On error it is recomputed from mList.size() / LIST_LIMIT.
     */
    private int index;
    private String babyId;
    /**
     * Day sections shown by the adapter. Each ShowPhotoMO holds one day label (strData) and the
     * photos taken that day, in server order.
     */
    private List<ShowPhotoMO> mList = new ArrayList<>();
    // 被选图片list
    private List<AlbumPhotoMO> selectorList = new ArrayList<>();
    private String gradeId;
    /**
     * Owner id sent to the album queries; while it is zero or negative, onLoadPhotoList requests
     * nothing.
     */
    private long mOwnerId;
    /**
     * Upper bound on the selection, 100 unless the web payload supplies a count; isAddPhoto
     * enforces it.
     */
    private int selectCount = 100;
    private View blankView;
    /**
     * Optional media restriction from the web payload. When set, checkSelect only lets through a
     * selection whose computed type, "VIDEO" or "IMAGE", is equal to it.
     */
    private String media;
    private Context mContext;
    private View mFootView;
    //0=宝宝，1=班级
    private int mType = 1;
    /**
     * 0 means no growth album. The queries then send null for it, and getGrowthAlbumBabyParam and
     * selectBabyImageList leave it out.
     */
    private long growthAlbumId;
    /**
     * Related id from the deep link, or set by the save action. When non-empty, addGrowthAlbum and
     * addGrowthAlbumB skip their chooser dialogs.
     */
    private String relatId;
    private String callbackName;
    /**
     * SelectedBean entries returned to the web caller. initLoadJsData empties it after turning
     * preselected entries into selectorList stubs, and the save action then appends one bean per
     * selected photo.
     */
    private ArrayList<SelectorPhotoModel.SelectedBean> list = new ArrayList<>();

    /**
     * Order matters here: the layout and loading view come first, then EventBus registration
     * (guarded because registering the same subscriber twice throws), then initView reads the
     * configuration, and loadData runs the first query with it.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        mContext = this;
        setContentView(R.layout.act_cloud_photo_album_selector);
        initLoadingView((LinearLayout) findViewById(com.lornelio.record.R.id.ll_loading));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        mMenuItem = menu.getItem(0);
        if (mMenuItem != null) {
            if (selectorList != null && selectorList.size() > 0) {
                mMenuItem.setTitle(getString(R.string.complete) + "(" + selectorList.size() + ")");
            } else {
                mMenuItem.setTitle(R.string.complete);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (!DoubleUtils.isFastDoubleClick()) {
                if (selectorList.size() <= 0 && list.size() <= 0) {
                    ToastUtils.showDeduped(mContext, "请选择后，再尝试~");
                } else {
                    // Each selected photo becomes a SelectedBean holding its id and takenTime. The
                    // date pattern is the one initLoadJsData uses to parse preselected entries, so
                    // the values round-trip.
                    for (AlbumPhotoMO mo : selectorList) {
                        list.add(new SelectorPhotoModel.SelectedBean("" + mo.id, DateUtils2.formatWithPattern(mo.takenTime, "MMM dd, yyyy HH:mm:ss")));
                    }
                    // All three growth-album modes go to the server here. Any other pageType,
                    // including the empty web-caller one, falls through to setResult.
                    if (TextUtils.equals(pageType, GROWING_BOOK) || TextUtils.equals(pageType, PARENTS_PHOTO_SELECR) || TextUtils.equals(pageType, FACE_BABY_PHOTO)) {
                        // 加入成长册
                        if (AppSdk.isMalt4C()) {
                            // In FACE_BABY_PHOTO mode the owner and related ids are arranged so
                            // addGrowthAlbum always ends up sending babyId as the single baby and
                            // gradeId as the grade. With mType 0, mOwnerId=babyId and
                            // relatId=gradeId give check([babyId], gradeId); with mType 1,
                            // mOwnerId=gradeId and relatId=babyId give check([babyId], gradeId).
                            if (TextUtils.equals(pageType, FACE_BABY_PHOTO)) {
                                if (mType == 0) {
                                    try {
                                        // If the id does not parse, mOwnerId keeps its previous
                                        // value.
                                        mOwnerId = Long.valueOf(babyId);
                                    } catch (Exception ignored) {

                                    }
                                    relatId = gradeId;
                                } else {
                                    try {
                                        mOwnerId = Long.valueOf(gradeId);
                                    } catch (Exception ignored) {

                                    }
                                    relatId = babyId;
                                }
                            }
                            addGrowthAlbum();
                        } else {
                            // When AppSdk.isMalt4C() is false, the face and parent modes skip the
                            // history-term check and add straight away. An unparsable babyId makes
                            // the tap do nothing.
                            if (TextUtils.equals(pageType, FACE_BABY_PHOTO) || TextUtils.equals(pageType, PARENTS_PHOTO_SELECR)) {
                                try {
                                    batchAddPhotoIntoGrowthAlbum(new ArrayList<>(Collections.singleton(Long.valueOf(babyId))), gradeId);
                                } catch (Exception ignored) {

                                }
                            } else {
                                addGrowthAlbumB();
                            }
                        }
                    } else {
                        // Web-caller path: the bean list and the callback name go back under these
                        // keys with RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("JS_SELECTOR_PHOTO_LIST_KEY", list);
                        intent.putExtra("JS_SELECTOR_PHOTO_NAME_KEY", callbackName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With a relatId, adds the photos for that single id under gradeId. Otherwise AllBabyLoader
     * asks which babies to use: a pick triggers a batch add, and cancelling opens the growth-album
     * publish page with a parameter whose babyIds is null.
     */
    private void addGrowthAlbumB() {
        if (!android.text.TextUtils.isEmpty(relatId)) {
            try {
                batchAddPhotoIntoGrowthAlbum(new ArrayList<>(Collections.singleton(Long.valueOf(relatId))), gradeId);
            } catch (Exception ignored) {

            }
            return;
        }
        AllBabyLoader allBabyLoader = new AllBabyLoader(this, gradeId);
        allBabyLoader.setCallBack(new AllBabyLoader.BabyLoadCallback() {
            @Override
            public void onCancel() {
                RouteNavigator.openGrowthAlbumPublish(YACloudPhotoAlbumSelectorActivity.this, getGrowthAlbumBabyParam(null, gradeId));
            }

            @Override
            public void onSelected(List<Long> ids) {
                batchAddPhotoIntoGrowthAlbum(ids, gradeId);
            }
        });
    }

    /**
     * Binds the views and builds the month dialog. onInitScheme has to run before onLoadPhotoList,
     * because that query reads mOwnerId and mType.
     */
    private void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.swipe_target);
        llPictureSelector = findViewById(R.id.picture_choose);
        llHint = findViewById(R.id.ll_hint);
        llBottom = findViewById(R.id.ll_bottom);
        tvAlbumName = findViewById(R.id.album_name);
        tvPreview = findViewById(R.id.picture_id_preview);
        tvPreview.setOnClickListener(this);
        llPictureSelector.setOnClickListener(this);
        selectorPhotoManager = new PhotoSelectorDialog(mContext, this);
        onInitScheme();
        onLoadPhotoList(true);
    }

    /**
     * A data Uri on the intent means a deep link, and its query parameters set the configuration;
     * without one the intent extras are read instead. The local babyId and gradeId shadow the
     * fields, which are copied only when both are present.
     */
    private void onInitScheme() {

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String target = uri.getQueryParameter("target");
                String targetId = uri.getQueryParameter("targetId");
                relatId = uri.getQueryParameter("relationId");
                String growthAlbumId = uri.getQueryParameter("growthAlbumId");
                pageType = uri.getQueryParameter("targetType");
                String babyId = uri.getQueryParameter("babyId");
                String gradeId = uri.getQueryParameter("gradeId");
                String babyName = uri.getQueryParameter("babyName");
                if (!TextUtils.isEmpty(growthAlbumId)) {
                    try {
                        this.growthAlbumId = Long.valueOf(growthAlbumId);
                    } catch (Exception ignored) {

                    }
                }
                // The title is set from a delayed post on a Handler, 100 ms later. Titles longer
                // than 9 characters are cut to 7 plus "...", so a 12-character title becomes 10
                // characters.
                if (!TextUtils.isEmpty(babyId) && !TextUtils.isEmpty(gradeId)) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            String title = babyName + "的萌脸魔方";
                            if (title.length() > 9) {
                                title = title.substring(0, 7) + "...";
                            }
                            setToolbarTitle(title);
                        }
                    }, 100);
                    llBottom.setVisibility(View.GONE);
                    this.babyId = babyId;
                    this.gradeId = gradeId;
                }
                if (!TextUtils.isEmpty(targetId)) {
                    try {
                        mOwnerId = Long.valueOf(targetId);
                    } catch (Exception ignored) {

                    }
                }
                // A BABY target gives mType 0. A GRADE target gives mType 1 and also replaces
                // gradeId with targetId. Any other value keeps the current mType, which starts at
                // 1.
                if (TextUtils.equals(target, "BABY")) {
                    mType = 0;
                } else if (TextUtils.equals(target, "GRADE")) {
                    mType = 1;
                    this.gradeId = targetId;
                }
            } else {
                initLoadJsData();
            }
        }
    }

    /**
     * An empty PAGE_TYPE_KEY means the caller sent a serialized selection request, which
     * SelectorPhotoModel parses. A non-empty key selects one of the growth-album modes, whose ids
     * come from separate extras.
     */
    private void initLoadJsData() {
        pageType = getIntent().getStringExtra("PAGE_TYPE_KEY");
        strTime = getIntent().getStringExtra("SELECT_MONTH__KEY");
        // Without a month extra, strTime keeps the all-photos label, which makes onLoadData run
        // the image query. A given month key is used as the title as is, unless it splits on '-'
        // into at least two parts; then the first two parts become the year and month.
        if (TextUtils.isEmpty(strTime)) {
            strTime = "所有照片";
        } else {
            strTitle = strTime;
            String[] times = strTime.split("-");
            if (times.length > 1) {
                strTitle = times[0] + "年" + times[1] + "月";
            }
        }
        if (TextUtils.isEmpty(pageType)) {
            String jsSelectorPhoto = getIntent().getStringExtra("JS_SELECTOR_PHOTO_KEY");
            SelectorPhotoModel photoModel = new SelectorPhotoModel(jsSelectorPhoto);
            selectCount = photoModel.getCount();
            if (!TextUtils.isEmpty(photoModel.getTargetId())) {
                try {
                    mOwnerId = Long.valueOf(photoModel.getTargetId());
                } catch (Exception ignored) {

                }
            }
            media = photoModel.getMedia();
            callbackName = photoModel.getCallbackName();
            // Preselected entries become AlbumPhotoMO stubs holding only an id and a parsed
            // takenTime. addDataList later copies image and video into any stub it matches.
            // Entries with an empty id are still added, as blank stubs.
            if (photoModel.getSelected() != null) {
                list.addAll(photoModel.getSelected());
                if (list.size() > 0) {
                    for (SelectorPhotoModel.SelectedBean selectedBean : list) {
                        AlbumPhotoMO albumPhotoMO = new AlbumPhotoMO();
                        if (!TextUtils.isEmpty(selectedBean.getId())) {
                            albumPhotoMO.id = selectedBean.getId();
                            albumPhotoMO.takenTime = DateUtils2.parse(selectedBean.getCreateTime(), "MMM dd, yyyy HH:mm:ss");
                        }
                        selectorList.add(albumPhotoMO);
                    }
                }
            }
            // Cleared so the save action rebuilds the list from selectorList alone; otherwise each
            // preselected entry would be returned twice.
            list.clear();
            if (selectorList.size() > 0) {
                tvPreview.setText(getString(R.string.picture_preview) + "(" + selectorList.size() + ")");
                tvPreview.setTextColor(ContextCompat.getColor(context, R.color.color_ffbd29));
            } else {
                tvPreview.setText(getString(R.string.picture_preview));
                tvPreview.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }
            // Only the exact value "CLASS" gives mType 1; anything else, including null, gives 0.
            if ("CLASS".equals(photoModel.getTarget())) {
                mType = 1;
            } else {
                mType = 0;
            }
        } else {
            if (TextUtils.equals(pageType, FACE_BABY_PHOTO)) {
                llBottom.setVisibility(View.GONE);
                babyId = getExtraValue(String.class, "babyId");
                gradeId = getExtraValue(String.class, "gradeId");
            } else if (TextUtils.equals(pageType, PARENTS_PHOTO_SELECR)) {
                llBottom.setVisibility(View.GONE);
                babyId = getExtraValue(String.class, "babyId");
                gradeId = getExtraValue(String.class, "gradeId");
            } else {
                // Plain growing-book mode reads its type and owner from extras instead of a
                // payload.
                gradeId = getExtraValue(String.class, "gradeId");
                mType = getExtraValue(Integer.class, "TYPE_ID");
                mOwnerId = getExtraValue(Long.class, "OWNER_ID");
            }
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Creates the end-of-list footer, the adapter (with no data yet) and the empty-state view,
        // then wires the list and the refresh listeners. It triggers the first refresh by hand,
        // since registering a listener does not start one.
        mFootView = this.getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        adapter = new CloudPhotoAlbumAdapter(mContext, R.layout.item_cloud_photo_album_selector, null);
        adapter.setOnSelectorPhotoListener(this);
        blankView = this.getLayoutInflater().inflate(R.layout.error_blank_view, null);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        tvHint.setText(R.string.string_hint_record);

        // Passes preselected stubs to the adapter before the first page arrives.
        if (selectorList != null && selectorList.size() > 0) {
            adapter.setSelectList(selectorList, false);
        }

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        showLoading();
        onRefresh(mRefreshLayout);
    }

    @Override
    public String getToolbarTitle() {
        return strTitle;
    }

    /**
     * Page counter for the month list shown in the dialog; it is separate from index, which pages
     * the photos.
     */
    private int indexAlbums = 0;

    /**
     * 选中时间加载加载
     *
     * @param isRefresh
     */
    private void onLoadData(boolean isRefresh) {
        // Sends the query by mode. FACE_BABY_PHOTO and PARENTS_PHOTO_SELECR have their own
        // endpoints. Every other mode picks by strTime: the all-photos label, the all-videos
        // label, or otherwise a month key.
        if (isRefresh) {
            index = 0;
        }
        if (TextUtils.equals(pageType, FACE_BABY_PHOTO)) {
            // 查询宝宝图片版
            selectBabyImageList(isRefresh);
        } else if (TextUtils.equals(pageType, PARENTS_PHOTO_SELECR)) {
            // 查询宝宝社交圈图片版
            loadGradeBabyPhoto(isRefresh);
        } else {
            if ("所有照片".equals(strTime)) {
                onLoadQuerySocialImageAlbum(isRefresh);
            } else if ("所有视频".equals(strTime)) {
                onLoadQuerySocialVideoAlbum(isRefresh);
            } else {
                onLoadQueryMonthSocialAlbum(isRefresh);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        onLoadData(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_choose:
                selectorPhotoManager.show();
                break;
            case R.id.picture_id_preview:
                if (selectorList.size() > 0 && getUrlList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putString("TYPE_PREVIEW", "ALBUM_PREVIEW");
                    bundle.putSerializable("MODEL_KEY", getBabyPhotoVO(true));
                    MediaFullScreenAct.start((Activity) mContext, getUrlList(), bundle, 0);
                }
                break;
        }
    }

    /**
     * Bundles the current query state for the full-screen viewer: ids, page, type, strTime, limit,
     * album id and the selectorList object itself. The album type follows onLoadData's choice,
     * except that PARENTS_PHOTO_SELECR falls through to the strTime branches.
     */
    private BabyPhotoVO getBabyPhotoVO(boolean isPreview) {
        BabyPhotoVO babyPhotoVO = new BabyPhotoVO();
        babyPhotoVO.setBabyId(babyId);
        babyPhotoVO.setGradeId(gradeId);
        babyPhotoVO.setOwnerId(mOwnerId + "");
        babyPhotoVO.setPageNo(index);
        babyPhotoVO.setType(mType);
        babyPhotoVO.setStrTime(strTime);
        babyPhotoVO.setMaxNum(selectCount);
        babyPhotoVO.setGrowthAlbumId(growthAlbumId);
        babyPhotoVO.setPreview(isPreview);
        babyPhotoVO.selectorList = selectorList;
        if (TextUtils.equals(pageType, FACE_BABY_PHOTO)) {
            //宝宝日记选择照片
            babyPhotoVO.setTypeAlbum("BABYPHOTO");
        } else if ("所有照片".equals(strTime)) {
            babyPhotoVO.setTypeAlbum("IMG_ALL");
        } else if ("所有视频".equals(strTime)) {
            babyPhotoVO.setTypeAlbum("VIDEO_ALL");
        } else {
            babyPhotoVO.setTypeAlbum("MONTH_TYPE");
        }
        return babyPhotoVO;
    }

    /**
     * Flat position of a child across all sections: the sizes of earlier sections plus child. With
     * section sizes 3 and 5, group 1 child 2 gives 3 + 2 = 5. A group past the end returns the
     * total count.
     */
    private int getIndex(int group, int child) {
        int index = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (i == group) {
                return index + child;
            }
            index += mList.get(i).getMoList().size();
        }
        return index;
    }

    /**
     * 数据集
     */
    private List<FeedPhotoMO> showDataList() {
        // Flattens mList in display order into viewer items, copying the fields and the chosen
        // flag. Items whose getCover() is empty are left out.
        List<FeedPhotoMO> list = new ArrayList<>();
        for (ShowPhotoMO showPhotoMO : mList) {
            List<AlbumPhotoMO> photoMOS = showPhotoMO.getMoList();
            for (AlbumPhotoMO moList : photoMOS) {
                if (!TextUtils.isEmpty(moList.getCover())) {
                    FeedPhotoMO feedPhotoMO = new FeedPhotoMO();
                    feedPhotoMO.takenTime = moList.takenTime;
                    feedPhotoMO.image = moList.image;
                    feedPhotoMO.video = moList.video;
                    feedPhotoMO.id = moList.id;
                    feedPhotoMO.isSelect = moList.isChoose();
                    feedPhotoMO.dateTime = moList.dateTime;
                    feedPhotoMO.inGrowthAlbum = moList.inGrowthAlbum;
                    feedPhotoMO.feedId = moList.feedId;
                    feedPhotoMO.mediaType = moList.mediaType;
                    list.add(feedPhotoMO);
                }
            }
        }
        return list;
    }

    /**
     * Same conversion as showDataList but over selectorList, with every item marked selected;
     * items without a cover are skipped.
     */
    private List<FeedPhotoMO> getUrlList() {
        List<FeedPhotoMO> list = new ArrayList<>();
        for (AlbumPhotoMO moList : selectorList) {
            if (!TextUtils.isEmpty(moList.getCover())) {
                FeedPhotoMO feedPhotoMO = new FeedPhotoMO();
                feedPhotoMO.takenTime = moList.takenTime;
                feedPhotoMO.image = moList.image;
                feedPhotoMO.video = moList.video;
                feedPhotoMO.isSelect = true;
                feedPhotoMO.id = moList.id;
                feedPhotoMO.dateTime = moList.dateTime;
                feedPhotoMO.inGrowthAlbum = moList.inGrowthAlbum;
                feedPhotoMO.feedId = moList.feedId;
                feedPhotoMO.mediaType = moList.mediaType;
                list.add(feedPhotoMO);
            }
        }
        return list;
    }

    /**
     * 导航相册月份时间
     */
    public void onLoadPhotoList(boolean isRefresh) {
        // Pages the month list for the dialog at offset LIST_LIMIT * indexAlbums. The counter
        // advances only on a successful code. A failure or error resets the dialog.
        if (isRefresh) {
            indexAlbums = 0;
        }
        if (mOwnerId <= 0) {
            return;
        }
        final FeedApi api = RetrofitClient.getInstance().create(FeedApi.class);
        onLifecycle(api.querySocialAlbum(mOwnerId, mType, QueryLimits.LIST_LIMIT * indexAlbums, QueryLimits.LIST_LIMIT).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserAlbumData>>() {
                    @Override
                    public void onSuccess(CommonResult<UserAlbumData> result) {
                        if (result != null && result.isSuccessCode()) {
                            indexAlbums += 1;
                            if (result.model != null) {
                                selectorPhotoManager.setAlbumData(result.model, isRefresh);
                            }
                        } else {
                            selectorPhotoManager.reset();
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                        selectorPhotoManager.reset();
                    }
                }));
    }

    /**
     * 添加多宝宝检测相册
     */
    public void checkAddIntoMultiGrowthAlbum(final List<Long> babyIds, final String gradeId) {
        // Asks the server about the selection before adding. A true model shows a confirm dialog
        // whose first button (position 0) goes on to the batch add; false adds at once. A failed
        // or empty result stops silently.
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class).checkAddIntoAlbum(getGrowthAlbumBabyParam(babyIds, gradeId))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> result) {
                        if (result == null || !result.isSuccessCode() || result.model == null) {
                            return;
                        }
                        if (result.model) {
                            final CommonDialog commonDialog = new CommonDialog(context);
                            commonDialog.showCustomDialog("", "你添加的照片中存在非当前学期的历史照片，不会在当前学期的成长册里展示，但会自动归入对应学期的成长册。", "继续", "取消", "", R.color.color_333333, R.color.color_fc5855);
                            commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(int position) {
                                    if (position == 0) {
                                        batchAddPhotoIntoGrowthAlbum(babyIds, gradeId);
                                        commonDialog.dismissDialog();
                                    } else {
                                        commonDialog.dismissDialog();
                                    }
                                }
                            });
                        } else {
                            batchAddPhotoIntoGrowthAlbum(babyIds, gradeId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 参数
     */
    private GrowthAlbumBabyParam getGrowthAlbumBabyParam(final List<Long> babyIds, final String gradeId) {
        // Builds the request from selectorList. Items with an image send the image fields with
        // type "0". All others send the video fields, its cover as the surface and its duration,
        // with type "1". babyIds may be null, as in AllBabyLoader's cancel path, and growthAlbumId
        // is set only when non-zero.
        GrowthAlbumBabyParam babyParam = new GrowthAlbumBabyParam();
        for (AlbumPhotoMO albumPhotoMO : selectorList) {
            GrowthAlbumBabyParam.GrowthAlbumBabyMediaParam growthAlbumBabyMediaParam = new GrowthAlbumBabyParam.GrowthAlbumBabyMediaParam();
            if (albumPhotoMO.hasImage()) {
                growthAlbumBabyMediaParam.bucketName = albumPhotoMO.image == null ? "" : albumPhotoMO.image.bucketName;
                growthAlbumBabyMediaParam.objectKey = albumPhotoMO.image == null ? "" : albumPhotoMO.image.objectKey;
                growthAlbumBabyMediaParam.url = albumPhotoMO.image == null ? "" : albumPhotoMO.image.url;
                growthAlbumBabyMediaParam.width = albumPhotoMO.image == null ? 0 : albumPhotoMO.image.width;
                growthAlbumBabyMediaParam.height = albumPhotoMO.image == null ? 0 : albumPhotoMO.image.height;
                growthAlbumBabyMediaParam.type = "0";
            } else {
                growthAlbumBabyMediaParam.bucketName = albumPhotoMO.video == null ? "" : albumPhotoMO.video.bucketName;
                growthAlbumBabyMediaParam.objectKey = albumPhotoMO.video == null ? "" : albumPhotoMO.video.objectKey;
                growthAlbumBabyMediaParam.url = albumPhotoMO.video == null ? "" : albumPhotoMO.video.getUrl();
                SurfaceMO surfaceMO = new SurfaceMO();
                surfaceMO.url = albumPhotoMO.video.cover;
                growthAlbumBabyMediaParam.surface = surfaceMO;
                growthAlbumBabyMediaParam.width = albumPhotoMO.video == null ? 0 : albumPhotoMO.video.width;
                growthAlbumBabyMediaParam.height = albumPhotoMO.video == null ? 0 : albumPhotoMO.video.height;
                growthAlbumBabyMediaParam.duration = albumPhotoMO.video == null ? 0 : albumPhotoMO.video.duration;
                growthAlbumBabyMediaParam.type = "1";
            }
            growthAlbumBabyMediaParam.feedId = albumPhotoMO.feedId;
            babyParam.feedMediaList.add(growthAlbumBabyMediaParam);
        }
        babyParam.babyIds = babyIds;
        babyParam.gradeId = gradeId;
        if (growthAlbumId != 0) {
            babyParam.growthAlbumId = growthAlbumId;
        }
        return babyParam;
    }

    /**
     * 批量加入成长册
     */
    public void batchAddPhotoIntoGrowthAlbum(final List<Long> babyIds, final String gradeId) {
        // Submits the selection. On a success code it shows a toast, opens the growth book editor
        // if an album id is known, and closes the page. A non-success code leaves the page open
        // without a message.
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class).batchAddPhotoToAlbum(getGrowthAlbumBabyParam(babyIds, gradeId))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> result) {
                        if (result.isSuccessCode()) {
                            ToastUtils.showDeduped(YACloudPhotoAlbumSelectorActivity.this, "已成功提交，批量加入成长册需要一些时间生成排版，请稍后前往成长册查看，你可以继续添加。");
                            if (growthAlbumId != 0) {
                                GrowthBookRouter.openRootEdit(YACloudPhotoAlbumSelectorActivity.this, growthAlbumId + "");
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 添加成长册
     */
    private void addGrowthAlbum() {
        // With a relatId, goes straight to the check with the id roles set by mType. Otherwise
        // GrowthBookChooser asks. Its onMessage passes msg as the single baby id with mOwnerId as
        // the grade. Its onFailure passes mOwnerId as the baby id with msg as the grade.
        // onMessagePair does nothing.
        String targetType = mType == 0 ? "baby" : "grade";
        if (!android.text.TextUtils.isEmpty(relatId)) {
            try {
                if (mType == 0) {
                    checkAddIntoMultiGrowthAlbum(new ArrayList<>(Collections.singleton(Long.valueOf(mOwnerId))), relatId);
                } else {
                    checkAddIntoMultiGrowthAlbum(new ArrayList<>(Collections.singleton(Long.valueOf(relatId))), mOwnerId + "");
                }
            } catch (Exception ignored) {

            }
            return;
        }
        final GrowthBookChooser bookChooser = new GrowthBookChooser(this, mOwnerId + "", targetType);
        bookChooser.setCallBack(new TextCallback() {
            @Override
            public void onFailure(String msg) {
                try {
                    checkAddIntoMultiGrowthAlbum(new ArrayList<>(Collections.singleton(Long.valueOf(mOwnerId))), msg);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onMessage(String msg) {
                try {
                    checkAddIntoMultiGrowthAlbum(new ArrayList<>(Collections.singleton(Long.valueOf(msg))), mOwnerId + "");
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onMessagePair(String phone, String code) {

            }
        });
    }

    @Override
    public void selectorPhoto(UserAlbumMO albumMO) {
        if (TextUtils.isEmpty(albumMO.title)) {
            strTime = albumMO.dateTime;
            setToolbarTitle(albumMO.year + "年" + albumMO.month + "月");
            tvAlbumName.setText(albumMO.year + "年" + albumMO.month + "月");
        } else {
            strTime = albumMO.title;
            setToolbarTitle(albumMO.title);
            tvAlbumName.setText(albumMO.title);
        }
        onLoadData(true);
    }

    @Override
    public void onLoadPhoto(boolean isRefresh) {
        onLoadPhotoList(isRefresh);
    }

    /**
     * 查询视频相册
     */
    public void onLoadQuerySocialVideoAlbum(final boolean isRefresh) {
        // All-videos query: offset LIST_LIMIT * index plus a time cursor from getImgTime, which is
        // 0 on refresh. The success handler is shared by the image, month, baby and grade-baby
        // queries. A page shorter than LIST_LIMIT marks the end: load-more is disabled and the
        // footer is shown. An empty first page shows blankView.
        final FeedApi api = RetrofitClient.getInstance().create(FeedApi.class);
        onLifecycle(api.querySocialVideoAlbum(mOwnerId + "", growthAlbumId == 0 ? null : growthAlbumId, mType, QueryLimits.LIST_LIMIT * index, getImgTime(isRefresh),
                QueryLimits.LIST_LIMIT, 0).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AlbumPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AlbumPhotoMO>> result) {
                        disLoading();
                        // Incremented before the result is checked, so a non-success response
                        // still moves to the next page.
                        index += 1;
                        onRefreshComplete();
                        if (isRefresh) {
                            mRefreshLayout.setEnableLoadMore(true);
                            adapter.removeAllFooterView();
                            mList.clear();
                        }
                        if (result == null || !result.isSuccessCode()) {
                            showErrorMessage(result);
                            return;
                        }
                        if (result.model != null) {
                            addDataList(result.model);
                            adapter.setNewData(mList);
                            if (result.model.size() < QueryLimits.LIST_LIMIT) {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                mRefreshLayout.setEnableLoadMore(false);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            }
                        }
                        if (isRefresh && mList.size() == 0) {
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(blankView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        // After an error the page counter is rebuilt from the number of day
                        // sections, truncated; for instance 45 sections with a limit of 20 give 2.
                        index = mList.size() / QueryLimits.LIST_LIMIT;
                        if (isRefresh) {
                            onRefreshComplete();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 提示高清图片
     */
    private void showImageHint() {
        // Shows the hint bar if any selected item is flagged as too low in pixels. It then updates
        // the preview label, its colour and the menu title with the count.
        boolean isShow = false;
        for (AlbumPhotoMO albumPhotoMO : selectorList) {
            if (albumPhotoMO.isPixelInsufficient()) {
                isShow = true;
            }
        }
        if (isShow) {
            llHint.setVisibility(View.VISIBLE);
        } else {
            llHint.setVisibility(View.GONE);
        }
        if (selectorList.size() > 0) {
            tvPreview.setText(getString(R.string.picture_preview) + "(" + selectorList.size() + ")");
            tvPreview.setTextColor(ContextCompat.getColor(context, R.color.color_ffbd29));
            mMenuItem.setTitle(getString(R.string.complete) + "(" + selectorList.size() + ")");
        } else {
            tvPreview.setText(getString(R.string.picture_preview));
            tvPreview.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            mMenuItem.setTitle(R.string.complete);
        }
    }

    /**
     * 组装数据改变UI
     */
    private void addDataList(List<AlbumPhotoMO> list) {
        //为相同选中数据进行赋值
        for (int j = 0; j < selectorList.size(); j++) {
            // Marks newly loaded items as chosen when they match a selected item by non-empty id
            // or by uuid, and copies their image and video into the selected entry. This fills the
            // preselected stubs that had only an id.
            for (AlbumPhotoMO albumPhotoMO : list) {
                if (!TextUtils.isEmpty(selectorList.get(j).id) && TextUtils.equals(selectorList.get(j).id, albumPhotoMO.id) || !TextUtils.isEmpty(albumPhotoMO.uuid) && StringUtils.equalsNonEmpty(selectorList.get(j).uuid, albumPhotoMO.uuid)) {
                    albumPhotoMO.setChoose(true);
                    selectorList.get(j).video = albumPhotoMO.video;
                    selectorList.get(j).image = albumPhotoMO.image;
                }
            }
        }
        // This local strTime is the day label of the last existing section, not the field; it lets
        // a day that spans two pages continue in the same section.
        String strTime = "";
        if (mList != null && mList.size() > 0) {
            strTime = mList.get(mList.size() - 1).getStrData();
        }
        int index = 0;
        String lastTime = "";
        ShowPhotoMO showPhotoMO = new ShowPhotoMO();
        for (AlbumPhotoMO albumPhotoMO : list) {
            index += 1;
            // uuid is bucket name plus object key, of the image if there is one, otherwise of the
            // video, with nulls treated as empty.
            if (albumPhotoMO.hasImage()) {
                albumPhotoMO.uuid = StringUtils.nullToEmpty(albumPhotoMO.getImageBucketName()) + StringUtils.nullToEmpty(albumPhotoMO.getImageObjectKey());
            } else {
                albumPhotoMO.uuid = StringUtils.nullToEmpty(albumPhotoMO.getVideoBucketName()) + StringUtils.nullToEmpty(albumPhotoMO.getVideoObjectKey());
            }
            // A one-item page on a new day becomes its own section at once, and the method
            // returns.
            if (TextUtils.isEmpty(lastTime) && list.size() == 1 && !strTime.equals(com.lornelio.malt.biz.utils.AlbumDateUtils.formatDay(albumPhotoMO.takenTime))) {
                showPhotoMO.setStrData(com.lornelio.malt.biz.utils.AlbumDateUtils.formatDay(albumPhotoMO.takenTime));
                showPhotoMO.getMoList().add(albumPhotoMO);
                mList.add(showPhotoMO);
                return;
            }
            // Same day as the last existing section: appended to it. showPhotoMO is dropped, so no
            // section is closed for this run.
            if (strTime.equals(com.lornelio.malt.biz.utils.AlbumDateUtils.formatDay(albumPhotoMO.takenTime)) && mList != null && mList.size() > 0) {
                mList.get(mList.size() - 1).getMoList().add(albumPhotoMO);
                showPhotoMO = null;
            } else if (index != 1 && !lastTime.equals(com.lornelio.malt.biz.utils.AlbumDateUtils.formatDay(albumPhotoMO.takenTime))) {
                if (showPhotoMO != null) {
                    showPhotoMO.setStrData(lastTime);
                    mList.add(showPhotoMO);
                }
                showPhotoMO = new ShowPhotoMO();
                showPhotoMO.getMoList().add(albumPhotoMO);
            } else {
                if (showPhotoMO != null) {
                    showPhotoMO.getMoList().add(albumPhotoMO);
                } else {
                    showPhotoMO = new ShowPhotoMO();
                    showPhotoMO.getMoList().add(albumPhotoMO);
                }
            }

            // The last item closes the running section under its own day, unless it was appended
            // to the existing last section.
            if (index == list.size() && !strTime.equals(com.lornelio.malt.biz.utils.AlbumDateUtils.formatDay(albumPhotoMO.takenTime))) {
                showPhotoMO.setStrData(com.lornelio.malt.biz.utils.AlbumDateUtils.formatDay(albumPhotoMO.takenTime));
                mList.add(showPhotoMO);
            }
            lastTime = com.lornelio.malt.biz.utils.AlbumDateUtils.formatDay(albumPhotoMO.takenTime);
        }
    }

    /**
     * 查询图片相册
     */
    public void onLoadQuerySocialImageAlbum(final boolean isRefresh) {
        // All-images query for the owner, paged by offset and time cursor like the video query.
        // Unlike the video and month queries, a refresh here keeps the existing footers.
        final FeedApi api = RetrofitClient.getInstance().create(FeedApi.class);
        onLifecycle(api.querySocialImageAlbumByGrowthAlbum(mOwnerId + "", mType, growthAlbumId == 0 ? null : growthAlbumId, QueryLimits.LIST_LIMIT * index, getImgTime(isRefresh),
                QueryLimits.LIST_LIMIT, 0)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AlbumPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AlbumPhotoMO>> result) {
                        disLoading();
                        onRefreshComplete();
                        index += 1;
                        if (isRefresh) {
                            mRefreshLayout.setEnableLoadMore(true);
                            mList.clear();
                        }
                        if (result == null || !result.isSuccessCode()) {
                            showErrorMessage(result);
                            return;
                        }
                        if (result.model != null) {
                            addDataList(result.model);
                            adapter.setNewData(mList);
                            if (result.model.size() < QueryLimits.LIST_LIMIT) {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                mRefreshLayout.setEnableLoadMore(false);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            }
                        }
                        if (isRefresh && mList.size() == 0) {
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(blankView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        index = mList.size() / QueryLimits.LIST_LIMIT;
                        if (isRefresh) {
                            onRefreshComplete();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 查询宝宝相册图片
     */
    public void selectBabyImageList(final boolean isRefresh) {
        // Baby image query for FACE_BABY_PHOTO. It sends a JSON body with pageNo as the page
        // number rather than an offset. growthAlbumId is included only when non-zero. The end of
        // the list is detected from the size of the raw image list.
        if (isRefresh) {
            index = 0;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("babyId", babyId);
        params.put("pageNo", index);
        params.put("gradeId", gradeId);
        if (growthAlbumId != 0) {
            params.put("growthAlbumId", growthAlbumId);
        }
        params.put("pageSize", QueryLimits.LIST_LIMIT);
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class).selectBabyImageList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyListMO> result) {
                        disLoading();
                        onRefreshComplete();
                        index += 1;
                        if (isRefresh) {
                            mRefreshLayout.setEnableLoadMore(true);
                            mList.clear();
                        }
                        if (result == null || !result.isSuccessCode()) {
                            showErrorMessage(result);
                            return;
                        }
                        if (result.model != null) {
                            addDataList(addDataBabyPhoto(result.model));
                            adapter.setNewData(mList);
                            if (result.model.getImageList().size() < QueryLimits.LIST_LIMIT) {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                mRefreshLayout.setEnableLoadMore(false);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            }
                        }
                        if (isRefresh && mList.size() == 0) {
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(blankView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        index = mList.size() / QueryLimits.LIST_LIMIT;
                        if (isRefresh) {
                            onRefreshComplete();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 查询宝宝相册图片
     */
    private void loadGradeBabyPhoto(final boolean isRefresh) {
        // Baby photos within the grade (PARENTS_PHOTO_SELECR), paged by offset LIST_LIMIT * index;
        // no time cursor is sent.
        final FeedApi api = RetrofitClient.getInstance().create(FeedApi.class);
        onLifecycle(api.querySocialMediaAlbumCircleByGrowthAlbum(gradeId, babyId, growthAlbumId == 0 ? null : growthAlbumId, QueryLimits.LIST_LIMIT * index, QueryLimits.LIST_LIMIT)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AlbumPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AlbumPhotoMO>> result) {
                        disLoading();
                        onRefreshComplete();
                        index += 1;
                        if (isRefresh) {
                            mRefreshLayout.setEnableLoadMore(true);
                            mList.clear();
                        }
                        if (result == null || !result.isSuccessCode()) {
                            showErrorMessage(result);
                            return;
                        }
                        if (result.model != null) {
                            addDataList(result.model);
                            adapter.setNewData(mList);
                            if (result.model.size() < QueryLimits.LIST_LIMIT) {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                mRefreshLayout.setEnableLoadMore(false);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            }
                        }
                        if (isRefresh && mList.size() == 0) {
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(blankView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        index = mList.size() / QueryLimits.LIST_LIMIT;
                        if (isRefresh) {
                            onRefreshComplete();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * 组装宝宝照片数据
     */
    private List<AlbumPhotoMO> addDataBabyPhoto(BabyListMO list) {
        // Turns baby image beans into image-only AlbumPhotoMO entries with mediaType 0. No id is
        // set, so matching these entries relies on the uuid that addDataList assigns.
        List<AlbumPhotoMO> feedPhotoMOS = new ArrayList<>();
        List<BabyListMO.ImageListBean> imageListBeanList = list.getImageList();
        for (BabyListMO.ImageListBean imageListBean : imageListBeanList) {
            AlbumPhotoMO photoMO = new AlbumPhotoMO();
            photoMO.inGrowthAlbum = imageListBean.isInGrowthAlbum();
            photoMO.image = new ImageMO(imageListBean.getImageUrl(), imageListBean.getBucketName(), imageListBean.getObjectKey(),
                    imageListBean.getImageWidth(), imageListBean.getImageHeight());
            photoMO.takenTime = imageListBean.getImageTime();
            photoMO.feedId = imageListBean.getFeedId();
            photoMO.mediaType = 0;
            feedPhotoMOS.add(photoMO);
        }
        return feedPhotoMOS;
    }

    /**
     * 按月份查询相册
     */
    public void onLoadQueryMonthSocialAlbum(final boolean isRefresh) {
        // Month query: strTime is sent as the month key, with the same offset and time-cursor
        // paging as the other owner queries.
        final FeedApi api = RetrofitClient.getInstance().create(FeedApi.class);
        onLifecycle(api.queryMonthSocialVideoAlbum(mOwnerId + "", growthAlbumId == 0 ? null : growthAlbumId, mType, strTime, QueryLimits.LIST_LIMIT * index, getImgTime(isRefresh),
                QueryLimits.LIST_LIMIT, 0)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<AlbumPhotoMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<AlbumPhotoMO>> result) {
                        index += 1;
                        onRefreshComplete();
                        if (isRefresh) {
                            mList.clear();
                            mRefreshLayout.setEnableLoadMore(true);
                            adapter.removeAllFooterView();
                        }
                        if (result == null || !result.isSuccessCode()) {
                            showErrorMessage(result);
                            return;
                        }
                        if (result.model != null) {
                            addDataList(result.model);
                            adapter.setNewData(mList);
                            if (result.model.size() < QueryLimits.LIST_LIMIT) {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                        if (isRefresh && mList.size() == 0) {
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(blankView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disLoading();
                        index = mList.size() / QueryLimits.LIST_LIMIT;
                        if (isRefresh) {
                            onRefreshComplete();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 上一页数据时间
     */
    private long getImgTime(boolean isRefresh) {
        // Paging cursor: the takenTime, in milliseconds, of the last item in the last section that
        // has one, found by scanning backwards. Refresh or an empty list gives 0.
        if (mList != null && mList.size() != 0) {
            if (!isRefresh) {
                for (int i = mList.get(mList.size() - 1).getMoList().size() - 1; i >= 0; i--) {
                    if (mList.get(mList.size() - 1).getMoList() != null && mList.get(mList.size() - 1).getMoList().get(i) != null && mList.get(mList.size() - 1).getMoList().get(i).takenTime != null) {
                        return mList.get(mList.size() - 1).getMoList().get(i).takenTime.getTime();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 刷新完成
     */
    public void onRefreshComplete() {
        // Ends both the refresh and the load-more animations, so one call serves either kind of
        // request.
        disLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void updateSelectorPhoto(List<AlbumPhotoMO> list, SelectorItemAdapter adapter, int group, int child) {
        boolean isAll = true;
        for (AlbumPhotoMO albumPhotoMO : mList.get(group).getMoList()) {
            if (!albumPhotoMO.isChoose() && albumPhotoMO.inGrowthAlbum == false) {
                isAll = albumPhotoMO.isChoose();
            }
        }
        for (AlbumPhotoMO moList : list) {
            if (moList.inGrowthAlbum) {
                continue;
            }
            if (moList.isChoose()) {
                addSelectorList(moList);
            } else {
                removeSelectorList(moList);
            }
        }
        mList.get(group).setAll(isAll);
        this.adapter.setSelectList(selectorList, true);
        showImageHint();
    }

    @Override
    public void showData(int group, int child) {
        if (mList.size() <= 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", getIndex(group, child));
        bundle.putSerializable("MODEL_KEY", getBabyPhotoVO(false));
        MediaFullScreenAct.start((Activity) mContext, showDataList(), bundle, 0);
    }

    @Override
    public void updateSelectorAllPhoto(List<AlbumPhotoMO> list, int group) {
        int in = 0;
        for (AlbumPhotoMO albumPhotoMO : list) {
            in += 1;
            if (albumPhotoMO.inGrowthAlbum) {
                Logger2.log("inGrowthAlbum", in + "");
                continue;
            }
            if (albumPhotoMO.isChoose()) {
                addSelectorList(albumPhotoMO);
            } else {
                removeSelectorList(albumPhotoMO);
            }
        }
        adapter.setSelectList(selectorList, true);
        showImageHint();
    }

    /**
     * 接收选中的数据
     */
    @Subscribe
    public void onEvent(AlbumPhotoGroup group) {
        // Selection sent back from the viewer: the event's list object replaces selectorList, then
        // contrastData redraws the chosen flags.
        switch (group.albumName) {
            case "EVENT_BUS_SELECT_PHOTO":
                selectorList = group.albumPhotos;
                contrastData();
                break;
        }
    }

    /**
     * 数据对比
     */
    private void contrastData() {
        // Recomputes every loaded item's chosen flag: it is cleared, then set if any selected item
        // matches by id or uuid. With an empty selection every flag is cleared.
        for (ShowPhotoMO showPhotoMOS : mList) {
            for (AlbumPhotoMO albumPhotoMO1 : showPhotoMOS.getMoList()) {
                if (selectorList.size() == 0) {
                    albumPhotoMO1.setChoose(false);
                }
                for (AlbumPhotoMO albumPhotoMO : selectorList) {
                    albumPhotoMO1.setChoose(false);
                    if (!TextUtils.isEmpty(albumPhotoMO.id) && TextUtils.equals(albumPhotoMO1.id, albumPhotoMO.id) || !TextUtils.isEmpty(albumPhotoMO.uuid) && StringUtils.equalsNonEmpty(albumPhotoMO.uuid, albumPhotoMO1.uuid)) {
                        albumPhotoMO1.setChoose(true);
                        break;
                    }
                }
            }
        }
        adapter.setSelectList(selectorList, true);
        showImageHint();
    }

    /**
     * 转换
     */
    private AlbumPhotoMO getAlbumPhotoMO(FeedPhotoMO photoMO, String imageUUID) {
        // Rebuilds an AlbumPhotoMO from a viewer item with the given uuid. It flags the item when
        // image width times height is below MIN_IMGE_SIZE; for example, 100 × 100 gives 10,000,
        // which is compared with that limit. It needs a non-null image.
        AlbumPhotoMO albumPhotoMO = new AlbumPhotoMO();
        albumPhotoMO.video = photoMO.video;
        albumPhotoMO.takenTime = photoMO.takenTime;
        albumPhotoMO.image = photoMO.image;
        albumPhotoMO.video = photoMO.video;
        albumPhotoMO.id = photoMO.id;
        albumPhotoMO.dateTime = photoMO.dateTime;
        albumPhotoMO.feedId = photoMO.feedId;
        albumPhotoMO.mediaType = photoMO.mediaType;
        albumPhotoMO.uuid = imageUUID;
        if (((albumPhotoMO.image.width * albumPhotoMO.image.height) < CloudPhotoAlbumAdapter.MIN_IMGE_SIZE)) {
            albumPhotoMO.setPixelInsufficient(true);
        } else {
            albumPhotoMO.setPixelInsufficient(false);
        }
        return albumPhotoMO;
    }

    @Override
    public boolean isSelector(List<AlbumPhotoMO> list) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        boolean isVideo = false;
        for (AlbumPhotoMO albumPhotoMO : list) {
            if (!albumPhotoMO.hasImage()) {
                isVideo = true;
            }
        }
        String selectorType;
        if (isVideo) {
            selectorType = "VIDEO";
        } else {
            selectorType = "IMAGE";
        }
        if (!checkSelect(selectorType)) {
            ToastUtils.showDeduped(context, "暂不支持该类型选择");
            return false;
        }
        if (isAddPhoto(list)) {
            ToastUtils.showDeduped(context, "最多选择" + selectCount + "张");
            return false;
        }
        return true;
    }

    /**
     * An empty media restriction allows both types; otherwise the type must equal it exactly.
     */
    private boolean checkSelect(String selectorType) {
        if (TextUtils.isEmpty(media)) {
            return true;
        }
        if (TextUtils.equals(media, selectorType)) {
            return true;
        }
        return false;
    }

    /**
     * 检测选择数量
     */
    private boolean isAddPhoto(List<AlbumPhotoMO> list) {
        // Counts only items not already selected. With selectCount 100 and 98 selected, four
        // candidates of which one is already chosen give 98 + 3 = 101, so the add is refused.
        int count = list.size();
        int lastCount = 0;
        for (AlbumPhotoMO photoMO : selectorList) {
            for (AlbumPhotoMO albumPhotoMO : list) {
                if (!TextUtils.isEmpty(photoMO.id) && TextUtils.equals(photoMO.id, albumPhotoMO.id) || !TextUtils.isEmpty(albumPhotoMO.uuid) && StringUtils.equalsNonEmpty(albumPhotoMO.uuid, photoMO.uuid)) {
                    count--;
                }
            }
            lastCount++;
        }

        if (lastCount + count > selectCount) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 添加
     */
    private boolean addSelectorList(AlbumPhotoMO albumPhotoMO) {
        // Appends unless the item is already there. In FACE_BABY_PHOTO mode the id test is
        // switched off, since items from addDataBabyPhoto carry no id, so only uuid decides.
        // selectNum records the 1-based order of selection. Returns true when the item was already
        // present.
        boolean isNoAdd = false;
        for (AlbumPhotoMO photoMO : selectorList) {
            if (TextUtils.equals(albumPhotoMO.getId(), photoMO.getId()) && !TextUtils.equals(pageType, FACE_BABY_PHOTO) || !TextUtils.isEmpty(albumPhotoMO.uuid) && StringUtils.equalsNonEmpty(albumPhotoMO.uuid, photoMO.uuid)) {
                isNoAdd = true;
            }
        }
        if (!isNoAdd) {
            albumPhotoMO.setSelectNum(selectorList.size() + 1);
            selectorList.add(albumPhotoMO);
        } else {
            Logger2.log("AlbumPhotoMO", "AlbumPhotoMO");
        }
        return isNoAdd;
    }

    /**
     * 删除
     */
    private boolean removeSelectorList(AlbumPhotoMO albumPhotoMO) {
        // Removes the last entry matching by the same rule as addSelectorList and reports whether
        // anything was removed; an empty selection returns false at once.
        if (selectorList.size() <= 0) {
            return false;
        }
        int in = 0;
        int index = 0;
        boolean isDelete = false;
        for (AlbumPhotoMO photoMO : selectorList) {
            if (TextUtils.equals(albumPhotoMO.getId(), photoMO.getId()) && !TextUtils.equals(pageType, FACE_BABY_PHOTO) || !TextUtils.isEmpty(albumPhotoMO.uuid) && StringUtils.equalsNonEmpty(albumPhotoMO.uuid, photoMO.uuid)) {
                isDelete = true;
                index = in;
            }
            in++;
        }
        if (isDelete) {
            selectorList.remove(index);
        }
        return isDelete;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        onLoadData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishGrowAlbumEvent event) {
        if (null == event) {
            return;
        }
        if (event.type == 2) {
            //关闭页面
            finish();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
