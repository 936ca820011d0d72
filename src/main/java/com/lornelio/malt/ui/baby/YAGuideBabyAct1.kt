/*
 * Runs the invite-relatives step of a guided onboarding flow, in which the user shares a link so
 * relatives can follow a baby. On init it reads cached home-tab guide data, picks the task whose
 * code is INVITE, parses that task's params JSON into baby details, fills the views, and requests
 * an out-chain link that is kept in chainUrl. Tapping share, or confirming share in the skip
 * dialog, switches the layout to show a continue button and then shares a webpage with a scaled
 * thumbnail. Continue and skip report the task outcome to the server. On success the activity
 * routes to the main tab or another guide step and finishes. A/B test config can replace the skip
 * dialog texts and the page titles.
 */
package com.lornelio.malt.ui.baby

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lornelio.malt.R
import com.lornelio.malt.api.model.ABTestDetail
import com.lornelio.malt.api.model.AbTestNoMo
import com.lornelio.malt.api.model.BabyGuideQuestionMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GuideBabyDetailInfo
import com.lornelio.malt.api.model.HomeTabData
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean
import com.lornelio.malt.api.service.UserCenterApi
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.api.util.NameFormatter
import com.lornelio.malt.app.AndroidApp
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.config.StoragePaths
import com.lornelio.malt.dialogs.CenterCommDialog
import com.lornelio.malt.sdk.AppSdk
import com.lornelio.malt.tabs.MainTabAct
import com.lornelio.malt.utils.AbTestHelper
import com.lornelio.malt.utils.MediaUtils
import com.lornelio.malt.wxapi.WXShareManager
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ImageLoadUtils
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer

class YAGuideBabyAct1 : BaseEnjoyActivity(), View.OnClickListener, StatisticsInitializer {

    /**
     * Loaded in initData. Supplies the guide task list, the toast flag and guideFlowId used by the
     * dialog, statistics and completeTask.
     */
    private var homeTabData: HomeTabData? = null
    /**
     * Launch extra read under the key app_open_is_first. When it is non-empty and guideTask.toast
     * is true, the unfinished-guide dialog is shown.
     */
    private var showDialog: String? = null
    /**
     * Parsed from the INVITE task's params. Its babyDetail.babyId decides whether inviting shares
     * a link or opens YAGuideBabyAct2.
     */
    private var param: GuideBabyDetailInfo? = null
    var tvBabyNum: TextView? = null
    var tvSkip: TextView? = null
    var ivBabyAvatar: ImageView? = null
    var tvBabyName: TextView? = null
    var llShare: LinearLayout? = null
    var llContinue: LinearLayout? = null
    /**
     * Holds the most recent 90x90 thumbnail built for a successful image load.
     */
    private var thumbData: Bitmap?=null
    var ivWechat: ImageView? = null
    var tvButton: TextView? = null
    var tvTitle: TextView? = null
    var tvSubTitle: TextView? = null
    /**
     * Set to the last task in the list whose code is INVITE, and stays null when none matches.
     */
    private var taskBean : HomeTabData.GuideTaskBean.TaskListBean? = null
    /**
     * Stays empty until getInviteLink gets a non-null model, and inviteBaby refuses to share while
     * it is empty.
     */
    var chainUrl = "";
    /**
     * The three skip-dialog texts are defaults that setABtestPopup overwrites when the A/B config
     * parses.
     */
    private var titleTxt = "跳过邀请，重要亲友将错过共同记录宝宝成长！"
    private var titleRight = ""
    private var titleLeft = ""

    /**
     * Width and height in pixels of the share thumbnail.
     */
    val THUMB_SIZE = 90

    /**
     * Order matters: the layout must exist before initView looks up views, and the statistics
     * builder must exist before initData configures and sends it. setABtestPage must run after
     * initView because it writes into tvTitle and tvSubTitle.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_guide_baby_1)
        mCommonStatistics = BizStatisticsBuilder(this)
        initView()
        initData()
        setBackHome(false)
        setABtestPopup()
        setABtestPage()
    }

    /**
     * Fields change only when a config value exists and parses into an ABTestDetail, so otherwise
     * the defaults remain.
     */
    private fun setABtestPopup() {
        val aBMo:AbTestNoMo? = AbTestHelper.getAbTest("")
        if(aBMo?.cfgVal != null) {
            val aBTestDetail: ABTestDetail? = GsonUtils.fromJson(aBMo.cfgVal, ABTestDetail::class.java)
            if(aBTestDetail != null) {
                titleTxt = aBTestDetail.popupTitle
                titleLeft = aBTestDetail.popupLeftBtnTxt
                titleRight = aBTestDetail.popupRightBtnTxt
            }
        }
    }

