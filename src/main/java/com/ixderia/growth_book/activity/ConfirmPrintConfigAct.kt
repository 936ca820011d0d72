/*
 * Runs a three-step print-configuration wizard in a non-swipeable pager, with one fragment per
 * step. onInit reads the school, term, SPU and school-year IDs and builds the three step fragments
 * from them. The Next button calls the save or confirm method of whichever step pos points at. pos
 * advances only through nextStep, which moves the pager and recolours the step indicator.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.adapter.ConfirmPrintConfigAdapter
import com.ixderia.growth_book.fragment.GrowthBookGuideStepOneFrag
import com.ixderia.growth_book.fragment.GrowthBookGuideStepThreeFrag
import com.ixderia.growth_book.fragment.GrowthBookGuideStepTwoFrag
import com.ixderia.growth_book.view.NoScrollViewPager

class ConfirmPrintConfigAct : BaseEnjoyActivity() {

    companion object

    /**
     * Index of the current step; it is both the pager page and the fragment's position in frglist.
     */
    var pos = 0
    var frglist: ArrayList<Fragment> = ArrayList()

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_confirm_print_config)

        var schoolId: Long? = 0L
        var termId: Long? = 0L
        var spuId: Long? = 0L
        var schoolYear: Long? = 0L
        var schoolTerm: Long? = 0L

        // 参数优先从 uri 读取，否则从 extras 读取
        intent.data?.let { uri ->
            schoolId = uri.getQueryParameter("schoolId")?.toLong()
            // A parameter missing from the URI leaves its ID null rather than the initial 0L,
            // because the safe call skips toLong.
            termId = uri.getQueryParameter("termId")?.toLong()
            spuId = uri.getQueryParameter("spuId")?.toLong()
            schoolYear = uri.getQueryParameter("schoolYear")?.toLong()
            schoolTerm = uri.getQueryParameter("schoolTerm")?.toLong()
        } ?: kotlin.run {

            // The extras branch runs only when the intent carries no data URI.
            schoolId = getExtraValue(Long::class.java, "schoolId")
            termId = getExtraValue(Long::class.java, "termId")
            spuId = getExtraValue(Long::class.java, "spuId")
            schoolYear = getExtraValue(Long::class.java, "schoolYear")
            schoolTerm = getExtraValue(Long::class.java, "schoolTerm")
        }
        // This order must match the pos cases in the Next handler, which casts frglist[0], [1] and
        // [2] to exactly these types.
        frglist.add(GrowthBookGuideStepOneFrag.newInstance(true, schoolId, termId, spuId, schoolTerm, schoolYear))
        frglist.add(GrowthBookGuideStepTwoFrag.newInstance(true, schoolId, termId))
        frglist.add(GrowthBookGuideStepThreeFrag.newInstance(true, schoolId, termId))
        val adapter = ConfirmPrintConfigAdapter(supportFragmentManager, frglist)


        findViewById<NoScrollViewPager>(R.id.vp).adapter = adapter
        //下一步
        findViewById<TextView>(R.id.next).setOnClickListener {
            // Next only asks the current step to save or confirm; it never changes pos itself, and
            // a pos past 2 does nothing.
            when (pos) {
                0 -> {
                    (frglist[0] as GrowthBookGuideStepOneFrag).saveConfig(false, false)
                }
                1 -> {
                    (frglist[1] as GrowthBookGuideStepTwoFrag).saveGradeInfo(false, termId, false)
                }
                2 -> {
                    (frglist[2] as GrowthBookGuideStepThreeFrag).confirmPrintInfo(false, termId ?: 0L)
                }
            }
        }
    }

    /**
     * Public; it moves pos and the pager together, then restyles the indicator for the new step.
     */
    public fun nextStep() {
        pos++
        findViewById<NoScrollViewPager>(R.id.vp).currentItem = pos
        rendUI(pos)
    }

    /**
     * Only steps 1 and 2 change the indicator. The previous step gets a check icon and a dark
     * title, the connector before the new step turns orange, and the new step's dot and title turn
     * orange. Step 0 keeps the layout's styling.
     */
    private fun rendUI(i: Int) {
        when (i) {
            1 -> { // 步骤2
                findViewById<TextView>(R.id.title_1).setTextColor(this.resources.getColor(R.color.color_33))
                findViewById<ImageView>(R.id.iv_1).setImageResource(R.drawable.icon_single_check)
                findViewById<View>(R.id.view_1).setBackgroundColor(this.resources.getColor(R.color.color_ff9600))
                findViewById<ImageView>(R.id.iv_2).setImageResource(R.drawable.bg_round_ff9600)
                findViewById<TextView>(R.id.title_2).setTextColor(this.resources.getColor(R.color.color_ff9600))
            }
            2 -> { // 步骤3
                findViewById<ImageView>(R.id.iv_2).setImageResource(R.drawable.icon_single_check)
                findViewById<TextView>(R.id.title_2).setTextColor(this.resources.getColor(R.color.color_33))
                findViewById<View>(R.id.view_2).setBackgroundColor(this.resources.getColor(R.color.color_ff9600))
                findViewById<ImageView>(R.id.iv_3).setImageResource(R.drawable.bg_round_ff9600)
                findViewById<TextView>(R.id.title_3).setTextColor(this.resources.getColor(R.color.color_ff9600))
            }

        }

    }

    /**
     * Every result goes to all three step fragments, whichever one started the request, so each
     * fragment sees every request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (i in 0 until frglist.size) {
            val fragment = frglist[i]
            fragment.onActivityResult(requestCode, resultCode, data)
        }

    }
}
