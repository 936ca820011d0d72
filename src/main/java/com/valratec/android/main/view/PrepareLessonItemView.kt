/*
 * Shows one prepare-lesson row with a title, an optional subtitle, an icon, a finished or
 * not-finished badge and top and bottom dividers, and reports taps to a single ItemListener.
 * setLessonInfoModel fills every child from the model and installs a debounced click handler on
 * the content panel. That handler goes through dispatchClick to the listener given to
 * setIPrepareLessonItemView. A null model blanks the title and shows the grey not-finished badge.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.utils.TextUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.model.PrepareLessonInfoModel
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.prepare_lesson_item_view_layout.view.*

class PrepareLessonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {


    // region listener

    interface ItemListener {

        /**
         * 响应点击
         */
        fun onAction();
    }

    // Only one listener is held, so a later setIPrepareLessonItemView call replaces the earlier
    // one.
    private var listener: ItemListener? = null

    fun setIPrepareLessonItemView(i: ItemListener) {
        listener = i
    }

    // endregion listener

    // region model

    private var lessonInfo :  PrepareLessonInfoModel.PrepareLessonItemModel? = null

    // endregion model

    init {
        inflateLayout()
    }

    // region view

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.prepare_lesson_item_view_layout, this)
    }

    fun setTopDividerVisible(visible:Boolean) {
        // INVISIBLE rather than GONE keeps the divider's space, so the row height does not change
        // when a divider is hidden.
        bLessonTopDivider.visibility = if (visible) View.VISIBLE else View.INVISIBLE

    }

    fun setBottomDividerVisible(visible:Boolean) {
        bLessonBottomDivider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }



    // endregion view

    // region model set

    fun setLessonInfoModel(model : PrepareLessonInfoModel.PrepareLessonItemModel?) {

        lessonInfo = model

        // A local val lets the null check below smart-cast info, so isFinish can be called without
        // safe calls.
        val info = lessonInfo

        // Each bind sets a new click handler that replaces the previous one; the debounced
        // listener filters rapid repeat taps before dispatchClick runs.
        bLessonItemViewContentPanel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dispatchClick()
            }
        })

        bLessonTypeNameTv.text = info?.title
        // A null or empty subtitle uses GONE, so the line takes no space at all.
        if (!TextUtils.isEmpty(info?.subTitle)) {
            bLessonSubTypeNameTv.text = info?.subTitle
            bLessonSubTypeNameTv.visibility = View.VISIBLE;
        } else {
            bLessonSubTypeNameTv.visibility = View.GONE;
        }

        if (info != null && info.isFinish()) {
            // 已完成
            bLessonStatusImg.visibility  = View.VISIBLE
            bLessonStatusImgGrey.visibility = View.GONE
        } else {
            // 未完成
            bLessonStatusImg.visibility  = View.GONE
            bLessonStatusImgGrey.visibility = View.VISIBLE
            // The grey badge text depends on isWeChat: "未关注" only when it returns true, and "未查看"
            // otherwise, including when the model is null.
            bLessonStatusImgGrey.text = if (info?.isWeChat() == true) "未关注" else "未查看"
        }

        // 图片显示
        ImageLoader.loadImage(bLessonTypeImg, info?.icon);
    }
    // endregion model set

    // region action


    /**
     * 响应点击
     */
    private fun dispatchClick() {
        // Does nothing when no listener has been set.
        listener?.onAction();
    }

    // endregion action

}