    /**
     * Reads the same config as setABtestPopup but only rewrites the page title and subtitle views.
     */
    private fun setABtestPage() {
        val aBMo:AbTestNoMo? = AbTestHelper.getAbTest("")
        if(aBMo?.cfgVal != null) {
            val aBTestDetail: ABTestDetail? = GsonUtils.fromJson(aBMo.cfgVal, ABTestDetail::class.java)
            if(aBTestDetail != null) {
                if(tvTitle != null) {
                    tvTitle?.text = aBTestDetail.pageTitle
                }
                if(tvSubTitle != null) {
                    tvSubTitle?.text = aBTestDetail.pageSubTitle
                }
            }
        }
    }

    private fun initData() {
        homeTabData = AppSdk.INSTANCE.getHomeTabData()
        showDialog = getExtraValue(String::class.java, "app_open_is_first")

        // The dialog's listener dismisses it for any button position, so the dialog only informs
        // and never navigates.
        homeTabData?.guideTask?.apply {
            if(toast && !TextUtils.isEmpty(showDialog)){
                var k1 = CenterCommDialog(this@YAGuideBabyAct1)
                k1.showDoubleButtonWithColor("您的新手引导还未完成", "", "", "", "",0,0, resources.getColor(R.color.color_ff9600))
                k1.setListener(object : CenterCommDialog.CenterCommListener{
                    override fun onClick(position: Int) {
                        k1.dismiss()
                    }
                })
            }
        }
       // If several tasks carry the INVITE code, the last one wins because the loop keeps
       // overwriting taskBean.
       homeTabData?.guideTask?.taskList?.forEach{
          if(TextUtils.equals(it.taskCode,"INVITE") ) {
              taskBean = it
          }
       }
        // A missing task or params is replaced by an empty string, so the parse call never
        // receives null.
        val params = taskBean?.params ?: ""
        param = GsonUtils.fromJson(params, GuideBabyDetailInfo::class.java)
        tvBabyNum?.text = param?.relatives
        ImageLoadUtils.loadImageIntoView(ivBabyAvatar, param?.babyDetail?.avatar)
        tvBabyName?.text =  NameFormatter.firstNonEmpty(param?.babyDetail?.nickName, param?.babyDetail?.name)
        // Must follow the parse above, because the request sends babyId as chainId and would
        // otherwise send null.
        getInviteLink()
        // Kotlin's nullable toString turns a missing guideFlowId into the text "null" for the biz
        // id.
        mCommonStatistics?.setBizId(homeTabData?.guideTask?.guideFlowId.toString())
        mCommonStatistics?.setBizType("GUIDE_FLOW")
        mCommonStatistics?.setSpm("")
        mCommonStatistics?.send()
        // Enabled only after the single explicit send, and initStatistics switches it off again
        // when it hands the builder out.
        mCommonStatistics?.setEnabled(true)
    }


