/*
 * Gson type for one ReviewCardItemModel, used when collecting resources for an expanded GUAGUAKA
 * item.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewCardItemModel

class GuaguakaCardToken : TypeToken<ReviewCardItemModel>()
