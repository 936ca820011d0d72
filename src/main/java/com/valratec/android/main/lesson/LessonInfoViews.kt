/*
 * Fills two lesson views with data: a teacher card and a ranking row. Both functions sit in the
 * companion object and look up child views by id on every call. They set text, visibility and
 * click listeners directly, so each call overwrites what the previous call set. bindTeacher always
 * shows its card. bindRank hides its row when the model is null.
 */
package com.valratec.android.main.lesson

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.model.PrepareLessonInfoModel
import com.valratec.android.common.model.RankInfoModel
import com.valratec.android.main.R

class LessonInfoViews {

    companion object {

        //老师信息模块
        fun bindTeacher(teacherView: View, model: PrepareLessonInfoModel?, onConfirm: () -> Unit) {
            teacherView.visibility = View.VISIBLE
            model?.teacherInfo?.let { teacher ->

                if (!teacherView.findViewById<SimpleDraweeView>(R.id.iv_teacher_header).isSelected) {
                    ImageLoader.loadImage(teacherView.findViewById<SimpleDraweeView>(R.id.iv_teacher_header), teacher.avatar)
                    teacherView.findViewById<SimpleDraweeView>(R.id.iv_teacher_header).isSelected = true
                }
                teacherView.findViewById<TextView>(R.id.tv_teacher_name).text = teacher.nameOrNick()

                teacherView.findViewById<TextView>(R.id.tv_teacher_label).text = teacher.teacherFlag
            }
            // This sits outside the let, so it runs even without teacher info; a null model passes
            // null, which TextView shows as empty text.
            teacherView.findViewById<TextView>(R.id.tv_teacher_comment).text = model?.learningGoal

            // The selected state mirrors isConfirm and falls back to false when the model is null.
            teacherView.findViewById<TextView>(R.id.tv_confirm).isSelected = model?.isConfirm ?: false
            teacherView.findViewById<TextView>(R.id.tv_confirm).text = model?.buttonStatus()
            // Each bind replaces the listener, which captures this call's model. When tasks are
            // unfinished, a click only shows a toast. Otherwise onConfirm runs only if isConfirm
            // is true. With a null model, nothing happens.
            teacherView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (model?.isUnfinish() == true) {
                        ToastHelper.getInstance().show("您还未完成上面的小任务哦~")
                        return
                    } else {
                        if (model?.isConfirm == true) {
                            onConfirm.invoke()
                        }
                    }
                }
            })

            // The tips line shows only when hasFinishUser is true, and its text is set either way.
            teacherView.findViewById<TextView>(R.id.tv_confirm_tips).visibility =
                if (model?.hasFinishUser() == true) View.VISIBLE else View.GONE
            teacherView.findViewById<TextView>(R.id.tv_confirm_tips).text = model?.finishUserDesc()
        }

        //排行榜模块
        fun bindRank(rankView: View, model: RankInfoModel?) {
            // A null model hides the whole row and leaves its children untouched.
            if (model != null) {
                rankView.visibility = View.VISIBLE
                rankView.findViewById<TextView>(R.id.tv_name).text = model.userName
                // A click opens the web-view route and passes model.url as the serializable
                // "webUrl" extra.
                rankView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ARouter.getInstance().build("/ixderia/webView/")
                            .withSerializable("webUrl", model.url)
                            .navigation()
                    }
                })
                // In the unfinished branch only the rank text changes; the flower, coin and star
                // views keep whatever an earlier bind set.
                if (!model.isFinish) {
                    rankView.findViewById<TextView>(R.id.tv_rank_num).text = "未完成"
                } else {
                    // The rank digits start at index 2, after "第" and a space. For example,
                    // rankNum "12" gives "第 12 名", and the span covers indices 2 to 4, coloring
                    // just "12". A null rankNum gives a zero-length span, so nothing is colored.
                    val spanString = SpannableString("第 ${model.rankNum} 名")
                    //ForegroundColorSpan为文字前景色，BackgroundColorSpan为文字背景色
                    val colorFlagOxidation = ForegroundColorSpan(Color.parseColor("#FFFF9600"))
                    spanString.setSpan(
                        colorFlagOxidation,
                        2,
                        2 + (model.rankNum?.length ?: 0),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    rankView.findViewById<TextView>(R.id.tv_rank_num).text = spanString

                    // Visibility follows hasFlower and hasCoin, while the counts are written
                    // whether or not the views are shown.
                    rankView.findViewById<TextView>(R.id.tv_rank_flower).visibility =
                        if (model.hasFlower()) View.VISIBLE else View.GONE
                    rankView.findViewById<TextView>(R.id.tv_rank_coin).visibility =
                        if (model.hasCoin()) View.VISIBLE else View.GONE
                    rankView.findViewById<TextView>(R.id.tv_rank_flower).text = model.flowerNum
                    rankView.findViewById<TextView>(R.id.tv_rank_coin).text = model.coinNum

                    rankView.findViewById<LinearLayout>(R.id.ll_star).visibility =
                        if (model.hasStar()) View.VISIBLE else View.GONE
                    // starNum "1" to "3" fills that many of the three star icons and makes the
                    // rest gray. Any other value leaves the icons as they were, although hasStar
                    // still controls the container.
                    when (model.starNum) {
                        "1" -> {
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star_gray)
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star_gray)
                        }
                        "2" -> {
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star)
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star_gray)
                        }
                        "3" -> {
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star)
                            rankView.findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star)
                        }
                    }
                }
            } else {
                rankView.visibility = View.GONE
            }
        }
    }
}
