/*
 * Lets the user edit one text field of a growth-book configuration, chosen by the keyType extra,
 * with a live character counter capped at the limit extra. The companion start packs hint, limit,
 * title, keyType, content and optional termId and gradeId into a bundle and opens the screen for a
 * result. initData reads those extras, fills the edit box and counter, and wires the save button,
 * which turns keyType into a request key and field name and passes the map to saveGrowthConfig
 * from the base class. When onSaveSuccess runs, the edited text goes back to the caller under
 * EDIT_DATA_KEY with RESULT_OK.
 */
package com.ixderia.growth_book.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.lornelio.malt.biz.navigation.RouteUtils
import com.solnorio.android.common.ToastUtils
import com.ixderia.growth_book.R

class EditGrowthTextActivity : GrowthConfigBaseActivity() {
    /**
     * Stays OTHER until initData overwrites it from the keyType extra; the save button's branches
     * compare against it.
     */
    var keyType: String = "OTHER"

    public override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        setContentView(R.layout.activity_edit_growth_text)
        keyType = getExtraValue(String::class.java, "keyType")
        // The tips view is shown only for the teacher-name type.
        if (keyType != TYPE_TEACHER_NAME) {
            findViewById<TextView>(R.id.tips).visibility = View.GONE
        }
        setTitle(getExtraValue(String::class.java, "title"))
        val content = getExtraValue(String::class.java, "content")
        val hint = getExtraValue(String::class.java, "hint")
        val mLimit = getExtraValue(Int::class.java, "limit")
        // Empty content shows the hint and a count of 0; otherwise the text is prefilled, the
        // cursor moved to its end, and the counter set to the content length, e.g. 12/40 for 12
        // characters with limit 40.
        if (TextUtils.isEmpty(content)) {
            findViewById<EditText>(R.id.edit).hint = hint
            findViewById<TextView>(R.id.tv_count).text = "0/$mLimit"
        } else {
            findViewById<EditText>(R.id.edit).setText(content)
            findViewById<EditText?>(R.id.edit)
                ?.setSelection(findViewById<EditText?>(R.id.edit)?.text?.toString()?.length ?: 0)
            findViewById<TextView>(R.id.tv_count).text = content.length.toString() + "/" + mLimit
        }
        findViewById<EditText>(R.id.edit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                findViewById<TextView>(R.id.tv_count).text =
                    "" + s.toString().length + "/" + mLimit
                // Over-limit input, e.g. a paste bringing 25 characters with limit 20, is cut to
                // the first 20, the cursor put at 20, a toast shown and the counter reset to
                // 20/20. The setText call fires this watcher again with exactly 20 characters,
                // which fails the check, so it does not repeat.
                if (s.toString().length > mLimit) {
                    findViewById<EditText>(R.id.edit)
                        .setText(s.toString().substring(0, mLimit))
                    findViewById<EditText>(R.id.edit).setSelection(mLimit)
                    ToastUtils.showDeduped(context, "您最多能输入" + mLimit + "个字")
                    findViewById<TextView>(R.id.tv_count).text = "" + mLimit + "/" + mLimit
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        findViewById<TextView>(R.id.save).setOnClickListener {
            val text: String = findViewById<EditText>(R.id.edit).text.toString()
            // Empty text shows a toast and stops, so only nonempty text reaches saveGrowthConfig.
            if (text.isEmpty()) {
                ToastUtils.showDeduped(this, "内容为空，无法保存")
                return@setOnClickListener
            }
            // Each keyType branch sets the keyType value the request carries and one field name
            // for the text; the SCHOOL branch also sets schoolCoverType. A keyType that matches no
            // branch leaves the map empty, and it is still passed on.
            val map: HashMap<String?, Any?> = HashMap()
            if (keyType == TYPE_SCHOOL_INTRO) {
                map["keyType"] = "SCHOOL"
                map["schoolSummary"] = text
            } else if (keyType == TYPE_DIRECTOR_NAME) {
                map["keyType"] = "DIRECTOR"
                map["directorName"] = text
            } else if (keyType == TYPE_DIRECTOR_COMMENT) {
                map["keyType"] = "DIRECTOR"
                map["directorBlessing"] = text
            } else if (keyType == TYPE_TEACHER_NAME) {
                map["keyType"] = "TEACHER"
                map["teacherName"] = text
            } else if (keyType == TYPE_GRADUATE) {
                map["keyType"] = TYPE_GRADUATE
                map["graduationWord"] = text
            } else if (keyType == "SCHOOL") {
                map["keyType"] = "SCHOOL"
                map["schoolSummary"] = text
                map["schoolCoverType"] = "ASSEMBLE"
            }
            saveGrowthConfig(map as HashMap<String, Any>)
            // Hides the keyboard from the edit box's window once the save call has been made.
            val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.edit).windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the title set in initData, or an empty string when there is none.
        setToolbarTitle(getTitle()?.toString() ?: "")
    }

    override fun onSaveSuccess() {
        super.onSaveSuccess()
        // The returned text is read from the edit box at this moment, not from the map that was
        // saved.
        val data: Intent = Intent()
        data.putExtra("EDIT_DATA_KEY", findViewById<EditText>(R.id.edit).text.toString())
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        fun start(
            context: Activity, termId: Long?, gradeId: Long?, keyType: String, hint: String,
            limit: Int, title: String, requestCode: Int, content: String
        ) {
            val bundle = Bundle()
            bundle.putString("hint", hint)
            bundle.putInt("limit", limit)
            bundle.putString("title", title)
            bundle.putString("keyType", keyType)
            bundle.putString("content", content)
            // termId and gradeId are put only when non-null, so a receiver finds those keys absent
            // rather than set to zero.
            if (termId != null) bundle.putLong("termId", termId)
            if (gradeId != null) bundle.putLong("gradeId", gradeId)
            RouteUtils.startActivityForResult(
                context,
                EditGrowthTextActivity::class.java, bundle, requestCode
            )
        }
    }
}
