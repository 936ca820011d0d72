/*
 * Shows a ranked list of entries, each row with an avatar, a one-based rank badge, a name, a score
 * and a button that plays that row's audio. Audio goes through the shared AudioPlayer instance:
 * startPlayback first ends the previous sequence's button state, then playNext plays the row's
 * URLs one after another. The views share playingIndex and pendingCallback, so rebinding a row can
 * restore its playing state and a new click can reset the row clicked before it. A scroll listener
 * hides the tip view once scrolling stops.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.adapter.recyclerview.CommonAdapter
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.main.R
import com.valratec.android.main.model.BookRankModel
import com.valratec.android.main.model.BookRankVo
import kotlinx.android.synthetic.main.b_lesson_book_rank_list_view_layout.*

class BLessonBookRankListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    // Completion callback of the sequence started most recently; startPlayback runs it before
    // starting a new one, so the earlier row's button goes back to status 1.
    private var pendingCallback: (() -> Unit)? = null
    // Row whose audio was started last, or -1 for none. Set on click and reset to -1 after the
    // last URL of a sequence completes or when playback fails.
    private var playingIndex = -1

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.b_lesson_book_rank_list_view_layout, this)
    }

    // Only the idle state hides tipLl; dragging and settling leave it as it is.
    inner class TipHideScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                tipLl.visibility = View.GONE
            }
        }

    }

    // The list is used up by playNext, so callers pass a copy, never the row's own list.
    private fun startPlayback(list: ArrayList<String>, onComplete: (() -> Unit)?, onPrepared: ((Int) -> Unit)?) {
        pendingCallback?.invoke() // Notify the previously started playback that it has ended
        playNext(list, onComplete, onPrepared)
    }

    // Takes the head URL off the list and, on each completion, calls itself with what is left. For
    // example, [a, b] plays a, then b, and only after b does it call onComplete and reset
    // playingIndex. An empty list does nothing: no callback runs and pendingCallback keeps its old
    // value.
    private fun playNext(list: ArrayList<String>, onComplete: (() -> Unit)?, onPrepared: ((Int) -> Unit)?) {
        if (list.isNotEmpty()) {
            val url = list.removeAt(0)
            pendingCallback = onComplete
            AudioPlayer.getInstance().play(url, object : AudioPlayer.PlaybackListener {
                override fun onCompletion() {
                    if (list.isNotEmpty()) playNext(list, onComplete, onPrepared) else {
                        onComplete?.invoke()
                        playingIndex = -1
                    }
                }

                override fun onPrepared(index: Int) {
                    onPrepared?.invoke(index)
                }

                // An error on any URL ends the whole sequence, and the URLs still in the list
                // never play.
                override fun onError() {
                    onComplete?.invoke()
                    playingIndex = -1
                }

            })
        }
    }

    inner class RankAdapter(
        private val bookRankModel: BookRankModel,
        context: Context,
        layoutId: Int,
        datas: MutableList<BookRankVo>
    ) :
        CommonAdapter<BookRankVo>(context, layoutId, datas) {
        override fun convert(holder: ViewHolder?, t: BookRankVo?, position: Int) {
            holder?.let { viewHolder ->
                t?.let { vo ->
                    ImageLoader.loadImage(viewHolder.getView(R.id.headerSdv), vo.img)
                    // Positions 0 to 2 get their own badge backgrounds and every other row gets
                    // the default one. The background is set on each bind because holders are
                    // recycled.
                    if (position == 0) {
                        viewHolder.getView<View>(R.id.rankTv).setBackgroundResource(R.drawable.b_lesson_rank_first_position_bg)
                    } else if (position == 1) {
                        viewHolder.getView<View>(R.id.rankTv).setBackgroundResource(R.drawable.b_lesson_rank_second_position_bg)
                    } else if (position == 2) {
                        viewHolder.getView<View>(R.id.rankTv).setBackgroundResource(R.drawable.b_lesson_rank_third_position_bg)
                    } else {
                        viewHolder.getView<View>(R.id.rankTv).setBackgroundResource(R.drawable.c0dcfb_corner_7_bg)
                    }
                    // Position 0 is shown as "1".
                    viewHolder.setText(R.id.rankTv, "${position + 1}")
                    viewHolder.setText(R.id.nameTv, vo.name)
                    viewHolder.setText(R.id.scoreTv, vo.score)
                    val playBtn = viewHolder.getView<RecordPlayBtn>(R.id.recordPlayBtn)
                    val playBtnFl = viewHolder.getView<FrameLayout>(R.id.recordPlayBtnFl)
                    // Reset to 1 first, because a recycled holder may still show status 2 from
                    // another row; only the row equal to playingIndex shows 2.
                    playBtn.status = 1
                    if (playingIndex == position) {
                        playBtn.status = 2
                    }
                    // Holds the position, which the click reads back.
                    playBtnFl.tag = position
                    playBtnFl.setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            val position = v.tag as Int
                            // Set before startPlayback. The previous row's callback, run inside
                            // it, only touches that row's button, so the new index stays.
                            playingIndex = position
                            // If audio_urls is null, the row is still marked as playing, but
                            // nothing is played.
                            vo.audio_urls?.let {
                                // onComplete puts this row's button back to 1. onPrepared sets 2
                                // only while this row is still the one selected, so a late prepare
                                // from an earlier click does not light the button.
                                startPlayback(ArrayList(it), { playBtn.status = 1 }, { index ->
                                    if (playingIndex == v.tag as Int) {
                                        playBtn.status = 2
                                    }
                                })
                            }
                        }
                    })
                }
            }
        }
    }

    companion object
}
