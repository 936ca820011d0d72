/*
 * Shows a full-screen dialog congratulating a baby on a punch ranking, built from the BabyMO and
 * PunchInfo that newInstance puts into the arguments. doInitView sizes the window and binds the
 * layout and click listeners. doInitData writes through that binding to fill in the avatar, name,
 * title and rank badge, and stores the punch id. Save and share both go through queryShareInfo,
 * which fetches share info for that punch id and either opens the first poster image or hands the
 * result to the share service. The request's subscription is held so onDismiss can dispose it if
 * it is still running.
 */
package com.ixderia.parent_child_punch.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.api.constants.ShareChannelTypeEnum
import com.lornelio.malt.api.constants.ShareQueryEnum
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.QueryShareInfo
import com.lornelio.malt.api.model.ShareContentMo
import com.lornelio.malt.api.model.ShareInfoMo
import com.lornelio.malt.api.model.punch.PunchInfo
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.biz.base.BaseDialogFragment
import com.solnorio.android.listener.ActionListener
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.iprovider.LiveShareService
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.utils.GlideUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixderia.parent_child_punch.R
import com.ixderia.parent_child_punch.databinding.LayoutRankPunchedDialogBinding

/**
 * 排名打卡 打卡成功
 */
class RankPunchedDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Resolved in doInitView only when the dialog window and context exist; while it is null, a
     * successful query changes nothing on screen apart from the poster path's dismiss.
     */
    private var mShareService: LiveShareService? = null
    var mBinding: LayoutRankPunchedDialogBinding? = null
    var mBabyModel: BabyMO? = null
    /**
     * Taken from PunchInfo in doInitData and sent as targetId both in the query and in the share
     * info.
     */
    var mPunchId: String? = null
    /**
     * No posts onto it appear here; close clears any pending callbacks and messages before
     * dismissing.
     */
    val mHandler = Handler()
    /**
     * Each save or share press replaces it, so only the latest request is disposed in onDismiss.
     */
    private var mShareDisable: ResponseCallback<CommonResult<ShareInfoMo>>? = null

    companion object {
        @JvmStatic
        fun newInstance(mo: BabyMO?, info: PunchInfo?): RankPunchedDialog {
            val args = Bundle()
            args.putSerializable("baby", mo)
            args.putSerializable("info", info)
            val fragment = RankPunchedDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun doInitView() {
        // When there is no dialog, window or context, the window setup is skipped but the binding
        // below still runs.
        if (dialog != null && dialog!!.window != null && context != null) {
            mShareService = ARouter.getInstance().navigation(LiveShareService::class.java)
            ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(false)
                .init()
            val lp = dialog!!.window?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT
            lp?.height = WindowManager.LayoutParams.MATCH_PARENT
            lp?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            dialog!!.window!!.attributes = lp
        }

        // Binds to the root view inflated from thisLayout; a null result turns every later
        // mBinding call into a no-op.
        mBinding = DataBindingUtil.bind<LayoutRankPunchedDialogBinding>(view)
        mBinding?.ivClose?.setOnClickListener(this)
        mBinding?.tvSave?.setOnClickListener(this)
        mBinding?.tvShare?.setOnClickListener(this)
    }

    override fun doInitData() {
        // Without arguments, the fields stay null and the views keep their layout defaults.
        if (arguments == null) {
            return
        }
        mBabyModel = arguments?.getSerializable("baby") as BabyMO?

        val punchInfo = arguments?.getSerializable("info") as PunchInfo?
        val punchTitle = punchInfo?.title
        mPunchId = punchInfo?.punchId
        GlideUtils.loadCircleImage(context, mBabyModel?.avatar, mBinding?.ivAvatar)
        mBinding?.tvName?.text = "恭喜 ${(mBabyModel?.name ?: null)}"

        mBinding?.tvPunchTitle?.text = "参加 ”$punchTitle”打卡主题 获得"

        // A missing rank becomes 0 and falls to the else branch. Only ranks 1 to 3 get a badge, so
        // rank 5 leaves ivRank's background as it is in the layout.
        val r = mBabyModel?.rank ?: 0
        when (r) {
            1 -> mBinding?.ivRank?.setBackgroundResource(R.drawable.pcp_rank_one)
            2 -> {
                mBinding?.ivRank?.setBackgroundResource(R.drawable.pcp_rank_two)
            }
            3 -> {
                mBinding?.ivRank?.setBackgroundResource(R.drawable.pcp_rank_three)
            }
            else -> {

            }
        }
    }

    override fun thisLayout(): Int {
        return R.layout.layout_rank_punched_dialog
    }

    override fun doWindowAnimations(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                mHandler.removeCallbacksAndMessages(null)
                dismiss()
            }
            R.id.tv_save -> queryShareInfo(true)
            R.id.tv_share -> queryShareInfo(false)
        }
    }

    /**
     * 获取分享信息
     */
    fun queryShareInfo(poster: Boolean) {
        val params = ArrayMap<String, Any?>()
        // The query uses the PUNCH_AWARDS type, while the share path below builds its
        // QueryShareInfo with the DOOLUU type.
        params["type"] = ShareQueryEnum.PUNCH_AWARDS.code
        params["targetId"] = mPunchId
        params["scene"] = "NORMAL"
        mShareDisable = RetrofitClient.getInstance().create(FeedApi::class.java)
            .queryShareInfo(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<ShareInfoMo>>() {
                override fun onSuccess(result: CommonResult<ShareInfoMo>?) {
                    // A null model or a non-success code does nothing at all: no toast and no
                    // dismiss.
                    if (result?.model != null && result.isSuccessCode) {
                        val shareInfoMo = result.model
                        if (poster) {
                            val mShareInfoContent = shareInfoMo?.content
                            mShareInfoContent?.let {
                                // Keeps the entries whose channelType equals the POSTER code; only
                                // the first match is used.
                                val posterShare = mShareInfoContent.filter { mo: ShareContentMo ->
                                    TextUtils.equals(mo.channelType, ShareChannelTypeEnum.POSTER.code)
                                }
                                if (posterShare.isNotEmpty() && !TextUtils.isEmpty(posterShare[0].shareImage)) {
                                    mShareService?.openLiveRoom(posterShare[0].shareImage)
                                }
                                // Dismisses whenever content is non-null, even if no poster image
                                // was found; null content leaves the dialog open.
                                dismiss()
                            }
                        } else {
                            val info = QueryShareInfo()
                            info.type = ShareQueryEnum.DOOLUU.code
                            info.targetId = mPunchId
                            info.scene = "NORMAL"
                            // Dismissal on this path happens only when the share service triggers
                            // the listener.
                            mShareService?.shareLiveWithListener(context, mBinding?.ivClose, info, result.model, false, object : ActionListener {
                                override fun onTriggered() {
                                    dismiss()
                                }
                            })
                        }
                    }
                }

                override fun onFailure(t: Throwable) {
                    // Network or parse errors surface only as a toast of the throwable's localized
                    // message; the dialog stays open.
                    ToastUtils.showDeduped(context, t.localizedMessage)
                }

            })
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Disposes only a subscription that is still active, before the base class handles the
        // dismissal.
        if (mShareDisable != null && !mShareDisable!!.isDisposed()) {
            mShareDisable!!.dispose()
        }
        super.onDismiss(dialog)
    }

}
