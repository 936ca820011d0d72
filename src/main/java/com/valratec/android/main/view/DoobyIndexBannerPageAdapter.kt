/*
 * Pages a fixed list of banner views. Each view is its own page key, added in instantiateItem and
 * removed in destroyItem. A null list gives a count of 0. Exceptions are logged, and a failed
 * instantiation returns a new empty View that is never added to the container.
 */
package com.valratec.android.main.view

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.evrilin.android.common.utils.Logger2

class DoobyIndexBannerPageAdapter(private val mViews: List<View>?) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            mViews?.let {
                container.removeView(mViews[position])
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return try {
            val view = mViews!![position]
            container.addView(mViews!![position])
            view
        } catch (e: Exception) {
            Logger2.logError(e)
            View(container.context)
        }
    }

    override fun getCount(): Int {
        return mViews?.size ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
