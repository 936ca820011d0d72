/*
 * Shows a loading screen. When started with a data URI, it maps the URI path to a plugin route,
 * navigates there through ARouter and finishes at once. Without data it only shows the placeholder
 * text. Destroying it always asks PluginLoader to close the loading indicator.
 */
package com.jalriza.shadow

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.jalriza.shadow_library.R

class ShadowLoadingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shadow_loading)
        if (intent?.data != null) {
            Log.e("ShadowHelper", "ShadowLoadingActivity.data=${intent?.data}")
            val tvInfo = findViewById<TextView>(R.id.tv_info)!!
            tvInfo.text = "loading=${intent?.data?.path}"
            routeFromIntent()
        } else {
            findViewById<TextView>(R.id.tv_info)!!.text = "loading....."
        }
    }

    private fun routeFromIntent() {
        val path = intent?.data?.path
        Log.e("ShadowHelper", "ShadowLoadingActivity.path=$path")
        // Matching uses contains, so any path holding the segment qualifies. For example,
        // ".../school/schoolTeacher/manager?schoolId=5&schoolRole=2" builds
        // "/plugin_other_api/teacher_manager" with schoolId "5" and schoolRole "2". A missing
        // parameter is passed as null.
        if (intent?.data?.path?.contains("/school/schoolTeacher/manager") == true) {
            val schoolId = intent?.data?.getQueryParameter("schoolId")
            val schoolRole = intent?.data?.getQueryParameter("schoolRole")
            ARouter.getInstance().build("/plugin_other_api/teacher_manager")
                    .withString("schoolId", schoolId)
                    .withString("schoolRole", schoolRole)
                    .navigation()
        } else if (intent?.data?.path?.contains("/plugin_other/main") == true) {
            ARouter.getInstance().build("/plugin_other_api/main").navigation()
        }
        // Runs whether or not a route matched, so an unrecognized path just closes the screen.
        finish()
    }

    override fun onDestroy() {
        // Runs on every exit, including the no-data case, so the loading indicator is closed
        // however the screen ends.
        PluginLoader.postCloseLoading()
        super.onDestroy()
    }

}
