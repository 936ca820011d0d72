/*
 * Runs one guide-flow screen that asks the user to turn on WeChat notifications and reports the
 * result to the server. onInit creates the statistics builder, binds the views, then initData
 * picks the WECHAT_NOTIFY task from the shared home tab data and parses its params into
 * guideGradeInfo, which decides the texts and the schema URL. Clicking the skip text or the invite
 * row opens that URL and/or calls completeTask with SKIP or COMPLETE. On every resume after the
 * first, isSubWxAccount asks the server whether the subscription took effect and either jumps to
 * MainTabAct or shows a retry hint. Fields shared across these steps: guideGradeInfo, strTitle,
 * isFirst and mCommonStatistics.
 */
package com.lornelio.malt.ui.baby

import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lornelio.malt.R
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GuideBabyDetailInfo
import com.lornelio.malt.api.model.HomeTabData
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean
import com.lornelio.malt.api.service.UserCenterApi
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.dialogs.CenterCommDialog
import com.lornelio.malt.sdk.AppSdk
import com.lornelio.malt.tabs.MainTabAct
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams

/**
 * Listens to its own clicks through View.OnClickListener, and hands the shared statistics builder
 * to the framework through StatisticsInitializer.
 */
class YAGuideBabyAct3 : BaseEnjoyActivity(), View.OnClickListener, StatisticsInitializer {

    private var homeTabData: HomeTabData? = null

    /**
     * Set in initData to the WECHAT_NOTIFY task; stays null when no such task exists.
     */
    private var taskBean: HomeTabData.GuideTaskBean.TaskListBean? = null

    var llInviteWechatBaby : LinearLayout?= null

    var mCommonStatistics: BizStatisticsBuilder? = null

    var tvSkip: TextView? = null
    var tvHint1: TextView? = null
    var tvHint2: TextView? = null
    var tv1: TextView? = null
    var tv2: TextView? = null
    var tv3: TextView? = null
    var iv1: ImageView? = null
    var iv2: ImageView? = null
    var iv3: ImageView? = null
    var tvBtn: TextView? = null

    /**
     * Parsed from taskBean.params; notice picks the text variant and schema is the URL opened by
     * both the skip dialog and the invite row.
     */
    private var guideGradeInfo : GuideBabyDetailInfo? = null

    /**
     * Read from the "app_open_is_first" extra; a non-empty value is one of the four conditions for
     * the reminder dialog in initData.
     */
    private var showDialog: String? = null

    override fun isHomeExit(): Boolean {
        return true
    }

    /**
     * False only until the first onResume, so the first resume sends statistics and every later
     * one, such as returning from WeChat, checks the subscription.
     */
    var isFirst: Boolean? = false
    /**
     * Message for the skip dialog; stays null unless notice is GRADE or BABY.
     */
    var strTitle:String? = null

