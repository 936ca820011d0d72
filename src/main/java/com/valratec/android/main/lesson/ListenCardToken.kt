/*
 * Gson type for ReviewListenCardModel, used when collecting LISTENAKSCLICKPICTURE resources.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenCardModel

class ListenCardToken : TypeToken<ReviewListenCardModel>()
