/*
 * Shows an offline lesson report as a scrolling list. It reads the baby, lesson-system and lesson
 * ids from its arguments and queries the report through LessonApi. The summary is bound into a
 * header view, and the adapter is filled with content rows, gap rows and a closing icon row. Once
 * the list is built, finishLesson posts the same ids back to the server. Tapping a book area loads
 * its pages through BookPresenter and routes to the book screen, while song or cartoon areas open
 * through VideoLauncher. Statistics start disabled and are enabled and sent only after a
 * successful query.
 */
package com.ixderia.module_dooby_ai.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.malt.api.convert.RequestBodies
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.lornelio.malt.api.service.LessonApi
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.trackdata.TrackDataManager
import com.solnorio.android.ui.BaseEnjoyListFragment
import com.solnorio.android.vm.BaseViewModel
import com.evrilin.android.common.ui.router.RouterManager
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.activity.LessonReportActivity
import com.ixderia.module_dooby_ai.adapter.LessonReportAdapter
import com.ixderia.module_dooby_ai.databinding.FrgCourseReportBinding
import com.ixderia.module_dooby_ai.view.CourseReportHeadView
import com.ixderia.module_dooby_ai.viewmodel.LessonReportContentGapViewModel
import com.ixderia.module_dooby_ai.viewmodel.LessonReportContentViewModel
import com.ixderia.module_dooby_ai.viewmodel.LessonReportIconViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.valratec.android.common.model.LessonFragmentInfoModel
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.launcher.VideoLauncher
import com.valratec.android.main.presenter.BookPresenter
import java.io.Serializable

class LessonReportFrg : BaseEnjoyListFragment<BaseViewModel>(), StatisticsInitializer {

    private var mBinding: FrgCourseReportBinding? = null
    private var headView: CourseReportHeadView? = null
    /**
     * Running sum of every onScrolled dy, kept only while a LessonReportActivity host exists;
     * reloading the report does not reset it.
     */
    private var scrollY: Int = 0
    /**
     * Stays null when the host is another activity, and then scroll changes are not forwarded to
     * any toolbar.
     */
    private var mParentActivity: LessonReportActivity? = null
    private var mLessonId: String? = null
    private var mLessonSystemId: String? = null
    /**
     * Falls back to 0 when the argument is missing.
     */
    private var mBabyId: Long = 0
    /**
     * Created with this fragment as its source; initStatistics turns it off and a successful query
     * turns it on and sends it.
     */
    private var mCommonStatistics: BizStatisticsBuilder = BizStatisticsBuilder(this)