    /**
     * initView must run before initData, because initData writes into the bound views; the builder
     * must exist before initData sets its biz fields.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_guide_baby_3)
        mCommonStatistics = BizStatisticsBuilder(this)
        initView()
        initData()
        setBackHome(false)
    }

    private fun initData() {
        homeTabData = AppSdk.INSTANCE.getHomeTabData()
        showDialog =  getExtraValue(String::class.java, "app_open_is_first")

        // The reminder shows only when home data, guideTask, its toast flag and the extra are all
        // present; its listener just dismisses on any button.
        if (homeTabData != null && homeTabData!!.guideTask != null && homeTabData!!.guideTask!!.toast && !TextUtils.isEmpty(showDialog)) {
            val dialog = CenterCommDialog(this)
            dialog.showDoubleButtonWithColor("您的新手引导还未完成","","","","继续完成",0,0, resources.getColor(R.color.color_ff9600))
            dialog.setListener(object :CenterCommDialog.CenterCommListener{
                override fun onClick(which: Int) {
                    dialog.dismiss()
                }
            })
        }

        if (homeTabData != null && homeTabData!!.guideTask != null && homeTabData!!.guideTask!!.taskList != null) {
            // There is no break, so if several tasks share the code, the last one wins.
            for (data in homeTabData!!.guideTask!!.taskList) {
                if (TextUtils.equals(data.taskCode, "WECHAT_NOTIFY")) {
                    taskBean = data
                }
            }
        }

        val params = taskBean?.params?:""
        guideGradeInfo = GsonUtils.fromJson(params, GuideBabyDetailInfo::class.java)

        // Only GRADE and BABY change the layout texts; any other notice keeps the layout defaults
        // and leaves strTitle null.
        if (TextUtils.equals(guideGradeInfo?.notice, "GRADE")) {
            tv1?.setText("班级动态")
            tv2?.setText("学校通知")
            tv3?.setText("打卡提醒")
            iv3?.setImageResource(R.mipmap.icon_guide_message)
            tvHint1?.setText("开启微信学校通知")
            tvHint2?.setText("不错过以下重要消息")
            strTitle = "不开启，将错过实时接收宝宝班级动态、学校重要通知"
        } else if (TextUtils.equals(guideGradeInfo?.notice, "BABY")) {
            tv1?.setText("宝宝动态")
            tv2?.setText("重要通知")
            tv3?.setText("亲友评论")
            iv3?.setImageResource(R.mipmap.icon_comment)
            tvHint1?.setText("开启微信通知")
            tvHint2?.setText("不错过以下重要消息")
            strTitle = "不开启，将错过实时接收宝宝动态、亲友评论"
        }


        mCommonStatistics?.let {
            // When any link in the chain is null, Kotlin's nullable toString yields the text
            // "null" as the biz id.
            it.setBizId(homeTabData?.guideTask?.guideFlowId.toString())
        }
        mCommonStatistics?.setBizType("GUIDE_FLOW")
        mCommonStatistics?.spm ="b2guideopenwxnotice";
    }

    private fun initView() {


        tvSkip = findViewById(R.id.tv_skip)
        tvHint1 = findViewById(R.id.tv_hint1)
        tvHint2 = findViewById(R.id.tv_hint2)

        tv1 = findViewById(R.id.tv_1)
        tv2 = findViewById(R.id.tv_2)
        tv3 = findViewById(R.id.tv_3)
        iv1 = findViewById(R.id.iv_1)
        iv2 = findViewById(R.id.iv_2)
        iv3 = findViewById(R.id.iv_3)
        llInviteWechatBaby = findViewById(R.id.ll_invite_wechat_baby)
        tvBtn = findViewById(R.id.tv_button)


        // Only these two views get click handlers; tvBtn is a label whose text isSubWxAccount may
        // change.
        tvSkip?.setOnClickListener(this)
        llInviteWechatBaby?.setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        when (v?.getId()) {
           R.id.tv_skip -> {
               // The two exposures announce the dialog's buttons before the dialog is shown.
               TrackDataManager.getInstance().trackClick(TrackBusinessBean(0,"","","c2guideskipbtn"));
               TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0,"","","c2guidedoublecheckctnbtn"));
               TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0,"","","c2guidedoublecheckcancelbtn"));

               val dialog = CenterCommDialog(this)
               dialog.showDoubleButton(strTitle,"","去开启","放弃","",resources.getColor(R.color.color_ff9600),0)
               dialog.setListener(object :CenterCommDialog.CenterCommListener{
                   override fun onClick(which: Int) {
                       // Index 0 opens the schema and index 1 reports SKIP; the dialog is
                       // dismissed after either index and after any other value.
                       when(which){
                           0->{
                               RouteUtils.openUrl(context,guideGradeInfo?.schema)
                               TrackDataManager.getInstance().trackClick(TrackBusinessBean(0,"","","c2guidedoublecheckctnbtn"));
                           }
                           1->{
                              completeTask("SKIP")
                               TrackDataManager.getInstance().trackClick(TrackBusinessBean(0,"","","c2guidedoublecheckcancelbtn"));
                           }
                       }
                       dialog.dismiss()
                   }

               })

           }
            R.id.ll_invite_wechat_baby ->{
                RouteUtils.openUrl(context,guideGradeInfo?.schema)
                // COMPLETE is reported right after opening the schema, but its success does not
                // navigate; leaving the screen depends on the onResume check.
                completeTask("COMPLETE")
                TrackDataManager.getInstance().trackClick(TrackBusinessBean(0,"","","c2openwxnoticebtn"));
            }
            else -> {

            }
        }
    }
    override fun onResume() {
        super.onResume()
        TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0,"","","c2openwxnoticebtn"));
        TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0,"","","c2guideskipbtn"));

        // Trace: launch leads to onResume with isFirst false, so send() runs and isFirst becomes
        // true; returning from WeChat leads to onResume with isFirst true, so isSubWxAccount runs.
        if(isFirst == true)
            isSubWxAccount()
        else
            mCommonStatistics?.send()
        isFirst = true
    }

    /**
     * operateType:SKIP跳过，COMPLETE完成
     */
    private fun completeTask(operateType: String) {
        // Request body: guideFlowId, which may be null, the fixed task code, and the SKIP or
        // COMPLETE operation.
        val map: MutableMap<String, Any?> = ArrayMap()
        map["guideFlowId"] = homeTabData?.guideTask?.guideFlowId
        map["taskCode"] = "WECHAT_NOTIFY"
        map["operateType"] = operateType
        // ioToMain delivers the callbacks on the main thread, where they touch views and start
        // activities.
        onLifecycle(RetrofitClient.getInstance().create<UserCenterApi>(UserCenterApi::class.java).completeGuideTask(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain<CommonResult<String>>())
                .subscribeWith(object : ResponseCallback<CommonResult<String>>() {
                    public override fun onSuccess(response: CommonResult<String>?) {
                        dismissLoading()
                        if (response != null && response.isSuccessCode) {
                            // Only a successful SKIP leaves the guide: it opens MainTabAct in a
                            // new task and finishes this screen.
                            if (TextUtils.equals("SKIP", operateType)) {
                                RouteUtils.startActivityInNewTask(this@YAGuideBabyAct3, MainTabAct::class.java)
                                finish()
                            }
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(this@YAGuideBabyAct3, response.msgInfo)
                        } else {
                            ToastUtils.showDeduped(this@YAGuideBabyAct3, "处理失败，请重试~")
                        }
                    }

                    public override fun onError(e: Throwable) {
                        ToastUtils.showDeduped(this@YAGuideBabyAct3, e.getLocalizedMessage())
                    }
                }))
    }

