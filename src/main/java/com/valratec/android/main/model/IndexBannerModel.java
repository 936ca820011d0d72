/*
 * Has the same two fields as DoobyIndexBannerModel: an image URL and a jump URL.
 */
package com.valratec.android.main.model;

public class IndexBannerModel {

    public String img_url;
    public String jump_url;

}
