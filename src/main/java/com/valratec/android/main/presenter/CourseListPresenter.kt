/*
 * Keeps a course list view and a service client created at construction, scoped through
 * BaseScopePresenter. It defines no requests, and its view interface declares no methods.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.BaseScopePresenter
import com.valratec.android.main.api.ApiService
import kotlinx.coroutines.CoroutineScope

/**
 * 课程列表Presenter
 */
class CourseListPresenter(
    private val coroutineScope: CoroutineScope,
    private val courseListView: CourseListView
) : BaseScopePresenter(coroutineScope) {

    private val mainApi: ApiService = ApiClient.getInstance().create(ApiService::class.java)

    interface CourseListView
}
