/*
 * Shows a guide step where the user answers survey questions about a baby, then either submits the
 * answers or skips them. initData reads the cached home tab data, takes the questions and baby
 * details from the task coded STUDY_SURVEY, and may show a reminder dialog. initView gives that
 * question list to the adapter, and each selection rechecks whether every question is answered to
 * restyle the continue button. Continue, or a confirmed skip, calls completeTask, which posts the
 * answers and on success opens the next guide step when a WECHAT_NOTIFY task exists, or the main
 * tabs otherwise.
 */
package com.lornelio.malt.ui.baby

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.malt.R
import com.lornelio.malt.api.model.ABTestDetail
import com.lornelio.malt.api.model.BabyGuideQuestionMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GuideBabyDetailInfo.BabyDetailBean
import com.lornelio.malt.api.model.HomeTabData
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean
import com.lornelio.malt.api.service.UserCenterApi
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.dialogs.CenterCommDialog
import com.lornelio.malt.sdk.AppSdk
import com.lornelio.malt.tabs.MainTabAct
import com.lornelio.malt.ui.adapter.YAGuideBabyAdapter
import com.lornelio.malt.utils.AbTestHelper
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams

class YAGuideBabyAct2 : BaseEnjoyActivity(), View.OnClickListener, StatisticsInitializer {

    // 继续(保存并继续)
    var tvContinue: TextView? = null

    // 底部跳过
    var tvSkip: TextView? = null

    // 宝宝头像
    var ivBabyAvatar: ImageView? = null

    // 宝宝姓名
    var tvBabyName: TextView? = null

    // 标题
    var tvTitle: TextView? = null

    // 副标题
    var tvSubTitle: TextView? = null

    // 列表
    var mRecyclerView: RecyclerView? = null

    // 适配器
    var adapter: YAGuideBabyAdapter? = null

    // 上报用的公共参数
    var mCommonStatistics: BizStatisticsBuilder? = null

    /**
     * Parsed from the STUDY_SURVEY task's survey JSON; it stays null when no such task exists, so
     * the adapter and the answered check then receive a null list.
     */
    var babyQuestion: BabyGuideQuestionMO? = null

    private var homeTabData: HomeTabData? = null

    /**
     * Baby details parsed from the same task's params; only babyId is read, and it is sent along
     * with the answers.
     */
    private var param: BabyDetailBean? = null

    /**
     * Read from the "app_open_is_first" extra; a non-empty value, together with the guide task's
     * toast flag, shows the reminder dialog.
     */
    private var showDialog: String? = null

    var tvBabyNum: TextView? = null

    /**
     * The order matters: initData fills babyQuestion before initView builds the adapter from it,
     * and tvContinueState and setABtestPage need the views that initView looks up.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_guide_baby_2)
        // 上传字段
        mCommonStatistics = BizStatisticsBuilder(this)

        initData()
        initView()
        setBackHome(false)
        tvContinueState()
        setABtestPage()
    }

    private fun initData() {
        homeTabData = AppSdk.INSTANCE.getHomeTabData()

        showDialog = getExtraValue<String?>(String::class.java, "app_open_is_first")

        // 弹窗逻辑
        homeTabData?.guideTask?.apply {
            // Both conditions must hold, so the reminder only appears when the server asks for it
            // and the launch passed the extra.
            if (toast && !TextUtils.isEmpty(showDialog)) {
                CenterCommDialog(this@YAGuideBabyAct2).apply {
                    showDoubleButtonWithColor("您的新手引导还未完成", "", "", "", "", 0, 0, resources.getColor(R.color.color_ff9600))
                    // Inside apply, this is the dialog itself, so either button simply closes it.
                    setListener(DismissDialogListener(this))
                }
            }
        }

        // Every matching task overwrites babyQuestion and param, so if several tasks carry
        // STUDY_SURVEY the last one wins.
        homeTabData?.guideTask?.taskList?.forEach {
            // 学习情况调研
            if (TextUtils.equals(it.taskCode, "STUDY_SURVEY")) {
                babyQuestion = GsonUtils.fromJson(it.survey, BabyGuideQuestionMO::class.java)
                param = GsonUtils.fromJson(it.params ?: "", BabyDetailBean::class.java)
            }
        }

        mCommonStatistics?.apply {
            // guideFlowId is nullable, so a missing id is sent as the text "null".
            setBizId(homeTabData?.guideTask?.guideFlowId.toString())
            setBizType("GUIDE_FLOW")
            spm = ""
            send()
            isEnabled = true
        }

    }

    private fun initView() {
        tvContinue = findViewById(R.id.tv_continue)
        tvBabyNum = findViewById(R.id.tv_baby_num)
        tvSkip = findViewById(R.id.tv_guide_skip)
        tvTitle = findViewById(R.id.tv_title)
        tvSubTitle = findViewById(R.id.tv_subtitle)
        tvBabyName = findViewById(R.id.tv_baby_name)
        ivBabyAvatar = findViewById(R.id.iv_baby_avatar)

        mRecyclerView = findViewById(R.id.swipe_target)
        // onSelect re-runs tvContinueState, so the button style follows the answered state after
        // every choice.
        adapter = YAGuideBabyAdapter(this, R.layout.item_guide_baby, babyQuestion?.questionList)
        adapter?.setOnGuideBabySelectorListener(object : YAGuideBabyAdapter.GuideBabySelectorListener {
            override fun onSelect() {
                tvContinueState()
            }
        })

        mRecyclerView?.adapter = adapter
        mRecyclerView?.setHasFixedSize(true)
        mRecyclerView?.layoutManager = LinearLayoutManager(this)

        tvSkip?.setOnClickListener(this)
        tvContinue?.setOnClickListener(this)
        
    }

    /**
     * Leaves the layout's default title and subtitle untouched when there is no config value or it
     * cannot be parsed.
     */
    private fun setABtestPage() {
        val abtest = AbTestHelper.getAbTest("")
        if (abtest?.cfgVal == null) {
            return
        }
        val detail = GsonUtils.fromJson(abtest!!.cfgVal!!,ABTestDetail::class.java)?: return
        tvTitle?.setText(detail?.pageTitle)
        tvSubTitle?.setText(detail?.pageSubTitle)
    }

