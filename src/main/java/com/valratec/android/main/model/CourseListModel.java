package com.valratec.android.main.model;

import kotlin.Metadata;

/**
 * Declares no fields or methods, so instances carry no data.
 */
@Metadata
public final class CourseListModel {
}
