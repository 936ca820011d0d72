/*
 * Gson type for one ReviewCardItemModel, used when building the view for an expanded GUAGUAKA
 * item.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewCardItemModel

class GuaguakaViewCardToken : TypeToken<ReviewCardItemModel>()
