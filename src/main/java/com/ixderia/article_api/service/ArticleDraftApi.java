package com.ixderia.article_api.service;

import com.ixderia.article_api.model.ArticleDraftModel;
import com.lornelio.malt.api.model.CommonResult;

import java.util.List;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Article drafts of an organization (school, class, institution), beside the article detail
 * service under /content/MOBILE/article.
 */
public interface ArticleDraftApi {

    /** Body: draftType, orgType, orgId. */
    @POST("/content/MOBILE/article/v1/draft/list")
    Flowable<CommonResult<List<ArticleDraftModel>>> queryDrafts(@Body RequestBody body);

    /** Body: draftId. */
    @POST("/content/MOBILE/article/v1/draft/delete")
    Flowable<CommonResult<Object>> deleteDraft(@Body RequestBody body);
}
