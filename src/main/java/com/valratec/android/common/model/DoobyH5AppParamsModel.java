/*
 * Plain holder of app parameters: access credentials, app name and version, channel, a tablet
 * flag, top margin height, open id and source type.
 */
package com.valratec.android.common.model;

public class DoobyH5AppParamsModel {
    public String access_secret;
    public String access_token;
    public String app_name;
    public String app_version;
    public String channel;
    public boolean is_pad;
    public int margin_top_height;
    public String open_id;
    public String source_type;
}
