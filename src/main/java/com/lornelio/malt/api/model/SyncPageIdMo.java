/*
 * Carries a single page id to be synced.
 */
package com.lornelio.malt.api.model;

public class SyncPageIdMo extends BaseReqModel {
    public String pageId;

}
