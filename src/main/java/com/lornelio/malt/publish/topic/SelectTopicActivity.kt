/*
 * Shows a tabbed picker of topic categories fetched from the feed API, with one TopicFragment page
 * per category in a ViewPager. onInit inflates the layout, reads an optional, previously chosen
 * SubjectMo from the intent, wires the cancel control and starts the request. A successful
 * response stores the list in mDataList, and initData builds the tab row and the pages from it.
 * initTitle keeps the tab styling in step with the pager, and isCurrentItem coordinates tab clicks
 * with page-change callbacks.
 */
package com.lornelio.malt.publish.topic

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.lornelio.malt.R
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.SubjectMo
import com.lornelio.malt.api.model.TopicTitleModel
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter
import com.lornelio.malt.utils.MediaUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity

import kotlinx.android.synthetic.main.act_select_topic.*

class SelectTopicActivity : BaseEnjoyActivity(), View.OnClickListener{

    // Set only when the launching intent carries a subject; because it is lateinit, reading it
    // otherwise throws.
    private lateinit var selectSubject: SubjectMo
    // lineList and titleList are filled in tab order by initData, so index i in each matches
    // mDataList[i] and the position stored on it.
    private val lineList = ArrayList<View>()
    private val titleList = ArrayList<TextView>()
    // Assigned only in handleResult after a non-empty successful response, so initData, initTitle
    // and the page listener must not run before that.
    private lateinit var mDataList:List<TopicTitleModel>
    // True means onPageSelected restyles the tabs itself; a tab click sets it to false when it has
    // already styled them for a different page.
    private var isCurrentItem = true

    // Category id of the previously chosen subject, or empty. When set, it picks the tab opened
    // first and allows the cancel control on the first page.
    private var mTypeId: String  = ""
    private var subjectType = ""

    override fun onInit(savedInstanceState: Bundle?) {
        // The layout must be set first, because initArgs and initView reach its views directly.
        setContentView(R.layout.act_select_topic)
        initArgs()
        initView()
        loadData()
    }

    //发布抽象主题模型，存放一些信息用于发送
    private fun initArgs() {
        // The cancel control is shown only when a subject was passed in, so that there is a choice
        // to clear.
        if (this.intent != null && this.intent.getSerializableExtra("select_publish_subject") != null) {
            selectSubject = intent.getSerializableExtra("select_publish_subject") as SubjectMo
            mTypeId = selectSubject.fromCategoryId?:""
                ll_cancel_choose.visibility = View.VISIBLE
        }else{
            ll_cancel_choose.visibility = View.GONE

        }
    }

