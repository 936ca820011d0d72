/*
 * Edits the graduation photo and its caption for a grade's growth book, building on
 * GrowthConfigBaseActivity and using its inherited data, termId, gradeId, selectImagePath and
 * helpers. initData shows the stored photo and word. The caption row opens EditGrowthTextActivity,
 * and the returned text is placed in tv_intro. The photo row calls moreOperation(false). An
 * uploaded image is saved with keyType GRADUATE, and on save success the picked path is shown and
 * check refreshes the tips frame.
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
import com.lornelio.malt.api.model.MaltMediaMO
import com.solnorio.android.constants.DataKeys
import com.solnorio.android.utils.ImageLoadUtils
import com.ixderia.growth_book.R

/**
 * 毕业照
 */
class GradeGBGraduationConfigAct : GrowthConfigBaseActivity(), View.OnClickListener {

    override fun getToolbarTitle(): String? {
            return "毕业照"
        }

    override fun initData(bundle: Bundle?) {
        // super.initData runs first, before the layout is set and data is read.
        super.initData(bundle)
        setContentView(R.layout.activity_grade_g_b_graduation_config)
        findViewById<LinearLayout>(R.id.ll_set_pic).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_intro).setOnClickListener(this)

        if (null != data) {
            if (!data?.graduationPhoto?.url.isNullOrEmpty()) {
                ImageLoadUtils.loadImageIntoView(findViewById<ImageView>(R.id.iv_pic), data?.graduationPhoto?.url)
            }
            val tv_intro = findViewById<TextView>(R.id.tv_intro)
            tv_intro.text = data?.graduationWord
        }

        //控制tips显示
        if (data?.graduationPhoto?.url.isNullOrEmpty() || data?.graduationWord.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.GONE
        }


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_intro -> {
                val tv_intro = findViewById<TextView>(R.id.tv_intro)
                // onActivityResult acts only on request code 200, the same value passed here.
                EditGrowthTextActivity.start(
                    this,
                    termId,
                    gradeId,
                    TYPE_GRADUATE,
                    "输入照片文字",
                    400,
                    "照片文字",
                    200,
                    tv_intro.text.toString()
                )
            }
            R.id.ll_set_pic -> {
                moreOperation(false)
            }
        }
    }


    override fun onSaveSuccess() {
        super.onSaveSuccess()
        //更新一下图片
        ImageLoadUtils.loadImageIntoView(findViewById<ImageView>(R.id.iv_pic), selectImagePath)
        check()
    }

    /**
     * Tips stay visible while the photo (picked path or saved url) or the intro text is empty.
     */
    fun check() {
        val tv_intro = findViewById<TextView>(R.id.tv_intro)
        // For example, an empty selectImagePath with a stored url and non-empty text hides the
        // tips.
        if ((TextUtils.isEmpty(selectImagePath) && data?.graduationPhoto?.url.isNullOrEmpty()) || TextUtils.isEmpty(tv_intro.text.toString())) {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results leave the caption untouched. An OK result without the text extra clears
        // the caption, because the null text is still assigned.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            val text = data?.getStringExtra(DataKeys.editDataKey)
            if (findViewById<TextView>(R.id.tv_intro) != null) {
                val tv_intro = findViewById<TextView>(R.id.tv_intro)
                tv_intro.text = text
            }
            check()
        }
    }

    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        super.onUploadSuccessCallback(image)
        // The save call runs on the UI thread, whatever thread delivered the upload callback.
        runOnUiThread {
            val params = hashMapOf<String, Any>()
            params["keyType"] = "GRADUATE"
            params["graduationPhoto"] = image
            saveGrowthConfig(params)
        }
    }
}
