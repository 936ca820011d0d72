/*
 * Shows one evaluation in detail, taking the model from the intent extras when present or fetching
 * it by id through EvaluateDetailViewModel otherwise. Whichever way the model arrives,
 * EvaluateDetailFragment is put into frg_container once, guarded by isInit. LiveData observers on
 * the activity-scoped view model keep the binding, the fragment and the praise button in step with
 * the model. Comments added through CommentDialog and praise results both feed
 * evaluateDetailResult, whose observer rebinds everything and posts a sticky UpdateEvaluateEvent.
 * A sticky PublishEvaluateEvent triggers a fresh fetch.
 */
package com.lornelio.malt.tabs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelio.base.utils.EventBusManager
import com.lornelio.base.utils.TransitionUtils
import com.lornelio.malt.R
import com.lornelio.malt.api.model.EvaluateMO
import com.lornelio.malt.databinding.ActEvaluateDetailBinding
import com.lornelio.malt.events.DeleteEvaluateEvent
import com.lornelio.malt.events.PublishEvaluateEvent
import com.lornelio.malt.events.UpdateEvaluateEvent
import com.lornelio.malt.tabs.comment.CommentDialog
import com.lornelio.malt.viewmodel.EvaluateDetailViewModel
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.support.library.BaseWeFragment
import com.solnorio.android.ui.BaseEnjoyActivity
import com.like.LikeButton
import com.like.OnLikeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvaluateDetailActivity : BaseEnjoyActivity() {
    private lateinit var mEvaluateDetailFragment: EvaluateDetailFragment
    private var mEvaluateDetailViewModel: EvaluateDetailViewModel? = null
    private var mBinding: ActEvaluateDetailBinding? = null
    private lateinit var mAddCommentPresenter: CommentDialog
    private var mEvaluateId: String? = null
    protected var mEvaluateMO: EvaluateMO? = null
    private var isInit = false
    override fun onInit(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_evaluate_detail)
        mEvaluateDetailViewModel = ViewModelProvider(this).get(
            EvaluateDetailViewModel::class.java
        )
        mAddCommentPresenter = CommentDialog(this)
        // initData must run before initAction, because initAction picks between the in-memory
        // model and a fetch by id based on the fields initData fills.
        initData()
        initAction()
        lifecycle.addObserver(EventBusManager(this))
    }

    fun initData() {
        mEvaluateMO = intent?.getSerializableExtra("evaluate_model_key") as? EvaluateMO
        mEvaluateId = intent?.getStringExtra("evaluationId")
        // When the intent carries a data Uri, its query parameter replaces the id read from the
        // extras; a Uri without that parameter leaves the id null.
        intent?.data?.apply {
            mEvaluateId = getQueryParameter("evaluationId")
        }
    }

    fun initAction() {
        initTitle()
        initLoadingView(mBinding?.root?.findViewById<LinearLayout>(com.lornelio.record.R.id.ll_loading))
        // Copying the mutable property into a local val lets the null check smart-cast it.
        val mEvaluateMO = mEvaluateMO
        if (mEvaluateMO != null) {
            mBinding?.model = mEvaluateMO
            // Marking init here stops the detail observer below from adding a second fragment when
            // the fetched result arrives.
            isInit = true
            mEvaluateDetailFragment = BaseWeFragment.newInstance<EvaluateDetailFragment>(
                EvaluateDetailFragment::class.java, intent?.extras
            ) as EvaluateDetailFragment
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.frg_container, mEvaluateDetailFragment
            ).commitAllowingStateLoss()
        } else {
            isInit = false
            // Without a model, only the id is known; the fragment is created later in the
            // evaluateDetailResult observer.
            mEvaluateDetailViewModel?.getEvaluateDetail(mEvaluateId)
        }
        mEvaluateDetailViewModel?.run {
            this.loading.observe(this@EvaluateDetailActivity, Observer { loading: Boolean ->
                if (loading) {
                    showLoading()
                } else {
                    disLoading()
                }
            })
            toast.observe(this@EvaluateDetailActivity,
                Observer { message: String? -> ToastUtils.showDeduped(this@EvaluateDetailActivity, message) })
            praiseResult.observe(
                this@EvaluateDetailActivity,
                PraiseResultObserver(this, this@EvaluateDetailActivity)
            )

            evaluateDetailResult.observe(this@EvaluateDetailActivity, Observer { mo: EvaluateMO? ->
                this@EvaluateDetailActivity.mEvaluateMO = mo
                mBinding?.setModel(mo)
                if (!isInit) {
                    isInit = true
                    // Putting the fetched model into the intent means intent.extras, passed as the
                    // fragment's arguments, carries it under the key the fragment reads in
                    // onCreateView.
                    intent?.putExtra("evaluate_model_key", mo)
                    mEvaluateDetailFragment =
                        BaseWeFragment.newInstance<EvaluateDetailFragment>(
                            EvaluateDetailFragment::class.java, intent?.extras
                        )
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.frg_container, mEvaluateDetailFragment)
                        .commitAllowingStateLoss()
                }
                // If the fragment's view does not exist yet, this call does nothing, and the
                // fragment binds the model from its arguments in onViewCreated instead.
                mEvaluateDetailFragment.bindEvaluateMO(mo)
                // Posted sticky, so subscribers that register after this point still receive the
                // latest model.
                EventBus.getDefault().postSticky(UpdateEvaluateEvent(mo?.copy()))
            })
            evaluateDeleteResult.observe(
                this@EvaluateDetailActivity,
                Observer { mo: EvaluateMO? ->
                    ToastUtils.showDeduped(this@EvaluateDetailActivity, "删除成功")
                    // The sticky delete event is posted before finish so other screens can drop
                    // the deleted evaluation.
                    EventBus.getDefault().postSticky(DeleteEvaluateEvent(mo))
                    finish()
                })
        }

        val praiseBtn = findViewById<LikeButton>(R.id.btn_praise)
        // Both callbacks send the same request, so the view model decides between praising and
        // unpraising from the model. The button's final state is set by handlePraiseResult.
        praiseBtn.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                praiseOrNot(this@EvaluateDetailActivity.mEvaluateMO)
            }

            override fun unLiked(likeButton: LikeButton) {
                praiseOrNot(this@EvaluateDetailActivity.mEvaluateMO)
            }
        })
    }

    private fun initTitle() {
        val ivNavBack = findViewById<ImageView>(R.id.iv_nav_back)
        ivNavBack.setOnClickListener { TransitionUtils.finishWithTransition(this@EvaluateDetailActivity) }
        val tvCenterTitle = findViewById<TextView>(R.id.tv_toolbar_center_title)
        tvCenterTitle.text = "评价详情"
    }

    /**
     * Sticky subscriber, so a PublishEvaluateEvent posted before this activity registered is still
     * delivered and causes a refetch by its feedId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: PublishEvaluateEvent) {
        mEvaluateDetailViewModel?.getEvaluateDetail(event.notifyActionModel?.evaluateModel?.feedId)
    }

    fun onEvaluate(view: View) {
        showCommentDialog()
    }

    fun onPraise(view: View) {
        val praiseBtn = findViewById<LikeButton>(R.id.btn_praise)
        // Clicking the LikeButton programmatically runs the same path as tapping it.
        praiseBtn.performClick()
    }

    private fun showCommentDialog() {
        mAddCommentPresenter.setOnAddCommentListener { mo ->
            hideSoftInput()
            mEvaluateDetailFragment.addComment(mo)
            // Setting the incremented model on evaluateDetailResult runs the observer above, which
            // rebinds the header and posts the update event.
            val newEvaluate = mEvaluateMO?.incrementCommentCount()
            mEvaluateDetailViewModel?.evaluateDetailResult?.setValue(newEvaluate)

        }
        mAddCommentPresenter.show(mEvaluateDetailViewModel?.paramForAddComment(mEvaluateMO))
    }

    class PraiseResultObserver(
        private val model: EvaluateDetailViewModel,
        private val activity: EvaluateDetailActivity
    ) :
        Observer<Boolean> {
        override fun onChanged(success: Boolean?) {
            handlePraiseResult(success)
        }

        /**
         * On success the held model's flag is flipped and its count refreshed, then a copy is
         * published so the detail observer runs. The button is then set from the model whatever
         * the outcome. For example, with isPraised false, a success leaves the button liked, while
         * a failure sets it back to unliked, undoing the tap.
         */
        fun handlePraiseResult(success: Boolean?) {
            if (true == success) {
                val orgFeed = activity.mEvaluateMO
                if (orgFeed != null) {
                    orgFeed.isPraised = !orgFeed.isPraised
                    orgFeed.refreshPraiseCount()
                    model.evaluateDetailResult.value = orgFeed.copy()
                }
            }
            val btnPraise = activity.findViewById<LikeButton>(R.id.btn_praise)
            btnPraise?.isLiked =
                activity.mEvaluateMO?.isPraised
                    ?: false
        }

    }

    private fun praiseOrNot(mo: EvaluateMO?) {
        mEvaluateDetailViewModel?.run {
            praiseOrNot(paramForPraise(mo))
        }
    }

}
