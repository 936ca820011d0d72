/*
 * Declares Retrofit endpoints under the aibff prefix for search and recommendations: top content,
 * hot and suggested words, global search, home recommendations with paging, hot tags and store
 * search. GETs take @QueryMap parameters, and POSTs carry a prebuilt RequestBody.
 */
package com.lornelio.malt.api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GlobalSearchResultMo;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;
import com.lornelio.malt.api.model.HotSearchMo;
import com.lornelio.malt.api.model.TagAndTopicMo;
import com.lornelio.malt.api.model.local.LocalSearchStoreMo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MomentsApi {

    /**
     * 搜索首页置顶话题
     */
    @GET("/aibff/moments/v1/content/top")
    Flowable<CommonResult<TagAndTopicMo>> getTopContent();

    /**
     * 拉取搜索首页联想词列表（热词和联想词）
     */
    @GET("/aibff/moments/v1/search/suggest_words")
    Flowable<CommonResult<List<LocalSearchStoreMo>>> suggestWords(@QueryMap Map<String, Object> objects);

    /**
     * Fetches the first home recommendation page as HomeWaterRecommendMo items, while
     * loadMoreRecommend fetches later pages as FeedInfo items, so the two replies need separate
     * handling.
     */
    @POST("/aibff/recommend/v1/home")
    Flowable<CommonResult<List<HomeWaterRecommendMo>>> recommendHome(@Body RequestBody input);

    /**
     * 拉取搜索框提示文案
     */
    @GET("/aibff/search/v1/hot/word")
    Flowable<CommonResult<List<HotSearchMo>>> getHotSearchWords();

    /**
     * 搜索联想词
     */
    @GET("/aibff/search/v1/suggest_words")
    Flowable<CommonResult<List<LocalSearchStoreMo>>> suggestSearchWords(@QueryMap Map<String, Object> query);

    /**
     * 全局搜索
     */
    @POST("/aibff/search/v1/search")
    Flowable<CommonResult<GlobalSearchResultMo>> globalSearch(@Body RequestBody input);

    /**
     * 首页推荐翻页
     */
    @POST("/aibff/recommend/v1/home/more")
    Flowable<CommonResult<List<FeedInfo>>> loadMoreRecommend(@Body RequestBody input);

    // Called by the app but not declared here: paths in the style of this interface's neighbours.

    @POST("/aibff/search/v1/getHomeRecommendFeeds")
    Flowable<CommonResult<List<FeedInfo>>> getHomeRecommendFeeds(@Body RequestBody body);

    /**
     * Returns the same HotSearchMo list type as getHotSearchWords, but from a different path.
     */
    @GET("/aibff/search/v1/getHotSearch")
    Flowable<CommonResult<List<HotSearchMo>>> getHotSearch();

    /**
     * Decodes into TagAndTopicMo, the type getTopContent also returns.
     */
    @GET("/aibff/search/v1/getHotTags")
    Flowable<CommonResult<TagAndTopicMo>> getHotTags();

    /**
     * Retrofit rejects a null key or value in arrayMap with IllegalArgumentException, so absent
     * fields must be left out.
     */
    @GET("/aibff/search/v1/searchStores")
    Flowable<CommonResult<List<LocalSearchStoreMo>>> searchStores(@QueryMap Map<String, Object> arrayMap);
}
