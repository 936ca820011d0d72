/*
 * Shows a song gallery page with a horizontal row of age levels above a song list and an audio
 * play view. A GallerySongPresenter loads the data and calls back into the show methods. Choosing
 * a level stores selectedLevelId and asks the presenter for that level's songs. showSongs refills
 * contentList and gives it to the play view only when the play view's list is empty. The play view
 * reports play requests and state changes back here, and updateContentSelection marks the selected
 * and playing row from the play view's current model.
 */
package com.valratec.android.main.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.common.view.LevelLayoutManager
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyVideoInfoModel
import com.valratec.android.main.model.MuseumLevelInfoModel
import com.valratec.android.main.presenter.GallerySongPresenter

class GallerySongView : BaseDoobyGalleryView, GallerySongPresenter.GallerySongView {

    /**
     * Built during property initialization, before the constructor body runs initView, with this
     * view as the callback target for every presenter result.
     */
    private val presenter = GallerySongPresenter(context, this)

    /**
     * Both lists are owned here and shared with the adapters, so they are cleared and refilled in
     * place and the adapters are only notified.
     */
    private val levelList = ArrayList<MuseumLevelInfoModel>()
    private val contentList = ArrayList<DoobyVideoInfoModel>()

    private var levelAdapter: MultiItemTypeAdapter<MuseumLevelInfoModel>? = null
    private var contentAdapter: MultiItemTypeAdapter<DoobyVideoInfoModel>? = null

