/*
 * Gson type token for BaseJsResponse<DoobyH5ShareModel>, so parsing keeps the generic data type.
 */
package com.valratec.android.common.h5;

import com.google.gson.reflect.TypeToken;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.common.model.DoobyH5ShareModel;

public final class ShareResponseType extends TypeToken<BaseJsResponse<DoobyH5ShareModel>> {
    ShareResponseType() {
    }
}
