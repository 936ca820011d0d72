package com.valratec.android.main.model

import com.valratec.android.common.model.NewLessonInfoModel

import java.util.ArrayList

/**
 * 课程列表元素model
 */
data class NewUnitsListInfoModel(
    // 课程列表
    val lesson_list: ArrayList<NewLessonInfoModel>,
    // 级别名
    val level_name: String,
    // level short name
    val level_simple_name: String,
    // 级别中文
    val level_cn_name: String,
    // 课程体系中文
    val system_cn_name: String,
    // 课程名
    val unit_cn_name: String,
    // 系统id
    val system_type: String,
    // unit id
    val unit_id: String,
    // unit name
    val unit_name: String
)
