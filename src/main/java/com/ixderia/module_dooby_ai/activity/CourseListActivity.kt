/*
 * Lists the lesson systems available to one baby and lets the user switch the baby's current
 * system. On init it reads babyId from the extras, queries the systems, flattens each group's
 * lessonSystemList into queryLessonList and hands that list to the adapter. Tapping a lesson sends
 * the switch request. On success it posts a sticky SwitchSystemEvent, then either returns
 * SYSTEM_ID and LEVEL_ID to the previous activity when that activity already shows the matching
 * island, or routes to the matching island and closes both screens. Exchange and group-lesson taps
 * instead open an image dialog built from the item's popup data.
 */
package com.ixderia.module_dooby_ai.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.dobby.LessonSystemMo
import com.lornelio.malt.api.model.dobby.QueryLessonSystemModel
import com.lornelio.malt.api.service.LessonApi
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager
import com.lornelio.malt.updatepluginlib.util.ActivityStack
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.solnorio.android.utils.ScreenUtils2
import com.gyf.immersionbar.ImmersionBar
import com.evrilin.android.common.ui.router.RouterManager
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.adapter.CourseListAdapter
import com.ixderia.module_dooby_ai_api.event.SwitchSystemEvent
import com.valratec.android.main.view.ImageDialog
import org.greenrobot.eventbus.EventBus

class CourseListActivity : BaseEnjoyActivity() {

    companion object {
        /**
         * Stores babyId under the same "babyId" key that onInit reads back, and starts for a
         * result so the caller receives the RESULT_OK intent set in switchCurrentBabySystem.
         */
        fun start(babyId: String, activity: Activity, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString("babyId", babyId)
            RouteUtils.startActivityForResult(activity, CourseListActivity::class.java, bundle, requestCode)
        }
    }

    var mRecyclerView: RecyclerView? = null
    var babyId: String? = ""
    private var adapter: CourseListAdapter? = null
    /**
     * The adapter is built on this list, assemblyData only appends to it, and setNewData hands the
     * same list back to the adapter once the query succeeds.
     */
    var queryLessonList: ArrayList<QueryLessonSystemModel>? = ArrayList()

