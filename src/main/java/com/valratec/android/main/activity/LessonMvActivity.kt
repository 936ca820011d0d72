/*
 * Plays one lesson fragment (a song or a cartoon) in a full-screen media panel, then reports or
 * shows its result. initViews reads the intent extras. A given video URL is played at once as a
 * cartoon; otherwise the presenter loads the fragment and calls back showLessonInfo, which picks
 * the media by fragmentType. When the panel calls onPlayStarted, retryLoadLesson either shows a
 * local result in read-only mode or asks the presenter to finish the lesson. The presenter answers
 * with showFinishResult, or with onSpellBegin, which opens a retry dialog that loops back into
 * retryLoadLesson.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.model.LessonFragmentInfoModel
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.main.R
import com.valratec.android.main.model.LessoFragmentFinishModel
import com.valratec.android.main.presenter.LessonMvPresenter
import com.valratec.android.main.view.LessonMvMediaPanel
import kotlinx.android.synthetic.main.lesson_mv_layout.*

@Route(path = "/biz_main/mv")
class LessonMvActivity : BaseBizActivity(), LessonMvPresenter.LessonView {

    // The activity is passed for both constructor arguments; the presenter answers through the
    // LessonView overrides below.
    private val presenter = LessonMvPresenter(this, this)

    // These fields are filled from intent extras in initViews and reused for every presenter call,
    // including refresh and retry.
    private var lessonId = ""
    private var systemId = ""
    private var videoUrl = ""
    private var babyId = ""
    private var fragmentType = ""
    private var fragmentFinished = false
    private var onlyRead = false

    // Built on first use and then reused; showFinishResult dismisses it once a result arrives.
    private var networkErrorDialog: PlusDialog? = null

    override fun getContentLayoutId(): Int {
        return R.layout.lesson_mv_layout
    }

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this@LessonMvActivity)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The back button stays hidden during playback and only reappears when the error page is
        // shown.
        hideBackButton()

        baseMvBackBtn.setOnClickListener(LessonMvClickCallback {
            onClickBackBtn()
        })

        commonProcessingView = LoadingDialog(this@LessonMvActivity)

        // Missing string extras become "", so the presenter never receives null ids.
        lessonId = intent.getStringExtra("LESSON_ID") ?: ""
        systemId = intent.getStringExtra("SYSTEM_ID") ?: ""
        videoUrl = intent.getStringExtra("VIDEO_URL") ?: ""
        babyId = intent.getStringExtra("BABY_ID") ?: ""
        fragmentType = intent.getStringExtra("FRAGMENT_TYPE") ?: ""
        fragmentFinished = intent.getBooleanExtra("FRAGMENT_FINISHED", false)
        onlyRead = intent.getBooleanExtra("IS_ONLY_READ", false)

        // Refresh repeats the same fragment load that runs when no VIDEO_URL was given.
        errorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {

            override fun onRefresh() {
                presenter.loadLessonFragment(fragmentType, lessonId, systemId, babyId)
            }
        })

        AppHelper.doNothing()

        lessonMvPanel.setmILessonMvMediaPanel(object : LessonMvMediaPanel.PanelListener {

            override fun onPlayStarted() {
                // The start of playback triggers the finish flow, not a reload.
                retryLoadLesson()
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                if (isLoading) {
                    showProcessingView()
                } else {
                    hideProcessingView()
                }
            }

            override fun onBackClicked() {
                onClickBackBtn()
            }
        })

        // A direct VIDEO_URL skips the presenter and is always played as a cartoon, even when
        // FRAGMENT_TYPE is "SONG", so no lesson name is set on this path.
        if (!TextUtils.isEmpty(videoUrl)) {
            val cartoon = LessonFragmentInfoModel.Cartoon()
            cartoon.url = videoUrl
            lessonMvPanel.setCartoon(cartoon)
        } else {
            presenter.loadLessonFragment(fragmentType, lessonId, systemId, babyId)
        }
    }

    // Read-only mode shows a local result panel instead of reporting the finished fragment.
    private fun retryLoadLesson() {
        if (onlyRead) {
            val model = LessoFragmentFinishModel()
            model.content = "动画播放完毕~"
            // No next button is offered, so read-only viewing ends on this panel.
            model.showNextButton = false
            lessonMvPanel.setFinalResultPanelInfo(model)
        } else {
            // The outcome comes back through showFinishResult or onSpellBegin.
            presenter.finishLesson(fragmentType, lessonId, systemId, babyId)
        }
    }

    override fun onResume() {
        // Each lifecycle hook drives the panel before calling the superclass.
        lessonMvPanel.resumePlayback()
        super.onResume()
    }

    override fun onPause() {
        lessonMvPanel.pausePlayback()
        super.onPause()
    }

    override fun onDestroy() {
        lessonMvPanel.release()
        super.onDestroy()
    }

    override fun showFinishResult(lessonFinishModel: LessoFragmentFinishModel) {
        // A null-safe call, because the dialog exists only if onSpellBegin ran earlier; this
        // closes it after a successful retry.
        networkErrorDialog?.dismiss()
        lessonMvPanel.setFinalResultPanelInfo(lessonFinishModel)
    }

    override fun onSpellBegin() {
        showNetworkErrorDialog()
    }

    override fun showLessonInfo(lessonFragmentModel: LessonFragmentInfoModelDolu) {
        // The name is set before the type check, so it is shown even when the error page follows.
        lessonMvPanel.setLessonName(lessonFragmentModel.lesson_subname)

        val songInfo = lessonFragmentModel.song_content
        val cartoonInfo = lessonFragmentModel.cartoon_content

        // A branch is taken only when the type matches and its content is non-null; for example,
        // type "SONG" with a null song_content falls through to the error page.
        if (fragmentType == "SONG" && songInfo != null) {
            // When the URL is empty, the activity shows a toast and closes instead of playing.
            if (TextUtils.isEmpty(songInfo.url)) {
                ToastHelper.getInstance().showToast("敬请期待")
                finish()
            } else {
                errorPageView.hideError()
                hideBackButton()
                lessonMvPanel.setSong(songInfo)
            }
        } else if (fragmentType == "CARTOON" && cartoonInfo != null) {
            // The id is stored before the URL check, so it is saved even when the activity then
            // closes.
            PreferenceStore.getInstance().putString("CUR_WATH_MUSEUM_CARTOON_ID", lessonId)
            if (TextUtils.isEmpty(cartoonInfo.url)) {
                ToastHelper.getInstance().showToast("敬请期待")
                finish()
            } else {
                errorPageView.hideError()
                // The language switch is only ever turned on here, and only when cn_video_url is
                // present.
                if (!TextUtils.isEmpty(cartoonInfo.cn_video_url)) {
                    lessonMvPanel.setLanguageSwitchVisible(true)
                }
                hideBackButton()
                lessonMvPanel.setCartoon(cartoonInfo)
            }
        } else {
            // An unknown type or missing content leaves the user on the error page, with a back
            // button and refresh.
            errorPageView.showErrorPage()
            showBackButton()
        }
    }

    override fun onSpellPause() {
        // The same error state as unmatched content.
        errorPageView.showErrorPage()
        showBackButton()
    }

    private fun showNetworkErrorDialog() {
        if (networkErrorDialog == null) {
            // The dialog cannot be dismissed by back or an outside touch, so the user must pick
            // retry or exit.
            networkErrorDialog = PlusDialog.Builder(this@LessonMvActivity).setMessage("您的网络开小差了，请重试").
                    setCancelable(false).setCanceledOnTouchOutside(false).hideCloseButton().setConfirmText("重试").setCancelText("退出")
                    .setButtonClickListener(object : ButtonClickListener {
                        override fun onConfirm() {
                            // Retry re-runs the finish step (or the read-only panel), not the
                            // fragment load.
                            retryLoadLesson()
                        }

                        override fun onCancel() {
                            finish()
                        }
                    }).build()
        }

        networkErrorDialog?.show()
    }

    private fun hideBackButton() {
        baseMvBackBtn.visibility = View.GONE
    }

    fun showBackButton() {
        baseMvBackBtn.visibility = View.VISIBLE
    }
}
