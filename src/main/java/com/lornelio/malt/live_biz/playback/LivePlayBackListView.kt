/*
 * Shows a refreshable list of live-stream replays and a per-item action menu. createRequest builds
 * the query from the school, grade, type and creator filters. bindData wraps each returned room in
 * a LivePlayBackViewModel row. Tapping a row's "more" area records that row as the selected model
 * and opens a BottomDialog2 built for it. The menu's actions then act on that selected model
 * through an activity-scoped LivePlayBackDataModel, whose loading, toast and delete-result
 * LiveData are observed back into this view.
 */
package com.lornelio.malt.live_biz.playback

import android.content.Context
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.LivePlayBackListMO
import com.lornelio.malt.api.model.LiveRoomMO
import com.lornelio.malt.api.service.LiveApi
import com.lornelio.malt.biz.utils.runUnlessFrequent
import com.lornelio.malt.live_biz.R
import com.lornelio.malt.live_biz.play.LivePlayDataActivity
import com.solnorio.android.bottomdialog.BottomDialog2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.CenterDialog
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.utils.CommonUtils
import com.solnorio.android.vm.BaseViewModel
import io.reactivex.Flowable

class LivePlayBackListView(context: Context, attrs: AttributeSet?) :
    RefreshDataView<LivePlayBackListMO, LiveRoomMO, LivePlayBackViewModel>(context, attrs) {
    /**
     * Stays null when the context does not resolve to a FragmentActivity; every dataModel?. call
     * then does nothing, so rename and delete have no effect.
     */
    private var dataModel: LivePlayBackDataModel? = null
    var mSchoolId: String? = null
    var mGradeId: String? = null
    /**
     * Sent unchanged as the "type" request parameter.
     */
    var mSelectedType: String? = "ALL"
    /**
     * Only the value "live_play_back_list_create_mine" turns selfPublish on; this default sends
     * false.
     */
    var mSelectedCreate: String? = "live_play_back_list_create_all"
    /**
     * Set when a row's more area is tapped, and read later by the menu actions, which run after
     * the menu is shown.
     */
    private var selectedModel: LivePlayBackViewModel? = null

    // Menu ids: -2130706422 live data, -2130706421 rename, -2130706420 delete
    private val menuListener: BottomDialog2.OnItemClickListener =
        object : BottomDialog2.OnItemClickListener {
            override fun onClick(position: Int) {
                when (position) {
                    -2130706422 -> {
                        // Opening live data needs a non-empty live id; with an empty id nothing
                        // starts and the menu stays open.
                        val liveId = getSelectedModel()?.room?.getLiveId()
                        if (!TextUtils.isEmpty(liveId)) {
                            val activity = CommonUtils.getActivity(context)
                            LivePlayDataActivity.startActivity(
                                activity,
                                getSelectedModel()?.room?.getLiveId()
                            )
                            menu.dismiss()
                        }
                    }
                    -2130706421 -> {
                        val liveId = getSelectedModel()?.room?.getLiveId()
                        if (!TextUtils.isEmpty(liveId)) {
                            val dialog = RenameDialog(context)
                            dialog.setListener(object : RenameDialog.RenameListener {
                                override fun onRenamed(title: String) {
                                    // The live id, the new title and the row model all come from
                                    // the selected model at the moment the rename is confirmed.
                                    dataModel?.rename(
                                        getSelectedModel()?.room?.getLiveId(),
                                        title,
                                        getSelectedModel()
                                    )
                                }
                            })
                            dialog.show(getSelectedModel()?.room?.getTitle())

                        }
                        // Runs even when the live id is empty, unlike the live-data branch.
                        menu.dismiss()
                    }
                    -2130706420 -> {
                        val dialog = CenterDialog(context)
                        dialog.showTwoButtonDialog(
                            "确定删除该直播回放吗？\n删除不可恢复",
                            "",
                            "确定",
                            "取消"
                        )
                        // The dialog closes on any button; only index 0 passes the selected model
                        // to delete, and no live-id check is made first.
                        dialog.setCallback { i ->
                            dialog.dismiss()
                            if (i == 0) {
                                dataModel?.delete(getSelectedModel())
                            }
                        }
                        menu.dismiss()
                    }
                    else -> {
                    }
                }
            }
        }
    /**
     * The listener above refers to this field only inside onClick, which runs after construction,
     * so declaring it later is fine.
     */
    private val menu: BottomDialog2 = BottomDialog2(context)

    init {
        // Property initializers run in declaration order before this block, so menu and
        // menuListener already exist here.
        menu.setOnItemClickListener(menuListener)
        val activity = CommonUtils.getActivity(context)
        if (activity != null && activity is FragmentActivity) {
            // Scoping the provider to the activity returns the one instance shared by everything
            // in that activity, not one per view.
            dataModel = ViewModelProvider(activity).get(LivePlayBackDataModel::class.java)
            // The local copy lets the observer registrations read the property once.
            val dataModel = dataModel
            // The activity is the lifecycle owner, so these observers stop receiving updates when
            // the activity is destroyed.
            dataModel?.loading?.observe(activity, LoadingObserver(activity, this))
            dataModel?.toast?.observe(activity, ToastObserver(activity, this))
            dataModel?.deleteResult?.observe(activity, DeleteResultObserver(activity, this))
        }
    }

    override fun onItemClick(view: View?, model: LivePlayBackViewModel?) {
        handleItemClick(view, model)
    }

    override fun parseItems(o: LivePlayBackListMO?): List<LiveRoomMO>? {
        return extractRooms(o)
    }

    override fun createRequest(): Flowable<CommonResult<LivePlayBackListMO>> {
        // Keys with null values are left out, so a request with no grade or school carries only
        // selfPublish and type.
        val params: MutableMap<String, Any?> = ArrayMap()
        params["selfPublish"] =
            TextUtils.equals(mSelectedCreate, "live_play_back_list_create_mine")
        params["type"] = mSelectedType
        val gradeId = mGradeId
        gradeId?.let { params["gradeId"] = it }
        val schoolId = mSchoolId
        schoolId?.let { params["schoolId"] = it }
        return RetrofitClient.getInstance()
            .create(LiveApi::class.java)
            .queryLiveReplayList(RequestParams.toRequestBody(params))
    }

    private class LoadingObserver(
        private val context: Context,
        private val view: LivePlayBackListView
    ) : Observer<Boolean> {
        /**
         * Forwards each loading flag to the view's showLoading or hideLoading.
         */
        override fun onChanged(b: Boolean) {
            updateLoading(b)
        }

        fun updateLoading(loading: Boolean) {
            if (loading) {
                view.showLoading()
            } else {
                view.hideLoading()
            }
        }
    }

    private class ToastObserver(
        private val context: Context,
        private val view: LivePlayBackListView
    ) : Observer<String?> {
        override fun onChanged(s: String?) {
            showToast(s)
        }

        fun showToast(s: String?) {
            // The toast text is passed through as received, including null.
            ToastUtils.showDeduped(context, s)
        }
    }

    private class DeleteResultObserver(
        private val context: Context,
        private val view: LivePlayBackListView
    ) : Observer<LivePlayBackViewModel?> {
        override fun onChanged(model: LivePlayBackViewModel?) {
            removeItem(model)
        }

        fun removeItem(model: LivePlayBackViewModel?) {
            // Removes the deleted row from the adapter and then refreshes the whole list, not just
            // that one position.
            view.mAdapter.remove(
                model,
                true
            )
            view.mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null response gives null, and it is left to the base class to handle that.
     */
    protected fun extractRooms(mo: LivePlayBackListMO?): List<LiveRoomMO>? {
        return mo?.getLiveList()
    }

    override fun bindData(mo: LivePlayBackListMO?) {
        // Publishes the response title on the shared data model, and publishes null when there is
        // no response.
        dataModel?.titleResult?.setValue(mo?.getTitle())
        if (mo != null) {
            val list = mo.getLiveList()
            if (list != null) {
                for (room in list) {
                    val model = LivePlayBackViewModel(room)
                    // Each room becomes its own row model, and the rows are appended in response
                    // order.
                    mAdapter.add(model, false)
                }
            }
        }
    }

    override fun onClick(view: View?, item: AdapterItem?) {
        handleItemClick(view, item as LivePlayBackViewModel?)
    }

    fun handleItemClick(view: View?, model: LivePlayBackViewModel?) {
        // The base handling runs first, and only then is the tapped view's id checked.
        super.onItemClick(view, model)
        if (view != null && view.id == R.id.ll_play_back_more) {
            // Both actions go through runUnlessFrequent; taps on ids other than these two get only
            // the base handling.
            runUnlessFrequent {
                setSelectedModel(model)
            }
        } else if (view != null && view.id == R.id.rl_live_play_back_item) {
            runUnlessFrequent {
                // Opens the replay screen by route, passing the row's live id, which may be null
                // if the row has no room.
                ARouter.getInstance().build("/app/live/play/back")
                    .withString("live_id", model?.room?.getLiveId())
                    .navigation()
            }

        }
    }

    private fun setSelectedModel(model: LivePlayBackViewModel?) {
        selectedModel = model
        // The menu is built and shown as soon as the selection changes.
        buildMenu(selectedModel)
    }

    private fun getSelectedModel(): LivePlayBackViewModel? {
        return selectedModel
    }

    private fun buildMenu(model: LivePlayBackViewModel?) {
        // Reads the title from the field, which setSelectedModel has just set to the same model.
        val title = selectedModel?.room?.getTitle()
        if (!TextUtils.isEmpty(title)) {
            // Title row; its id matches no menu action
            menu.addItemWithColor(
                title,
                -2130706419,
                R.color.red
            )
        }
        menu.addItem("直播数据", -2130706422)
        // Rename and delete are added only for rooms marked isEditable; other rooms get the title
        // row and live data only.
        if (model?.room != null && model.room!!.isEditable) {
            menu.addItem("重命名", -2130706421)
            menu.addItem("删除回放", -2130706420)
        }
        menu.show()
    }

    override fun isLoadMoreEnabled(): Boolean {
        // Load-more is switched off, so the list shows only the results of the single request.
        return false
    }

    companion object
}
