/*
 * Shows a horizontal row of age levels above a two-column grid of cartoon videos, with an error
 * page whose refresh reloads the levels. The view asks GalleryCartoonPresenter for data, and the
 * presenter answers through showAgeLevels, showVideos, showError and showContentError. Picking a
 * level marks it selected in levelList, asks the presenter for that level's videos and stores its
 * id in currentLevelId, which resume and trackPageView read later. The inherited mHasGetData and
 * mIsNeedRefreshData flags decide when updateSelected loads the levels again.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter
import com.evrilin.android.common.ui.view.FixGridLayoutManager
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LevelLayoutManager
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyVideoInfoModel
import com.valratec.android.main.model.MuseumLevelInfoModel
import com.valratec.android.main.presenter.GalleryCartoonPresenter
import kotlinx.android.synthetic.main.gallery_cartoon_view_layout.*

/**
 * 动画馆页面
 */
class GalleryCartoonView : BaseDoobyGalleryView, GalleryCartoonPresenter.GalleryCartoonView {


    private val presenter = GalleryCartoonPresenter(context, this)
    private var levelAdapter: MultiItemTypeAdapter<MuseumLevelInfoModel>? = null
    private var contentAdapter: MultiItemTypeAdapter<DoobyVideoInfoModel>? = null
    private val levelList = ArrayList<MuseumLevelInfoModel>()
    private val contentList = ArrayList<DoobyVideoInfoModel>()


    // Id of the chosen level; while it is empty, resume does not reload and trackPageView does not
    // track.
    private var currentLevelId = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    init {
        initViews()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.gallery_cartoon_view_layout, this)

