/*
 * Edits the teacher names and the teacher photo for a grade's growth book, building on
 * GrowthConfigBaseActivity. initData shows either the stored photo or the image_tips placeholder,
 * fills tv_name and sets the tips frame. The name row opens EditGrowthTextActivity, and its
 * returned text goes into tv_name. The photo row calls moreOperation(false). An uploaded image is
 * saved with keyType TEACHER, and on save success the picked path replaces the placeholder and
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
 * 成长册，老师名字
 */
class GradeGrowthBookTeacherConfig : GrowthConfigBaseActivity(), View.OnClickListener {

    override fun initData(bundle: Bundle?) {
        setContentView(R.layout.activity_grade_growth_book_teacher_config)
        findViewById<LinearLayout>(R.id.ll_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_set_pic).setOnClickListener(this)

        if (null != data) {
            // Exactly one of iv_pic and image_tips is visible: the picture when a stored url
            // exists, the placeholder otherwise.
            if (!data?.teacherPhoto?.url.isNullOrEmpty()) {
                ImageLoadUtils.loadImageIntoView(findViewById<ImageView>(R.id.iv_pic), data?.teacherPhoto?.url)
                val image_tips = findViewById<TextView>(R.id.image_tips)
                image_tips.visibility = View.GONE
                val iv_pic = findViewById<ImageView>(R.id.iv_pic)
                iv_pic.visibility = View.VISIBLE
            } else {
                val image_tips = findViewById<TextView>(R.id.image_tips)
                image_tips.visibility = View.VISIBLE
                val iv_pic = findViewById<ImageView>(R.id.iv_pic)
                iv_pic.visibility = View.GONE
            }


            // A null teacherName leaves tv_name empty, which keeps the tips frame visible below.
            val tv_name = findViewById<TextView>(R.id.tv_name)
            tv_name.text = data?.teacherName

        }

        //控制tips显示
        if (data?.teacherPhoto?.url.isNullOrEmpty() || data?.teacherName.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.GONE
        }


    }

    override fun getToolbarTitle(): String? {
            return "我的老师"
        }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_name -> {
                val tv_name = findViewById<TextView>(R.id.tv_name)
                // onActivityResult acts only on request code 100, the same value passed here.
                EditGrowthTextActivity.start(
                    this,
                    termId,
                    gradeId,
                    TYPE_TEACHER_NAME,
                    "从左往右：xxx，xxx，xxx",
                    30,
                    "我的老师",
                    100,
                    tv_name.text.toString()
                )
            }
            R.id.ll_set_pic -> {
                moreOperation(false)
            }
        }
    }

    override fun onRetryLoad() {
    }

    /**
     * After a save, the picture is shown in place of the placeholder, and then check reruns.
     */
    override fun onSaveSuccess() {
        super.onSaveSuccess()
        //更新一下图片
        ImageLoadUtils.loadImageIntoView(findViewById<ImageView>(R.id.iv_pic), selectImagePath)
        val image_tips = findViewById<TextView>(R.id.image_tips)
        image_tips.visibility = View.GONE
        val iv_pic = findViewById<ImageView>(R.id.iv_pic)
        iv_pic.visibility = View.VISIBLE
        check()
    }

    /**
     * Tips stay visible while the name is empty, or while both the picked image path and the
     * stored photo url are empty.
     */
    fun check() {
        val tv_name = findViewById<TextView>(R.id.tv_name)
        // For example, a picked path with a null stored url and the name "A, B" hides the tips.
        if ((TextUtils.isEmpty(selectImagePath) && data?.teacherPhoto?.url.isNullOrEmpty()) || TextUtils.isEmpty(tv_name.text)) {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // A missing text extra leaves tv_name unchanged, unlike the graduation screen, which
            // clears its caption; check still runs.
            data?.getStringExtra(DataKeys.editDataKey)?.let {
                val tv_name = findViewById<TextView>(R.id.tv_name)
                tv_name.text = it
            }
            check()
        }
    }

    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        super.onUploadSuccessCallback(image)
        // Posted to the UI thread, whatever thread delivered the upload callback.
        runOnUiThread {
            val params = hashMapOf<String, Any>()
            params["keyType"] = "TEACHER"
            params["teacherPhoto"] = image
            saveGrowthConfig(params)
        }
    }


}
