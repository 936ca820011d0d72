// The synthetic view properties of layout/gallery_song_audio_play_view_layout.xml as kotlin-android-extensions generated them:
// each one finds its view by id (a missing view throws, as with the plugin), typed as the importing Kotlin files use it.
package kotlinx.android.synthetic.main.gallery_song_audio_play_view_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.valratec.android.main.R

val View.doobySongPlayImageView: ImageView get() = findViewById<ImageView>(R.id.doobySongPlayImageView)!!
val View.galleryPlaySongTimeTv: TextView get() = findViewById<TextView>(R.id.galleryPlaySongTimeTv)!!
val View.gallerySongHintTipsTv: TextView get() = findViewById<TextView>(R.id.gallerySongHintTipsTv)!!
val View.gallerySongPlayViewGoToMvBtn: View get() = findViewById<View>(R.id.gallerySongPlayViewGoToMvBtn)!!
val View.gallerySongPlayViewTitleTv: TextView get() = findViewById<TextView>(R.id.gallerySongPlayViewTitleTv)!!
val View.nextSongBtn: ImageView get() = findViewById<ImageView>(R.id.nextSongBtn)!!
val View.playSongBtn: ImageView get() = findViewById<ImageView>(R.id.playSongBtn)!!
val View.preSongBtn: ImageView get() = findViewById<ImageView>(R.id.preSongBtn)!!
val View.songAudioSeekBar: SeekBar get() = findViewById<SeekBar>(R.id.songAudioSeekBar)!!
