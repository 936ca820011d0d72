/*
 * Shows a toast telling the user the title was cut to its 100-character maximum.
 */
package com.ixderia.notice.publish.view

import com.lornelio.malt.biz.utils.showToast
import com.lornelio.malt.utils.ChineseAwareLengthFilter

object TitleLengthCallback : ChineseAwareLengthFilter.LengthLimitListener {
    override fun onTruncated() {
        showToast("你输入的标题太长，最多支持100个字符。")
    }
}
