/*
 * Wraps a song with a finish flag; Java serialization of an instance also needs the Song type to
 * be serializable.
 */
package com.valratec.android.common.model

import java.io.Serializable

data class SongContent(
    val finish: Boolean,
    val content: LessonFragmentInfoModel.Song
):Serializable
