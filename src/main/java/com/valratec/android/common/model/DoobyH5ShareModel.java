/*
 * Holds share data: a title, content text, a target URL and a share channel.
 */
package com.valratec.android.common.model;

public class DoobyH5ShareModel {
    public String content;
    public String share_channel;
    public String share_url;
    public String title;
}
