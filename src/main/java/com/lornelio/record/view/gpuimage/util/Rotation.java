/*
 * Lists four rotation steps: none, then 90, 180 and 270 degrees.
 */
package com.lornelio.record.view.gpuimage.util;

public enum  Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
