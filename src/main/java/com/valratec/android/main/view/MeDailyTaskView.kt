/*
 * Shows a list of daily tasks in a RecyclerView, one row per task with icon, name, description and
 * an action button. updateTasks replaces the rows in the list the adapter was built on and stores
 * the click listener that rows call. Only rows for unfinished tasks call that listener, with their
 * own task. The init block must stay below the taskList and taskAdapter declarations: Kotlin runs
 * initializers in source order, and initRecyclerView reads taskAdapter.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.adapter.recyclerview.CommonAdapter
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import com.evrilin.android.common.utils.ImageLoader
import com.valratec.android.main.R
import com.valratec.android.main.model.MeDailyTaskItemModel

class MeDailyTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    private var itemClickListener: TaskClickListener? = null

    interface TaskClickListener {
        fun onTaskClick(meDailyTaskItemModel: MeDailyTaskItemModel)
    }

    private fun initRecyclerView() {
        LayoutInflater.from(context).inflate(R.layout.me_daily_task_view_layout, this)
        findViewById<RecyclerView>(R.id.ll_tasks).run {
            layoutManager = FixLinearLayoutManager(this.context)
            adapter = taskAdapter
        }
    }

    /**
     * Created when the adapter's constructor first reads it, so the adapter and updateTasks share
     * this one list instance.
     */
    private val taskList by lazy { arrayListOf<MeDailyTaskItemModel>() }
    private val taskAdapter: CommonAdapter<MeDailyTaskItemModel> = object: CommonAdapter<MeDailyTaskItemModel>(context, R.layout.me_daily_task_item_view_layout, taskList) {
        override fun convert(viewHolder: ViewHolder,
                             meDailyTaskItemModel: MeDailyTaskItemModel,
                             position: Int) {
            val ivTaskIcon = viewHolder.getView<SimpleDraweeView>(R.id.iv_icon);
            val tvTaskName = viewHolder.getView<TextView>(R.id.tv_task_name);
            val tvTaskDesc = viewHolder.getView<TextView>(R.id.tv_task_desc);
            val tvTaskBtn = viewHolder.getView<TextView>(R.id.tv_task_btn);
            val ivTaskDone = viewHolder.getView<ImageView>(R.id.iv_task_done);
            val taskDivider = viewHolder.getView<View>(R.id.dailyTaskItemDivider);
            // Hides the divider under the last row only; with 3 tasks the row at position 2 gets
            // no divider.
            taskDivider.visibility = if (position == taskList.size - 1) View.INVISIBLE else View.VISIBLE
            // With an empty URL the load is skipped and the icon is cleared, so a recycled view
            // does not keep the previous row's icon.
            if (meDailyTaskItemModel.icon_url.isNotEmpty()) {
                ImageLoader.loadImage(ivTaskIcon, meDailyTaskItemModel.icon_url)
            } else {
                ivTaskIcon.setImageURI(null as String?)
            }

            tvTaskName.text = meDailyTaskItemModel.task_name;
            tvTaskDesc.text = meDailyTaskItemModel.getTaskDesc()

            if (meDailyTaskItemModel.is_comlete) {
                tvTaskBtn.text = "已完成";
                tvTaskBtn.setTextColor(Color.parseColor("#804A4A54"))
                tvTaskBtn.setBackgroundResource(R.drawable.round_1a6b6b85_conner_20)
                ivTaskDone.visibility = View.VISIBLE
                // A no-op listener still replaces any listener a recycled row kept from an
                // unfinished task, so a completed row cannot start a task.
                tvTaskBtn.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        // completed tasks ignore clicks
                    }
                })
            } else {
                tvTaskBtn.text = "去完成"
                tvTaskBtn.setTextColor(context.resources.getColor(R.color.white))
                tvTaskBtn.setBackgroundResource(R.drawable.common_red_super_big_btn_bg)
                ivTaskDone.visibility = View.INVISIBLE
                tvTaskBtn.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        itemClickListener?.onTaskClick(meDailyTaskItemModel)
                    }
                })
            }
        };
    }

    init {
        initRecyclerView()
    }

    /**
     * Each call replaces the listener for every row. The list is cleared and refilled in place
     * rather than reassigned, because the adapter holds this instance; notifyDataSetChanged then
     * rebinds all rows.
     */
    fun updateTasks(result: ArrayList<MeDailyTaskItemModel>, iTaskClick: TaskClickListener) {
        this.itemClickListener = iTaskClick
        this.taskList.clear()
        this.taskList.addAll(result)
        taskAdapter.notifyDataSetChanged()
    }
}
