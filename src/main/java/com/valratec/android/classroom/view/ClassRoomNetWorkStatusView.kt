/*
 * Shows a network latency indicator. setNetWorkStatus writes the value with an ms suffix, picks an
 * icon and text color from three bands, and makes the view visible. The view starts hidden after
 * inflation, and hide returns it to GONE.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.classroom.R
import kotlinx.android.synthetic.main.class_room_net_work_status_view_layout.*

class ClassRoomNetWorkStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        initView()
    }
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.class_room_net_work_status_view_layout, this)
        visibility = View.GONE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setNetWorkStatus(speed: Int) {
        try {
            classRoomNetworkMsTv.text = speed.toString() + "ms"
            // The bands are: up to 100 is good, 101 to 459 is middling, and 460 or more is bad.
            // For example, 100 counts as good and 460 as bad.
            if (speed <= 100) {
                classRoomNetworkImg.setImageResource(R.drawable.class_room_good_network)
                classRoomNetworkMsTv.setTextColor(resources.getColor(R.color.class_room_good_network_textcolor))
            } else if (speed < 460) {
                classRoomNetworkImg.setImageResource(R.drawable.class_room_not_good_network)
                classRoomNetworkMsTv.setTextColor(resources.getColor(R.color.class_room_not_good_network_textcolor))
            } else {
                classRoomNetworkImg.setImageResource(R.drawable.class_room_bad_network)
                classRoomNetworkMsTv.setTextColor(resources.getColor(R.color.class_room_bad_network_textcolor))
            }

            // If setting the icon or color throws above, the exception is logged and this step is
            // skipped, so the view can stay hidden.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }
}
