/*
 * Gson type for ReviewListenDialogRepeatModel, used when building the LISTENFLLOWSENTENCES view.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewListenDialogRepeatModel

class ListenFollowViewToken : TypeToken<ReviewListenDialogRepeatModel>()
