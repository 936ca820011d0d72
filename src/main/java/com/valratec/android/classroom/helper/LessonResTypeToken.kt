/*
 * A Gson TypeToken that keeps the generic ArrayList<LessonResModel> type for parsing.
 */
package com.valratec.android.classroom.helper

import com.google.gson.reflect.TypeToken
import com.valratec.android.common.model.LessonResModel

class LessonResTypeToken : TypeToken<ArrayList<LessonResModel>>()
