/*
 * Shows the user's wallet balances, and refreshes them on start and on each pull-to-refresh by
 * requesting the wallet from DooluuProductApi and formatting three balance fields into text views.
 * The request's role parameter and whether the red-packet row is shown both follow
 * AppSdk.isMalt4C(), so the two always agree. Success and failure both pass through
 * onLoadComplete, which clears the loading dialog and the swipe spinner. Taps on the cash, help
 * and trade-detail views are routed by id in onClick to other screens.
 */
package com.lornelio.malt.ui.paid_course

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lornelio.malt.R
import com.lornelio.malt.api.convert.CommonResultCallback
import com.lornelio.malt.api.service.DooluuProductApi
import com.lornelio.malt.api.model.WalletDetailMO
import com.lornelio.malt.config.StoragePaths
import com.lornelio.malt.sdk.AppSdk
import com.lornelio.malt.utils.RouteNavigator
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.web.MaltWebToolbarAct
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity

import java.text.DecimalFormat

class MyWalletActivity : BaseEnjoyActivity(), View.OnClickListener {

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_my_wallet)
        findViewById<TextView>(R.id.tv_cash).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_qaq).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_trade_detail).setOnClickListener(this)
        // Pull-to-refresh reruns the same request, and onLoadComplete stops its spinner.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { loadData() }
        if (!AppSdk.isMalt4C()) findViewById<LinearLayout>(R.id.ll_red_packet).visibility = View.GONE
        loadData()
    }

    override fun getToolbarTitle(): String? {
        return "我的钱包"
    }

    override fun onRetryLoad() {

    }

    /**
     * Sends role "C" when AppSdk.isMalt4C() is true and "B" otherwise; ioToMain delivers the
     * result on the main thread, so the callback may touch views.
     */
    fun loadData() {
        showLoading(800)
        val map = HashMap<String, Any>().apply {
            this["role"] = if (AppSdk.isMalt4C()) "C" else "B"
        }
        onLifecycle(
            RetrofitClient.getInstance()
                .create(DooluuProductApi::class.java)
                .getWallet(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : CommonResultCallback<WalletDetailMO>() {
                    override fun onSuccess(o: WalletDetailMO?) {
                        val detailMO = o
                        handleWallet(detailMO)
                    }

                    fun handleWallet(detailMO: WalletDetailMO?) {
                        onLoadComplete()
                        setUI(detailMO)
                    }

                    // On failure the previous balances stay on screen and only a toast with the
                    // error message appears.
                    override fun onError(e: Throwable) {
                        onLoadComplete()
                        ToastUtils.showDeduped(this@MyWalletActivity, e.localizedMessage)
                    }

                })
        )
    }

    fun onLoadComplete() {
        dismissLoading()
        // Checks isRefreshing first, so a load started from onInit rather than by a swipe skips
        // the reset.
        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    fun setUI(walletDetail: WalletDetailMO?) {
        // A null body leaves the old texts in place.
        walletDetail ?: return
        // Divides by 10000 and keeps two decimals, so 123456 becomes 12.3456 and shows as "12.35".
        findViewById<TextView>(R.id.tv_cash_balance).text = DecimalFormat("#0.00").format(walletDetail.redPacketBalance / 10000.0)
        // The other two balances are divided by 100 and keep one decimal, so 1234 shows as "12.3".
        findViewById<TextView>(R.id.tv_lu_cion).text = DecimalFormat("#0.0").format(walletDetail.androidDooluuBalance / 100.0)
        findViewById<TextView>(R.id.tv_lu_cion_ios).text = "苹果端余额：${DecimalFormat("#0.0").format(walletDetail.dooluuBalance / 100.0)}鹿币"
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here falls through and does nothing.
        when (v?.id) {
            R.id.tv_cash -> {
                RouteNavigator.openLuckyMoneyWithdraw(this)
            }
            R.id.tv_qaq -> {
                MaltWebToolbarAct.openWebUrl(this, StoragePaths.rootDir + "bonus/hepler/dooluupay")
            }
            R.id.ll_trade_detail -> {
                RouteUtils.startActivity(this, TradeDetailActivity::class.java)
            }
        }
    }
}
