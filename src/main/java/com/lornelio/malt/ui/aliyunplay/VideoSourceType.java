/*
 * Six constants naming video source kinds; no behavior is attached to them here.
 */
package com.lornelio.malt.ui.aliyunplay;

public enum VideoSourceType {
    TYPE_URL,
    TYPE_STS,
    TYPE_AUTH,
    TYPE_MPS,
    TYPE_ERROR_NOT_PLAY,
    TYPE_ERROR_NOT_SHOW
}
