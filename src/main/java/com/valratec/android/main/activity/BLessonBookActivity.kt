/*
 * Shows a picture book's summary for one lesson and opens it for reading or follow-along reading.
 * The lesson, system and baby ids, the finished flag and the lesson model come from the intent,
 * and the presenter is asked to fetch the book. The presenter then calls back either
 * showLessonBook, which fills the cover, title and stats and stores the book, or hideLoading,
 * which shows a retryable error page. Both buttons forward the same extras, plus the book's pages
 * and a follow flag, to the book info route and wait for a result. An OK result triggers a fresh
 * fetch so the shown state is refreshed.
 */
package com.valratec.android.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.model.LessonFragmentInfoModel
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.common.model.NewLessonBInfoModel
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.LibraryBookProgressCacheUtil
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.presenter.LessonBookPresenter

/**
 * 绘本页面
 */
@Route(path = "/biz_main/b_lesson_book")
class BLessonBookActivity : BaseBizActivity(), LessonBookPresenter.LessonBookView {

    override fun getContentLayoutId(): Int = R.layout.b_lesson_book_activity_layout

    /**
     * Set only by showLessonBook when the response has book_content, so it stays null until the
     * first successful fetch and the read/follow buttons do nothing before then.
     */
    private var book: LessonFragmentInfoModel.Book? = null
    /**
     * These ids can be read from outside but are set only from intent extras, and each falls back
     * to an empty string when its extra is missing.
     */
    var lessonId: String = ""
        private set
    var systemId: String = ""
        private set
    var babyId: String = ""
        private set
    
    /**
     * Stays null when the B_LESSON_MODEL extra is absent, and that null is still forwarded to the
     * info page.
     */
    private var lessonInfo: NewLessonBInfoModel? = null

    /**
     * Matches the result of the info page launch in onActivityResult with the request that opened
     * it.
     */
    private val requestCode = 1

    /**
     * Not used on this page; it is only passed on to the info page.
     */
    private var isFragmentFinished: Boolean = false

    /**
     * The activity is passed both as the context and as the view that receives showLessonBook and
     * hideLoading.
     */
    private val presenter: LessonBookPresenter  = LessonBookPresenter(this, this)

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }
    override fun initViews(savedInstanceState: Bundle?) {
        commonProcessingView = LoadingDialog(this)

        intent.getSerializableExtra("B_LESSON_MODEL")?.let {
            lessonInfo = it as NewLessonBInfoModel
        }


        // 返回按钮
        findViewById<ImageView>(R.id.baseBookBackBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onClickBackBtn()
            }
        })

        // 开始阅读按钮
        findViewById<YuantiTextView>(R.id.btnRead).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                openBookInfo(false)
            }
        })

        // 开始跟读按钮
        findViewById<YuantiTextView>(R.id.btnFollow).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                openBookInfo(true)
            }
        })


        // The extras are read after the listeners are attached, which does no harm because the
        // listeners act only once book has been loaded.
        lessonId = intent.getStringExtra("LESSON_ID") ?: ""
        systemId = intent.getStringExtra("SYSTEM_ID") ?: ""
        babyId = intent.getStringExtra("BABY_ID") ?: ""
        isFragmentFinished = intent.getBooleanExtra("FRAGMENT_FINISHED", false)
        // A blank babyId or lessonId shows a toast and closes the page without fetching, while a
        // blank systemId is still accepted.
        if (babyId.isNotBlank() && lessonId.isNotBlank()) {
            presenter.fetchLessonBook(lessonId, systemId, babyId)
        } else {
            ToastHelper.getInstance().show("参数异常")
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Both modes open the same route and differ only in the IS_BOOK_FOLLOW value. Nothing happens
     * while book is null.
     */
    private fun openBookInfo(isFollow: Boolean) {
        this.book?.let {
            val bundle = Bundle().apply {
                if (!isFollow) {
                    LibraryBookProgressCacheUtil.getPosition(lessonId = lessonId)
                }
                putString("LESSON_ID", lessonId)
                putString("SYSTEM_ID", systemId)
                putString("BABY_ID", babyId)
                putSerializable("B_LESSON_MODEL", lessonInfo)
                // The info page reads this extra back as an ArrayList of LessonBBookPageModel.
                putSerializable("BOOK_PAGES", it.pages)
                putBoolean("FRAGMENT_FINISHED", isFragmentFinished)
                putSerializable("IS_BOOK_FOLLOW", isFollow)
            }
            RouterManager.getInstance().startActivityForResult(this, "/biz_main/b_lesson_book_info", bundle, requestCode)
        }
    }

    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from this request refetches. A cancelled or other result leaves the
        // current view as it is.
        if (reqCode == requestCode && resultCode == RESULT_OK) {
            // 拉接口  刷新状态
            presenter.fetchLessonBook(lessonId, systemId, babyId)
        }
    }

    /**
     * The error page is hidden first, so a successful retry from the error page clears it.
     */
    override fun showLessonBook(lessonFragmentModel: LessonFragmentInfoModelDolu) {
        // 隐藏错误页面
        findViewById<DoobyErrorPageView>(R.id.errorPageView).hideError()

        // A response without book_content leaves both book and the views unchanged.
        lessonFragmentModel.book_content?.let {
            book = it
            // 封面
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.bookCoverSdv), it.cover)
            // 标题
            findViewById<YuantiTextView>(R.id.tvTitle).setText(it.title)
            // 级别 + 年龄
            findViewById<YuantiTextView>(R.id.tvLevel).setText(it.level + "      " + it.age)
            // 单词量
            if (it.word_count.isNullOrEmpty()){
                 findViewById<LinearLayout>(R.id.word_ll).setVisibility(View.GONE)
                 findViewById<View>(R.id.word_driver_line).setVisibility(View.GONE)
            }else{
                findViewById<LinearLayout>(R.id.word_ll).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.word_driver_line).setVisibility(View.VISIBLE)
                findViewById<YuantiTextView>(R.id.tvWordNum).setText(it.word_count)
            }

            // 页数
            findViewById<YuantiTextView>(R.id.tvPageNum).setText(it.page_count)
            // 时长
            findViewById<YuantiTextView>(R.id.tvMinsNum).setText(it.time_len)

        }
    }



    /**
     * Shows the error page instead of only hiding a loader. Its refresh action refetches the book
     * with the same three ids.
     */
    override fun hideLoading() {
        val errorPageView = findViewById<DoobyErrorPageView>(R.id.errorPageView)
        errorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
               presenter.fetchLessonBook(lessonId, systemId, babyId)
            }
        })
        errorPageView.showErrorPage()
    }
}
