/*
 * Holds one image URL string, null until set.
 */
package com.valratec.android.main.model;

public class OneTimeSubscribeSucModel {

    public String one_time_subscribe_img_url;

}
