/*
 * Holds a grade's growth-album state in public fields: term, purchase counts, graduation flag,
 * per-baby albums, switch lists, and banner and button data. Gson annotations map two JSON keys
 * onto fields with different names. getSchoolTermTitle prefers the stored title and otherwise
 * builds one from schoolYear and schoolTerm. The nested Tip and BabyAblum classes only hold
 * fields, and no field in this class has the Tip type.
 */
package com.lornelio.malt.api.model.growth;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.SchoolGrowthGuideBtn;
import com.lornelio.malt.api.model.SchoolGrowthGuideList;
import com.lornelio.malt.api.model.SchoolGrowthSchoolSwitchListItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 班级成长册信息
 */
public class GradeGrowthInfoMo extends BaseReqModel {
    public String gradeId; // 年级ID
    public String gradeName; // 年级名称
    public int totalModule; // 学校版本信息
    public int configurationModule; // 实际配置的模块
    public int schoolYear; // 学年
    public int schoolTerm; // 学期（1：上学期，其他：下学期）
    public int buyNum; // 购买数量
    public int unBuyNum; // 未购买数量
    public boolean isGraduated; // 是否毕业了
    public List<BabyAblum> babyAlbums; // 宝宝及对应的相册信息
    public String productName; // 毕业册推荐展示未购买的产品名称
    public String productImage; // 毕业册推荐展示未购买的产品图片
    public boolean hasBlessing; // 是否有其他宝宝的祝福语
    public String gradeRole; // 年级角色
    public boolean remind;
    /**
     * Gson reads and writes this field under the JSON key canEdit, so renaming the Java field does
     * not change the mapping.
     */
    @SerializedName("canEdit")
    public boolean gradeAdmin; // 是否编辑班级成长册
    public String schoolTermTitle; // 学年字符串
    public String closeOpen;
    public String gmtOpen;
    /**
     * Gson maps the JSON key gradeLevel onto this field.
     */
    @SerializedName("gradeLevel")
    public String level; // 年级学段
    public List<SchoolGrowthSchoolSwitchListItem> gradeSwitches; // 年级班级成长册中所有的开关项
    public List<SchoolGrowthSchoolSwitchListItem> schoolSwitchList; // 全校班级成长册中所有的开关项
    public SchoolGrowthGuideList schoolGuideDTO;// 全校成长册的顶部Banner数据
    public SchoolGrowthGuideList gradeGuideDTO;// 年级成长册的顶部Banner数据
    public SchoolGrowthGuideBtn guideButtonDTO; // 主页（首页）跳转按钮

    /**
     * A null or empty schoolTermTitle falls back to a built string: schoolYear 12 with schoolTerm
     * 1 gives 12学年上学期, and any other schoolTerm, including 0, gives 12学年下学期.
     */
    public String getSchoolTermTitle() {
        if (TextUtils.isEmpty(schoolTermTitle)) {
            return schoolYear + "学年" + (schoolTerm == 1 ? "上学期" : "下学期");
        }
        return schoolTermTitle;
    }


    public static class Tip extends BaseReqModel {
        public String title;
        public String type;
        public String schema;
        public boolean canClose;

    }


    /**
     * One entry of babyAlbums; its hasBuyed and isGraduated flags apply to one baby, while the
     * outer isGraduated applies to the grade.
     */
    public static class BabyAblum extends BaseReqModel {
        public int totalNum; // 相册下图片总数
        public long albumId; // 相册ID
        public String babyImage;
        public String babyName;
        public String babyId;
        public boolean hasBuyed; // 当前宝宝是否购买
        public boolean isGraduated; // 当前宝宝是否毕业了
        public long totalPageNum; // 当前相册可以生成的页数
        public int parentSocialAlbumNum;
        public int teacherSocialAlbumNum;
    }

}
