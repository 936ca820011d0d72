/*
 * Abstract LinearLayout base for every area view, offering the three standard view constructors.
 * Each subclass implements bind to fill itself from an area model, a card list and an optional
 * click listener. AreaBaseView chooses the subclass, then calls bind once before adding it.
 */
package com.ixderia.module_dooby_ai.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg

abstract class AreaCommonView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract fun bind(
        areaMo: OfflineLessonReportMo.AreasMo?,
        cardList: List<OfflineLessonReportMo.AreasMo>,
        areaClickListener: LessonReportFrg.AreaClickListener?
    )
}
