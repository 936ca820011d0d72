/*
 * Shows a full-screen ranking card for one BabyMO, which newInstance passes in through fragment
 * arguments together with a punched flag. doInitView sizes the window and binds the layout.
 * doInitData then fills in the avatar, name, rank and count, and picks the panels, background and
 * operate-button visibility from punchNum, punched and isReleaser. Both buttons clear mHandler
 * before dismissing, and only the not-yet-punched state notifies the PunchListener.
 */
package com.ixderia.parent_child_punch.dialog

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.biz.base.BaseDialogFragment
import com.solnorio.android.utils.GlideUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.parent_child_punch.R
import com.ixderia.parent_child_punch.databinding.LayoutRankPunchingDialogBinding

class RankPunchingDialog : BaseDialogFragment(), View.OnClickListener {
    var mBabyModel: BabyMO? = null
    var punched = false

    companion object {
        @JvmStatic
        fun newInstance(mo: BabyMO?, punched: Boolean): RankPunchingDialog {
            // Values go into the argument bundle so doInitData can read them back after
            // recreation; this@with is the bundle, not the dialog.
            return with(Bundle()) {
                putSerializable("baby", mo)
                putBoolean("punched", punched)
                RankPunchingDialog().apply {
                    arguments = this@with
                }
            }
        }
    }

    interface PunchListener {
        fun onPunch()
    }

    override fun thisLayout(): Int {
        return R.layout.layout_rank_punching_dialog
    }

    var mBinding: LayoutRankPunchingDialogBinding? = null

    fun setClickListener(listener: PunchListener) {
        this.punchListener = listener
    }

      /**
       * The window is resized only when the dialog, its window and a context all exist; if the
       * binding here is null, doInitData's view writes are skipped through safe calls.
       */
      override fun doInitView() {
        if (dialog != null) {
            if (dialog!!.window != null && context != null) {
                ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(false).init()
                val attributes: WindowManager.LayoutParams? = dialog!!.window?.attributes
                attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                dialog!!.window!!.attributes = attributes
            }
        }
        mBinding = DataBindingUtil.bind(view)
        mBinding?.ivClose?.setOnClickListener(this)
        mBinding?.tvOperate?.setOnClickListener(this)
    }

    override fun doInitData() {
        if (arguments == null) return

        mBabyModel = arguments?.getSerializable("baby") as BabyMO?
        punched = arguments?.getBoolean("punched") ?: false
        GlideUtils.loadCircleImage(
            context,
            mBabyModel?.avatar,
            mBinding?.ivAvatar
        )
        mBinding?.tvName?.text = mBabyModel?.name ?: ""

        // Elvis binds tighter than the comparison, so this reads (punchNum ?: 0) > 0: a punchNum
        // of 3 shows the punching panel, while null or 0 with punched false shows the other panel.
        if (mBabyModel?.punchNum ?: 0 > 0 || punched) {
            mBinding?.llPunching?.visibility = View.VISIBLE
            mBinding?.llPunched?.visibility = View.GONE
            mBinding?.tvOperate?.setText("我知道了")
            mBinding?.tvCounts?.text = "已坚持打卡${mBabyModel?.punchNum}次"
        } else {
            mBinding?.llPunching?.visibility = View.GONE
            mBinding?.llPunched?.visibility = View.VISIBLE
            mBinding?.tvOperate?.setText("立即打卡")
        }

        // Rank 1 gets a fixed label; any other rank, such as 5, is shown as its number.
        if (mBabyModel!!.rank.toInt() == 1)
            mBinding?.tvRank?.text = "第一名"
        else
            mBinding?.tvRank?.text = mBabyModel?.rank?.toString() ?: ""

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (mBabyModel == null || !mBabyModel!!.isReleaser)
            mBinding?.tvOperate?.visibility = View.INVISIBLE
        else
            mBinding?.tvOperate?.visibility = View.VISIBLE

        // punched gives yellow with no counter; otherwise punchNum above 0 gives yellow, the
        // counter and a 3000 ms auto-dismiss, and anything else gives blue with the counter.
        if (punched) {
            mBinding?.rl?.setBackgroundResource(R.drawable.pcp_bg_punch_rank_yellow)
            mBinding?.tvCounts?.visibility = View.GONE
        } else {
            if (mBabyModel?.punchNum ?: 0 > 0) {
                mBinding?.rl?.setBackgroundResource(R.drawable.pcp_bg_punch_rank_yellow)
                // close the dialog on its own after three seconds
                mHandler.postDelayed({
                   dismissAllowingStateLoss()
                }, 3000L)
                mBinding?.tvCounts?.visibility = View.VISIBLE
            } else {
                mBinding?.rl?.setBackgroundResource(R.drawable.pcp_bg_punch_rank_blue)
                mBinding?.tvCounts?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Has no default, so setClickListener must run before a tap can reach onPunch.
     */
    private lateinit var punchListener: PunchListener
    val mHandler = Handler()

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.iv_close -> {
                // Clearing pending callbacks stops the delayed dismissal from firing after this
                // one.
                mHandler.removeCallbacksAndMessages(null)
                dismissAllowingStateLoss()
            }

            R.id.tv_operate -> {
                // punchNum must be exactly 0, so a null punchNum dismisses without notifying the
                // listener.
                if (mBabyModel?.punchNum == 0 && !punched) {
                    punchListener.onPunch()
                }
                mHandler.removeCallbacksAndMessages(null)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun doWindowAnimations(): Boolean {
        return false
    }
}
