/*
 * Activity for creating a new punch feed for a baby, or editing an existing one, with text, media,
 * background music, a location label and visibility, before the assembled FeedInfo goes to
 * ForegroundUploadFeedPresenter. onInitAct reads the intent extras and chooses edit or create
 * mode; it returns false when the baby or the edited feed is incomplete. onInitDone then creates
 * the label presenter and fills the views. Results from the music picker (1005), location screen
 * (1006) and visibility picker (800) come back through onActivityResult and change mFeedInfo, the
 * object most methods read and mutate. A successful publish posts refresh events and navigates on,
 * while deletion calls FeedApi directly and returns a result to the caller.
 */
package com.lornelio.malt.publish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornelio.malt.R
import com.lornelio.malt.api.constants.MaltClientEnum
import com.lornelio.malt.api.constants.VisibleEnum
import com.lornelio.malt.api.model.BGMusic
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.GradeMO
import com.lornelio.malt.api.model.LocationMO
import com.lornelio.malt.api.model.MusicMO
import com.lornelio.malt.api.model.OrgInfoMO
import com.lornelio.malt.api.model.SchoolMO
import com.lornelio.malt.api.model.VisibleMO
import com.lornelio.malt.api.model.punch.PunchInfo
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.databinding.ActPublishPunch4cBinding
import com.lornelio.malt.events.ForeUploadEvent
import com.lornelio.malt.events.PunchSuccessEvent
import com.lornelio.malt.events.RefreshFeedEvent
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.music.AudioPlayer
import com.lornelio.malt.publish.presenter.ForegroundUploadFeedPresenter
import com.lornelio.malt.publish.presenter.LabelPresenter
import com.lornelio.malt.ui.feed.SelectVisibleAct
import com.lornelio.malt.ui.music.YAMusicSelectionActivity
import com.lornelio.malt.ui.punch.BasePublishPunchAct
import com.lornelio.malt.utils.VisibleTextHelper
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.dialog.DialogHelper
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer
import com.ixderia.module_data_statistics_api.service.TrackingParams
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * ARouter opens this screen through this path string.
 */
@Route(path = "/app/c/punch/publish")
class PublishPunchAct : BasePublishPunchAct(), StatisticsInitializer {

    companion object {
        private const val TAG = "PublishPunchAct"
    }

    /**
     * Set by onInitAct to either the feed being edited or a new FeedInfo built from the punch
     * extra; later steps mutate this same object and pass it to upload.
     */
    private var mFeedInfo: FeedInfo? = null
    /**
     * Topic id used in the statistics ext map, in initPunchFeed and in navigation after success;
     * in edit mode it comes from the feed's topic instead of the extras.
     */
    private var mPunchId: String? = null
    private var mSchool: SchoolMO? = null
    private var mGrade: GradeMO? = null
    private var mBaby: BabyMO? = null
    /**
     * Chooses the navigation target in onPublishSuccess; it is true only when the extra says so.
     */
    private var isFromTargetHome: Boolean? = false

    /**
     * URL that onPlayMusic plays; an empty or null value makes it pause the player instead.
     */
    private var mMusicUrl: String? = null

    private var mBinding : ActPublishPunch4cBinding? = null

    /**
     * 上传打卡动态
     */
    private val uploadPresenter: ForegroundUploadFeedPresenter by lazy {
        // Lazy, so the presenter is created at the first publish; its success callback is routed
        // to onPublishSuccess.
        ForegroundUploadFeedPresenter(this, object : ForegroundUploadFeedPresenter.OnUploadSuccessListener {
            override fun onSuccess(feedId: String) {
                onPublishSuccess(feedId)
            }
        })
    }

    private var mLabelPresenter: LabelPresenter? = null


    override fun onInitBiz(): Boolean {

        return true
    }

    /**
     * Created with a fixed spm at construction; onInitAct later adds the biz type, baby id and ext
     * map to this same instance, and initStatistics returns it.
     */
    private val mCommonStatistics = BizStatisticsBuilder(this).setSpm("b1feedpublish")
    override fun initStatistics(): TrackingParams {
        return mCommonStatistics
    }


