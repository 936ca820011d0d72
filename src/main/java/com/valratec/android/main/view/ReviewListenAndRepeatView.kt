/*
 * A review card that plays a prompt audio for the learner to repeat, then lets them record their
 * own reading. getReviewView inflates the layout and wires the clicks, and bindData must follow it
 * because it writes into those views. bindData also installs a listener whose callbacks move the
 * record button between numbered statuses and update the status text. mRecordEnabled and
 * mPlayEnabled decide whether taps on the record button and the speaker are acted on.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.view.ColorTrackView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel

class ReviewListenAndRepeatView(context: Context) : BaseReviewRepeatView(context) {

    private lateinit var mRecordStatusTv: TextView
    private lateinit var mPlaySound: ImageView
    private lateinit var mPic: SimpleDraweeView
    private lateinit var mRepeatColorTrackView: ColorTrackView
    private lateinit var mRecordBtn: ReviewRecordBtnView
    private lateinit var mInfoModel: ReviewCardItemModel
    /**
     * Cleared while playback reports progress and set again when playback completes, so record
     * taps during playback are ignored.
     */
    private var mRecordEnabled = true
    /**
     * Only ever set false, in onRepeatPrepare, so after that neither the speaker tap nor initView
     * starts playback again.
     */
    private var mPlayEnabled = true

    override fun getReviewView(): View {
        mView = View.inflate(
                context,
                R.layout.review_listen_and_repeat_layout, null)
        mRecordStatusTv = mView.findViewById(R.id.recordStatusTv)
        mPlaySound = mView.findViewById(R.id.playSound)
        mPlaySound.setOnClickListener { advanceRepeat() }
        mPic = mView.findViewById(R.id.pic)
        // The cast throws if the speaker background is not an AnimationDrawable; the result goes
        // into the inherited animationDrawable field.
        animationDrawable = mPlaySound.background as AnimationDrawable
        mRepeatColorTrackView = mView.findViewById(R.id.repeatColorWord)
        mRecordBtn = mView.findViewById(R.id.recordBtn)
        mRecordBtn.setOnClickListener {
            if (mRecordEnabled)
                // Status 0 calls initLayout and status 1 calls stop; any other status leaves the
                // tap without effect.
                when (mRecordBtn.recordBtnStatus) {
                    0 -> initLayout()
                    1 -> stop()
                    else -> Unit
                }
        }
        return mView
    }

    /**
     * mInfoModel is lateinit, so calling advanceRepeat before this throws
     * UninitializedPropertyAccessException.
     */
    fun bindData(reviewCardItemModel: ReviewCardItemModel) {
        mInfoModel = reviewCardItemModel
        uploadStr = mInfoModel.text
        ImageLoader.loadImage(mPic, mInfoModel.pic_url)
        mRepeatColorTrackView.setText(mInfoModel.text)
        iReviewRepeat = object : ReviewRepeatListener {

            override fun onRepeatWait() {
                mRecordBtn.recordBtnStatus = 3
                mRecordStatusTv.text = ""
            }

            override fun onEvaluationStart() {
                mRecordBtn.recordBtnStatus = 3
                mRecordStatusTv.text = ""
            }

            override fun onPlayComplete() {
                mRecordBtn.recordBtnStatus = 2
                mRecordStatusTv.text = "测评中"
            }

            override fun onRepeatPrepare() {
                mPlayEnabled = false
                showRepeatPrompt()
            }

            override fun onRecordStart() {
                mRecordBtn.recordBtnStatus = 1
            }

            override fun onRecordLevel(level: Int) {
                mRecordBtn.setVolunm(level)
            }

            override fun onPlayProgress(progress: Int) {
                post {
                    // Posted to the view's thread; the status check makes the audio time and
                    // status 4 apply once, however many progress callbacks arrive.
                    if (mRecordBtn.recordBtnStatus != 4) {
                        mRecordBtn.setmOwnAudioTime(progress)
                        mRecordBtn.recordBtnStatus = 4
                        mRecordStatusTv.text = ""
                    }
                }
            }
        }


    }

    override fun initView() {
        advanceRepeat()
    }

    private fun advanceRepeat() {
        if (mPlayEnabled) {
            val audioUrl = mInfoModel.audio_url
            // The first lambda runs on completion and re-enables recording; the second receives
            // progress, which is passed as a float to the color track.
            playAudio(audioUrl, {
                mRecordBtn.recordBtnStatus = 0
                mRecordEnabled = true
            }, { progress ->
                mRecordEnabled = false
                mRecordBtn.recordBtnStatus = 3
                mRepeatColorTrackView.setProgress((progress).toFloat())
            })
        }
    }

    override fun canFinish() = true

    private fun showRepeatPrompt() {
        mRecordBtn.recordBtnStatus = 5
        SoundPlayer.getInstance().playReviewRepeatTips()
        mRecordStatusTv.text = "请跟读"
    }

    override fun isInterruptible() = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the record button's wave animation once the view leaves the window.
        mRecordBtn.stopWaves()
    }

}
