/*
 * Shows the media attached to a notice being published as a horizontal list that cannot be
 * refreshed or paged. No request is made: items arrive through bindData, and each MaltMediaMO is
 * wrapped in a NoticePublishMediaViewModel row. Both click entry points lead to handleMediaClick.
 * Tapping a row opens a preview with the notice's image or video list. Tapping delete posts the
 * media to the activity-scoped NoticePublishViewModel and removes the row. Call setDate before
 * clicks happen, or previews receive null instead of the sibling list.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.MaltMediaMO
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.notice.R
import com.ixderia.notice.navigation.NoticeNavigator
import com.ixderia.notice.publish.dm.NoticePublishViewModel
import com.ixderia.notice.publish.vm.NoticePublishMediaViewModel
import com.ixderia.notice_api.model.NoticeDetailMo
import io.reactivex.Flowable

class NoticePublishMediaListView(context: Context, attrs: AttributeSet?) : RefreshDataView<MutableList<MaltMediaMO>, MaltMediaMO, BaseViewModel>(context, attrs) {
    private var appService: AppService? = null

    private var publishViewModel: NoticePublishViewModel? = null

    private var noticeDetail: NoticeDetailMo? = null

    init {
        // The service and shared view model are fetched only when the view sits in an activity;
        // without one both stay null, so delete clicks notify nobody. The activity is the
        // ViewModelStoreOwner, so this view shares one NoticePublishViewModel instance with the
        // rest of that activity.
        mActivity?.let { activity ->
            appService = ARouter.getInstance().build("/app/service/main").navigation() as? AppService
            publishViewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(NoticePublishViewModel::class.java)
        }
    }

    /**
     * With null here the base class has nothing to request, so bindData is the only way rows
     * appear.
     */
    override fun createRequest(): Flowable<CommonResult<MutableList<MaltMediaMO>>>? {
        return null
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun onItemClick(view: View?, model: BaseViewModel?) {
        handleMediaClick(view, model as NoticePublishMediaViewModel?)
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun hasEmptyHint(): Boolean {
        return false
    }

    /**
     * The stored notice supplies the image and video lists passed to the preview screen.
     */
    fun setDate(noticeDetailMo: NoticeDetailMo) {
        noticeDetail = noticeDetailMo
    }

    override fun parseItems(data: MutableList<MaltMediaMO>?): List<MaltMediaMO>? {
        return castMediaList(data)
    }

    override fun bindData(data: MutableList<MaltMediaMO>?) {
        addMediaViewModels(data)
    }

    override fun onClick(view: View?, item: AdapterItem?) {
        handleMediaClick(view, item as NoticePublishMediaViewModel?)
    }

    /**
     * Each media item becomes one row, appended in input order; a null list adds nothing.
     */
    protected fun addMediaViewModels(list: List<MaltMediaMO>?) {
        list?.map {
            (NoticePublishMediaViewModel(it))
        }?.forEach {
            mAdapter.add(it, false)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Every click lands here, and the base class handling runs before the view-specific action.
     */
    fun handleMediaClick(view: View?, item: NoticePublishMediaViewModel?) {
        super.onItemClick(view, item)
        if (view?.id == R.id.rl_root) {
            // The image check comes first, so media flagged as both image and video opens with the
            // image list.
            if (item?.media?.isImage == true) {
                NoticeNavigator.openMediaPreview(
                    mActivity,
                    item.media,
                    if (noticeDetail != null) (noticeDetail as NoticeDetailMo).imageMedias else null
                )
            } else if (item?.media?.isVideo == true) {
                NoticeNavigator.openMediaPreview(
                    mActivity,
                    item.media,
                    if (noticeDetail != null) (noticeDetail as NoticeDetailMo).videoMedias else null
                )
            }
        } else if (view?.id == R.id.fl_delete) {
            // The shared LiveData is set before the row is removed, so observers in the same
            // activity learn which media was deleted.
            publishViewModel?.mediaDeleteResult?.value = item?.media ?: null
            mAdapter.remove(item)
        }
    }

    /**
     * Returns the list unchanged, so parseItems yields exactly the received items.
     */
    protected fun castMediaList(list: List<MaltMediaMO>?): List<MaltMediaMO>? {
        return list
    }
}
