/*
 * A bottom-sheet dialog that lists a baby's lesson systems and acts on the one tapped.
 * Construction builds the views, starts an asynchronous request and shows the dialog at once, so
 * the list first appears empty and fills when the response arrives. A tap usually opens the island
 * activity that matches the course kind, posts SelectCourseEvent and closes the current island
 * activity. When the host activity is already that kind of island, the choice goes to the
 * SelectCallback instead. Every dismissal, including a tap outside the sheet, reaches
 * transparentListener.onClose through the dismiss listener.
 */
package com.ixderia.module_dooby_ai.view

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.dobby.QueryLessonSystemModel
import com.lornelio.malt.api.service.LessonApi
import com.solnorio.android.common.DensityUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.support.library.BaseWeActivity
import com.solnorio.android.utils.CommonUtils
import com.lornelio.malt.ui.video.view.FixedBottomSheetDialog
import com.evrilin.android.common.ui.router.RouterManager
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.activity.LessonIslandActivity
import com.ixderia.module_dooby_ai.activity.LessonPhonicsIslandActivity
import com.ixderia.module_dooby_ai.activity.LessonSysIslandActivity
import com.ixderia.module_dooby_ai.adapter.SelectCourseAdapter
import com.ixderia.module_dooby_ai_api.event.SelectCourseEvent

import org.greenrobot.eventbus.EventBus

class SelectCourseDialog(baseWeActivity: BaseWeActivity, val babyId: String, private val courseType: String?, val transparentListener: CloseListener) {

    /**
     * Size in dp. It is converted to pixels and passed as both size arguments of
     * FixedBottomSheetDialog.
     */
    private val DIALOG_WIDTH = 430
    var activity: BaseWeActivity? = baseWeActivity
        private set
    private var dialog: FixedBottomSheetDialog? = null
    private var recyclerView: RecyclerView? = null
    private var contentView: View? = null
    private var adapter: SelectCourseAdapter? = null
    /**
     * Set only by a successful, non-empty response. Item clicks index into it by adapter position.
     */
    var courseList: List<QueryLessonSystemModel>? = null
    private var callBack: SelectCallback? = null

    /**
     * The order matters: initViews creates the adapter that the load callback fills and the dialog
     * that showDialog shows.
     */
    init {
        initViews()
        loadCourses()
        showDialog()
    }

