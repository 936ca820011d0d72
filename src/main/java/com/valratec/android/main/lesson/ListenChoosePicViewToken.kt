/*
 * Gson type for ReviewListenAndChoosePicModel, used when building the TINGYINXUANTU view.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenAndChoosePicModel

class ListenChoosePicViewToken : TypeToken<ReviewListenAndChoosePicModel>()
