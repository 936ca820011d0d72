/*
 * Hosts the evaluation centre as two tabs, pending evaluations and all evaluations, and builds
 * each fragment from the intent extras. initData binds the activity-scoped
 * EvaluateCenterViewModel's pending count to the first tab's title. It also binds the shared
 * EvaluateDetailViewModel's loading and toast values to this screen. The title bar gains an
 * all-orders link, and a publish event for a new evaluation refreshes the whole centre.
 */
package com.lornelio.malt.tabs

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelio.base.BaseTabFragmentActivity
import com.lornelio.base.utils.EventBusManager
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.biz.config.ApiUrls
import com.lornelio.malt.events.PublishEvaluateEvent
import com.lornelio.malt.viewmodel.EvaluateCenterViewModel
import com.lornelio.malt.viewmodel.EvaluateDetailViewModel
import com.lornelio.malt.web.MaltWebToolbarAct
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.support.library.BaseWeFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvaluateCenterActivity : BaseTabFragmentActivity() {

    /**
     * Set in initTabTitle and read by the count observer, so initTabTitle must run before the
     * first noEvaluateTotal value arrives.
     */
    private lateinit var mNoEvaluateTitle: BaseTitleModel
    private var mEvaluateCenterViewModel: EvaluateCenterViewModel? = null

    override fun initTabTitle(titleList: MutableList<BaseTitleModel>) {
        val bundle = intent?.extras
        val noEvaluateTitle = BaseTitleModel("待评价", BaseWeFragment.newInstance(NoEvaluateFragment::class.java, bundle))
        titleList.add(noEvaluateTitle)
        val bundle2 = intent?.extras
        titleList.add(
            BaseTitleModel(
                "全部评价",
                BaseWeFragment.newInstance(AllEvaluateFragment::class.java, bundle2)
            )
        )
        mNoEvaluateTitle = noEvaluateTitle
    }

    override fun initData() {
        ViewModelProvider(this).get(EvaluateCenterViewModel::class.java).apply {
            noEvaluateTotal.observe(this@EvaluateCenterActivity,
                Observer<Int?> {
                    // A null count shows as 0; the navigator is then redrawn so the tab title
                    // shows the new count.
                    mNoEvaluateTitle.setCount(it ?: 0)
                    mCommonNavigator.notifyDataSetChanged()
                })
            mEvaluateCenterViewModel = this
        }
        ViewModelProvider(this).get(EvaluateDetailViewModel::class.java).apply {
            // Both view models are scoped to this activity, so loading states and messages from
            // detail requests started in either tab appear here.
            loading.observe(this@EvaluateCenterActivity, Observer {
                if (it) {
                    showLoading()
                } else {
                    disLoading()
                }
            })
            toast.observe(this@EvaluateCenterActivity, Observer {
                ToastUtils.showDeduped(this@EvaluateCenterActivity, it)
            })
        }
    }

    override fun initAction() {
        super.initAction()
        initTitle()

        //此处注册事件总线
        lifecycle.addObserver(EventBusManager(this))
    }

    /**
     * 初始化标题
     */
    private fun initTitle() {
        title = "评价中心"
        mBinding.tvSave.apply {
            text = "全部订单"
            visibility = View.VISIBLE
            setOnClickListener(View.OnClickListener {
                startActivity(Intent(this@EvaluateCenterActivity, MaltWebToolbarAct::class.java).apply {
                    // Opens the mobile site's order page inside the web toolbar activity.
                    putExtra("url_key", ApiUrls.getMobileUrl() + "/homepage/order")
                })
            })
        }
    }

    /**
     * 监听发布评论的事件, 如果是新增评价,需要对待评价列表数目更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: PublishEvaluateEvent) {
        // Being sticky, this also receives the last PublishEvaluateEvent posted before
        // registration.
        Log.d("EvaluateCenterActivity", "onEvent PublishEvaluateEvent=" + GsonUtils.toJson(event))
        //1. 本地数据更新
        val notifyActionModel = event.notifyActionModel
        notifyActionModel?.evaluateModel?.apply {
            // Only brand-new evaluations refresh everything here; AllEvaluateFragment updates its
            // rows for follow-up evaluations.
            if(isNewEvaluate){
                mEvaluateCenterViewModel?.refreshAll()
            }
        }
    }
}