    fun initViews() {
        val width = DensityUtils.dipToPx(activity, DIALOG_WIDTH)
        // If activity is null, dialog stays null and every later dialog?. call does nothing.
        dialog = activity?.let { FixedBottomSheetDialog(it, width, width, R.style.dialog_common_theme) }
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_baby_select_course, null)
        dialog?.setOnDismissListener {
            transparentListener.onClose()
        }
        recyclerView = contentView?.findViewById(R.id.swipe_target)
        // The adapter starts with no data; loadCourses supplies the list through setNewData.
        adapter = SelectCourseAdapter(activity, R.layout.item_select_course, null,courseType)
        adapter?.setOnItemClickListener(object :SelectCourseAdapter.OnItemClickListener{
            override fun onItemClick(cPos: Int) {
                // An out-of-range position skips all handling but still dismisses below.
                if ((adapter?.data?.size ?: 0) > cPos) {
                    // The three empty branches cover a host that is already the matching island;
                    // they fall through to the callback further down.
                    val model = courseList?.get(cPos)
                    // 当前已在对应课岛中时不跳转，交由回调处理
                    if (activity is LessonIslandActivity && model?.isTalentEng!!){

                    }else if (activity is LessonSysIslandActivity && model?.isMainLesson!!){

                    }else if (activity is LessonPhonicsIslandActivity && model?.isPhonicsLesson!!){

                    }else {
                        EventBus.getDefault().post(SelectCourseEvent())
                        // The checks run in order, so a model flagged both isMainLesson and
                        // isTalentEng opens lessonSysIsland.
                        if (model?.isMainLesson!!) {//跳转主系统课岛
                            val bundle = Bundle()
                            bundle.putString("BABY_ID", "" + babyId)
                            bundle.putString("SYSTEM_ID", model.systemId)
                            RouterManager.getInstance().startActivity("/module_dooby_ai/lessonSysIsland", bundle)
                        }else if (model.isTalentEng){//跳转课岛
                            // This route uses ARouter with the key "babyId", while the other two
                            // routes use RouterManager with "BABY_ID".
                            ARouter.getInstance()
                                .build("/module_dooby_ai/lessonIsland")
                                .withString("babyId", babyId.toString() + "")
                                .withString("SYSTEM_ID", courseList?.get(cPos)?.systemId.toString() + "")
                                .navigation(CommonUtils.getActivity(activity))
                        }else if (model.isPhonicsLesson){//跳转自然拼读课岛
                            val bundle = Bundle()
                            bundle.putString("BABY_ID", "" + babyId)
                            bundle.putString("SYSTEM_ID", model.systemId)
                            RouterManager.getInstance().startActivity("/module_dooby_ai/lessonPhonicsIsland", bundle)
                        }
                        // Finishing the current island makes the new island replace it rather than
                        // stack on top of it.
                        if(activity is LessonIslandActivity || activity is LessonSysIslandActivity || activity is LessonPhonicsIslandActivity) activity?.finish()
                        dismissDialog()
                        // Returning here skips the callback below.
                        return
                    }
                    // Without a callback set, a same-island tap reports nothing and only
                    // dismisses.
                    callBack?.let {
                        EventBus.getDefault().post(SelectCourseEvent())
                        // levelId is passed as-is and may be null.
                        it.onSelect(""+babyId,""+courseList?.get(cPos)?.systemId,courseList?.get(cPos)?.levelId)
                    }
                }
                dismissDialog()
            }
        })
        contentView?.let { dialog?.setContentView(it) }
        dialog?.setCanceledOnTouchOutside(true)
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus. The soft-input mode keeps
        // the keyboard hidden at first and resizes the window when it opens.
        dialog?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val lm = LinearLayoutManager(activity)
        recyclerView?.layoutManager = lm
        recyclerView?.setAdapter(adapter)
    }

    /**
     * 加载课程
     */
    private fun loadCourses(){
        // An empty babyId sends the request with an empty parameter map.
        val data = ArrayMap<String, Any>()
        if (!TextUtils.isEmpty(babyId)) data["babyId"] = babyId
        // The request is built inside the argument of a safe call, so it is never made when
        // activity is null.
        activity?.onLifecycle(
            RetrofitClient.getInstance().create(
                LessonApi::class.java
            ).queryBabyStudyLessonSystems(data).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<QueryLessonSystemModel>>>() {
                    override fun onSuccess(obj: CommonResult<List<QueryLessonSystemModel>>) {
                        handleResult(obj)
                    }

                    private fun handleResult(result: CommonResult<List<QueryLessonSystemModel>>) {
                        if (result.isSuccessCode) {
                            // A null or empty model leaves the current list unchanged and shows no
                            // message.
                            if (result.model != null && !result.model.isEmpty()) {
                                courseList = result.model
                                adapter?.setNewData(courseList)
                            }
                        } else {
                            // The server's msgInfo is shown when present; otherwise a fixed retry
                            // message is shown.
                            if (!TextUtils.isEmpty(result.msgInfo)) ToastUtils.showDeduped(activity, result.msgInfo)
                            else ToastUtils.showDeduped(activity, "获取失败，请重试~")
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        ToastUtils.showDeduped(activity, throwable.localizedMessage)
                    }
                })
        )
    }

    private fun showDialog() {
        dialog?.show()
    }

    /**
     * Nulling the field turns later show and dismiss calls into no-ops, so this instance cannot be
     * shown again.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * The callback can only be set after the constructor has already shown the dialog, which is
     * before any item is tapped.
     */
    fun setSelectCallback(callBack: SelectCallback) {
        this.callBack = callBack
    }

    interface CloseListener {
        fun onClose()
    }

    interface SelectCallback {
        fun onSelect(babyId:String?,systemId: String?,levelId:String?)
    }
}
