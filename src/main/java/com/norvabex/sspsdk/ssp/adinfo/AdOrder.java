package com.norvabex.sspsdk.ssp.adinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One order of the ad server's answer: its ads (in order), its id and type, and the request's
 * policy.
 */
public class AdOrder {

    private final int id;
    private final int orderType;
    private final AdPolicy policy;
    final List<AdInfo> adInfos = new ArrayList<>();

    public AdOrder(int id, int orderType, AdPolicy policy) {
        this.id = id;
        this.orderType = orderType;
        this.policy = policy;
    }

    public int getId() {
        return id;
    }

    public int getOrderType() {
        return orderType;
    }

    public AdPolicy getPolicy() {
        return policy;
    }

    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    public void addAdInfo(AdInfo adInfo) {
        adInfos.add(adInfo);
    }
}
