/*
 * Runs the screen for editing a growth album's "teacher and me" page, with a preview and a row of
 * editable fields. The baby name and album id come from the deep-link URI or from intent extras.
 * loadGrowthConfig fetches the node and maps it onto a SchoolConfigDetail, which both the preview
 * fragment and the item row render. Tapping a row opens the photo chooser or an editor, and editor
 * results are written back into teacherAndMeConfig. A finished photo upload triggers
 * saveTeacherAndMeConfig, and a successful save reloads the node from the server, so the screen
 * shows the server's copy.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.lornelio.malt.api.model.growth.TeacherAndMeConfig
import com.lornelio.malt.api.service.GrowthAlbumApi
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.constants.DataKeys
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.utils.ImageLoadUtils
import com.solnorio.android.utils.GlideUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GbConfigBaseFragment
import com.ixderia.growth_book.fragment.InstitutionMasterConfigFrag

@Route(path = "/growth_book_api/mine_teacher/config")
class TeacherAndMeGrowthConfigAct : GrowthConfigAct(), View.OnClickListener {

    /**
     * Album id sent with both the load and the save requests; it starts at 0 and is replaced in
     * onInit, where it becomes null if the URI has no growthAlbumId parameter.
     */
    var growthAlbumId: Long? = 0L

    private lateinit var ll_name: LinearLayout

    private lateinit var tv_master_name: TextView

    private lateinit var ll_intro: LinearLayout

    private lateinit var tv_school_comment: TextView

    var teacherAndMeConfig: TeacherAndMeConfig? = null
    /**
     * Media from the most recent upload; it is sent in place of the stored medias on the next save
     * and cleared once that save succeeds or fails.
     */
    private var selectPhoto: MaltMediaMO? = null

    companion object {
        /**
         * The bundle keys must match the ones onInit reads; a null album id or name is left out of
         * the bundle, and a null requestCode becomes 0.
         */
        fun start(from: Activity, babyName: String?, growthAlbumId: Long?, detail: SchoolConfigDetail?, requestCode: Int?) {
            val fm = Bundle()
            if (growthAlbumId != null) {
                fm.putLong("growthAlbumId", growthAlbumId)
            }
            if (babyName != null) {
                fm.putString("babyName", babyName)
            }
            fm.putSerializable(DataKeys.intentDataKey, detail)
            RouteUtils.startActivityForResult(from, TeacherAndMeGrowthConfigAct::class.java, fm, requestCode
                    ?: 0)
        }
    }

    /**
     * The URI path takes priority over extras; toLong throws on a non-numeric growthAlbumId query
     * value.
     */
    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)
        val uri = intent.data
        val babyName: String
        if (uri != null) {
            babyName = uri.getQueryParameter("babyName") ?: ""
            this.growthAlbumId = uri.getQueryParameter("growthAlbumId")?.toLong()
        } else {
            babyName = this.getExtraValue(String::class.java, "babyName")
            this.growthAlbumId = this.getExtraValue(Long::class.java, "growthAlbumId")
        }
        // Sets a config holding only the album id, so editors and uploads have an object to write
        // into before the first load returns.
        teacherAndMeConfig = TeacherAndMeConfig(growthAlbumId ?: 0L)
        if (TextUtils.isEmpty(babyName)) {
            findViewById<TextView>(R.id.tv_album_title).text = ""
        } else {
            findViewById<TextView>(R.id.tv_album_title).text = "$babyName"
        }
        findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_switch_toggle).visibility = View.GONE
        // The row views are looked up inside configItemView, the view returned by
        // getGrowthConfigItemView.
        iv_pic = configItemView.findViewById(R.id.iv_pic)
        tv_master_name = configItemView.findViewById(R.id.tv_master_name)
        tv_school_comment = configItemView.findViewById(R.id.tv_school_comment)
        ll_intro = configItemView.findViewById(R.id.ll_intro)
        ll_set_pic = configItemView.findViewById(R.id.ll_set_pic)
        ll_name = configItemView.findViewById(R.id.ll_name)
        ll_set_pic.setOnClickListener(this)
        ll_intro.setOnClickListener(this)
        ll_name.setOnClickListener(this)
    }

    /**
     * Left empty, so a reset leaves this page's state untouched.
     */
    override fun reset() {}

    override fun loadGrowthConfig(termId: Long?, gradeId: Long?) {
        showLoading()
        onLifecycle(RetrofitClient.getInstance()
                .create(GrowthAlbumApi::class.java)
                .getTeacherAndMeNode(growthAlbumId ?: 0L)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<TeacherAndMeConfig>() {
                    // Any successful response goes through renderConfig; a null body takes the
                    // fallback branch.
                    override fun onSuccess(o: TeacherAndMeConfig?) {
                        renderConfig(o)
                    }

                    override fun onError(e: Throwable?) {
                        disLoading()
                        ToastUtils.showDeduped(context, e?.localizedMessage)
                    }

                    // Builds a fresh SchoolConfigDetail from the server node. For example, medias
                    // with three items uses only the first as directorPhoto, and an empty list
                    // leaves directorPhoto unset.
                    private fun renderConfig(config: TeacherAndMeConfig?) {
                        disLoading()
                        if (config != null) {
                            loadBlurBackgroundImage()
                            teacherAndMeConfig = config
                            val cfg = SchoolConfigDetail()
                            if (config.medias != null && config.medias.size > 0) {
                                cfg.directorPhoto = config.medias[0]
                            }
                            cfg.directorBackground = config.background
                            cfg.directorName = config.sign
                            cfg.directorBlessing = config.text
                            // hasAudioBlessing is only ever set to true here; with no audio it
                            // keeps the detail's default value.
                            if (config.audioMedias != null && config.audioMedias.size > 0) {
                                cfg.hasAudioBlessing = true
                            }
                            gbPageFragment.renderUi(cfg)
                            renderGrowthConfigItemView(cfg)
                            loadBlurBackgroundImage()
                        } else {
                            // With no node from the server, only a default background is rendered;
                            // teacherAndMeConfig keeps its previous value.
                            val cfg = SchoolConfigDetail()
                            cfg.directorBackground = "https://cdn.example/app/album/director.png"
                            gbPageFragment.renderUi(cfg)
                            loadBlurBackgroundImage()
                        }
                    }
                })
        )
    }

    /**
     * Builds the request map field by field from teacherAndMeConfig; it does nothing when that
     * config is null.
     */
    fun saveTeacherAndMeConfig() {
        if (teacherAndMeConfig == null) {
            return
        }
        var config = HashMap<String, Any?>()
        config["growthAlbumId"] = teacherAndMeConfig?.growthAlbumId
        // A new upload replaces the whole media list with one item. Otherwise the existing list is
        // sent unchanged.
        if (selectPhoto != null) {
            var medias = mutableListOf<MaltMediaMO>()
            medias.add(selectPhoto!!)
            config["medias"] = medias
        } else {
            config["medias"] = teacherAndMeConfig?.medias
        }
        config["audioMedias"] = teacherAndMeConfig?.audioMedias
        config["sign"] = teacherAndMeConfig?.sign
        config["text"] = teacherAndMeConfig?.text
        config["templateId"] = teacherAndMeConfig?.templateId
        showLoading()
        onLifecycle(RetrofitClient.getInstance()
                .create(GrowthAlbumApi::class.java)
                .saveTeacherAndMeNode(RequestBodies.mapBody(config))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<Any>() {
                    // onSaveSuccess triggers a reload, which refreshes teacherAndMeConfig from the
                    // server.
                    override fun onSuccess(o: Any?) {
                        onSaveSuccess()
                        selectPhoto = null
                    }

                    override fun onError(e: Throwable?) {
                        disLoading()
                        ToastUtils.showDeduped(context, e?.localizedMessage)
                        selectPhoto = null
                    }
                })
        );
    }

    override fun loadBlurBackgroundImage() {
        // Reads the background from schoolConfig, not from the detail built in renderConfig.
        GlideUtils.loadHeaderImage(findViewById<ImageView>(R.id.iv_bg_image), this.schoolConfig?.directorBackground, R.drawable.img_placeholder_default)
    }

    override fun getGrowthConfigPage(): GbConfigBaseFragment {
        return InstitutionMasterConfigFrag("", "还未上传合影照片", true)
    }

    override fun renderGrowthConfigItemView(data: SchoolConfigDetail) {

        // A null or empty URL leaves the current image in place instead of loading nothing into
        // it.
        if (!data.directorPhoto?.url.isNullOrEmpty()) {
            ImageLoadUtils.loadImageIntoView(iv_pic, data.directorPhoto?.url)
        }
        tv_master_name.text = data.directorName
        tv_school_comment.text = data.directorBlessing
    }

    override fun getGrowthConfigItemView(): View {
        // Because a root is passed, the layout is attached to the container and the container
        // itself is returned, so later findViewById calls search its children.
        return View.inflate(this, R.layout.layout_teacher_and_me_config, findViewById<FrameLayout>(R.id.config_item_container))
    }

    /**
     * With a config, the check passes if a photo exists or the switch is off. For example, no
     * photo with the switch on gives false, and the switch off gives true whether or not a photo
     * exists.
     */
    override fun vertifyData(): Boolean {
        val config = schoolConfig
        return if (config != null) {
            (config.directorPhoto != null) || !config.teacherAndMeShowSwitch;
        } else {
            super.vertifyData()
        }
    }

    override fun getPageType(): PAGE_TYPE {
        return PAGE_TYPE.TEACHER_AND_ME
    }

    /**
     * The request codes 1022 and 1023 used here must match the branches in onActivityResult.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_set_pic -> {
                moreOperation(false)
            }
            R.id.ll_intro -> {
                // 编辑留言
                GBMineTeacherCommentEditAct.start(this, teacherAndMeConfig, 1022)
            }
            R.id.ll_name -> {
                // 编辑名字
                GBNameEditAct.launch(this, teacherAndMeConfig?.growthAlbumId?.toString(), teacherAndMeConfig?.sign, "", requestCode = 1023)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled; cancelled editors leave the fields unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // 编辑名字页面的返回
            val result = data?.getStringExtra(DataKeys.editDataKey)
            if (result != null) {
                tv_master_name.text = result
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1022) {
            // 编辑留言页面的返回
            val model = data?.getSerializableExtra("growth_mine_teacher_model")
            // The returned model replaces the whole config. If the extra is missing or is not a
            // TeacherAndMeConfig, the config becomes null, and saves do nothing until the next
            // successful load.
            teacherAndMeConfig = model as? TeacherAndMeConfig
            if (teacherAndMeConfig != null) {
                tv_school_comment.text = teacherAndMeConfig?.text
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1023) {
            // 编辑名字页面的返回
            val result = data?.getStringExtra("sign")
            if (result != null) {
                // The name is stored in the config as well as shown, so the next save sends it.
                teacherAndMeConfig?.sign = result
                tv_master_name.text = result
            }
        }
    }

    /**
     * The media is kept first so the save started below includes it.
     */
    override fun onUploadSuccessCallback(media: MaltMediaMO) {
        super.onUploadSuccessCallback(media)
        selectPhoto = media
        // The save shows a loading view and changes fields, so it is run through runOnUiThread.
        runOnUiThread {
            if (teacherAndMeConfig != null) {
                // 如果此时的编辑数据不为空，则就调用接口进行编辑保存
                saveTeacherAndMeConfig()
            }

        }
    }

    /**
     * Reloads with the inherited termId and gradeId, though this class's load ignores both and
     * uses only growthAlbumId.
     */
    override fun onSaveSuccess() {
        super.onSaveSuccess()
        loadGrowthConfig(termId, gradeId)
    }
}