    /**
     * The binding stays null until this runs, so onViewCreated relies on it having been inflated
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_course_report, container, false)
        return mBinding?.root
    }

    private var mBookPresenter: BookPresenter? = null

    /**
     * The argument keys read here must match the ones written by newInstance: "babyId",
     * "SYSTEM_ID" and "LESSON_ID".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LessonReportActivity) {
            mParentActivity = context
        }
        mBookPresenter = BookPresenter(context)
        headView = CourseReportHeadView(context)
        mBabyId = arguments?.getLong("babyId") ?: 0L

        mLessonSystemId = arguments?.getString("SYSTEM_ID")
        mLessonId = arguments?.getString("LESSON_ID")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLoadingView(view.findViewById<LinearLayout>(R.id.ll_loading))
        // The refresh layout, recycler view and adapter are fields inherited from the base list
        // fragment and must be assigned before the listeners below use them.
        mRefreshLayout = mBinding?.srf
        mRecyclerView = mBinding?.rv
        TrackDataManager.getInstance().addLayoutId(R.id.rv)
        // The cast requires the srf view in the layout to be a SmartRefreshLayout, otherwise this
        // throws.
        TrackDataManager.findExposureView(mRefreshLayout as SmartRefreshLayout, ActivityAndFragmentStatistics.getFragmentPageKey(this))

        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Requests page mCurPageNum + 1 with 20 items, though every query response
                // switches load-more off.
                onLoadMore(mCurPageNum + 1, 20)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                this@LessonReportFrg.onRefresh()
            }
        })

        val layoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = layoutManager
        // Cast to the base adapter type so the inherited field can hold it; the header is added
        // before the adapter is attached, so it sits above all report rows.
        mAdapter = LessonReportAdapter(context) as BaseWrapperRecyclerAdapter<BaseViewModel>
        mAdapter.addHeaderView(headView)
        (mAdapter as LessonReportAdapter).setAreasClick(object : AreaClickListener {
            override fun onAreaClick(areasMo: OfflineLessonReportMo.AreasMo?) {
                // A tap that yields no area is ignored.
                if (areasMo == null) {
                    return
                }
                if (areasMo.isBook) {
                    // Missing lesson or system ids are sent as empty strings, and the baby id as
                    // its decimal text.
                    mBookPresenter?.loadLessonFragment(areasMo.lessonId?:"", mLessonSystemId ?: "", mBabyId.toString(), object : BookPresenter.Callback{
                        override fun onSuccess(lessonFragmentModel: LessonFragmentInfoModelDolu) {
                            val book_content: LessonFragmentInfoModel.Book? = lessonFragmentModel.book_content
                            // Navigation happens only when book content came back; onFailure is
                            // empty, so a failed load leaves the tap without any visible result.
                            if (book_content != null) {
                                val bundle = Bundle()
                                bundle.putString("LESSON_ID", areasMo.lessonId)
                                bundle.putString("SYSTEM_ID", mLessonSystemId)
                                bundle.putString("BABY_ID", mBabyId.toString())
                                // Pages are cast to Serializable so the bundle can carry them; the
                                // two flags open the book read-only and not in follow mode.
                                bundle.putSerializable("BOOK_PAGES", book_content.pages as Serializable?)
                                bundle.putSerializable("IS_BOOK_FOLLOW", false)
                                bundle.putSerializable("IS_ONLY_READ", true)
                                RouterManager
                                    .getInstance()
                                    .startActivity("/biz_main/b_lesson_book_info", bundle)
                            }
                        }

                        override fun onFailure() {
                        }

                    })
                } else if (areasMo.isSong || areasMo.isCartoon) {
                    // Song and cartoon areas share one launcher, with the area type telling it
                    // which kind to open.
                    VideoLauncher.openLesson(areasMo.lessonId, mLessonSystemId, mBabyId.toString(), areasMo.type)
                }

            }

        })
        mRecyclerView.adapter = mAdapter

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: scroll deltas of 30 then 45 give scrollY 75, which is passed to
                // changeToolbar.
                if (mParentActivity != null) {
                    scrollY += dy
                    mParentActivity?.changeToolbar(scrollY)
                }
            }
        })

        // reLoadData starts the report query, whose callbacks end the loading state.
        showLoading()
        reLoadData()
    }

    override fun onInitEmptyView(view: View?) {
    }

    /**
     * Left empty because the whole report arrives in one response.
     */
    override fun loadMoreData(pageNo: Int) {

    }

    override fun reLoadData() {
        queryOfflineLessonReport()
    }

