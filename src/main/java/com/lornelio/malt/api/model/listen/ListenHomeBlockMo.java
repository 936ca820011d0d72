package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/**
 * 把每个推荐分组作为一个块
 */
public class ListenHomeBlockMo extends BaseReqModel {

    /**
     * 块Id
     */
    public long blockId;

    /**
     * 块标题
     */
    public String title;


    /**
     * 图标
     */
    public String icon;


    /**
     * 专辑数组
     */
    public List<List<ListenAlbumModel>> albums;
}
