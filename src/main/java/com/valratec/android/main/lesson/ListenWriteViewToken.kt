/*
 * Gson type for ReviewListenAndWriteModel, used when building the SHOUXIEZIMU view.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenAndWriteModel

class ListenWriteViewToken : TypeToken<ReviewListenAndWriteModel>()
