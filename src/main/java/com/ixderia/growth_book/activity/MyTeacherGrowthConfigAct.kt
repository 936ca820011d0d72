/*
 * A teacher variant of GrowthConfigAct, where the config item shows a teacher photo and a name
 * line. The item is shown or hidden by teacherShowSwitch. Name edits go to EditGrowthTextActivity
 * under request code 100 and only update the label when that screen returns. Photo uploads send a
 * map holding just keyType "TEACHER" and teacherPhoto. Each successful save reloads the whole
 * config for the current term and grade.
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
import android.widget.Switch
import android.widget.TextView
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.solnorio.android.constants.DataKeys
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ImageLoadUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GbConfigBaseFragment
import com.ixderia.growth_book.fragment.GradeTeacherConfigFrag

class MyTeacherGrowthConfigAct : GrowthConfigAct() , View.OnClickListener {

    lateinit var tv_master_name : TextView
    lateinit var ll_name : LinearLayout

    override fun onInit(savedInstanceState: Bundle?) {
        // The view lookups below read configItemView after the base init has run. The inherited
        // iv_pic and ll_set_pic fields are bound here.
        super.onInit(savedInstanceState)
        iv_pic = configItemView.findViewById(R.id.iv_pic)
        ll_set_pic = configItemView.findViewById(R.id.ll_set_pic)
        tv_master_name = configItemView.findViewById(R.id.tv_name)
        ll_name = configItemView.findViewById(R.id.ll_name)
        ll_set_pic.setOnClickListener(this)
        ll_name.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
    }

    public override fun loadBlurBackgroundImage() {
        val iv_bg_image = findViewById<ImageView>(R.id.iv_bg_image)
        GlideUtils.loadHeaderImage(iv_bg_image, schoolConfig?.teacherBackground, R.drawable.img_placeholder_default)
    }

    override fun getGrowthConfigPage(): GbConfigBaseFragment {
        return GradeTeacherConfigFrag()
    }

    override fun renderGrowthConfigItemView(data: SchoolConfigDetail) {
        // Without a non-empty photo URL, iv_pic keeps whatever it showed before.
        data.teacherPhoto?.let { teacherPhoto ->
            if (!TextUtils.isEmpty(teacherPhoto.url)) {
                ImageLoadUtils.loadImageIntoView(iv_pic, teacherPhoto.url)
            }
        }
        tv_master_name.text = data.teacherName
        // The item card and the switch both follow teacherShowSwitch, so they stay in step after
        // each render.
        configItemView.visibility = if (data.teacherShowSwitch) View.VISIBLE else View.GONE
        val switchToggle = findViewById<Switch>(R.id.switch_toggle)
        switchToggle.isChecked = data.teacherShowSwitch
        findViewById<ImageView>(R.id.iv_arrow).visibility = View.GONE
    }

    override fun getGrowthConfigItemView(): View {
        // Because a parent is passed, the layout is attached to config_item_container and the
        // container itself is returned.
        return View.inflate(this, R.layout.layout_my_teacher_config, findViewById<FrameLayout>(R.id.config_item_container))
    }

    override fun reset() {}

    public override fun vertifyData(): Boolean {
        schoolConfig?.let { config ->
            return if (config.teacherPhoto != null && !TextUtils.isEmpty(config.teacherName)) {
                true
            } else {
                return !config.teacherShowSwitch
            }
        }
        return super.vertifyData()
    }

    override fun getPageType(): GrowthConfigAct.PAGE_TYPE {
        return GrowthConfigAct.PAGE_TYPE.TEACHER
    }

    public override fun getToolbarTitle(): String {
        return "我的老师"
    }

    override fun onClick(v: View?) {
        when (v?.id){
            R.id.ll_name ->{
                    val tv_name = findViewById<TextView>(R.id.tv_name)
                    // The current label text is passed in for editing, and 100 is the request code
                    // matched in onActivityResult.
                    EditGrowthTextActivity.start(this, termId, gradeId, TYPE_TEACHER_NAME, "从左往右：xxx，xxx，xxx", 30, "我的老师", 100, tv_name.text.toString())
            }
            R.id.ll_set_pic -> {
                moreOperation(false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 100, a non-null intent and a non-null extra updates
        // the label. This does not save anything.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    if (data != null) {
                        data.getStringExtra(DataKeys.editDataKey)?.let { info->
                            val tv_name = findViewById<TextView>(R.id.tv_name)
                            tv_name.text = info
                        }
                    }
                }
            }
        }
    }
    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        super.onUploadSuccessCallback(image)
        runOnUiThread {

            // A fresh map, so only the two keys below are sent with this save.
            val config = HashMap<String, java.io.Serializable?>()

            config.put("keyType", "TEACHER")

            config.put("teacherPhoto", image)

            saveGrowthConfig(config)
        }
    }

    override fun onSaveSuccess() {
        super.onSaveSuccess()
        // The views are refreshed by reloading the config from the save flow rather than patched
        // locally.
        loadGrowthConfig(termId, gradeId)
    }
}
