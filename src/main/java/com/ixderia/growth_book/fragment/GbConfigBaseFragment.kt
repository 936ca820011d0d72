/*
 * Abstract base for the growth-book module fragments. It holds the term, grade and school ids and
 * the grade flag set through setId, plus the tip and button texts that each subclass's renderUi
 * fills in and getDescSubTitle and getBtnTxt return.
 */
package com.ixderia.growth_book.fragment

import androidx.fragment.app.Fragment
import com.lornelio.malt.api.model.growth.SchoolConfigDetail

abstract class GbConfigBaseFragment : Fragment() {
    var termId: Long? = 0
    var gradeId: Long? = 0
    var schoolId: Long? = 0
    var REQUEST_CODE = 999
    var tips = ""
    /**
     * Default button label, kept by any subclass whose renderUi leaves switchBtnTxt alone.
     */
    var switchBtnTxt = "去配置"
    var isGrade: Boolean? = false
    fun setId(
        termId: Long?,
        gradeId: Long?,
        schoolId: Long?,
        isGrade: Boolean?
    ) {
        this.termId = termId
        this.gradeId = gradeId
        this.isGrade = isGrade
        this.schoolId = schoolId
    }

    abstract fun renderUi(schoolTermDetail: SchoolConfigDetail)
    abstract fun goToConfigPage(detail: SchoolConfigDetail?)
    abstract fun getDescTitle(): String
    abstract fun getDescSubTitle(): String
    abstract fun getBtnTxt(): String
}