    /**
     * Only the share, continue and skip views get this activity as their click listener, so
     * onClick handles exactly those three ids.
     */
    private fun initView(){
        tvTitle = findViewById(R.id.tv_title)
        tvSubTitle = findViewById(R.id.tv_sub_title)
        llShare = findViewById(R.id.ll_invite_wechat_baby)
        llContinue = findViewById(R.id.ll_continue)
        tvBabyNum = findViewById(R.id.tv_baby_num)
        tvSkip = findViewById(R.id.tv_skip)
        tvBabyName = findViewById(R.id.tv_baby_name)
        ivBabyAvatar = findViewById(R.id.iv_baby_avatar)
        ivWechat = findViewById(R.id.iv_wechat)
        tvButton = findViewById(R.id.tv_button)
        llShare?.setOnClickListener(this)
        llContinue?.setOnClickListener(this)
        tvSkip?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.ll_invite_wechat_baby ->{
                 // The tracked event depends on whether the button text is empty, which it is once
                 // showContinue has run.
                 if (TextUtils.equals("", tvButton?.getText().toString())){
                     TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                }else{
                     TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                 }
                 // showContinue runs first, so the continue button appears even when inviteBaby
                 // only re-requests the link or opens YAGuideBabyAct2.
                 showContinue()
                 inviteBaby()
            }
            R.id.ll_continue ->{
                completeTask("COMPLETE")
                TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
            }
            R.id.tv_skip ->{
                TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
                TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
                // In the skip dialog, position 0 repeats the share path, position 1 reports SKIP,
                // and the dialog is dismissed for any position.
                var b = CenterCommDialog(this)
                b.showDoubleButton(titleTxt, "", titleRight, titleLeft, "", resources.getColor(R.color.color_ff9600),0)
                b.setListener(object : CenterCommDialog.CenterCommListener{
                    override fun onClick(position: Int) {
                        when(position) {
                            0 -> {
                                showContinue()
                                inviteBaby()
                                TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                            }
                            1 ->{
                                completeTask("SKIP")
                                TrackDataManager.getInstance().trackClick(TrackBusinessBean(0, "", "", ""))
                            }
                        }
                        b.dismiss()
                    }
                })
            }
        }
    }

    /**
     * Hides skip, reveals continue and restyles the share button. Calling it again leaves the same
     * state.
     */
    private fun showContinue(){
        tvSkip ?.setVisibility(View.GONE)
        llContinue ?.setVisibility(View.VISIBLE)
        llShare ?.setBackgroundResource(R.drawable.bg_message_ffffff_dddddd_44)
        ivWechat ?.setImageResource(R.mipmap.weixin_logo)
        tvButton ?.setText("")
        tvButton ?.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
        TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
    }

    /**
     * Example: babyId null becomes 0L, which is not above 0, so YAGuideBabyAct2 opens. With babyId
     * 12 and an empty chainUrl, only a new link request is made, and getInviteLink never shares on
     * its own, so the user must tap again.
     */
    private fun inviteBaby() {
        if ((param?.babyDetail?.babyId ?: 0L) > 0) {
            if (TextUtils.isEmpty(chainUrl)) {
                getInviteLink()
                return
            }
            // With babyId 12 this yields rootDir + "babyAttentionAcc/?id=12&chain=" + chainUrl.
            var url = StoragePaths.rootDir+"babyAttentionAcc/?id=" + param?.babyDetail?.babyId + "&chain=" + chainUrl
            // The title joins the user's nickname with the baby name chosen by
            // NameFormatter.firstNonEmpty, or with nothing when that returns null.
            postShare(
                param?.babyDetail?.avatar,
                url,
                AndroidApp.getUserInfo().nickname + "" + (NameFormatter.firstNonEmpty(param?.babyDetail?.nickName, param?.babyDetail?.name) ?: "") + "",
                "我在暖芽APP发布宝宝的动态,关注后就能看到宝宝的照片和视频啦~ 暖芽|我的亲子记录相册"
            )
        }else{
            RouteUtils.startActivity(context, YAGuideBabyAct2::class.java)
        }
    }

     /**
      * Posts the link request with babyId as chainId, and the result arrives on the main thread.
      * Failure responses show msgInfo or a fallback toast, and network errors show the throwable's
      * message.
      */
     private fun getInviteLink(){
        val params = ArrayMap<String, Any?>()
        params["chainType"] = 0
        params["chainOrgId"] = ""
        params["chainId"] = param?.babyDetail?.babyId
        params["sourceId"] = "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE"
        params["source"] = "OUTCHAINSOURCE"
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi::class.java)
            .getOutChainUrl(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<String?>?>() {
                override fun onSuccess(result: CommonResult<String?>?) {
                    dismissLoading()
                    // chainUrl is replaced only on a success code with a non-null model, so
                    // otherwise any earlier link is kept.
                    if (result != null && result.isSuccessCode && result.model != null) {
                        chainUrl = result.model!!
                        if(TextUtils.isEmpty(chainUrl)){
                            ToastUtils.showDeduped(this@YAGuideBabyAct1,"")
                            return
                        }
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(this@YAGuideBabyAct1, result.msgInfo)
                    } else {
                        ToastUtils.showDeduped(this@YAGuideBabyAct1, "")
                    }
                }

                override fun onFailure(t: Throwable) {
                    ToastUtils.showDeduped(this@YAGuideBabyAct1, t.localizedMessage)
                }
            }))
    }

    /**
     * Glide loads the image at its original size, since Int.MIN_VALUE is its original-size marker.
     * The context parameter is the share description text, not an Android Context. A failed load,
     * including a null URL, falls back to the launcher icon.
     */
    fun postShare(thumbUrl: String?, shareUrl: String, title: String, context: String) {
        Glide.with(this)
            .asBitmap()
            .load(thumbUrl)
            .into(object : SimpleTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Scaling ignores aspect ratio, so a 300x200 image is squashed to 90x90. The
                    // PNG bytes go to a friends share whose result is ignored.
                    thumbData = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true)
                    WXShareManager.getInstance().shareWebpage(
                        shareUrl, title, context,
                        MediaUtils.toPngBytes(thumbData, true),
                        WXShareManager.ShareType.FRIENDS,NoOpShareListener)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_baby)
                    WXShareManager.getInstance().shareWebpage(
                        shareUrl, title, context,
                        MediaUtils.toPngBytes(Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true), true),
                        WXShareManager.ShareType.FRIENDS,NoOpShareListener)
                }
            })
    }

    /**
     * babyId is sent as a string, and a missing id becomes the text "null" through Kotlin's
     * nullable toString. The skip flag passed on is true only for SKIP.
     */
    private fun completeTask(operateType: String?){
        val params = ArrayMap<String, Any?>()
        params["guideFlowId"] = homeTabData?.guideTask?.guideFlowId
        params["taskCode"] = taskBean?.taskCode
        params["operateType"] = operateType
        val answer = BabyGuideQuestionMO.buildAnswerParams(null, param?.babyDetail?.babyId.toString(),TextUtils.equals(operateType,"SKIP"))
        params["data"] = answer
        onLifecycle(RetrofitClient.getInstance().create(UserCenterApi::class.java)
            .completeGuideTask(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<String?>?>() {
                override fun onSuccess(result: CommonResult<String?>?) {
                    dismissLoading()
                    if (result != null && result.isSuccessCode) {
                        var study = false
                       // Example: one task opens the main tab in a new task. With a null list the
                       // size check fails, the loop does nothing and study stays false, so
                       // YAGuideBabyAct3 opens.
                       if(homeTabData?.guideTask?.taskList?.size == 1 ){
                        RouteUtils.startActivityInNewTask(this@YAGuideBabyAct1, MainTabAct::class.java)
                        }else{
                           homeTabData?.guideTask?.taskList?.forEach {
                               if(TextUtils.equals(it.taskCode,"STUDY_SURVEY") ) {
                                   study = true
                               }
                           }
                           goToActivity(study)
                       }
                        // Runs after either navigation so this step leaves the back stack. Failed
                        // responses skip it and keep the user here.
                        finish()
                    } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                        ToastUtils.showDeduped(this@YAGuideBabyAct1, result.msgInfo)
                    } else {
                        ToastUtils.showDeduped(this@YAGuideBabyAct1, "")
                    }
                }

                override fun onFailure(t: Throwable) {
                    ToastUtils.showDeduped(this@YAGuideBabyAct1, t.localizedMessage)
                }
            }))
    }

    /**
     * Chooses YAGuideBabyAct2 when a STUDY_SURVEY task exists, and YAGuideBabyAct3 otherwise.
     */
    fun goToActivity(study:Boolean){
        if (study) {
            RouteUtils.startActivity(this, YAGuideBabyAct2::class.java)
        }else {
            RouteUtils.startActivity(this, YAGuideBabyAct3::class.java)
        }
    }


    /**
     * Created in onInit, then configured and sent once in initData.
     */
    var mCommonStatistics : BizStatisticsBuilder?=null

    /**
     * Hands out the builder with its enabled flag off, and returns null if called before onInit
     * creates it.
     */
    override fun initStatistics(): BizStatisticsBuilder? {
        mCommonStatistics?.setEnabled(false);
        return mCommonStatistics
    }

    /**
     * Which exposure events fire depends on whether tvButton's text is empty, as it is after
     * showContinue has run.
     */
    override fun onResume() {
        super.onResume()
        TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
        if (TextUtils.equals("", tvButton?.getText().toString())){
            TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
            TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
        }else{
            TrackDataManager.getInstance().trackExposure(TrackBusinessBean(0, "", "", ""))
        }
    }


    override fun isHomeExit(): Boolean {
        return true;
    }

}
