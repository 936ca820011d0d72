/*
 * Gson type for ReviewListenAndChooseCardModel, used when building the LISTENCHOOSEPICTURE view.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenAndChooseCardModel

class ListenChooseCardViewToken : TypeToken<ReviewListenAndChooseCardModel>()
