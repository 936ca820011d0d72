/*
 * Hosts the step-two grade fragment, which is declared in the layout, for editing the grade of one
 * term. The activity passes that fragment the term from the launching intent, forwards Save clicks
 * to it, and relays activity results so it can handle screens it opened.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GrowthBookGuideStepTwoFrag

/**
 * Modifying Grade Info
 */
class ModifyGradeInfo : BaseEnjoyActivity() {

    /**
     * Overwritten in onInit by the "termId" extra, which may be null.
     */
    var termId: Long? = 0

    private lateinit var fragment: GrowthBookGuideStepTwoFrag


    override fun onInit(extras: Bundle?) {
        setContentView(R.layout.activity_modify_grade_info)

        termId = getExtraValue(Long::class.java, "termId")

        fragment = supportFragmentManager.findFragmentById(R.id.guide_step_two) as GrowthBookGuideStepTwoFrag
        // The school ID is fixed at 0 here. Only the term ID comes from the intent.
        fragment.loadGradeInfo(mirror = true, termId = termId, schoolId = 0)

        val nextTV = findViewById<TextView>(R.id.next)
        nextTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.saveGradeInfo(true, termId, false)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment only sees results relayed from here.
        fragment.onActivityResult(requestCode, resultCode, data)
    }
}