    /**
     * Only the look changes here; the button stays clickable, and onClick checks again before
     * submitting.
     */
    private fun tvContinueState() {
        // 答题完成"继续"按钮变色
        if (BabyGuideQuestionMO.isAllAnswered(babyQuestion?.questionList)) {
            tvContinue?.setBackgroundResource(R.drawable.common_bg_corner_yellow_big)
            tvContinue?.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            tvContinue?.setBackgroundResource(R.drawable.bg_buttton_eeeeee_dddddd)
            tvContinue?.setTextColor(ContextCompat.getColor(this, R.color.color_ccc))
        }
    }

    /**
     * Skip asks for confirmation first: index 1 submits with SKIP and index 0 only records the
     * click, and the dialog is dismissed in both cases.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // 跳过
            R.id.tv_guide_skip -> {
                TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
                TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
                CenterCommDialog(this).apply {
                    showDoubleButton("跳过完善，老师将无法了解宝宝的学习情况", "", "", "", "", resources.getColor(R.color.color_ff9600), 0)
                    setListener(object : CenterCommDialog.CenterCommListener {
                        override fun onClick(index: Int) {
                            when (index) {
                                0 -> {
                                    TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                                }
                                1 -> {
                                    completeTask("SKIP")
                                    TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                                }
                            }
                            dismiss()
                        }
                    })
                }
            }
            // 继续
            R.id.tv_continue -> {
                // With unanswered questions the click does nothing, matching the grey style set by
                // tvContinueState.
                if (BabyGuideQuestionMO.isAllAnswered(babyQuestion?.questionList)) {
                    TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                    completeTask("COMPLETE")
                }
            }
        }
    }

    /**
     * Builds the request body from the guide flow id, the fixed task code and the operate type,
     * then handles the result. Example: a confirmed skip sends operateType SKIP and builds data
     * with the skip flag true.
     */
    private fun completeTask(operateType: String) {
        val paramsMap: MutableMap<String, Any?> = ArrayMap()
        paramsMap["guideFlowId"] = homeTabData?.guideTask?.guideFlowId
        paramsMap["taskCode"] = "STUDY_SURVEY"
        paramsMap["operateType"] = operateType
        // A null param makes babyId.toString() give "null" as the baby id.
        paramsMap["data"] = BabyGuideQuestionMO.buildAnswerParams(babyQuestion?.questionList, param?.babyId.toString(), TextUtils.equals(operateType, "SKIP"))

        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi::class.java).completeGuideTask(RequestParams.toRequestBody(paramsMap)).compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<String>?>() {
                    override fun onSuccess(result: CommonResult<String>?) {
                        dismissLoading()
                        // Only a non-null result with a success code moves on; the activity then
                        // finishes, so back does not return to this step.
                        if (result != null && result.isSuccessCode) {
                            // 有微信通知任务时进入下一步引导
                            var isNeedJump = false
                            // Any task coded WECHAT_NOTIFY sets the flag; its position in the list
                            // does not matter.
                            homeTabData?.guideTask?.taskList?.forEach {
                                if (TextUtils.equals(it.taskCode, "WECHAT_NOTIFY")){
                                    isNeedJump = true
                                }
                            }
                            goToActivity(isNeedJump)
                            finish()

                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(this@YAGuideBabyAct2, result.msgInfo)
                        } else {
                            ToastUtils.showDeduped(this@YAGuideBabyAct2, "")
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A network or parsing error only shows its message; no navigation
                        // happens.
                        ToastUtils.showDeduped(this@YAGuideBabyAct2, e.localizedMessage)
                    }
                }))
    }
    
    /**
     * true opens the next guide step in the same task; false starts the main tab screen through
     * startActivityInNewTask.
     */
    fun goToActivity(isNeedJump: Boolean) {
        if (isNeedJump) {
            RouteUtils.startActivity(this@YAGuideBabyAct2, YAGuideBabyAct3::class.java)
        } else {
            RouteUtils.startActivityInNewTask(this@YAGuideBabyAct2, MainTabAct::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Both exposure events are recorded on every resume, including the return from a dialog or
        // another screen.
        TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
        TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
    }

    /**
     * Turns reporting off on the shared builder before handing it to the statistics framework, so
     * enabling it again is left to later code.
     */
    override fun initStatistics(): TrackingParams? {
        mCommonStatistics?.isEnabled = false
        return mCommonStatistics
    }

    override fun isHomeExit(): Boolean {
        return true
    }

    /**
     * Closes the dialog it was built with, whichever button index is clicked.
     */
    private class DismissDialogListener(dialog: CenterCommDialog) : CenterCommDialog.CenterCommListener {
        private val dialog: CenterCommDialog

        init {
            this.dialog = dialog
        }

        override fun onClick(index: Int) {
            dialog.dismiss()
        }

    }
}
