/*
 * Lets a user trace a letter one stroke at a time. A table built at construction maps each letter
 * key to a background drawable and an ordered list of per-stroke drawables. setLetter picks an
 * entry, shows its background and resets progress. Each time the DrawView reports a finished
 * stroke, revealStep compares the drawn bitmap with the current step's image, layers that image
 * onto the cover panel on a match, and the drawing is then cleared. curStep, stepImages and
 * stepCount hold the shared progress, and the listener is told when the last step of a letter is
 * revealed.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.utils.ImageSimilarity
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.common.view.DrawView
import com.valratec.android.main.R
import com.valratec.android.main.model.LetterInfoModel

/**
 * @packageName : com.valratec.android.main.view
 * @describe :描字View
 */
class LetterWriteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int=0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Keys are single-character, case-sensitive strings, so upper and lower case have separate
     * entries; a key that is not in the table makes setLetter get null.
     */
    private val letterInfos=HashMap<String,LetterInfoModel>()

    /**
     * Resolved on first access. inflateLayout inflates the layout before it first touches
     * mLetterDraw, so the lookup finds the inflated child.
     */
    private val mLetterDraw by lazy {
        findViewById<DrawView>(R.id.letterDraw)
    }

    private val mLetterCoverPanel by lazy {
        findViewById<FrameLayout>(R.id.letterCoverPanel)
    }

    private val mLetterBgImageView by lazy {
        findViewById<ImageView>(R.id.letterBg)
    }

    /**
     * Inflation runs before anything else so that the lazy views can be found. The length of each
     * step list becomes stepCount for that letter, e.g. "A" has three steps and "C" has one.
     */
    init {
        inflateLayout()
        letterInfos["A"]= LetterInfoModel(R.drawable.upper_a_bg, arrayListOf(R.drawable.upper_a_1, R.drawable.upper_a_2, R.drawable.upper_a_3))//A
        letterInfos["B"]= LetterInfoModel(R.drawable.upper_b_bg, arrayListOf(R.drawable.upper_b_1, R.drawable.upper_b_2))//B
        letterInfos["C"]= LetterInfoModel(R.drawable.upper_c_bg, arrayListOf(R.drawable.upper_c_1))//C
        letterInfos["D"]= LetterInfoModel(R.drawable.upper_d_bg, arrayListOf(R.drawable.upper_d_1, R.drawable.upper_d_2))//D
        letterInfos["E"]= LetterInfoModel(R.drawable.upper_e_bg, arrayListOf(R.drawable.upper_e_1, R.drawable.upper_e_2, R.drawable.upper_e_3))//E
        letterInfos["F"]= LetterInfoModel(R.drawable.upper_f_bg, arrayListOf(R.drawable.upper_f_1, R.drawable.upper_f_2, R.drawable.upper_f_3))//F
        letterInfos["G"]= LetterInfoModel(R.drawable.upper_g_bg, arrayListOf(R.drawable.upper_g_1, R.drawable.upper_g_2))//G
        letterInfos["H"]= LetterInfoModel(R.drawable.upper_h_bg, arrayListOf(R.drawable.upper_h_1, R.drawable.upper_h_2, R.drawable.upper_h_3))//H
        letterInfos["I"]= LetterInfoModel(R.drawable.upper_i_bg, arrayListOf(R.drawable.upper_i_1, R.drawable.upper_i_2, R.drawable.upper_i_3))//I
        letterInfos["J"]= LetterInfoModel(R.drawable.upper_j_bg, arrayListOf(R.drawable.upper_j_1, R.drawable.upper_j_2))//J
        letterInfos["K"]= LetterInfoModel(R.drawable.upper_k_bg, arrayListOf(R.drawable.upper_k_1, R.drawable.upper_k_2))//K
        letterInfos["L"]= LetterInfoModel(R.drawable.upper_l_bg, arrayListOf(R.drawable.upper_l_1))//L
        letterInfos["M"]= LetterInfoModel(R.drawable.upper_m_bg, arrayListOf(R.drawable.upper_m_1, R.drawable.upper_m_2))//M
        letterInfos["N"]= LetterInfoModel(R.drawable.upper_n_bg, arrayListOf(R.drawable.upper_n_1, R.drawable.upper_n_2, R.drawable.upper_n_3))//N
        letterInfos["O"]= LetterInfoModel(R.drawable.upper_o_bg, arrayListOf(R.drawable.upper_o_1))//O
        letterInfos["P"]= LetterInfoModel(R.drawable.upper_p_bg, arrayListOf(R.drawable.upper_p_1, R.drawable.upper_p_2))//P
        letterInfos["Q"]= LetterInfoModel(R.drawable.upper_q_bg, arrayListOf(R.drawable.upper_q_1, R.drawable.upper_q_2))//Q
        letterInfos["R"]= LetterInfoModel(R.drawable.upper_r_bg, arrayListOf(R.drawable.upper_r_1, R.drawable.upper_r_2))//R
        letterInfos["S"]= LetterInfoModel(R.drawable.upper_s_bg, arrayListOf(R.drawable.upper_s_1))//S
        letterInfos["T"]= LetterInfoModel(R.drawable.upper_t_bg, arrayListOf(R.drawable.upper_t_1, R.drawable.upper_t_2))//T
        letterInfos["U"]= LetterInfoModel(R.drawable.upper_u_bg, arrayListOf(R.drawable.upper_u_1))//U
        letterInfos["V"]= LetterInfoModel(R.drawable.upper_v_bg, arrayListOf(R.drawable.upper_v_1))//V
        letterInfos["W"]= LetterInfoModel(R.drawable.upper_w_bg, arrayListOf(R.drawable.upper_w_1))//W
        letterInfos["X"]= LetterInfoModel(R.drawable.upper_x_bg,arrayListOf(R.drawable.upper_x_1, R.drawable.upper_x_2))//X
        letterInfos["Y"]= LetterInfoModel(R.drawable.upper_y_bg, arrayListOf(R.drawable.upper_y_1, R.drawable.upper_y_2))//Y
        letterInfos["Z"]= LetterInfoModel(R.drawable.upper_z_bg,arrayListOf(R.drawable.upper_z_1))//Z
        letterInfos["a"]= LetterInfoModel(R.drawable.lower_a_bg, arrayListOf(R.drawable.lower_a_1, R.drawable.lower_a_2))//a
        letterInfos["b"]= LetterInfoModel(R.drawable.lower_b_bg, arrayListOf(R.drawable.lower_b_1, R.drawable.lower_b_2))//b
        letterInfos["c"]= LetterInfoModel(R.drawable.lower_c_bg,arrayListOf(R.drawable.lower_c_1))//c
        letterInfos["d"]= LetterInfoModel(R.drawable.lower_d_bg,arrayListOf(R.drawable.lower_d_1, R.drawable.lower_d_2))//d
        letterInfos["e"]= LetterInfoModel(R.drawable.lower_e_bg,arrayListOf(R.drawable.lower_e_1))//e
        letterInfos["f"]= LetterInfoModel(R.drawable.lower_f_bg,arrayListOf(R.drawable.lower_f_1, R.drawable.lower_f_2))//f
        letterInfos["g"]= LetterInfoModel(R.drawable.lower_g_bg,arrayListOf(R.drawable.lower_g_1, R.drawable.lower_g_2))//g
        letterInfos["h"]= LetterInfoModel(R.drawable.lower_h_bg, arrayListOf(R.drawable.lower_h_1, R.drawable.lower_h_2))//h
        letterInfos["i"]= LetterInfoModel(R.drawable.lower_i_bg,arrayListOf(R.drawable.lower_i_1, R.drawable.lower_i_2))//i
        letterInfos["j"]= LetterInfoModel(R.drawable.lower_j_bg, arrayListOf(R.drawable.lower_j_1, R.drawable.lower_j_2))//j
        letterInfos["k"]= LetterInfoModel(R.drawable.lower_k_bg, arrayListOf(R.drawable.lower_k_1, R.drawable.lower_k_2, R.drawable.lower_k_3))//k
        letterInfos["l"]= LetterInfoModel(R.drawable.lower_l_bg, arrayListOf(R.drawable.lower_l_1))//l
        letterInfos["m"]= LetterInfoModel(R.drawable.lower_m_bg, arrayListOf(R.drawable.lower_m_1, R.drawable.lower_m_2,R.drawable.lower_m_3))//m
        letterInfos["n"]= LetterInfoModel(R.drawable.lower_n_bg, arrayListOf(R.drawable.lower_n_1,R.drawable.lower_n_2 ))//n
        letterInfos["o"]= LetterInfoModel(R.drawable.lower_o_bg, arrayListOf(R.drawable.lower_o_1))//o
        letterInfos["p"]= LetterInfoModel(R.drawable.lower_p_bg, arrayListOf(R.drawable.lower_p_1, R.drawable.lower_p_2))//p
        letterInfos["q"]= LetterInfoModel(R.drawable.lower_q_bg, arrayListOf(R.drawable.lower_q_1, R.drawable.lower_q_2))//q
        letterInfos["r"]= LetterInfoModel(R.drawable.lower_r_bg, arrayListOf(R.drawable.lower_r_1, R.drawable.lower_r_2))//r
        letterInfos["s"]= LetterInfoModel(R.drawable.lower_s_bg, arrayListOf(R.drawable.lower_s_1 ))//s
        letterInfos["t"]= LetterInfoModel(R.drawable.lower_t_bg, arrayListOf(R.drawable.lower_t_1 ,R.drawable.lower_t_2))//t
        letterInfos["u"]= LetterInfoModel(R.drawable.lower_u_bg, arrayListOf(R.drawable.lower_u_1, R.drawable.lower_u_2))//u
        letterInfos["v"]= LetterInfoModel(R.drawable.lower_v_bg, arrayListOf(R.drawable.lower_v_1))//v
        letterInfos["w"]= LetterInfoModel(R.drawable.lower_w_bg, arrayListOf(R.drawable.lower_w_1))//w
        letterInfos["x"]= LetterInfoModel(R.drawable.lower_x_bg,arrayListOf(R.drawable.lower_x_1, R.drawable.lower_x_2))//x
        letterInfos["y"]= LetterInfoModel(R.drawable.lower_y_bg, arrayListOf(R.drawable.lower_y_1, R.drawable.lower_y_2))//y
        letterInfos["z"]= LetterInfoModel(R.drawable.lower_z_bg,arrayListOf(R.drawable.lower_z_1))//z
    }

    /**
     * Inflates into this view as parent and wires the stroke-complete callback. In the callback,
     * revealStep reads paintBitmap before clear() wipes the drawing; swapping the two calls would
     * compare against an empty canvas. requestLayout follows because revealStep may have added a
     * child.
     */
    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.letter_write_layout, this)
        mLetterDraw.setiDrawView(object : DrawView.OnDrawCompleteListener {
            override fun onDrawComplete() {
                revealStep()
                mLetterDraw.clear()
                requestLayout()
            }
        })
    }

    /**
     * Optional; while it is null, reaching the last step is not reported to anyone.
     */
    private var listener:OnWriteListener?=null
    /**
     * Only one listener is held; a second call replaces the first.
     */
    fun setmILetterWrite(i: OnWriteListener){
        this.listener=i
    }

    interface OnWriteListener{
        fun onStepFinished()
    }

    /**
     * curStep indexes stepImages and runs from 0 up to stepCount, and reaching stepCount means the
     * letter is complete. stepCount starts at 0, so before any successful setLetter every stroke
     * is ignored by revealStep's guard.
     */
    private var curLetterInfo:LetterInfoModel?=null
    private var curStep = 0
    private var letterBgRes = 0
    private var stepImages: ArrayList<Int>? = null
    private var stepCount: Int = 0

    /**
     * On a known key, resets curStep to 0, takes the step list and its size, shows the background
     * and removes step images revealed for the previous letter. For example, setLetter("B") gives
     * stepCount 2. On an unknown key, only curLetterInfo becomes null and a toast is shown; the
     * previous letter's step state and images stay in place.
     */
    fun setLetter(letter: String){
        curLetterInfo=letterInfos[letter]
        if (curLetterInfo!=null){
            curStep = 0
            stepImages = curLetterInfo!!.letterStepsBg
            stepCount = stepImages!!.size
            letterBgRes = curLetterInfo!!.letterBg
            mLetterBgImageView.setImageResource(letterBgRes)
            mLetterCoverPanel.removeAllViews()
        }else{
            ToastHelper.getInstance().show("字母不存在")
        }
    }

    // Compares the drawn stroke with the current step image; reveals the step when similar enough
    private fun revealStep() {
        // Once every step is revealed, further strokes do nothing, and no callback fires twice for
        // the same letter.
        if (curStep >= stepCount){
            return
        }
        stepImages?.let {
            // Decodes the reference image for the current step and compares it with the user's
            // drawing bitmap; the two colour arguments are passed straight to compareBitmaps.
            val bp1 = BitmapFactory.decodeResource(resources, it[curStep])
            val bp2=mLetterDraw.paintBitmap
            val bc = ImageSimilarity.compareBitmaps(bp1, bp2, -10458901, Color.GREEN)
            // Scales similarityDegree by 100 so the threshold reads as a percentage. A degree of
            // 0.35 gives 35 and passes; exactly 0.30 gives 30 and fails, because the test is
            // strictly greater.
            val similarity = bc.similarityDegree * 100

            if (similarity > 30){
                // The matched step image becomes a new child of the FrameLayout, stacked over
                // earlier ones, so revealed strokes build up the letter.
                val iv = ImageView(context)
                iv.setBackgroundResource(it[curStep])
                mLetterCoverPanel.addView(iv)
                curStep++
                if (curStep >= stepCount) {
                    listener?.onStepFinished()
                }
            }else{
                // On a miss, curStep stays the same, so the user must redraw the same stroke; the
                // callback still clears the drawing.
                SoundPlayer.getInstance().playReviewWrong()
            }
        }
    }
}
