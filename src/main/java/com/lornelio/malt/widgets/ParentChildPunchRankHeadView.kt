/*
 * Builds the header of a punch ranking list by inflating head_child_punch_rank into this
 * RelativeLayout. Two separate calls fill it. setBabyData writes the progress line and, when the
 * data holds the user's own baby, a name plus a summary with the punch count and rank colored;
 * without that baby it hides the rank row. setRankData passes three lists to the embedded rank
 * header and shows an empty state when the first list is empty.
 */
package com.lornelio.malt.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.punch.PunchRankListMo
import com.ixderia.parent_child_punch.R
import com.ixderia.parent_child_punch.databinding.HeadChildPunchRankBinding

class ParentChildPunchRankHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var mBinding: HeadChildPunchRankBinding? = null

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        // attachToRoot true makes the inflated layout a child of this view.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.head_child_punch_rank,
            this,
            true
        )
    }

    @SuppressLint("SetTextI18n")
    fun setBabyData(data: PunchRankListMo?) {

        data?.apply {
            // Set whenever data is non-null, even if the rank row is hidden below; e.g.
            // currentDays 3 and totalDays 21 show 3/21.
            mBinding?.tvGetOn?.text = "已进行${currentDays}/${totalDays}天"
        }

        // Returning here leaves any name and summary text from an earlier call in the now hidden
        // llRank.
        if (data == null || data.myBaby == null) {
            mBinding?.llRank?.visibility = View.GONE
            return
        }

        val babyInfo = data.myBaby!!
        val numStr = babyInfo.punchNum

        mBinding?.llRank?.visibility = View.VISIBLE
        mBinding?.tvBabyName?.text = babyInfo.name ?: ""

        val orangeColor = Color.parseColor("#FFFE9600")
        // Each span covers exactly the text just appended: start is builder.length minus that
        // text's length; e.g. after the 6-character prefix and "12", the span runs from 6 to 8.
        val builderNum = numStr.toString()

        val builder = SpannableStringBuilder()
        builder.append("已坚持打卡 ")
        builder.append(builderNum)
        builder.setSpan(
            ForegroundColorSpan(orangeColor),
            builder.length - builderNum.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // isWeekType picks which unit word follows the punch count.
        if (data.isWeekType) {
            builder.append(" 周 | 第 ")
        } else {
            builder.append(" 天 | 第 ")
        }

        val rankStr = babyInfo.rank.toString()
        builder.append(rankStr)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the rank, such as the closing word,
        // from taking the color.
        builder.setSpan(
            ForegroundColorSpan(orangeColor),
            builder.length - rankStr.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(" 名")

        mBinding?.tvBabyInfo?.text = builder
    }

    /**
     * If rankHeadView is not a CommonRankHeadView, the safe cast skips the lists but the empty
     * state below still updates.
     */
    fun setRankData(mAddFirstList: List<BabyMO>, mAddSecondList: List<BabyMO>, mAddThirdList: List<BabyMO>) {
        (mBinding?.rankHeadView as? CommonRankHeadView)?.setRankData(mAddFirstList, mAddSecondList, mAddThirdList)
        // Only the first list decides the empty state; the second and third lists are not checked.
        if (mAddFirstList.isEmpty()) {
            mBinding?.ivEmpty?.visibility = View.VISIBLE
            mBinding?.tvEmpty?.visibility = View.VISIBLE
        } else {
            mBinding?.ivEmpty?.visibility = View.GONE
            mBinding?.tvEmpty?.visibility = View.GONE
        }
    }
}
