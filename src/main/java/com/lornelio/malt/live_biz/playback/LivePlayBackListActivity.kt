/*
 * Shows a screen of live playbacks with two label rows that filter the list by type and by
 * creator. Intent parameters choose the labels selected at start and, through organizationType and
 * organizationId, a school or grade scope for the list view. Each label click writes its id into a
 * filter field on the list view, shows loading and refreshes. From LivePlayBackDataModel only
 * titleResult is observed, to set the toolbar title. When LibAppUtil.isMalt4C() is true, the
 * creator row is hidden.
 */
package com.lornelio.malt.live_biz.playback

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.malt.biz.utils.getIntentParam
import com.lornelio.malt.biz.utils.setVisible
import com.lornelio.malt.live_biz.R
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.LibAppUtil

/**
 * 回放列表
 */

// 直播回放
@Route(path = "/live/playback/list")
class LivePlayBackListActivity : BaseEnjoyActivity() {

    private var mDataModel: LivePlayBackDataModel? = null

    override fun onInit(savedInstances: Bundle?) {
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_live_play_back_list)
        initAction()
    }

    private fun initAction() {
        mDataModel = ViewModelProvider(this).get(LivePlayBackDataModel::class.java)
        mDataModel?.run {
            // Ellipsize is set before the title, so a long title is cut in the middle.
            titleResult.observe(this@LivePlayBackListActivity, Observer {
                setEllipsize(TextUtils.TruncateAt.MIDDLE)
                setToolbarTitle(it)
            })
        }

        findViewById<LivePlayBackLabelView>(R.id.labelViewType)?.run {
            mOnLabelClickListener = object : LivePlayBackLabelView.OnLabelClickListener {
                override fun onLabelClick(model: LivePlayBackLabelView.LabelModel?) {
                    // The label id becomes the type filter, for example "CHAT" for 群直播, before the
                    // list shows loading and reloads.
                    this@LivePlayBackListActivity.findViewById<LivePlayBackListView>(R.id.livePlayBackListView).mSelectedType = model?.id
                    this@LivePlayBackListActivity.findViewById<LivePlayBackListView>(R.id.livePlayBackListView).showLoading()
                    this@LivePlayBackListActivity.findViewById<LivePlayBackListView>(R.id.livePlayBackListView).refresh()
                }
            }

            // Example: type "CHAT" preselects only 群直播; null or empty preselects 全部; an unknown
            // value such as "XYZ" preselects none.
            var type: String? = null
            intent?.let {
                type = getIntentParam(it, "live_play_back_list_type")
            }

            loadData(listOf(
                    LivePlayBackLabelView.LabelModel("ALL", "全部", "ALL" == type || TextUtils.isEmpty(type)),
                    LivePlayBackLabelView.LabelModel("CHAT", "群直播", "CHAT" == type),
                    LivePlayBackLabelView.LabelModel("FEED", "其它直播", "FEED" == type)
            ))
        }


        findViewById<LivePlayBackLabelView>(R.id.labelViewCreate)?.run {
            mOnLabelClickListener = object : LivePlayBackLabelView.OnLabelClickListener {
                override fun onLabelClick(model: LivePlayBackLabelView.LabelModel?) {
                    // The creator label id, such as "live_play_back_list_create_mine", becomes the
                    // list view's creator filter.
                    this@LivePlayBackListActivity.findViewById<LivePlayBackListView>(R.id.livePlayBackListView).mSelectedCreate = model?.id
                    this@LivePlayBackListActivity.findViewById<LivePlayBackListView>(R.id.livePlayBackListView).showLoading()
                    this@LivePlayBackListActivity.findViewById<LivePlayBackListView>(R.id.livePlayBackListView).refresh()
                }
            }

            if (LibAppUtil.isMalt4C()) {
                this@LivePlayBackListActivity.findViewById<LivePlayBackLabelView>(R.id.labelViewCreate).setVisible(false)
            }

            var create: String? = null
            intent?.let {
                create = getIntentParam(it, "live_play_back_list_create")
            }

            // The first label starts selected when create is "ALL", its own id, or empty. The second is
            // selected only for its exact id.
            loadData(listOf(
                    LivePlayBackLabelView.LabelModel("live_play_back_list_create_all", "全部", "ALL" == create || "live_play_back_list_create_all" == create || TextUtils.isEmpty(create)),
                    LivePlayBackLabelView.LabelModel("live_play_back_list_create_mine", "我发起的", "live_play_back_list_create_mine" == create)
            ))
        }

        // The list view's scope comes first, then its initial filters, and the first load runs
        // last so it uses them.
        findViewById<LivePlayBackListView>(R.id.livePlayBackListView)?.run {

            var organizationType: String? = null
            intent?.let {
                organizationType = getIntentParam(it, "organizationType")
            }

            when {
                "school".equals(organizationType, true) -> {
                    mSchoolId = intent?.let { getIntentParam(it, "organizationId") }
                }

                "grade".equals(organizationType, true) -> {
                    mGradeId = intent?.let { getIntentParam(it, "organizationId") }
                }
            }

            // mSelectedCreate is set only when the intent carries a create value. Under isMalt4C
            // it is forced to the "all" id, so "live_play_back_list_create_mine" becomes
            // "live_play_back_list_create_all"; otherwise the creator row is made visible again.
            intent?.let {
                var create: String? = getIntentParam(it, "live_play_back_list_create")
                create?.let {
                    if (LibAppUtil.isMalt4C()) {
                        this@LivePlayBackListActivity.findViewById<LivePlayBackLabelView>(R.id.labelViewCreate).setVisible(false)
                        create = "live_play_back_list_create_all"
                    } else {
                        this@LivePlayBackListActivity.findViewById<LivePlayBackLabelView>(R.id.labelViewCreate).setVisible(true)
                    }
                    mSelectedCreate = create
                }
            }
            intent?.let {
                val type = getIntentParam(it, "live_play_back_list_type")
                // The raw type such as "CHAT" is used; with no type, mSelectedType keeps the list
                // view's own default.
                type?.let { mSelectedType = type }
            }

            // The first request is issued only here, after every filter and scope field has been
            // set.
            showLoading()
            refresh()
        }

    }

}
