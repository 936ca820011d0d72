/*
 * Shows the parent-child punch topics for one grade, one school or no scope, as two lists:
 * underway and finished. Parameters come from intent extras and then from the intent's URI query,
 * which can overwrite the grade id and name. initAction picks the toolbar title and statistics
 * scope from them and starts both loads. Each list's callbacks feed shared result handling: any
 * success hides the empty view, and the empty view appears only after both lists fail, as counted
 * in mEmptyCount. A PunchMarker event reloads both lists, and a non-empty load shows a one-page
 * highlight guide over that list's guide view.
 */
package com.ixderia.parent_child_punch_c

import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.lornelio.base.RefreshDataView
import com.lornelio.base.utils.EventBusManager
import com.lornelio.malt.api.model.GradeMO
import com.lornelio.malt.api.model.SchoolInfoMo
import com.lornelio.malt.api.model.punch.PunchInfo
import com.lornelio.malt.biz.utils.setVisible
import com.solnorio.android.common.DensityUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams
import com.ixderia.parent_child_punch_api.message.PunchMarker
import com.ixderia.parent_child_punch_c.databinding.ActivityParentChildPunchListCBinding
import com.ixderia.parent_child_punch_c.view.PunchListView
import java.util.concurrent.atomic.AtomicInteger
import org.greenrobot.eventbus.Subscribe

/**
 * 打卡主题列表
 * @param schoolId String? 学校id，指定学校维度
 * @param gradeId String? 年级id，指定年级维度
 * @param grade GradeMO? 年级
 * @param school SchoolInfoMo? 学校
 */
@Route(path = "/parent_child_punch_c_api/list")
class ParentChildPunchListActivityC : BaseEnjoyActivity(), StatisticsInitializer {
    companion object {
        /**
         * Number of failures onEmpty waits for before showing the empty view; it matches the two
         * lists started in onRefreshData.
         */
        const val VIEW_COUNT = 2
    }

