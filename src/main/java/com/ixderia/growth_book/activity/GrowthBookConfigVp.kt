/*
 * Shows the growth book configuration pages for one term in a ViewPager, with a dot indicator and
 * one shared config button. The activity reads its ids and mode from the launch URI or from
 * extras, then asks for the school config detail on every onResume. The page set is built from the
 * first response only. Later responses re-render those pages, update the title and descriptions,
 * and enable or disable the button from the role flags. In school mode the title opens a bottom
 * dialog of terms, and picking one reloads the config for that term.
 */
package com.ixderia.growth_book.activity

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.lornelio.malt.api.model.growth.SchoolTermMo
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ScreenUtils2
import com.luck.picture.lib.tools.DoubleUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.adapter.InstitutionGrowthBookConfigAdapter
import com.ixderia.growth_book.fragment.GbConfigBaseFragment
import com.ixderia.growth_book.fragment.GradeAssessmentConfigFrag
import com.ixderia.growth_book.fragment.GradeFamilyBlessingConfigFrag
import com.ixderia.growth_book.fragment.GradeGraduationPicConfigFrag
import com.ixderia.growth_book.fragment.GradeHealthyConfigFrag
import com.ixderia.growth_book.fragment.GradeTeacherConfigFrag
import com.ixderia.growth_book.fragment.InstitutionIntroConfigFrg
import com.ixderia.growth_book.fragment.InstitutionMasterConfigFrag

/**
 * 成长册配置
 */
class GrowthBookConfigVp : BaseEnjoyActivity() {
    private lateinit var myAdapter: InstitutionGrowthBookConfigAdapter
    private var schoolConfig: SchoolConfigDetail? = null
    private val fragmentList = ArrayList<GbConfigBaseFragment>()
    /**
     * Starts at 0L but becomes null when the URI lacks the parameter or the extra is absent; every
     * request maps null back to 0.
     */
    var  termId: Long? = 0L
    var gradeId: Long? = 0L
    var schoolId: Long? = 0L
    /**
     * Caches the term list after its first successful load, so the picker only fetches again while
     * the list is still empty.
     */
    var schoolTerms: MutableList<SchoolTermMo> = mutableListOf()
    /**
     * Guards the one-time page build, which can happen on either the success path or the error
     * path of the first config request.
     */
    var mInited = false
    private var isGrade = false
    var title = ""

