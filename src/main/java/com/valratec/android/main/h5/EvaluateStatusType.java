/*
 * Captures BaseJsResponse of H5EvaluateStatusModel as a runtime type for the parser; only code in
 * this package can construct it.
 */
package com.valratec.android.main.h5;

import com.google.gson.reflect.TypeToken;
import com.valratec.android.common.model.BaseJsResponse;
import com.valratec.android.main.model.H5EvaluateStatusModel;


public final class EvaluateStatusType extends TypeToken<BaseJsResponse<H5EvaluateStatusModel>> {
    EvaluateStatusType() {}
}