    private var mBinding: ActivityParentChildPunchListCBinding? = null
    private var mSchoolId: String? = null
    private var mSchoolName: String? = null
    private var mGradeId: String? = null
    private var mGradeName: String? = null
    private var mSchoolAllGrade: Boolean = false
    private var mGrade: GradeMO? = null
    /**
     * Counts failed loads since the last reset in onRefreshData; incrementAndGet in onEmpty adds
     * and compares in one atomic step.
     */
    private val mEmptyCount = AtomicInteger(0)
    /**
     * Shared tracking params: initAction adds a GRADE or SCHOOL biz type and id to this same
     * builder, and initStatistics returns it.
     */
    private val mCommonStatistics = BizStatisticsBuilder(this).setSpm("b1punchtopiclist")
    override fun initStatistics(): TrackingParams {
        return mCommonStatistics
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Must run before initData, because onInitScheme reads the intent property and not this
        // argument, so skipping it would read the old intent's URI.
        setIntent(intent)
        initData(intent)
        initAction()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_parent_child_punch_list_c)
        initData(intent)
        initAction()
    }

    private fun initData(intent: Intent?) {
        mGradeId = intent?.getStringExtra("gradeId")
        mSchoolId = intent?.getStringExtra("schoolId")
        if (intent != null && intent.hasExtra("grade_key")) {
            // A missing extra or one that is not a GradeMO leaves mGrade null; the name is copied
            // only when non-empty, so an empty name keeps the previous mGradeName.
            mGrade = intent.getSerializableExtra("grade_key") as? GradeMO?
            if (!TextUtils.isEmpty(mGrade?.name)) {
                mGradeName = mGrade?.name
            }
        }

        // Defaults to true both when the extra is absent and when intent is null.
        mSchoolAllGrade = intent?.getBooleanExtra("schoolAllGrade", true) ?: true
        if (intent != null && intent.hasExtra("school_key")) {
            val school = intent.getSerializableExtra("school_key") as? SchoolInfoMo?
            if (!TextUtils.isEmpty(school?.name)) {
                mSchoolName = school?.name
            }
        }

        onInitScheme()
    }

    /**
     * Reads the activity's own intent property, which onNewIntent sets to the intent handed to
     * initData.
     */
    private fun onInitScheme() {
        val intent = intent
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                // Query values override the extras; an absent parameter sets the field to null, so
                // a URI without gradeName makes initAction skip the grade title.
                mGradeId = uri.getQueryParameter("gradeId")
                mGradeName = uri.getQueryParameter("gradeName")
                // Clearing the data means a later call on the same intent keeps the extra-based
                // values instead of applying the URI again.
                intent.data = null
            }
        }
    }

    private fun initAction() {
        lifecycle.addObserver(EventBusManager(this))

        initLoadingView(mBinding?.llLoading)
        // Grade takes precedence over school, and each needs both id and name non-empty; for
        // example gradeId "3" with an empty gradeName falls through to the school check.
        if (!TextUtils.isEmpty(mGradeId) && !TextUtils.isEmpty(mGradeName)) {
            mBinding?.toolbarMain?.setTitle("$mGradeName\u7684\u6253\u5361\u4e3b\u9898")
            mCommonStatistics.setBizType("GRADE").setBizId(mGradeId)
        } else if (!TextUtils.isEmpty(mSchoolId) && !TextUtils.isEmpty(mSchoolName)) {
            mBinding?.toolbarMain?.setTitle("$mSchoolName\u7684\u6253\u5361\u4e3b\u9898")
            mCommonStatistics.setBizType("SCHOOL").setBizId(mSchoolId)
        } else {
            // With no scope, the title is fixed and no biz type or id is added to the statistics.
            mBinding?.toolbarMain?.setTitle("\u4eb2\u5b50\u6253\u5361")
        }

        onRefreshData()
    }

    private fun onRefreshData() {
        // Reset before both loads start, so onEmpty counts only failures from this round.
        mEmptyCount.set(0)
        showLoading()
        loadDoingList()
        loadDoneList()
    }

    private fun loadDoingList() {
        mBinding?.punchListDoing?.apply {
            // Both list views get the same scope fields; only type and load-more differ between
            // them.
            firstRequest.set(true)
            type = "UNDERWAY"
            this.gradeId = mGradeId
            this.schoolId = mSchoolId
            this.grade = mGrade
            this.schoolAllGrade = mSchoolAllGrade
            setOnLoadListener(object : RefreshDataView.LoadCallback<MutableList<PunchInfo>> {
                override fun onLoadFailed(msgId: String?, msg: String?) {
                    // A single failure only raises the counter; loading stays visible until the
                    // other list succeeds or also fails.
                    onEmpty(msgId)
                }

                override fun onLoadSuccess(data: MutableList<PunchInfo>?) {
                    onSuccess()
                    if (!data.isNullOrEmpty()) {
                        // 加载提示框
                        mBinding?.toolbarMain?.postDelayed({
                            mBinding?.punchListDoing?.getShowGuideView()?.let { showGuideView(it) }
                        }, 500)
                    }
                }
            })
            refresh()
        }
    }

    private fun loadDoneList() {
        mBinding?.punchListDone?.apply {
            firstRequest.set(true)
            type = "FINISH"
            this.gradeId = mGradeId
            this.schoolId = mSchoolId
            this.grade = mGrade
            this.schoolAllGrade = mSchoolAllGrade
            // Only the finished list enables load more.
            setEnableLoadMore(true)
            setOnLoadListener(object : RefreshDataView.LoadCallback<MutableList<PunchInfo>> {
                override fun onLoadFailed(msgId: String?, msg: String?) {
                    onEmpty(msgId)
                }

                override fun onLoadSuccess(data: MutableList<PunchInfo>?) {
                    onSuccess()
                    if (!data.isNullOrEmpty()) {
                        // 加载提示框
                        mBinding?.toolbarMain?.postDelayed({
                            mBinding?.punchListDone?.getShowGuideView()?.let { showGuideView(it) }
                        }, 500)
                    }
                }
            })
            refresh()
        }
    }

    // 订阅打卡事件更新
    @Subscribe(sticky = true)
    fun onEvent(punchEvent: PunchMarker) {
        // With sticky = true, a PunchMarker posted before this subscriber registered is still
        // delivered; the full refresh is posted 500 ms later.
        mBinding?.toolbarMain?.postDelayed({ onRefreshData() }, 500)
    }

    private var PUNCH_LIST_GUIDE = "PUNCHLIST_GUIDE"

    fun showGuideView(refreshClick: View?) {
        if (refreshClick == null) {
            return
        }
        val rectF = RectF()
        // Corner size of the highlight: 6 dp converted to pixels.
        val size = DensityUtils.dipToPx(context, 6f)
        // 设置位置信息
        rectF.left = DensityUtils.dipToPx(context, 16f).toFloat()
        rectF.top = DensityUtils.dipToPx(context, 120f).toFloat()
        // The highlight sits at fixed 16 dp / 120 dp offsets and takes the view's measured size;
        // for example, at density 2 with a 300x80 px view: left 32, top 240, right 332, bottom
        // 320.
        rectF.right =
            rectF.left + refreshClick.measuredWidth
        rectF.bottom =
            rectF.top + refreshClick.measuredHeight
        // Inflates act_guide relative to the highlight with anchor 2 and offset 0; a click on its
        // root advances the guide.
        val step1 = GuideStep(
            R.layout.act_guide, 2, 0
        )
        val pages = ArrayList<GuidePage>()
        // Tapping anywhere on the dark background also cancels the page.
        val builder1 = GuidePage.newInstance()
            .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, size, step1)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.c_malt_bg_black_60))
            .setEverywhereCancelable(true)
        pages.add(builder1)
        val guide = NewbieGuide.with(this)
            .setLabel(PUNCH_LIST_GUIDE)
        // Anchored on the decor view, so the overlay covers the whole window.
        guide.anchor(window.decorView).addGuidePages(pages).show()
    }

    private fun onSuccess() {
        // Any one success hides the empty view and the loading view, even if the other list
        // failed.
        mBinding?.llEmpty?.setVisible(false)
        disLoading()
    }


    private fun onEmpty(msgId: String?) {
        // Uses exact equality: the first failure gives 1 and does nothing, the second gives 2 and
        // shows the empty view, and a third before the next reset gives 3 and does nothing.
        if (mEmptyCount.incrementAndGet() == VIEW_COUNT) {
            // 提示空状态
            mBinding?.llEmpty?.setVisible(true)
            disLoading()
        }
    }
    /**
     * Places resLayout next to the highlight; after inflation, a click on rl_root moves the
     * controller to the next page, and if the layout has no rl_root, no click handler is set.
     */
    class GuideStep(resLayout: Int, anchor: Int, offsetX: Int) :
        RelativeGuide(resLayout, anchor, offsetX) {
        override fun onLayoutInflated(view: View, controller: Controller) {
            val rlRoot = view.findViewById<View>(R.id.rl_root)
            rlRoot?.setOnClickListener(
                GuideClickListener(
                    controller
                )
            )
        }

        /**
         * Holds the guide's controller; if it is null, clicks do nothing.
         */
        private class GuideClickListener(private val controller: Controller?) :
            View.OnClickListener {
            override fun onClick(v: View) {
                controller?.showNextPage()
            }
        }
    }
}
