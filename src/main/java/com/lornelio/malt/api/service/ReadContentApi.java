package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.read.ReadAlbumModel;
import com.lornelio.malt.api.model.read.ReadMediaListModel;
import com.lornelio.malt.api.model.read.ReadMediaModel;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 阅读接口
 *
 */
public interface ReadContentApi {

    /**
     * 专辑列表
     */
    @POST("/content/api/dk/content/album/list")
    Flowable<CommonResult<ReadMediaListModel>> queryAlbumList(@Body RequestBody requestBody);

    /**
     *专辑详情
     */
    @POST("/content/api/dk/album/detail")
    Flowable<CommonResult<ReadAlbumModel>> queryAlbumDetail(@Body RequestBody requestBody);


    /**
     * 资源详情
     */
    @POST("/content/api/dk/content/detail")
    Flowable<CommonResult<ReadMediaModel>> queryContentDetail(@Body RequestBody requestBody);
}