    /**
     * Empty means no level is known yet; in that case resume does not reload and reportPageView
     * does not report.
     */
    private var selectedLevelId: String = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain here, so initView runs once per instance whichever
     * constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Pauses audio along with the base pause; resume below reloads songs but never restarts
     * playback.
     */
    override fun pause() {
        super.pause()

        val playView = findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView)
        playView.pausePlay()
    }

    /**
     * Inflates the layout into this view and must run before any findViewById below, since every
     * lookup is used without a null check.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.gallery_song_view_layout, this)
        findViewById<DoobyErrorPageView>(R.id.gallerySongErrorPageView).setErrorPageBackground(resources.getColor(R.color.dooby_ai_new_index_bg_color))
        // A refresh from the error page starts again from the age level request, not just the song
        // list.
        findViewById<DoobyErrorPageView>(R.id.gallerySongErrorPageView).setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                getSongLevelListInfo()
            }
        })
        // Play requests go to the presenter, which answers in showSongDetail or showDetailError;
        // start, stop and end of the list only resync the row marks.
        findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView).setmIGallerySongAudioPlayView(object : GallerySongAudioPlayView.PlayStateListener {
            override fun onPlayRequest(videoId: String, levelId: String) {
                presenter.loadSongDetail(videoId, levelId)
            }

            override fun onPlayStart(model: DoobyVideoInfoModel) {
                updateContentSelection()
            }

            override fun onPlayStop(model: DoobyVideoInfoModel) {
                updateContentSelection()
            }

            override fun onPlayListEnd() {
                updateContentSelection()
            }
        })

        levelAdapter = MultiItemTypeAdapter(context, levelList)
        levelAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<MuseumLevelInfoModel> {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int, model: MuseumLevelInfoModel?) {
                // A null model is ignored, and tapping the level that is already selected returns
                // early so the same song list is not requested again.
                model ?: return
                try {
                    if (selectedLevelId == model.age_range_id) {
                        return
                    }

                    // The tapped level is matched by id, so every level sharing its age_range_id
                    // is marked and all others are cleared.
                    for (info in levelList) {
                        info.mIsSelected = model.age_range_id == info.age_range_id
                    }
                    levelAdapter?.notifyDataSetChanged()

                    presenter.loadSongListByAge(model.age_range_id)
                    // A null id is stored as empty, which then stops resume reloads and page view
                    // reports for this level.
                    selectedLevelId = model.age_range_id ?: ""
                    findViewById<RecyclerView>(R.id.gallerySongLevelRv).smoothScrollToPosition(position)
                } catch (ex: Exception) {
                    Logger2.logError(ex)
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                item: MuseumLevelInfoModel?
            ): Boolean {
                return false
            }
        })
        levelAdapter?.addItemViewDelegate(MuseumLevelItemDelegate())
        // Levels scroll horizontally, and over-scroll effects are turned off for both lists.
        findViewById<RecyclerView>(R.id.gallerySongLevelRv).layoutManager = LevelLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.gallerySongLevelRv).adapter = levelAdapter
        findViewById<RecyclerView>(R.id.gallerySongLevelRv).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        contentAdapter = MultiItemTypeAdapter(context, contentList)
        contentAdapter?.addItemViewDelegate(GallerySongItem(object : GallerySongItem.OnGallerySongItemListener {
            override fun onSongClick(doobyVideoInfoModel: DoobyVideoInfoModel, position: Int) {
                try {
                    // Only the tapped song is marked, then the whole shared list and the tapped
                    // position go to the play view.
                    for (model in contentList) {
                        model.mIsSelected = doobyVideoInfoModel.id == model.id
                    }
                    contentAdapter?.notifyDataSetChanged()

                    MuseumNavigator.trackClickContent(
                        "儿歌馆",
                        doobyVideoInfoModel.id,
                        doobyVideoInfoModel.theme_id,
                        doobyVideoInfoModel.level_id,
                        doobyVideoInfoModel.access_permission
                    )

                    val playView = findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView)
                    playView.setPlayList(contentList, position)
                } catch (ex: Exception) {
                    Logger2.logError(ex)
                }
            }

            override fun onWatchMvClick(
                doobyVideoInfoModel: DoobyVideoInfoModel,
                position: Int
            ) {
                // The content opens when it is open to all or the user is logged in; otherwise the
                // else branch may send the user to login instead.
                if (doobyVideoInfoModel.access_permission || UiUtils.isLoggedIn()) {
                    MuseumNavigator.handleContentClick(
                        context,
                        doobyVideoInfoModel.id,
                        doobyVideoInfoModel.system_id,
                        doobyVideoInfoModel.type,
                        doobyVideoInfoModel.access_permission,
                        "儿歌馆",
                        "APP_GALLERY",
                        "儿歌馆",
                        doobyVideoInfoModel.theme_id,
                        doobyVideoInfoModel.level_id
                    )
                } else {
                    // Restricted content without login: open the login page only once at a time
                    if (!UiUtils.isLoggedIn() && !AppConfig.isTutorialShown) {
                        // The flag is set before navigating, so later taps while logged out do not
                        // open the login page again until it closes.
                        AppConfig.isTutorialShown = true
                        val bundle = Bundle()
                        bundle.putBoolean("IS_BACK_TO_FROM", false)
                        bundle.putString("SOUCE_TYPE", "APP_OTHERS")
                        RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
                    }
                }
            }
        }))
        findViewById<RecyclerView>(R.id.gallerySongContentRv).layoutManager = FixLinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.gallerySongContentRv).adapter = contentAdapter
        findViewById<RecyclerView>(R.id.gallerySongContentRv).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    /**
     * Reloads only the songs for the current level, and only when a level is known and the base
     * class has flagged the data as stale.
     */
    override fun resume() {
        super.resume()
        if (selectedLevelId.isNotEmpty() && mIsNeedRefreshData) {
            presenter.loadSongListByAge(selectedLevelId)
        }
    }

    /**
     * Releases the player whenever the base class runs onLoad.
     */
    override fun onLoad() {
        super.onLoad()
        findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView).releasePlayer()
    }

    /**
     * Resets the play view before reloading the levels. showSongs only fills the play view's list
     * when isPlayListEmpty is true, so what reset leaves there decides whether the new songs
     * replace it.
     */
    override fun requestRefresh() {
        findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView).reset()
        getSongLevelListInfo()
    }

    /**
     * When the page becomes active, levels load the first time or when the data is stale. The
     * stale flag is cleared first, so a second activation does not load again, and a page view is
     * reported either way. When the page becomes inactive, watch time is reported before audio
     * stops, because reportPlayWatchTime only reports while isPlaying is true.
     */
    override fun updateSelected(active: Boolean) {
        super.updateSelected(active)
        if (active) {
            if (!mHasGetData || mIsNeedRefreshData) {
                mIsNeedRefreshData = false
                getSongLevelListInfo()
            }
            reportPageView()
        } else {
            reportPlayWatchTime()
            stopAudio()
        }
    }

    /**
     * A paused player, or one with no current model, reports nothing.
     */
    fun reportPlayWatchTime() {
        val playView = findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView)
        if (playView.isPlaying()) {
            playView.getCurPlayModel()?.let {
                MuseumNavigator.trackExitContent(
                    it.id,
                    it.theme_id,
                    it.level_id,
                    it.access_permission,
                    playView.getVideoWatchTime()
                )
            }
        }
    }

    /**
     * Calls from showAgeLevels and showSongs are dropped while this page is not the active one.
     */
    private fun reportPageView() {
        if (selectedLevelId.isNotEmpty() && isActiveSelected()) {
            MuseumNavigator.trackViewLists("儿歌馆", selectedLevelId)
        }
    }

    private fun getSongLevelListInfo() {
        presenter.loadAgeLevels()
    }

    /**
     * Example: with levels whose ids are a, b and c, a selectedId of b gives index 1, so b is
     * marked, stored and scrolled to. A selectedId of null or of x gives index 0, the first level,
     * with no scroll.
     */
    override fun showAgeLevels(list: ArrayList<MuseumLevelInfoModel>, selectedId: String?) {
        findViewById<FrameLayout>(R.id.gallerySongViewContentPanel).visibility = View.VISIBLE
        findViewById<DoobyErrorPageView>(R.id.gallerySongErrorPageView).hideError()
        selectedLevelId = selectedId ?: ""
        levelList.clear()
        levelList.addAll(list)

        // If no level matches selectedId, or it is null, the first level is marked. An empty list
        // marks nothing.
        var selectedIndex = 0
        for (i in 0 until levelList.size) {
            if (levelList[i].age_range_id == selectedId) {
                selectedIndex = i
                break
            }
        }
        levelAdapter?.notifyDataSetChanged()
        levelList.getOrNull(selectedIndex)?.mIsSelected = true
        // The marked level is stored before reportPageView() so the report uses it.
        levelList.getOrNull(selectedIndex)?.let { selectedLevelId = it.age_range_id ?: "" }
        reportPageView()

        // The scroll is posted so it runs after the current pass, once the adapter change has been
        // applied; index 0 needs no scroll.
        if (selectedIndex > 0) {
            findViewById<RecyclerView>(R.id.gallerySongLevelRv).post {
                findViewById<RecyclerView>(R.id.gallerySongLevelRv).scrollToPosition(selectedIndex)
            }
        }
    }

    override fun showError() {
        findViewById<FrameLayout>(R.id.gallerySongViewContentPanel).visibility = View.VISIBLE
        findViewById<DoobyErrorPageView>(R.id.gallerySongErrorPageView).showErrorPage()
    }

    /**
     * Example: 12 songs put 12 in the count text and fill contentList. The play view gets them
     * only if its list is empty, so any list it already holds stays in place until a song or
     * play-all is tapped.
     */
    override fun showSongs(list: ArrayList<DoobyVideoInfoModel>) {
        findViewById<FrameLayout>(R.id.gallerySongViewContentPanel).visibility = View.VISIBLE
        findViewById<DoobyErrorPageView>(R.id.gallerySongErrorPageView).hideError()
        reportPageView()
        // Set even when the result is empty, so updateSelected does not reload just because a
        // level has no songs.
        mHasGetData = true
        contentList.clear()
        if (list.isNotEmpty()) {
            findViewById<YuantiTextView>(R.id.gallerySongTotalCountTv).text = "共${list.size}首"
            contentList.addAll(list)

            val playView = findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView)
            if (playView.isPlayListEmpty()) {
                playView.setPlayList(contentList, autoPlay = false)
            }

            // The play-all listener is set again on each non-empty result and passes the shared
            // contentList, so it uses whatever the list holds at tap time.
            findViewById<LinearLayout>(R.id.galleryPlayAllBtn).setOnClickListener(GalleryClickWrapper {
                findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView).setPlayList(contentList)
            })

            updateContentSelection()
        } else {
            findViewById<YuantiTextView>(R.id.gallerySongTotalCountTv).text = "共0首"
            // The empty branch skips updateContentSelection and only refreshes the adapter to show
            // the cleared list.
            contentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The row whose id matches the play view's current model is marked and takes its playing flag,
     * and every other row is cleared. With no current model the marks stay as they are and only
     * the adapter refreshes.
     */
    private fun updateContentSelection() {
        val playView = findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView)
        val playModel = playView.getCurPlayModel()
        if (playModel != null) {
            for (model in contentList) {
                if (playModel.id == model.id) {
                    model.mIsSelected = true
                    model.mIsPlaying = playModel.mIsPlaying
                } else {
                    model.mIsSelected = false
                    model.mIsPlaying = false
                }
            }
        }
        contentAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows the same full error page as showError, so its refresh restarts from the level request.
     */
    override fun showContentError() {
        findViewById<FrameLayout>(R.id.gallerySongViewContentPanel).visibility = View.VISIBLE
        findViewById<DoobyErrorPageView>(R.id.gallerySongErrorPageView).showErrorPage()
    }

    /**
     * Details that arrive while this view is paused or not selected are not played, and audio is
     * paused instead, since the answer may come after the user has left.
     */
    override fun showSongDetail(model: DoobyVideoInfoModel) {
        if (mIsPause || !mIsSelected) {
            stopAudio()
        } else {
            val playView = findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView)
            playView.playModel(model)
        }
    }

    /**
     * Only pauses; the player is released in onLoad.
     */
    fun stopAudio() {
        val playView = findViewById<GallerySongAudioPlayView>(R.id.gallerySongAudioPlayView)
        playView.pausePlay()
    }

    /**
     * A failed detail load pauses audio and shows no error page.
     */
    override fun showDetailError() {
        stopAudio()
    }
}