    override fun onInitAct(bundle: Bundle?): Boolean {

        // Read before the mode branch because create mode builds FeedInfo from it and uses its
        // punchId as a fallback.
        val punchInfo = getExtraValue(PunchInfo::class.java, "punch_key")
        mFeedInfo = getExtraValue(FeedInfo::class.java, "feed_key")
        isFromTargetHome = intent?.getBooleanExtra("is_from_target_home", false) ?: false

        // Edit mode takes grade, school and baby from the feed itself and ignores those extras;
        // the feed's org info is wrapped into a SchoolMO.
        if (mFeedInfo != null) {
            mGrade = mFeedInfo?.grade
            mSchool = SchoolMO(mFeedInfo?.school)
            mBaby = mFeedInfo?.baby
        } else {
            mSchool = getExtraValue(SchoolMO::class.java, "school_model_key")
            mGrade = getExtraValue(GradeMO::class.java, "grade_key")
            mBaby = getExtraValue(BabyMO::class.java, "baby_key")
            mPunchId = getExtraValue(String::class.java, "punch_id_key")

            // An explicit punch_id_key extra wins; only when it is empty does PunchInfo supply the
            // id, e.g. no extra and punchId "p1" gives mPunchId "p1".
            if (TextUtils.isEmpty(mPunchId) && punchInfo != null && !TextUtils.isEmpty(punchInfo!!.punchId)) {
                mPunchId = punchInfo!!.punchId
            }
        }

        // A missing baby or an id of zero or below makes onInitAct return false before any layout
        // is set.
        if (mBaby == null || mBaby!!.id <= 0) {
            return false
        }
        if (mFeedInfo != null) {
            // An edited feed needs its id and its topic, because the punch id is read from the
            // topic just below.
            if (TextUtils.isEmpty(mFeedInfo!!.feedId) || mFeedInfo!!.topic == null) {
                return false
            }
            // The baby id and object are copied onto the feed so the upload carries them.
            mFeedInfo!!.babyId = if (mBaby != null)
                mBaby!!.id
            else
                0
            mFeedInfo!!.baby = mBaby
            // Switches onInitDone to show the delete button and the save label.
            mIsUpdate = true

            val topic = mFeedInfo!!.topic
            mPunchId = topic?.punchId
            mMusicUrl = mFeedInfo!!.musicUrl
            if (mFeedInfo != null) {
                val medias = mFeedInfo!!.mediaList
                if (medias != null) {
                    // Every existing media item goes into mSelectedImages; only items with a
                    // non-empty url are also added to mUrlList.
                    for (media in medias) {
                        mSelectedImages.add(media)
                        if (!TextUtils.isEmpty(media.url)) {
                            mUrlList.add(media)
                        }
                    }
                }
            }
        } else {
            // New feeds default to volume 100, class-wide visibility and the current time as taken
            // time; grade is copied only when present.
            mFeedInfo = FeedInfo(punchInfo)
            mFeedInfo?.volume = 100
            mGrade?.let {
                mFeedInfo?.grade = it
                mFeedInfo?.gradeId = it.id
            }
            val school = OrgInfoMO(mSchool)
            mFeedInfo?.school = school
            mFeedInfo?.visible = VisibleMO()
            mFeedInfo?.takenTime = Date()
            mFeedInfo?.visible?.type = VisibleEnum.PUNCH_VISIBLE_CLASS_ALL.code
        }

        // Keys are added only for values that exist, e.g. a new feed with punch id "p1" yields
        // {punchTopicId=p1}.
        val param = HashMap<String, String>()
        if (mFeedInfo?.feedId != null)
            param["feedId"] = mFeedInfo?.feedId!!
        if (mPunchId != null)
            param["punchTopicId"] = mPunchId!!

        mCommonStatistics
            .setBizType(MaltClientEnum.C.code.toString())
            .setBizId("${mBaby?.id}")
            .setExt(param)

        // The layout is inflated only after every data check has passed, so an early false return
        // leaves no content view.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_publish_punch_4c)

        // Runs after mFeedInfo is filled so the media type checks see the loaded media.
        onInitVolume()
        // Each listener forwards to onClick, which dispatches on the view id.
        mBinding?.includeMusic?.feedMusic?.setOnClickListener { onClick(it) }
        mBinding?.includeMusic?.ivMusicAgain?.setOnClickListener { onClick(it) }
        mBinding?.includeLocation?.feedLocation?.setOnClickListener { onClick(it) }
        mBinding?.includeMusic?.feedMusic?.setOnClickListener { onClick(it) }
        mBinding?.includeVisible?.tvVisible?.setOnClickListener { onClick(it) }
        return true
    }

