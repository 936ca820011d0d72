/*
 * Turns a list of LibraryBookFlipDataModel into flip pages for a reading book: every item but the
 * last is a picture page with a page number and a play-sound button, and the last item is a finish
 * panel. getView inflates a view only when none is recycled, and initViewHolder attaches a
 * FlipPageHolder to its tag once. Then either the page binders or bindFinishPanel run. Taps and
 * panel buttons go to the IDoobyLibraryBookFlipAdapter listener, which reports playback start and
 * end back so the holder's speaker animation starts and stops. showTryEnd lets a caller replace a
 * held page's finish panel with the trial-end view built from tryModel.
 */
package com.valratec.android.main.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.solnorio.android.utils.RepeatGuard
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.common.view.DoobyMuseumTryWatchEndView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.LibraryBookFlipDataModel
import com.valratec.android.main.model.TryModel
import com.valratec.android.main.view.LessonFragmentFinishView

/**
 * The last entry of flipDataModels is drawn as the finish panel rather than a page, so none of its
 * fields are shown.
 */
class DoobyLibraryBookFlipAdapter(private val context: Context,
                                  private val flipDataModels: ArrayList<LibraryBookFlipDataModel>,
                                  private val listener:IDoobyLibraryBookFlipAdapter,
                                  private val tryModel: TryModel) : BaseAdapter() {
    //最后一页显示
    private inner class LessonFinishListener(private val holder: FlipPageHolder):
            LessonFragmentFinishView.FinishCallback{
        /**
         * Resets the panel of the holder this listener was built for before handing off to the
         * adapter's listener; it is an inner class so it can reach that listener.
         */
        override fun onFinish() {
            holder.lessonFinishPanel.resetPanel()
            listener.onNext()
        }

        override fun onRetry() {
            holder.lessonFinishPanel.resetPanel()
            listener.onRestartReading()
        }

    }
    /**
     * In bindPage, the onStart lambda starts the speaker animation and the onComplete lambda stops
     * it; the Int given to onStart is not used there.
     */
    interface IDoobyLibraryBookFlipAdapter{
        fun playAudio(bookUrl:String,onComplete:()->Unit,onStart:(Int)->Unit)
        fun onPlayClick()
        fun onNext()
        // Not onRestart: an Activity implements this, and Activity.onRestart is its lifecycle call.
        fun onRestartReading()
    }


    override fun getCount(): Int {
        return flipDataModels.size
    }

    override fun getItem(position: Int): Any {
        return getModel(position)
    }

    fun getModel(position:Int):LibraryBookFlipDataModel{
        return flipDataModels[position]
    }

    /**
     * Ids are positions, so they change meaning if flipDataModels is modified.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * 更新试读结束
     */
    fun showTryEnd(holder: FlipPageHolder?,tryWatchEndListener : DoobyMuseumTryWatchEndView.TryWatchEndListener){
        // A null holder is passed straight through, and bindTryEnd then does nothing.
        bindTryEnd(holder,tryWatchEndListener)
    }



    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null){
            convertView = createItemView(parent,position)
        }
        // This runs on every call but builds a holder only while the view's tag is still null, so
        // recycled views keep their holder.
        initViewHolder(convertView!!, position)
        val flipHolder = convertView.tag as FlipPageHolder

        val model = flipDataModels[position]
        // 最后一项为完成页
        if (position != count - 1) {
            // Called on each normal page because a recycled view may come from the finish page,
            // where bindFinishPanel set page to GONE.
            flipHolder.showPage()
            bindPageNumber(flipHolder, model, position, count - 1)
            bindPage(flipHolder, model, position)
        } else {
            bindFinishPanel(flipHolder)
        }

        return convertView

    }

    private fun bindPage(holder: FlipPageHolder, model: LibraryBookFlipDataModel, position: Int) {
        holder.bindFlipData(model)
        // A new listener is set on every bind so the click plays this position's originVoiceUrl
        // and not one captured for an earlier position.
        holder.playSoundIv.setOnClickListener(SafeClickListener(holder.playSoundIv) {
            listener.onPlayClick()
            listener.playAudio(model.originVoiceUrl,{
                //停止播放动画
                holder.animationDrawable.stop()
            },{
                //开始播放动画
                holder.animationDrawable.start()
            })
        })

    }

    /**
     * 处理那个完成界面
     */
    private fun bindFinishPanel(holder: FlipPageHolder) {
        // Page and trial-end view are hidden explicitly because the view may be recycled from
        // either state.
        holder.page.visibility = View.GONE
        holder.lessonFinishPanel.visibility = View.VISIBLE
        holder.doobyMuseumTryWatchEndView.visibility = View.GONE
        // A fresh LessonFinishListener on each bind ties the panel buttons to this holder.
        holder.lessonFinishPanel.setmILessonFragmentFinish(LessonFinishListener(holder))
        holder.lessonFinishPanel.updateButtonState()
        holder.lessonFinishPanel.setbShowNext()
        holder.lessonFinishPanel.setFinishText("完成")
        holder.lessonFinishPanel.setTipsInfo("太棒啦！你已完成本次阅读~")
        holder.lessonFinishPanel.showTipsInfo()
    }
    /**
     * 试读结束
     */
    private fun bindTryEnd(holder: FlipPageHolder?,tryWatchEndListener : DoobyMuseumTryWatchEndView.TryWatchEndListener) {
        holder?.let {
            holder.lessonFinishPanel.visibility = View.GONE
            holder.doobyMuseumTryWatchEndView.visibility = View.VISIBLE
            // isAccountEnough picks both the text and the mode passed to show: true gives the
            // unlock text naming levelCnName and mode 0, false gives the purchase text and mode 1.
            val tryText = if (tryModel.isAccountEnough) {
                "阅读完整版请先解锁" + tryModel.levelCnName + "的课程吧~"
            } else {
                "阅读完整内容请购买课程哦~"
            }
            holder.doobyMuseumTryWatchEndView.setmIDoobyMuseumTryWatchEndView(tryWatchEndListener)
            holder.doobyMuseumTryWatchEndView.setAppConfigInfo(tryModel.mAppOperatePosConfigModel)
            holder.doobyMuseumTryWatchEndView.show(
                    if (tryModel.isAccountEnough) 0 else 1,
                    false, tryText
            )
        }
    }

    /**
     * position is not used, because every item, page or finish panel, shares one layout.
     */
    private fun createItemView(parent: ViewGroup, position: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.dooby_library_book_flip_item_layout, parent, false)
    }

    /**
     * 组件初始化
     */
    private fun initViewHolder(convertView: View,position:Int) {
        if (convertView.tag == null){
            val tryWatchEndView = convertView.findViewById<DoobyMuseumTryWatchEndView>(R.id.doobyMuseumTryWatchEndView)
            val page = convertView.findViewById<ViewGroup>(R.id.page)
            val pagePic = convertView.findViewById<SimpleDraweeView>(R.id.pagePic)
            val tvCardNum = convertView.findViewById<YuantiTextView>(R.id.tvCardNum)
            val engContent = convertView.findViewById<YuantiTextView>(R.id.engContent)
            val pageContent = convertView.findViewById<YuantiTextView>(R.id.pageContent)
            val playSoundIv = convertView.findViewById<ImageView>(R.id.playSoundIv)
            // The speaker's background must be an AnimationDrawable, or this cast throws
            // ClassCastException while the holder is built.
            val animation = convertView.findViewById<ImageView>(R.id.playSoundIv).background as AnimationDrawable
            val finishPanel = convertView.findViewById<LessonFragmentFinishView>(R.id.lessonFinishPanel) //一系列完成界面
            val viewHolder = FlipPageHolder(lessonFinishPanel = finishPanel, animationDrawable = animation, pagePic = pagePic, playSoundIv = playSoundIv, engContent = engContent, pageContent = pageContent, page = page, doobyMuseumTryWatchEndView = tryWatchEndView, tvCardNum = tvCardNum)
            convertView.tag = viewHolder
        }

    }

    /**
     * 页码显示 eg:1/16
     */
    private fun bindPageNumber(holder: FlipPageHolder, model: LibraryBookFlipDataModel, position: Int, count: Int) {
        val pagePic = holder.pagePic
        ImageLoader.loadImage(pagePic, model.imgUrl)
        // count here is the caller's count - 1, the number of non-finish pages, so position 0 of
        // 16 pages shows 1/16.
        holder.tvCardNum.text = "${position + 1}/$count"

    }

    /**
     * 按钮防止快速点击
     */
    private class SafeClickListener(private val target: View,
                                    private val action: (View) -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            // When RepeatGuard.isFastClick() reports a fast click, the click is dropped; action
            // receives target rather than the clicked view v.
            if (RepeatGuard.isFastClick()) return
            action(target)
        }
    }

}
