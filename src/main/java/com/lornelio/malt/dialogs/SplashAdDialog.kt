/*
 * Shows a full-screen splash advertisement as a dialog fragment on top of the launching activity.
 * With ad data it starts a countdown and shows either a video, with a cover image until the first
 * frame renders, or an image; without ad data only the splash container and the third-party area
 * stay visible. Skip, countdown end, video completion, load errors and ad taps all lead to
 * goToHome, which the skip flag lets run once. goToHome opens the next screen unless hotBoot is
 * set, finishes the host and reports statistics. show() stores the show time in duration, and
 * uploadStatictis turns that into play time.
 */
package com.lornelio.malt.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lornelio.malt.R
import com.lornelio.malt.api.model.AdDataMo
import com.lornelio.malt.api.model.SupportImageMo
import com.lornelio.malt.api.model.statistics.StatisticsInfo
import com.lornelio.malt.app.AndroidApp
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.sdk.AppSdk
import com.lornelio.malt.tabs.MainTabAct
import com.lornelio.malt.ui.baby.AddFirstBabyAct
import com.lornelio.malt.ui.common.BaseSplashAct
import com.lornelio.malt.ui.user.AppSloganAct
import com.lornelio.malt.web.MaltWebToolbarAct
import com.lornelio.malt.widgets.CustomerVideoView
import com.lornelio.malt.wxapi.WXShareManager
import com.solnorio.android.common.SpHelper
import com.solnorio.android.utils.ScreenUtils2
import com.solnorio.android.views.MultipleTypeDisplayView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.DoubleUtils
import com.ixderia.module_data_statistics.report.StatisticsBuffer
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics
import com.pili.pldroid.player.AVOptions

class SplashAdDialog : DialogFragment {
    private val TAG = "SplashAdDialog"
    var ivAd: MultipleTypeDisplayView? = null
    var lvSkip: View? = null
    var tvSkip: TextView? = null
    var skipBtn: TextView? = null
    var videoView: CustomerVideoView? = null
    var ivLogo: ImageView? = null
    var tvWifiTips: View? = null
    var ivCover: ImageView? = null
    var flVideoContainer: View? = null
    var wMSplashContainer: FrameLayout? = null
    var mAdDisplayAres: RelativeLayout? = null
    var mRoot: RelativeLayout? = null
    var thirdAdContainer: RelativeLayout? = null
    var options: AVOptions? = null
    var mRootBg: ImageView? = null
    /**
     * Events gathered during the ad's life; they reach StatisticsBuffer only when uploadStatictis
     * flushes them, so anything added later is never sent.
     */
    private val statisticsList = ArrayList<StatisticsInfo>()
    var cover: Bitmap? = null
    var mAlertDialog: AlertDialog? = null
    /**
     * Holds 0 at first, then the show() timestamp in milliseconds, then the clamped play time in
     * milliseconds once uploadStatictis has run.
     */
    var duration = 0L
    private var coutdownTimer: CountDownTimer? = null

    private var mAdData: AdDataMo? = null

    /**
     * Leaves mContext unset until onAttach and mAdData null, so showAd takes the branch without ad
     * data.
     */
    constructor() {
    }

    /**
     * Assigned by the Activity constructors or by onAttach; reading it before either one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Activity
    /**
     * When true, goToHome starts no next screen and only finishes mContext.
     */
    private var hotBoot = false

    /**
     * Once-only guard: when it is true, goToHome returns at once, so the countdown, the skip tap,
     * video completion and errors cannot navigate twice.
     */
    private var skip = false

    constructor(context: Activity, hotBoot: Boolean) {
        this.mContext = context
        this.hotBoot = hotBoot
    }

    constructor(context: Activity, mAdData: AdDataMo?, hotBoot: Boolean) {
        this.mAdData = mAdData
        this.mContext = context
        this.hotBoot = hotBoot
    }

    var mDlgView: View? = null

