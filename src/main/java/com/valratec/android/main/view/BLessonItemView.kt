/*
 * A list row for one lesson. It inflates its layout once when built, and setLessonInfoModel then
 * fills it from a CommonBLesson: the flower count, the lock or arrow icon, the type label and
 * icon, and the finish icon. Taps on the content panel pass through a debounced listener to the
 * ItemClickListener given to setmIBLessonItemView. A BOOK lesson that has a production value and
 * is not locked shows a baby-work panel instead of the arrow. Tapping that panel logs an analytics
 * click and routes to a web view with that value as its URL.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.valratec.android.common.model.LessonFragmentInfoModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R

class BLessonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This stays null until setmIBLessonItemView is called, so taps before then reach no one.
     */
    private var listener: ItemClickListener? = null
    private var lessonInfo: LessonFragmentInfoModel.CommonBLesson? = null

    /**
     * Holds 0 to 3 for CARTOON, CARD, SONG and BOOK. Any other type leaves the earlier value in
     * place.
     */
    private var lessonType = 0

    interface ItemClickListener {
        fun onItemClick()
    }

    init {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated children directly to this view, so every
        // later findViewById here depends on this step running first.
        LayoutInflater.from(context).inflate(R.layout.b_lesson_item_view_layout, this)
    }

    fun setTopDividerVisible(visible: Boolean) {
        val topDivider = findViewById<View>(R.id.bLessonTopDivider)
        // INVISIBLE rather than GONE keeps the divider's space, so the row's height stays the same
        // either way.
        topDivider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setBottomDividerVisible(visible: Boolean) {
        val bottomDivider = findViewById<View>(R.id.bLessonBottomDivider)
        bottomDivider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setmIBLessonItemView(listener: ItemClickListener) {
        this.listener = listener
    }

    fun setLessonInfoModel(lessonInfoModel: LessonFragmentInfoModel.CommonBLesson) {
        lessonInfo = lessonInfoModel

        val contentPanel = findViewById<RelativeLayout>(R.id.bLessonItemViewContentPanel)
        // Each bind replaces the previous listener, so binding the view again never stacks click
        // handlers.
        contentPanel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dispatchClick()
            }
        })

        // For example, flowerCount 2 and flowerTotal 5 display as "2/5".
        setLessonFlowersInfo("${lessonInfoModel.flowerCount}/${lessonInfoModel.flowerTotal}")
        //设置默认的完成状态icon
        findViewById<ImageView>(R.id.bLessonStatusImg).setImageResource(R.drawable.lesson_b_finish_icon_grey)
        // Locked lessons swap the arrow for a lock icon; the BOOK branch below may change the
        // arrow again.
        if (lessonInfoModel.isLock) {
            findViewById<ImageView>(R.id.bLessonArrowIconImg).visibility = View.GONE
            findViewById<ImageView>(R.id.bLessonLockIconImg).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.bLessonArrowIconImg).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.bLessonLockIconImg).visibility = View.GONE
        }
        // The panel is hidden again on every bind, so a reused view never keeps the panel from an
        // earlier BOOK lesson. Only the BOOK branch can show it.
        findViewById<LinearLayout>(R.id.bLessonBabyWorkPanel).visibility = View.INVISIBLE
        val typeNameTv = findViewById<YuantiTextView>(R.id.bLessonTypeNameTv)
        // A type outside these four cases leaves the label and type icon from the last bind and
        // keeps the grey finish icon.
        when (lessonInfoModel.type) {
            "CARTOON" -> {
                //动画
                lessonType = 0
                typeNameTv.text = "动画"
                updateStatusIcon(lessonInfoModel.finish, lessonInfoModel.isLock)
                findViewById<ImageView>(R.id.bLessonTypeImg).setImageResource(R.drawable.lesson_b_cartoon_icon)
            }
            "CARD" -> {
                //词句卡
                lessonType = 1
                typeNameTv.text = "词句卡"
                updateStatusIcon(lessonInfoModel.finish, lessonInfoModel.isLock)
                findViewById<ImageView>(R.id.bLessonTypeImg).setImageResource(R.drawable.lesson_b_card_icon)
            }
            "SONG" -> {
                //儿歌
                lessonType = 2
                typeNameTv.text = "儿歌"
                updateStatusIcon(lessonInfoModel.finish, lessonInfoModel.isLock)
                findViewById<ImageView>(R.id.bLessonTypeImg).setImageResource(R.drawable.lesson_b_song_icon)
            }
            "BOOK" -> {
                //绘本
                lessonType = 3
                typeNameTv.text = "绘本"
                updateStatusIcon(lessonInfoModel.finish, lessonInfoModel.isLock)
                findViewById<ImageView>(R.id.bLessonTypeImg).setImageResource(R.drawable.lesson_b_book_icon)

                //有宝宝作品且未锁定时显示作品入口
                if (lessonInfoModel.production.isNullOrEmpty() || lessonInfoModel.isLock) {
                    findViewById<ImageView>(R.id.bLessonArrowIconImg).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.bLessonBabyWorkPanel).visibility = View.INVISIBLE
                } else {
                    // The panel takes the arrow's place, so the row offers the work entry instead
                    // of the arrow.
                    findViewById<LinearLayout>(R.id.bLessonBabyWorkPanel).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.bLessonArrowIconImg).visibility = View.GONE
                    // The production value captured here is sent as the "webUrl" extra of the
                    // route.
                    findViewById<LinearLayout>(R.id.bLessonBabyWorkPanel).setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            AnalyticsReporter.trackClick("课程详情页_拓展课", "宝宝配音绘本")
                            ARouter.getInstance().build("/ixderia/webView/")
                                    .withSerializable("webUrl", lessonInfoModel.production)
                                    .navigation()
                        }
                    })
                }
            }
        }
    }

    /**
     * The icon is coloured only when the lesson is finished and not locked. For example,
     * finish=true with lock=true still gives the grey icon.
     */
    private fun updateStatusIcon(finish: Boolean, lock: Boolean) {
        findViewById<ImageView>(R.id.bLessonStatusImg).setImageResource(if (finish) {
            if (lock) R.drawable.lesson_b_finish_icon_grey else R.drawable.lesson_b_finish_icon
        } else {
            R.drawable.lesson_b_finish_icon_grey
        })
    }

    /**
     * This is public, so the flower text can be changed without binding the whole model again.
     */
    fun setLessonFlowersInfo(info: String?) {
        val flowerTv = findViewById<YuantiTextView>(R.id.bLessonFlowersNumTv)
        flowerTv.text = info
    }

    private fun dispatchClick() {
        // The safe call makes a tap a no-op when no listener is set.
        listener?.onItemClick()
    }
}
