/*
 * A tab view that shows a horizontal row of age-range levels above a three-column grid of books,
 * both filled through GalleryBookPresenter. Level loading starts from updateSelected,
 * requestRefresh or the error page's retry, and the presenter answers through showAgeLevels, which
 * picks one level. Tapping another level asks for its books, which come back through showContent
 * or showError. selectedAgeRangeId, the two backing lists and the base class flags mHasGetData and
 * mIsNeedRefreshData tie these callbacks together.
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
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LevelLayoutManager
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.MuseumLevelInfoModel
import com.valratec.android.main.presenter.GalleryBookPresenter
import kotlinx.android.synthetic.main.gallery_book_view_layout.view.*

/**
 * 绘本馆Tab页.
 */
class GalleryBookView @JvmOverloads constructor (

    context : Context, attrs: AttributeSet?=null, defStyleAttr: Int=0) :
    BaseDoobyGalleryView(context, attrs, defStyleAttr),GalleryBookPresenter.GalleryBookView {

    private var levelAdapter: MultiItemTypeAdapter<MuseumLevelInfoModel>? = null

    private var contentAdapter: MultiItemTypeAdapter<DoobyMuseumInfoModel>? = null

    private val contentList = arrayListOf<DoobyMuseumInfoModel>()

    // An empty string means no level is selected, and resume and trackPage then skip their work.
    private var selectedAgeRangeId = ""

    private val levelList = arrayListOf<MuseumLevelInfoModel>()

    // Built on first use; the context is cast to BaseBizActivity, so hosting this view anywhere
    // else makes that cast throw.
    private val mPresenter: GalleryBookPresenter by lazy { GalleryBookPresenter(context as BaseBizActivity,this) }

    init {
        // The fields above are declared before this block, so the lists already exist when the
        // adapters wrap them.
        initViews()
    }

    private fun initViews() {
        //绘本馆 内容页.
        LayoutInflater.from(context).inflate(R.layout.gallery_book_view_layout,this)
        setupContentList()
        setupLevelList()
    }

    /** 创建年龄段 列表 */
    private fun setupLevelList(){
        levelAdapter = MultiItemTypeAdapter(context,levelList)
        levelAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<MuseumLevelInfoModel>{
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                model: MuseumLevelInfoModel?
            ) {
                model?.let {
                    try {
                        // Tapping the level that is already selected returns from onItemClick at
                        // once, with no reload and no scroll.
                        if (selectedAgeRangeId == it.age_range_id){
                            return
                        }
                        // Exactly the tapped level is flagged selected, by comparing ids across
                        // the whole list.
                        levelList.forEach { level->
                            level.mIsSelected = it.age_range_id == level.age_range_id
                        }
                        levelAdapter?.notifyDataSetChanged()
                        mPresenter.loadBookContent(it.age_range_id)
                        // A null id is stored as empty, which later reads as no selection.
                        selectedAgeRangeId = it.age_range_id ?: ""
                        galleryBookLevelRv.smoothScrollToPosition(position)
                    } catch (e: Exception) {
                        Logger2.logError(e)
                    }
                }

            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                model: MuseumLevelInfoModel?
            ): Boolean {
                return false
            }


        })
        levelAdapter?.addItemViewDelegate(MuseumLevelItemDelegate())
        val defaultLayoutManager = LevelLayoutManager(context)
        defaultLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        galleryBookLevelRv.layoutManager = defaultLayoutManager
        galleryBookLevelRv.adapter = levelAdapter
        galleryBookLevelRv.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** 创建内容列表(绘本列表) */
    private fun setupContentList() {
        val contentMultiItemTypeAdapter = MultiItemTypeAdapter(context,contentList)
        // Three columns share the screen width less 10dp on each side, e.g. a 1080px screen at
        // density 3 gives (1080 - 30 * 2) / 3 = 340px per item.
        val itemWidth = (DisplayUtils.getScreenWidth(context) -
                DisplayUtils.dp2px(context, 10f) * 2) / 3
        contentMultiItemTypeAdapter.addItemViewDelegate(GalleryBookItemDelegate(itemWidth.toInt()))
        contentAdapter = contentMultiItemTypeAdapter
        contentAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<DoobyMuseumInfoModel>{
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                model: DoobyMuseumInfoModel?
            ) {
                model?.let {
                    // The content type and the page labels are fixed for this tab, while the
                    // remaining values come from the tapped item.
                    MuseumNavigator.handleContentClick(context,
                        it.id, it.system_id,
                        "BOOK", it.access_permission,"图书馆首页", "APP_GALLERY","绘本馆",it.theme_id,it.level_id)
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                model: DoobyMuseumInfoModel?
            ): Boolean {
                return false
            }


        })
        // The column count here must match the divisor 3 used for itemWidth above.
        var layoutManager = FixGridLayoutManager(context,3)
        galleryBookContentRv.layoutManager = layoutManager
        galleryBookContentRv.overScrollMode = View.OVER_SCROLL_NEVER
        galleryBookContentRv.adapter = contentAdapter
    }

    /**
     * 重新展示当前的时候
     */
    override fun resume() {
        super.resume()
        // Existing content is rebound without a request, and a reload happens only when a level is
        // known and the base class has flagged a refresh.
        val isListEmpty = contentList.isEmpty()
        if(!isListEmpty){
            contentAdapter?.notifyDataSetChanged()
        }
        if(selectedAgeRangeId.isNotEmpty() && mIsNeedRefreshData){
            mPresenter.loadBookContent(selectedAgeRangeId)
        }

    }

    /**
     * 刷新数据
     */
    override fun requestRefresh() {
        super.requestRefresh()
        mPresenter.loadBookLevels()
    }

    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        if(selected){
            // Levels load on the first selection or when a refresh is pending, and the flag is
            // cleared before the request.
            if(mHasGetData == false || mIsNeedRefreshData==true){
                mIsNeedRefreshData = false
                mPresenter.loadBookLevels()
            }
            // Tracking runs on every selection, even when no reload was needed.
            trackPage()
        }
    }

    private fun trackPage(){
        // Nothing is tracked until a level is chosen and the tab is active.
        if(selectedAgeRangeId.isNotEmpty() && isActiveSelected()){
            MuseumNavigator.trackViewLists("绘本馆",selectedAgeRangeId)
        }
    }

    /**
     * 获取的年龄段数据
     */
    override fun showAgeLevels(
        list: java.util.ArrayList<MuseumLevelInfoModel>,
        currentRangeId: String?
    ) {
        galleryBookErrorPageView.hideError()
        selectedAgeRangeId = currentRangeId ?: ""
        levelList.clear()
        // E.g. ids [a, b, c] with currentRangeId "b" give index 1. A null or unknown id leaves
        // index 0, so the first level becomes selected below.
        var index = 0
        levelList.addAll(list)
        for (i in 0 until levelList.size) {
            if (levelList[i].age_range_id == currentRangeId) {
                levelList[i].mIsSelected = true
                index = i
                break
            }
        }
        //默认首次 设置选择第一项.
        if (levelList.isNotEmpty()) {
            levelList[index].mIsSelected = true
            // The selected id is taken from the list item, so it replaces an unmatched
            // currentRangeId.
            selectedAgeRangeId = levelList[index].age_range_id ?: ""
        }

        levelAdapter?.notifyDataSetChanged()
        if (index > 0) {
            // The scroll is posted so that it runs after the adapter change has been laid out, and
            // index 0 needs none.
            galleryBookLevelRv.post {
                galleryBookLevelRv.scrollToPosition(index)
            }
        }
    }

    /** 出错 */
    override fun showError() {
        // Clearing this makes the next updateSelected(true) reload the levels.
        mHasGetData = false
        showErrorPage()
    }

    /** 显示内容列表 */
    override fun showContent(
        isSuccess: Boolean,
        data: ArrayList<DoobyMuseumInfoModel>?
    ) {
        // Reset first so that any failure path leaves the flag false.
        mHasGetData = false
        if(isSuccess && data != null){
            trackPage()
            mHasGetData = true
            contentList.clear()
            contentList.addAll(data)
            contentAdapter?.notifyDataSetChanged()
            galleryBookErrorPageView.hideError()
        }else{
            showErrorPage()
        }
    }

    /** 可显示错误提示 */
    private fun showErrorPage(){
        galleryBookErrorPageView.setErrorPageBackground(
            resources.getColor(R.color.dooby_ai_new_index_bg_color))
        // The listener is set again each time the error page appears, and retrying reloads the
        // levels rather than only the content.
        galleryBookErrorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener{
            override fun onRefresh() {
                mPresenter.loadBookLevels()
            }

        })
        galleryBookErrorPageView.showErrorPage()
    }
}
