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

import io.reactivex.c_2;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.a.a;
import retrofit2.a.f;
import retrofit2.a.o;
import retrofit2.a.u;

public interface NoticeRemoteApi {

    /**
     * add Or update notice
     */
    @o(a = "/eapplication/notice/manage/v1/addOrUpdate")
    c_2<CommonResult<String>> addOrUpdateNotice(@a NoticeParamMo param);

    /**
     * query noticeDetail
     * {@link NoticeDetailRootMo}
     */
    @f(a = "/eapplication/c/notice/v1/queryNoticeDetail")
    c_2<CommonResult<NoticeDetailRootMo>> queryNoticeDetail(@u Map<String, Object> params);

    /**
     * 查询通知详情
     */
    @o(a = "/eapplication/notice/manage/v1/queryDetail")
    c_2<CommonResult<NoticeDetailMo>> getNoticeDetail(@a RequestBody requestBody);

    /**
     * 获取可选的学校列表
     */
    @f(a = "/eapplication/notice/manage/v1/querySelectableSchoolList")
    c_2<CommonResult<List<GeneralSchoolMO>>> listSelectableSchools(@u Map<String, Object> params);

    /**
     * 获取可见范围类型
     */
    @o(a = "/eapplication/notice/manage/v1/querySelectableType")
    c_2<CommonResult<List<String>>> listSelectableTypes(@a RequestBody body);

    /**
     * 获取可选的班级列表
     */
    @o(a = "/eapplication/notice/manage/v1/querySelectableGradeList")
    c_2<CommonResult<List<NoticeVisibleGradeMo>>> listSelectableGrades(@a RequestBody body);

    /**
     * 获取班级可选的宝宝列表
     */
    @o(a = "/eapplication/notice/manage/v1/querySelectableGradeBabyList")
    c_2<CommonResult<List<NoticeVisibleBabyMo>>> listSelectableGradeBabies(@a RequestBody body);

    /**
     * 查询学校所有可选年级
     */
    @o(a = "/eapplication/notice/manage/v1/querySelectableSchoolGradeList")
    c_2<CommonResult<List<NoticeGradeLevelMo>>> listSelectableSchoolGrades(@a RequestBody body);

    /**
     * 查询可选老师列表
     */
    @o(a = "/eapplication/notice/manage/v1/querySelectableTeachers")
    c_2<CommonResult<List<NoticeVisibleTeacherMo>>> listSelectableTeachers(@a RequestBody body);

    /**
     * 查询通知详细信息
     */
    @o(a = "/eapplication/notice/manage/v1/queryDetail")
    c_2<CommonResult<NoticeDetailMo>> loadNoticeDetail(@a RequestBody requestBody);

    /**
     * 查询通知 列表
     */
    @o(a = "/eapplication/b/notice/v1/queryNoticeList")
    c_2<CommonResult<List<NoticeDetailMo>>> queryNoticeList(@a RequestBody requestBody);

    /**
     * 删除通知
     */
    @o(a = "/eapplication/notice/manage/v1/delete")
    c_2<CommonResult<String>> deleteNotice(@a RequestBody requestBody);

    /**
     * 查询所有通知列表
     */
    @o(a = "/eapplication/b/notice/v1/queryAllList")
    c_2<CommonResult<List<NoticeDetailMo>>> queryAllNoticeList(@a RequestBody requestBody);

    /**
     * 查询我发送的通知列表
     */
    @o(a = "/eapplication/b/notice/v1/queryMyPublishList")
    c_2<CommonResult<List<NoticeDetailMo>>> queryMyPublishList(@a RequestBody requestBody);

    /**
     * 查询通知模板列表
     */
    @o(a = "/eapplication/b/notice/v1/queryNoticeTemplate")
    c_2<CommonResult<List<NoticeTemplateMo>>> queryNoticeTemplates(@a RequestBody requestBody);

    /**
     * 查询通知模板类型列表
     */
    @o(a = "/eapplication/b/notice/v1/queryNoticeTemplateType")
    c_2<CommonResult<List<NoticeTemplateTypeMo>>> queryNoticeTemplateTypes(@a RequestBody requestBody);

    /**
     * 查询接收人列表
     * Resp: {@link NoticeReceiverMo}
     */
    @o(a = "/eapplication/notice/manage/v1/queryReceiverList")
    c_2<CommonResult<List<NoticeReceiverMo>>> queryReceiverList(@a RequestBody requestBody);

    /**
     * 确认通知
     */
    @o(a = "/eapplication/b/notice/v1/confirmNotice")
    c_2<CommonResult<String>> confirmNotice(@a RequestBody requestBody);

    /**
     * 提醒未确认的接收人
     */
    @o(a = "/eapplication/b/notice/v1/remindUnConfirmNotice")
    c_2<CommonResult<String>> remindUnconfirmedNotice(@a RequestBody requestBody);

    /**
     * 查询通知的班级汇总
     */
    @o(a = "/eapplication/notice/manage/v1/queryNoticeGradeProfile")
    c_2<CommonResult<NoticeGradeProfileMo>> queryNoticeGradeProfile(@a RequestBody requestBody);

}
