/*
 * Opens the statistics web page for a lesson: on click it builds a mobile URL from the three ids
 * and routes it to the web view as the "webUrl" extra.
 */
package com.lornelio.malt.dooby

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.biz.config.ApiUrls

/**
 * 头像统计跳转
 */
internal class StatisticsClickListener(
    private val lessonId: String?,
    private val gradeId: Long,
    private val lessonSystemId: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = ApiUrls.getMobileUrl() + "/article/statislist/child/c?lessonId=" +
                lessonId + "&gradeId=" + gradeId + "&lessonSystemId=" + lessonSystemId
        ARouter.getInstance().build("/ixderia/webView/").withSerializable("webUrl", url)
            .navigation()
    }
}
