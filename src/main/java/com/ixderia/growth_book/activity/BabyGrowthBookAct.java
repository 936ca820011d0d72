/*
 * Shows a baby's growth albums as a swipeable card carousel and lets the user preview, print or
 * buy the current album, or switch to another baby. onInit reads the baby id from the intent's
 * data URI or extras and sizes the title bar; initView wires the clicks and, once the pager is
 * laid out, sets its padding and card transformer and starts queryAlbumNodeDetail, which fills
 * mData. The load, page swipes and arrow clicks all lead to changeItem, which sets the arrow
 * states, and to showViewData, which records mCurAlbumMo, fills the text and background and
 * requests order info through albumOrderlist. The print, preview and order click actions read
 * mCurAlbumMo, so they do nothing until an album has been shown. A scrolling buyer list in
 * mSwitcher is loaded by queryBabyBuys and is paused, resumed and reset with the activity
 * lifecycle.
 */
package com.ixderia.growth_book.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.AlbumOrderListInfoMo;
import com.lornelio.malt.api.model.AlbumOrderMO;
import com.lornelio.malt.api.model.BabyGrowthRootMo;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.BookPagerAdapter;
import com.ixderia.growth_book.dialog.BabyChoosePopup;
import com.ixderia.growth_book.dialog.PrintOrderController;
import com.ixderia.growth_book.util.GrowthBookRouter;
import com.ixderia.growth_book.view.AlbumBuyViewSwitcher;
import com.ixderia.growth_book.view.CardTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyGrowthBookAct extends BaseEnjoyActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    /**
     * Albums behind the pager; it is the list handed to BookPagerAdapter, and queryAlbumNodeDetail
     * clears and refills this same instance instead of replacing it.
     */
    private List<GrowAlbumMO> mData = new ArrayList<>();
    private BookPagerAdapter mAdapter;
    private TextView mTvBarTitle;
    private TextView mTvName;
    private TextView mTvSchoolName;
    private TextView mTvTime;
    private TextView mTvSee;
    private TextView mTvPrinting;
    private TextView mTvBabyBuyCount;
    private FrameLayout mFlPrinting;
    private ImageView mIvBackground;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private ImageView mIvBabyAvatar;
    private ImageView mIvBabyMore;//切换宝宝
    private FrameLayout mFlPrintRoot;
    private ImageView mIvPrintIcon;
    private ImageView mIvPreSale;
    private TextView mTvSample;
    private AlbumBuyViewSwitcher mSwitcher;
    private TextView mTvPage;
    private TextView mTvRelativesPrinting;

    /**
     * Last successful album response; its babyList feeds both the baby picker and the avatar and
     * title lookup in setBabyData.
     */
    private BabyGrowthRootMo mBabyGrowthRootMo;
    /**
     * Baby whose albums are requested; when empty, the request carries no babyId. The baby picker
     * changes it before it reloads.
     */
    private String mBabyId;
    private String mBabyName;
    private RelativeLayout mRlTitle;
    private DuoTingShareService mDuoTingShareService;
    /**
     * Index of the album to open after a load: the last album flagged defaultSelect, or 0 when
     * none is flagged.
     */
    private int currentPosition;
    private int mScreenWidth;
    /**
     * Album currently shown, set only by showViewData; null before the first load, and onClick
     * checks it before any album action.
     */
    private GrowAlbumMO mCurAlbumMo;

    /**
     * Built lazily on the first open and reused after that.
     */
    private BabyChoosePopup mBabyChoosePopup;//选择孩子

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_babys_growth_book);
        ImmersionBar.with(this)
                .fullScreen(true)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .init();
        // The bar is full screen, so the title row is pushed below the status bar by a top margin
        // equal to the status bar height.
        int mBarHeight = ScreenUtils2.getStatusBarHeight(this);
        mRlTitle = findViewById(R.id.rl_title);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRlTitle.getLayoutParams();
        lp.topMargin = mBarHeight;
        mRlTitle.setLayoutParams(lp);
        mScreenWidth = ScreenUtils.getScreenWidth(this);
        Uri data = getIntent().getData();
        // Share service obtained through an ARouter route; onClick and onPrintingReport use it to
        // report view and payment events.
        mDuoTingShareService = (DuoTingShareService) ARouter.getInstance().build("/duoting/share").navigation();
        // The deep link's query parameters are read first.
        if (data != null) {
            mBabyId = data.getQueryParameter("babyId");
            mBabyName = data.getQueryParameter("babyName");
        }
        // The extras are used only when the link gave no id, and then both id and name come from
        // them, replacing any name read from the link.
        if (TextUtils.isEmpty(mBabyId)) {
            mBabyId = getIntent().getStringExtra("babyId");
            mBabyName = getIntent().getStringExtra("BABY_NAME_KEY");
        }
        mViewPager = findViewById(R.id.viewpager);
        // Lets the neighbouring cards show inside the side padding that the layout listener sets
        // later.
        mViewPager.setClipToPadding(false);
        initView();
    }

    private void initView() {
        initLoadingView(findViewById(R.id.ll_loading));
        mIvBabyMore = findViewById(R.id.iv_baby_more);
        mIvBabyAvatar = findViewById(R.id.iv_baby_avatar);
        mSwitcher = findViewById(R.id.buy_switcher);
        mIvPrintIcon = findViewById(R.id.iv_print_icon);
        mFlPrintRoot = findViewById(R.id.fl_print_root);
        mTvSample = findViewById(R.id.tv_sample);
        mIvPreSale = findViewById(R.id.iv_pre_sale);
        mFlPrinting = findViewById(R.id.fl_printing);
        mTvName = findViewById(R.id.tv_name);
        mIvBackground = findViewById(R.id.iv_background);
        mTvBarTitle = findViewById(R.id.tv_bar_title);
        mIvLeft = findViewById(R.id.iv_left);
        mIvRight = findViewById(R.id.iv_right);
        mTvSchoolName = findViewById(R.id.tv_school_name);
        mTvTime = findViewById(R.id.tv_time);
        mTvPage = findViewById(R.id.tv_page);
        mTvRelativesPrinting = findViewById(R.id.tv_relatives_printing);
        mTvSee = findViewById(R.id.tv_see);
        mTvPrinting = findViewById(R.id.tv_printing);
        mTvBabyBuyCount = findViewById(R.id.tv_baby_buy_count);
        mIvBabyAvatar.setOnClickListener(this);
        mTvBarTitle.setOnClickListener(this);
        mIvBabyMore.setOnClickListener(this);
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvSee.setOnClickListener(this);
        mTvPrinting.setOnClickListener(this);
        mIvPrintIcon.setOnClickListener(this);
        findViewById(R.id.iv_nav_back).setOnClickListener(this);
        findViewById(R.id.iv_help).setOnClickListener(this);
        findViewById(R.id.iv_introduction).setOnClickListener(this);
        mTvRelativesPrinting.setOnClickListener(this);

        // On each swipe, updates the arrows and shows the selected album; mData.get assumes the
        // list still matches the adapter's pages.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeItem(position);
                showViewData(mData.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (!TextUtils.isEmpty(mBabyName)) {
            mTvBarTitle.setText(mBabyName + "");
        }

        // Pager height is 326/375 of the screen width; for a width of 1080 px that is 1080*326/375
        // = 938 px.
        final int imageHeight = mScreenWidth * 326 / 375;
        final ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = imageHeight;
        int orientationBuyBar = (layoutParams.height - ScreenUtils2.dp2px(BabyGrowthBookAct.this, 20));
        // If that height minus 20dp is more than half the screen height, a shorter height formula
        // is used instead.
        if (orientationBuyBar > ScreenUtils2.getScreenHeight(BabyGrowthBookAct.this) / 2) {
            layoutParams.height = mScreenWidth * (336 - ScreenUtils2.dp2px(BabyGrowthBookAct.this, 20)) / 375;
        }
        mViewPager.setLayoutParams(layoutParams);
        // The padding needs the measured pager height, so setup waits for the first global layout.
        // The listener removes itself so the setup runs only once.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mViewPager.getHeight();
                if (height > 0 && mScreenWidth > 0) {
                    // height*756/1038 is the width of one card at the page aspect ratio, and the
                    // rest of the screen width is split evenly between the two sides. For example,
                    // a height of 938 gives 938*756/1038 = 683, then 1080-683 = 397 and 198 px of
                    // padding on each side.
                    height = mScreenWidth - (height * 756 / 1038);
                    int value = height / 2;
                    mViewPager.setPadding(value, 0, value, 0);
                }
                mViewPager.setPageTransformer(true, new CardTransformer(100.0f, mViewPager));
                // The adapter is created and the album query started only here, so albums load
                // after the pager has been measured.
                mAdapter = new BookPagerAdapter(mData, context);

                queryAlbumNodeDetail();
                // A tapped card opens the preview only when it is the current page; tapping a side
                // card does nothing here.
                mAdapter.setImageClickCallBack(new BookPagerAdapter.ImageClickCallBack() {
                    @Override
                    public void onImageClick(int mItem) {
                        if (mViewPager.getCurrentItem() == mItem)
                            toAlbumPreview();
                    }
                });
            }
        });
        // The buyer list is requested at once, without waiting for layout.
        queryBabyBuys();
    }

    //设置左右切换按钮状态
    private void changeItem(int position) {
        // The left arrow is active only when position > 0, and the right arrow only when position
        // < size-1. With 3 albums at position 2, the right arrow is greyed and the left is live;
        // with a single album, both are greyed. An index past the end leaves the arrows unchanged.
        if (position == 0) {
            mIvLeft.setImageResource(R.mipmap.icon_book_left_normal);
            mIvLeft.setClickable(false);
            if (mData.size() > 1) {
                mIvRight.setImageResource(R.mipmap.icon_book_right_press);
                mIvRight.setClickable(true);
            } else {
                mIvRight.setImageResource(R.mipmap.icon_book_right_normal);
                mIvRight.setClickable(false);
            }
        } else {
            if (position < mData.size() - 1) {
                mIvLeft.setImageResource(R.mipmap.icon_book_left_press);
                mIvLeft.setClickable(true);
                mIvRight.setImageResource(R.mipmap.icon_book_right_press);
                mIvRight.setClickable(true);
            } else if (position == mData.size() - 1) {
                mIvRight.setImageResource(R.mipmap.icon_book_right_normal);
                mIvRight.setClickable(false);
                if (mData.size() > 1) {
                    mIvLeft.setImageResource(R.mipmap.icon_book_left_press);
                    mIvLeft.setClickable(true);
                } else {
                    mIvLeft.setImageResource(R.mipmap.icon_book_left_normal);
                    mIvLeft.setClickable(false);
                }
            }
        }
    }

    //设置view的数据
    private void showViewData(GrowAlbumMO bean) {
        // Stored before the null check, so passing null clears the current album and turns the
        // album click actions into no-ops.
        this.mCurAlbumMo = bean;
        if (mCurAlbumMo == null) {
            return;
        }
        mTvName.setText(bean.name);
        mTvSchoolName.setText(bean.school);
        mTvTime.setText(bean.getDateRangeDisplay());
        // The page label uses whichever of totalMedia and payPage are positive, and stays empty
        // when neither is.
        String pageNum = "";
        if (bean.totalMedia > 0 && bean.payPage > 0) {
            pageNum = bean.totalMedia + "" + bean.payPage + "";
        } else if (bean.totalMedia > 0) {
            pageNum = bean.totalMedia + "";
        } else if (bean.payPage > 0) {
            pageNum = bean.payPage + "";
        }
        mTvPage.setText(pageNum);
        // Every album shown triggers its own order request, so each swipe fires a new one.
        albumOrderlist(bean.growthAlbumId);

        // The background load is skipped when the context is no longer alive.
        if (CommonUtils.isContextAlive(context)) {
            RequestOptions option = new RequestOptions();
            // Blurred square background at screen width (blur radius 60, sampling 4) with a
            // placeholder, cross-faded over 500 ms from a 10% thumbnail.
            option = option.override(mScreenWidth, mScreenWidth).placeholder(R.drawable.bg_growth_image_top).transform(new jp.wasabeef.glide.transformations.BlurTransformation(60, 4));
            Glide.with(context).load(GlideUtils.appendResizeParam(mCurAlbumMo.previewAvatar, GlideUtils.getImageTargetWidth())).apply(option).transition(DrawableTransitionOptions.withCrossFade(500)).thumbnail(0.1f).into(mIvBackground);
        }
    }

    //获取书籍信息
    public void queryAlbumNodeDetail() {
        // Loads every album for mBabyId, or whatever the server returns when no id is sent, then
        // rebuilds the pager and the header.
        showLoading();
        Map<String, Object> parmas = new ArrayMap<>();
        if (!TextUtils.isEmpty(mBabyId)) {
            parmas.put("babyId", mBabyId);
        }
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .getBabyGrowthAlbum(parmas)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyGrowthRootMo>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyGrowthRootMo> result) {
                        disLoading();
                        // The list is replaced only when the result succeeded and carries an album
                        // list; otherwise the old albums stay and an error is shown.
                        if (result != null && result.isSuccessCode() && result.model != null && result.model.babyGrowthAlbumList != null) {
                            mBabyGrowthRootMo = result.model;
                            //设置头像 宝宝名字
                            setBabyData(mBabyGrowthRootMo);
                            mData.clear();
                            // Reset before choosing the default, so a reload for another baby does
                            // not keep the old index.
                            currentPosition = 0;
                            mData.addAll(result.model.babyGrowthAlbumList);
                            if (mData.size() > 0) {
                                // The whole list is scanned, so when several albums are flagged
                                // defaultSelect, the last one wins.
                                for (int i = 0; i < mData.size(); i++) {
                                    if (mData.get(i).defaultSelect) {
                                        currentPosition = i;
                                    }
                                }
                                changeItem(currentPosition);
                                // The switcher's buying flag is set only here, from the default
                                // album's preSale value.
                                mSwitcher.buying = mData.get(currentPosition).preSale;
                                showViewData(mData.get(currentPosition));
                            }
                            // The adapter is attached after mData is filled, so the pager starts
                            // at page 0.
                            mViewPager.setAdapter(mAdapter);

                            // When the default album is not the first one, the pager jumps to it
                            // after 200 ms and is made visible after 600 ms. When it is first,
                            // visibility is not changed here.
                            if (currentPosition > 0) {
                                mViewPager.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewPager.setCurrentItem(currentPosition);
                                    }
                                }, 200);
                                mViewPager.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewPager.setVisibility(View.VISIBLE);
                                    }
                                }, 600);
                            }
                            //最后 获取购买成员数据
                            queryBabyBuys();
                        } else {
                            showErrorMessage(result);
                        }
                        disLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast and clears the loading view; the
                        // old data stays.
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        disLoading();
                    }
                })
        );
    }

    //弹出选择切换宝宝
    private void showBabyChoosePopup() {
        // Nothing opens when no baby list has loaded.
        if (mBabyGrowthRootMo == null || mBabyGrowthRootMo.babyList == null || mBabyGrowthRootMo.babyList.size() <= 0) {
            return;
        }
        if (mBabyChoosePopup == null) {
            // The popup keeps the babyList it was built with; later reloads do not rebuild it.
            mBabyChoosePopup = new BabyChoosePopup(context, LayoutInflater.from(context).inflate(R.layout.popup_baby_growth_choose, null), mBabyGrowthRootMo.babyList, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mBabyChoosePopup.dismiss();

                    // Picking the baby already shown only dismisses the popup. Picking another
                    // updates mBabyId and reloads, which resets the pager to that baby's default
                    // album.
                    if (position >= 0 && position < mBabyGrowthRootMo.babyList.size()) {
                        if (!TextUtils.equals(mBabyId, "" + mBabyGrowthRootMo.babyList.get(position).id)) {
                            mBabyId = "" + mBabyGrowthRootMo.babyList.get(position).id;
                            queryAlbumNodeDetail();
                        }
                    }
                }
            });
            mBabyChoosePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mBabyChoosePopup.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
        } else {
            // Later opens show the existing popup again and play its animation.
            mBabyChoosePopup.showAtLocation(mViewPager, Gravity.BOTTOM, 0, 0);
            mBabyChoosePopup.showWithAnimation();
        }
    }

    //设置头像 切换宝宝
    private void setBabyData(BabyGrowthRootMo mBabyGrowthRootMo) {
        // The switch-baby icon shows only when there is more than one baby.
        if (mBabyGrowthRootMo.babyList != null && mBabyGrowthRootMo.babyList.size() > 1) {
            mIvBabyMore.setVisibility(View.VISIBLE);
        } else {
            mIvBabyMore.setVisibility(View.GONE);
        }
        // The avatar and title stay unchanged when either list is missing or no baby is listed.
        if (mBabyGrowthRootMo.babyList == null || mBabyGrowthRootMo.babyList.size() <= 0 || mBabyGrowthRootMo.babyGrowthAlbumList == null) {
            return;
        }
        String babyId = mBabyId;
        if (TextUtils.isEmpty(babyId)) {
            if (mBabyGrowthRootMo.babyGrowthAlbumList != null && mBabyGrowthRootMo.babyGrowthAlbumList.size() > 1) {
                babyId = mBabyGrowthRootMo.babyGrowthAlbumList.get(1).babyId + "";
            }
        }

        // The first baby whose id, as a string, equals babyId supplies the avatar (resized for 36
        // columns) and, if it has a name, the title.
        for (BabyMO babyMO : mBabyGrowthRootMo.babyList) {
            if (TextUtils.equals(babyId, "" + babyMO.id)) {
                GlideUtils.loadImageSafely(mIvBabyAvatar, GlideUtils.appendResizeParamByColumns(babyMO.avatar, 36));
                if (!TextUtils.isEmpty(babyMO.name)) {
                    mTvBarTitle.setText(babyMO.name + "");
                }
                break;
            }
        }
    }

    //获取购买成员数据，用于滚动展示
    private void queryBabyBuys() {
        // The address is resolved through EnvConfigs for the current environment before the
        // request is made.
        String url = EnvConfigs.url("http://static-resources.example/imgs/bonus/buyers.json");
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .getBuyers(url)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<String>> result) {
                        // The switcher is filled and shown only when there are at least three
                        // names; otherwise an error message is shown.
                        if (result != null && result.isSuccessCode() && result.model != null && result.model.size() > 2) {
                            mSwitcher.refresh(result.model);
                            mSwitcher.setVisibility(View.VISIBLE);
                        } else {
                            showErrorMessage(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                })
        );
    }

    //订单详情
    public void albumOrderlist(long growthAlbumId) {
        // Album id sent as a request body; the result drives the relatives-printing line and the
        // choice between the buyer count and the date range.
        Map<String, String> parmas = new ArrayMap<>();
        parmas.put("growthAlbumId", growthAlbumId + "");
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .getAlbumOrderList(RequestParams.toRequestBody(parmas))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AlbumOrderListInfoMo>>() {
                    @Override
                    public void onSuccess(CommonResult<AlbumOrderListInfoMo> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null && result.model.orderList != null && result.model.orderList.size() > 0) {
                                // Only the first order is shown.
                                AlbumOrderMO mo = result.model.orderList.get(0);
                                // A null title would print as "null" in the concatenation below,
                                // so it is replaced with an empty string.
                                if (mo.roleTitle == null) {
                                    mo.roleTitle = "";
                                }
                                String content = DateUtils2.formatWithPattern(new Date(mo.gmtCreate), "") + mo.roleTitle + "";
                                mTvRelativesPrinting.setText(content);
                                mTvRelativesPrinting.setVisibility(View.VISIBLE);
                                mTvRelativesPrinting.setClickable(true);

                                // When 3 or more babies in the grade have bought, the count
                                // replaces the date range; otherwise the date range is shown.
                                if (result.model.gradeBabyBuyCount >= 3) {
                                    mTvBabyBuyCount.setText("" + result.model.gradeBabyBuyCount + "");
                                    mTvBabyBuyCount.setVisibility(View.VISIBLE);
                                    mTvTime.setVisibility(View.GONE);
                                } else {
                                    mTvTime.setVisibility(View.VISIBLE);
                                    mTvBabyBuyCount.setVisibility(View.GONE);
                                }
                            } else {
                                // INVISIBLE keeps the line's space in the layout while hiding it
                                // and disabling taps.
                                mTvRelativesPrinting.setVisibility(View.INVISIBLE);
                                mTvRelativesPrinting.setClickable(false);
                                mTvTime.setVisibility(View.VISIBLE);
                                mTvBabyBuyCount.setVisibility(View.GONE);
                            }
                        } else {
                            mTvTime.setVisibility(View.VISIBLE);
                            mTvBabyBuyCount.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the date range is shown and the count is hidden, as for an
                        // unsuccessful result.
                        mTvTime.setVisibility(View.VISIBLE);
                        mTvBabyBuyCount.setVisibility(View.GONE);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The album actions need a shown album and are ignored until one exists; navigation and
        // help clicks still work.
        if (mCurAlbumMo == null && (id == R.id.tv_printing || id == R.id.iv_print_icon || id == R.id.tv_see || id == R.id.tv_relatives_printing)) {
            return;
        }
        if (id == R.id.iv_left) { //上翻
            // The arrows move one page within bounds. changeItem is called directly, and the page
            // listener also updates the arrows and the shown album when the page changes.
            if (mViewPager.getCurrentItem() > 0) {
                int index = mViewPager.getCurrentItem() - 1;
                mViewPager.setCurrentItem(index);
                changeItem(index);
            }
        } else if (id == R.id.iv_right) {//下翻
            if (mViewPager.getCurrentItem() < mData.size() - 1) {
                int index = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(index);
                changeItem(index);
            }
        } else if (id == R.id.tv_printing || id == R.id.iv_print_icon) { //印刷购买
            // A pre-sale album opens its purchase web page; any other album goes to the print
            // order flow.
            if (mCurAlbumMo.preSale) { //如果是预售，跳转到购买页面
                GrowthBookRouter.openAlbumWebView(this, mCurAlbumMo);
            } else {//印刷购买
                new PrintOrderController().fetchPrintOrders(BabyGrowthBookAct.this, mCurAlbumMo, true);
            }
            // The payment event is reported after navigation starts, for both branches.
            onPrintingReport();
        } else if (id == R.id.tv_see) { //在线预览
            // A view event carrying the album id as JSON is reported before the preview opens.
            Map<String, Object> map = new HashMap<>();
            map.put("albumId", mCurAlbumMo.growthAlbumId);
            mDuoTingShareService.shareText("ALBUM_BABY_ALBUM_LIST-VIEW", GsonUtils.toJson(map));
            toAlbumPreview();
        } else if (id == R.id.tv_relatives_printing) {
            GrowthBookRouter.openOrderDetail(this, "" + mCurAlbumMo.growthAlbumId);
            onPrintingReport();
        } else if (id == R.id.iv_nav_back) {
            finish();
        } else if (id == R.id.iv_help) {
            RouteUtils.openWebPage(this, ApiUrls.getHelpUrl());
        } else if (id == R.id.iv_introduction) {
            RouteUtils.openWebPage(this, ApiUrls.getBonusUrl());
        } else if (id == R.id.iv_baby_more || id == R.id.iv_baby_avatar || id == R.id.tv_bar_title) {
            showBabyChoosePopup();
        }
    }

    /**
     * Reports a payment event with the album id and a status of PRESALE or PRINT taken from
     * preSale; nothing is reported when no album is shown.
     */
    private void onPrintingReport() {
        if (mCurAlbumMo != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("albumId", mCurAlbumMo.growthAlbumId);
            if (mCurAlbumMo.preSale) {
                map.put("status", "PRESALE");
            } else {
                map.put("status", "PRINT");
            }
            mDuoTingShareService.shareText("ALBUM_BABY_ALBUM_LIST-PAYMENT", GsonUtils.toJson(map));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The buyer list stops scrolling while the screen is hidden and starts again in onResume.
        mSwitcher.pauseScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSwitcher.resumeScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The switcher is reset when the activity is destroyed.
        mSwitcher.resetView();
    }

    /**
     * Opens the web preview for the shown album; does nothing while no album is shown.
     */
    private void toAlbumPreview() {
        if (mCurAlbumMo == null) {
            return;
        }
        // Sample albums open the sample page by album id; other albums open the preview page with
        // the album, baby, grade and spu ids.
        if (mCurAlbumMo.sample) {
            RouteUtils.openWebPage(this, ApiUrls.getAlbumSampleUrl("" + mCurAlbumMo.growthAlbumId));
        } else {
            String spuId = mCurAlbumMo.preSale ? "" : "";
            RouteUtils.openWebPage(this, ApiUrls.getAlbumPreviewUrl("" + mCurAlbumMo.growthAlbumId, "" + mCurAlbumMo.babyId, "" + mCurAlbumMo.gradeId, mCurAlbumMo.spuId, spuId));
        }
    }

}
