/*
 * A card that shows a picture, a play-sound button and a text slot that stays empty until the card
 * is revealed. Tapping the button passes the card's audio URL to the registered AudioPlayListener.
 * showCorrectText fills in the card's text and changes its background. setCardItemModel must run
 * before any tap, reveal or getAudioPlayUrl call, because each of them reads the lateinit model.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel

class ReviewMatchCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RelativeLayout(context, attrs, defStyle) {

    private var audioListener: AudioPlayListener? = null
    private val mPlaySound: ImageView by lazy { findViewById<ImageView>(R.id.playSound) }
    private val mPic: SimpleDraweeView by lazy { findViewById<SimpleDraweeView>(R.id.pic) }
    private val mCorrectContent: TextView by lazy { findViewById<TextView>(R.id.correctContent) }
    private lateinit var  mCardItemModel: ReviewCardItemModel

    init {
        initViews()
    }

    private fun initViews() {
        // Inflating into this layout must happen before the lazy fields are first read, because
        // each lazy lookup runs only once and keeps what it finds.
        LayoutInflater.from(context).inflate(R.layout.review_match_card_layout, this)
        isClickable = true
        mPlaySound.setOnClickListener {
            // With no listener set, the tap is ignored.
            audioListener?.onPlaySound(mCardItemModel.audio_url)
        }

        mCorrectContent.text = ""
    }

    fun setmIMatchCard(i: AudioPlayListener ) {
        this.audioListener = i
    }

    fun setCardItemModel(cardItemModel: ReviewCardItemModel) {
        this.mCardItemModel = cardItemModel
        ImageLoader.loadImage(mPic, cardItemModel.pic_url)
    }

    fun showCorrectText() {
        mCorrectContent.text = mCardItemModel.text
        mCorrectContent.setBackgroundResource(R.drawable.nav_btn_second_normal)
    }

    fun getAudioPlayUrl(): String {
        return mCardItemModel.audio_url
    }

    interface AudioPlayListener {
        fun onPlaySound(audioUrl: String)
    }
}
