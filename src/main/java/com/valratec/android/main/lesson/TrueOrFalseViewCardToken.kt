package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewCardItemModel

/**
 * Gson type for one ReviewCardItemModel, used when building the PANDUANDUICUO view.
 */
class TrueOrFalseViewCardToken : TypeToken<ReviewCardItemModel>()
