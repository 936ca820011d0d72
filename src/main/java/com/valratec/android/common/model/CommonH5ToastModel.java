/*
 * Carries a single text content field for a toast message.
 */
package com.valratec.android.common.model;

public class CommonH5ToastModel {
    public String content;
}
