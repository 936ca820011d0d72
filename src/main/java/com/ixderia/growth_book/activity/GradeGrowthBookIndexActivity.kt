/*
 * Shows one grade's growth-book page for a school term. onInit reads schoolId, termId and gradeId
 * from the launching URI's query or, when there is no URI, from the extras, and it wires the list
 * adapter and menu clicks. Every onResume runs loadGradeAlbumInfo, which first settles a term and
 * then posts term and grade to the grade home-page endpoint; when no term is set, it takes the
 * first one from the school's term list. GradeInfoObserver copies role, level, title and baby
 * albums from the reply into the activity's fields, then rebuilds the empty state, banner, guide
 * button and switch rows. The statistics builder stays disabled until a term is known, and the
 * unread-count listener is registered in onInit and switched off in onDestroy.
 */
package com.ixderia.growth_book.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.model.QueryGrowthShareMo
import com.lornelio.malt.api.model.SchoolGrowthSchoolSwitchListItem
import com.lornelio.malt.api.model.growth.GradeGrowthInfoMo
import com.lornelio.malt.api.model.growth.SchoolTermMo
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.iprovider.DuoTingShareService
import com.solnorio.android.iprovider.PageRouterService
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyListActivity
import com.solnorio.android.utils.CommonUtils
import com.solnorio.android.utils.ImageLoadUtils
import com.solnorio.android.vm.BaseViewModel
import com.luck.picture.lib.tools.DoubleUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.adapter.GradeBabyListAdapter
import com.ixderia.growth_book.dialog.GrowthShareDialog
import com.ixderia.growth_book.util.GrowthBookRouter
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams
import com.ixderia.qiyu_service.utils.QiyuHelper
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnreadCountChangeListener

class GradeGrowthBookIndexActivity : BaseEnjoyListActivity<BaseViewModel>(), View.OnClickListener, StatisticsInitializer {

    /**
     * Filled by ARouter.inject in onInit from the "/app/router" route; it is null before that
     * call.
     */
    @JvmField
    @Autowired(name = "/app/router")
    var mPageRouterService: PageRouterService? = null
    /**
     * True only when the reply's gradeRole is exactly "ADMIN"; its one use is adding role=manager
     * to the album preview link.
     */
    var isGradeAdmin = false
    private lateinit var adapter: GradeBabyListAdapter
    private lateinit var mFootView: View
    /**
     * Term cache shared by the picker and loadGradeAlbumInfo. Both add to it only while it is
     * empty, so it is filled once and picker positions stay equal to its indices.
     */
    var schoolTerms: MutableList<SchoolTermMo> = ArrayList()
    /**
     * The list handed to the adapter in onInit. showGradeInfo clears and refills this same
     * instance and then calls notifyDataSetChanged, so it must not be reassigned.
     */
    var babys: MutableList<GradeGrowthInfoMo.BabyAblum> = ArrayList()
    /**
     * These ids are nullable because a URI without the query key leaves them null, and request
     * bodies substitute 0 for null. A non-numeric query value makes toLong throw in onInit.
     */
    var schoodId: Long? = 0L
    /**
     * 0 and null both mean no term, and loadGradeAlbumInfo then fetches the term list to pick one.
     */
    var termId: Long? = 0L
    var gradeId: Long? = 0L
    var schoolTerm = 0
    var pageTitle: String? = ""
    /**
     * Compared against the two fixed level strings in the item click handler, where a match makes
     * taps do nothing.
     */
    var level: String = ""
    var mDuoTingShareService: DuoTingShareService? = null
    var badge: q.rorbin.badgeview.Badge? = null
    var mCommonStatistics: BizStatisticsBuilder = BizStatisticsBuilder(this).setSpm("b2gradegrowthalbum")

    /**
     * Sends schoolTermId as the term's string (termId 12 gives "12", null gives "") and gradeId as
     * bizId. The builder is returned disabled, and loadGradeAlbumInfo enables it only once the
     * term is settled.
     */
    override fun initStatistics(): TrackingParams? {
        val params = HashMap<String, String>()
        params["schoolTermId"] = if (termId != null) termId.toString() else ""
        mCommonStatistics.setBizType("GRADE").setBizId(if (gradeId != null) gradeId.toString() else null)
                .setExt(params)
        mCommonStatistics?.setEnabled(false)
        return mCommonStatistics
    }

