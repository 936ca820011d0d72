package com.valratec.android.main.lesson

import com.evrilin.android.common.utils.PreferenceStore
import com.evrilin.android.common.utils.analytics.EventTracker
import com.valratec.android.common.model.UserInfoModel
import org.json.JSONObject

/**
 * 课程统计和上报管理器
 * 负责管理课程剩余额度的保存和各种事件埋点上报
 */
object CourseStatsReporter {

    /**
     * 保存用户的剩余场景和拼读课次
     */
    fun saveUserLessonCounts(userInfo: UserInfoModel?) {
        // A null user stores zero for both counts, so earlier values do not remain.
        if(userInfo != null){
            PreferenceStore.getInstance().putInt("CUR_USER_INFO_MAIN_LESSON_COUNT", userInfo.main_remain_lesson_count);
            PreferenceStore.getInstance().putInt("CUR_USER_INFO_PHONICS_LESSON_COUNT", userInfo.phonics_remain_lesson_count);
        }else{
            PreferenceStore.getInstance().putInt("CUR_USER_INFO_MAIN_LESSON_COUNT", 0);
            PreferenceStore.getInstance().putInt("CUR_USER_INFO_PHONICS_LESSON_COUNT", 0);
        }
    }

    /**
     * 上报课程查看事件
     * @param page_title 触发上报的页面
     * @param sceneCourseAmount 剩余场景课数
     * @param phonicsCourseAmount 剩余拼读课数
     * @param courseId 课程ID
     * @param isLock 课程是否锁住
     * @param onceStart 本次是否开始使用
     * @param onceComplete 本次使用是否完成
     * @param courseStars 课程星星数
     * @param courseFlowers 课程鲜花数
     * @param courseCoins 课程虚拟币数
     */
    fun reportCourseView(
        page_title: String,
        sceneCourseAmount: Int,
        phonicsCourseAmount: Int,
        courseId: String?,
        isLock: Boolean,
        onceStart: Boolean,
        onceComplete: Boolean,
        expired: Boolean,
        courseStars: Int = 0,
        courseFlowers: Int = 0,
        courseCoins: Int = 0
    ) {
        // Sent as "view_course_page". A null courseId leaves "course_id" out, since JSONObject.put
        // with a null value removes the key. Stars, flowers and coins default to 0 and are always
        // sent.
        val json = JSONObject()
        json.put("have_scene_course_amount", sceneCourseAmount)
        json.put("have_phonics_course_amount", phonicsCourseAmount)
        json.put("page_title", page_title)
        json.put("course_id", courseId)
        json.put("is_lock", isLock)
        json.put("once_start", onceStart)
        json.put("once_complete", onceComplete)
        json.put("course_stars", courseStars)
        json.put("course_flowers", courseFlowers)
        json.put("course_coins", courseCoins)
        json.put("expired", expired)
        EventTracker.getInstance().track("view_course_page", json)
    }

    /**
     * 上报开始课程操作事件
     * @param page_title 触发上报的页面
     * @param sceneCourseAmount 剩余场景课次
     * @param phonicsCourseAmount 剩余拼读课次
     * @param courseId 课程ID
     * @param isLock 是否被锁住
     * @param onceStart 本次是否开始使用
     * @param onceComplete 本次使用是否完成
     * @param courseStars 课程星星数
     * @param courseCoins 课程虚拟币数
     * @param hadDeduct 是否操作了扣除
     */
    fun reportCoursePlayClick(
        page_title: String,
        sceneCourseAmount: Int,
        phonicsCourseAmount: Int,
        courseId: String?,
        isLock: Boolean,
        onceStart: Boolean,
        onceComplete: Boolean,
        courseStars: Int,
        courseCoins: Int,
        hadDeduct: Boolean
    ) {
        // Sent as "click_start_course" with the same counts and course fields as the view event
        // plus "had_deduct", but without "course_flowers" or "expired". A null courseId is
        // likewise omitted.
        val json = JSONObject()
        json.put("have_scene_course_amount", sceneCourseAmount)
        json.put("have_phonics_course_amount", phonicsCourseAmount)
        json.put("page_title", page_title)
        json.put("course_id", courseId)
        json.put("is_lock", isLock)
        json.put("once_start", onceStart)
        json.put("once_complete", onceComplete)
        json.put("course_stars", courseStars)
        json.put("course_coins", courseCoins)
        json.put("had_deduct", hadDeduct)
        EventTracker.getInstance().track("click_start_course", json)
    }

}
