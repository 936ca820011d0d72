/*
 * Shows a child's collected face photo at full screen width with the server's facialModifyInfo
 * text beneath it, and lets the user start a new collection. Launch extras give the photo URL,
 * child id and optional grade id. initView and onNewIntent both copy these into fields, load the
 * picture through Fresco and request the face detail from GrowthAlbumApi2. The renew button opens
 * YAFigurePhotoCollectionActivity directly when LibAppUtil.isMalt4C() is true. Otherwise it first
 * asks the server through checkAuthority whether a new submission is allowed, and shows the
 * server's reason in a dialog when it is not.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.api.model.BabyFacialMO
import com.lornelio.malt.api.model.CheckBabyFacialMo
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.events.UpdateFaceUrlEvent
import com.lornelio.record.activity.YAFigurePhotoCollectionActivity
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.LibAppUtil
import com.solnorio.android.utils.ScreenUtils2
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.growth_book.R
import kotlinx.android.synthetic.main.activity_face_collect_preview.*
import org.greenrobot.eventbus.EventBus

@Route(path = "/look/faceCollect")
class FaceCollectPreviewAct : BaseEnjoyActivity(), View.OnClickListener {

    /**
     * These three fields are filled from the extras "ossFile", "babyId" and "grade_id", falling
     * back to empty strings, and are overwritten again on every onNewIntent.
     */
    private var imgUrl = ""
    private var babyId = ""
    private var gradeId: String = ""

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_face_collect_preview)
        initView()
    }

    private fun initView() {
        ImmersionBar.with(this).fullScreen(false).statusBarDarkFont(false).navigationBarColor(R.color.white).init()
        tv_renew_collect.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        // Makes the preview square, with both sides set to the screen width, e.g. 1080 x 1080 on a
        // screen 1080 pixels wide.
        val layoutParams = img_view.layoutParams
        layoutParams.width = ScreenUtils2.getScreenWidth(this)
        layoutParams.height = ScreenUtils2.getScreenWidth(this)
        img_view.layoutParams = layoutParams
        val bundle = intent.getExtras()
        imgUrl = bundle?.getString("ossFile") ?: ""
        babyId = bundle?.getString("babyId") ?: ""
        gradeId = bundle?.getString("grade_id") ?: ""
        loadImg()
        val styleText = SpannableString("照片隐私信息安全保护中")
        // Only characters 6 through 9 turn white because the end index 10 is exclusive; the rest
        // of the text keeps the TextView's own color.
        styleText.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_aegis.text = styleText
        // The detail request is sent after the extras are read, because its only parameter is
        // babyId.
        getBabyFacialDetail()
    }

    private fun loadImg() {
        // The event is posted before the empty check, so listeners get the URL even when it is
        // empty and nothing gets loaded.
        EventBus.getDefault().post(UpdateFaceUrlEvent(imgUrl))
        val uri = if (TextUtils.isEmpty(imgUrl)) null else {
            // The resize parameter, sized by GlideUtils.getImageTargetWidth(), goes only into the
            // request URI. imgUrl itself stays unchanged for the event and for the collection
            // screen.
            Uri.parse(imgUrl + "?x-oss-process=image/resize,s_${GlideUtils.getImageTargetWidth()}")
        }
        if (null == uri) return
        // 创建图片请求
        val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build()
        val controller = Fresco.newDraweeControllerBuilder()

                .setImageRequest(imageRequest)

                .build() as PipelineDraweeController
        if (img_view != null) {
            img_view.controller = controller
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_renew_collect -> {
                // When isMalt4C() is true the server permission check is skipped entirely.
                if (LibAppUtil.isMalt4C()) {
                    gotoYAFigurePhotoCollectionActivity()
                } else {
                    checkAuthority()
                }
            }
            R.id.iv_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * Handles a new intent delivered to an existing instance. The fields are overwritten from the
     * new extras, and the image is reloaded only for a non-empty URL, so otherwise the previous
     * picture stays. The owner text is cleared until the new detail request answers.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val bundle = intent?.getExtras()
        imgUrl = bundle?.getString("ossFile") ?: ""
        babyId = bundle?.getString("babyId") ?: ""
        gradeId = bundle?.getString("grade_id") ?: ""
        if (!TextUtils.isEmpty(imgUrl)) {
            loadImg()
        }
        tv_owner.setText("")
        getBabyFacialDetail()
    }

    private fun gotoYAFigurePhotoCollectionActivity() {
        val bundle = Bundle()
        // The name and child id come from getExtraValue rather than from the babyId field, while
        // the photo URL is the field value; grade_id is added only when it is non-empty.
        bundle.putString("BABY_NAME_KEY", getExtraValue(String::class.java, "BABY_NAME_KEY"))
        bundle.putString("ossFile", imgUrl)
        bundle.putString("babyId", getExtraValue(String::class.java, "babyId"))
        if (!TextUtils.isEmpty(gradeId)) {
            bundle.putString("grade_id", gradeId)
        }
        // Started for a result with request code 2224.
        RouteUtils.startActivityForResult(
                this,
                YAFigurePhotoCollectionActivity::class.java,
                bundle,
                2224
        )
    }

    /**
     * Sends the child id as a query map and, when the result is successful and has a model, shows
     * its facialModifyInfo in tv_owner. A failed result shows msgInfo as a deduplicated toast only
     * when msgInfo is non-empty. A successful result with a null model changes nothing, and
     * transport errors show the throwable's localized message.
     */
    private fun getBabyFacialDetail() {
        val map: MutableMap<String, Any> = ArrayMap()
        map["babyId"] = babyId
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java).getBabyFacialDetail(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<BabyFacialMO>>() {
                    override fun onSuccess(result: CommonResult<BabyFacialMO>?) {
                        if (result?.success == true && result.model != null) {
                            tv_owner.setText(result.model!!.facialModifyInfo)
                        } else {
                            if (result != null && !result.success) {
                                if (!TextUtils.isEmpty(result.msgInfo)) {
                                    ToastUtils.showDeduped(this@FaceCollectPreviewAct, result.msgInfo)
                                }
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtils.showDeduped(this@FaceCollectPreviewAct, e?.localizedMessage)
                    }
                }))
    }

    /**
     * Posts the child id as a request body, and only a successful result with a model leads to any
     * action. When canSubmit is true the collection screen opens. Otherwise a single-button dialog
     * shows the server reason, or an empty string if it is null, with an orange button. Null or
     * unsuccessful results are ignored without feedback, and transport errors are toasted.
     */
    private fun checkAuthority() {
        val map: MutableMap<String, Any> = ArrayMap()
        map["babyId"] = babyId
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java).checkAlbumAuthority(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<CheckBabyFacialMo>>() {
                    override fun onSuccess(result: CommonResult<CheckBabyFacialMo>?) {
                        if (result != null && result.success && result.model != null) {
                            if (result.model!!.canSubmit) {
                                gotoYAFigurePhotoCollectionActivity()
                            } else {
                                val centerDialog = CenterDialog(this@FaceCollectPreviewAct)
                                centerDialog.showSingleButtonDialogWithColor("", result.model!!.reason
                                        ?: "",
                                        "我知道了",
                                        ContextCompat.getColor(this@FaceCollectPreviewAct, R.color.color_ff9600))
                                // The callback is attached after the dialog is shown, and pressing
                                // the button only dismisses the dialog.
                                centerDialog.setCallback(AuthorityDialogOkListener(centerDialog))
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {
                        ToastUtils.showDeduped(this@FaceCollectPreviewAct, e?.localizedMessage)
                    }
                }))
    }
}
