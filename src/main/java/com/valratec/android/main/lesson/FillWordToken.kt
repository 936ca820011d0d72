/*
 * Gson type for ReviewListenAndFillWordModel, used when collecting WORDSBECOMESENTENCES resources.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenAndFillWordModel

class FillWordToken : TypeToken<ReviewListenAndFillWordModel>()
