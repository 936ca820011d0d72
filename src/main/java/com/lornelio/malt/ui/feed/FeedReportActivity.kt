/*
 * Collects a report or an appeal against one target and posts it through ReportApi. onInit reads
 * the target id and type from a deep-link params JSON or from extras, sets the titles, and at once
 * opens ChooseReportTypeAct, whose result fills tv_reason and reportType. Chosen photos and videos
 * live in mSelectedImages and are mirrored into a four-column grid, where a trailing
 * add_img_default cell opens the picker and other cells open a preview or a menu. onPublish checks
 * the input and either submits at once or starts media uploads; in the second case submission
 * waits for a HomeworkEvent of type 8888 delivered over EventBus while the screen is resumed.
 */
package com.lornelio.malt.ui.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter
import com.dahuo.sunflower.view.common.GridLayoutFactory
import com.lornelio.malt.R
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.service.ReportApi
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.events.HomeworkEvent
import com.lornelio.malt.medias.MediaPreviewFullScreenAct
import com.lornelio.malt.publish.FeedMenuDialog
import com.lornelio.malt.tasks.MediaUploadTask
import com.lornelio.malt.tasks.TaskStarter
import com.lornelio.malt.ui.photos.SelectPhotosOrVideoAct
import com.lornelio.malt.ui.vm.ImageViewModel
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ClickThrottle
import com.luck.picture.lib.PictureHelper
import com.luck.picture.lib.PictureSelector
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_feed_report.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class FeedReportActivity : BaseEnjoyActivity(), OnClickPresenter<ImageViewModel>, OnLongClickPresenter<ImageViewModel> {
    /**
     * Filled by the submit methods with the non-empty url of each media item in mMediaList.
     */
    private val mImageList = ArrayList<String>()
    /**
     * Reason key returned by ChooseReportTypeAct; sent as reportType for every target type except
     * APPEAL.
     */
    var reportType: String? = ""
    /**
     * Reason text read from tv_reason in onPublish; it is required, and is sent as reportType for
     * APPEAL and as reportContent otherwise.
     */
    private var mContent: String? = null
    /**
     * Success toast text, set per target type in onReportSumbit and replaced by a non-empty string
     * model from the server.
     */
    var tips: String? = ""
    var showMsg: String? = ""

    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: BaseWrapperRecyclerAdapter<ImageViewModel>
    /**
     * Marker media whose path add_img_default identifies the add cell; every loop over the grid
     * skips items with that path.
     */
    lateinit var mAddItem: MaltMediaMO

    /**
     * The chosen media in display order; onUpdatePhotos rebuilds the grid from this list.
     */
    protected var mSelectedImages: ArrayList<MaltMediaMO> = arrayListOf()
    /**
     * True from onPublish until the request or the upload ends; a type 4444 event is acted on only
     * while it is set.
     */
    var mIsRunning = false
    /**
     * Real images and videos taken from the grid in onPublish, each marked status 1, then uploaded
     * and serialized into the medias field.
     */
    var mMediaList: MutableList<MaltMediaMO> = arrayListOf()

    var mTargetId: String? = ""
    var mTargetType: String? = ""
    var mTitle = "举报"
    var mPageTitle = "举报用户"

    companion object {
        /**
         * Request code shared by both launches of ChooseReportTypeAct and checked in
         * onActivityResult.
         */
        private var REQUSET_REASON = 1

        private var REPROT_TYPE = "reprot_type"
        private var INTENT_TYPE = "reason"

        fun getRequestCode(): Int {
            return REQUSET_REASON
        }
        fun getReportTypeKey(): String {
            return REPROT_TYPE
        }

        fun getIntentTypeKey(): String {
            return INTENT_TYPE
        }

        fun start(context: Context, type: String, targetId: String) {
            RouteUtils.startActivity(context, FeedReportActivity::class.java, createBundle(type, targetId))
        }

        /**
         * The keys type and targetId must match the extras that onInit reads when the intent has
         * no data URI.
         */
        fun createBundle(type: String, targetId: String): Bundle {
            val args = Bundle()
            args.putString("type", type)
            args.putString("targetId", targetId)
            return args
        }
    }

    override fun getPageName(): String {
        // APPEAL targets get the appeal page name; every other type, including null, gets the user
        // report name.
        mPageTitle = when (mTargetType) {
            "APPEAL" -> {
               "维权申诉"
            }
            else -> {
                "举报用户"
            }
        }
        return mPageTitle
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feed_report)
        // A deep-link intent takes priority: its params query value is parsed as JSON with id and
        // type fields, and optString yields an empty string for a missing field.
        ARouter.getInstance().inject(this)
        if (intent.data != null) {
            val data = intent.data
            val string = data!!.getQueryParameter("params")
            val jsonObject = JSONObject(string ?: "")
            mTargetId = jsonObject.optString("id")
            mTargetType = jsonObject.optString("type")
        } else {
            mTargetId = this.getExtraValue(String::class.java, "targetId")
            mTargetType = this.getExtraValue(String::class.java, "type")
        }
        // Picks the toolbar title per target type; an unlisted type keeps the default mTitle.
        // APPEAL also relabels the reason, description and tips texts in the layout.
        when (mTargetType) {
            "BABY" ->  mTitle = "举报宝宝"
            "FEED" -> mTitle = "举报动态"
            "LIVE" ->  mTitle = "举报直播"
            "SHOP" ->  mTitle = "举报商户"
            "GOODS" ->  mTitle = "举报商品"
            "FEEDBACK" ->  mTitle = "举报评价"
            "COMMENT" ->  mTitle = "举报评论"
            "REVIEWS" ->  mTitle = "举报评论"
            "APPEAL" -> {
                mTitle = "申诉理由"
                val tv_reason_title = findViewById<TextView>(R.id.tv_reason_title)
                tv_reason_title.text = "申诉理由"
                val tv_report_desc = findViewById<TextView>(R.id.tv_report_desc)
                tv_report_desc.text = "申诉描述(选填)"
                val tv_report_tips = findViewById<TextView>(R.id.tv_report_tips)
                tv_report_tips.text = "若申诉成功会第一时间在系统消息中告知处理结果"
            }
            "DOOLUU" -> mTitle = "举报用户"
        }

        // Opens the reason chooser before the rest of the screen is set up, so a report always
        // starts from a chosen reason; the chooser gets the target type and the current title.
        val args = Bundle()
        args.putString("targetType", mTargetType)
        args.putString("title", mTitle)
        RouteUtils.startActivityForResult(this, ChooseReportTypeAct::class.java, args, getRequestCode())
        // Built before onUpdatePhotos, which relies on it to add the add cell to an empty grid.
        mAddItem = MaltMediaMO().apply {
            path = "add_img_default"
        }
        initView()
        initList(this)
        onUpdatePhotos()
    }

    private fun initView() {
        //监听输入框
        et_description.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Counts characters after trimming leading and trailing whitespace. For example, 205
            // trimmed characters make the text be cut to the first 200 characters of the raw
            // input, with the cursor moved to the end and a toast shown; otherwise tv_count shows,
            // for example, 37/200.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().trim().length > 200) { //输入文字中的空格做不统计
                    et_description.setText(s.toString().substring(0, 200))
                    et_description.setSelection(200) //设置光标在最后
                    ToastUtils.showDeduped(context,  "您最多能输入200个字")
                } else {
                    tv_count.text =  (s.toString().trim().length).toString() + "/200"
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Installs the space and newline filter after the length watcher, replacing any filters
        // set in the layout.
        setEditTextInputSpace(et_description)
        tv_commit.setOnClickListener {
            // ClickThrottle drops rapid repeat taps, so one burst of taps starts only one
            // onPublish.
            if (!ClickThrottle.isRapidClick()) {
                onPublish()
            }
        }
        // Tapping the reason row opens the same chooser again with the same request code, so its
        // result is handled the same way as the first one.
        findViewById<LinearLayout>(R.id.choose_reason).setOnClickListener  {
            val args = Bundle()
            args.putString("targetType", mTargetType)
            args.putString("title", mTitle)
            RouteUtils.startActivityForResult(this, ChooseReportTypeAct::class.java, args, getRequestCode())
        }

    }

    private fun initList(context: Context) {
        mRecyclerView = findViewById(R.id.service_recycler_view)
        // Four columns, so the at most three photos plus the add cell fit in one row.
        mRecyclerView.layoutManager = GridLayoutFactory.create(4).build(context)

        mAdapter = object : BaseWrapperRecyclerAdapter<ImageViewModel>() {}
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = mAdapter
        // This activity handles both taps and long presses on grid cells.
        mAdapter.setOnClickPresenter(this)
        mAdapter.setOnLongClickPresenter(this)
    }


    override fun onResume() {
        super.onResume()
        // Registration happens on every resume and is undone in onPause, so events reach onEvent
        // only while the screen is in front; events posted as sticky in between are delivered on
        // the next registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!TextUtils.isEmpty(mTitle)) {
            setToolbarTitle(mTitle)
        }

    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every sticky event on the default bus, not only HomeworkEvent.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: HomeworkEvent) {
        when (event.eventType) {
            // Type 4444 is acted on only while a submission is running: it clears the flag, shows
            // errMsg and hides the loading dialog.
            4444 -> if (mIsRunning) {
                mIsRunning = false
                ToastUtils.showDeduped(this, event.errMsg)
                dismissLoading()
            }
            0 -> {
            }
            // Type 8888 starts the report request, which is how submission continues after media
            // uploads.
            8888 -> onCommitInfo()
        }
        // Removing the handled sticky event keeps it from being delivered again when onResume
        // registers once more.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun getToolbarTitle(): String {
        // Returns an empty title; onResume sets the real one with setToolbarTitle(mTitle).
        return ""
    }

    fun onPublish() {
        mContent = tv_reason.text.toString()
        // A reason is needed for every target type; a description is needed for all types except
        // APPEAL.
        if (TextUtils.isEmpty(mContent)) {
            ToastUtils.showDeduped(this, "请选择举报理由")
            return
        }

        if (TextUtils.isEmpty(et_description.text.toString())) {
            if (!TextUtils.equals("APPEAL", mTargetType)) {
                ToastUtils.showDeduped(this, "举报描述不可为空")
                return
            }
        }

        // Rebuilt on each publish from the grid, leaving out the add cell and any item that is
        // neither an image nor a video.
        mMediaList.clear()
        for (itemModel in mAdapter.list) {
            val media = itemModel.media

            if ("add_img_default" == media.path) {
                continue
            }

            if (!media.isImage && !media.isVideo) {
                continue
            }
            media.status = 1
            mMediaList.add(media)
        }
        hideSoftInput()
        showLoading(false)
        mIsRunning = true
        // With media, the request is not sent here; onCommitInfo runs when a type 8888
        // HomeworkEvent arrives. The upload is posted 200 ms later on the RecyclerView's queue,
        // after finishUpload has been called.
        if (mMediaList.size > 0) {
            TaskStarter.finishUpload(this, "FeedReport")
            mRecyclerView.postDelayed({
                MediaUploadTask.submitUploads("test-user-info", mMediaList)
            }, 200)
        } else {
            // With no media, the request is sent at once.
            onCommitInfo()
        }
    }

    fun onCommitInfo() {
        onReportSumbit()
    }

     /**
      * Builds the request body from the form. APPEAL sends the reason text as reportType and the
      * target id as reportNo; other types send the chooser key as reportType, the reason text as
      * reportContent and the id as target.
      */
     fun onReportSumbit() {
         mImageList.clear()
         for (itemModel in mMediaList) {
             if ("add_img_default" == itemModel.path) {
                 continue
             }
             if (TextUtils.isEmpty(itemModel.url)) {
                 continue
             }
             mImageList.add(itemModel.url)
         }
         val reportParams: MutableMap<String, Any?> = ArrayMap()
         // The whole mMediaList is serialized into this field as one JSON string.
         reportParams["medias"] = GsonUtils.toJson(mMediaList)
         reportParams["reason"] = et_description.text.toString()
         reportParams["targetType"] = mTargetType
         if (TextUtils.equals("APPEAL", mTargetType)) {
             reportParams["reportType"] = mContent
             reportParams["reportNo"] = mTargetId
             tips = "申诉成功"
         } else {
             reportParams["reportType"] = reportType
             reportParams["reportContent"] = mContent
             reportParams["target"] = mTargetId
             tips = "举报成功"
         }

         // onLifecycle is given the subscription; the request runs on the io scheduler and its
         // callbacks run on the main thread.
         onLifecycle(RetrofitClient.getInstance()
                 .create(ReportApi::class.java)
                 .newReport(RequestParams.toRequestBody(reportParams))
                 .compose(RxSchedulers.ioToMain())
                 .subscribeWith(object : ResponseCallback<CommonResult<Any>>() {
                     override fun onSuccess(result: CommonResult<Any>?) {
                         mIsRunning = false
                         dismissLoading()
                         // On success the screen returns RESULT_OK and closes; the toast shows the
                         // server's string model when it is non-empty, otherwise tips.
                         if (result != null && result.isSuccessCode) {
                             showMsg = result.model as? String

                             if (!TextUtils.isEmpty(showMsg)) {
                                 tips = showMsg
                             }
                             ToastUtils.showDeduped(this@FeedReportActivity, tips)
                             setResult(RESULT_OK)
                             finish()
                         } else {
                             // A failure prefers the server's msgInfo and otherwise builds a retry
                             // message from tips.
                             if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                 ToastUtils.showDeduped(this@FeedReportActivity, result.msgInfo)
                             } else {
                                 // tips holds the success wording for the type; its 成功 suffix
                                 // is dropped, so the failure text reads, for example, 举报失败，请重试~.
                                 ToastUtils.showDeduped(this@FeedReportActivity, "${tips?.removeSuffix("成功")}失败，请重试~")

                             }

                         }

                     }

                     // A network or parsing error clears the running flag so a later publish can
                     // run again.
                     override fun onError(t: Throwable) {
                         dismissLoading()
                         mIsRunning = false
                         ToastUtils.showDeduped(this@FeedReportActivity, t.localizedMessage)
                     }
                 }))

    }

    /**
     * Sends the appeal form to newAppeal instead of newReport, with the reason text as appealType
     * and the target id as reportNo.
     */
    fun reportForAppeal() {
        mImageList.clear()
        for (itemModel in mMediaList) {
            if ("add_img_default" == itemModel.path) {
                continue
            }
            if (TextUtils.isEmpty(itemModel.url)) {
                continue
            }
            mImageList.add(itemModel.url)
        }
        val reportParams2: MutableMap<String, Any?> = ArrayMap()
        reportParams2["medias"] = GsonUtils.toJson(mMediaList)
        reportParams2["appealType"] = mContent
        reportParams2["reason"] = et_description.text.toString()
        reportParams2["reportNo"] = mTargetId
        onLifecycle(RetrofitClient.getInstance()
                .create(ReportApi::class.java)
                .newAppeal(RequestParams.toRequestBody(reportParams2))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<Any>>() {
                    override fun onSuccess(result: CommonResult<Any>?) {
                        mIsRunning = false
                        dismissLoading()
                        if (result != null && result.isSuccessCode) {
                            var appealToast: String
                            // The success toast uses msgInfo when the server sends one, otherwise
                            // the fixed appeal success text.
                            appealToast = if (!TextUtils.isEmpty(result.msgInfo)) {
                                result.msgInfo
                            } else {
                                "申诉成功"
                            }
                            ToastUtils.showDeduped(this@FeedReportActivity,  appealToast)
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(this@FeedReportActivity, result.msgInfo)
                            } else {
                                ToastUtils.showDeduped(this@FeedReportActivity,  "申诉失败，请重试~")

                            }

                        }

                    }

                    override fun onError(t: Throwable) {
                        dismissLoading()
                        mIsRunning = false
                        ToastUtils.showDeduped(this@FeedReportActivity, t.localizedMessage)
                    }
                }))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored, so cancelling the reason chooser leaves the
        // screen open.
        if (RESULT_OK != resultCode) {
            return
        }

        // Request code 188 comes from the add cell's picker. The new picks are merged into the
        // current selection without duplicates.
        if (188 == requestCode && data != null) {
            val result: List<MaltMediaMO>? = PictureHelper.obtainMultipleResult(data)

            val list: MutableList<MaltMediaMO> = ArrayList()
            val stockMap: MutableMap<String?, MaltMediaMO> = HashMap()

            // Each kept media is indexed by its cutPath, or by its path when cutPath is empty. For
            // example, a kept item with path a.jpg makes a new pick whose url, path or cutPath is
            // a.jpg be skipped.
            for (media in mSelectedImages) {
                if (!TextUtils.isEmpty(media.cutPath)) {
                    stockMap[media.cutPath] = media
                } else if (!TextUtils.isEmpty(media.path)) {
                    stockMap[media.path] = media
                }
                list.add(media)
            }

            if (result != null && result.size > 0) {
                for (media in result) {
                    if (stockMap.containsKey(media.url) || stockMap.containsKey(media.path) || stockMap.containsKey(media.cutPath)) {
                        continue
                    }
                    list.add(media)
                }
            }
            mSelectedImages.clear()
            mSelectedImages.addAll(list)
            onUpdatePhotos()
        } else if (705 == requestCode && data != null) {
            val list: List<MaltMediaMO> = data.getSerializableExtra("selectList") as List<MaltMediaMO>
            mSelectedImages.clear()
            mSelectedImages.addAll(list)
            onUpdatePhotos()
        } else if (requestCode == getRequestCode()) {
            // A RESULT_OK from the chooser with no data, while no reason has been chosen yet,
            // closes the screen.
            if (data == null && findViewById<TextView>(R.id.tv_reason) != null) {
                val tv_reason = findViewById<TextView>(R.id.tv_reason)
                if (TextUtils.isEmpty(tv_reason.text.toString())) {
                    finish()
                    return
                }
            }
            if (data != null) {
                val tv_reason = findViewById<TextView>(R.id.tv_reason)
                // The chooser returns the reason text under getIntentTypeKey and the reason key
                // under getReportTypeKey.
                tv_reason.text = data.getStringExtra(getIntentTypeKey())
                reportType = data.getStringExtra(getReportTypeKey())
            }

        }

    }

    override fun onClick(view: View, itemModel: ImageViewModel) {
        // The add cell opens the picker for at most 3 minus the count already chosen; for example,
        // with one chosen, two more can be picked.
        if ("add_img_default" == itemModel.media.path) {
            hideSoftInput()
            val args = Bundle()
            args.putInt("photo_select_type", 1)
            args.putInt("photo_select_max_size", 3)
            args.putBoolean("photo_ignore_album_filter", true)
            args.putInt("photo_select_max_size", 3 - mSelectedImages.size)
            RouteUtils.startActivityForResult(this, SelectPhotosOrVideoAct::class.java, args, 188)
        } else {
            val args = Bundle()
            val items: MutableList<MaltMediaMO> = ArrayList()
            // Preview items leave out the add cell. Because that cell is always last, the item's
            // index in the adapter is also its index in items.
            for (t in mAdapter.list) {
                if ("add_img_default" == t.media.path) {
                    continue
                }
                items.add(t.media)
            }
            args.putSerializable("selectList", items as Serializable)
            args.putInt("position", mAdapter.list.indexOf(itemModel))
            args.putInt("position", mAdapter.list.indexOf(itemModel))
            MediaPreviewFullScreenAct.start(this, items, args, 705)
        }
    }

    override fun onLongClick(view: View, itemModel: ImageViewModel): Boolean {
        // Taken before the menu opens; the menu callbacks use this index.
        val index = mAdapter.list.indexOf(itemModel)
        // The add cell takes the long press but shows no menu.
        if ("add_img_default" == itemModel.media.path) {
            return true
        }
        val listener: FeedMenuDialog.MenuListener = object : FeedMenuDialog.MenuListener {
            override fun onTopClick() {
                // Moves the item to the front of both mSelectedImages and the adapter, then
                // notifies a single move from index to 0.
                if (index != 0) {
                    mSelectedImages.remove(itemModel.media)
                    mSelectedImages.add(0, itemModel.media)


                    mAdapter.remove(itemModel, false)
                    mAdapter.appendToTop(itemModel, false)
                    if (index > 0) {
                        mAdapter.notifyItemMoved(index, 0)
                    } else {
                        mAdapter.notifyDataSetChanged()
                    }

                    if (mSelectedImages.remove(itemModel.media)) {
                        mSelectedImages.add(0, itemModel.media)
                    }

                }
            }

            // After removing the item from the grid and the selection, onUpdateAllData adds the
            // add cell back when fewer than three items remain.
            override fun onDeleteClick() {
                mAdapter.remove(itemModel)
                mSelectedImages.remove(itemModel.media)
                onUpdateAllData()
            }

            override fun onCancelClick() {}
        }
        // Moving to the top is offered only for an item not already first, and only when the
        // adapter holds more than two basic items.
        val canMoveToTop = index > 0 && mAdapter.basicItemCount > 2
        val dialog = FeedMenuDialog(listener, canMoveToTop)
        dialog.show(this)
        return true
    }

    private fun onUpdatePhotos() {
        // Rebuilds the grid from mSelectedImages in order; onUpdateAllData then places the add
        // cell.
        mAdapter.clear()
        for (media in mSelectedImages) {
            mAdapter.add(ImageViewModel(media), false)
        }
        onUpdateAllData()
    }

    /**
     * Keeps the add cell last and shown only while fewer than three media are present. For
     * example, two photos give a count of 2, so the add cell is added; three photos give 3, so
     * none is added; three photos plus the add cell give 4, so the add cell is removed.
     */
    private fun onUpdateAllData() {
        val count: Int = mAdapter.itemCount
        if (count == 0) {
            mAdapter.add(ImageViewModel(mAddItem), false)
        } else {
            val itemModel = mAdapter.getItem(count - 1)
            if ("add_img_default" == itemModel.media.path) {
                if (count > 3) {
                    mAdapter.remove(itemModel, false)
                }
            } else if (count < 3) {
                mAdapter.add(ImageViewModel(mAddItem), false)
            }
        }

        mAdapter.notifyDataSetChanged()
    }

    fun setEditTextInputSpace(editText: EditText) {
        // Drops input only when the typed chunk is exactly one space or one newline; a pasted
        // chunk that contains spaces is kept whole. Returning null keeps the source unchanged.
        val lengthfilter = arrayOf(InputFilter { source, _, _, _, _, _ ->
            // 过滤空格和换行
            if (source == " " || source.toString().contentEquals("\n")) {
                ""
            } else null
        })
        editText.filters = lengthfilter
    }
}
