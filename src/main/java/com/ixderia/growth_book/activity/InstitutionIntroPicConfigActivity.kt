/*
 * Lets the user view, replace or delete a single school photo, sent to the save flow with the key
 * type "SCHOOL". Setup seeds the shared config map and the photo/empty views from the loaded data.
 * Replacing and deleting both end in saveGrowthConfig. The outcome is shown in onSaveSuccess,
 * which picks the photo or empty view from selectImagePath.
 */
package com.ixderia.growth_book.activity

import android.os.Bundle
import android.view.View
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.utils.ImageLoadUtils
import com.ixderia.growth_book.R
import kotlinx.android.synthetic.main.activity_institution_intro_pic_config.*

class InstitutionIntroPicConfigActivity : GrowthConfigBaseActivity(), View.OnClickListener {
    override fun initData(extras: Bundle?) {
        // The layout must be set before the synthetic view properties below are touched.
        setContentView(R.layout.activity_institution_intro_pic_config)

        setCropWH(2551, 3437)

        config["keyType"] = "SCHOOL"

        // When data is null neither view's visibility is changed, so the layout's defaults stay.
        data?.let { dataL ->
            val originUrl = dataL.schoolPhoto?.url
            // The photo counts only when the cover type is "ONLY_PHOTO" and the URL is non-null
            // and non-empty. Any other combination shows the empty placeholder.
            if ("ONLY_PHOTO" == dataL.schoolCoverType && originUrl != null && originUrl.isNotEmpty()) {
                // Seeding schoolPhoto here makes the delete button work for a photo that was
                // already saved, since delete returns early while the key is absent.
                config["schoolPhoto"] = dataL.schoolPhoto
                ImageLoadUtils.loadImageIntoView(iv_pic, originUrl)
                ll_empty.visibility = View.GONE
                iv_pic.visibility = View.VISIBLE
            } else {
                ll_empty.visibility = View.VISIBLE
                iv_pic.visibility = View.GONE
            }
        }

        tv_switch.setOnClickListener(this)
        tv_delete.setOnClickListener(this)
        tv_tips.setOnClickListener(this)
        rl_pic.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Switching and tapping the picture area open the same image operation.
            R.id.tv_switch -> {
                moreOperation(false)
            }
            R.id.rl_pic -> {
                moreOperation(false)
            }
            R.id.tv_delete -> {
                // With no photo in the map there is nothing to delete, so no dialog is shown.
                if (config["schoolPhoto"] == null) {
                    return
                }
                val deleteTipsDialog = CenterDialog(this)
                deleteTipsDialog.showTwoButtonDialog("确定删除此图片？", "", "确定", "取消")
                deleteTipsDialog.setCallback(object : CenterDialog.ClickCallback {
                    override fun onClick(index: Int) {
                        // Index 0 is the first button. Any other index just closes the dialog.
                        if (index == 0) {
                            config["schoolCoverType"] = "ONLY_PHOTO"
                            config.remove("schoolPhoto")
                            // Clearing selectImagePath makes onSaveSuccess show the empty state
                            // after this save.
                            selectImagePath = ""
                            data?.schoolPhoto = null
                            saveGrowthConfig(config)
                        }
                        deleteTipsDialog.dismiss()
                    }
                })
            }
            R.id.tv_tips -> {
                val bundle = GrowthConfigBaseActivity.buildArgs(termId, gradeId, data)
                RouteUtils.startActivity(this, InsititutionIntroConfigActivity::class.java, bundle)
                // The intro-config screen replaces this one rather than stacking on top of it.
                finish()
            }
        }
    }

    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        super.onUploadSuccessCallback(image)
        // The uploaded image goes into the same shared map, so earlier keys such as keyType stay
        // in the request.
        config["schoolCoverType"] = "ONLY_PHOTO"
        config["schoolPhoto"] = image
        config["keyType"] = "SCHOOL"
        saveGrowthConfig(config)
    }

    override fun onSaveSuccess() {
        super.onSaveSuccess()
        // Null or empty means the photo was deleted. Any other value is loaded as the new picture.
        if (selectImagePath.isNullOrEmpty()) {
            ll_empty.visibility = View.VISIBLE
            iv_pic.visibility = View.GONE
        } else {
            iv_pic.visibility = View.VISIBLE
            ll_empty.visibility = View.GONE
            ImageLoadUtils.loadImageIntoView(iv_pic, selectImagePath)
        }
    }
}
