/*
 * Gson type for ReviewListenDialogRepeatModel, used when collecting LOOKPICLISENDIALOGUE
 * resources.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenDialogRepeatModel

class LookListenDialogToken : TypeToken<ReviewListenDialogRepeatModel>()
