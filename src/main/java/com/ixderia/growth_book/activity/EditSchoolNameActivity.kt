/*
 * Edits a single name string passed in by the caller and hands it back as an activity result.
 * onInit reads the text, title and position extras, installs a length filter, prefills the field
 * with the cursor at its end, and shows a clear button only while the field has text. Choosing the
 * save menu item returns the text and the unchanged position under EDIT_DATA_KEY and
 * EDIT_DATA_POS, so the caller can tell which item was edited.
 */
package com.ixderia.growth_book.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.growth_book.R
import com.ixderia.growth_book.util.LengthLimitFilter
import com.ixderia.growth_book.util.SoftInputHelper

class EditSchoolNameActivity : BaseEnjoyActivity() {
    /**
     * Reported as the page name by getPageName.
     */
    private val TAG: String = "YAInputDataActivity"
    private var strTitle: String? = null
    private var strData: String? = null
    /**
     * Index from the caller, default 0, only passed back on save.
     */
    private var pos: Int = 0
    private var max: Int = 0

    private var etData: EditText? = null
    private var ivClose: ImageView? = null

    override fun getPageName(): String = TAG

    override fun getToolbarTitle(): String = "编辑名称"

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_edit_school_name)

        strData = intent.getStringExtra("EDIT_DATA_KEY")
        strTitle = intent.getStringExtra("EDIT_TITLE")
        pos = intent.getIntExtra("EDIT_DATA_POS", 0)
        // The cap is fixed at 40 here rather than read from an extra, so the filter below is
        // always installed.
        max = 40
        etData = findViewById(R.id.et_data)

        if (max != 0) {
            var lengthFilter = LengthLimitFilter(max)
            // setFilters replaces any filters from the layout with this single LengthLimitFilter.
            findViewById<EditText?>(R.id.et_data)?.setFilters(arrayOf(lengthFilter))
        }

        ivClose = findViewById(R.id.iv_close)
        // The text is set before the watcher is added, so the clear button's starting visibility
        // comes from the layout, not from this text.
        etData?.setText(strData)
        etData?.setSelection(etData?.text?.toString()?.length ?: 0)

        etData?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.isNotEmpty()) {
                    ivClose?.visibility = View.VISIBLE
                } else {
                    ivClose?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        SoftInputHelper.showSoftInputDelayed(this, etData)
        ivClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clearing the field fires the watcher with empty text, which hides the clear
                // button.
                etData?.setText("")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Replaces the fixed title from getToolbarTitle with the EDIT_TITLE extra, which is null
        // when the caller did not supply it.
        setToolbarTitle(strTitle)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId;

        if (itemId == R.id.menu_save) { // save
            // Trimming is used only for the emptiness check: input of only spaces shows a toast
            // and keeps the screen open, while the returned text is the untrimmed field content.
            val content: String = etData!!.text.toString().trim { it <= ' ' };
            if (content.isEmpty()) {
                ToastUtils.showDeduped(this, "请填写信息");
            } else {
                val data = Intent()
                data.putExtra("EDIT_DATA_KEY", etData!!.text.toString())
                data.putExtra("EDIT_DATA_POS", pos)
                setResult(RESULT_OK, data)
                finish()
            }
        }
        // Reached for every item, including after a save, so the base class still sees all menu
        // selections.
        return super.onOptionsItemSelected(item);
    }
}
