// Stand-in for Anko (org.jetbrains.anko, anko-sdk15/anko-commons 0.10.8, jcenter only, not served by the registry):
// the view extension properties the app sets. Properties that a view cannot report back have no getter value,
// as in Anko: reading them throws.
@file:JvmName("AnkoPropertiesKt")

package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

private fun noGetter(name: String): Nothing =
    throw UnsupportedOperationException("'$name' property does not have a getter")

var View.backgroundResource: Int
    get() = noGetter("backgroundResource")
    set(v) = setBackgroundResource(v)

var View.backgroundColor: Int
    get() = noGetter("backgroundColor")
    set(v) = setBackgroundColor(v)

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

var TextView.textColorResource: Int
    get() = noGetter("textColorResource")
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))

var TextView.lines: Int
    get() = noGetter("lines")
    set(v) = setLines(v)

var TextView.singleLine: Boolean
    get() = noGetter("singleLine")
    set(v) = setSingleLine(v)
