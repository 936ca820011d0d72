/*
 * Shows a dialog that asks a random single-digit multiplication and lists six numeric options in a
 * RecyclerView. Tapping an option reports back into this dialog through
 * ParentConfirmAnswerItemDelegate. A correct pick dismisses the dialog and then calls
 * ParentConfirmCallback.onAnswerCorrect, while a wrong pick shows a toast and replaces the
 * question. Every show builds a fresh question, and the close button only dismisses without
 * calling the callback.
 */
package com.valratec.android.common.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.FixGridLayoutManager
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.R
import com.valratec.android.common.model.ParentConfirmModel
import com.valratec.android.common.utils.AnalyticsReporter
import kotlin.random.Random

class ParentConfirmDialog(
    context: Context,
    private val callback: ParentConfirmCallback,
    themeResId: Int = R.style.CustomDialog
) : Dialog(context, themeResId) {

    /**
     * The keys 0 to 9 cover every value Random.nextInt(10) can return, so the lookups in
     * generateQuestion always find an entry.
     */
    private val numberMap: HashMap<Int, String> by lazy {
        hashMapOf(
            0 to "0", 1 to "1", 2 to "2", 3 to "3", 4 to "4",
            5 to "5", 6 to "6", 7 to "7", 8 to "8", 9 to "9"
        )
    }

    private val closeBtn by lazy {
        findViewById<View>(R.id.closeBtn)!!
    }

    private val arithmeticContent by lazy {
        findViewById<TextView>(R.id.arithmeticContent)!!
    }

    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView)!!
    }

    private val models = ArrayList<ParentConfirmModel>()
    private lateinit var adapter: MultiItemTypeAdapter<ParentConfirmModel>

    init {
        // This must run before any lazy view property is first read, because each one looks up its
        // view in this content and the !! throws on a null result.
        setContentView(R.layout.parent_confirm_dialog_layout)
        recyclerView.layoutManager = FixGridLayoutManager(context, 3)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // generateQuestion refills models in place and then calls notifyDataSetChanged on this
        // adapter to redraw the options.
        adapter = MultiItemTypeAdapter(context, models)
        adapter.addItemViewDelegate(
            ParentConfirmAnswerItemDelegate(object : ParentConfirmAnswerItemDelegate.AnswerSelectListener {
                override fun onAnswerSelected(parentConfirmModel: ParentConfirmModel) {
                    AnalyticsReporter.trackWindowClick("家长确认弹窗", "数字")
                    if (parentConfirmModel.isRightAnswer) {
                        dismiss()
                        callback.onAnswerCorrect()
                    } else {
                        ToastHelper.getInstance().showToast("答案错误哦，请重试")
                        generateQuestion()
                    }
                }
            })
        )
        recyclerView.adapter = adapter
        closeBtn.setOnClickListener(CloseClickListener {
            AnalyticsReporter.trackWindowClick("家长确认弹窗", "右上角退出")
            dismiss()
        })
        // This lets the back key cancel the dialog, and like the close button that path does not
        // reach onAnswerCorrect.
        setCancelable(true)
    }

    class CloseClickListener(
        private val action: ((View) -> Unit)?
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }

    override fun show() {
        AnalyticsReporter.trackWindowView("家长确认弹窗")
        // The question is generated before the window appears, so it is ready when the dialog
        // shows, and each call to show discards the previous question.
        generateQuestion()
        super.show()
    }

    // Builds a multiplication question with six options; only one of them is the right product,
    // the others are increasing values above it.
    private fun generateQuestion() {
        models.clear()
        val a = Random.nextInt(10)
        val b = Random.nextInt(10)
        val rightAnswer = a * b
        val rightAnswerIndex = Random.nextInt(6)
        arithmeticContent.text = "${numberMap[a].toString()} x ${numberMap[b].toString()} ="
        var dynamicIncrement = rightAnswer
        // For example, a=3 and b=4 give 12 with rightAnswerIndex 2, and increments of 5, 10, 3, 7
        // and 1 yield 17, 27, 12, 30, 37 and 38. Each increment is between 1 and 30, so all six
        // values differ, and the largest possible value is 81 + 150 = 231.
        for (i in 0..5) {
            val model = ParentConfirmModel()
            if (i == rightAnswerIndex) {
                model.isRightAnswer = true
                model.number = rightAnswer
            } else {
                model.isRightAnswer = false
                dynamicIncrement += (Random.nextInt(30) + 1)
                model.number = dynamicIncrement
            }
            models.add(model)
        }
        adapter.notifyDataSetChanged()
    }


    interface ParentConfirmCallback {
        fun onAnswerCorrect()
    }
}
