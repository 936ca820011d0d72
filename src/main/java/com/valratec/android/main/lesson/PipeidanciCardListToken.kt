/*
 * Gson type for a ReviewCardItemModel list, used when collecting PIPEIDANCI resources.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewCardItemModel

class PipeidanciCardListToken : TypeToken<ArrayList<ReviewCardItemModel>>()
