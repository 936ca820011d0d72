// The synthetic view properties of layout/class_room_net_work_status_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.class_room_net_work_status_view_layout

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valratec.android.classroom.R

val View.classRoomNetworkImg: ImageView get() = findViewById<ImageView>(R.id.classRoomNetworkImg)!!
val View.classRoomNetworkMsTv: TextView get() = findViewById<TextView>(R.id.classRoomNetworkMsTv)!!
