/*
 * Shows one song area of a lesson report: a word label, an optional video button, and a song
 * button that plays the area's audio URL through the shared MvPlayer singleton, or its video URL
 * when there is no audio. bind picks that URL, wires both buttons and registers a player listener,
 * while togglePlay and pause drive the player and swap the button icon. Since every such view
 * shares the player, prepare, progress and completion updates apply only while the player's
 * current URL equals this view's URL.
 */
package com.ixderia.module_dooby_ai.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo
import com.solnorio.android.trackdata.TrackDataManager
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.activity.LessonReportActivity
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg
import com.valratec.android.launcher.VideoLauncher
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.main.lesson.MvPlayer
import com.valratec.android.main.lesson.MvPlayer.MvPlayerListener

class AreaSongView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AreaCommonView(context, attrs, defStyleAttr) {

    private var wordView: TextView? = null
    private var timeView: TextView? = null
    private var songView: ImageView? = null
    private var mvView: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var lessonActivity: LessonReportActivity? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below must come after it.
        LayoutInflater.from(context)
            .inflate(R.layout.area_song, this)
        wordView = findViewById(R.id.tv_word)
        songView = findViewById(R.id.iv_song)
        progressBar = findViewById(R.id.song_bar)
        timeView = findViewById(R.id.tv_time)
        mvView = findViewById(R.id.iv_mv)
        if (context is LessonReportActivity) {
            lessonActivity = (context as LessonReportActivity)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(
        area: OfflineLessonReportMo.AreasMo?,
        cardList: List<OfflineLessonReportMo.AreasMo>,
        listener: LessonReportFrg.AreaClickListener?
    ) {
        // A null area returns early and leaves whatever an earlier bind put on the views.
        if (area == null) {
            return
        }
        // The track bean is stored under the tracking key on this view, and the song button
        // reports the same bean on each click.
        setTag(TrackDataManager.TAG_STAT_KEY, area.buildTrackBean())
        // Captured by the click lambdas and the player listener; it stays null when the area has
        // neither an audio nor a video URL.
        var songUrl: String? = null
        if (TextUtils.isEmpty(area.videoUrl)) {
            mvView?.visibility = GONE
        } else {
            mvView?.visibility = VISIBLE
            mvView?.setOnClickListener(View.OnClickListener {
                // With a lesson id the click goes to the fragment's listener, and nothing happens
                // if that listener is null; without one the video opens directly.
                if (!TextUtils.isEmpty(area.lessonId)) {
                    listener?.onAreaClick(area)
                } else {
                    VideoLauncher.openVideo(area.videoUrl)//跳转播放
                }
            })
        }

        // Audio wins over video: with an empty audioUrl and a non-empty videoUrl, the song button
        // plays videoUrl instead.
        if (TextUtils.isEmpty(area.audioUrl)) {
            if (TextUtils.isEmpty(area.videoUrl)) {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                songView?.visibility = INVISIBLE
            } else {
                songUrl = area.videoUrl
                songView?.visibility = VISIBLE
                songView?.setOnClickListener(View.OnClickListener {
                    TrackDataManager.getInstance().trackClick(area.buildTrackBean())
                    togglePlay(songUrl)
                })
            }
        } else {
            songUrl = area.audioUrl
            songView?.visibility = VISIBLE
            songView?.setOnClickListener(View.OnClickListener {
                TrackDataManager.getInstance().trackClick(area.buildTrackBean())
                togglePlay(songUrl)
            })
        }

        // Before playback the text reads zero over the total, with audioTime checked first and
        // scaled by 1000, so audioTime 90 gives formatTime(90000); if both times are 0 the text is
        // left unchanged.
        if (area.audioTime != 0) {
            timeView?.text = AppUtils2.formatTime(0) + "/" + AppUtils2.formatTime(area.audioTime * 1000)
        } else if (area.videoTime != 0) {
            timeView?.text = AppUtils2.formatTime(0) + "/" + AppUtils2.formatTime(area.videoTime * 1000)
        }
        // Each bind adds a listener to the shared player, and the URL checks inside keep other
        // views' playback from moving this view's bar.
        MvPlayer.getInstance().addListener(object : MvPlayerListener {
            @Override
            override fun onCompletion() {
                if (TextUtils.equals(MvPlayer.getInstance().currentUrl, songUrl)) {
                    songView?.setImageResource(R.drawable.ic_dooby_song_play)
                    // Completion fills the bar by copying its max into progress and shows the play
                    // icon again.
                    progressBar?.progress = progressBar?.max ?: 0
                }
            }

            @Override
            override fun onError() {
            }

            @Override
            @SuppressLint("SetTextI18n")
            override fun onPrepared(time: Int) {
                if (TextUtils.equals(MvPlayer.getInstance().currentUrl, songUrl)) {
                    // The prepared duration becomes the bar's max, and the text pairs the current
                    // progress with it.
                    progressBar?.max = time
                    timeView?.text =
                        AppUtils2.formatTime(progressBar?.progress ?: 0) + "/" + AppUtils2.formatTime(progressBar?.max ?: 0)
                }
            }

            @Override
            @SuppressLint("SetTextI18n")
            override fun onProgress(time: Int) {
                if (TextUtils.equals(MvPlayer.getInstance().currentUrl, songUrl)) {
                    progressBar?.progress = time
                    timeView?.text = AppUtils2.formatTime(time) + "/" + AppUtils2.formatTime(
                        progressBar?.max ?: 0
                    )
                }
            }

            // Unlike the other callbacks there is no URL check, so any pause resets the play icon
            // on every view that registered a listener.
            override fun onPause() {
                songView?.setImageResource(R.drawable.ic_dooby_song_play)
            }
        })
        wordView?.text = if (area.wordText == null) "" else area.wordText
    }

    /**
     * When the player's current URL is empty or equal to url, a playing track is paused, an
     * inactive player starts url and an active but stopped one resumes; when another URL is
     * loaded, that track is paused if playing and url is started. Each start or resume shows the
     * pause icon.
     */
    private fun togglePlay(url: String?) {
        if (TextUtils.isEmpty(MvPlayer.getInstance().currentUrl)) {
            if (MvPlayer.getInstance().isPlaying()) {
                pause()
            } else if (!MvPlayer.getInstance().isActive()) {
                MvPlayer.getInstance().play(url)
                songView?.setImageResource(R.drawable.ic_dooby_song_pause)
            } else {
                MvPlayer.getInstance().resume()
                songView?.setImageResource(R.drawable.ic_dooby_song_pause)
            }
        } else if (TextUtils.equals(MvPlayer.getInstance().currentUrl, url)) {
            if (MvPlayer.getInstance().isPlaying()) {
                pause()
            } else if (!MvPlayer.getInstance().isActive()) {
                MvPlayer.getInstance().play(url)
                songView?.setImageResource(R.drawable.ic_dooby_song_pause)
            } else {
                MvPlayer.getInstance().resume()
                songView?.setImageResource(R.drawable.ic_dooby_song_pause)
            }
        } else {
            if (MvPlayer.getInstance().isPlaying()) {
                MvPlayer.getInstance().pause()
                MvPlayer.getInstance().play(url)
                songView?.setImageResource(R.drawable.ic_dooby_song_pause)
            } else {
                MvPlayer.getInstance().play(url)
                songView?.setImageResource(R.drawable.ic_dooby_song_pause)
            }
        }
    }
    
    /**
     * Pauses the shared player and restores the play icon, the same icon the listener's onPause
     * sets.
     */
    private fun pause() {
        MvPlayer.getInstance().pause()
        songView?.setImageResource(R.drawable.ic_dooby_song_play)
    }

}
