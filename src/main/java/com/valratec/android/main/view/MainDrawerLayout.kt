/*
 * A DrawerLayout that starts locked closed, so the user cannot swipe it open and it opens only
 * when code calls it. A drawer listener attached at construction unlocks the drawer once it is
 * open so it can be swiped shut, locks it again on close, and forwards both events to an optional
 * DrawerStatusListener.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class MainDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : DrawerLayout(context, attrs, defStyle) {

    init {
        initViews()
    }

    /**
     * Stays null until setDrawerStatusListener is called; the callbacks use safe calls, so earlier
     * events are simply not forwarded.
     */
    private var mainDrawerStatusListener: DrawerStatusListener? = null

    fun setDrawerStatusListener(mainDrawerStatusListener: DrawerStatusListener) {
        this.mainDrawerStatusListener = mainDrawerStatusListener
    }

    private fun initViews() {
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        addDrawerListener(object: DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                mainDrawerStatusListener?.onDrawerClosed()
            }

            override fun onDrawerOpened(drawerView: View) {
                // UNDEFINED drops the lock back to the layout's default, letting the user drag the
                // open drawer closed.
                setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
                mainDrawerStatusListener?.onDrawerOpened()
            }
        })
    }

    interface DrawerStatusListener {
        fun onDrawerClosed()
        fun onDrawerOpened()
    }
}
