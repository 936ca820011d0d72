/*
 * Declares the Retrofit endpoints the notice module calls, each returning an RxJava Flowable that
 * wraps the payload in the server's CommonResult envelope. Most calls post a prebuilt okhttp
 * RequestBody, which leaves the JSON field names to the caller. addOrUpdateNotice instead posts a
 * typed NoticeParamMo that the converter serializes. queryNoticeDetail and listSelectableSchools
 * are GETs whose map entries become query parameters. Results deserialize into this package's
 * model classes, such as NoticeVisibleGradeMo for grades and NoticeReceiverMo for receivers. No
 * request is sent until a Retrofit instance creates the interface and something subscribes to the
 * returned Flowable.
 */
package com.ixderia.notice_api.service;

import com.lornelio.malt.api.model.CommonResult;
import com.ixderia.notice_api.model.GeneralSchoolMO;
import com.ixderia.notice_api.model.NoticeDetailMo;
import com.ixderia.notice_api.model.NoticeDetailRootMo;
import com.ixderia.notice_api.model.NoticeGradeLevelMo;
import com.ixderia.notice_api.model.NoticeGradeProfileMo;
import com.ixderia.notice_api.model.NoticeParamMo;
import com.ixderia.notice_api.model.NoticeReceiverMo;
import com.ixderia.notice_api.model.NoticeTemplateMo;
import com.ixderia.notice_api.model.NoticeTemplateTypeMo;
import com.ixderia.notice_api.model.NoticeVisibleBabyMo;
import com.ixderia.notice_api.model.NoticeVisibleGradeMo;
import com.ixderia.notice_api.model.NoticeVisibleTeacherMo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. getNoticeDetail and loadNoticeDetail post to the
 * same queryDetail path with identical parameter and return types, so they behave alike. The add
 * or update, delete, confirm and remind calls are typed CommonResult<String> and carry a single
 * string payload. Because RequestBody calls are untyped, a change in the server's expected fields
 * is made where callers build those bodies, not here.
 */
public interface NoticeRemoteApi {

    /**
     * add Or update notice
     */
    @POST("/eapplication/notice/manage/v1/addOrUpdate")
    Flowable<CommonResult<String>> addOrUpdateNotice(@Body NoticeParamMo param);

    /**
     * query noticeDetail
     * {@link NoticeDetailRootMo}
     */
    @GET("/eapplication/c/notice/v1/queryNoticeDetail")
    Flowable<CommonResult<NoticeDetailRootMo>> queryNoticeDetail(@QueryMap Map<String, Object> params);

    /**
     * 查询通知详情
     */
    @POST("/eapplication/notice/manage/v1/queryDetail")
    Flowable<CommonResult<NoticeDetailMo>> getNoticeDetail(@Body RequestBody requestBody);

    /**
     * 获取可选的学校列表
     */
    @GET("/eapplication/notice/manage/v1/querySelectableSchoolList")
    Flowable<CommonResult<List<GeneralSchoolMO>>> listSelectableSchools(@QueryMap Map<String, Object> params);

    /**
     * 获取可见范围类型
     */
    @POST("/eapplication/notice/manage/v1/querySelectableType")
    Flowable<CommonResult<List<String>>> listSelectableTypes(@Body RequestBody body);

    /**
     * 获取可选的班级列表
     */
    @POST("/eapplication/notice/manage/v1/querySelectableGradeList")
    Flowable<CommonResult<List<NoticeVisibleGradeMo>>> listSelectableGrades(@Body RequestBody body);

    /**
     * 获取班级可选的宝宝列表
     */
    @POST("/eapplication/notice/manage/v1/querySelectableGradeBabyList")
    Flowable<CommonResult<List<NoticeVisibleBabyMo>>> listSelectableGradeBabies(@Body RequestBody body);

    /**
     * 查询学校所有可选年级
     */
    @POST("/eapplication/notice/manage/v1/querySelectableSchoolGradeList")
    Flowable<CommonResult<List<NoticeGradeLevelMo>>> listSelectableSchoolGrades(@Body RequestBody body);

    /**
     * 查询可选老师列表
     */
    @POST("/eapplication/notice/manage/v1/querySelectableTeachers")
    Flowable<CommonResult<List<NoticeVisibleTeacherMo>>> listSelectableTeachers(@Body RequestBody body);

    /**
     * 查询通知详细信息
     */
    @POST("/eapplication/notice/manage/v1/queryDetail")
    Flowable<CommonResult<NoticeDetailMo>> loadNoticeDetail(@Body RequestBody requestBody);

    /**
     * 查询通知 列表
     */
    @POST("/eapplication/b/notice/v1/queryNoticeList")
    Flowable<CommonResult<List<NoticeDetailMo>>> queryNoticeList(@Body RequestBody requestBody);

    /**
     * 删除通知
     */
    @POST("/eapplication/notice/manage/v1/delete")
    Flowable<CommonResult<String>> deleteNotice(@Body RequestBody requestBody);

    /**
     * 查询所有通知列表
     */
    @POST("/eapplication/b/notice/v1/queryAllList")
    Flowable<CommonResult<List<NoticeDetailMo>>> queryAllNoticeList(@Body RequestBody requestBody);

    /**
     * 查询我发送的通知列表
     */
    @POST("/eapplication/b/notice/v1/queryMyPublishList")
    Flowable<CommonResult<List<NoticeDetailMo>>> queryMyPublishList(@Body RequestBody requestBody);

    /**
     * 查询通知模板列表
     */
    @POST("/eapplication/b/notice/v1/queryNoticeTemplate")
    Flowable<CommonResult<List<NoticeTemplateMo>>> queryNoticeTemplates(@Body RequestBody requestBody);

    /**
     * 查询通知模板类型列表
     */
    @POST("/eapplication/b/notice/v1/queryNoticeTemplateType")
    Flowable<CommonResult<List<NoticeTemplateTypeMo>>> queryNoticeTemplateTypes(@Body RequestBody requestBody);

    /**
     * 查询接收人列表
     * Resp: {@link NoticeReceiverMo}
     */
    @POST("/eapplication/notice/manage/v1/queryReceiverList")
    Flowable<CommonResult<List<NoticeReceiverMo>>> queryReceiverList(@Body RequestBody requestBody);

    /**
     * 确认通知
     */
    @POST("/eapplication/b/notice/v1/confirmNotice")
    Flowable<CommonResult<String>> confirmNotice(@Body RequestBody requestBody);

    /**
     * 提醒未确认的接收人
     */
    @POST("/eapplication/b/notice/v1/remindUnConfirmNotice")
    Flowable<CommonResult<String>> remindUnconfirmedNotice(@Body RequestBody requestBody);

    /**
     * 查询通知的班级汇总
     */
    @POST("/eapplication/notice/manage/v1/queryNoticeGradeProfile")
    Flowable<CommonResult<NoticeGradeProfileMo>> queryNoticeGradeProfile(@Body RequestBody requestBody);

}