    // Reports to the server that the lesson report has been viewed
    private fun finishLesson() {
        // Uses the same three keys as the query, but they are sent as a request body built by
        // mapBody instead of as a plain map.
        val params = ArrayMap<String, Any?>()
        params["babyId"] = mBabyId
        params["lessonSystemId"] = mLessonSystemId
        params["lessonId"] = mLessonId
        // The subscription is handed to onLifecycle and its results go to LessonFinishCallback.
        onLifecycle(
            RetrofitClient.getInstance().create(LessonApi::class.java).finishLesson(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(LessonFinishCallback()))
    }

    private fun queryOfflineLessonReport() {
        val params = ArrayMap<String, Any?>()
        params["babyId"] = mBabyId
        params["lessonSystemId"] = mLessonSystemId
        params["lessonId"] = mLessonId
        onLifecycle(
            RetrofitClient.getInstance().create(LessonApi::class.java).queryOfflineLessonReport(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<OfflineLessonReportMo>>() {
                    override fun onSuccess(result: CommonResult<OfflineLessonReportMo>?) {
                        // Success needs a non-null result, its success flag and a non-null model;
                        // the adapter is cleared before rendering so a pull-to-refresh does not
                        // duplicate rows.
                        if (result != null && result.success && result.model != null) {
                            mCommonStatistics
                                .setBizType(mLessonId)
                                .setBizId(result.model.studyPlanLessonId)
                                .setSpm("b1offlinereport")
                            mCommonStatistics.setEnabled(true)
                            mCommonStatistics.send()
                            onRefreshComplete()
                            mRefreshLayout.setEnableLoadMore(false)
                            mAdapter.clear()
                            headView?.bindReport(result.model)
                            renderUI(result.model)
                        } else {
                            // The refresh spinner is stopped on failure too, and the server
                            // message is shown only when it is non-empty.
                            onRefreshComplete()
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo)
                            }
                        }
                        // onComplete runs for both the success and the failure branch.
                        onComplete()
                    }

                    // Network or parsing errors end loading and refreshing, disable load-more and
                    // show the throwable's message.
                    override fun onError(t: Throwable) {
                        onComplete()
                        onRefreshComplete()
                        mRefreshLayout.setEnableLoadMore(false)
                        ToastUtils.showDeduped(context, t.localizedMessage)
                    }
                })
        )
    }



    /**
     * Example: areas with 2 and 3 blocks yield content(0 of 2), content(1 of 2), gap, content(0 of
     * 3), content(1 of 3), content(2 of 3), icon. An area with null blocks adds no content rows
     * but still gets a gap if it is not last. Empty contents produce only the icon row. Because
     * finishLesson is called here, every successful load reports completion again.
     */
    fun renderUI(model: OfflineLessonReportMo) {
        val areasMoList = model.contents
        for (index in 0..areasMoList.size - 1) {
            val areasMo = areasMoList.get(index)
            val bookReportContentsList = areasMo.blocks
            if (bookReportContentsList != null) {
                for (i in 0..bookReportContentsList.size - 1) {
                    val bookReportContentsMo = bookReportContentsList.get(i)
                    mAdapter.add(
                        LessonReportContentViewModel(bookReportContentsMo, i, bookReportContentsList.size)
                    )
                }
            }
            // Gap between content sections, not after the last one
            if (index != areasMoList.size - 1) {
                mAdapter.add(LessonReportContentGapViewModel())
            }
        }

        mAdapter.add((LessonReportIconViewModel()))

        finishLesson()
    }

    /**
     * Sending stays off from initialisation until the report has loaded and filled in the business
     * fields.
     */
    override fun initStatistics(): TrackingParams {
        mCommonStatistics.setEnabled(false)
        return mCommonStatistics
    }


    /**
     * Both the success and the error callback leave the screen unchanged.
     */
    class LessonFinishCallback internal constructor() : ResponseCallback<CommonResult<Any?>>() {

        override fun onSuccess(result: CommonResult<Any?>) {
            if (result.success) {
                val data = result.model
            }
        }

        override fun onError(t: Throwable) {
        }
    }

    /**
     * Implemented in onViewCreated and handed to LessonReportAdapter through setAreasClick.
     */
    interface AreaClickListener {
        fun onAreaClick(areasMo: OfflineLessonReportMo.AreasMo?)
    }

    companion object {
        /**
         * A null babyId is stored as 0, and null ids are stored as null strings, which onAttach
         * reads back as null.
         */
        fun newInstance(babyId: Long?,
                        lessonSystemId: String?, lessonId: String?): LessonReportFrg {
            val bundle = Bundle()
            bundle.putLong("babyId", babyId?:0L)
            bundle.putString("SYSTEM_ID", lessonSystemId)
            bundle.putString("LESSON_ID", lessonId)
            val frg = LessonReportFrg()
            frg.arguments = bundle

            return frg
        }
    }
}
