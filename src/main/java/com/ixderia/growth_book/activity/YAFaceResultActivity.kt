/*
 * Shows the outcome of a face collection submission for one baby, using the ResultsubmitMO passed
 * in the launching intent. onInit reads that model first, then initView binds the views and fills
 * them for either the success or the failure state, and the toolbar title is built from the baby
 * name. onClick checks the same isSubmitSuccess flag to decide whether a tap reopens
 * YAFigurePhotoCollectionActivity with the baby's name, avatar URL, baby id and grade id. Every
 * handled tap closes this screen.
 */
package com.ixderia.growth_book.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornelio.malt.api.model.growth.ResultsubmitMO
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.record.activity.YAFigurePhotoCollectionActivity
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ImageLoadUtils
import com.ixderia.growth_book.R

class YAFaceResultActivity: BaseEnjoyActivity(), View.OnClickListener {

    lateinit var ivResult: ImageView
    lateinit var ivLogo: ImageView
    lateinit var tvResult: TextView
    lateinit var tvResultHint: TextView
    lateinit var tvBack: TextView
    lateinit var tvAgain: TextView
    /**
     * Set once in onInit from the extra stored under MODEL_KEY; initView, the toolbar title and
     * onClick all read it.
     */
    lateinit var resultsubmitMO: ResultsubmitMO

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_face_result)
        // Assigned before initView and setToolbarTitle because both read it, and reading an
        // unassigned lateinit property throws.
        resultsubmitMO = getExtraValue(ResultsubmitMO::class.java, "MODEL_KEY")
        initView()
        setToolbarTitle("${resultsubmitMO.babyName}人脸采集")
    }

    private fun initView() {
        ivResult = findViewById(R.id.iv_result)
        ivLogo = findViewById(R.id.iv_logo)
        tvResult = findViewById(R.id.tv_result)
        tvResultHint = findViewById(R.id.tv_result_hint)
        tvBack = findViewById(R.id.tv_back)
        tvAgain = findViewById(R.id.tv_again)

        tvBack.setOnClickListener(this)
        tvAgain.setOnClickListener(this)

        // Both branches load the same avatar into ivLogo and differ only in texts and icon.
        // R.string.face_result goes on tvAgain on success and on tvBack on failure, and that is
        // the button that opens the collection screen in onClick.
        if (resultsubmitMO.isSubmitSuccess) {
            ImageLoadUtils.loadImageIntoView(ivLogo, resultsubmitMO.avatarUrl)
            tvResult.setText(R.string.face_successful)
            tvResultHint.setText(R.string.face_successful_hint)
            tvAgain.setText(R.string.face_result)
            tvBack.setText(R.string.face_back)
            ivResult.setImageResource(R.drawable.icon_face_resul)
        } else {
            ImageLoadUtils.loadImageIntoView(ivLogo, resultsubmitMO.avatarUrl)
            // On failure the model's failReason replaces the headline. The hint is hidden with
            // INVISIBLE, so it still takes its layout space.
            tvResult.text = resultsubmitMO.failReason
            tvResultHint.visibility = View.INVISIBLE
            tvAgain.setText(R.string.face_clean)
            tvBack.setText(R.string.face_result)
            ivResult.setImageResource(R.drawable.icon_face_result_failure)
        }
    }

    /**
     * Each button launches YAFigurePhotoCollectionActivity in only one state: tv_back when the
     * submission failed, tv_again when it succeeded. Null model fields are sent as empty strings,
     * and finish() runs after either button whether or not a launch happened.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_back) {
            if (!resultsubmitMO.isSubmitSuccess) {
                var bundle = Bundle()
                bundle.putString("BABY_NAME_KEY", resultsubmitMO.babyName ?: "")
                bundle.putString("ossFile", resultsubmitMO.avatarUrl ?: "")
                bundle.putString("babyId", resultsubmitMO.babyId ?: "")
                bundle.putString("grade_id", resultsubmitMO.gradeId ?: "")
                RouteUtils.startActivityForResult(
                    this,
                    YAFigurePhotoCollectionActivity::class.java,
                    bundle, 2224
                )
            }
            finish()
        } else if (v?.id ?: 0 == R.id.tv_again) {
            if (resultsubmitMO.isSubmitSuccess) {
                var bundle = Bundle()
                bundle.putString("BABY_NAME_KEY", resultsubmitMO.babyName ?: "")
                bundle.putString("ossFile", resultsubmitMO.avatarUrl ?: "")
                bundle.putString("babyId", resultsubmitMO.babyId ?: "")
                bundle.putString("grade_id", resultsubmitMO.gradeId ?: "")
                RouteUtils.startActivityForResult(
                    this,
                    YAFigurePhotoCollectionActivity::class.java,
                    bundle, 2224
                )
            }
            finish()
        }
    }
}
