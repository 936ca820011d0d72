/*
 * Base activity for growth-book configuration screens. It hosts a fragment supplied by the
 * subclass and reads term, grade and school ids from a deep-link URI or from intent extras. It
 * reloads the school configuration on every resume and passes the result to the fragment and to
 * the subclass rendering hooks. The on-screen switch posts a save with page-specific keys. Images
 * go through a bottom menu, a cropping picker, onActivityResult and an upload that ends in
 * onUploadSuccessCallback. School and director pages can also change term from a term list that is
 * fetched once and then kept; back navigation is gated by vertifyData.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.lornelio.malt.api.model.growth.SchoolTermMo
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.live_biz.cover.ImageUploadTask2
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.constants.DataKeys
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.views.ConfirmDialog2
import com.luck.picture.lib.PictureHelper
import com.luck.picture.lib.PictureSelector
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GbConfigBaseFragment

abstract class GrowthConfigAct : BaseEnjoyActivity() {
    /**
     * Never assigned in this class; a subclass must initialize these before reading them, or
     * Kotlin throws on access.
     */
    protected lateinit var ll_set_pic: LinearLayout
    protected lateinit var iv_pic: ImageView
    /**
     * Assigned in onInit before any load runs; renderUi is called on it after each successful,
     * non-null config load.
     */
    lateinit var gbPageFragment: GbConfigBaseFragment
    /**
     * A successful save whose "switch" entry is absent or false sets this view to GONE.
     */
    lateinit var configItemView: View
    /**
     * Overwritten on every load, including with null, so it always reflects the latest response.
     */
    var schoolConfig: SchoolConfigDetail? = null


    /**
     * Recreated on each moreOperation call; moreClickListener dismisses it with !!, so it is only
     * valid after the menu has been opened.
     */
    var dialogBottomUtil: BottomDialog2? =null

    /**
     * Created once in initTermPicker; its items are cleared and rebuilt each time schoolTermPicker
     * runs.
     */
    var schoolTermsDialogBottomUtil: BottomDialog2? = null
    /**
     * Term cache; picker item ids are indices into this list, so it must not be reordered between
     * showing and clicking.
     */
    var schoolTerms: MutableList<SchoolTermMo> = ArrayList()

    /**
     * Item ids given to addItem in moreOperation and matched in moreClickListener; the two must
     * stay identical.
     */
    val SHOOTING_ID = -0x7ffffff4

    val SELECT_ID = -0x7ffffff3

    /**
     * Holds the cropped file path of the last picked image, set just before its upload starts.
     */
    var selectImagePath: String? = null

    /**
     * Crop width and height passed to both picker calls; setCropWH changes them before the menu is
     * used.
     */
    var cropW = 178
    var cropH = 119

    /**
     * Replaced in onInit; a missing URI parameter leaves null, which load and save send as termId
     * 0 while gradeId is then omitted.
     */
    var termId: Long? = 0
    var gradeId: Long? = 0
    var schoolId: Long? = 0L


    /**
     * The type string is sent as "keyType" when the switch is saved.
     */
    enum class PAGE_TYPE(val type: String) {
        SCHOOL("SCHOOL"),
        DIRECTOR("DIRECTOR"),
        TEACHER("TEACHER"),
        TEACHER_AND_ME("TEACHER_AND_ME"),
        GRADUATE("GRADUATE")
    }

    var TYPE_DIRECTOR_NAME = "DIRECTOR_NAME"
    var TYPE_DIRECTOR_COMMENT = "DIRECTOR_COMMENT "
    var TYPE_SCHOOL_INTRO = "SCHO0L_INTRO "
    var TYPE_TEACHER_NAME = "TEACHER_NAME"
    var TYPE_OTHER = "OTHER"
    var TYPE_GRADUATE="GRADUATE" // 毕业代表语



    abstract fun getPageType(): PAGE_TYPE

    abstract fun getGrowthConfigPage(): GbConfigBaseFragment
    abstract fun getGrowthConfigItemView(): View

    /**
     * setContentView must precede every findViewById below, and gbPageFragment must be assigned
     * before onResume triggers the first load.
     */
    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_growth_config)
        gbPageFragment = getGrowthConfigPage()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.add(
            R.id.frag_page,
            gbPageFragment
        )
        // Commits without throwing if the activity state has already been saved.
        fragmentTransaction?.commitAllowingStateLoss()

        configItemView = getGrowthConfigItemView()


        // URI query parameters win over extras; a parameter that is present but not numeric makes
        // toLong throw.
        val data = intent.data
        if (data != null) {
            termId = data.getQueryParameter("termId")?.toLong()
            schoolId = data.getQueryParameter("schoolId")?.toLong()

            gradeId = data.getQueryParameter("gradeId")?.toLong()
            setTitle(data.getQueryParameter("title") ?: "")
        } else {
            termId = getExtraValue(Long::class.java, "termId")
            gradeId = getExtraValue(Long::class.java, "gradeId")
            schoolId = getExtraValue(Long::class.java, "schoolId")
            setTitle(getExtraValue(String::class.java, "title") ?: "")
        }

        // The term dialog must exist before loadSchoolTerms can show it.
        initTermPicker()


        // Runs after the click has toggled the switch, so isChecked is the new state. For example,
        // turning it on for TEACHER sends keyType=TEACHER, switch=true and teacherShowSwitch=true;
        // saveGrowthConfig then adds termId and gradeId.
        findViewById<Switch>(R.id.switch_toggle).setOnClickListener {
            run {
                val params = HashMap<String, Any>()
                params["keyType"] = getPageType().type
                gradeId?.let {
                    params["gradeId"] = it
                }

                val toggleResult=findViewById<Switch>(R.id.switch_toggle).isChecked

                // The generic "switch" entry is also read by the save callbacks to hide the item
                // view or restore the switch.
                params["switch"] = toggleResult

                when (getPageType()) {
                    PAGE_TYPE.DIRECTOR -> {
                        params["directorShowSwitch"] = toggleResult
                    }
                    PAGE_TYPE.SCHOOL -> {
                        params["schoolShowSwitch"] = toggleResult
                    }
                    PAGE_TYPE.TEACHER_AND_ME -> {
                        params["teacherAndMeShowSwitch"] = toggleResult
                    }
                    PAGE_TYPE.TEACHER -> {
                        params["teacherShowSwitch"] = toggleResult
                    }



                    PAGE_TYPE.GRADUATE -> {
                        params["graduationShowSwitch"] = toggleResult
                    }
               }
                saveGrowthConfig(params)

            }
        }

        // Hidden by default; only SCHOOL and DIRECTOR pages make it visible below.
        findViewById<ImageView>(R.id.iv_more_menu).visibility= View.GONE
        findViewById<ImageView>(R.id.iv_more_menu).setOnClickListener {
            rightMenuAction()
        }

        // 园区和园长页面显示更多按钮，并可切换学期
        if (TextUtils.equals(getPageType().type, PAGE_TYPE.SCHOOL.type) || TextUtils.equals(getPageType().type, PAGE_TYPE.DIRECTOR.type)) {
            findViewById<ImageView>(R.id.iv_more_menu).visibility = View.VISIBLE
            // Both the arrow and the title open the term picker.
            findViewById<ImageView>(R.id.iv_arrow).setOnClickListener {
                loadSchoolTerms()
            }
            findViewById<TextView>(R.id.tv_album_title).setOnClickListener {
                loadSchoolTerms()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the page after returning from an edit or picker
        // screen, using whatever termId is current.
        loadGrowthConfig(termId, gradeId)
    }

    /**
     * 右按钮操作
     */
    open fun rightMenuAction() {

    }

    /**
     * The clicked id is the list index set in schoolTermPicker, so schoolTerms[itemId] maps it
     * back; the selected term replaces termId and the config is reloaded.
     */
    fun initTermPicker() {
        schoolTermsDialogBottomUtil = BottomDialog2(this)
        schoolTermsDialogBottomUtil?.run {
            setOnItemClickListener(object : BottomDialog2.OnItemClickListener {
                override fun onClick(itemId: Int) {
                    termId = schoolTerms[itemId].termId
                    loadGrowthConfig(termId, gradeId)
                    schoolTermsDialogBottomUtil?.dismiss()
                }

            })
        }
    }

    /**
     * 加载背景图
     */
    abstract fun loadBlurBackgroundImage()

    /**
     * 根据学校配置渲染配置项视图
     */
    abstract fun renderGrowthConfigItemView(schoolConfig: SchoolConfigDetail)


    /**
     * 当前页面信息是否填写完整
     */
    open fun vertifyData(): Boolean {
        // The default lets back navigation proceed without the confirm dialog.
        return true
    }

    /**
     * A RESULT_OK result whose request code equals this value goes to onEditCallback, and this
     * check runs before the picker branch.
     */
    open fun requestCode(): Int {
        return 0
    }

    open fun onUploadSuccessCallback(image: MaltMediaMO) {

    }

    open fun onSaveSuccess() {

    }
    open fun onSaveFailed() {

    }


    open fun onEditCallback(data: Intent?) {
    }


    /**
     * 加载学校配置信息
     */
    open fun loadGrowthConfig(termId: Long?, gradeId: Long?) {
        val params = HashMap<String, Any>()
        // A null term is sent as 0, while a null grade leaves gradeId out of the request.
        params["termId"] = termId ?: 0

        gradeId?.let {
            params["gradeId"] = it
        }


        // Each callback below calls disLoading, so the indicator is cleared on both success and
        // error.
        showLoading()
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
            .getSchoolConfigDetail(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : CommonResultCallback<Any>() {

                override fun onSuccess(res: Any) {
                    showSchoolConfig(res as SchoolConfigDetail?)
                }

                /**
                 * 展示学校配置信息
                 */
                private fun showSchoolConfig(schoolConfig: SchoolConfigDetail?) {
                    disLoading()
                    // Stored before the null check, so a null response clears the previous config
                    // and skips all rendering hooks.
                    this@GrowthConfigAct.schoolConfig = schoolConfig
                    schoolConfig ?: return

                    // Rendering order is background image, then fragment, then the subclass item
                    // view.
                    loadBlurBackgroundImage()
                    gbPageFragment.renderUi(schoolConfig)

                    renderGrowthConfigItemView(schoolConfig)


                }

                override fun onError(error: Throwable?) {
                    disLoading()
                    ToastUtils.showDeduped(context, error?.localizedMessage)

                }
            }))
    }

    /**
     * 保存成长册配置
     * @param params 配置参数
     */
    fun saveGrowthConfig(params: MutableMap<String, in Long>) {
        // Adds termId and gradeId to the caller's own map, so the callbacks below see the full
        // request map.
        params["termId"] = termId ?: 0

        gradeId?.let {
            params["gradeId"] = it
        }

        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
            .saveAlbumConfigDetail(RequestBodies.mapBody(params as Map<String, Any>))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : CommonResultCallback<Any>() {

                override fun onSuccess(res: Any) {
                    disLoading()
                    onSaveSuccess()

                    // A "switch" entry that is absent or false hides configItemView; true leaves
                    // its visibility unchanged.
                    if (params.get("switch") != true)
                    configItemView.visibility = View.GONE


                }

                override fun onError(error: Throwable?) {
                    disLoading()
                    onSaveFailed()
                    ToastUtils.showDeduped(this@GrowthConfigAct, error?.localizedMessage)

                    // Restores the switch to its state before the click: a failed save of true
                    // unchecks it, and a failed save of false checks it.
                    if (params.get("switch") != null)  //保存失败时还原开关状态
                        findViewById<Switch>(R.id.switch_toggle).setChecked(params.get("switch") == false)

                }
            }))
    }

    /**
     * 弹出选择图片方式的菜单
     */
    fun goToConfig() {
        // Opens the capture/album bottom menu through moreOperation.
        moreOperation(false)
    }


    /**
     * 拍摄或从相册选择图片
     */
    val moreClickListener: BottomDialog2.OnItemClickListener = object : BottomDialog2.OnItemClickListener {
        override fun onClick(itemId: Int) {
            when (itemId) {
                SHOOTING_ID -> {
                    PictureHelper.openCameraCrop(this@GrowthConfigAct, cropW, cropH)
                }
                SELECT_ID -> {
                    PictureHelper.openAlbumCrop(this@GrowthConfigAct, cropW, cropH)
                }
            }

            dialogBottomUtil!!.dismiss()
        }
    }


    fun moreOperation(isBaseInfoConfig: Boolean) {
        // A fresh dialog on each call keeps items from piling up across openings.
        dialogBottomUtil=BottomDialog2(this)
        dialogBottomUtil?.setOnItemClickListener(moreClickListener)
        dialogBottomUtil?.apply {
            addItem("拍摄", SHOOTING_ID)
            addItem("从手机相册选择", SELECT_ID)
        }
        dialogBottomUtil?.show()
    }

    /**
     * The new size takes effect at the next menu tap, because the listener reads the fields only
     * then.
     */
    fun setCropWH(cropW: Int, cropH: Int) {
        this.cropW = cropW
        this.cropH = cropH
    }


    /**
     * 加载学校学期列表
     */
    fun loadSchoolTerms() {
        // A non-empty cache skips the request; if the server returns an empty list, the cache
        // stays empty and the next tap requests again.
        if (schoolTerms.size != 0) {
            schoolTermPicker()
            return
        }

        val growthAlbumApi = RetrofitClient.getInstance().create(GrowthAlbumApi::class.java)
        onLifecycle(
            growthAlbumApi.getSchoolTermList(schoolId ?: 0L)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<Any>() {

                    override fun onSuccess(res: Any) {
                        onSchoolTermsLoaded(res as List<SchoolTermMo>?)
                    }

                    /**
                     * 加载完成学校学期列表
                     */
                    private fun onSchoolTermsLoaded(list: List<SchoolTermMo>?) {
                        disLoading()
                        if (list != null) {
                            schoolTerms.addAll(list)
                        }

                        // The picker is shown even when the list is null or empty; it then has no
                        // items.
                        schoolTermPicker()
                    }

                    override fun onError(error: Throwable?) {
                        disLoading()
                        ToastUtils.showDeduped(this@GrowthConfigAct, error?.localizedMessage)
                    }
                })
        )
    }

    /**
     * 学校学期选择器
     */
    fun schoolTermPicker() {
        // Clearing first keeps repeated openings from adding the terms twice; ids run 0 to size-1.
        schoolTermsDialogBottomUtil?.clearItems()
        var i = 0
        for (mo in schoolTerms) {
            schoolTermsDialogBottomUtil?.addItem(mo.schoolTermTitle, i++)
        }
        schoolTermsDialogBottomUtil?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; the subclass request code is checked before the
        // picker code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode()) {
                onEditCallback(data)
            } else if (requestCode == 188) {

                //图片、视频、音频选择结果回调

                val medias: List<MaltMediaMO>? = com.luck.picture.lib.PictureHelper.obtainMultipleResult(data)
                if (medias != null && medias.isNotEmpty()) {
                    // Only the first selected media item is used.
                    val localMedia: MaltMediaMO = medias[0]
                    selectImagePath = localMedia.cutPath

                    // The path is replaced with the cropped path so the upload sends the cropped
                    // file.
                    localMedia.path = localMedia.cutPath

                    showLoading()

                    ImageUploadTask2(this)
                        .setMedia(localMedia)
                        .setCallback(object : ImageUploadTask2.UploadCallback {
                            override fun onSuccess(image: MaltMediaMO) {
                                // Each upload callback is wrapped in runOnUiThread so the hooks
                                // and views run on the UI thread.
                                runOnUiThread { onUploadSuccessCallback(image) }
                            }

                            override fun onFailure(exception: String) {
                                runOnUiThread {
                                    dismissLoading()
                                    ToastUtils.showDeduped(
                                        this@GrowthConfigAct,
                                        "上传失败，请重试"
                                    )
                                }
                            }

                            // Dismisses the loading indicator that was shown before the upload
                            // started.
                            override fun onFinish() {
                                runOnUiThread {
                                    dismissLoading()
                                }

                            }
                        })
                        .execute()
                }
            }
        }

    }


    override fun onBackPressed() {

        // An incomplete page shows a confirm dialog; confirming finishes the activity without
        // re-checking, and dismissing it keeps the screen open.
        var isVertifyed = vertifyData()
        if (isVertifyed)
            super.onBackPressed()
        else
            ConfirmDialog2(this)
            .setTitle("当前页面信息未填写完整，因此不会展示在成长册中。")
            .setRightText("确认")
            .setRightTextColor(R.color.color_ff9600)
            .setContentGravity(Gravity.CENTER)
            .setConfirmListener(object : ConfirmDialog2.ConfirmListener {
                override fun onConfirm() {
                    finish()
                }

            })
            .show()

    }

    abstract fun reset()

    companion object {
        // Null ids are left out of the bundle rather than stored; the config is put under
        // DataKeys.intentDataKey even when it is null.
        fun buildArguments(termId: Long?, gradeId: Long?, schoolConfig: SchoolConfigDetail?):Bundle {
            val args = Bundle()
            termId?.let {
                args.putLong("termId", it)
            }

            gradeId?.let {
                args.putLong("gradeId", it)
            }

            args.putSerializable(DataKeys.intentDataKey, schoolConfig)
            return args
        }
    }

}