    override fun onInitDone(): Boolean {
        // Built here because it needs the mFeedInfo prepared by onInitAct; the refresh calls below
        // also read that object.
        mLabelPresenter = LabelPresenter(this, mFeedInfo)
        if (mIsUpdate) {
            mTvDelete.visibility = View.VISIBLE
            mTvSave.setText(R.string.save)
        } else {
            mTvDelete.visibility = View.GONE
            mTvSave.setText(R.string.btn_publish)
        }
        onUpdateUI()
        onUpdateMusic()
        onUpdateVisible()
        onUpdateLocation()
        mLabelPresenter?.loadLabels()
        mBinding?.publishMediaAndVoiceView?.bindFeed(mFeedInfo, mSelectedImages, "BABY")

        // Takes the adapter from publishMediaAndVoiceView, so bindFeed has to run first.
        mBinding?.growAlbumView?.setData(mBinding?.publishMediaAndVoiceView?.mAdapter, mFeedInfo, mBaby)

        return true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The tips are anchored on the split_media view, which exists only once the layout has
        // been set.
        mBinding?.publishMediaAndVoiceView?.showTips(findViewById(R.id.split_media))
    }

    private fun onUpdateUI() {
        mBinding?.includePunch?.tvPunchTitle?.text = mFeedInfo?.topicTitle
        mEtContent.setText(mFeedInfo?.description)
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.punch_publish_title)
    }

    /**
     * Back and save use ids from the biz module's R class; the remaining ids come from this app's
     * layout.
     */
    override fun onClick(v: View) {
        val bundle : Bundle = Bundle()
        when (v.id) {
            com.lornelio.malt.biz.R.id.iv_nav_back -> {
                onBackPressed()
            }
            com.lornelio.malt.biz.R.id.tv_save -> {
                onPublish()
            }
            R.id.feed_music -> onClickSelectMusic()
            R.id.include_location -> onClickSelectLocation(mFeedInfo?.location, mFeedInfo?.mediaLocation)
            R.id.iv_music_again -> onClickRandomBGMusic(true)
            R.id.iv_delete -> onClickDeleteMusic()
            R.id.tv_feed_delete -> {
                val materialDialog = DialogHelper.createOkCancelDialog(this)
                // onDeleteFeed runs only after the positive button is pressed.
                materialDialog.title("删除").content("确定删除打卡日记吗?").onPositive { _, _ -> onDeleteFeed() }
                materialDialog.show()
            }
            R.id.tv_visible -> {
                // Passes the current visibility type, or 0 when there is none; request code 800
                // matches the branch in onActivityResult.
                bundle.putInt("baby_visible_key", if (mFeedInfo != null && mFeedInfo!!.visible != null) mFeedInfo!!.visible.type else 0)
                bundle.putInt("feed_visible_type_key", 5)
                RouteUtils.startActivityForResult(this, SelectVisibleAct::class.java, bundle, 800)
            }
        }
    }


    /**
     * A failed media check stops everything; otherwise labels are pruned, media and growth album
     * adds are collected, and initPunchFeed gets the baby id (0 if null), punch id, media type and
     * text before upload.
     */
    override fun onPublish() {
        if (mBinding?.publishMediaAndVoiceView?.validateMedia() == false) {
            return
        }
        // Cleared again in onPublishSuccess once the upload reports a feed id.
        mIsRunning = true
        hideSoftInput()
        mLabelPresenter?.pruneUnselectedLabels()


        mBinding?.publishMediaAndVoiceView?.collectMedia()
        mBinding?.growAlbumView?.buildGrowthAlbumAdds()

        mFeedInfo?.initPunchFeed(mBaby?.id ?: 0, mPunchId, mBinding?.publishMediaAndVoiceView?.getTypeByMediaList(), mEtContent.text.toString())

        uploadPresenter.onPublish(mFeedInfo)
    }

    override fun onCamera() {

    }

    /**
     * Stores the returned id; a non-empty id opens either the target tab or the punch topic page,
     * an empty one only sets RESULT_OK, and the screen finishes in both cases.
     */
    override fun onPublishSuccess(feedId: String) {
        mIsRunning = false
        mFeedInfo?.feedId = feedId
        ToastUtils.showDeduped(this, "发布成功~")
        EventBus.getDefault().post(RefreshFeedEvent(true))
        EventBus.getDefault().post(PunchSuccessEvent())
        // 提供选择打卡圈、宝宝首页
        if (!TextUtils.isEmpty(mFeedInfo?.feedId)) {
            if (isFromTargetHome == true)
                RouteUtils.openTargetTab(this, mBaby?.id?.toString())
            else
                RouteUtils.openFeedPunchTopic(this, mPunchId, mFeedInfo?.feedId)
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onEvent(event: ForeUploadEvent?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned music id of -1 means the user chose to remove music; any other result,
        // including null, goes to onUpdateMusic, which ignores null.
        if (requestCode == 1005 && data != null && resultCode == Activity.RESULT_OK) {
            val music = data.getSerializableExtra("choose_bg_music_key") as? BGMusic
            if (music != null && music.id == -1L) {
                onClickDeleteMusic()
            } else {
                onUpdateMusic(music)
            }
        }
        // The location extra may be null and is still passed to setLocation; the label is
        // refreshed only on RESULT_OK.
        if (requestCode == 1006 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (mFeedInfo != null) {
                   val location = data.getSerializableExtra("feed_current_location_key") as? LocationMO
                    mFeedInfo!!.setLocation(location)
                }
                onUpdateLocation()
            }
        } else if (requestCode == 800 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Falls back to class-wide visibility when the extra is absent; nothing changes if
                // the feed has no visible object.
                mFeedInfo?.visible?.type = data.getIntExtra("baby_visible_key", VisibleEnum.PUNCH_VISIBLE_CLASS_ALL.code)
                onUpdateVisible()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun onDeleteFeed() {
        // Loading is dismissed in both the success and error callbacks.
        showLoading()
        val params: ArrayMap<String, Any> = ArrayMap()
        // Sends an empty string when the feed has no id.
        params["feedId"] = mFeedInfo?.feedId ?: ""

        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
            .deleteFeed(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<*>?>() {
                override fun onSuccess(data: CommonResult<*>?) {
                    disLoading()
                    // On success the caller gets RESULT_OK with is_del_key set to true; on failure
                    // the server message is shown, or a generic retry toast when it is empty.
                    if (data != null && data.isSuccessCode) {
                        val intent = Intent()
                        intent.putExtra("is_del_key", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else if (!TextUtils.isEmpty(data?.msgInfo)) {
                        ToastUtils.showDeduped(this@PublishPunchAct, data?.msgInfo)
                    } else {
                        ToastUtils.showDeduped(this@PublishPunchAct, "删除失败，请重试~")
                    }
                }

                override fun onError(t: Throwable) {
                    ToastUtils.showDeduped(this@PublishPunchAct, t.localizedMessage)
                    disLoading()
                }
            }))
    }

    override fun onPause() {
        super.onPause()
        // Stops preview music when the screen leaves the foreground; onDestroy releases the shared
        // player entirely.
        AudioPlayer.getInstance().pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.getInstance().release()
    }


    private fun onInitVolume() {
        // A volume of 10 or more is kept as it is; null or lower becomes 20 for video and 100 for
        // images, e.g. 5 on a video becomes 20, and other media types stay unchanged.
        if (mFeedInfo?.volume != null && mFeedInfo?.volume ?: 0 >= 10)
            return
        // 音量默认值，如果是视频则20，图片则100
        if (mFeedInfo?.isVideoType == true) {
            mFeedInfo?.volume = 20
        } else if (mFeedInfo?.isImageType == true){
            mFeedInfo?.volume = 100
        }
    }

    ///////////////////////////////////////////配乐 start///////////////////////////////////////////

    private fun onClickSelectMusic() {
        RouteUtils.startActivityForResult(
            this@PublishPunchAct,
            YAMusicSelectionActivity::class.java,
            1005
        )
    }

    private fun onClickDeleteMusic() {
        // Pausing first stops a preview of the removed track; the empty URL and null music then
        // make onUpdateMusic show the placeholder.
        AudioPlayer.getInstance().pause()
        mMusicUrl = ""
        mFeedInfo?.music = null
        onUpdateMusic()
    }

    /**
     * The picker's volume overwrites the feed's volume, and a MusicMO is created when the feed has
     * none.
     */
    fun onUpdateMusic(music: BGMusic?) {
        if (music == null)
            return
        mMusicUrl = music.url
        if (mFeedInfo?.music == null)
            mFeedInfo?.music = MusicMO()
        mFeedInfo?.volume = music.volume
        mFeedInfo?.music?.id = music.id
        mFeedInfo?.music?.url = music.url
        mFeedInfo?.music?.zhName = music.zhName
        mFeedInfo?.music?.enName = music.enName
        onUpdateMusic()
    }

    private fun onUpdateMusic() {
        // The reroll button is visible only while the feed has music.
        if (mFeedInfo != null && mFeedInfo!!.hasMusic()) {
            mBinding?.includeMusic?.tvMusicName?.text = mFeedInfo?.music?.displayName
            mBinding?.includeMusic?.ivMusicAgain?.visibility = View.VISIBLE
        } else {
            mBinding?.includeMusic?.tvMusicName?.text = getString(R.string.please_select_music)
            mBinding?.includeMusic?.ivMusicAgain?.visibility = View.GONE
        }
    }

    /**
     * Asks the server for a random list and applies its first entry; showLoading decides whether
     * it then plays and whether an empty list shows a toast.
     */
    private fun onClickRandomBGMusic(showLoading: Boolean) {

        val params: ArrayMap<String, Any> = ArrayMap()
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .queryRandomBgMusicList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<BGMusic>>?>() {
                    override fun onSuccess(data: CommonResult<List<BGMusic>>?) {
                        if (data != null && data.isSuccessCode) {
                            if ((data.model?.size ?: 0) > 0) {
                                onUpdateMusic(data.model?.get(0))
                                if (showLoading) {
                                    onPlayMusic()
                                }
                            } else {
                                if (showLoading) {
                                    ToastUtils.showDeduped(this@PublishPunchAct, "暂无可替换的音乐")
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(data?.msgInfo)) {
                                ToastUtils.showDeduped(this@PublishPunchAct, data?.msgInfo)
                            }else{
                                ToastUtils.showDeduped(this@PublishPunchAct, "失败，请重试~")
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        ToastUtils.showDeduped(this@PublishPunchAct, t.localizedMessage)
                        dismissLoading()
                    }
                }))
    }

    private fun onPlayMusic() {
        // A null or zero volume gets the media-type default first, then playback is clamped to at
        // least 10, e.g. a stored 5 plays at 10.
        if (mFeedInfo?.volume == null || mFeedInfo?.volume == 0) {
            if(mFeedInfo?.isImageType == true) {
                mFeedInfo?.volume = 100
            } else if (mFeedInfo?.isVideoType == true){
                mFeedInfo?.volume = 20
            }
        }

        if (mFeedInfo?.volume != null) {
            val volume = Math.max(10, mFeedInfo?.volume?:0)
            AudioPlayer.getInstance().setVolumePercent(volume)
        }

        // An empty URL, as set by onClickDeleteMusic, pauses playback instead of playing.
        if (TextUtils.isEmpty(mMusicUrl)) {
            AudioPlayer.getInstance().pause()
        } else {
            AudioPlayer.getInstance().play(mMusicUrl!!)
        }
    }
    ///////////////////////////////////////////配乐 end///////////////////////////////////////////

    /////////////////////////////////////////地理位置信息 start/////////////////////////////////////////

    private fun onUpdateLocation() {
        // The label text is built from the feed's namedLocation, which may be null.
        mBinding?.includeLocation?.tvLocation?.text = VisibleTextHelper.getLocationText(this, mFeedInfo?.namedLocation)
    }

    private fun onClickSelectLocation(currLoc: LocationMO?, prefLoc: LocationMO?) {
    }

    /////////////////////////////////////////地理位置信息 end/////////////////////////////////////////

    /////////////////////////////////////////可见性信息 start/////////////////////////////////////////

    private fun onUpdateVisible() {
        val context : Context = this

        val visibleText = VisibleTextHelper.getVisibleText(context, mFeedInfo?.visible)
        mBinding?.includeVisible?.tvVisible?.text = visibleText

        val ivArrow = ContextCompat.getDrawable(context, R.drawable.icon_down_arrow_8)

        // The private icon appears only when the text equals the punch-circle visibility string;
        // any other text gets the public icon, and the down arrow is always drawn at the end.
        if (!TextUtils.isEmpty(visibleText) && TextUtils.equals(visibleText, getString(R.string.feed_publish_visible_punch_circle))) {
            mBinding?.includeVisible?.tvVisible?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_feed_visible_private), null, ivArrow, null)
        } else {
            mBinding?.includeVisible?.tvVisible?.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_feed_visible_public), null, ivArrow, null)
        }
    }

    /////////////////////////////////////////可见性信息 end/////////////////////////////////////////

    override fun getPageName(): String {
        // Reports TAG as the page name.
        return TAG
    }

}
