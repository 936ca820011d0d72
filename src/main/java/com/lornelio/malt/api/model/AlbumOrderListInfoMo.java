/*
 * Groups the album purchase queue's size with its entries.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class AlbumOrderListInfoMo extends BaseReqModel {
    //成长册购买队列数量
    public int gradeBabyBuyCount;
    //购买队列用户
    public List<AlbumOrderMO> orderList;
}