        galleryCartoonErrorPageView.setErrorPageBackground(resources.getColor(R.color.dooby_ai_new_index_bg_color))
        galleryCartoonErrorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                // A refresh starts again from the level list, not from the current level's videos.
                getCartoonLevelInfo()
            }
        })

        levelAdapter = MultiItemTypeAdapter(context, levelList)
        levelAdapter?.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener<MuseumLevelInfoModel> {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                i: Int,
                data: MuseumLevelInfoModel?
            ) {
                if (data == null) return
                try {
                    // Tapping the level already shown does nothing: no reload and no scroll.
                    if (currentLevelId == data.age_range_id)
                        return
                    // Every level whose id equals the tapped one is marked, and all others are
                    // cleared.
                    levelList.forEach {
                        it.mIsSelected = data.age_range_id == it.age_range_id
                    }
                    levelAdapter?.notifyDataSetChanged()
                    presenter.loadCartoonListByAge(data.age_range_id)
                    // A null id is stored as empty, so the next tap on any level with a real id
                    // reloads.
                    currentLevelId = data.age_range_id ?: ""
                    galleryCartoonLevelRv.smoothScrollToPosition(i)
                } catch (e: Exception) {
                    Logger2.logError(e)
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                i: Int,
                data: MuseumLevelInfoModel?
            ): Boolean {
                return false
            }
        })
        levelAdapter?.addItemViewDelegate(MuseumLevelItemDelegate())

        val layoutMgr = LevelLayoutManager(context)
        layoutMgr.orientation = LinearLayoutManager.HORIZONTAL
        galleryCartoonLevelRv.layoutManager = layoutMgr
        galleryCartoonLevelRv.adapter = levelAdapter
        galleryCartoonLevelRv.overScrollMode = View.OVER_SCROLL_NEVER

        contentAdapter = MultiItemTypeAdapter(context, contentList)
        contentAdapter?.setOnItemClickListener(object :
            MultiItemTypeAdapter.OnItemClickListener<DoobyVideoInfoModel> {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                i: Int,
                data: DoobyVideoInfoModel?
            ) {
                data ?: return

                MuseumNavigator.handleContentClick(
                    context, data.id, data.system_id, data.type,
                    data.access_permission, "动画馆", "APP_GALLERY",
                    "动画馆", data.theme_id, data.level_id
                )
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                i: Int,
                data: DoobyVideoInfoModel?
            ): Boolean {
                return false
            }

        })
        // Cell width is half the screen after 10 dp on each side; for a 1080 px screen where dp2px
        // gives 30, (1080 - 30 * 2) / 2 = 510 px.
        val cws = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 10f) * 2) / 2
        contentAdapter?.addItemViewDelegate(DoobyCartoonItemDelegate(cws.toInt()))
        galleryCartoonContentRv.adapter = contentAdapter
        galleryCartoonContentRv.overScrollMode = View.OVER_SCROLL_NEVER
        val crPLayoutMgr = FixGridLayoutManager(context, 2)
        galleryCartoonContentRv.layoutManager = crPLayoutMgr
    }

    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        if (selected) {
            // Levels load on the first selection or after a refresh was requested; the flag is
            // cleared first so the next selection does not repeat the load.
            if (!mHasGetData || mIsNeedRefreshData) {
                mIsNeedRefreshData = false
                getCartoonLevelInfo()
            }
            // Runs on every selection, but trackPageView skips it while no level is known.
            trackPageView()
        }
    }

    override fun resume() {
        super.resume()
        // On return the existing cards are redrawn without a new request.
        if (!contentList.isEmpty()) {
            contentAdapter?.notifyDataSetChanged()
        }
        if (currentLevelId.isNotEmpty() && mIsNeedRefreshData) {
            //这个做主动刷新
            presenter.loadCartoonListByAge(currentLevelId)
        }
    }

    override fun requestRefresh() {
        super.requestRefresh()
        getCartoonLevelInfo()
    }

    private fun getCartoonLevelInfo() {
        presenter.loadAgeLevels()
    }


    override fun showAgeLevels(list: ArrayList<MuseumLevelInfoModel>, currentLevelId: String?) {
        galleryCartoonErrorPageView.hideError()
        // Inside this method the parameter shadows the field, so the loop below compares levels
        // with the presenter's id, not the old field.
        this.currentLevelId = currentLevelId ?: ""
        levelList.clear()
        levelList.addAll(list)
        //选中第一个匹配的等级，没有匹配时默认选中第一个
        var selectPos = 0
        for (index in 0 until levelList.size) {
            val level = levelList[index]
            if (level.age_range_id == currentLevelId) {
                level.mIsSelected = true
                selectPos = index
                break
            }
        }
        // An empty list marks nothing and leaves no current level.
        levelList.getOrNull(selectPos)?.mIsSelected = true
        // The field is overwritten with the chosen level's id, so later loads and tracking use a
        // level that really exists in the list.
        this.currentLevelId = levelList.getOrNull(selectPos)?.age_range_id ?: ""
        levelAdapter?.notifyDataSetChanged()
        if (selectPos > 0) {
            // The scroll is posted so it runs after the change has been laid out; position 0 needs
            // no scroll.
            galleryCartoonLevelRv.post {
                galleryCartoonLevelRv.scrollToPosition(selectPos)
            }
        }
    }

    private fun trackPageView() {
        if (currentLevelId.isNotEmpty() && isActiveSelected()) {
            MuseumNavigator.trackViewLists("动画馆", currentLevelId)
        }
    }

    override fun showError() {
        galleryCartoonErrorPageView.showErrorPage()
        // Clearing mHasGetData makes the next selection load the levels again.
        mHasGetData = false
    }

    override fun showVideos(list: ArrayList<DoobyVideoInfoModel>) {
        galleryCartoonErrorPageView.hideError()
        // Each successful video load is tracked for the current level, if this page is the active
        // one.
        trackPageView()
        mHasGetData = true
        contentList.clear()
        contentList.addAll(list)
        contentAdapter?.notifyDataSetChanged()
    }

    override fun showContentError() {
        // Same effect as showError: the error page shows and the next selection reloads the
        // levels.
        galleryCartoonErrorPageView.showErrorPage()
        mHasGetData = false
    }


}
