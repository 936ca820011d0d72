/*
 * Gson type for ReviewNew1Model, used when building views for both FLYCARDLISTENPICTURE types.
 */
package com.valratec.android.main.lesson

import com.google.gson.reflect.TypeToken
import com.valratec.android.main.model.ReviewNew1Model

class NewReviewViewToken : TypeToken<ReviewNew1Model>()
