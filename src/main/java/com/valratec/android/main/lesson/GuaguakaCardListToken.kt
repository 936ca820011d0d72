/*
 * Gson type for a ReviewCardItemModel list, used when expandItems splits GUAGUAKA items.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewCardItemModel

class GuaguakaCardListToken : TypeToken<ArrayList<ReviewCardItemModel>>()
