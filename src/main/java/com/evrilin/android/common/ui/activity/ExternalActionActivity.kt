package com.evrilin.android.common.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evrilin.android.common.ui.R
import com.evrilin.android.common.ui.push.MessageUtils
import com.evrilin.android.common.utils.ActivityRecordManager
import com.evrilin.android.common.utils.Logger2

/**
 * 外部行为Activity
 * <p>处理外部 VIEW 意图：条件满足时跳转至app内page，否则交给 handler 处理</p>
 */
class ExternalActionActivity :BaseTranslucentActivity(){

    override fun getContentLayoutId(): Int = R.layout.empty_activity_layout

    override fun initViews(savedInstanceState: Bundle?) {
        try {
            val intent = getIntent()
            // Only VIEW intents with a non-null data uri are acted on.
            if (Intent.ACTION_VIEW == intent.action) {
                val uri = intent.data
                if (null != uri) {
                    // When the flag is set, the url opens a page in the app. Otherwise it goes to
                    // the handler the app registers, and is dropped if none is registered.
                    if (ActivityRecordManager.getInstance().flag){
                        MessageUtils.jumpToPageByUrl(this, uri.toString())
                    }else{
                        handler?.handle(this,uri.toString())
                    }
                }
            }
        } catch (ex: Exception) {
            Logger2.logError(ExternalActionActivity::class.java, ex)
        }
        // Always finishes, including after an exception or a non-VIEW intent, since this activity
        // has no UI of its own.
        finish()
    }

    interface UrlHandler{
        fun handle(context: Context,url: String)
    }

    companion object {
        var handler: UrlHandler? = null
    }
}
