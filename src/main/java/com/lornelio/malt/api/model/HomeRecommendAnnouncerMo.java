/*
 * Holds an announcer's name, avatar and id as public strings.
 */
package com.lornelio.malt.api.model;

public class HomeRecommendAnnouncerMo extends BaseReqModel {
    public String name;
    public String avatar;
    public String announcerId;
}
