/*
 * Gson type for a ReviewCardItemModel list, used when collecting RANGKAPIANFEI resources.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewCardItemModel

class RangkapianfeiCardListToken : TypeToken<ArrayList<ReviewCardItemModel>>()
