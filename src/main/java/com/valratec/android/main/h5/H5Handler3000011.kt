/*
 * Handles one JS bridge message from an H5 page by parsing its JSON into a play-audio model and
 * passing the data part to an EvaluateH5Activity. Messages that arrive with any other context are
 * ignored.
 */
package com.valratec.android.main.h5

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.api.json.JsonParser
import com.valratec.android.common.h5.JsHandler
import com.valratec.android.common.model.BaseJsResponse
import com.valratec.android.main.activity.EvaluateH5Activity
import com.valratec.android.main.model.H5PlayAudioModel

class H5Handler3000011 : JsHandler() {

    override fun handle(context: Context?, jsonStr: String?) {
        // A null context or one that is not EvaluateH5Activity makes the call a no-op.
        if (context != null && context is EvaluateH5Activity) {

            // The TypeToken subclass keeps the generic type, so the parser builds BaseJsResponse
            // with H5PlayAudioModel data.
            val model = (JsonParser.fromJson(
                jsonStr,
                PlayAudioType().type
            ) as BaseJsResponse<H5PlayAudioModel>).data
            (context as EvaluateH5Activity).onPlayAudio(model)
        }

    }

    private class PlayAudioType : TypeToken<BaseJsResponse<H5PlayAudioModel>>() {

    }
}
