/*
 * Gson type token for BaseJsResponse<CommonH5CopyModel>, so parsing keeps the generic data type.
 */
package com.valratec.android.common.h5;

import com.google.gson.reflect.TypeToken;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.common.model.CommonH5CopyModel;

public final class CopyResponseType extends TypeToken<BaseJsResponse<CommonH5CopyModel>> {
    CopyResponseType() {
    }
}
