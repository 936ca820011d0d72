/*
 * Configures the director letter page on GrowthConfigBaseActivity using its own layout. initData
 * fills the photo, name and blessing views from data and sets the fl_tips hint. Taps open the
 * photo menu or EditGrowthTextActivity, and returned text is written into the views before check
 * re-evaluates the hint. Photo uploads are saved with keyType DIRECTOR, and after a save the
 * selected image is shown and the hint is checked again.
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
import com.ixderia.growth_book.placeholder.EmptyHolder
import org.greenrobot.eventbus.EventBus

/**
 * 园长信配置
 */
class InstitutionGrowthBookMasterConfigActivity : GrowthConfigBaseActivity(), View.OnClickListener {

    override fun initData(savedInstanceState: Bundle?) {
        // setContentView must run before the findViewById calls below, or those lookups return
        // null and the listener calls fail.
        setContentView(R.layout.activity_institution_growth_book_master_config)
        findViewById<LinearLayout>(R.id.ll_set_pic).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_intro).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_name).setOnClickListener(this)
        // When data is null the views keep their layout defaults, including the fl_tips
        // visibility.
        if (data != null) {

            //园长信封面照片
            if (!data?.directorPhoto?.url.isNullOrEmpty()) {
                ImageLoadUtils.loadImageIntoView(findViewById<ImageView>(R.id.iv_pic), data?.directorPhoto?.url)
            }
            //园长名字
            findViewById<TextView>(R.id.tv_master_name).text = data?.directorName

            //园长寄语
            findViewById<TextView>(R.id.tv_school_comment).text = data?.directorBlessing

            //提示标签
            if (!data?.directorPhoto?.url.isNullOrEmpty() && !data?.directorName.isNullOrEmpty() && !data?.directorBlessing.isNullOrEmpty()) {
                // The hint is hidden only when the photo URL, name and blessing are all non-empty,
                // so a blank blessing keeps it visible.
                findViewById<FrameLayout>(R.id.fl_tips).visibility = View.GONE
            } else {
                findViewById<FrameLayout>(R.id.fl_tips).visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.ll_set_pic) {
            moreOperation(false)

        } else if (id == R.id.ll_intro) {
            //编辑园长寄语，传入文本最大长度400
            val view = findViewById<TextView>(R.id.tv_school_comment)
            EditGrowthTextActivity.start(
                this, termId, gradeId,
                TYPE_DIRECTOR_COMMENT,
                "输入寄语内容", 400, "园长寄语", 200, view.text.toString()
            )

        } else if (id == R.id.ll_name) {
            // Opens the name editor. 30 is the text length cap and 100 is the request code handled
            // in onActivityResult.
            val view = findViewById<TextView>(R.id.tv_master_name)
            EditGrowthTextActivity.start(
                this, termId, gradeId,
                TYPE_DIRECTOR_NAME,
                "输入园长名字", 30, "我的园长", 100, view.text.toString()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits leave the views untouched and skip check.
        if (resultCode == Activity.RESULT_OK) {
            var result: String? = null
            if (data != null) {
                result = data.getStringExtra(DataKeys.editDataKey)
            }
            var view: TextView? = null
            when (requestCode) {
                100 -> {
                    // The null checks guard the view lookup only. result itself may be null, which
                    // clears the text.
                    if (findViewById<TextView>(R.id.tv_master_name) != null) {
                        view = findViewById<TextView>(R.id.tv_master_name)
                        view!!.text = result
                    }
                }
                200 -> {
                    if (findViewById<TextView>(R.id.tv_school_comment) != null) {
                        view = findViewById<TextView>(R.id.tv_school_comment)
                        view!!.text = result
                    }
                }
            }
            // Re-evaluates the hint with the newly entered text.
            check()
        }
    }

    /**
     * The photo condition here accepts either selectImagePath or the loaded config's photo, so
     * the tip stays visible until a photo exists and both texts are non-empty.
     */
    fun check() {
        // Reads the TextViews rather than data, so edits made on this page count. For example, an
        // edited name plus a loaded photo URL and blessing hides the tip.
        if ((!TextUtils.isEmpty(selectImagePath) || !data?.directorPhoto?.url.isNullOrEmpty()) && !TextUtils.isEmpty(findViewById<TextView>(R.id.tv_master_name).getText().toString())
            && !TextUtils.isEmpty(
                findViewById<TextView>(R.id.tv_school_comment).getText().toString()
            )
        ) {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.fl_tips).visibility = View.VISIBLE
        }
    }

    override fun onSaveSuccess() {
        super.onSaveSuccess()
        // Shows selectImagePath in iv_pic after a save, then checks the hint again so a newly
        // chosen photo can satisfy it.
        ImageLoadUtils.loadImageIntoView(findViewById<ImageView>(R.id.iv_pic), selectImagePath)
        check()
    }

    /**
     * Left empty because edited text is handled in onActivityResult.
     */
    override fun onEditCallback(data: Intent?) {

    }

    /**
     * Section key for this page, the same value used in the upload request below.
     */
    override fun keyType(): String {
        return "DIRECTOR"
    }

    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        // Switches to the UI thread before calling saveGrowthConfig with the director photo.
        this@InstitutionGrowthBookMasterConfigActivity.runOnUiThread {
            val params = HashMap<String, Any>()
            params["keyType"] = "DIRECTOR"
            params["directorPhoto"] = image
            saveGrowthConfig(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts an EmptyHolder event to EventBus when the page is destroyed.
        EventBus.getDefault().post(EmptyHolder())
    }
}
