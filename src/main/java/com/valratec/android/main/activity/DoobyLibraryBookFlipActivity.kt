/*
 * Shows a picture book as a page-flipping view built from serialized page models passed in the
 * intent, with one blank model appended as the closing page. The flip listener drives each page's
 * behaviour: it locks backward flips at the edges, stops audio, cuts off trial readers at the
 * access page with a purchase panel, and writes the reached page to a local cache. At start, a
 * cached position for a permitted reader pauses caching until a dialog picks resume or restart,
 * and either choice rebuilds the adapter through setupFlipView. Start, completion and exit are
 * also reported through MuseumNavigator.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.event.EventBusHelper
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.events.BookEvent
import com.valratec.android.common.events.FinishActivityEvent
import com.valratec.android.common.model.AppOperatePosConfigModel
import com.valratec.android.common.model.BookPageModel
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.LibraryBookProgressCacheUtil
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.common.view.DoobyMuseumTryWatchEndView
import com.valratec.android.common.view.flipview.FlipView
import com.valratec.android.main.R
import com.valratec.android.main.adapter.DoobyLibraryBookFlipAdapter
import com.valratec.android.main.adapter.FlipPageHolder
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.LibraryBookFlipDataModel
import com.valratec.android.main.model.TryModel
import com.valratec.android.main.presenter.ResourcePresenter
import kotlinx.android.synthetic.main.dooby_library_book_flip_activity.*

@Route(path = "/biz_main/dooby_library_book_flip")
class DoobyLibraryBookFlipActivity : BaseBizActivity(), DoobyLibraryBookFlipAdapter.IDoobyLibraryBookFlipAdapter {

    override fun getContentLayoutId(): Int = R.layout.dooby_library_book_flip_activity

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }

    // Holds the book pages plus the trailing blank page, because loadPages returns this same list
    // and setupFlipView appends to it; size and lastIndex checks elsewhere count that blank page.
    private val mPages = ArrayList<LibraryBookFlipDataModel>()
    
    private var mMuseumResId = ""
    private var mLessonId = ""
    private var mLevelId = ""
    private var mLevelCnName = ""
    private var mSystemId = ""
    private var mThemeId = ""
    // False means trial mode: reading stops at accessPage, and reportPageViewed writes nothing to
    // the local cache.
    var mAccessPermission = false
        private set
    private var mMuseumResType = ""

    private var mHasBuy: Boolean = false
    private var mAccountEnough: Boolean = false
    // Index of the page on screen, set by the flip listener and read by setFlipInteractive and
    // reportPageViewed.
    var currentPage: Int = 0
    private var currentLevelName: String = ""


    var adapter: DoobyLibraryBookFlipAdapter? = null
        private set
    private var isResume = false


    // Created on first use in onNext; after submission its callback clears this book's flip cache
    // and posts BookEvent(2).
    private val mResourcePresenter by lazy { ResourcePresenter(this) { clearSavedProgress(); EventBusHelper.getInstance().post(BookEvent(2)) } }

    override fun initViews(savedInstanceState: Bundle?) {

        readIntentExtras()

        flipView.setmIsEnableGoBack(false)

        //首先判断有没有未完成的进度
        hasUnfinishedProgress()

        val doobyLibraryBackBtn: ImageView = findViewById(R.id.baseDoobyLibraryBackBtn)
        doobyLibraryBackBtn.setOnClickListener(BackClickListener {
            onClickBackBtn()
        })
        // Branch order matters: the closing-page check runs before the trial check, so a trial
        // reader who reaches the blank page gets the end handling, not the trial panel.
        flipView.setOnFlipListener(object : FlipView.OnFlipListener {
            override fun onFlippedToPage(view: FlipView?, position: Int, id: Long) {
                currentPage = position
                // Set false only by the trial cut-off branch, so that page is neither cached nor
                // animated.
                var reportPage = true
                
                //当前页卡是第一页的时候后退功能置灰
                if (currentPage == 0) {
                    flipView.setmIsEnableGoBack(false)
                }else if (currentPage + 1 >= mPages.size) { //最后一页 退回功能置灰
                    // Reaching the blank closing page locks both flip directions, hides the back
                    // button, stops audio and, for permitted readers, reports completion.
                    flipView.setmIsEnableGoBack(false)
                    flipView.setmIsEnableToTouch(false)
                    hideBackButton()
                    onPlayClick() // 停止播放音频
                    
                    if (mAccessPermission) {
                        saveProgressToServer()
                    }

                } else if (!mAccessPermission && position >= accessPage) {//未进行购买 并且到达页卡时
                    // Example: ACCESS_PAGE 3 gives accessPage 2, so a trial reader landing on the
                    // third page (index 2) gets the trial-end panel and a full flip lock.
                    hideBackButton()
                    setFlipInteractive(false) // 禁用翻页交互
                    //显示预览完成交互
                    adapter?.showTryEnd(getCurrentViewHolder(),
                        object : DoobyMuseumTryWatchEndView.TryWatchEndListener {
                            override fun onNextClick() {

                            }

                            override fun onLaterClick() {
                                finish()
                            }

                            override fun onKnowClick() {
                                finish()
                            }

                            override fun onBuyClick() {
                                handleMembershipClick()
                            }
                        })

                    saveProgressToServer()
                    reportPage = false
                }
                else {
                    flipView.setmIsEnableGoBack(true)
                }
                // Example: with 5 book pages, lastIndex is 5 (the blank page), so pages 0 to 4 are
                // cached and voiced, but only while recordProgress is true.
                if (position != mPages.lastIndex && recordProgress && reportPage) {//不是100%的时候才上报
                    reportPageViewed()
                    startPageAnimation()
                }
                
            }

            override fun onFlipStarted() {
                // On the closing page no flip sound plays and audio keeps running.
                if (currentPage + 1 < mPages.size) {
                    SoundPlayer.getInstance().playBookFlip()
                    onPlayClick()
                }
            }

        })
        setupFlipView()
        showUnfinishedDialog()
    }

    /**
     * 翻页动画
     */
    fun startPageAnimation() {
        // Plays the sound of the page holder now on screen; nothing happens when no page view
        // exists yet.
        val holder = getCurrentViewHolder()
        holder?.playSound()
    }

    /**
     * 判断是否有未完成的进度
     */
    private fun hasUnfinishedProgress(): Boolean {
        // Trial readers always get false and recordProgress is left as is. Otherwise a non-zero
        // cached position sets recordProgress false, which pauses caching and the intro sound
        // until the dialog calls reload.
        if (!mAccessPermission) {
            return false
        }
        val position = LibraryBookProgressCacheUtil.getPosition(mMuseumResId, mLessonId)
        recordProgress = (position == 0)
        return position != 0
    }

    var recordProgress: Boolean = true
        private set

    /**
     * 保存当前页码
     */
    private fun reportPageViewed() {
        // Stores currentPage under mMuseumResId; the looked-up page model is not used.
        if (mAccessPermission) {
            val page = mPages[currentPage]
            LibraryBookProgressCacheUtil.setPosition(mMuseumResId, position = currentPage)
        }
    }

    private fun readIntentExtras() {
        mMuseumResId = intent.getStringExtra("DOOBY_MUSEUM_RES_ID") ?: ""
        mLessonId = intent.getStringExtra("LESSON_ID") ?: ""
        mLevelId = intent.getStringExtra("LEVEL_ID") ?: ""
        mLevelCnName = intent.getStringExtra("LEVEL_CN_NAME") ?: ""
        mSystemId = intent.getStringExtra("SYSTEM_ID") ?: ""
        mThemeId = intent.getStringExtra("THEME_ID") ?: ""
        mAccessPermission = intent.getBooleanExtra("ACCESS_PERMISSION", false)
        mMuseumResType = intent.getStringExtra("DOOBY_MUSEUM_RES_TYPE") ?: ""
        // Converted to a zero-based index: the default extra 2 becomes index 1, the second page.
        accessPage =
            intent.getIntExtra("ACCESS_PAGE", 2) - 1
        mHasBuy = intent.getBooleanExtra("HAS_BUY", false)
        mAccountEnough = intent.getBooleanExtra("ACCOUNT_ENOUGH", false)
        // Without this extra appConfig stays null, and the buy button then does nothing for
        // logged-in users.
        if (intent.getSerializableExtra("APPCONFIG_MODEL") != null
        ) {
            appConfig = intent.getSerializableExtra("APPCONFIG_MODEL") as AppOperatePosConfigModel
        }
        currentLevelName = intent.getStringExtra("CURRENT_LEVEL_NAME") ?: ""

        // Runs once from initViews, so the start report is sent before any page is shown.
        loadProgressFromServer()
    }

    private fun saveProgressToServer() {
        MuseumNavigator.trackCompleteContent(mMuseumResId, mThemeId, mLevelId, mAccessPermission)
    }

    private fun loadProgressFromServer() {
        MuseumNavigator.trackStartContent(mMuseumResId, mThemeId, mLevelId, mAccessPermission)
    }

    fun saveCurrentProgress() {
        // Exit report carrying the accumulated seconds truncated to Int; called from onDestroy.
        MuseumNavigator.trackExitContent(mMuseumResId, mThemeId, mLevelId, mAccessPermission, getAccumulatedSeconds().toInt())
    }

    private var appConfig: AppOperatePosConfigModel? = null


    var accessPage = 2
        private set

    private fun loadPages(): ArrayList<LibraryBookFlipDataModel> {
        // Unchecked cast of the BOOK_PAGES extra; an empty list leaves mPages with whatever it
        // already held.
        val bookPages = intent.getSerializableExtra("BOOK_PAGES") as ArrayList<BookPageModel>

        if (bookPages.isEmpty()) {
            return mPages
        }

        mPages.clear()
        for (item in bookPages) {
            mPages.add(
                LibraryBookFlipDataModel(
                    originVoiceUrl = item.audio_url,
                    englishText = item.engStr,
                    chineseText = item.translate,
                    imgUrl = item.cover,
                    htmlStr = item.engHtmlStr
                )
            )
        }
        return mPages
    }

    // Dialog outcome: true resumes from the cached page, false restarts; both turn recording back
    // on before rebuilding.
    private fun reload(fromBookProgress: Boolean) {
        recordProgress = true
        isResume = fromBookProgress
        setupFlipView()
    }

    private fun setupFlipView() {
        resetFlipState()

        val pages = loadPages()
        // 非续读时重置保存的进度
        if (recordProgress && !isResume) {
            // While the resume dialog is pending, recordProgress is false, so the cache survives
            // until the user chooses.
            LibraryBookProgressCacheUtil.removeFlipCache(resourceId = mMuseumResId)
        }

        // Blank model used as the closing page that the flip listener treats as the end.
        pages.add(LibraryBookFlipDataModel())

        // 创建适配器
        val adapter = DoobyLibraryBookFlipAdapter(this, pages, this,
            TryModel(
                !mAccessPermission, true, accessPage, currentLevelName, mAccountEnough,
                appConfig, mLevelCnName))
        // A new adapter is built on every setup, so a restart or reload begins from the first page
        // with fresh holders.
        flipView.adapter = adapter
        adapter.notifyDataSetChanged()
        this.adapter = adapter


        // Resume example: 5 book pages make mPages size 6; a cached 3 passes 5 > 3 and flips to
        // page 3, while a cached 5 would stay on page 0. A cached 0 records page 0 instead.
        if (recordProgress) {
            if (isResume) {
                val localPosition = LibraryBookProgressCacheUtil.getPosition(mMuseumResId, mLessonId)
                if (localPosition != 0) {
                    if (mPages.size - 1 > localPosition) {
                        flipView.flipTo(localPosition)
                    }
                } else {
                    currentPage = localPosition
                    reportPageViewed()
                }
            }

            // 延迟一小段时间后再执行动画
            Handler().postDelayed({
                // Runs 500 ms later on the thread's looper and plays the current page's sound;
                // skipped entirely while recordProgress is false.
                startPageAnimation()
            }, 500)
        }
    }

    /**
     * 设置翻页交互是否可用
     * @param enabled true 允许翻页，false 禁用翻页
     */
    fun setFlipInteractive(enabled: Boolean) {
            // Backward flips are allowed only when enabling and not on the first page.
            flipView.setmIsEnableToTouch(enabled)
            flipView.setmIsEnableGoBack(enabled && currentPage !=0)
            flipView.setmIsFlippingEnabled(enabled)

    }

    fun getCurrentViewHolder(): FlipPageHolder? {
        // Reads the holder from the tag of the flip view's current page view; null when there is
        // no current view.
        if (flipView.mCurrentPage.v != null) {
            val currentView = flipView.mCurrentPage.v
            return currentView.tag as FlipPageHolder
        }
        return null
    }

    private fun clearSavedProgress() {
        LibraryBookProgressCacheUtil.removeFlipCache(resourceId = mMuseumResId)
    }

    private fun resetFlipState() {
        // Re-enables touch after an end-page or trial lock and starts with backward flips off,
        // since setup starts at page 0.
        flipView.setmIsEnableGoBack(false)
        flipView.setmIsEnableToTouch(true)
    }

    override fun onRestartReading() {
        // 重新开始点击的
        restartFlip()
    }

    // Shows the back button again because reaching the closing page or the trial cut-off hid it.
    private fun restartFlip() {
        showBackButton()
        setupFlipView()
    }

    override fun onNext() {
        if (UiUtils.isLoggedIn()) {
            // The resource is submitted only for logged-in users; the screen finishes either way.
            mResourcePresenter.submitResource(mMuseumResId)
        }
        finish()
    }

    override fun onDestroy() {
        // Exit is reported before super.onDestroy, then the finish panel's animation on the
        // current page is stopped.
        saveCurrentProgress()
        super.onDestroy()
        val holder = getCurrentViewHolder()
        if (holder != null) {
            val finishView = holder.lessonFinishPanel
            if (finishView != null) {
                finishView.stopAnimation()
            }
        }
    }

    override fun onPlayClick() {
        AudioPlayer.getInstance().stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // Stops audio and the current page's frame animation; any exception is logged and not
        // rethrown.
        try {
            onPlayClick()
            val holder = getCurrentViewHolder()
            if (holder != null) {
                val frameAnimation = holder.animationDrawable
                if (frameAnimation != null) {
                    frameAnimation.stop()
                }
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    override fun playAudio(url: String, onCompletion2: () -> Unit, onPrepared2: (Int) -> Unit) {
        // Adapts the adapter's two callbacks to AudioPlayer's listener; playback errors are not
        // forwarded.
        val listener = object : AudioPlayer.PlaybackListener {
            override fun onCompletion() {
                onCompletion2?.invoke()
            }

            override fun onError() {

            }

            override fun onPrepared(size: Int) {
                onPrepared2?.invoke(size)
            }
        }
        AudioPlayer.getInstance().play(url, listener)
    }

    // Debounced back-button listener that forwards each accepted click to the callback; a null
    // callback makes clicks do nothing.
    private class BackClickListener(callback: ((View) -> Unit)?) : DebouncedClickListener() {
        private val callback: ((View) -> Unit)? = callback

        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    private fun handleMembershipClick() {
        // Logged-out readers are sent to login only the first time, guarded by
        // AppConfig.isTutorialShown; logged-in readers open appConfig's jump_url in a full-screen
        // H5 page.
        if (!UiUtils.isLoggedIn()) {
            if (!AppConfig.isTutorialShown) {
                AppConfig.isTutorialShown = true
                // 未登录，跳登录页
                val bundle = Bundle()
                bundle.putBoolean("IS_BACK_TO_FROM", false)
                bundle.putString("SOUCE_TYPE", "APP_GALLERY")
                RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
            }
        } else {
            appConfig?.let {
                    CommonFullH5PortraitActivity.start(
                        this, it.jump_url, false, h5PageSource = "")
            }
        }
    }

    private fun showUnfinishedDialog() {
        // The dialog can only be closed with its buttons, so one of the two reload paths always
        // runs before caching resumes.
        if (hasUnfinishedProgress()) {
            PlusDialog.Builder(this)
                .setMessage("你有未完成的互动进度\n要继续完成吗?")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .hideCloseButton()
                .setConfirmText("")
                .setCancelText("")
                .setButtonClickListener(object : ButtonClickListener {
                    override fun onConfirm() {
                        reload(true)
                    }

                    override fun onCancel() {
                        reload(false)
                    }
                })
                .build()
                .show()
        }
    }

    // Finishes the screen on any FinishActivityEvent, null included; the event's content is
    // ignored.
    fun onEventMainThread(event: FinishActivityEvent?) {
        finish()
    }

    /**
     * 隐藏返回按钮
     */
    fun hideBackButton() {
        // Called on reaching the closing page and the trial cut-off; showBackButton reverses it on
        // restart.
        hideBackButtonView()
    }

    /**
     * 显示返回按钮
     */
    fun showBackButton() {
        showBackButtonView()
    }

    /**
     * 隐藏返回按钮视图
     */
    fun hideBackButtonView() {
        // The view is looked up by id on every call; GONE also frees its layout space.
        val backButton: ImageView = findViewById(R.id.baseDoobyLibraryBackBtn)
        backButton.visibility = View.GONE
    }

    /**
     * 显示返回按钮视图
     */
    fun showBackButtonView() {
        val backButton: ImageView = findViewById(R.id.baseDoobyLibraryBackBtn)
        backButton.visibility = View.VISIBLE
    }
}
