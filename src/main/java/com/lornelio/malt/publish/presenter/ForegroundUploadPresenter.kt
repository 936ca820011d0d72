/*
 * Shows upload progress for a feed's media and reacts to sticky HomeworkEvent posts on the main
 * thread. onPublish marks the run active, opens a non-cancelable dialog, calls
 * TaskStarter.finishUpload, and after one second submits the feed's media list through
 * MediaUploadTask.submitUploadsDefault. Handled events are removed from the sticky cache, except
 * while YAAddRecordingActivity is on top, when they are left untouched. The mIsRunning flag ties
 * publishing to the 4444 error path and to the loading indicator restored on resume.
 */
package com.lornelio.malt.publish.presenter

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.dialogs.UploadProgressDialog
import com.lornelio.malt.events.HomeworkEvent
import com.lornelio.malt.tasks.MediaUploadTask
import com.lornelio.malt.tasks.TaskStarter
import com.lornelio.malt.updatepluginlib.util.ActivityStack
import com.lornelio.malt.web.YAAddRecordingActivity
import com.solnorio.android.common.Logger2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForegroundUploadPresenter(val mActivity: BaseEnjoyActivity?,
        val onForeUploadListener: OnForeUploadListener?) : LifecycleObserver {
    private var mProgressBar: UploadProgressDialog? = null
    private val mHandler: Handler = Handler()
    private var mIsRunning: Boolean = false

    fun show() {
        mActivity?.let {
            mProgressBar = UploadProgressDialog(it)
            mProgressBar?.setCancelable(false)
            mProgressBar?.apply {
                show()
            }
        }
    }

    fun stop() {
        mIsRunning = false
        dismiss()
    }

    fun dismiss() {
        if (mProgressBar?.isShowing == true) {
            mProgressBar?.dismiss()
        }
    }

    /**
     * Because the subscription is sticky, an event posted before onResume registers this presenter
     * is delivered as soon as it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: HomeworkEvent) {
        // Returning here also skips removeStickyEvent, so the event stays cached and is delivered
        // again when a sticky subscriber registers later.
        if (ActivityStack.getInstance().getTopActivity() is YAAddRecordingActivity) {
            return
        }
        when (event.eventType) {
            8888 -> onForeUploadListener?.onEventTriggered()
            0 -> {
                Logger2.log("ForegroundUploadPresenter", "progress=${event.progress}")
                mProgressBar?.setProgress(event.progress)
            }
            // Acted on once per publish: the first 4444 event clears mIsRunning, so later ones
            // leave the toast and dialog alone; an empty message shows no toast but still closes
            // the dialog.
            4444 -> {
                if (mIsRunning) {
                    mIsRunning = false
                    if (!TextUtils.isEmpty(event.errMsg)) {
                        ToastUtils.showDeduped(mActivity, event.errMsg)
                    }
                    dismiss()
                }
            }
        }
        // Dropping the handled event keeps it from being replayed to any subscriber that registers
        // afterwards.
        EventBus.getDefault().removeStickyEvent(event)
    }

    fun onPublish(feedInfo: FeedInfo?) {
        if (feedInfo != null) {
            mIsRunning = true
            show()
            TaskStarter.finishUpload(mActivity, mActivity.toString())
            mHandler.postDelayed({ MediaUploadTask.submitUploadsDefault(feedInfo.mediaList) }, 1000L)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // While an upload runs, each resume calls disLoading and then showLoading on the activity,
        // so the indicator is shown again.
        if (mIsRunning) {
            mActivity?.disLoading()
            mActivity?.showLoading()
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The pending media submission is cancelled before the dialog closes and the subscription
        // ends, so nothing is submitted after destroy.
        mHandler.removeCallbacksAndMessages(null)
        dismiss()
        EventBus.getDefault().unregister(this)
    }

    interface OnForeUploadListener {
        fun onEventTriggered()
    }
}
