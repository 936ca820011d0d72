/*
 * Shows an announcement-management screen: a tab strip over a ViewPager of
 * AnnouncementManageFragment pages, with two tabs in the consumer app and three otherwise, each
 * page scoped to schoolId. onInit reads schoolId and tabIndex from the launching URI, or schoolId
 * from the "sourceId" extra, before it builds the pages, because each fragment is created with
 * that schoolId. Outside the consumer app, building the options menu starts querySelectableType;
 * its response fills releaseList and reveals the menu item. Tapping the add item then uses
 * releaseList and schoolId to open the template list or a school chooser, and an OK result from
 * sending or editing refreshes every page that was created.
 */
package com.lornelio.malt.ui.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Menu
import android.view.MenuItem
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GeneralSwitchMO
import com.lornelio.malt.api.model.OrganizationDTO
import com.lornelio.malt.ui.message.fragment.AnnouncementManageFragment
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.iprovider.ImClientService
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.LibAppUtil
import com.solnorio.android.utils.ScreenUtils2
import com.ixderia.module_data_statistics_api.service.SpmProvider
import com.ixderia.notice.R
import com.ixderia.notice_api.model.GeneralSchoolMO
import com.ixderia.notice_api.service.NoticeRemoteApi
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 通知管理的Activity（校务体系）
 */
@Route(path = "/notice_api/announcement")
class YAAnnouncementManagerActivity : BaseEnjoyActivity(), SpmProvider {

    /**
     * Set by initScheme before initView runs, then handed to every fragment and to the
     * selectable-schools query. It becomes null when the URI lacks a schoolId parameter.
     */
    var schoolId: String? = ""
    /**
     * Only the fragments for the current app type are assigned; the others stay null, and
     * releaseAllFragment skips those.
     */
    private var waitingFragment: AnnouncementManageFragment? = null
    private var processedFragment: AnnouncementManageFragment? = null
    private var releaseFragment: AnnouncementManageFragment? = null
    private var allFragment: AnnouncementManageFragment? = null
    /**
     * First item of the inflated menu. It stays hidden until a querySelectableType response
     * reaches onSuccess, so it is never shown in the consumer app.
     */
    private var menuHistoryNotice: MenuItem? = null
    private lateinit var myTab: MagicIndicator
    /**
     * Assigned in initView; the tab click listeners and onActivityResult rely on it.
     */
    lateinit var mViewpager: ViewPager
    private lateinit var mImClient: ImClientService
    /**
     * Stays null until a successful query returns a non-empty list. A failed or empty response
     * keeps the previous value.
     */
    var releaseList: List<GeneralSwitchMO>? = null
    /**
     * Raw tabIndex string from the URI, read only outside the consumer app.
     */
    var index: String? = null

