/*
 * Gson type for a ReviewCardItemModel list, used when building the FANZHUANKAPIAN view.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewCardItemModel

class FanzhuanViewCardListToken : TypeToken<ArrayList<ReviewCardItemModel>>()
