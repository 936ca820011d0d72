/*
 * Holds a single path string and nothing else.
 */
package com.valratec.android.common.model;

public class DoobyH5WechatMiniModel {
    public String path;
}
