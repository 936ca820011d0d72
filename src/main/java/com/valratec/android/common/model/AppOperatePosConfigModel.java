/*
 * Serializable holder for an image URL, a jump URL and a position key.
 */
package com.valratec.android.common.model;

import java.io.Serializable;

public class AppOperatePosConfigModel implements Serializable {
    public String img_url;
    public String jump_url;
    public String recommend_pos;
}
