/*
 * A final class with no fields or methods, so its instances carry no data.
 */
package com.valratec.android.main.model;


public final class CourseListModel {
}
