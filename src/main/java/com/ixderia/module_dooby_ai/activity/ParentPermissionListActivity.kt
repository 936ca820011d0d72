/*
 * Shows the parent permission list for the baby and lesson system passed as BABY_ID and SYSTEM_ID,
 * each defaulting to an empty string. The ids are set and loading is shown in onInit, before the
 * first onResume. The refresh in onResume therefore reloads with those ids on the first display
 * and on every return to the screen.
 */
package com.ixderia.module_dooby_ai.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.solnorio.android.tabbar.TitleToolbar
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.module_dooby_ai.R
import com.ixderia.module_dooby_ai.view.ParentPermissionListView
import com.valratec.android.common.utils.getParamFromIntent

@Route(path = "/module_dooby_ai/parentPermissionList")
class ParentPermissionListActivity : BaseEnjoyActivity() {
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_parent_permission_list)
        findViewById<TitleToolbar>(R.id.toolbar_main).setTitle("设置家长权限")
        findViewById<ParentPermissionListView>(R.id.parentPermissionListView).babyId = intent.getParamFromIntent("BABY_ID") ?: ""
        findViewById<ParentPermissionListView>(R.id.parentPermissionListView).systemId = intent.getParamFromIntent("SYSTEM_ID") ?: ""
        findViewById<ParentPermissionListView>(R.id.parentPermissionListView).showLoading()
    }

    override fun onResume() {
        super.onResume()
        findViewById<ParentPermissionListView>(R.id.parentPermissionListView).refresh()
    }
}
