/*
 * Institution record with address, region, phone and coordinates. Only the id, avatar, name and
 * address have getters.
 */
package com.lornelio.malt.api.model;

public class InstitutionsVO extends BaseReqModel {

    private Long id;
    private String avatar;
    private String name;
    private String address;
    private String province;
    private String city;
    private String area;
    private String telephone;
    /**
     * The coordinates and chat are boxed types, so they default to null instead of 0 or false.
     */
    private Double latitude;
    private Double longitude;
    private Boolean chat;
    private String relation;
    private String relationName;

    public Long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
