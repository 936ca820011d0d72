/*
 * Previews the director module of the growth book, a card with the director's name, blessing text,
 * photo and background image, filled from a SchoolConfigDetail. The card title and tips passed to
 * the constructor replace the layout's text in onViewCreated when they are non-empty, and
 * fromTeacherAndMe decides whether the name gets a prefix. goToConfigPage opens
 * InsititutionMasterGrowthConfigAct with arguments built from the inherited termId and gradeId.
 * renderUi also updates the inherited tips and switchBtnTxt that getDescSubTitle and getBtnTxt
 * return, so those should be read after it runs.
 */
package com.ixderia.growth_book.fragment

import android.os.Bundle
import android.text.TextUtils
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

class InstitutionMasterConfigFrag(cardTitle: String = "", cardTips: String = "", fromTeacherAndMe: Boolean = false): GbConfigBaseFragment()   {

    private val cardTitle = cardTitle
    private val cardTips = cardTips

    private var fromTeacherAndMe = fromTeacherAndMe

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
        // Same 240:323 width-to-height ratio as the other preview cards, with integer division: a
        // width of 480 gives a height of 646.
        layoutParams.height = (layoutParams.width * 323) / 240

        // An empty cardTitle, the default, keeps the title text defined in the layout; the same
        // holds for cardTips below.
        if (!TextUtils.isEmpty(cardTitle)){
            requireView().findViewById<TextView>(R.id.tv_card_title).text = cardTitle
        }

        if (!TextUtils.isEmpty(cardTips)){
            requireView().findViewById<TextView>(R.id.tv_tips).text = cardTips
        }

    }

    override fun goToConfigPage(data: SchoolConfigDetail?) {
        RouteUtils.startActivity(
            context,
            InsititutionMasterGrowthConfigAct::class.java,
            GrowthConfigAct.buildArguments(termId, gradeId, data)
        )
    }

    override fun getDescTitle(): String {
        return "我的园长模块"
    }

    override fun getDescSubTitle(): String {
        return tips
    }

    override fun getBtnTxt(): String {
        return switchBtnTxt
    }

    override fun renderUi(data: SchoolConfigDetail) {
        if (!data.directorName.isNullOrEmpty()){
            // Coming from the teacher-and-me flow, the bare name is shown; otherwise it gets the
            // director prefix.
            if (fromTeacherAndMe){
                requireView().findViewById<TextView>(R.id.tv_name).text = data.directorName.toString()
            } else {
                requireView().findViewById<TextView>(R.id.tv_name).text = "园长: ${data.directorName}"
            }
            requireView().findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
            // The QR code icon appears only when a director name exists and hasAudioBlessing is
            // true; without a name, both the name and the icon are hidden.
            requireView().findViewById<ImageView>(R.id.iv_qrcode).visibility = if (data.hasAudioBlessing) View.VISIBLE else View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_name).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_qrcode).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_master_comment).text = data.directorBlessing
        // 园长头像
        if (!data.directorPhoto?.url.isNullOrEmpty()){
            // A null directorPhoto or an empty url shows the empty icon and hint instead of the
            // photo; each branch sets all three views.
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

        // Unlike the photo, directorBackground is passed to the loader without an emptiness check.
        ImageLoadUtils.loadImageIntoView(requireView().findViewById<RoundedImageView>(R.id.single_image), data.directorBackground)

        if (data.directorModule){
            tips = "已配置"
        }else{
            tips = "未配置"
        }

        // For users without schoolRole, one label is overridden: with the module enabled, the
        // button text says only school admins may change it; otherwise the subtitle asks the user
        // to contact an admin. With schoolRole set, switchBtnTxt is not touched here and keeps its
        // inherited value.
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
