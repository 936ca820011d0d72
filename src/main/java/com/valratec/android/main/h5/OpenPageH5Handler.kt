/*
 * Handles one JS bridge message by parsing its JSON into an H5EvaluateAudioModel and passing the
 * data part to an EvaluateH5Activity's onEvaluateAudio. Any other context is ignored.
 */
package com.valratec.android.main.h5

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.api.json.JsonParser
import com.valratec.android.common.h5.JsHandler
import com.valratec.android.common.model.BaseJsResponse
import com.valratec.android.main.activity.EvaluateH5Activity
import com.valratec.android.main.model.H5EvaluateAudioModel

class OpenPageH5Handler : JsHandler() {

    override fun handle(context: Context?, jsonStr: String?) {
        // Does nothing unless the bridge context is the evaluation activity.
        if (context != null && context is EvaluateH5Activity) {

            // The private TypeToken subclass keeps the generic type; only the data field reaches
            // the activity.
            val model = (JsonParser.fromJson(
                jsonStr,
                EvaluateAudioType().type
            ) as BaseJsResponse<H5EvaluateAudioModel>).data
            (context as EvaluateH5Activity).onEvaluateAudio(model)
        }

    }

    private class EvaluateAudioType : TypeToken<BaseJsResponse<H5EvaluateAudioModel>>() {

    }
}
