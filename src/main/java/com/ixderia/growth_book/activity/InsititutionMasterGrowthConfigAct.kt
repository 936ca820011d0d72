/*
 * Drives the director page of the growth configuration screen on top of GrowthConfigAct. onInit
 * looks up the photo, name and blessing views inside configItemView and sends their taps to
 * onClick, which opens the photo menu or EditGrowthTextActivity. Edited text comes back through
 * onActivityResult. renderGrowthConfigItemView fills the views from a SchoolConfigDetail. An
 * uploaded photo is saved under keyType DIRECTOR, and each successful save reloads the config for
 * the current termId and gradeId.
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
import com.ixderia.growth_book.placeholder.EmptyHolder
import com.ixderia.growth_book.fragment.GbConfigBaseFragment
import com.ixderia.growth_book.fragment.InstitutionMasterConfigFrag
import org.greenrobot.eventbus.EventBus

class InsititutionMasterGrowthConfigAct:GrowthConfigAct(),View.OnClickListener {
    /**
     * Empty override: this page keeps no extra state to reset.
     */
    override fun reset() {
    }

    /**
     * These are bound in onInit, so touching them before onInit runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ll_intro: LinearLayout
    lateinit var ll_name: LinearLayout
    lateinit var tv_master_name: TextView
    lateinit var tv_school_comment: TextView

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        findViewById<TextView>(R.id.tv_album_title).setText("我的园长")
        findViewById<ImageView>(R.id.iv_more_menu).visibility = View.GONE

        // These lookups search under configItemView rather than the whole window, so the ids must
        // exist inside that view's layout.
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
     * Uses directorBackground from the loaded schoolConfig, and passes null while schoolConfig is
     * still null.
     */
    override fun loadBlurBackgroundImage() {
        GlideUtils.loadHeaderImage(
            findViewById<ImageView>(com.ixderia.growth_book.R.id.iv_bg_image),
            schoolConfig?.directorBackground,
            R.drawable.img_placeholder_default
        )
    }

    override fun getGrowthConfigPage(): GbConfigBaseFragment {
        return InstitutionMasterConfigFrag()
    }

    override fun renderGrowthConfigItemView(data: SchoolConfigDetail) {
        // Loading is skipped when the URL is null or empty, so whatever iv_pic already shows stays
        // in place.
        if (!data.directorPhoto?.url.isNullOrEmpty()) {
            ImageLoadUtils.loadImageIntoView(iv_pic, data.directorPhoto?.url)
        }
        tv_master_name.setText(data.directorName)
        tv_school_comment.setText(data.directorBlessing)
        // Both the switch and the item visibility follow directorShowSwitch. With the switch off
        // the whole item is hidden, but its fields are still filled above.
        findViewById<Switch>(com.ixderia.growth_book.R.id.switch_toggle).isChecked = data.directorShowSwitch
        configItemView.visibility = if (data.directorShowSwitch) View.VISIBLE else View.GONE
        //修改标题
        if (data.schoolTitle?.isNotEmpty() == true) {
            // Only a non-empty schoolTitle changes the title, for example "A" gives the fixed
            // prefix followed by "A". Otherwise the title set in onInit remains.
            findViewById<TextView>(R.id.tv_album_title).setText("我的园长:".plus(data.schoolTitle))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. A missing Intent leaves result null, which clears the target
        // TextView. Only the on-screen text changes here, and schoolConfig is not updated.
        if (resultCode == Activity.RESULT_OK) {
            var result: String? = null
            if (data != null) {
                result = data.getStringExtra(DataKeys.editDataKey)
            }
            when (requestCode) {
                // 100 and 200 are the values onClick passes to EditGrowthTextActivity.start for
                // the name and blessing editors.
                100 -> {
                    tv_master_name.setText(result)
                }
                200 -> {
                    tv_school_comment.setText(result)
                }
            }
        }
    }

    override fun onSaveSuccess() {
        super.onSaveSuccess()
        // Reloads the config for the same termId and gradeId after each save, so the page reflects
        // what was stored.
        loadGrowthConfig(termId, gradeId)
    }

    override fun onUploadSuccessCallback(image: MaltMediaMO) {
        // Switches to the UI thread before building the request and calling saveGrowthConfig.
        this@InsititutionMasterGrowthConfigAct.runOnUiThread {
            val params = HashMap<String, Any?>()
            // keyType selects the director section, and directorPhoto carries the uploaded media
            // object unchanged.
            params["keyType"] = "DIRECTOR"
            params["directorPhoto"] = image
            saveGrowthConfig(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts an EmptyHolder event to EventBus subscribers when this page is destroyed.
        EventBus.getDefault().post(EmptyHolder())
    }

    override fun onClick(v: View?) {
        val id = v?.id

        if (id == R.id.ll_set_pic) {
            moreOperation(false)
        } else if (id == R.id.ll_intro) {
            // Opens the blessing editor with the current text prefilled. 400 is the text length
            // cap and 200 is the request code matched in onActivityResult.
            EditGrowthTextActivity.start(
                this, termId, gradeId,
                TYPE_DIRECTOR_COMMENT,
                "输入寄语内容", 400, "园长寄语", 200, tv_school_comment.text.toString()
            )
        } else if (id == R.id.ll_name) {
            // Opens the name editor, with a cap of 30 characters and request code 100.
            EditGrowthTextActivity.start(
                this, termId, gradeId,
                TYPE_DIRECTOR_NAME,
                "输入园长名字", 30, "我的园长", 100, tv_master_name.text.toString()
            )
        }
    }

    override fun getGrowthConfigItemView(): View {
        // With a non-null root, View.inflate attaches the layout to config_item_container and
        // returns that container, not the inflated layout itself.
        return View.inflate(this,R.layout.layout_insititution_master_config,findViewById<FrameLayout>(R.id.config_item_container))
    }

    override fun vertifyData(): Boolean {
        if (null != schoolConfig) {
            // Because && binds tighter than ||, this is valid when photo, name and blessing are
            // all present, or when directorShowSwitch is off. Example: switch off with an empty
            // name returns true, and switch on with no photo returns false.
            return schoolConfig!!.directorPhoto != null && !TextUtils.isEmpty(schoolConfig!!.directorName)
                    && !TextUtils.isEmpty(schoolConfig!!.directorBlessing)
                    || !schoolConfig!!.directorShowSwitch
        }
        // Falls back to the base check while schoolConfig is still null.
        return super.vertifyData()
    }

    override fun getPageType(): PAGE_TYPE {
        return PAGE_TYPE.DIRECTOR
    }
}