    private fun isSubWxAccount() {
        onLifecycle(RetrofitClient.getInstance().create<UserCenterApi>(UserCenterApi::class.java).isSubWxAccount()
                .compose(RxSchedulers.ioToMain<CommonResult<String>>())
                .subscribeWith(object : ResponseCallback<CommonResult<String>>() {
                    public override fun onSuccess(response: CommonResult<String>?) {
                        if (response != null && response.isSuccessCode) {
                            // Only the exact model string "true" counts as subscribed; any other
                            // value takes the not-opened branch.
                            if (TextUtils.equals(response.model, "true")) {
                                //微信服务通知开启成功
                                ToastUtils.showDeduped(this@YAGuideBabyAct3, "开启成功")
                                mCommonStatistics?.setExtObjects(HashMap<String,Any>())
                                RouteUtils.startActivityInNewTask(this@YAGuideBabyAct3, MainTabAct::class.java)
                                finish()
                            } else {
                                // The hint and button texts change so the user can retry from
                                // WeChat, and the next resume checks again.
                                tvHint1?.setText("微信通知未开启成功")
                                tvBtn?.setText("去微信继续开启")

                                var map =  HashMap<String,Any>()
                                map["openResult"] = false
                                mCommonStatistics?.setExtObjects(map)
                            }
                            mCommonStatistics?.send()
                        } else if (response != null && !TextUtils.isEmpty(response.msgInfo)) {
                            ToastUtils.showDeduped(context, response.msgInfo)
                        } else {
                            ToastUtils.showDeduped(context, "获取失败，请重试~")
                        }
                    }

                    public override fun onError(e: Throwable) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage())
                    }
                }))
    }

    /**
     * Returns the same builder that initData configured, with isEnabled set to false; this screen
     * reports through its own send() calls in onResume and isSubWxAccount.
     */
    override fun initStatistics(): TrackingParams? {
        mCommonStatistics?.isEnabled=false
        return mCommonStatistics
    }
}