    /**
     * Takes effect only if called before onCreateView, which inflates dialog_splash_ad only when
     * no view has been set here.
     */
    fun setContentView(view: View) {
        mDlgView = view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity)
            this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This is requested before the fragment's view goes into the dialog, because window
        // features can't be requested once content exists.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        if (mDlgView == null) {
            mDlgView = inflater.inflate(R.layout.dialog_splash_ad, container)
        }
        ivAd = mDlgView?.findViewById<View>(R.id.ivAd) as MultipleTypeDisplayView
        lvSkip = mDlgView?.findViewById<View>(R.id.lvSkip) as View
        tvSkip = mDlgView?.findViewById<TextView>(R.id.tv_skip) as TextView
        // Looks up the same tv_skip view as tvSkip, so both fields point to one TextView.
        skipBtn = mDlgView?.findViewById<View>(R.id.tv_skip) as TextView
        videoView = mDlgView?.findViewById<CustomerVideoView>(R.id.videoAd) as CustomerVideoView
        ivLogo = mDlgView?.findViewById<View>(R.id.iv_logo) as ImageView
        tvWifiTips = mDlgView?.findViewById<View>(R.id.tv_tips)
        ivCover = mDlgView?.findViewById<View>(R.id.iv_video_cover) as ImageView
        flVideoContainer = mDlgView?.findViewById<View>(R.id.fl_video_add)
        wMSplashContainer = mDlgView?.findViewById<View>(R.id.splash_container) as FrameLayout
        mAdDisplayAres = mDlgView?.findViewById<RelativeLayout>(R.id.rl_ad_container)
        mRoot = mDlgView?.findViewById<RelativeLayout>(R.id.ad_root)
        thirdAdContainer = mDlgView?.findViewById<RelativeLayout>(R.id.ll_adhub_ad_area)
        if (AppSdk.isMalt4C()) {
            ivLogo?.setImageResource(R.mipmap.ic_app_slogan_c)
        } else {
            ivLogo?.setImageResource(R.mipmap.ic_app_slogan_b)
        }
        // Sets the ad area's height from ScreenUtils2; showAd then gives the logo the remaining
        // screen height.
        mAdDisplayAres?.layoutParams?.height = ScreenUtils2.getAdAreaHeight(this.mContext)
        // Runs after every findViewById above, because showAd reads these fields.
        showAd()
        // The exposure log event is chosen by whether ad data exists, and only the ad-data event
        // carries the adId.
        if (mAdData == null) {
            AppSdk.sendAliLog("Launch_AD_ADHUB_Exposure", AppSdk.getUserId(), "", true)
        } else {
            AppSdk.sendAliLog("Launch_AD_IxdeRia_Exposure", AppSdk.getUserId(), "adId=${mAdData?.adId}", true)
        }
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        return mDlgView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_NOT_FOCUSABLE is added before the dialog shows, and DialogShowListener clears it
        // again in onShow and reapplies the system UI setup.
        val window = dialog?.window
        if (window != null) {
            // 设置 flag
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            // 设置系统 UI 可见性
            dialog?.setOnShowListener(DialogShowListener(window))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Reassigning the attributes pushes the changed window layout and flags to the window.
        dialog?.window?.attributes = dialog?.window?.attributes
        dialog?.window?.setDimAmount(0f)
        hideStatusBar()
        dialog?.setCancelable(false) // 点击回退键，无效
        dialog?.setCanceledOnTouchOutside(false) //触摸外围，无效
        // Replaces any earlier dismiss listener on the dialog with one that does nothing.
        dialog?.setOnDismissListener(DismissNoOpListener())
    }

    private var isUploaded = false

    /**
     * Runs at most once per instance and only with ad data. Play time is the time now minus the
     * show() timestamp, clamped to 1000..maxDuration*1000. For example, with maxDuration 5 a gap
     * of 3200 stays 3200, 400 becomes 1000, and 9000 becomes 5000. If show() never stored a
     * timestamp, duration is 0 and the full 5000 is used.
     */
    fun uploadStatictis() {
        if (mAdData == null || isUploaded) {
            return
        }
        isUploaded = true
        AndroidApp.lastStopTime = 0L;
        this.duration =
            if (this.duration > 0) System.currentTimeMillis() - this.duration else (this.mAdData?.maxDuration!! * 1000)
        if (duration > (mAdData?.maxDuration?.times(1000))!!) {
            duration = (mAdData?.maxDuration?.times(1000))!!
        } else if (duration < 1000) {
            duration = 1000
        }
        statisticsList.filter { it.action == "AD_PLAY_TIME" }
        statisticsList.add(
            StatisticsBuffer.createWithDuration("AD_PLAY_TIME",
                "ADS", mAdData?.adId, duration)
        )
        // Flushes, in order, the FEED_EXPOSURE event from show(), any AD_CLICK event and the
        // AD_PLAY_TIME event just added.
        for (i in statisticsList) {
            StatisticsBuffer.add(i)
        }
        videoView?.stopPlayback()
    }

    /**
     * Wires the tap handlers, sizes the logo, then takes one of three paths: video ad, image ad,
     * or no ad data.
     */
    fun showAd() {
        ivAd?.setOnClickListener { browserAd() }
        ivLogo?.setOnClickListener { browserAd() }
        videoView?.setOnClickListener { browserAd() }
        tvSkip?.setOnClickListener {
            if (!skip && !DoubleUtils.isFastDoubleClick()) {
                // The skip tap runs goToHome only if nothing has navigated yet.
                skip = false
                goToHome(false)
            }
        }
        ivLogo?.layoutParams?.apply {
            // Example: screen height 2340 px and ad area 1900 px leave 440 px; that exceeds 78 dp
            // (234 px at density 3), so the logo gets 440 px.
            val maxShowHeight = ScreenUtils2.getScreenHeight(mContext) - ScreenUtils2.getAdAreaHeight(mContext)
            height = Math.max(maxShowHeight, ScreenUtils2.dp2px(mContext, 78f))
        }
        if (mAdData != null) {
            wMSplashContainer?.visibility = View.GONE
            thirdAdContainer?.visibility = View.GONE
            if (mAdData?.isVideoMaterial == true) {
                tvWifiTips?.visibility = View.VISIBLE
            }
            //倒计时
            coutdownTimer =
                object : CountDownTimer((1000 * mAdData?.maxDuration!!), 1000) {
                    override fun onFinish() {
                        tvSkip?.text = "跳过广告 0"
                        goToHome(false)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        tvSkip?.text = "跳过广告 ${millisUntilFinished / 1000}"
                    }
                }

            coutdownTimer?.start()
            // The logo shows only when the screen size reaches ScreenUtils2.LOGO_MIN_SCREEN_SIZE.
            if (ScreenUtils2.getScreenSize(activity) >= ScreenUtils2.LOGO_MIN_SCREEN_SIZE) {
                ivLogo?.visibility = View.VISIBLE
            } else {
                ivLogo?.visibility = View.GONE
            }
            if (mAdData?.isVideoMaterial!!) {
                flVideoContainer?.visibility = View.VISIBLE
                ivAd?.visibility = View.GONE
                videoView?.setVideoPath(mAdData?.firstMediaKey)
                // On a playback error, this dismisses the dialog and navigates with isError true,
                // so no play-time statistics are uploaded. Returning true marks the error as
                // handled, so MediaPlayer does not also call the completion listener.
                videoView?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                        dismiss()
                        goToHome(true)
                        skip = true
                        AppSdk.sendAliLog(
                            "AD_Exposure_Report_Error", AppSdk.getUserId(),
                            "广告视频失败", false
                        )
                        return true
                    }

                })
                // The cover image fills the view until the video renders, and the skip control
                // appears once the cover loads or fails to load.
                Glide.with(mContext)
                    .asDrawable()
                    .load(mAdData!!.firstMediaCover)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            ivCover?.visibility = View.VISIBLE
                            ivCover?.setImageDrawable(resource)
                            lvSkip?.visibility = View.VISIBLE
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            lvSkip?.visibility = View.VISIBLE
                            AppSdk.sendAliLog(
                                "AD_Exposure_Report_Error", AppSdk.getUserId(),
                                "glide加载视频封面失败", false
                            )
                        }
                    })

                videoView?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    // Playback starts only after preparation. The info listener hides the cover
                    // when the first video frame renders, and returns true for every info event.
                    override fun onPrepared(mp: MediaPlayer?) {
                        mp?.setOnInfoListener(object : MediaPlayer.OnInfoListener {
                            override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    ivCover?.visibility = View.GONE
                                }
                                return true
                            }
                        })
                        videoView?.start()
                    }
                })
                videoView?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                    // When the video ends, this navigates normally, which also uploads the
                    // play-time statistics.
                    override fun onCompletion(mp: MediaPlayer?) {
                        goToHome(false)
                        skip = true
                    }
                })
            } else {
                // In the image branch the skip control shows at once, and a load error navigates
                // with isError true, which skips the statistics upload.
                flVideoContainer?.visibility = View.GONE
                ivAd?.visibility = View.VISIBLE
                ivAd?.setDataSource(
                    SupportImageMo(
                        mAdData?.imageType,
                        mAdData?.firstMediaKey,
                        mAdData?.downloadUrl
                    )
                )
                lvSkip?.visibility = View.VISIBLE
                ivAd?.setOnLoadListener(object : MultipleTypeDisplayView.OnLoadListener {
                    override fun onLoad(isError: Boolean) {
                        if (isError) {
                            goToHome(true)
                            skip = true
                            AppSdk.sendAliLog(
                                "AD_Exposure_Report_Error", AppSdk.getUserId(),
                                "glide图片加载失败", false
                            )
                        }
                    }

                })
            }
        } else {
            // Without ad data only the splash container shows; no countdown or skip control is set
            // up in this branch.
            lvSkip?.visibility = View.GONE
            wMSplashContainer?.visibility = View.VISIBLE
            flVideoContainer?.visibility = View.GONE
            ivAd?.visibility = View.GONE
            ivLogo?.visibility = View.GONE
        }
    }


    /**
     * Does nothing without ad data, on a fast double tap, or when isRenderAdInBrowser is false.
     * Otherwise it records AD_CLICK before calling goToHome, so the click is flushed with the
     * other statistics, and then opens jumpUrl: as a mini program for "miniapp", through
     * RouteUtils.openUrl for "ixderia", or in MaltWebToolbarAct in a new task with the url passed
     * under "url_key".
     */
    private fun browserAd() {
        if (mAdData == null) {
            return
        }
        if (DoubleUtils.isFastDoubleClick()) {
            return
        }
        if (mAdData?.isRenderAdInBrowser!!) {
            statisticsList.filter { it.action == "AD_CLICK" }
            statisticsList.add(
                StatisticsBuffer.create("AD_CLICK",
                    "ADS", mAdData?.adId)
            )
            // Clearing skip lets goToHome run even if an earlier path had already set it.
            skip = false
            goToHome(false)
            //点击跳转  小程序 或者  H5
            if (mAdData?.jumpUrl?.startsWith("miniapp") == true) {
                WXShareManager.getInstance()
                    .launchMiniProgramFromUrl(
                        context,
                        mAdData?.jumpUrl,
                        ActivityAndFragmentStatistics.resolveActivityPageId(
                            activity as Activity?,
                            null
                        )
                    )
            } else {
                if (mAdData?.jumpUrl?.startsWith("ixderia") == true) {
                    RouteUtils.openUrl(activity, mAdData?.jumpUrl)
                } else {
                    val bundle = Bundle()
                    bundle.putString("url_key", mAdData?.jumpUrl)
                    RouteUtils.startActivityInNewTask(
                        activity,
                        MaltWebToolbarAct::class.java,
                        bundle
                    )
                }
            }
            skip = true
        }
    }

    /**
     * Below Jelly Bean this uses the fullscreen window flag; on later versions it sets the decor
     * view's fullscreen system UI flag.
     */
    private fun hideStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { // lower api
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            val decorView = dialog?.window?.decorView
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * Commits with state loss allowed, so showing after the host has saved its state doesn't
     * throw. mRoot is still null before onCreateView, so this visibility call affects only a
     * dialog whose view already exists. The FEED_EXPOSURE event captures duration's current value,
     * normally 0, before duration is overwritten with the show timestamp.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        mRoot?.visibility = View.VISIBLE
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
        statisticsList.add(StatisticsBuffer.createWithDuration("FEED_EXPOSURE",
            "ADS", mAdData?.adId, duration))
        duration = System.currentTimeMillis()
    }

    /**
     * Order matters here: the skip guard is set first, then the next screen starts (when hotBoot
     * is false), then the hosts finish, and statistics upload last unless isError.
     */
    fun goToHome(isError: Boolean) {
        if (skip) {
            return
        }
        skip = true
        if (!hotBoot) {
            val goToMain = Intent()
            if (AppSdk.isMalt4C()) {
                if (AppSdk.hasBabyTab()) {
                    // In the 4C build, MainTabAct opens when a baby tab exists; otherwise
                    // AddFirstBabyAct opens.
                    goToMain.setClass(mContext, MainTabAct::class.java)
                } else {
                    goToMain.setClass(mContext, AddFirstBabyAct::class.java)
                }
                RouteUtils.safeStartActivity(mContext, goToMain)
            } else {
                // The flag is saved before the slogan screen starts, so AppSloganAct appears only
                // on the first run. This path returns early, skipping mContext.finish and
                // uploadStatictis.
                val key = "new_ver_guide2.3.600"
                if (!SpHelper.getBoolean(key, false)) {
                    SpHelper.put(key, true)
                    goToMain.setClass(mContext, AppSloganAct::class.java)
                    RouteUtils.safeStartActivity(mContext, goToMain)
                    activity?.finish()
                    activity?.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
                    return
                }
                goToMain.setClass(mContext, MainTabAct::class.java)
                RouteUtils.safeStartActivity(mContext, goToMain)
                activity?.finish()
                activity?.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
            }
        }
        mContext.finish()
        mContext.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out)
        if (!isError) {
            uploadStatictis()
        }
    }

    override fun onStop() {
        super.onStop()
        // Tells a BaseSplashAct host that the flow has moved on to the home screen.
        if (context is BaseSplashAct) {
            (context as BaseSplashAct).setJumpToHome(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the timer stops onFinish from navigating after the view is gone.
        if (coutdownTimer != null) {
            coutdownTimer!!.cancel()
        }

    }
}
