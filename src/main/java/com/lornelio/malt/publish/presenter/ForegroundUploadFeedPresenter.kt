/*
 * Shows a blocking progress dialog while a feed is uploaded in the foreground, and reports the
 * result to a listener. onPublish opens the dialog, calls TaskStarter.finishUpload, then queues a
 * ForeUploadTask one second later. Progress and results arrive as ForeUploadEvent posts on the
 * main thread: status 1 closes the dialog and passes the feed id to the listener, -1 shows a toast
 * and closes it, and any other status moves the progress bar. The presenter follows the activity
 * lifecycle, subscribing on resume and cleaning up on destroy.
 */
package com.lornelio.malt.publish.presenter

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.dialogs.UploadProgressDialog
import com.lornelio.malt.events.ForeUploadEvent
import com.lornelio.malt.tasks.TaskStarter
import com.lornelio.malt.tasks.TaskQueue
import com.lornelio.malt.tasks.taskimpl.ForeUploadTask
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForegroundUploadFeedPresenter(
    val mActivity: BaseEnjoyActivity?,
    val onForeUploadListener: OnUploadSuccessListener?
) : LifecycleObserver {
    private var mProgressBar: UploadProgressDialog? = null
    /**
     * Bound to the looper of the thread that builds the presenter; onDestroy empties its queue so
     * a delayed enqueue cannot fire after the activity is gone.
     */
    private val mHandler: Handler = Handler()
    private var mIsRunning: Boolean = false

    interface OnUploadSuccessListener {
        fun onSuccess(feedId: String)
    }

    init {
        // Only this registration makes onResume and onDestroy run; with a null activity the
        // presenter never subscribes to EventBus.
        mActivity?.lifecycle?.addObserver(this)
    }

    fun show() {
        mActivity?.let {
            // Each call builds a new dialog and overwrites the field, so dismiss reaches only the
            // latest one.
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
        // Does nothing if no dialog was ever built or it is already hidden.
        if (mProgressBar?.isShowing == true) {
            mProgressBar?.dismiss()
        }
    }

    fun updateUploadProgress(progress: Int) {
        mProgressBar?.setProgress(progress)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ForeUploadEvent?) {
        if (null == event) return
        when (event.status) {
            1 -> {
                mIsRunning = false
                dismiss()
                onForeUploadListener?.onSuccess(event.feedId)
            }
            -1 -> {
                mIsRunning = false
                if (!TextUtils.isEmpty(event.errorMsg)) {
                    // An empty message falls back to a fixed text, so every failure shows a toast.
                    ToastUtils.showDeduped(mActivity, event.errorMsg)
                } else {
                    ToastUtils.showDeduped(mActivity, "发布失败了，请稍后再试~")
                }
                dismiss()
            }
            else -> {
                updateUploadProgress(event.progress)
            }
        }
    }

    fun onPublish(feedInfo: FeedInfo?) {
        if (feedInfo != null) {
            this.mIsRunning = true
            show()
            TaskStarter.finishUpload(mActivity, mActivity.toString())
            // The task is queued one second after the dialog opens; if the activity is destroyed
            // first, the pending post is removed and no task is queued.
            mHandler.postDelayed({ TaskQueue.enqueue(ForeUploadTask(mActivity, feedInfo)) }, 1000L)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Resume fires every time the activity returns to the foreground, and EventBus throws on a
        // second registration, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        dismiss()
    }
}
