package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.MaltMediaMoV2;
import com.google.gson.annotations.SerializedName;

/**
 * 全校版本信息
 */
public class SchoolConfigDetail extends BaseReqModel {

    public int schoolYear; // 学年
    public int schoolTerm; // 学期
    /**
     * Read from the "schoolName" key. This is separate from schoolTitle, which belongs to the
     * cover settings.
     */
    @SerializedName("schoolName")
    public String name; // 学校名称
    public boolean hasAudioBlessing; // 班级成员的祝福语，是否为语音形式
    public String productName; // 毕业册推荐展示未购买的产品名称
    public int totalBabyNum; // 班级宝宝总数
    /**
     * This is a boolean here, while GradeGrowthInfoMo.gradeRole is a String. The two cannot be
     * copied between each other directly.
     */
    public boolean gradeRole; // 是否班级成员
    public boolean graduateRole; // 毕业生角色
    public boolean schoolRole; // 行政本校成员角色


  //成长册-封面配置
    public String schoolTitle; // 封面配置-学校名称
    public MaltMediaMoV2 schoolPhoto; // 封面配置-学校背景图片
    public String schoolSummary; // 封面配置-简介
    public String schoolCoverType; // 封面布局选择
    public String schoolBackground; // 预览展示用的背景图
    public String schoolLogo;
    public boolean schoolShowSwitch; // 是否呈现开关
    public boolean schoolModule;

     //园长-寄语配置
    public String directorName; // 园长名字
    public String directorBlessing; // 园长寄语文本
    public String directorBackground; // 预览展示用的园长背景图
    public MaltMediaMoV2 directorPhoto; // 园长背景图
    public boolean directorShowSwitch; // 是否呈现开关
    public boolean directorModule;

    //班主任-寄语配置
    public String teacherName; // 班主任名字
    public String teacherBlessing; // 班主任寄语文本
    public String teacherBackground; // 预览展示用的班主任背景图
    /**
     * Typed MaltMediaMO, while the other photos use MaltMediaMoV2. The types differ, so they
     * cannot be assigned to each other.
     */
    public MaltMediaMO teacherPhoto; // 班主任背景图
    public String gradeName; // 班级名称
    public boolean teacherShowSwitch; // 是否呈现开关
    public boolean teacherModule;

    //毕业礼物-寄语配置
    public String graduationWord; // 毕业礼物文本
    public String graduationBackground; // 预览展示用的毕业礼物背景图
    public MaltMediaMoV2 graduationPhoto; // 毕业礼物背景图
    public boolean graduationShowSwitch; // 是否呈现开关

    //学期评估报告-配置
    public int assessmentBabyNum; // 学期评估报告宝宝数
    public String assessmentImage; // 学期评估报告填写-预览图
    public boolean assessmentShowSwitch; // 是否呈现开关
    public boolean assessmentModule;

    //教师和我-配置
    public boolean teacherAndMeShowSwitch; // 教师和我是否呈现开关
    public boolean homelandShowSwitch;

    //祝福语
    public int familyBlessingNum; // 已有家长祝福语数量
    public String familyBlessingImage; // 填写祝福语-预览图

    //成长册里保健记录
    public int healthRecordBabyNum; // 健康宝宝数
    public String healthImage; // 保健记录-预览图
    public boolean healthRecordShowSwitch; // 是否呈现开关



    /**
     * Only schoolShowSwitch has an accessor; every other switch is read as a public field.
     */
    public boolean isSchoolShowSwitch() {
        return schoolShowSwitch;
    }

}
