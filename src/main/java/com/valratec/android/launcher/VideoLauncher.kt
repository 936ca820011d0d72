package com.valratec.android.launcher

import android.os.Bundle
import com.evrilin.android.common.ui.router.RouterManager

/**
 * Opens the study island's video screens by route, without a Context: a plain video on the main
 * video page, a lesson's video part on the lesson MV page.
 */
object VideoLauncher {

    fun openVideo(videoUrl: String?) {
        val bundle = Bundle()
        bundle.putString("VIDEO_URL", videoUrl ?: "")
        RouterManager.getInstance().startActivity("/biz_main/main_video", bundle)
    }

    fun openLesson(lessonId: String?, systemId: String?, babyId: String?, fragmentType: String?) {
        val bundle = Bundle()
        bundle.putString("LESSON_ID", lessonId ?: "")
        bundle.putString("SYSTEM_ID", systemId ?: "")
        bundle.putString("BABY_ID", babyId ?: "")
        bundle.putString("FRAGMENT_TYPE", fragmentType ?: "")
        RouterManager.getInstance().startActivity("/biz_main/mv", bundle)
    }
}
