/*
 * Shows a preview of the institution introduction page in the growth-book configuration screen,
 * filled from a SchoolConfigDetail. onCreateView inflates the layout, onViewCreated wires the
 * set-picture tap to the host activity and fixes the preview's aspect ratio, and renderUi switches
 * between a photo-only layout and a mixed layout with summary, name, logo and background.
 * getDescSubTitle and getBtnTxt return the inherited tips and switchBtnTxt fields, so their values
 * reflect whatever the last renderUi call set. renderUi uses requireView, so it must run after
 * onViewCreated and before the view is destroyed, or requireView throws IllegalStateException.
 */
package com.ixderia.growth_book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.solnorio.android.utils.ImageLoadUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.growth_book.R
import com.ixderia.growth_book.activity.GrowthBookConfigVp

class InstitutionIntroConfigFrg: GbConfigBaseFragment()   {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_institution_intro_config_frg, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tap is forwarded only when the host activity is a GrowthBookConfigVp; under any
        // other host the click does nothing.
        requireView().findViewById<LinearLayout>(R.id.intro_set_pic).setOnClickListener {
            val act = activity
            if (act is GrowthBookConfigVp){
                act.goToConfig()
            }
        }

        var book_root = requireView().findViewById<FrameLayout>(R.id.book_root)
        val layoutParams = book_root.layoutParams
        // Sets height to width × 323 / 240 with integer division, e.g. a width of 240 gives 323
        // and a width of 100 gives 134 (32300 / 240 truncated); it reads the width already in the
        // layout params, so the result depends on what the layout file set.
        layoutParams.height = (layoutParams.width * 323) / 240
    }

    override fun goToConfigPage(data: SchoolConfigDetail?) {

    }

    override fun getDescTitle(): String {
        return "园所介绍模块"
    }

    override fun getDescSubTitle(): String {
        return tips
    }

    override fun getBtnTxt(): String {
        return switchBtnTxt
    }

    override fun renderUi(data: SchoolConfigDetail) {
        // The constant is on the left of the comparison, so a null schoolCoverType falls into the
        // mixed branch instead of throwing.
        if ("ONLY_PHOTO" == data.schoolCoverType){
            var modle_image = requireView().findViewById<LinearLayout>(R.id.modle_image)
            modle_image.visibility = View.GONE

            // The safe call makes a null schoolPhoto count the same as a null or empty url, so
            // both show the placeholder plus the empty-state icon and hint.
            if (!data.schoolPhoto?.url.isNullOrEmpty()){
                ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image), data.schoolPhoto?.url)
                var iv_empty = requireView().findViewById<ImageView>(R.id.single_image_iv_empty)
                iv_empty.visibility = View.GONE
                var tv_tips = requireView().findViewById<TextView>(R.id.single_image_tv_tips)
                tv_tips.visibility = View.GONE
            } else {
                requireView().findViewById<RoundedImageView>(R.id.single_image).setImageResource(com.solnorio.android.user.library.R.drawable.img_placeholder_fff)
                var iv_empty = requireView().findViewById<ImageView>(R.id.single_image_iv_empty)
                iv_empty.visibility = View.VISIBLE
                var tv_tips = requireView().findViewById<TextView>(R.id.single_image_tv_tips)
                tv_tips.visibility = View.VISIBLE
            }
            // Resource id 0 clears the container's background, so the photo or placeholder is not
            // drawn over a preset one.
            requireView().findViewById<RelativeLayout>(R.id.single_image_root).setBackgroundResource(0); //删除预设背景

        }else{
            //部分
            if (!data.schoolPhoto?.url.isNullOrEmpty()){
                // Each branch sets the visibility of all three views, so a later renderUi call
                // leaves no state behind from an earlier one.
                var tv_tips = requireView().findViewById<TextView>(R.id.tv_tips)
                tv_tips.visibility = View.GONE
                var iv_empty = requireView().findViewById<ImageView>(R.id.iv_empty)
                iv_empty.visibility = View.GONE
                var iv_pic = requireView().findViewById<RoundedImageView>(R.id.iv_pic)
                iv_pic.visibility = View.VISIBLE
                ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.iv_pic), data.schoolPhoto?.url)
            } else {
                var tv_tips = requireView().findViewById<TextView>(R.id.tv_tips)
                tv_tips.visibility = View.VISIBLE
                var iv_empty = requireView().findViewById<ImageView>(R.id.iv_empty)
                iv_empty.visibility = View.VISIBLE
                var iv_pic = requireView().findViewById<RoundedImageView>(R.id.iv_pic)
                iv_pic.visibility = View.GONE
            }
            // Summary and name are set on every mixed-mode render, whether or not a photo was
            // found.
            requireView().findViewById<TextView>(R.id.tv_institution_intro).setText(data.schoolSummary)
            requireView().findViewById<TextView>(R.id.tv_school_name).setText(data.name)

            //学校logo
            if (!data.schoolLogo.isNullOrEmpty()){
                ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.iv_logo), data.schoolLogo)
                requireView().findViewById<RoundedImageView>(R.id.iv_logo).visibility = View.VISIBLE
            }else{
                requireView().findViewById<RoundedImageView>(R.id.iv_logo).visibility = View.GONE
            }

            // tips is derived from directorModule only in this branch; a photo-only render leaves
            // it unchanged.
            if (data.directorModule){
                tips = "已配置"
            }else{
                tips = "未配置"
            }

            // Mixed mode hides the photo-only empty-state views and shows modle_image, undoing
            // what an earlier photo-only render may have set.
            var iv_empty = requireView().findViewById<ImageView>(R.id.single_image_iv_empty)
            iv_empty.visibility = View.GONE
            var tv_tips = requireView().findViewById<TextView>(R.id.single_image_tv_tips)
            tv_tips.visibility = View.GONE
            var modle_image = requireView().findViewById<LinearLayout>(R.id.modle_image)
            modle_image.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.modle_image).setBackgroundResource(0); //删除预设背景

            requireView().findViewById<FrameLayout>(R.id.book_root).setBackgroundResource(0); //删除预设背景

            // In this mode single_image shows schoolBackground, while schoolPhoto goes to iv_pic
            // instead.
            ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image), data.schoolBackground) //部分背景图
            requireView().findViewById<RelativeLayout>(R.id.single_image_root).setBackgroundResource(0); //删除预设背景

        }

    }

}