    lateinit var dialogBottomUtil: BottomDialog2
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_institution_growth_book_config)
        val uri: Uri? = intent.data
        if (uri != null) {
            // String.toLong throws NumberFormatException on non-numeric text, while a missing
            // parameter just yields null.
            termId = uri.getQueryParameter("termId")?.toLong()
            schoolId = uri.getQueryParameter("schoolId")?.toLong()
            gradeId = uri.getQueryParameter("gradeId")?.toLong()
            // Any keyType other than "SCHOOL", including a missing one, selects grade mode.
            isGrade = (uri.getQueryParameter("keyType") != "SCHOOL")
            title = uri.getQueryParameter("title") ?: ""
        } else {
            termId = getExtraValue(Long::class.java, "termId")
            gradeId = getExtraValue(Long::class.java, "gradeId")
            schoolId = getExtraValue(Long::class.java, "schoolId")
            isGrade = getExtraValue(Boolean::class.java, "isGrade") ?: false
            title = getExtraValue(String::class.java, "title") ?: ""
        }

        findViewById<RelativeLayout>(R.id.fl_config).setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                goToConfig()
            }
        }

        // Only school mode shows the arrow and lets the title open the term picker; in grade mode
        // the term is fixed by the launch data.
        if (!isGrade) {
            findViewById<FrameLayout>(R.id.rl_arrow).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_album_title).setOnClickListener {
                loadSchoolTerms()
            }
            findViewById<FrameLayout>(R.id.rl_arrow).setOnClickListener {
                loadSchoolTerms()
            }
        } else {
            findViewById<FrameLayout>(R.id.rl_arrow).visibility = View.GONE
        }

        initTermPicker()
    }

    /**
     * Index of the selected page, written by onPageSelected and read by goToConfig, setDesc and
     * switchBtnStatus.
     */
    private var curItemPos = 0
    /**
     * Opens the current page's config screen only when the same role rule that switchBtnStatus
     * uses to enable the button holds. A page whose class name matches no branch does nothing. The
     * fragment is fetched through the adapter's getItem rather than from fragmentList.
     */
    fun goToConfig() {
        val fragmentName = fragmentList[curItemPos].javaClass.simpleName
        when (fragmentName) {
            // 机构介绍、机构寄语
            "InstitutionIntroConfigFrg", "InstitutionMasterConfigFrag" -> if (schoolConfig?.schoolRole == true) myAdapter.getItem(
                curItemPos).goToConfigPage(schoolConfig)
            // 毕业照
            "GradeGraduationPicConfigFrag" -> if (schoolConfig?.gradeRole == true && schoolConfig?.graduateRole == true) myAdapter
                .getItem(curItemPos).goToConfigPage(schoolConfig)
            // 老师介绍
            "GradeTeacherConfigFrag" -> if (schoolConfig?.gradeRole == true) myAdapter.getItem(curItemPos).goToConfigPage(schoolConfig)
            // 健康、家长寄语、测评
            "GradeHealthyConfigFrag", "GradeFamilyBlessingConfigFrag", "GradeAssessmentConfigFrag" -> myAdapter.getItem(
                curItemPos).goToConfigPage(schoolConfig)
        }
    }

    /**
     * Reloads on every resume, so changes made on a config screen show up when the user comes back
     * here.
     */
    override fun onResume() {
        super.onResume()
        // 重新请求配置
        loadGrowthConfig(termId, gradeId)
        // The launch title is shown first, and the title from the config response replaces it if
        // one arrives.
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_album_title).text = title
        }
    }

    /**
     * Fetches the terms only while the cache is empty. If the server returns null or an empty
     * list, nothing is cached and the next tap requests them again.
     */
    fun loadSchoolTerms() {
        if (schoolTerms.size == 0) {
            val api = RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
            onLifecycle(api.getSchoolTermList(schoolId ?: 0).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<Any>() {
                    override fun onSuccess(result: Any?) {
                        val list = result as List<SchoolTermMo>?
                        onTermsLoaded(list)
                    }

                    override fun onError(e: Throwable?) {
                        this@GrowthBookConfigVp.disLoading()
                        ToastUtils.showDeduped(this@GrowthBookConfigVp, e?.localizedMessage)
                    }

                    // Whatever the result, the picker is shown afterward, even with no items when
                    // nothing was returned.
                    private fun onTermsLoaded(list: List<SchoolTermMo>?) {
                        this@GrowthBookConfigVp.disLoading()
                        if (list != null) {
                            this@GrowthBookConfigVp.schoolTerms.addAll(list)
                        }
                        this@GrowthBookConfigVp.schoolTermPicker()
                    }
                }))
        } else {
            this.schoolTermPicker()
        }
    }

    /**
     * Item positions in the dialog match indices in schoolTerms because schoolTermPicker adds the
     * items in list order, starting from 0.
     */
    fun initTermPicker() {
        dialogBottomUtil = BottomDialog2(this@GrowthBookConfigVp)
        dialogBottomUtil.setOnItemClickListener {
            termId = schoolTerms[it].termId
            loadGrowthConfig(termId, gradeId)
            dialogBottomUtil.dismiss()
        }
    }

    /**
     * Builds a new dialog through initTermPicker on each call, so the items added here never pile
     * up on top of earlier ones.
     */
    fun schoolTermPicker() {
        initTermPicker()
        var index = 0
        for (mo in schoolTerms) {
            dialogBottomUtil.addItem(mo.schoolTermTitle, index++)
        }
        dialogBottomUtil.show()
    }

    /**
     * 获取成长配置信息
     */
    fun loadGrowthConfig(termId: Long?, gradeId: Long?) {
        // School mode always sends gradeId 0, while grade mode sends it only when non-null. For
        // example, school mode with termId 5 sends {"termId":5,"gradeId":0}.
        val map = HashMap<String, Any?>()
        map["termId"] = termId ?: 0
        if (!isGrade) {
            map["gradeId"] = 0
        } else if (gradeId != null) {
            map["gradeId"] = gradeId
        }
        showLoading()
        onLifecycle(
            RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
                .getSchoolConfigDetail(RequestParams.toRequestBody(map)).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<Any>() {
                    override fun onSuccess(result: Any?) {
                        onConfigLoaded(result as SchoolConfigDetail?)
                    }

                    override fun onError(e: Throwable?) {
                        this@GrowthBookConfigVp.disLoading()
                        // The pages are still built on a first failure so the pager is not empty.
                        // Because schoolConfig is still null at that point, the graduation photo
                        // and assessment pages are left out for the life of the activity.
                        if (!this@GrowthBookConfigVp.mInited) {
                            this@GrowthBookConfigVp.initRecyclerView()
                            this@GrowthBookConfigVp.mInited = true
                        }
                        // Disables the button and takes its label from page 0, whichever page is
                        // showing.
                        this@GrowthBookConfigVp.setAuthority(false, 0)
                        ToastUtils.showDeduped(this@GrowthBookConfigVp.context, e?.localizedMessage)
                    }

                    private fun onConfigLoaded(result: SchoolConfigDetail?) {
                        this@GrowthBookConfigVp.disLoading()
                        this@GrowthBookConfigVp.schoolConfig = result
                        // The page set is built only from the first config response. Later
                        // changes to graduateRole or assessmentModule do not add or remove pages.
                        // They only re-render the existing ones.
                        if (!this@GrowthBookConfigVp.mInited) {
                            this@GrowthBookConfigVp.initRecyclerView()
                            this@GrowthBookConfigVp.mInited = true
                        }
                        // Every fragment receives the new config, including offscreen ones, which
                        // offscreenPageLimit keeps alive.
                        for (fragment in this@GrowthBookConfigVp.fragmentList) {
                            this@GrowthBookConfigVp.schoolConfig?.let { fragment.renderUi(it) }
                        }
                        // Grade mode titles the screen with productName and returns early. School
                        // mode uses schoolTitle below, and both paths refresh the description and
                        // the button.
                        if (this@GrowthBookConfigVp.isGrade && !TextUtils.isEmpty(result?.productName)) {
                            findViewById<TextView>(R.id.tv_album_title).text =
                                result?.productName
                            this@GrowthBookConfigVp.setDesc(this@GrowthBookConfigVp.curItemPos)
                            switchBtnStatus()
                            return
                        }

                        if (!result?.schoolTitle.isNullOrEmpty() && !this@GrowthBookConfigVp.isGrade) findViewById<TextView>(
                            R.id.tv_album_title).text =
                            result?.schoolTitle

                        this@GrowthBookConfigVp.setDesc(this@GrowthBookConfigVp.curItemPos)
                        switchBtnStatus()
                    }
                })
        )
    }

    /**
     * 设置配置按钮是否激活
     *
     * @param authority 是否有操作权限
     * @param position item postion
     */
    private fun setAuthority(authority: Boolean?, position: Int) {
        // A null authority is treated the same as false, which shows the grey background and the
        // lock icon.
        if (authority == true) {
            findViewById<RelativeLayout>(R.id.fl_config).setBackgroundResource(R.drawable.bg_currency_btn_gradient_normal)
            findViewById<TextView>(R.id.tv_config).setTextColor(resources.getColor(R.color.white))
            findViewById<ImageView>(R.id.iv_lock).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.fl_config).setBackgroundResource(R.drawable.bg_btn_cor100_f4f4f4)
            findViewById<TextView>(R.id.tv_config).setTextColor(resources.getColor(R.color.color_ccc))
            findViewById<ImageView>(R.id.iv_lock).visibility = View.VISIBLE
        }
        // The label lookup is skipped when no pages exist yet, because position would otherwise
        // index an empty list.
        if (fragmentList.size > 0) {
            findViewById<TextView>(R.id.tv_config).text = fragmentList[position].getBtnTxt()
        }
    }

    /**
     * 初始化配置页面、圆点指示器和 ViewPager
     */
    private fun initRecyclerView() {
        // Page order matters because the dot indicator and curItemPos both index this list. For
        // example, grade mode with graduateRole true and assessmentModule false gives Intro,
        // Master, Teacher, GraduationPic, FamilyBlessing, Healthy, which is six pages. School mode
        // gives two pages, or three with assessment.
        fragmentList.add(InstitutionIntroConfigFrg())
        fragmentList.add(InstitutionMasterConfigFrag())
        if (isGrade) {
            fragmentList.add(GradeTeacherConfigFrag())
            if (schoolConfig?.graduateRole == true) {
                fragmentList.add(GradeGraduationPicConfigFrag())
            }
            fragmentList.add(GradeFamilyBlessingConfigFrag())
            if (schoolConfig?.assessmentModule == true) {
                fragmentList.add(GradeAssessmentConfigFrag())
            }
            fragmentList.add(GradeHealthyConfigFrag())
        } else {
            if (schoolConfig?.assessmentModule == true) {
                fragmentList.add(GradeAssessmentConfigFrag())
            }
        }
        // One dot is added per page, each 10dp by 3dp with a 5dp right margin, and only the first
        // starts orange to match the initial page 0.
        for (i in fragmentList.indices) {
            val imageView = ImageView(this)
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.dot_orange)
            } else {
                imageView.setBackgroundResource(R.drawable.dot_ddd)
            }
            val params =
                LinearLayout.LayoutParams(ScreenUtils2.dp2px(this, 10f), ScreenUtils2.dp2px(this, 3f))
            params.rightMargin = ScreenUtils2.dp2px(this, 5f)
            findViewById<LinearLayout>(R.id.indicator).addView(imageView, params)
        }
        for (fragment in fragmentList) {
            // setId is called only here, so a term picked later reaches the fragments only through
            // the config passed to renderUi.
            fragment.setId(termId, gradeId, schoolId, isGrade)
        }
        myAdapter = InstitutionGrowthBookConfigAdapter(supportFragmentManager, fragmentList)
        findViewById<ViewPager>(R.id.banner).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, pixels: Int) {}

            override fun onPageSelected(position: Int) {
                // curItemPos must be updated before setDesc and switchBtnStatus, because both of
                // them read it.
                curItemPos = position
                setDesc(position)
                switchBtnStatus()
                setIndicator(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Eight is above the largest possible page count of seven, so no page is destroyed while
        // swiping.
        findViewById<ViewPager>(R.id.banner).offscreenPageLimit = 8

        findViewById<ViewPager>(R.id.banner).pageMargin = ScreenUtils2.dp2px(this, 8f)
        findViewById<ViewPager>(R.id.banner).adapter = myAdapter
    }

    /**
     * 设置描述内容
     *
     * @param position item position
     */
    fun setDesc(position: Int) {
        // Position indexes fragmentList directly, so it must be within the pages built by
        // initRecyclerView.
        findViewById<TextView>(R.id.tv_page_title).text = fragmentList[position].getDescTitle()
        findViewById<TextView>(R.id.tv_config_tips).text = fragmentList[position].getDescSubTitle()
        findViewById<TextView>(R.id.tv_subtitle).text = "显示在当前班级学期的成长册中"
    }

    /**
     * 配置按钮状态设置
     */
    fun switchBtnStatus() {
        // Applies the same role rules as goToConfig. The Healthy, FamilyBlessing and Assessment
        // pages are always enabled, and a class name matching no branch leaves the button
        // unchanged.
        val classSimpleName = fragmentList[curItemPos].javaClass.simpleName
        when (classSimpleName) {
            // 机构介绍、机构寄语
            "InstitutionIntroConfigFrg", "InstitutionMasterConfigFrag" -> setAuthority(
                schoolConfig?.schoolRole == true,
                curItemPos
            )
            // 毕业照
            "GradeGraduationPicConfigFrag" -> setAuthority(
                schoolConfig?.gradeRole == true && schoolConfig?.graduateRole == true,
                curItemPos
            )
            // 老师介绍
            "GradeTeacherConfigFrag" -> setAuthority(
                schoolConfig?.gradeRole == true,
                curItemPos
            )
            // 健康、家长寄语、测评
            "GradeHealthyConfigFrag", "GradeFamilyBlessingConfigFrag", "GradeAssessmentConfigFrag" -> setAuthority(
                true,
                curItemPos
            )
        }
    }

    /**
     * 设置当前选择的圆点指示器
     *
     * @param pos 当前position
     */
    fun setIndicator(pos: Int) {
        // Dots sit in the same order as the pages, so position pos in the pager lights dot pos.
        val childCount = findViewById<LinearLayout>(R.id.indicator).childCount
        for (i in 0 until childCount) {
            val indicator = findViewById<LinearLayout>(R.id.indicator).getChildAt(i)
            if (i == pos) {
                indicator.setBackgroundResource(R.drawable.dot_orange)
            } else {
                indicator.setBackgroundResource(R.drawable.dot_ddd)
            }
        }
    }

}
