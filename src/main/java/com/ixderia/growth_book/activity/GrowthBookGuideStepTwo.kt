/*
 * Drives the second guide step. Term and school ids from extras are kept on the activity, the
 * fragment loads grade info for them, and Next asks it to save grade info for the stored term.
 * Activity results go to the fragment.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ClickThrottle
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GrowthBookGuideStepTwoFrag

class GrowthBookGuideStepTwo : BaseEnjoyActivity() {

    private lateinit var fragment: GrowthBookGuideStepTwoFrag

    var termId: Long? = 0
    var schoolId: Long? = 0
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_growth_book_guide_step_2)
        termId = getExtraValue(Long::class.java,"termId")
        schoolId = getExtraValue(Long::class.java,"schoolId")
        fragment = supportFragmentManager.findFragmentById(R.id.guide_step_two) as GrowthBookGuideStepTwoFrag
        // Unlike step one, the ids are passed on as read, so a null extra reaches the fragment as
        // null.
        fragment.loadGradeInfo(false,termId, schoolId)

        findViewById<TextView>(R.id.next).setOnClickListener {
            // Taps that ClickThrottle judges too rapid are dropped, so a burst of taps does not
            // trigger repeated saves.
            if (ClickThrottle.isRapidClick()) {
                return@setOnClickListener
            }
            fragment.saveGradeInfo(false,termId,true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode,resultCode,data)
    }
}
