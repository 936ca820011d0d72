/*
 * Shows a library book's detail screen. It reads the resource and system ids from the intent and
 * asks MuseumInfoPresenter to load the book info. The presenter answers through showMuseumInfo,
 * which either fills in the cover, title, level, counts and read button label or shows an error
 * page with a retry action. A successful model is kept in museumInfo and later packed into a
 * bundle when the read button opens the flip page. Until such a load succeeds, tapping read does
 * nothing for logged-in users.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.events.FinishActivityEvent
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.LibraryBookProgressCacheUtil
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.presenter.MuseumInfoPresenter
import java.io.Serializable

@Route(path = "/biz_main/dooby_library_book")
class DoobyLibraryBookActivity : BaseBizActivity() {
    private val layoutId = R.layout.dooby_library_book_activity_layout
    /**
     * Built lazily on first access, so it only exists once an id passes the blank check. Its
     * callback is showMuseumInfo.
     */
    private val presenterLazy = lazy { MuseumInfoPresenter(this, this::showMuseumInfo) }
    private val presenter: MuseumInfoPresenter by presenterLazy
    /**
     * Only assigned by a successful load whose book is non-null, so a null here makes openFlipPage
     * return early.
     */
    private var museumInfo: DoobyMuseumInfoModel? = null
    private var museumResId = ""
    private var systemId = ""

    /**
     * Returns the current resource id; the error page's refresh listener reloads through it.
     */
    fun onSpellBegin(): String = museumResId

    /**
     * Returns the current system id, which may be empty because of the fallback in initViews.
     */
    fun onSpellPause(): String = systemId

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }

    override fun initViews(bundle: Bundle?) {
        // Assigns the loading dialog to the base class field instead of holding it locally.
        commonProcessingView = LoadingDialog(this)
        findViewById<YuantiTextView>(R.id.btnRead).setOnClickListener(
            ReadClickListener {
                if (!UiUtils.isLoggedIn()) {
                    // Only route to the login page once while the flag is unset
                    if (!AppConfig.isTutorialShown) {
                        // The flag is set before routing, so later taps while logged out no longer
                        // open the login page.
                        AppConfig.isTutorialShown = true
                        val bundle = Bundle().apply {
                            putBoolean("IS_BACK_TO_FROM", true)
                            putString("SOUCE_TYPE", "APP_OTHERS")
                        }
                        RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
                    }
                } else {
                    openFlipPage()
                }
            }
        )
        // A missing extra becomes "", which the blank check below rejects.
        museumResId = intent.getStringExtra("DOOBY_MUSEUM_RES_ID").orEmpty()
        systemId = intent.getStringExtra("SYSTEM_ID") ?: ""
        // A blank id such as "  " shows a toast and finishes without building the presenter.
        if (museumResId.isBlank()) {
            ToastHelper.getInstance().showToast("参数异常")
            finish()
        } else {
            presenter.loadMuseumInfo(museumResId, systemId)
        }

        findViewById<ImageView>(R.id.museumInfoBackBtn).setOnClickListener(
            BackClickListener {
                onClickBackBtn()
            }
        )
    }

    /**
     * Every exit saves the progress cache before closing, including the blank-id path and the
     * finish event.
     */
    override fun finish() {
        LibraryBookProgressCacheUtil.saveFileCache()
        super.finish()
    }

    private fun openFlipPage() {
        // Reading is ignored until a successful load has stored a model.
        val museumInfo = museumInfo ?: return
        LibraryBookProgressCacheUtil.getPosition(museumResId)
        val bundle = Bundle().apply {
            putString("DOOBY_MUSEUM_RES_ID", museumResId)
            putString("LESSON_ID", museumInfo.lesson_id)
            putString("LEVEL_ID", museumInfo.level_id)
            putString("LEVEL_CN_NAME", museumInfo.level_cn_name)
            putString("SYSTEM_ID", museumInfo.system_id)
            putString("THEME_ID", museumInfo.theme_id)
            putString("DOOBY_MUSEUM_RES_TYPE", museumInfo.resource_type)
            putBoolean("ACCESS_PERMISSION", museumInfo.access_permission)
            putInt("ACCESS_PAGE", museumInfo.access_page)
            putString("CURRENT_LEVEL_NAME", museumInfo.level_cn_name)
            putBoolean("HAS_BUY", museumInfo.has_buy)
            putBoolean("ACCOUNT_ENOUGH", museumInfo.account_enough)
            putSerializable("APPCONFIG_MODEL", museumInfo.app_operate_pos_config_vo as Serializable)
            putSerializable("BOOK_PAGES", museumInfo.book.pages as Serializable)
        }
        // The flip page gets the access flag and page count even when access is denied.
        RouterManager.getInstance().startActivity("/biz_main/dooby_library_book_flip", bundle)
    }

    /**
     * Presenter callback. Success hides the error page first, even when the model or its book is
     * null. In that case the early return leaves the views and museumInfo unchanged.
     */
    private fun showMuseumInfo(isSuccess: Boolean, museumInfo: DoobyMuseumInfoModel?) {
        if (isSuccess) {
            findViewById<DoobyErrorPageView>(R.id.baseDoobyMuseumErrorPageView).visibility = View.GONE
            if (museumInfo == null || museumInfo.book == null) {
                return
            }
            this.museumInfo = museumInfo
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.bookCoverSdv), museumInfo.book.cover)
            findViewById<YuantiTextView>(R.id.tvTitle).text = museumInfo.book.title
            // Level and age are joined by six spaces, so level "A" and age "3-5" give "A
            // 3-5".
            val levelStr = museumInfo.book.level + "      " + museumInfo.book.age
            findViewById<YuantiTextView>(R.id.tvLevel).text = levelStr
            // The word row and its divider line appear only for a non-empty count. Page count and
            // time are always set.
            if (!museumInfo.book.word_count.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.word_ll).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.word_driver_line).setVisibility(View.VISIBLE)
                findViewById<YuantiTextView>(R.id.tvWordNum).text = museumInfo.book.word_count
            } else {
                findViewById<LinearLayout>(R.id.word_ll).setVisibility(View.GONE)
                findViewById<View>(R.id.word_driver_line).setVisibility(View.GONE)
            }
            findViewById<YuantiTextView>(R.id.tvPageNum).text = museumInfo.book.page_count
            findViewById<YuantiTextView>(R.id.tvMinsNum).text = museumInfo.book.time_len
            // Only the label depends on access_permission; the click handler opens the flip page
            // either way.
            if (museumInfo.access_permission) {
                findViewById<YuantiTextView>(R.id.btnRead).text = "阅读"
            } else {
                findViewById<YuantiTextView>(R.id.btnRead).text = "试看"
            }
            findViewById<YuantiTextView>(R.id.museumInfoLeftTopTitleTv).text =
                    museumInfo.lesson_subname
        } else {
            // On failure, each call installs a fresh refresh listener that reloads with the ids
            // stored at that moment.
            findViewById<DoobyErrorPageView>(R.id.baseDoobyMuseumErrorPageView).apply {
                setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
                    override fun onRefresh() {
                        presenter.loadMuseumInfo(onSpellBegin(), onSpellPause())
                    }
                })
                showErrorPage()
            }

        }
    }

    /**
     * Goes through the overridden finish, so the progress cache is saved here too.
     */
    fun onEventMainThread(finishActivityEvent: FinishActivityEvent) {
        finish()
    }
}