    /**
     * Posts the tip id to closeGuideTip and ignores both success and error; onLifecycle ties the
     * subscription to the activity lifecycle.
     */
    fun closeTpisReport(userTipId: String?) {
        val observable = RetrofitClient.getInstance().create(GrowthAlbumApi::class.java).closeGuideTip(userTipId)

        val disposable = observable.compose(RxSchedulers.ioToMain()).subscribeWith(object : CommonResultCallback<Any>() {
            override fun onSuccess(o: Any?) {}

            override fun onError(e: Throwable?) {}
        })
        onLifecycle(disposable)
    }

    /**
     * Lists every cached term with its index as the item id. A tap stores that term's termId and
     * reloads the grade page, so later requests use the chosen term.
     */
    fun schoolTermPicker() {
        val dialog = BottomDialog2(this)
        dialog.setOnItemClickListener(object : BottomDialog2.OnItemClickListener {
            override fun onClick(position: Int) {
                // position is a schoolTerms index because the items below are added in list order,
                // starting at 0.
                termId = schoolTerms[position].termId

                loadGradeGrowthConfig()
                dialog.dismiss()

            }

        })
        var i = 0
        for (config in schoolTerms) {
            dialog.addItem(config.getSchoolTermTitle(), i)
            i++
        }
        dialog.show()

    }


