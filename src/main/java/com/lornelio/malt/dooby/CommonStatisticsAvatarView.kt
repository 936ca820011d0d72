/*
 * Shows up to three overlapping avatar images and a completion-count label in a layout inflated
 * once at construction; each showAvatars call clears and rebuilds the avatars.
 */
package com.lornelio.malt.dooby

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.lornelio.malt.R
import com.lornelio.malt.api.model.BabyMO
import com.solnorio.android.utils.GlideUtils
import com.solnorio.android.utils.ScreenUtils2

/**
 * 头像列表 icon
 */
class CommonStatisticsAvatarView @JvmOverloads constructor(
    context: Context,  attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Avatars are added here as children, so each later one draws over the one before it.
     */
    private var avatarContainer: FrameLayout? = null
    private var countText: TextView? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_common_statistics_avatar, this)
        avatarContainer = findViewById(R.id.fl_avatar)
        countText = findViewById(R.id.tv_counts)
    }

    fun showAvatars(babies: List<BabyMO>?, count: Int?) {
        avatarContainer?.removeAllViews()
        // A null list counts as zero, so only the label updates.
        val avatarSize = babies?.size?:0
        countText?.text = "${count}人已完成"
        // at most three overlapping avatars
        val max = avatarSize.coerceAtMost(3)
        for (i in 0 until max) {
            val layoutParams = LinearLayout.LayoutParams(
                ScreenUtils2.dp2px(context, (28).toFloat()),
                ScreenUtils2.dp2px(context, (28).toFloat())
            )
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Each avatar is 28dp wide and shifted 20dp further than the last, so neighbours
            // overlap by 8dp: offsets 0, 20 and 40dp span 68dp.
            layoutParams.leftMargin = ScreenUtils2.dp2px(context, (20 * i).toFloat())
            imageView.layoutParams = layoutParams
            // i stays below max, which never exceeds the list size, so get(i) is in range.
            GlideUtils.loadImage(context, babies?.get(i)?.avatar, imageView)
            avatarContainer?.addView(imageView)
        }

    }
}
