/*
 * Hosts a two-tab transaction history: a ViewPager with one fragment per tab, under a
 * MagicIndicator tab bar built with CommonNavigator. Both are driven by mTitle and mFragment,
 * where entry i of one list belongs with entry i of the other. onInit fills the lists before it
 * builds the pager and the tab bar, because both adapters read them. ViewPagerHelper.bind links
 * the two, so a swipe moves the indicator and a tab click moves the pager.
 */
package com.lornelio.malt.ui.paid_course

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lornelio.malt.R
import com.solnorio.android.support.library.WeLazyFragment
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.views.CommonBoldNavigator

import kotlinx.android.synthetic.main.activity_trade_detail.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TradeDetailActivity : BaseEnjoyActivity() {


    /**
     * Tab labels; the navigator takes its tab count from this list.
     */
    private val mTitle = java.util.ArrayList<String>()

    /**
     * Page fragments, created once and handed out by index. The pager counts pages from this list,
     * so it must stay as long as mTitle.
     */
    private val mFragment = java.util.ArrayList<WeLazyFragment>()


    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_trade_detail)
        initData()
        initViewPager()
        initMagicIndicator()
    }

    override fun getToolbarTitle(): String? = "交易记录"

    override fun onRetryLoad() {

    }

    /**
     * The order of these calls sets the tab order: index 0 is the red-packet history and index 1
     * is the TradeDetailFragment page.
     */
    private fun initData() {
        mTitle.add("现金红包")
        mTitle.add("我的鹿币")
        mFragment.add(RedPacketTradeDetailFragment())
        mFragment.add(TradeDetailFragment.newInstance())
    }

    private fun initViewPager() {
        val myPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return mFragment.size
            }

            // Returns the stored instance rather than a new one; FragmentPagerAdapter calls this
            // only when its fragment manager holds no fragment for that position.
            override fun getItem(position: Int): Fragment {
                return mFragment[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTitle[position]
            }

        }
        mViewPager.adapter = myPagerAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
            }

        })
    }

    private fun initMagicIndicator() {
        val commonNavigatorAdapter = object : CommonNavigatorAdapter() {

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = CommonPagerTitleView(context)
                val customLayout = LayoutInflater.from(context)
                    .inflate(R.layout.item_my_tab_new_magic, null)
                // The tab returned is this CommonBoldNavigator, grey #999999 when unselected and
                // #333333 when selected.
                val simpleTab = CommonBoldNavigator(context)
                simpleTab.setText(mTitle[index])
                simpleTab.setNormalColor(Color.parseColor("#999999"))
                simpleTab.textSize = 16f
                simpleTab.setSelectedColor(Color.parseColor("#333333"))
                // Sets the pager's page; the bind call below then carries the page change back to
                // the indicator.
                simpleTab.setOnClickListener {
                    mViewPager.currentItem = index
                }
                return simpleTab
            }

            override fun getCount(): Int = if (mTitle == null) 0 else mTitle.size

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed 20dp line instead of matching the title width. The
                // accelerating start and decelerating end make the line's ends move at different
                // speeds as it slides.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#ffbd29"))
                return indicator
            }
        }
        val commonNavigator = CommonNavigator(this)
        // Spreads the tabs evenly across the bar instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = commonNavigatorAdapter
        mytab.navigator = commonNavigator
        // Relies on the pager adapter set in initViewPager, and forwards the pager's scroll and
        // selection events to the tab bar.
        ViewPagerHelper.bind(mytab, mViewPager)
    }
}
