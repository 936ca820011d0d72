/*
 * Reuses the lesson-content presenter unchanged. PhonicsView only narrows MainLessonContentView
 * and adds no methods.
 */
package com.valratec.android.main.presenter

import kotlinx.coroutines.CoroutineScope

class PhonicsPresenter(private val coroutineScope: CoroutineScope, private val view: PhonicsView) :
    MainLessonContentPresenter(coroutineScope, view) {

    interface PhonicsView : MainLessonContentView

}
