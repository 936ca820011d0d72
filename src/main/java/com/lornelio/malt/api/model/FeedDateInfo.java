/*
 * A date chosen for a feed, with its display text, source photos and which source picked it.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class FeedDateInfo extends BaseReqModel {
    public Date date;
    public String dateStr;
    public String dateTitle;
    /**
     * Compare with the CURRENT_DATE, PHOTO_DATE and CUSTOM_DATE constants below.
     */
    public int dateType;//1当前日期，2照片日期，3用户自行选择的

    public List<String> photos;

    public static final int CURRENT_DATE = 1;
    public static final int PHOTO_DATE = 2;
    public static final int CUSTOM_DATE = 3;

}
