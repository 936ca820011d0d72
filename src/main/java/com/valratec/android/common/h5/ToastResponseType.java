/*
 * Gson type token for BaseJsResponse<CommonH5ToastModel>, so parsing keeps the generic data type.
 */
package com.valratec.android.common.h5;

import com.google.gson.reflect.TypeToken;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.common.model.CommonH5ToastModel;

public final class ToastResponseType extends TypeToken<BaseJsResponse<CommonH5ToastModel>> {
    ToastResponseType() {
    }
}
