/*
 * Routes a goal to the right editing screen and shows the goal's share popup, its delete and end
 * confirmation dialogs, and its drop-down action menu. The confirmation dialogs and the menu
 * inflation use the activity passed to the constructor, and the dialogs show nothing when it is
 * null. `showMoreMenu` inflates the menu layout and hands it to `showActionPopup`, which opens a
 * `PopupWindow`, hides items according to two flags and wires each item to a listener. Each item
 * listener dismisses the window first and then forwards the tap to the caller's `ActionListener`.
 */
package com.lornelio.malt.publish.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.lornelio.malt.R
import com.lornelio.malt.api.constants.ShareQueryEnum
import com.lornelio.malt.api.model.QueryShareInfo
import com.lornelio.malt.api.model.SmallTargetMO
import com.lornelio.malt.biz.base.EditConfirmDialog
import com.lornelio.malt.biz.utils.hideViews
import com.lornelio.malt.utils.RouteNavigator
import com.lornelio.malt.widgets.ShareDialog3
import com.solnorio.android.support.library.BaseWeActivity
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ClickThrottle

class TargetActionPresenter(private val activity: BaseEnjoyActivity?) {

    /**
     * Callbacks for the four menu items; each is invoked after the popup has already closed.
     */
    interface ActionListener {
        fun onSet()
        fun onShare()
        fun onStop()
        fun onDelete()
    }

    /**
     * Three routes: a finished baby goal opens the goal settings screen, an unfinished baby goal
     * opens the flag screen, and a null or non-baby goal opens the custom-goal screen.
     */
    fun openTarget(context: Context, target: SmallTargetMO?) {
        // Drops the call entirely on a rapid repeat tap, so a double tap cannot open two screens.
        if (ClickThrottle.isRapidClick()) return

        if (target != null && target.isBabyTarget()) {
            val babyTarget = target.babyTarget
            if (babyTarget != null && babyTarget.isFinished) {
                // A `smallTargetId` that is null or not numeric, such as "abc", falls back to 0L.
                RouteNavigator.openSmallTargetSet(context, target.targetId, target.smallTargetId?.toLongOrNull() ?: 0L)
            } else {
                RouteNavigator.openSmallTargetSetFlag(context, target.targetKey, true)
            }
        } else {
            // A null target still navigates, passing a null key.
            RouteNavigator.openFlutterCustomTarget(activity, null, null, target?.targetKey)
        }
    }

    fun showSharePopup(context: Context, anchorView: View, targetId: String?) {
        // The share query is always of the GOAL type, keyed by the given id, which may be null.
        val queryShareInfo = QueryShareInfo().apply {
            type = ShareQueryEnum.GOAL.code
            this.targetId = targetId
        }
        val popWindowView = LayoutInflater.from(context).inflate(R.layout.popup_share_common, null)
        val shareDialog = ShareDialog3(context, popWindowView, queryShareInfo)
        // Resize mode lets the share popup shrink above the soft keyboard instead of being covered
        // by it.
        shareDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        shareDialog.showAtLocation(anchorView, android.view.Gravity.BOTTOM, 0, 0)
    }

    fun showDeleteConfirm(listener: EditConfirmDialog.ConfirmCallback) {
        activity?.let {
            // The cast throws `ClassCastException` if the activity is not a `BaseWeActivity`. The
            // confirm word is the same phrase the hint asks the user to type.
            EditConfirmDialog(it as BaseWeActivity)
                .setTitle("确认删除目标？")
                .setContent("删除目标后将不能继续打卡，且不再出现在日历里。")
                .setConfirmWord("删除目标")
                .setHint("请输入\"删除目标\"来确认此操作")
                .setRightText("删除")
                .setCallback(listener)
                .show()
        }
    }

    fun showEndConfirm(listener: EditConfirmDialog.ConfirmCallback) {
        activity?.let {
            // Same dialog as delete, with end-goal texts; the same cast rule applies.
            EditConfirmDialog(it as BaseWeActivity)
                .setTitle("确认结束目标？")
                .setContent("结束目标后将不能继续打卡，且不再出现在未来的日历里。")
                .setConfirmWord("结束目标")
                .setHint("请输入\"结束目标\"来确认此操作")
                .setRightText("结束")
                .setCallback(listener)
                .show()
        }
    }

    fun showMoreMenu(anchorView: View, isFinished: Boolean, listener: ActionListener?, showSet: Boolean) {
        @SuppressLint("InflateParams")
        val moreView = LayoutInflater.from(activity).inflate(R.layout.popup_target_detail_more_action, null)
        showActionPopup(anchorView, moreView, isFinished, listener, showSet)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showActionPopup(anchorView: View, rootView: View, isFinished: Boolean, listener: ActionListener?, showSet: Boolean?) {
        val window = PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // A background drawable, together with `isOutsideTouchable`, lets touches outside the
        // window close it.
        window.setBackgroundDrawable(BitmapDrawable())
        window.isOutsideTouchable = true
        window.contentView = rootView
        window.showAsDropDown(anchorView)

        if (!isFinished) {
            hideViews(rootView.findViewById<TextView>(R.id.tv_stop), rootView.findViewById<TextView>(R.id.tv_delete))
        }

        if (showSet == true) {
            hideViews(rootView.findViewById<TextView>(R.id.tv_set), rootView.findViewById<TextView>(R.id.tv_stop))
        }

        // Listeners are attached to all four items, including hidden ones, which simply cannot be
        // tapped.
        rootView.findViewById<TextView>(R.id.tv_set).setOnClickListener(SetClickListener(window, listener))
        rootView.findViewById<TextView>(R.id.tv_share).setOnClickListener(ShareClickListener(window, listener))
        rootView.findViewById<TextView>(R.id.tv_stop).setOnClickListener(StopClickListener(window, listener))
        rootView.findViewById<TextView>(R.id.tv_delete).setOnClickListener(DeleteClickListener(window, listener))

        window.setTouchInterceptor(PopupTouchListener(window))
    }

    private class SetClickListener(private val window: PopupWindow, private val listener: ActionListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            // Dismissing before the callback means any dialog or screen the callback opens does
            // not appear under a lingering popup.
            window.dismiss()
            listener?.onSet()
        }
    }

    private class ShareClickListener(private val window: PopupWindow, private val listener: ActionListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            window.dismiss()
            listener?.onShare()
        }
    }

    private class StopClickListener(private val window: PopupWindow, private val listener: ActionListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            window.dismiss()
            listener?.onStop()
        }
    }

    private class DeleteClickListener(private val window: PopupWindow, private val listener: ActionListener?) : View.OnClickListener {
        override fun onClick(v: View) {
            window.dismiss()
            listener?.onDelete()
        }
    }

    // Dismisses the popup when a touch lands outside its content.
    private class PopupTouchListener(private val window: PopupWindow) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Coordinates are relative to the touched view, so a down event at x=-5 or x=width
            // counts as outside and closes the popup.
            if (event.action == MotionEvent.ACTION_DOWN && (x < 0 || x >= v.width || y < 0 || y >= v.height)) {
                window.dismiss()
                return true
            } else if (event.action == MotionEvent.ACTION_OUTSIDE) {
                window.dismiss()
                return true
            }
            // All other events go to the view's own handling, whose result decides whether the
            // event is consumed.
            return v.onTouchEvent(event)
        }
    }
}
