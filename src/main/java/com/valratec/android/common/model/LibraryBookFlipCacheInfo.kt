/*
 * Stores a position for a resource; lessonId defaults to empty and, like position, is mutable.
 */
package com.valratec.android.common.model

data class LibraryBookFlipCacheInfo(val resourceId: String, var lessonId: String = "", var position: Int)
