/*
 * Shows a slide-up popup with three tabs of reminder messages for a growth album. The chosen
 * reminder can be shared to WeChat or IM, or turned into a message task. The constructor copies
 * the grade, term and album ids from QueryGrowthShareMo, looks up the share service by ARouter
 * path, binds the views and starts loadRemindConfig. The popup becomes visible only after a valid
 * response: showRemindData fills remindItems with the view, edit and buy lists, attaches the pager
 * adapter, runs show() and builds the tab indicator. Clicks read the current tab from remindItems,
 * so the tab order, the titles and the types in buildShareParams all rely on the same positions 0,
 * 1 and 2.
 */
package com.ixderia.growth_book.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.loading.LoadingDialog;
import com.lornelio.malt.api.model.AlbumRemindAdapterMo;
import com.lornelio.malt.api.model.AlbumRemindConfigMo;
import com.lornelio.malt.api.model.AlbumViewRemindMo;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.QueryGrowthShareMo;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ShareImageUtils;
import com.lornelio.malt.utils.ShareHelper;
import com.solnorio.android.views.BasePopupView;
import com.solnorio.android.views.LibPagerTitleView;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.GrowthSharePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class GrowthShareDialog extends BasePopupView {
    private LinearLayout windowLayout;
    private FrameLayout rootLayout;
    private Context context;
    private MagicIndicator indicator;
    private CommonNavigator navigator;
    private ImageView closeImage;
    private ViewPager viewPager;
    private GrowthSharePagerAdapter pagerAdapter;
    private LinearLayout shareQrCodeLayout;
    private LinearLayout shareImLayout;
    private LinearLayout createTaskLayout;
    private LinearLayout changeLayout;
    /**
     * One entry per tab, in view, edit and buy order. Each entry holds its reminder list and the
     * index of the reminder currently chosen in that tab. The list is shared with the pager
     * adapter and the title navigator.
     */
    private List<AlbumRemindAdapterMo> remindItems = new ArrayList<>();
    private String gradeId;
    private String termId;
    private String growthAlbumId;
    /**
     * Kept so that dismiss can dispose the request when the popup is closed while the request is
     * still running.
     */
    private ResponseCallback<CommonResult<AlbumRemindConfigMo>> remindCall;
    private DuoTingShareService shareService;

    public GrowthShareDialog(Context context, View contentView, QueryGrowthShareMo mo) {
        super(context, contentView);
        this.gradeId = mo.gradeId;
        this.termId = mo.termId;
        this.growthAlbumId = mo.growthAlbumId;
        this.context = context;
        // Fetched by route path once at construction and used by every share and task click to
        // report the share event.
        shareService = (DuoTingShareService) ARouter.getInstance().build("/duoting/share").navigation();
        initViews();
        loadRemindConfig();
    }

    /**
     * Plays the window slide-up and the background fade-in. It is called from showRemindData once
     * data is present, not from the constructor.
     */
    public void show() {
        rootLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        windowLayout.startAnimation(animation);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_in);
        rootLayout.startAnimation(alphaAnimation);
    }

    private void initViews() {
        rootLayout = contentView.findViewById(R.id.root);
        windowLayout = contentView.findViewById(R.id.window);
        indicator = contentView.findViewById(R.id.mc_tabs);
        closeImage = contentView.findViewById(R.id.iv_close);
        viewPager = contentView.findViewById(R.id.view_pager);
        shareQrCodeLayout = contentView.findViewById(R.id.ll_share_qr_code);
        shareImLayout = contentView.findViewById(R.id.ll_share_im);
        createTaskLayout = contentView.findViewById(R.id.ll_create_task);
        changeLayout = contentView.findViewById(R.id.ll_change);
        changeLayout.setOnClickListener(this);
        shareQrCodeLayout.setOnClickListener(this);
        shareImLayout.setOnClickListener(this);
        createTaskLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // A tap on the dimmed background goes through the animated dismiss; the buttons above use
        // this popup as listener and reach onClick.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Expects a non-null result.model, which loadRemindConfig checks before calling. Clearing
     * first keeps exactly three entries even if this runs again.
     */
    private void showRemindData(CommonResult<AlbumRemindConfigMo> result) {
        remindItems.clear();
        AlbumRemindAdapterMo albumRemindAdapterMoVIEW = new AlbumRemindAdapterMo();
        albumRemindAdapterMoVIEW.remindList = result.model.viewRemind;
        remindItems.add(albumRemindAdapterMoVIEW);
        AlbumRemindAdapterMo albumRemindAdapterMoEDIT = new AlbumRemindAdapterMo();
        albumRemindAdapterMoEDIT.remindList = result.model.editRemind;
        remindItems.add(albumRemindAdapterMoEDIT);
        AlbumRemindAdapterMo albumRemindAdapterMoPAYMENT = new AlbumRemindAdapterMo();
        albumRemindAdapterMoPAYMENT.remindList = result.model.buyRemind;
        remindItems.add(albumRemindAdapterMoPAYMENT);
        pagerAdapter = new GrowthSharePagerAdapter(remindItems, context);
        viewPager.setAdapter(pagerAdapter);
        // The popup is shown before the navigator is built, so the indicator is attached while the
        // entry animation plays.
        show();
        navigator = new CommonNavigator(context);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Always three here, matching the three entries added in showRemindData.
                return remindItems.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                LibPagerTitleView simplePagerTitleView = new LibPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff999999);
                simplePagerTitleView.setSelectedColor(0xff333333);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setNormalTextType(Typeface.BOLD);
                simplePagerTitleView.setSelectedTextType(Typeface.BOLD);
                // A position past 2 would keep a single space as its title; with three entries
                // only positions 0 to 2 occur.
                String text = " ";
                if (position == 0) {
                    text = "提醒查看";
                } else if(position == 1) {
                    text = "提醒编辑";
                } else if(position == 2) {
                    text = "提醒购买";
                }
                simplePagerTitleView.setText(text);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes instead.
                        viewPager.setCurrentItem(position);
                    }
                });
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0D));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0D));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0D));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xffffbd29);
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The pager index doubles as the index into remindItems, because the adapter was built
        // from that same list.
        int currentPosition = viewPager.getCurrentItem();
        AlbumRemindAdapterMo adapterMo = remindItems.get(currentPosition);
        AlbumViewRemindMo viewRemindMo = null;
        // viewRemindMo stays null when the tab has no list or the stored index is past its end;
        // the share and task branches then return without acting.
        if (adapterMo.remindList != null && adapterMo.selectPosition < adapterMo.remindList.size()) {
            viewRemindMo = adapterMo.remindList.get(adapterMo.selectPosition);
        }
        if (id == R.id.ll_share_qr_code) {
            // Sharing needs both a title and a link; image and desc are passed through even if
            // empty.
            if (viewRemindMo == null || TextUtils.isEmpty(viewRemindMo.title) || TextUtils.isEmpty(viewRemindMo.link)) {
                return;
            }
            // The event is reported before the share itself; channel 0 maps to WECHAT in
            // buildShareParams.
            shareService.shareText("ALBUM_GRADE_NOTIFY-SHARE", buildShareParams(currentPosition, 0));
            ShareHelper.shareImageUrl(context, viewRemindMo.image, viewRemindMo.link, viewRemindMo.title, viewRemindMo.desc, WXShareManager.ShareType.FRIENDS);
            dismiss();
        } else if (id == R.id.ll_share_im) {
            if (viewRemindMo == null || TextUtils.isEmpty(viewRemindMo.title) || TextUtils.isEmpty(viewRemindMo.link)) {
                return;
            }
            shareService.shareText("ALBUM_GRADE_NOTIFY-SHARE", buildShareParams(currentPosition, 1));
            shareService.shareLink(context, viewRemindMo.title, viewRemindMo.desc, viewRemindMo.image, viewRemindMo.link, "");
            dismiss();
        } else if (id == R.id.ll_create_task) {
            // A task needs only the title, which becomes the task content; the link is not used on
            // this path.
            if (viewRemindMo == null || TextUtils.isEmpty(viewRemindMo.title)) {
                return;
            }
            shareService.shareText("ALBUM_GRADE_NOTIFY-SHARE", buildShareParams(currentPosition, 2));
            ARouter.getInstance().build("/message/create/task")
                    .withString("MESSAGE_TASK_TYPE", "MESSAGE_TASK_TYPE_SCHEME")
                    .withString("MESSAGE_TASK_CONTENT", viewRemindMo.title)
                    .navigation(context);
            dismiss();
        } else if (id == R.id.ll_change) {
            // Cycle to the next reminder of the current tab, wrapping around at the end
            if (adapterMo.remindList != null && adapterMo.selectPosition >= adapterMo.remindList.size() - 1) {
                // With three reminders, selectPosition goes 0, 1, 2 and back to 0: at 2 the check
                // 2 >= 3 - 1 resets it. A null list takes the else branch and just increments.
                adapterMo.selectPosition = 0;
            } else {
                adapterMo.selectPosition += 1;
            }
            // Redraws the pages so the newly chosen reminder appears; each other tab keeps its own
            // selectPosition.
            pagerAdapter.notifyDataSetChanged();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    // Builds the JSON event parameters from the current tab and the chosen share channel
    private String buildShareParams(int currentPosition, int channel) {
        // Example: tab 1 with channel 1 gives albumId, gradeId, type EDIT and channel IM. A
        // position or channel outside 0 to 2 leaves that key out.
        HashMap<String, String> map = new HashMap<>();
        map.put("albumId", growthAlbumId);
        map.put("gradeId", gradeId);
        if (currentPosition == 0) {
            map.put("type", "VIEW");
        } else if (currentPosition == 1) {
            map.put("type", "EDIT");
        } else if (currentPosition == 2) {
            map.put("type", "PAYMENT");
        }
        if (channel == 0) {
            map.put("channel", "WECHAT");
        } else if (channel == 1) {
            map.put("channel", "IM");
        } else if (channel == 2) {
            map.put("channel", "TASK");
        }
        return GsonUtils.toJson(map);
    }


    @Override
    public void dismiss() {
        // If data never arrived, the root was never made visible, so the popup closes at once
        // without the exit animation.
        if (rootLayout.getVisibility() != View.VISIBLE) {
            super.dismiss();
            return;
        }
        // Cancels a request still in flight so its callbacks don't run against a closing popup.
        if (remindCall != null && !remindCall.isDisposed()) {
            remindCall.dispose();
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
        windowLayout.startAnimation(animation);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_out);
        rootLayout.startAnimation(alphaAnimation);
        // The listener is on the window animation, so the base dismiss runs only when that
        // animation ends and the popup stays attached while it plays.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                GrowthShareDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (remindCall != null && !remindCall.isDisposed()) {
            remindCall.dispose();
        }
    }

    private void loadRemindConfig() {
        Map<String, Object> map = new ArrayMap<>();
        // The three ids taken from the constructor are sent as a request body built by
        // RequestParams.toRequestBody.
        map.put("gradeId", gradeId);
        map.put("termId", termId);
        map.put("growthAlbumId", growthAlbumId);
        showLoading();
        this.remindCall = RetrofitClient.getInstance().create(GrowthAlbumApi2.class)
                .queryAlbumRemindConfig(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AlbumRemindConfigMo>>() {
                    @Override
                    public void onSuccess(CommonResult<AlbumRemindConfigMo> result) {
                        dismissLoading();
                        // A null result, a null model or a non-success code shows a deduplicated
                        // error toast and closes through the base dismiss. This skips the animated
                        // dismiss because nothing was shown.
                        if (result == null || result.model == null || !result.isSuccessCode()) {
                            //不显示
                            ToastUtils.showDedupedResId(context, R.string.app_error_data_fail);
                            GrowthShareDialog.super.dismiss();
                            return;
                        }
                        showRemindData(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors take the same path as a bad response: close the loading dialog,
                        // close the popup without animation and show the error toast.
                        dismissLoading();
                        GrowthShareDialog.super.dismiss();
                        ToastUtils.showDedupedResId(context, R.string.app_error_data_fail);
                    }
                });
    }

    /**
     * Used only around loadRemindConfig: it is shown before the request and closed in both
     * callbacks.
     */
    protected LoadingDialog loadingDialog;

    protected void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.close();
            }
        } catch (Exception ignored) {
        } finally {
            // Cleared in finally, so a close that throws still leaves the field free for the next
            // showLoading.
            loadingDialog = null;
        }
    }

    protected void showLoading() {
        if(context == null) return;
        // Only an Activity context is checked for being finishing or destroyed; any other context
        // goes straight to creating the dialog.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() ||
                    ((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show(300L);
        } catch (Exception ignored) {
            loadingDialog = null;
        }
    }
}
