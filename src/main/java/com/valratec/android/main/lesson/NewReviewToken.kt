/*
 * Gson type for ReviewNew1Model, used when collecting resources for both FLYCARDLISTENPICTURE
 * types.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewNew1Model

class NewReviewToken : TypeToken<ReviewNew1Model>()
