/*
 * Paging request holding the page number and page size.
 */
package com.lornelio.malt.api.model;

public class TaskVO extends BaseReqModel {
    public int pageNo;
    public int pageSize;
}
