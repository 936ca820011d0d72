package com.lornelio.malt.api.model;

import java.util.List;

public class H5CacheInfoResp extends BaseReqModel {

    /*H5离线模式开关
    false 关闭
    true 打开
     */
    public boolean enable;

    /**
     * Per-module cache entries; may be null when the response omits the list.
     */
    public List<H5CacheInfo> zipUrlSettingResponseList;
}