    private var llContext: LinearLayout? = null
    private var blankView: View? = null

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_course_list)

        babyId = getExtraValue(String::class.java, "babyId")
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()

        initView()
        initData()
    }

    override fun getToolbarTitle(): String {
        return "系列"
    }

    private fun initData() {
        querySelectableType()
    }

    private fun initView() {

        llContext = findViewById(R.id.ll_context)

        mRecyclerView = findViewById(R.id.rv_level)
        adapter = CourseListAdapter(this, R.layout.item_course_list, queryLessonList)
        adapter?.setOnItemClick(object : CourseListAdapter.OnCourseItemClickListener {
            override fun onLessonClick(position: Int) {
                // Positions index the adapter's data, which after a successful query is the
                // flattened queryLessonList.
                val model = adapter?.data?.get(position)
                model?.let {
                    switchCurrentBabySystem(it)
                }
            }

            override fun onExchangeClick(position: Int) {
                val model = adapter?.data?.get(position)
                // A missing item or popup shows the "数据为空" toast; otherwise absent popup
                // dimensions fall back to 300 by 380.
                if (model != null && model.exchangePopup != null) {
                    val imageDialog = ImageDialog(this@CourseListActivity)
                    val popup = model.exchangePopup
                    imageDialog.showImage(
                        popup?.imageWidth ?: 300,
                        popup?.imageHeight ?: 380,
                        popup?.imageUrl,
                        popup?.jumpUrl)
                } else {
                    ToastUtils.showDeduped(this@CourseListActivity, "数据为空")
                }
            }

            override fun onGroupLessonClick(position: Int) {
                val model = adapter?.data?.get(position)
                if (model != null && model.clickPopup != null) {
                    val imageDialog = ImageDialog(this@CourseListActivity)
                    val popup = model.clickPopup
                    imageDialog.showImage(
                        popup?.imageWidth ?: 300,
                        popup?.imageHeight ?: 380,
                        popup?.imageUrl,
                        popup?.jumpUrl)
                } else {
                    ToastUtils.showDeduped(this@CourseListActivity, "数据为空")
                }
            }
        })

        blankView = layoutInflater.inflate(R.layout.error_blank_view, null)
        mRecyclerView?.setAdapter(adapter)
        mRecyclerView?.setHasFixedSize(true)
        mRecyclerView?.setLayoutManager(WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false))

        ScreenUtils2.adjustContentPadding(this, llContext)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 查询可选择的年级
     */
    private fun querySelectableType() {

        // 构建请求参数
        val queryParams = ArrayMap<String, Any?>()
        // A null or empty babyId leaves the key out, so the request is sent without a baby filter.
        if (!TextUtils.isEmpty(babyId)) {
            queryParams["babyId"] = babyId
        }

        onLifecycle(
            RetrofitClient.getInstance().create(LessonApi::class.java)
                .queryLessonSystemWithBaby(queryParams)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<LessonSystemMo>>>() {
                    override fun onSuccess(result: CommonResult<List<LessonSystemMo>>) {
                        if (result.isSuccessCode) {

                            // A null or empty list leaves the current items untouched.
                            if (result.model != null && result.model.isNotEmpty()) {
                                assemblyData(result.model)

                                adapter?.setNewData(queryLessonList)
                            }

                        } else {
                            // The server's own message is preferred; the generic retry text is
                            // used only when msgInfo is empty.
                            if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo)
                            } else {
                                ToastUtils.showDeduped(context, "获取失败，请重试~")
                            }
                        }

                    }

                    override fun onError(t: Throwable) {
                        ToastUtils.showDeduped(context, t.localizedMessage)
                    }
                })
        )

    }

    /**
     * 组装数据
     */
    private fun assemblyData(assemblyResult: List<LessonSystemMo>?) {
        assemblyResult?.let {
            for (lessonSystemMo in assemblyResult) {
                // A null list yields -1 and an empty list yields 0, so both groups are skipped.
                // Only the first child of each group receives the group's title and exchange
                // popup. For groups A with 3 lessons, B with none and C with a null list, the flat
                // list gets A's 3 entries, and only index 0 carries A's title.
                if (lessonSystemMo.lessonSystemList?.size?:-1 > 0) {
                    // 将父级title 赋值
                    lessonSystemMo.lessonSystemList[0].setGroupTitle(lessonSystemMo.groupTitle)
                    lessonSystemMo.lessonSystemList[0].setExchangePopup(lessonSystemMo.exchangePopup)
                    // Fills the group popup's jump URL from exchangeJumpUrl; onExchangeClick later
                    // passes the item popup's jumpUrl to the dialog.
                    lessonSystemMo.exchangePopup?.setJumpUrl(lessonSystemMo.exchangeJumpUrl)
                    queryLessonList?.addAll(lessonSystemMo.lessonSystemList)
                }
            }

        }
    }

    /**
     * 切换当前岛屿的系列
     */
    private fun switchCurrentBabySystem(b: QueryLessonSystemModel) {
        val queryParams = ArrayMap<String, Any?>()
        if (!TextUtils.isEmpty(babyId)) {
            queryParams["babyId"] = babyId
        }
        // The selected system's id is always sent, even when babyId was omitted.
        queryParams["lessonSystemId"] = b.systemId

        onLifecycle(
            RetrofitClient.getInstance().create(LessonApi::class.java)
                .switchCurrentBabySystem(queryParams)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<Any>>() {
                    override fun onSuccess(result: CommonResult<Any>) {
                        // Only a successful response is acted on; otherwise the screen stays open
                        // with no further action.
                        if (result.success) {
                            // Posted sticky so subscribers that register after this moment still
                            // receive the switch notice.
                            EventBus.getDefault().postSticky(SwitchSystemEvent())

                            // 切换岛屿成功后，有以下跳转逻辑
                            // 1.上一页已是对应的岛屿，返回结果并关闭
                            // 2.否则打开对应的岛屿，并关闭上一页
                            val pre = ActivityStack.getInstance().previousActivity
                            // Pairs each island screen with its lesson type:
                            // LessonSysIslandActivity with main lessons, LessonIslandActivity with
                            // talent English, and LessonPhonicsIslandActivity with phonics. For
                            // example, if the previous screen is LessonIslandActivity and
                            // b.isTalentEng() is true, the result intent is returned instead of
                            // opening a new screen.
                            if ((pre is LessonSysIslandActivity && b.isMainLesson())
                                || (pre is LessonIslandActivity && b.isTalentEng())
                                || (pre is LessonPhonicsIslandActivity && b.isPhonicsLesson())) {
                                val intent = Intent()
                                intent.putExtra("SYSTEM_ID", b.systemId)
                                intent.putExtra("LEVEL_ID", b.levelId)
                                setResult(RESULT_OK, intent)
                                finish()
                            } else {
                                // The talent-English route passes the baby under "babyId", while
                                // the other two routes use "BABY_ID". A system matching none of
                                // the three types opens nothing, but both screens are still closed
                                // below.
                                if (b.isMainLesson()) {
                                    val mBundle = Bundle()
                                    mBundle.putString("BABY_ID", "" + babyId)
                                    mBundle.putString("SYSTEM_ID", b.systemId)
                                    mBundle.putString("LEVEL_ID", b.levelId)
                                    RouterManager.getInstance().startActivity(
                                        "/module_dooby_ai/lessonSysIsland", mBundle
                                    )
                                } else if (b.isTalentEng()) {
                                    // 天赋英语
                                    ARouter.getInstance()
                                        .build("/module_dooby_ai/lessonIsland")
                                        .withString("babyId", "" + babyId)
                                        .withString("SYSTEM_ID", "" + b.systemId)
                                        .navigation(CommonUtils.getActivity(context))
                                } else if (b.isPhonicsLesson()) {
                                    // 自然拼读
                                    val mBundle = Bundle()
                                    mBundle.putString("BABY_ID", "" + babyId)
                                    mBundle.putString("SYSTEM_ID", b.systemId)
                                    mBundle.putString("LEVEL_ID", b.levelId)
                                    RouterManager.getInstance().startActivity(
                                        "/module_dooby_ai/lessonPhonicsIsland", mBundle
                                    )
                                }
                                finish()
                                // Closes the previous island as well, so the newly opened island
                                // takes its place instead of stacking above it.
                                pre.finish()
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        ToastUtils.showDeduped(context, t.localizedMessage)
                    }
                })

        )

    }
}
