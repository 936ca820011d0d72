/*
 * Pairs an image URL with a jump URL; both are public strings that start null.
 */
package com.valratec.android.main.model;

public class DoobyIndexBannerModel {

    public String img_url;
    public String jump_url;

}
