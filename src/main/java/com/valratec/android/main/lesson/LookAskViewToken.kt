/*
 * Gson type for ReviewListenAndChooseCardModel, used when building the LOOKASKLISTENTALK view.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenAndChooseCardModel

class LookAskViewToken : TypeToken<ReviewListenAndChooseCardModel>()
