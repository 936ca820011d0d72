/*
 * Pages through a fixed list of prebuilt item views in a ViewPager. instantiateItem adds the view
 * at a position and returns that same view as the page key, which isViewFromObject matches by
 * identity. destroyItem removes the view again, so the same instances are reused instead of
 * recreated.
 */
package com.valratec.android.main.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.valratec.android.main.view.SceneLessonLevelChangeItemView

class SceneLessonLevelChangeAdapter(private val mViewList: ArrayList<SceneLessonLevelChangeItemView>) : PagerAdapter(){

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return mViewList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(mViewList[position])
        return mViewList[position]
    }
}
