/*
 * Shows a notice's attachments in a RefreshDataView list with refresh, load-more, footer and empty
 * hint turned off, turning each file, voice, link or media model into its matching item view
 * model. Data comes in through bindData and is not fetched by a request from this view. Clicking a
 * media item opens a preview together with mediaList, which the owner sets. Voice, file and link
 * deletions posted to the activity-scoped EnclosureViewModel remove the matching model from
 * listModel and reload the list. Setting mIntercept makes the list take every touch away from its
 * children.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.BaseReqModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.publish.vm.EnclosureViewModel
import com.lornelio.malt.ui.vm.EnclosureFileViewModel
import com.lornelio.malt.ui.vm.EnclosureLinkViewModel
import com.lornelio.malt.ui.vm.EnclosureMediaViewModel
import com.lornelio.malt.ui.vm.EnclosureVoiceViewModel
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.notice.navigation.NoticeNavigator
import com.ixderia.publish_api.model.EnclosureFileModel
import com.ixderia.publish_api.model.EnclosureLinkModel
import com.ixderia.publish_api.model.EnclosureVoiceModel
import io.reactivex.Flowable

class NoticePublishEnclosureListView(context: Context, set: AttributeSet?) :
        RefreshDataView<MutableList<BaseReqModel?>, BaseReqModel, BaseViewModel>(context, set) {

    /**
     * Read only when file, voice and link item view models are created, so changing it later
     * leaves items already added as they were.
     */
    var mEditable = false

    /**
     * Handed to the preview alongside the clicked media item.
     */
    var mediaList: List<MaltMediaMO?>? = null

    private var viewModel: EnclosureViewModel? = null

    var mIntercept = false

    override fun parseItems(o: MutableList<BaseReqModel?>?): List<BaseReqModel?>? {
        return castList(o)
    }

    protected fun castList(list: List<BaseReqModel?>?): List<BaseReqModel?>? {
        return list
    }

    /**
     * Returns null, so this view supplies no request of its own.
     */
    override fun createRequest(): Flowable<CommonResult<MutableList<BaseReqModel?>>>? {
        return null
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun hasEmptyHint(): Boolean {
        return false
    }

    override fun bindData(o: MutableList<BaseReqModel?>?) {
        addModels(o)
    }

    override fun onClick(view: View?, item: AdapterItem?) {
        onItemClick(view, item as BaseViewModel?)
    }

    fun addModels(list: List<BaseReqModel?>?) {
        if (list != null) {
            for (model in list) {
                // The order of the is-checks picks the item type; models of any other type are
                // skipped without notice, and media items get no editable flag.
                if (model is EnclosureFileModel) {
                    mAdapter.add(EnclosureFileViewModel(model, mEditable), false)
                } else if (model is EnclosureVoiceModel) {
                    mAdapter.add(EnclosureVoiceViewModel(model, mEditable), false)
                } else if (model is EnclosureLinkModel) {
                    mAdapter.add(EnclosureLinkViewModel(model, mEditable), false)
                } else if (model is MaltMediaMO) {
                    mAdapter.add(EnclosureMediaViewModel(model), false)
                }
            }
        }
    }

    /**
     * The base class handles the click first, then media items also open the preview.
     */
    override fun onItemClick(view: View?, model: BaseViewModel?) {
        super.onItemClick(view, model)
        if (model is EnclosureMediaViewModel) {
            NoticeNavigator.openMediaPreview(
                context,
                    model.media, mediaList
            )
        }
    }

    /**
     * mIntercept 为 true 时拦截全部触摸事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true routes the gesture to this view's own onTouchEvent instead of its
        // children.
        return if (mIntercept) {
            return true
        } else super.onInterceptTouchEvent(ev)
    }

    init {
        // mActivity comes from the base class; when it is null no observers are registered and
        // deletions do not reach this list.
        mActivity?.let { activity ->
            viewModel = ViewModelProvider(activity).get(EnclosureViewModel::class.java)
            // Observing with the activity as lifecycle owner removes these observers when the
            // activity is destroyed.
            viewModel?.voiceDeleteResult?.observe(
                    activity,
                    Observer<EnclosureVoiceModel?> { m: EnclosureVoiceModel? ->
                        val tmp = listModel?.toMutableList()
                        tmp?.remove(m)
                        listModel= tmp
                        reloadCurrent()
                    })
            viewModel?.fileDeleteResult?.observe(
                    activity,
                    Observer<EnclosureFileModel?> { m: EnclosureFileModel? ->
                        val tmp = listModel?.toMutableList()
                        tmp?.remove(m)
                        listModel= tmp
                        reloadCurrent()
                    })
            viewModel?.linkDeleteResult?.observe(
                    activity,
                    Observer<EnclosureLinkModel?> { m: EnclosureLinkModel? ->
                        val tmp = listModel?.toMutableList()
                        tmp?.remove(m)
                        listModel= tmp
                        reloadCurrent()
                    })
        }
    }
}
