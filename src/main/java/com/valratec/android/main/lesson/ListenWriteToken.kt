/*
 * Gson type for ReviewListenAndWriteModel, used when collecting SHOUXIEZIMU resources.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenAndWriteModel

class ListenWriteToken : TypeToken<ReviewListenAndWriteModel>()
