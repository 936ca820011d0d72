/*
 * Album record with id, title, three cover sizes and a paid flag.
 */
package com.lornelio.malt.api.model;

public class AlbumMo extends BaseReqModel {
    public long albumId;
    public String albumTitle;
    public String coverUrlLarge;
    public String coverUrlMiddle;
    public String coverUrlSmall;
    public boolean isPaid;
}
