/*
 * Shows a school's growth-album home screen: it reads school, term, product and school-year ids
 * from a deep-link URI, or from extras when there is no URI, then refetches the grade list and the
 * home-page content on every resume. Grade rows arrive grouped by level and are flattened into one
 * list, with the first and last row of each level flagged, and tapping a row's arrow flips the
 * hidden state of every row in that level. The home-page response drives the banner, the preview
 * tips and button, and a rebuilt list of setting rows. An EventBus event carrying a positive Long
 * replaces termId and reloads only the home page; registration in onInit is paired with
 * unregistration in onDestroy.
 */
package com.ixderia.growth_book.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.model.GrowthBookSchoolHomePage
import com.lornelio.malt.api.model.SchoolGrowthGuideList
import com.lornelio.malt.api.model.growth.SchoolGrade
import com.lornelio.malt.api.model.growth.SchoolGradeMO
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.solnorio.android.utils.ImageLoadUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.adapter.GradeListAdapter
import com.ixderia.growth_book.util.GrowthBookRouter
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InstitutionGrowthBookIndexAct : BaseEnjoyActivity(), View.OnClickListener,
    StatisticsInitializer {
    /**
     * Starts at 0, but becomes null when the deep link lacks the parameter, because ?.toLong()
     * yields null; a non-numeric value makes toLong throw NumberFormatException.
     */
    var termId: Long? = 0

    var schoolId: Long? = 0

    var adapter: GradeListAdapter? = null

    /**
     * The same list instance is handed to every GradeListAdapter, so clearing or editing it and
     * then calling notifyDataSetChanged updates the rows on screen.
     */
    var datas = ArrayList<SchoolGrade>()

    var schoolYear: Long? = 0L
    var schoolTerm: Long? = 0L
    var spuId: Long? = 0

    /**
     * A null termId goes out as an empty string in the ext map, while a null schoolId goes out as
     * a null bizId.
     */
    override fun initStatistics(): TrackingParams {
        var extMap = HashMap<String, String>()
        extMap.put("schoolTermId", if (termId != null) termId.toString() else "")
        var builder = BizStatisticsBuilder(this)
            .setSpm("b2schoolgrowthalbum")
            .setBizType("SCHOOL")
            .setBizId(if (schoolId != null) schoolId.toString() else null)
            .setExt(extMap)
        return builder as TrackingParams
    }

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_institution_growth_book_index)
        // Must run before any term-id event is posted, or onActionEvent will not receive it.
        EventBus.getDefault().register(this)
        findViewById<LinearLayout>(R.id.grade_menu_use_guide).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.grade_menu_statistics).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.grade_menu_print).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_growth_book_banner).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_help).setOnClickListener(this)
        val intent = intent
        val data = intent.data
        // A non-null URI means the screen was opened from a link, so only query parameters are
        // read and the extras are ignored.
        if (data != null) {
            schoolId = data.getQueryParameter("schoolId")?.toLong()
            termId = data.getQueryParameter("termId")?.toLong()
            spuId = data.getQueryParameter("spuId")?.toLong()
            schoolTerm = data.getQueryParameter("schoolTerm")?.toLong()
            schoolYear = data.getQueryParameter("schoolYear")?.toLong()
        } else {
            schoolId = getExtraValue(Long::class.java, "schoolId")
            termId = getExtraValue(Long::class.java, "termId")
            spuId = getExtraValue(Long::class.java, "spuId")
            schoolTerm = getExtraValue(Long::class.java, "schoolTerm")
            schoolYear = getExtraValue(Long::class.java, "schoolYear")
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from any screen launched here refetches both
        // requests; null ids are sent as 0.
        loadGradeList(schoolId ?: 0)
        loadBannerAndTips(termId ?: 0, schoolId ?: 0)
    }

    /**
     * 加载年级列表
     */
    private fun loadGradeList(schoolId: Long) {
        onLifecycle(RetrofitClient.getInstance()
            .create(GrowthAlbumApi::class.java)
            .getSchoolGradeList(schoolId)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : CommonResultCallback<Any?>() {
                override fun onError(e: Throwable?) {
                    disLoading()
                    ToastUtils.showDeduped(this@InstitutionGrowthBookIndexAct, e?.localizedMessage)
                }

                override fun onSuccess(o: Any?) {
                    // Unchecked cast: the callback is typed Any?, and the payload is assumed to be
                    // a list of SchoolGradeMO.
                    onGradesLoaded(o as List<SchoolGradeMO>?)
                }

                private fun onGradesLoaded(gradeList: List<SchoolGradeMO>?) {
                    disLoading()
                    // Cleared before the null check, so a null response leaves the list empty
                    // instead of showing stale rows.
                    datas.clear()
                    // A null result clears the shown rows and returns without rebuilding the list.
                    // An empty list still reaches setRecyclerView and shows no rows.
                    if (gradeList == null) {
                        adapter?.notifyDataSetChanged()
                        return
                    }
                    if (!CommonUtils.isListEmpty(gradeList)) {
                        // Example: a level with grades g1, g2, g3 gives g1 showHeader and g3
                        // showBottom, and a level with one grade gets both flags on that row;
                        // every row copies its group's level so the arrow toggle can find its
                        // siblings.
                        for (gradeLevelTemp in gradeList) {
                            var i = 0
                            for (gradeInfoListTemp in gradeLevelTemp.gradeList) {
                                gradeInfoListTemp.level = gradeLevelTemp.level
                                if (i == 0) {
                                    gradeInfoListTemp.showHeader = true
                                }
                                if (i == gradeLevelTemp.gradeList.size - 1) {
                                    gradeInfoListTemp.showBottom = true
                                }
                                datas.add(gradeInfoListTemp)
                                i++
                            }
                        }
                    }
                    // Builds a fresh adapter on each successful load rather than reusing the
                    // existing one.
                    setRecyclerView()
                }
            })
        )
    }

    /**
     * Creates a new adapter over datas, attaches both click listeners and sets it on the
     * RecyclerView, replacing any adapter from an earlier load.
     */
    fun setRecyclerView() {
        adapter = GradeListAdapter(
            this,
            R.layout.item_institution_grade_info, datas
        )
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Example: rows 0 to 2 share level 1, so tapping the arrow on row 1 flips hide on
                // rows 0, 1 and 2; each row is flipped on its own, so rows that disagree before
                // the tap still disagree after it.
                if (view.id == R.id.rl_arrow) {
                    val pos = position
                    val levelTemp = datas[pos].level
                    var i = 0
                    while (i < datas.size) {
                        if (datas[i].level == levelTemp) {
                            datas[i].hide = !datas[i].hide
                        }
                        i++
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bundle = Bundle()
                // Null ids are sent as 0 to the grade screen.
                bundle.putLong("termId", termId ?: 0)
                bundle.putLong("schoolId", schoolId ?: 0)
                bundle.putLong("gradeId", datas[position].gradeId)
                RouteUtils.startActivity(
                    this@InstitutionGrowthBookIndexAct,
                    GradeGrowthBookIndexActivity::class.java, bundle
                )
            }
        })
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * 获取banner
     */
    private fun loadBannerAndTips(termId: Long, schoolId: Long) {
        // The request body carries only termId; the school is not part of this request.
        val requestParams: MutableMap<String, Any?> = HashMap()
        requestParams["termId"] = termId
        // This dialog is closed by disLoading in every HomePageCallback path; loadGradeList's
        // callbacks also call disLoading, so whichever response comes first may close it.
        showProgressDialog(500)
        onLifecycle(RetrofitClient.getInstance()
            .create(GrowthAlbumApi::class.java)
            .getSchoolHomePage(RequestParams.toRequestBody(requestParams))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(HomePageCallback()))
    }

    /**
     * 关闭提示
     */
    @Suppress("unused")
    fun closeTpisReport(reteGuideId: String?) {
        // Both the result and any error are discarded, so the caller learns nothing about whether
        // the tip was closed.
        onLifecycle(RetrofitClient.getInstance()
            .create(GrowthAlbumApi::class.java)
            .closeGuideTip(reteGuideId)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : CommonResultCallback<Any?>() {
                override fun onError(e: Throwable?) {}
                override fun onSuccess(o: Any?) {}
            })
        )
    }

    /**
     * The banner layout is registered with this listener but matches no branch here, so tapping it
     * does nothing; the banner's action text gets its own listener in showHomePage. The string
     * templates print "null" when the id is null.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.grade_menu_use_guide -> GrowthBookRouter.openWebUrl(this, "/landing/index/1268/ONLINE")
            R.id.grade_menu_statistics -> GrowthBookRouter.openWebUrl(this, "/integral/album/income/SCHOOL/$schoolId")
            R.id.grade_menu_print -> GrowthBookRouter.openWebUrl(this, "/homepage/albumCollection/faq?termId=$termId")
            R.id.iv_help -> moreAction()
        }
    }

    fun moreAction() {
        val d = BottomDialog2(this)
        d.setOnItemClickListener { position ->
            val bundle = Bundle()
            bundle.putLong("termId", termId ?: 0)
            bundle.putLong("schoolId", schoolId ?: 0)
            bundle.putLong("spuId", spuId ?: 0)
            // Branches match the numbers passed as the second argument to addItem (4, 0, 1, 2),
            // not the display order, in which the bulk-purchase item comes first.
            when (position) {
                0 -> RouteUtils.startActivity(this, ModifySchoolInfoActivity::class.java, bundle)
                1 -> RouteUtils.startActivity(this, ModifyGradeInfo::class.java, bundle)
                2 -> GrowthBookRouter.openWebUrl(this, "/help/app/teacher.html")
                4 -> GrowthBookRouter.openWebUrl(
                    this, String.format(
                        "/homepage/albumCollectionOrder/home?termId=%d", termId
                    )
                )
            }
            // Any item, including one with no matching branch, closes the dialog.
            d.dismiss()
        }
        d.addItem("校方批量采购", 4)
        d.addItem("修改学校信息", 0)
        d.addItem("修改班级信息", 1)
        d.addItem("常见问题", 2)
        d.show()
    }

    /**
     * Receives any Long posted on the default bus; null, 0 and negative values are ignored, and
     * only the home page reloads, not the grade list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionEvent(termId: Long?) {
        if (termId != null && termId > 0) {
            this.termId = termId
            loadBannerAndTips(termId, schoolId ?: 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onInit, so the bus no longer holds this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivers the home-page response to the views; every path calls disLoading to close the
     * progress dialog opened in loadBannerAndTips.
     */
    private inner class HomePageCallback internal constructor() : CommonResultCallback<GrowthBookSchoolHomePage?>() {
        override fun onSuccess(growthHome: GrowthBookSchoolHomePage?) {
            showHomePage(growthHome)
        }

        override fun onError(e: Throwable?) {
            // On error only the banner is hidden; the preview and setting views keep whatever an
            // earlier load put there.
            findViewById<LinearLayout>(R.id.ll_growth_book_banner).visibility = View.GONE
            disLoading()
        }

        private fun showHomePage(growthHome: GrowthBookSchoolHomePage?) {
            disLoading()
            // A null response leaves every view as it was.
            if (growthHome == null) return
            if (growthHome.schoolGuideDTO != null && !CommonUtils.isListEmpty(growthHome.schoolGuideDTO.banners)) {

                val bannerLayout = findViewById<LinearLayout>(R.id.ll_growth_book_banner)
                bannerLayout.visibility = View.VISIBLE
                // Only the first banner is shown, even when the list holds several.
                val banner: SchoolGrowthGuideList.Banner? = growthHome.schoolGuideDTO?.banners?.get(0)

                ImageLoadUtils.loadImageIntoView(
                    findViewById<ImageView>(R.id.iv_growth_book),
                    banner?.image
                )

                (findViewById<View>(R.id.tv_growth_desc) as TextView).setText(banner?.desc)
                (findViewById<View>(R.id.tv_growth_title) as TextView).setText(banner?.title)
                (findViewById<View>(R.id.tv_action_txt) as TextView).setText(banner?.button)
                (findViewById<View>(R.id.tv_action_txt) as TextView).setVisibility(if (banner?.button != null && banner.button!!.isNotEmpty()) View.VISIBLE else View.INVISIBLE)
                // Each load replaces the listener, which captures this load's banner, so a tap
                // follows the latest link.
                findViewById<TextView>(R.id.tv_action_txt).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) { //点击banner按钮跳转
                        RouteUtils.openUrl(this@InstitutionGrowthBookIndexAct, banner?.schmem)
                    }
                })

            } else {
                findViewById<LinearLayout>(R.id.ll_growth_book_banner).visibility = View.GONE
            }

            if (growthHome.guideButtonDTO != null) {
                (findViewById<View>(R.id.tv_preview_tips) as TextView).setVisibility(if (growthHome.guideButtonDTO.hide) View.GONE else View.VISIBLE)
                (findViewById<View>(R.id.tv_preview_btn) as TextView).setVisibility(if (growthHome.guideButtonDTO.hide) View.GONE else View.VISIBLE)
                (findViewById<View>(R.id.tv_preview_btn) as TextView).setText(growthHome.guideButtonDTO.button)
                findViewById<TextView>(R.id.tv_preview_btn).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) { //点击预览按钮跳转
                        // Reads guideButtonDTO from the captured response at tap time; a null link
                        // is passed straight to openUrl.
                        RouteUtils.openUrl(this@InstitutionGrowthBookIndexAct, growthHome.guideButtonDTO?.schema)
                    }
                })
            } else {

                (findViewById<View>(R.id.tv_preview_btn) as TextView).visibility = View.GONE
                (findViewById<View>(R.id.tv_preview_tips) as TextView).visibility = View.GONE
            }

            if (growthHome.schoolSwitchList != null) {

                val currentView = findViewById<LinearLayout>(R.id.common_page_setting_root)

                currentView.setVisibility(View.VISIBLE)

                val container = findViewById<LinearLayout>(R.id.common_page_setting_container)
                // Clearing first stops repeated loads from appending duplicate setting rows.
                container.removeAllViews()

                //模块
                for (item in growthHome.schoolSwitchList) {
                    // Inflated without a parent; the row is attached to the container at the end
                    // of each pass.
                    val view = View.inflate(context, R.layout.item_growth_config_setting, null)

                    val iconImage = view.findViewById<ImageView>(R.id.item_icon)
                    val labelView = view.findViewById<TextView>(R.id.item_title)
                    val switchBtn = view.findViewById<TextView>(R.id.action_btn)
                    val hideLabel = view.findViewById<TextView>(R.id.hide_label)

                    ImageLoadUtils.loadImageIntoView(iconImage, item.image)
                    labelView.text = item.title
                    switchBtn.text = item.button
                    // The hide label is shown when the item is flagged hidden, while the row
                    // itself stays visible.
                    hideLabel.visibility = if (item.hide) View.VISIBLE else View.GONE

                    switchBtn.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            RouteUtils.openUrl(this@InstitutionGrowthBookIndexAct, item.schema)
                        }
                    })

                    // Looks up the same container as above, so rows are added in response order.
                    findViewById<LinearLayout>(R.id.common_page_setting_container).addView(view)
                }
            } else {
                // A null list hides the whole settings section, while an empty list leaves it
                // visible but empty.
                findViewById<LinearLayout>(R.id.common_page_setting_root).setVisibility(View.GONE)
            }
        }
    }
}