    /**
     * The layout must be set before initView looks up views, and initScheme must run first so the
     * fragments receive schoolId.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_announcement_manage)
        mImClient = ARouter.getInstance().navigation(ImClientService::class.java)
        initScheme()
        initView()
    }

    private fun initView() {
        myTab = findViewById(R.id.mytab)
        // Titles and fragments are filled in step, so index i names the page at position i, and
        // both adapters count from these lists.
        val titles: MutableList<String> = arrayListOf()
        val fragments: MutableList<Fragment?> = arrayListOf()
        if (LibAppUtil.isConsumerApp()) {
            titles.add("待确认的")
            waitingFragment = AnnouncementManageFragment.newInstance(1, schoolId)
            fragments.add(waitingFragment)
            titles.add("已确认的")
            processedFragment = AnnouncementManageFragment.newInstance(2, schoolId)
            fragments.add(processedFragment)
        } else {
            titles.add("待确认的")
            waitingFragment = AnnouncementManageFragment.newInstance(1, schoolId)
            fragments.add(waitingFragment)
            titles.add("我发布的")
            releaseFragment = AnnouncementManageFragment.newInstance(11, schoolId)
            fragments.add(releaseFragment)
            titles.add("全部通知")
            allFragment = AnnouncementManageFragment.newInstance(111, schoolId)
            fragments.add(allFragment)
        }

        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val colorFlipPagerTitleView = ColorFlipPagerTitleView(context)
                colorFlipPagerTitleView.text = titles[i]
                if (LibAppUtil.isConsumerApp()) {
                    // Each title gets an equal share of the screen width, so the tabs fill the
                    // row: a 1080 px screen gives 540 px per tab for two tabs, or 360 px for
                    // three.
                    colorFlipPagerTitleView.width = ScreenUtils2.getScreenWidth(context) / 2
                } else {
                    colorFlipPagerTitleView.width = ScreenUtils2.getScreenWidth(context) / 3
                }
                colorFlipPagerTitleView.normalColor = Color.parseColor("#999999")
                colorFlipPagerTitleView.textSize = 15f
                colorFlipPagerTitleView.paint?.isFakeBoldText = true
                colorFlipPagerTitleView.selectedColor = Color.parseColor("#333333")
                // Tapping a title switches the pager page; the binding below moves the indicator
                // to match.
                colorFlipPagerTitleView.setOnClickListener {
                    mViewpager.setCurrentItem(i)
                }
                return colorFlipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                // Any exception while styling is swallowed, and the indicator is returned with
                // whatever had been set.
                try {
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 24.0).toFloat()
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    // The line colour depends on the page count: #ffbd29 for more than one page,
                    // white for a single page.
                    if (fragments.size > 1) {
                        indicator.setColors(Color.parseColor("#ffbd29"))
                    } else {
                        indicator.setColors(Color.parseColor("#ffffff"))
                    }
                } catch (ex: Exception) {

                }
                return indicator
            }
        }
        myTab.navigator = commonNavigator
        mViewpager = findViewById(R.id.mViewPager)
        mViewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]!!
            override fun getCount(): Int = fragments.size
            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }

        // Binding lets pager scrolling drive the indicator position and the selected title colour.
        ViewPagerHelper.bind(myTab, findViewById(R.id.mViewPager))
        // The consumer app opens on the first tab. Otherwise the pager opens on the tabIndex page,
        // or on "我发布的" when no tabIndex was given.
        if (!LibAppUtil.isConsumerApp()) {
            // the tab given by the scheme's tabIndex, else the second tab
            if (!index.isNullOrEmpty()) {
                // A tabIndex that does not parse as an Int is ignored; an out-of-range index is
                // clamped by ViewPager to the first or last tab.
                index?.toIntOrNull()?.let {
                    mViewpager.currentItem = it
                }
            } else {
                mViewpager.currentItem = 1
            }
        }

    }

    private fun initScheme() {
        // With a URI, both values come from its query; without one, only schoolId is read from the
        // "sourceId" extra, and index stays null.
        intent.data?.let { uri ->
            schoolId = uri.getQueryParameter("schoolId")
            index = uri.getQueryParameter("tabIndex")
        } ?: let {
            schoolId = getExtraValue(String::class.java, "sourceId")
        }
    }

    /**
     * The first item starts hidden. Outside the consumer app it is retitled "添加" and the school
     * query starts.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_history_notice, menu)
        menu?.let {
            menuHistoryNotice = menu.getItem(0)
        }
        menuHistoryNotice?.isVisible = false
        if (!LibAppUtil.isConsumerApp()) {
            menuHistoryNotice?.title = "添加"
            querySelectableType()
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.activity_title_announcement)
    }

    /**
     * With no selectable schools, a toast is shown and nothing opens. With no schoolId, one school
     * goes straight to the template list, and several go to the IM client's applySwitches. With a
     * schoolId, the template list opens for that school.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_add -> {
                if (releaseList.isNullOrEmpty()) {
                    ToastUtils.showDeduped(context, "你在当前学校下没有发布通知的权限")
                    return super.onOptionsItemSelected(item)
                }

                try {
                    //id 不为空, 选了指定学校，直接用id拿通知模板
                    if (schoolId.isNullOrEmpty()) {
                        // releaseList is non-empty at this point: a list of three schools goes to
                        // the chooser, while a list of one opens templates using its
                        // organizationId, or 0 when that is missing.
                        if (releaseList == null || releaseList!!.size != 1) {
                            mImClient.applySwitches(this@YAAnnouncementManagerActivity, releaseList)
                        } else {
                            ARouter.getInstance().build("/notice_api/templateList")
                                    .withSerializable("notice_publish_from", TAG)
                                    .withSerializable("notice_publisher", OrganizationDTO(OrganizationDTO.ORG_TYPE.SCHOOL.type, releaseList!![0]?.organizationId?.toLong()
                                            ?: 0L))
                                    .navigation(this@YAAnnouncementManagerActivity, REQUEST_CODE_SEND_ANNOUNCEMENT)
                        }
                    } else {
                        // schoolId must be numeric here: toLong throws otherwise, and the catch
                        // below shows the error.
                        ARouter.getInstance().build("/notice_api/templateList")
                                .withSerializable("notice_publish_from", TAG)
                                .withSerializable("notice_publisher", OrganizationDTO(OrganizationDTO.ORG_TYPE.SCHOOL.type, schoolId?.toLong()
                                        ?: 0L))
                                .navigation(this@YAAnnouncementManagerActivity, REQUEST_CODE_SEND_ANNOUNCEMENT)
                    }

                } catch (e: Exception) {
                    // Any failure while building or navigating, such as a NumberFormatException
                    // from toLong, is shown as a toast instead of crashing.
                    ToastUtils.showDeduped(context, e.localizedMessage)
                }
            }
        }


        return super.onOptionsItemSelected(item)
    }


    /**
     * A successful send jumps to the second page before refreshing; a successful edit only
     * refreshes. Any other code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SEND_ANNOUNCEMENT && resultCode == Activity.RESULT_OK) {
            mViewpager.setCurrentItem(1)
            releaseAllFragment()
        } else if (requestCode == REQUEST_CODE_EDIT_ANNOUNCEMENT && resultCode == Activity.RESULT_OK) {
            releaseAllFragment()
        }
    }

    /**
     * Reloads every page that exists for this app type, since a send or edit can change what each
     * tab lists.
     */
    private fun releaseAllFragment() {
        allFragment?.refreshData()
        waitingFragment?.refreshData()
        releaseFragment?.refreshData()
        processedFragment?.refreshData()
    }

