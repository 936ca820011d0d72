/*
 * Gson type for ReviewListenAndChooseTextModel, used when collecting TINGYINKANTUXUANZI resources.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenAndChooseTextModel

class ListenChooseTextToken : TypeToken<ReviewListenAndChooseTextModel>()
