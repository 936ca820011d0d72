/*
 * Base activity that ties coroutines, event bus registration, a processing dialog and toasts to
 * the activity lifecycle. onCreate creates the job behind coroutineContext and registers for
 * events. onDestroy cancels that job and unregisters, so coroutines launched in this scope stop
 * with the activity. onResume records the activity as the current one, and the token-invalid
 * handler acts only there. The dialog and toast helpers post their work with runOnUiThread and do
 * nothing once the activity is destroyed.
 */
package com.evrilin.android.common.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.evrilin.android.common.api.model.TokenInvalidEvent
import com.evrilin.android.common.ui.R
import com.evrilin.android.common.ui.state.AppStateHolder
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.ui.view.dialog.ProcessingDialog
import com.evrilin.android.common.utils.ActivityRecordManager
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.event.EventBusHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseActivity : Activity(), CoroutineScope {

    /** 协程任务集合，便于统一取消任务
     * handle coroutines job
     * */
    lateinit var job: Job

    /** 处理中提示 */
    protected var commonProcessingView: ProcessingDialog? = null

    abstract fun getContentLayoutId(): Int

    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The job is assigned after this call; reaching coroutineContext or onDestroy before
        // onCreate would hit an uninitialized lateinit job.
        super.onCreate(savedInstanceState)
        val name = this.javaClass.simpleName
        Logger2.logInfo(BaseActivity::class.java, "onCreate name = $name")
        // 设置全局协程任务,可统一取消
        job = Job()
        // 注册事件
        EventBusHelper.getInstance().register(this)
    }

    /**
     * onCreate does not call initViews; subclasses run it through this method.
     */
    fun initActivity(savedInstanceState: Bundle?) {
        initViews(savedInstanceState)
    }

    /** 点击-返回按钮 */
    open fun onClickBackBtn() {
        finish()
    }

    /**
     * The back key is consumed and routed to onClickBackBtn, so subclasses override that hook;
     * other keys get default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBackBtn()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Dismissed first so the dialog does not outlive the window; the field is cleared at the
        // end, so later show or hide calls find null.
        commonProcessingView?.dismiss()
        // Job cancelled internally
        job.cancel()
        // EventBus unregister
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
        val name = this.javaClass.simpleName
        Logger2.logInfo(BaseActivity::class.java, "onDestroy name = $name")
        commonProcessingView = null
    }

    override fun onResume() {
        super.onResume()
        val name = this.javaClass.simpleName
        Logger2.logInfo(BaseActivity::class.java, "onResume name = $name")
        // The activity recorded here is the one onEventMainThread compares against.
        ActivityRecordManager.getInstance().setActivity(this)
    }

    override fun onPause() {
        super.onPause()
        val name = this.javaClass.simpleName
        Logger2.logInfo(BaseActivity::class.java, "onPause name = $name")
    }

    /**
     * Main dispatcher plus this activity's job: launched coroutines run on the main thread and are
     * cancelled together in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** 登录失效发送事件后跳转事件 */
    open fun onEventMainThread(event: TokenInvalidEvent?) {
        if (null == event) {
            return
        }
        // Only the most recently resumed activity reacts, so one event triggers a single route
        // even when several activities are registered.
        if (this !== ActivityRecordManager.getInstance().getActivity()) {
            return
        }
        val isUserLogin = event.isUserLogin
        val intent = Intent()
        intent.putExtra("IS_USER_LOGIN", isUserLogin)
        // The target depends on the current app state value, and the login flag travels as the
        // IS_USER_LOGIN extra.
        RouterManager.getInstance().route(AppStateHolder.INSTANCE.value, this, intent)
    }

    /**
     * An empty tips string falls back to the default loading text in DialogRunnable.
     */
    @JvmOverloads
    fun showProcessingView(tips: String = "", cancelable: Boolean = true) {
        if (!isDestroyed) {
            runOnUiThread(DialogRunnable(tips, cancelable))
        }
    }

    /**
     * Unlike the overload above, this one always shows the default loading text.
     */
    fun showProcessingView(cancelable:Boolean) {
        if (!isDestroyed){
            runOnUiThread(object : Runnable {
                override fun run() {
                    // Does nothing unless commonProcessingView has been assigned.
                    commonProcessingView?.let {
                        it.setCancelable(cancelable)
                        it.setProcessingText(getString(R.string.ui_loading_txt))
                        it.show()
                    }
                }

            })
        }
    }

    /** Dialog处理基础 */
    fun hideProcessingView() {
        if (!isDestroyed) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    commonProcessingView?.let {
                        it.dismiss()
                    }
                }
            })
        }
    }

    fun showMessage(message: String) {
        if (!isDestroyed) {
            runOnUiThread(ShowMessageRunnable(message))
        }
    }

    fun showErrorMessage(message: String) {
        if (!isDestroyed) {
            runOnUiThread(ShowErrorRunnable(message))
        }
    }

    /**
     * Toast消息提示
     */
    private class ShowMessageRunnable(private val message: String) : Runnable {
        override fun run() {
            ToastHelper.getInstance().showMessage(message)
        }
    }

    private class ShowErrorRunnable(private val message: String) : Runnable {
        override fun run() {
            ToastHelper.getInstance().showError(message)
        }
    }

    /**
     * Declared inner so it can reach commonProcessingView and getString of the enclosing activity.
     */
    private inner class DialogRunnable (val message: String ,val cancelable:Boolean): Runnable {

        override fun run() {
            commonProcessingView?.let{
                if (TextUtils.isEmpty(message)) {
                    it.setProcessingText(getString(R.string.ui_loading_txt))
                } else {
                    it.setProcessingText(message)
                }
                it.setCancelable(cancelable)
                it.show()
            }
        }

    }

}
