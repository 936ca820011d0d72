/*
 * Sets up the third guide step. The fragment builds its UI, receives the term and school ids from
 * extras, then loads sku ids for that term. Next asks it to confirm print info for the same term,
 * and activity results pass through to it.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GrowthBookGuideStepThreeFrag

class GrowthBookGuideStepThree : BaseEnjoyActivity() {

    private lateinit var fragment: GrowthBookGuideStepThreeFrag

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_growth_book_guide_step_three)
        fragment = supportFragmentManager.findFragmentById(R.id.guide_step_three) as GrowthBookGuideStepThreeFrag
        fragment.loadUI(true)
        // The cast to Long requires a non-null termId extra, while a null schoolId falls back to 0
        // on the next call.
        val termId = getExtraValue(Long::class.java,"termId") as Long
        val schoolId = getExtraValue(Long::class.java,"schoolId")
        fragment.setIds(termId,schoolId ?:0)
        findViewById<FrameLayout>(R.id.next).setOnClickListener {
            fragment.confirmPrintInfo(true,termId = termId)
        }
        fragment.loadSkuIds(termId,true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode,resultCode,data)
    }
}