    /**
     * Opens the term picker and fetches the term list only when the cache is empty. A null reply
     * still opens the picker with no items, and an error shows its message as a toast.
     */
    fun loadSchoolTerms() {
        if (schoolTerms.size == 0) {
            showProgressDialog()
            onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                    .getSchoolTermList(schoodId ?: 0).compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : CommonResultCallback<Any>() {
                        override fun onSuccess(o: Any?) {
                            // Only the list type is checked at runtime, not the element type.
                            handleSchoolTerms(o as MutableList<SchoolTermMo>?)
                        }

                        fun handleSchoolTerms(list: MutableList<SchoolTermMo>?) {
                            dismissProgressDialog()
                            if (list != null) {
                                schoolTerms.addAll(list)
                            }
                            schoolTermPicker()
                        }

                        override fun onError(e: Throwable?) {
                            dismissProgressDialog()
                            ToastUtils.showDeduped(this@GradeGrowthBookIndexActivity, e?.localizedMessage)
                        }

                    }))
        } else {
            schoolTermPicker()
        }
    }


    override fun reLoadData() {

    }

    /**
     * Posts termId and gradeId to getGradeHomePage, with null becoming 0. Callers show the
     * progress dialog, and GradeInfoObserver dismisses it on either outcome.
     */
    private fun loadGradeGrowthConfig() {
        val params = HashMap<String, Any>()
        params["termId"] = termId ?: 0
        params["gradeId"] = gradeId ?: 0

        val observable = RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .getGradeHomePage(RequestParams.toRequestBody(params))

        val disposable = observable.compose(RxSchedulers.ioToMain()).subscribeWith(GradeInfoObserver(this))

        onLifecycle(disposable)
    }

    /**
     * Nested rather than inner, so it reaches the page only through the activity it is given.
     */
    class GradeInfoObserver(val activity: GradeGrowthBookIndexActivity) : CommonResultCallback<Any>() {
        override fun onSuccess(o: Any?) {
            showGradeInfo(o as GradeGrowthInfoMo?)
        }


        fun showGradeInfo(data: GradeGrowthInfoMo?) {
            activity.dismissProgressDialog()
            activity.run {
                // Admin state needs "ADMIN" exactly, while the adapter's role flag below also
                // accepts "RELEASE".
                isGradeAdmin = TextUtils.equals("ADMIN", data?.gradeRole)

                schoolTerm = data?.schoolTerm ?: 0
                level = data?.level ?: ""
                pageTitle = data?.productName
                babys.clear()
                data?.babyAlbums?.also {
                    // The graduated flag is copied onto every album so the item click handler can
                    // ignore taps row by row.
                    if (data.isGraduated) {
                        for (album in it) {
                            album.isGraduated = true
                            babys.add(album)
                        }
                    } else {
                        babys.addAll(it)
                    }
                }
                // Only these two levels reach the adapter; any other level is passed as an empty
                // string.
                if (data?.level == "兴趣班" || data?.level == "培训班") {
                    adapter.setLevel(data?.level)
                } else {
                    adapter.setLevel("")
                }
                adapter.setRole(TextUtils.equals("ADMIN", data?.gradeRole) || TextUtils.equals("RELEASE", data?.gradeRole))
                adapter.notifyDataSetChanged()
                setToolbarTitle(data?.productName)
                findViewById<TextView>(R.id.tv_action_txt).text = data?.getSchoolTermTitle()
            }

            // A null reply counts as empty, so the list is hidden and the empty layout is shown.
            if (CommonUtils.isListEmpty(data?.babyAlbums)) {
                activity.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            } else {
                activity.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            }

            // The invite button is hidden only for a graduated grade; a null reply leaves it
            // visible.
            if (data != null && data.isGraduated) {
                activity.findViewById<TextView>(R.id.tv_empty_action_btn).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.tv_empty_action_btn).visibility = View.VISIBLE
            }


            // Only the first banner is shown. For the two class levels, its title is replaced with
            // a fixed message naming the level.
            if (data?.gradeGuideDTO == null || CommonUtils.isListEmpty(data.gradeGuideDTO.banners)) {
                activity.findViewById<LinearLayout>(R.id.ll_growth_book_banner).visibility = View.GONE

            } else {

                val bannerDTO = data.gradeGuideDTO.banners?.get(0)

                ImageLoadUtils.loadImageIntoView(activity.findViewById<ImageView>(R.id.product_image), bannerDTO?.image)


                if (data.level == "兴趣班" || data.level == "培训班") {
                    activity.findViewById<TextView>(R.id.tv_growth_title).text = "该班是" + data.level + ",没有成长册"
                } else {
                    activity.findViewById<TextView>(R.id.tv_growth_title).text = bannerDTO?.title
                }

            }

            if (data?.guideButtonDTO != null) {
                // The hide flag hides the tip and the button together.
                activity.findViewById<TextView>(R.id.tv_preview_tips).visibility = if (data.guideButtonDTO.hide) View.GONE else View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_preview_btn).visibility = if (data.guideButtonDTO.hide) View.GONE else View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_preview_btn).text = data.guideButtonDTO.button
                // The listener reads the schema from the reply captured here at the moment it is
                // tapped.
                activity.findViewById<TextView>(R.id.tv_preview_btn).setOnClickListener(GuideButtonClickListener(this, data))
            } else {
                activity.findViewById<TextView>(R.id.tv_preview_btn).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_preview_tips).visibility = View.GONE
            }
            // Rows are removed before being re-added because the page reloads on every onResume;
            // without the removal, each return would append duplicates.
            if (data?.gradeSwitches != null) {
                activity.findViewById<LinearLayout>(R.id.common_page_setting_root).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.common_page_setting_container).removeAllViews()
                for (schoolSwitchListItem in data.gradeSwitches) {
                    val configLayout = View.inflate(activity, R.layout.item_growth_config_setting, null)

                    val iconImageView = configLayout.findViewById<ImageView>(R.id.item_icon)
                    val titleTextView = configLayout.findViewById<TextView>(R.id.item_title)
                    val actionButton = configLayout.findViewById<TextView>(R.id.action_btn)
                    val hideLabel = configLayout.findViewById<TextView>(R.id.hide_label)

                    ImageLoadUtils.loadImageIntoView(iconImageView, schoolSwitchListItem.image)
                    titleTextView.text = schoolSwitchListItem.title
                    actionButton.text = schoolSwitchListItem.button
                    // Unlike the guide button, hide=true here shows a label instead of hiding the
                    // row. The action button is hidden only when its text is empty.
                    hideLabel.visibility = if (schoolSwitchListItem.hide) View.VISIBLE else View.GONE
                    actionButton.visibility = if (TextUtils.isEmpty(schoolSwitchListItem.button)) View.GONE else View.VISIBLE

                    actionButton.setOnClickListener(SchoolSwitchClickListener(schoolSwitchListItem, this, data))
                    activity.findViewById<LinearLayout>(R.id.common_page_setting_container).addView(configLayout)
                }
            } else {
                activity.findViewById<LinearLayout>(R.id.common_page_setting_root).visibility = View.GONE
            }
        }


        /**
         * Only the dialog is closed; the views keep whatever the last successful reply set.
         */
        override fun onError(e: Throwable?) {
            activity.dismissProgressDialog()
        }

        /**
         * Opens the guide button's schema through RouteUtils, using the observer's activity as
         * context.
         */
        class GuideButtonClickListener(private val observer: GradeInfoObserver, private val info: GradeGrowthInfoMo?) : View.OnClickListener {

            override fun onClick(v: View?) {
                RouteUtils.openUrl(observer.activity, info?.guideButtonDTO?.schema)
            }
        }

        /**
         * Opens the tapped switch item's own schema, with the observer supplying the context.
         */
        class SchoolSwitchClickListener(private val item: SchoolGrowthSchoolSwitchListItem,
                                        private val observer: GradeInfoObserver, private val info: GradeGrowthInfoMo?) : View.OnClickListener {
            override fun onClick(v: View?) {
                RouteUtils.openUrl(observer.activity, item.schema)
            }

        }

    }

    override fun getPageName(): String {
        return "成长册"
    }

    override fun getToolbarTitle(): String {
        return "成长册"
    }

    /**
     * setContentView must come first because everything below finds views, and inject fills
     * mPageRouterService. When a URI is present it is the only source of the ids, even for keys it
     * lacks; otherwise all three come from the extras.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_grade_growt_book_index)

        ARouter.getInstance().inject(this)
        val path = intent.data
        if (path != null) {

            schoodId = path.getQueryParameter("schoolId")?.toLong()
            termId = path.getQueryParameter("termId")?.toLong()
            gradeId = path.getQueryParameter("gradeId")?.toLong()
        } else {
            termId = getExtraValue(Long::class.java, "termId")
            gradeId = getExtraValue(Long::class.java, "gradeId")
            schoodId = getExtraValue(Long::class.java, "schoolId")
        }

        mFootView = layoutInflater.inflate(R.layout.malt_load_more_view, null)
        adapter = GradeBabyListAdapter(this, R.layout.item_gb_grade_baby, babys)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Taps do nothing for graduated albums or the two class levels. Otherwise an albumId above
        // 0 opens the preview page: albumId 5, gradeId 3, termId 7 as admin gives
        // "/album/preview?albumId=5&gradeId=3&termId=7&action=remind&babyName=…&role=manager&babyId=…".
        // An albumId of 0 or less shows a toast instead.
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (babys[position].isGraduated || level == "兴趣班" || level == "培训班") {
                    return
                }

                var role = ""
                if (isGradeAdmin) {
                    role = "manager"
                }
                val albumId = babys.get(position).albumId

                if (babys.get(position).albumId > 0) {
                    GrowthBookRouter.openWebUrl(this@GradeGrowthBookIndexActivity, String.format("/album/preview?albumId=%d&gradeId=%d&termId=%d&action=remind&babyName=%s&role=%s&babyId=%s", babys[position].albumId, gradeId, termId, babys[position].babyName, role, babys[position].babyId))
                } else {
                    ToastUtils.showDeduped(this@GradeGrowthBookIndexActivity, "抱歉，成长册还未生成，请晚点再来")
                }

            }

        }
        findViewById<ImageView>(R.id.iv_help).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_empty_action_btn).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.grade_menu_service_contact).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.grade_menu_statistics).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_action_txt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.grade_menu_use_guide).setOnClickListener(this)

        // onDestroy passes this same listener object again with false, so it must stay a single
        // field instance.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true)

    }

    /**
     * Shows the red dot whenever the service reports at least one unread message and hides it at
     * zero.
     */
    private val mUnreadCountListener = UnreadCountChangeListener { unread ->

        if (unread > 0) {
            findViewById<View>(R.id.red_dot).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.red_dot).visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the onInit registration with the flag set to false, using the same listener
        // instance.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false)
    }

    /**
     * Routes taps on the help icon, the term label, the empty-state invite button and the three
     * menu entries; other ids fall through.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_help -> {
                GrowthBookRouter.openWebUrl(this, "/help/app/teacher.html")

            }
            R.id.tv_action_txt -> {
                // Opens the term picker, and choosing a term reloads the page for it.
                loadSchoolTerms()
            }
            R.id.tv_empty_action_btn -> {
                // Invitation arguments are inviteType 2 with this grade's id and fixed source
                // values.
                Bundle().apply {
                    putInt("inviteType", 2)
                    putSerializable("gradeId", gradeId)
                    putSerializable("source", "OUTCHAINSOURCE")
                    putSerializable("sourceId", "OUTCHAINSOURCE_BABYATTENTIONGRADE_GRADEMANAGE")
                }.also {
                    ARouter.getInstance().build("/user/Invitation").with(it).navigation()

                }
            }
            R.id.grade_menu_statistics -> {
                GrowthBookRouter.openWebUrl(this@GradeGrowthBookIndexActivity, "/integral/album/income/GRADE/" + gradeId)

            }
            R.id.grade_menu_service_contact -> {
                QiyuHelper.openCommonService(this, "B端-成长册主页")
            }

            R.id.grade_menu_use_guide -> {
                GrowthBookRouter.openWebUrl(this, "/landing/index/1268/ONLINE")
            }
        }
    }


    /**
     * Shows the progress dialog that GradeInfoObserver or the error paths below dismiss.
     */
    fun loadGradeAlbumInfo() {
        showProgressDialog()
        // Without a term, load the school's terms first and use the first one
        if (termId == null || termId == 0L) {
            onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                    .getSchoolTermList(schoodId ?: 0).compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : CommonResultCallback<Any>() {
                        override fun onSuccess(o: Any?) {
                            handleSchoolTerms(o as MutableList<SchoolTermMo>?)
                        }

                        fun handleSchoolTerms(list: MutableList<SchoolTermMo>?) {
                            if (list != null) {
                                if (schoolTerms.size == 0) {
                                    schoolTerms.addAll(list)
                                }
                                // An empty list leaves termId as it was, so the page load still
                                // runs and sends 0 for the term.
                                if (list.isNotEmpty()) {
                                    termId = list[0].termId
                                }
                                // Statistics receive the resolved term before being switched on; a
                                // first term of 12 gives schoolTermId "12".
                                val params = HashMap<String, String>()
                                params["schoolTermId"] = if (termId != null) termId.toString() else ""
                                mCommonStatistics?.setExt(params)?.setEnabled(true)
                                loadGradeGrowthConfig()
                            } else {
                                // A null reply stops here without loading the grade page.
                                dismissProgressDialog()
                            }
                        }

                        override fun onError(e: Throwable?) {
                            ToastUtils.showDeduped(this@GradeGrowthBookIndexActivity, e?.localizedMessage)
                            dismissProgressDialog()
                        }

                    }))
        } else {

            // The term came with the launch, so statistics can be enabled exactly as
            // initStatistics set them up.
            mCommonStatistics?.setEnabled(true)
            loadGradeGrowthConfig()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the page after returning from the pages opened here.
        loadGradeAlbumInfo()
    }

    fun showSharePopup() {
        // A tap that follows the previous one too quickly is ignored.
        if (!DoubleUtils.isFastDoubleClick()) {
            val shareParamMo = QueryGrowthShareMo()
            // The ids are copied only when both are set; otherwise the dialog gets an empty
            // QueryGrowthShareMo.
            if (null != gradeId && termId != null) {
                shareParamMo.gradeId = gradeId.toString()
                shareParamMo.termId = termId.toString()
            }
            if (gradeId != null && termId != null) {
                // For gradeId 3 this is {"gradeId":3}, and the share service is looked up through
                // ARouter on each call.
                val mShareEventParams = "{\"gradeId\":$gradeId}"
                mDuoTingShareService = ARouter.getInstance().build("/duoting/share").navigation() as DuoTingShareService
                mDuoTingShareService?.shareText("ALBUM_GRADE_NOTIFY", mShareEventParams)
            }
            val popupView = LayoutInflater.from(this).inflate(R.layout.popup_growth_share, null)
            val popupWindow = GrowthShareDialog(this, popupView, shareParamMo)
            popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            // The popup is anchored at the bottom over the list, and the keyboard resizes the
            // window.
            popupWindow.showAtLocation(findViewById<RecyclerView>(R.id.recyclerView), Gravity.BOTTOM, 0, 0)

        }
    }

    /**
     * Sends the same termId/gradeId body as the grade page load (null becomes 0) to remindParents
     * and toasts the outcome; only the error path calls disLoading.
     */
    fun notifyParent() {
        val params = HashMap<String, Any>()
        params["termId"] = termId ?: 0
        params["gradeId"] = gradeId ?: 0

        val observable = RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .remindParents(RequestParams.toRequestBody(params))

        val disposable = observable.compose(RxSchedulers.ioToMain()).subscribeWith(object : CommonResultCallback<Any>() {
            override fun onSuccess(o: Any?) {

                ToastUtils.showDeduped(this@GradeGrowthBookIndexActivity, "提醒成功")
            }

            override fun onError(e: Throwable?) {
                ToastUtils.showDeduped(this@GradeGrowthBookIndexActivity, "提醒失败,请重试")
                disLoading()
            }
        })
        onLifecycle(disposable)
    }

    /**
     * Shows a two-item bottom dialog whose listener dismisses it for either item.
     */
    fun moreAction() {
        val dialog = BottomDialog2(this)
        dialog.setOnItemClickListener(MoreActionClickListener(dialog))
        dialog.addItem("客服", 0)
        dialog.addItem("常见问题", 1)
        dialog.show()
    }

    /**
     * Holds the dialog so that a tap on any position can dismiss it.
     */
    class MoreActionClickListener constructor(private val dialog: BottomDialog2) : BottomDialog2.OnItemClickListener {

        override fun onClick(position: Int) {
            dialog.dismiss()
        }

    }
}
