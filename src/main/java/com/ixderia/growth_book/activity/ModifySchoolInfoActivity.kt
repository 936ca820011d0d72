/*
 * Hosts the step-one school fragment, which is declared in the layout, for editing school
 * information. The activity reads the term, spu and school IDs from the intent, renders the
 * fragment and loads its config, then sends Save clicks to the fragment. Activity results are
 * relayed because the fragment relies on them.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.fragment.GrowthBookGuideStepOneFrag

/**
 * Modifying School Info Activity
 */
class ModifySchoolInfoActivity : BaseEnjoyActivity() {

    private lateinit var fragment: GrowthBookGuideStepOneFrag

    override fun onInit(extras: Bundle?) {
        setContentView(R.layout.activity_modify_school_info)

        val termId = getExtraValue(Long::class.java, "termId")
        // Missing spuId and schoolId extras fall back to 0, while termId is passed on even when
        // null.
        val spuId = getExtraValue(Long::class.java, "spuId") ?: 0L
        val schoolId = getExtraValue(Long::class.java, "schoolId") ?: 0L


        fragment = supportFragmentManager.findFragmentById(R.id.guide_step_one) as GrowthBookGuideStepOneFrag
        // The UI is rendered before the config is loaded, so the loaded values have views to fill.
        fragment.renderUI(flag = true)
        fragment.loadConfig(load = true, schoolId = schoolId, termId = termId, spuId = spuId)

        val saveTV = findViewById<TextView>(R.id.save)
        saveTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                fragment.saveConfig(true, false)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relayed so the fragment can handle results from screens it started.
        fragment.onActivityResult(requestCode, resultCode, data)
    }
}