    private fun querySelectableType() {
        // schoolId is sent only when it is non-empty; otherwise the request carries no filter.
        val map = ArrayMap<String, Any?>()
        if (!TextUtils.isEmpty(schoolId)) {
            map["schoolId"] = schoolId
        }
        onLifecycle(RetrofitClient.getInstance().create(NoticeRemoteApi::class.java)
                .listSelectableSchools(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<MutableList<GeneralSchoolMO>>>() {
                    override fun onSuccess(t: CommonResult<MutableList<GeneralSchoolMO>>?) {
                        handleResult(t)
                    }

                    override fun onError(t: Throwable) {
                        ToastUtils.showDeduped(context, t.localizedMessage)
                    }

                    private fun handleResult(it: CommonResult<MutableList<GeneralSchoolMO>>?) {
                        // The item becomes visible for any response that reaches onSuccess, even a
                        // failure code. A network error goes through onError and leaves it hidden.
                        menuHistoryNotice?.isVisible = true
                        if (it!!.isSuccessCode) {
                            // A success code with an empty or null model leaves releaseList
                            // unchanged, so the add item still shows the no-permission toast if
                            // the list was never set.
                            if (!it.model.isNullOrEmpty()) {
                                releaseList = GeneralSchoolMO.toSwitchList(it.model!!)
                            }
                        } else if (!TextUtils.isEmpty(it.msgInfo)) {
                            ToastUtils.showDeduped(context, it.msgInfo)
                        } else {
                            ToastUtils.showDeduped(context, "获取失败，请重试~")
                        }
                    }

                }))
    }

    companion object {
        /**
         * Sent to the template list as "notice_publish_from", identifying this screen as the
         * source.
         */
        val TAG = "YAAnnouncementManageActivity"
        /**
         * These codes let onActivityResult tell an edit result from a send result.
         */
        private const val REQUEST_CODE_EDIT_ANNOUNCEMENT = 1018
        private const val REQUEST_CODE_SEND_ANNOUNCEMENT = 1012
    }

    /**
     * Returns a fixed page identifier for the SpmProvider contract.
     */
    override fun getSpm(): String? {
        return "b2notice"
    }
}
