/*
 * Lets the user type a feed title or pick one from a web template page, and keeps the chosen
 * values on a shared FeedInfo. setFeedInfo stores the FeedInfo and fills the title field. Picking
 * a template writes title, templateId and description into that FeedInfo, notifies
 * onChooseTemplateListener and refills the field. Typed text stays only in the EditText until
 * saveTitle copies it back, so callers must call saveTitle before reading the title.
 * onConfigLoaded from PublishConfigPresenter shows or hides the template button.
 */
package com.lornelio.malt.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.PublishConfigModel
import com.lornelio.malt.api.model.PublishTemplateModel
import com.lornelio.malt.biz.config.ApiUrls
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.publish.presenter.PublishConfigPresenter
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishTitleBinding

class PublishTitleView(private val mContext: Context, attrs: AttributeSet?) :
    LinearLayout(mContext, attrs), PublishConfigPresenter.PublishConfigListener {

    private var binding: IncludePublishTitleBinding? = null
    /**
     * Null in the layout editor; outside it, the constructing context must be a BaseEnjoyActivity
     * or the cast in initViews throws.
     */
    private var activity: BaseEnjoyActivity? = null

    var onChooseTemplateListener: OnChooseTemplateListener? = null
    /**
     * Set through setFeedInfo; until then, the template result and saveTitle write nothing,
     * because every write goes through a null-safe call.
     */
    private var feedInfo: FeedInfo? = null

    init {
        initViews()
    }

    private fun initViews() {
        if (!isInEditMode) {
            activity = mContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext), R.layout.include_publish_title, this, true
        )
        setListeners()
    }

    fun setFeedInfo(feedInfo: FeedInfo?): PublishTitleView {
        this.feedInfo = feedInfo
        showTitle(feedInfo)
        return this
    }

    fun setListeners() {
        // Opens the template picker page; the result comes back with request code 907
        findViewById<TextView>(R.id.tv_template).setOnClickListener {
            RouteUtils.startWebForResult(
                activity,
                ApiUrls.getMobileUrl() + "/bonus/template/feed",
                907
            )
        }
        // The template choice is handled here, in the hosting activity's result callback, not in
        // the click listener; request code 907 ties the two together.
        activity?.setOnActivityResultCallback(object : BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == 907 && Activity.RESULT_OK == resultCode) {
                    val templateModel =
                        data?.getSerializableExtra("selected_title_template") as? PublishTemplateModel
                    feedInfo?.title = templateModel?.title
                    feedInfo?.templateId = templateModel?.id ?: 0L
                    feedInfo?.description = templateModel?.content;
                    if(onChooseTemplateListener != null) {
                        onChooseTemplateListener?.onTemplateChosen(templateModel)
                    }

                    // Refilling the field runs the TextWatcher, so the bold state follows the
                    // template title.
                    showTitle(feedInfo);
                }
            }
        })

        findViewById<EditText>(R.id.et_title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The title is shown in bold once it has any text
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing the first character turns bold on; deleting back to an empty field turns
                // it off.
                binding?.etTitle?.paint?.isFakeBoldText =
                    findViewById<EditText>(R.id.et_title).text.toString().isNotEmpty()
            }
        })
    }

    /**
     * Writes the current field text, an empty string if the field is blank, over any template
     * title; does nothing when no FeedInfo is set.
     */
    fun saveTitle() {
        feedInfo?.title = findViewById<EditText>(R.id.et_title).text.toString()
    }

    private fun showTitle(info: FeedInfo?) {
        findViewById<EditText>(R.id.et_title).setText(info?.title)

    }

    override fun onConfigLoaded(config: PublishConfigModel) {
        config?.let {
            setTemplateVisible(it.templateEnable)
        }
    }

    fun setTemplateVisible(show: Boolean) {
        val tvTemplate = findViewById<TextView>(R.id.tv_template)
        tvTemplate.visibility = if (show) View.VISIBLE else View.GONE
    }

    interface OnChooseTemplateListener {
        fun onTemplateChosen(templateModel: PublishTemplateModel?)
    }
}
