/*
 * Reports a gesture evaluation outcome as a single pass flag, which is false by default.
 */
package com.valratec.android.classroom.model;

/**
 * 手势评测结果
 */
public class GestureResult {
    public boolean pass;
}
