/*
 * Shows a list of report or appeal reasons and hands the one the user taps back to the calling
 * activity. onInit reads the targetType and title extras, binds an adapter over the shared datas
 * list, and then fetches either the appeal reasons (when targetType is APPEAL) or the report
 * reasons for that target type. Both fetches append rows to datas and notify the adapter, so the
 * list and the adapter must stay the same object. Tapping a row puts that row's type and content
 * into a result Intent and finishes.
 */
package com.lornelio.malt.ui.feed

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lornelio.malt.R
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.ReportTypeMO
import com.lornelio.malt.api.model.ReportTypeVO
import com.lornelio.malt.api.service.ReportApi
import com.lornelio.malt.ui.adapter.ChooseReportTypeListAdapter
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity

class ChooseReportTypeAct : BaseEnjoyActivity() {

    /**
     * Target type and page title come from the launch extras; targetType also picks which list is
     * fetched and is the query value for report reasons.
     */
    var targetType: String? = ""
    var title: String? = ""
    var reportType: String? = ""

    /**
     * Backing list shared with the adapter; the fetch callbacks only append to it and nothing
     * clears it, so loading twice would show every reason twice.
     */
    public var datas : MutableList<ReportTypeVO>? = ArrayList()

    lateinit var adapter: ChooseReportTypeListAdapter

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_choose_report_type)

        targetType = getExtraValue(String::class.java,"targetType")
        title = getExtraValue(String::class.java,"title")

        // The adapter is built over datas itself, so the position in a click event indexes
        // directly into datas.
        adapter = ChooseReportTypeListAdapter(this, R.layout.item_report_type, datas)

        // A result with no data is set up front, so leaving without a tap still returns RESULT_OK
        // to the caller, but without the type and content extras.
        setResult(RESULT_OK)

        // Return the chosen type and content to the caller
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any,BaseViewHolder>?, view: View?, position: Int) {
                val intent = Intent()
                // The row's type goes under the report type key and its text under the intent type
                // key; for appeal rows the type is an empty string.
                intent.putExtra(FeedReportActivity.getReportTypeKey(), datas?.get(position)?.type)
                intent.putExtra(FeedReportActivity.getIntentTypeKey(), datas?.get(position)?.content)
                setResult(RESULT_OK, intent)
                finish()
            }

        })

        findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Only the exact string APPEAL switches to appeal reasons; null, empty or any other value
        // falls back to report reasons for targetType.
        if ("APPEAL" == targetType) {
            getReportAppealTypeList()
        } else{
            getReportTypeList()
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is applied on every resume rather than through getToolbarTitle, which returns
        // an empty string; a null or empty title extra gets the fixed default title.
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title)
        } else {
            setToolbarTitle("举报用户")
        }
    }

    fun getReportTypeList() {
        showProgressDialog(500)
        onLifecycle(
            RetrofitClient.getInstance().create(ReportApi::class.java).queryReportTypeList(targetType).compose(RxSchedulers.ioToMain()).subscribeWith(
                object : ResponseCallback<CommonResult<MutableList<ReportTypeMO>>>() {
                    override fun onSuccess(o: CommonResult<MutableList<ReportTypeMO>>?) {
                        dismissLoading()
                        if (o != null && o.isSuccessCode()) {
                            // Flattens the grouped response: each ReportTypeMO yields one row per
                            // entry in its contentList, all sharing the group's type. For example,
                            // a group with type T and contents [a, b] adds rows (T, a) and (T, b).
                            // An empty model adds nothing and shows no message.
                            o.model.let {
                                it.forEach { mo ->
                                    val content = mo.contentList
                                    content.forEach {
                                        val vo = ReportTypeVO()
                                        vo.type = mo.type
                                        vo.content = it
                                        datas?.add(vo)
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        } else if (o != null && !TextUtils.isEmpty(o.msgInfo)) {
                            ToastUtils.showDeduped(
                                this@ChooseReportTypeAct,
                                o.msgInfo
                            )
                        } else {
                            ToastUtils.showDeduped(
                                this@ChooseReportTypeAct,
                                "网络异常，请重试~"
                            )
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        dismissLoading()
                        ToastUtils.showDeduped(this@ChooseReportTypeAct, t.localizedMessage)
                    }
                })
        )
    }

    fun getReportAppealTypeList() {
        showProgressDialog(500)
        // The appeal query is sent with an empty parameter map; targetType is not part of it.
        var map = HashMap<String, Any>()
        onLifecycle(
            RetrofitClient.getInstance().create(ReportApi::class.java).queryAppealTypeList(map).compose(RxSchedulers.ioToMain()).subscribeWith(
                object : ResponseCallback<CommonResult<MutableList<String>>>() {
                    override fun onSuccess(o: CommonResult<MutableList<String>>?) {
                        dismissLoading()
                        if (o != null && o.isSuccessCode()) {
                            o.model.let {
                                // Unlike the report list, a null or empty appeal list is reported
                                // with a toast instead of leaving the list silently blank.
                                if (it != null && it.size > 0) {
                                    it.forEach {
                                        val vo = ReportTypeVO()
                                        // Appeal reasons carry no type, so each row's type is the
                                        // empty string and only its content is meaningful.
                                        vo.type = ""
                                        vo.content = it
                                        datas?.add(vo)
                                    }
                                    adapter.notifyDataSetChanged()
                                }else{
                                    ToastUtils.showDeduped(
                                        this@ChooseReportTypeAct,
                                        "获取数据为空，请重试~"
                                    )
                                }
                            }
                        } else if (o != null && !TextUtils.isEmpty(o.msgInfo)) {
                            ToastUtils.showDeduped(
                                this@ChooseReportTypeAct,
                                o.msgInfo
                            )
                        } else {
                            ToastUtils.showDeduped(
                                this@ChooseReportTypeAct,
                                "获取数据异常，请重试~"
                            )
                        }
                    }

                    // Transport errors dismiss the loading dialog and show the throwable's
                    // localized message.
                    override fun onFailure(t: Throwable) {
                        dismissLoading()
                        ToastUtils.showDeduped(this@ChooseReportTypeAct, t.localizedMessage)
                    }
                })
        )
    }

    override fun getPageName() = "举报用户"

    override fun getToolbarTitle(): String {
        return ""
    }
}
