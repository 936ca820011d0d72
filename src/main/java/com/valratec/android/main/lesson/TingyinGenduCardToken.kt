package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewCardItemModel

/**
 * Gson type for one ReviewCardItemModel, used when collecting resources for an expanded
 * TINGYINGENDU item.
 */
class TingyinGenduCardToken : TypeToken<ReviewCardItemModel>()
