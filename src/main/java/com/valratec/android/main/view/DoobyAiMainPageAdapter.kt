/*
 * Pages a fixed list of prebuilt views. instantiateItem adds the view at a position and returns
 * that same view as its key, which is why isViewFromObject compares against the view directly. A
 * null list gives a count of 0. Any exception is logged, and in that case instantiateItem returns
 * a new empty View that is never added to the container.
 */
package com.valratec.android.main.view

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.evrilin.android.common.utils.Logger2

class DoobyAiMainPageAdapter(private val mViews: List<View>?) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            mViews?.let {
                container.removeView(it[position])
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
