/*
 * Shows a reward popup tied to a count of completed classes. showReward fills the layout from a
 * ClassRewardInfoModel and reveals at most one of the coupon, material or gold panels according to
 * rewards_type. It then reports a view event and shows the dialog. The bottom button either sends
 * a logged-out user toward login or, when logged in, reports a click, opens the model's pop_url in
 * a full-screen H5 page and dismisses. bindCoupon and openH5Page are helpers called only from
 * showReward. They rely on the layout set in init, which is what lets every id lookup resolve.
 */
package com.valratec.android.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.view.RelayoutDialog
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.ClassRewardInfoModel
import com.valratec.android.main.model.MainCouponInfoModel

class ClassRewardDialog constructor(
    context: Context,
    themeResId: Int = R.style.CustomDialog
) : RelayoutDialog(context, themeResId) {

    /**
     * The back key can cancel the dialog, but touches outside it cannot, so the close button, back
     * key and logged-in bottom-button tap are the ways out.
     */
    init {
        this.setContentView(R.layout.class_reward_dialog_layout)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(false)
    }


    @SuppressLint("SetTextI18n")
    fun showReward(classRewardInfoModel: ClassRewardInfoModel) {
        // Listeners are set again on each call, so calling showReward a second time on the same
        // dialog replaces the earlier handlers rather than adding to them.
        findViewById<ImageView>(R.id.classRewardCloseBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        })
        // The tip text embeds complete_num directly into the fixed sentence.
        findViewById<YuantiTextView>(R.id.classRewardTipsTv).text = "完成了${classRewardInfoModel.complete_num}节课，获得额外奖励"
        val rewards_type = classRewardInfoModel.rewards_type
        val buttonText = classRewardInfoModel.pop_text
        // All three panels are hidden first so that only the branch matched below makes one
        // visible. A rewards_type matching no branch leaves all three hidden, with only the tip
        // text and the button showing.
        findViewById<LinearLayout>(R.id.classRewardCouponPanel).visibility = View.GONE
        findViewById<LinearLayout>(R.id.classRewardMaterialPanel).visibility = View.GONE
        findViewById<LinearLayout>(R.id.classRewardGoldPanel).visibility = View.GONE
        findViewById<YuantiTextView>(R.id.classRewardBottomBtnTipsTv).text = buttonText
        findViewById<LinearLayout>(R.id.classRewardBottomBtnPanel).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (!UiUtils.isLoggedIn()) {
                    // A logged-out user is sent to login only while tutorialShown is false; the
                    // flag is set first, so until the login page closes, later taps do nothing
                    // and the dialog stays open.
                    if (!AppConfig.isTutorialShown) {
                        AppConfig.isTutorialShown = true
                        val bundle = Bundle()
                        bundle.putBoolean("IS_BACK_TO_FROM", false)
                        bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                        RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
                    }
                } else {
                    // buttonText was read when showReward ran, so the click event carries the same
                    // pop_text that is displayed on the button.
                    AnalyticsReporter.trackWindowClick("打卡学习_奖励弹窗", buttonText)
                    openH5Page(classRewardInfoModel.pop_url)
                    dismiss()
                }
            }
        })
        // COIN and FLOWER share the gold panel and differ only in icon. For example, rewards_type
        // "FLOWER" with rewards_num 5 shows the flower icon and "+5".
        when (rewards_type) {
            "REAL_SUBJECTS" -> {
                findViewById<LinearLayout>(R.id.classRewardMaterialPanel).visibility = View.VISIBLE
                ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.classRewardMaterialCoverImg), classRewardInfoModel.rewards_img)
                findViewById<YuantiTextView>(R.id.classRewardMaterialNameTv).text = classRewardInfoModel.description
                findViewById<YuantiTextView>(R.id.classRewardMaterialNumCount).text = "+${classRewardInfoModel.rewards_num}"
            }
            "COUPON" -> {
                findViewById<LinearLayout>(R.id.classRewardCouponPanel).visibility = View.VISIBLE
                // The coupon views are filled only when coupon_info is non-null, although the
                // panel itself is shown either way.
                classRewardInfoModel.coupon_info?.apply {
                    bindCoupon(this)
                }
            }
            "COIN" -> {
                findViewById<LinearLayout>(R.id.classRewardGoldPanel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.classRewardGoldTypeImg).setImageResource(R.drawable.class_reward_dialog_coin_icon)
                findViewById<YuantiTextView>(R.id.classRewardGoldNumCount).text = "+${classRewardInfoModel.rewards_num}"
            }
            "FLOWER" -> {
                findViewById<LinearLayout>(R.id.classRewardGoldPanel).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.classRewardGoldTypeImg).setImageResource(R.drawable.class_reward_dialog_flower_icon)
                findViewById<YuantiTextView>(R.id.classRewardGoldNumCount).text = "+${classRewardInfoModel.rewards_num}"
            }
        }
        // One view event is reported per showReward call, just before the dialog appears.
        AnalyticsReporter.trackWindowView("打卡学习_奖励弹窗")
        this.show()
    }

    private fun openH5Page(url: String?) {
        // A null pop_url is turned into an empty string before the page is started.
        CommonFullH5PortraitActivity.start(context, url ?: "")
    }

    private fun bindCoupon(couponModel: MainCouponInfoModel) {
        findViewById<TextView>(R.id.couponItemMoneyTv).text = couponModel.amount
        findViewById<YuantiTextView>(R.id.couponDescTv).text = couponModel.detail
        // will_die selects the expiry text colour: the red resource when true and the half-alpha
        // gray one otherwise. Both branches set a colour, so a second bind never keeps the
        // previous colour.
        if(couponModel.will_die){
            findViewById<YuantiTextView>(R.id.couponExpireTimeTv).setTextColor(context.resources.getColor(R.color.dooby_ai_new_red))
        }else{
            findViewById<YuantiTextView>(R.id.couponExpireTimeTv).setTextColor(context.resources.getColor(R.color.dooby_gray_50alpha))
        }
        findViewById<YuantiTextView>(R.id.couponExpireTimeTv).text = couponModel.affect_time_desc
    }
}
