/*
 * Previews the teacher-and-me module using the same layout and the same config activity as the
 * director module fragment, filled from the director fields of a SchoolConfigDetail. onViewCreated
 * wires the set-picture tap to a GrowthBookConfigVp host and fixes the card's 240:323 ratio.
 * renderUi fills the name, blessing, photo and background, then updates the inherited tips and
 * switchBtnTxt read by getDescSubTitle and getBtnTxt. There are no constructor options, so the
 * name always carries the prefix and the card title and tips come from the layout.
 */
package com.ixderia.growth_book.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lornelio.malt.api.model.growth.SchoolConfigDetail
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.utils.ImageLoadUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ixderia.growth_book.R
import com.ixderia.growth_book.activity.GrowthBookConfigVp
import com.ixderia.growth_book.activity.GrowthConfigAct
import com.ixderia.growth_book.activity.InsititutionMasterGrowthConfigAct

class TeacherAndMeConfigFrag: GbConfigBaseFragment()   {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_institution_master_config, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.ll_set_pic).setOnClickListener {
            val act = activity
            if (act is GrowthBookConfigVp){
                act.goToConfig()
            }
        }

        var master_book = requireView().findViewById<FrameLayout>(R.id.master_book)
        val layoutParams = master_book.layoutParams
        // Height is width × 323 / 240, truncated: a width of 360 gives 116280 / 240 = 484.
        layoutParams.height = (layoutParams.width * 323) / 240

    }

    override fun goToConfigPage(data: SchoolConfigDetail?) {
        // Opens InsititutionMasterGrowthConfigAct, the same screen the director fragment uses,
        // passing the inherited termId and gradeId along with data, which may be null.
        RouteUtils.startActivity(
            context,
            InsititutionMasterGrowthConfigAct::class.java,
            GrowthConfigAct.buildArguments(termId, gradeId, data)
        )
    }

    override fun getDescTitle(): String {
        return "老师和我模块"
    }

    override fun getDescSubTitle(): String {
        return tips
    }

    override fun getBtnTxt(): String {
        return switchBtnTxt
    }

    override fun renderUi(data: SchoolConfigDetail) {
        // With a name, only the prefixed text is set here; the iv_qrcode view from the shared
        // layout is not touched by this fragment.
        if (!data.directorName.isNullOrEmpty()){
            requireView().findViewById<TextView>(R.id.tv_name).text = "园长: ${data.directorName}"
        } else {
            requireView().findViewById<TextView>(R.id.tv_name).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_master_comment).text = data.directorBlessing
        // 园长头像
        if (!data.directorPhoto?.url.isNullOrEmpty()){
            // A null directorPhoto or an empty url shows the empty icon and hint instead; each
            // branch sets all three views.
            ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.iv_pic), data.directorPhoto?.url)
            requireView().findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_tips).visibility = View.GONE
            requireView().findViewById<RoundedImageView>(R.id.iv_pic).visibility = View.VISIBLE
        } else {
            //当没有图片的情况如下处理
            requireView().findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
            requireView().findViewById<RoundedImageView>(R.id.iv_pic).visibility = View.GONE
        }

        requireView().findViewById<FrameLayout>(R.id.master_book).setBackgroundResource(0); //删除预设背景

        // directorBackground is passed to the loader without an emptiness check, unlike the photo
        // above.
        ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image), data.directorBackground)

        if (data.directorModule){
            tips = "已配置"
        }else{
            tips = "未配置"
        }

        // Example: with schoolRole false and directorModule false, the subtitle becomes the
        // contact-admin text instead of the not-configured label; with schoolRole true, the
        // configured or not-configured label stays.
        if (!data.schoolRole){
            if (data.directorModule){
                //功能启用
                switchBtnTxt = "仅学校管理员可修改"
            }else{
                tips = "可联系学校管理员配置"
            }
        }
    }
}
