/*
 * Hosts the first guide step fragment and collects school, term and spu ids, either from a
 * deep-link URI's query string or from intent extras. It hands the ids to the fragment to load its
 * configuration, wires Next to the fragment's save, and forwards activity results to it.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GrowthBookGuideStepOneFrag

class GrowthBookGuideStepOne : BaseEnjoyActivity() {

    private lateinit var fragment: GrowthBookGuideStepOneFrag

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_growthbook_guide_step_1)
        fragment = supportFragmentManager.findFragmentById(R.id.guide_step_one) as GrowthBookGuideStepOneFrag
        var schoolId: Long? = 0
        var termId: Long? = 0
        var spuId: Long? = 0
        // A URI takes precedence over extras. A missing query parameter yields null through the
        // safe call, so a link with only schoolId=5 gives termId null.
        if (intent.data != null) {
            schoolId = intent.data!!.getQueryParameter("schoolId")?.toLong()
            termId = intent.data!!.getQueryParameter("termId")?.toLong()
            spuId = intent.data!!.getQueryParameter("spuId")?.toLong()
        } else {
            schoolId = getExtraValue(Long::class.java,"schoolId")
            termId = getExtraValue(Long::class.java,"termId")
            spuId = getExtraValue(Long::class.java,"spuId")
        }

        // Nulls from either source become 0 before reaching the fragment.
        fragment.loadConfig(false,schoolId ?: 0,termId ?: 0,spuId ?:0)

        findViewById<TextView>(R.id.next).setOnClickListener {
            fragment.saveConfig(false,true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode,resultCode,data)
    }
}
