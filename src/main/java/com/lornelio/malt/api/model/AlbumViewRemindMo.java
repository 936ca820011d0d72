/*
 * One album reminder entry with description, title, link and image, all strings.
 */
package com.lornelio.malt.api.model;

public class AlbumViewRemindMo extends BaseReqModel {
    public String desc;
    public String title;
    public String link;
    public String image;
}
