/*
 * Gson type for ReviewListenDialogRepeatModel, used when building the LOOKPICLISENDIALOGUE view.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenDialogRepeatModel

class LookListenDialogViewToken : TypeToken<ReviewListenDialogRepeatModel>()