    private fun initData() {
        // Index of the tab opened first; it stays 0 unless a category id equals mTypeId.
        var index = 0
        var list: MutableList<Fragment> = ArrayList()
        if(!MediaUtils.isListEmpty(mDataList)){
            for(i in 0 until mDataList.size){
                val itemView = LayoutInflater.from(this).inflate(R.layout.item_topic_selection,null)

                val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = mDataList[i].title
                // The list index is written into each model so that click handlers and initTitle
                // can match a model to its tab and page.
                mDataList[i].position = i
                val data =mDataList[i]
                itemView.setOnClickListener {
                    isCurrentItem = topic_selection_viewpager.currentItem == data.position
                    initTitle(data)
                    // Tab clicks style the titles here and, when the page changes, clear
                    // isCurrentItem first, so the
                    // onPageSelected this jump fires skips restyling once and sets the flag back
                    // to true.
                    topic_selection_viewpager.setCurrentItem(data.position,false)
                }
               val vHint = itemView.findViewById<View>(R.id.v_hint)
                lineList.add(vHint)

                val tvTitles = itemView.findViewById<TextView>(R.id.tv_title)
                titleList.add(tvTitles)

                // A null or non-numeric id gives the fragment 0.
                list.add(TopicFragment.newInstance(mDataList[i].id?.toLongOrNull() ?: 0L,subjectType))

                ll_title.addView(itemView)
                if(!TextUtils.isEmpty(mTypeId)){
                    // Compares against the id's string form, so with mTypeId "5" and ids "3" and
                    // "5", the loop sets index to 1.
                    if (TextUtils.equals(mTypeId, data.id.toString())) {
                        index = i
                    }
                }


            }
        }

        val mainPagerAdapter = BaseFragmentAdapter(supportFragmentManager, list)
        topic_selection_viewpager.adapter = mainPagerAdapter
        //设置预加载界面的个数
        topic_selection_viewpager.offscreenPageLimit = 3

        topic_selection_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position:Int, positionOffset:Float, positionOffsetPixels:Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position != 0) {
                    ll_cancel_choose.visibility = View.GONE
                } else {
                    ll_cancel_choose.visibility = View.VISIBLE
                }
                // When a tab click has already styled the titles for this page, the flag is false,
                // so styling is skipped and the flag is reset for later swipes.
                if (isCurrentItem) {
                    initTitle(mDataList[position])
                } else {
                    isCurrentItem = true
                }
                // This later check decides the final state: the cancel control ends up visible
                // only on page 0, and only when mTypeId is non-empty.
                if(position == 0 && !TextUtils.isEmpty(mTypeId)){
                    ll_cancel_choose.visibility = View.VISIBLE
                }else {
                    ll_cancel_choose.visibility = View.GONE
                }
            }
        })
        // The chosen tab is styled before the jump, and the jump is not animated, so the first
        // page shown is the preselected category.
        if(mDataList.size > 0){
            initTitle(mDataList[index])
            topic_selection_viewpager.setCurrentItem(index, false)
        }
    }

    // Highlights the tab whose index equals data.position with the darker colour, a visible
    // underline and bold type, and gives every other tab the grey colour, hidden underline and
    // normal type; with null data, only the first tab is set to the plain style.
    private fun initTitle(data: TopicTitleModel?) {
        if(!MediaUtils.isListEmpty(mDataList)){
            for(i in 0 until mDataList.size) {
                if(data != null){
                    if (i == data.position) {
                        titleList[i].setTextColor(ContextCompat.getColor(context, R.color.color_33))
                        lineList[i].visibility = View.VISIBLE
                        titleList[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))//设为粗体
                    } else {
                        titleList[i].setTextColor(ContextCompat.getColor(context, R.color.color_707070))
                        lineList[i].visibility = View.INVISIBLE
                        titleList[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))//默认字体正常
                    }
                }else{
                    titleList[0].setTextColor(ContextCompat.getColor(context, R.color.color_707070))
                    lineList[0].visibility = View.INVISIBLE
                    titleList[0].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))//默认字体正常
                }
            }
        }

    }

    private fun initView() {
        // Only the cancel control is routed to onClick; tabs use their own listeners set in
        // initData.
        ll_cancel_choose.setOnClickListener(this)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.publish_select_topic)
    }

    private fun loadData() {
        // Shows the loading indicator, which both the response handler and the error handler
        // dismiss.
        showLoading()
        val feedApi = RetrofitClient.getInstance().create(FeedApi::class.java)
        onLifecycle(feedApi.queryCategoryList()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object:ResponseCallback<CommonResult<List<TopicTitleModel>>>(){
                    override fun onSuccess(model: CommonResult<List<TopicTitleModel>>?) {
                        handleResult(model)
                    }

                    fun handleResult(ret: CommonResult<List<TopicTitleModel>>?) {
                        dismissLoading()
                        // Success needs a non-null result, a success code and a non-empty list.
                        // Anything else shows the server's message, or a fixed retry message when
                        // there is none, and reveals ll_all.
                        if(ret != null && ret.isSuccessCode && !MediaUtils.isListEmpty(ret.model)){
                            mDataList = ret.model
                            initData()
                            // ll_all is hidden once data loads and is shown again on a failed
                            // response or an error.
                            ll_all.visibility = View.GONE
                        }else{
                            if (ret != null && !TextUtils.isEmpty(ret.msgInfo)) {
                                ToastUtils.showDeduped(this@SelectTopicActivity, ret.msgInfo)
                            } else {
                                ToastUtils.showDeduped(this@SelectTopicActivity, "失败，请重试~")
                            }
                            ll_all.visibility = View.VISIBLE
                        }
                    }

                    // On a request failure, shows the exception's localized message and leaves
                    // ll_all in the same state as for a failed response.
                    override fun onError(e: Throwable) {
                        ToastUtils.showDeduped(this@SelectTopicActivity, e.localizedMessage)
                        dismissLoading()
                        ll_all.visibility = View.VISIBLE
                    }

                }))
        


    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_cancel_choose -> {
                // Finishes with RESULT_OK and an Intent that carries no extras, so no subject goes
                // back to the caller.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }

        }

    }

    // The page name given to the base activity is the class's fixed tag.
    override fun getPageName(): String {
        return TAG
    }
    companion object {
        private const val TAG = "SelectTopicActivity"
    }


}
