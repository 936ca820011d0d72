/*
 * Holds one Dooluu account as read from JSON by Gson, with the keys dooluuId, summary and avatar
 * mapped onto id, desc and icon. Type checks compare the type string case-insensitively against
 * DoluTypeEnum names, and authType against DoluAuthEnum names; getShopSummary and getTypeCode
 * branch on those checks. Counts are kept as strings. Some getters turn a null or empty count into
 * "0", and getShopNum parses shopCount into an int. getMaskedName builds on getSafeName and the
 * anonymous flag to hide most of a name.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.DoluAuthEnum;
import com.lornelio.malt.api.constants.DoluTypeEnum;
import com.lornelio.malt.api.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Setters exist only for id, name, icon, type, followed and userId. Other fields change only
 * through Gson or, for the public ones, by direct assignment.
 */
public class DoluNmMO extends BaseReqModel {


    /**
     * 嘟噜牛Id
     */
    @SerializedName("dooluuId")
    private long id;

    /**
     * 嘟噜牛编号
     */
    private Long dooluuNo;

    /**
     * 嘟噜牛名称
     */
    private String name;

    /**
     * 嘟噜牛描述、品牌描述、商铺描述
     */
    @SerializedName("summary")
    private String desc;

    /**
     * EvaluateMO.getMasterAvatar returns this value when a Dooluu is the master of an evaluation.
     */
    @SerializedName("avatar")
    private String icon;

    /**
     * 嘟噜牛类型
     */
    private String type;

    /**
     * 嘟噜牛认证类型
     * ENTERPRISE/PERSONAL
     */
    private String authType;

    /**
     * 嘟噜牛获取的点赞数量
     */
    private String praiseCount;

    /**
     * 判定当前嘟噜牛是否已关注
     */
    private boolean followed;

    /**
     * getFollowCount, getFollowedCount and getEvaluationCount turn a null or empty count into "0".
     * getFeedCount and getProductCount return the raw value, which may be null.
     */
    private String userId;
    private String feedCount;
    private String followCount;
    private String followedCount;
    /**
     * shopCount is the only count parsed into a number, by getShopNum; getShopSummary prints the
     * raw string.
     */
    private String shopCount;
    private String evaluationCount;
    private String productCount;


    /**
     * 嘟噜牛服务账号用户id
     */
    private String serviceUserId;

    /**
     * 嘟噜牛服务号chatId
     */
    private String chatId;

    /**
     * 可以跟嘟噜牛私信的chatId
     */
    private String privateChatId;

    /**
     * Public and without accessors, so callers read and set it directly.
     */
    public boolean canEdit;

    /**
     * 入驻申请的修改状态
     */
    public String modifyStatus;

    /**
     * 入驻申请的修改身份信息
     */
    public IdentityBeautificationMO identityBeautification;

    /**
     * 是否匿名
     */
    private boolean anonymous;

    /**
     * 个人认证信息
     */
    private String authInfo;


    /**
     * 嘟噜牛来源
     */
    public String dooluuFrom;

    private SpreadMo content;

    private boolean isBrand;    //品牌

    /**
     * 手机号
     */
    private String phone;

    private String publicClassCount;

    /**
     * 商铺列表
     */
    private List<DoluNmShopMO> shopList;

    /**
     * 员工列表
     */
    private List<String> employeeList;

    /**
     * 角色
     */
    private String role;

    /**
     * Drives the masking in getMaskedName and is also read through EvaluateMO.isDooluuAnonymous.
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    public String getPhone() {
        return phone;
    }

    public String getPublicClassCount() {
        return publicClassCount;
    }

    public SpreadMo getContent() {
        return content;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A null or empty name becomes "". This lets getMaskedName and EvaluateMO.getMasterName call
     * length and substring without a null check.
     */
    public String getSafeName() {

        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * Without the anonymous flag the safe name is returned unchanged. With it, "" stays "", "AB"
     * becomes "A*" and "ABCDE" becomes "A**E".
     */
    public String getMaskedName() {
        String str = getSafeName();
        int length = str.length();
        if (isAnonymous()) {
            switch (length) {
                case 0:
                    return "";
                case 1:
                    // A one-character name is replaced by the fixed word 匿名, so its only character
                    // is never shown.
                    return "匿名";
                case 2:
                    return str.substring(0, 1) + "*";
                default:
                    // Three or more characters always become first + "**" + last, so the masked
                    // text also hides the name's length.
                    return str.substring(0, 1) + "**" + str.substring(str.length() - 1);
            }
        }
        return str;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * For the ORG type with shopCount "3" and desc "x", this returns "3家门店 | x"; with no shops it
     * returns desc alone. The brand type maps a null or empty desc to "". Personal, teacher and
     * any other type return desc as is, which may be null.
     */
    public String getShopSummary() {
        if (isOrgType()) {
            return getShopNum() > 0 ? String.format("%s家门店 | %s", shopCount, desc) : desc;
        }
        if (isPersonalType() || isTeacherType()) {
            return desc;
        }
        if (isBrandType()) {
            return TextUtils.isEmpty(desc) ? "" : desc;
        }
        return desc;
    }

    public String getDesc() {
        return desc;
    }

    public boolean hasDesc() {
        return !TextUtils.isEmpty(desc);
    }


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Long getDooluuNo() {
        return dooluuNo;
    }

    public String getType() {
        return type;
    }

    /**
     * Case-sensitive match against the literal "teacher". isTeacherType instead compares
     * case-insensitively against DoluTypeEnum.TEACHER.name.
     */
    public boolean isTeacher() {
        return TextUtils.equals(type, "teacher");
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 是否包含员工
     */
    public boolean containsEmployee(String uid) {
        // A null or empty uid and a null employeeList both give false. The match uses exact
        // List.contains.
        return !TextUtils.isEmpty(uid) && employeeList != null && employeeList.contains(uid);
    }

    /**
     * Makes the same comparison as isOrgType, but reads type through getType().
     */
    public boolean isOrganization() {
        return DoluTypeEnum.ORG.name.equalsIgnoreCase(getType());
    }

    /**
     * Returns GsonUtils.toJson of this instance. toString, by contrast, shows only name, desc and
     * type.
     */
    public String getFormattedInfo() {
        return GsonUtils.toJson(this);
    }

    public String getAuthType() {
        return authType;
    }

    public String getPraiseCount() {
        // Null or empty reads as "0". Any other string, numeric or not, is returned unchanged.
        return this.praiseCount == null || TextUtils.isEmpty(this.praiseCount) ? "0" : this.praiseCount;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getFeedCount() {
        return feedCount;
    }

    public String getFollowCount() {
        return this.followCount == null || TextUtils.isEmpty(this.followCount) ? "0" : this.followCount;
    }

    public String getEvaluationCount() {
        return this.evaluationCount == null || TextUtils.isEmpty(this.evaluationCount) ? "0" : this.evaluationCount;
    }

    public String getProductCount() {
        return productCount;
    }

    public String getServiceUserId() {
        return serviceUserId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getPrivateChatId() {
        return privateChatId;
    }

    public String getFollowedCount() {
        return this.followedCount == null || TextUtils.isEmpty(this.followedCount) ? "0" : this.followedCount;
    }

    public int getShopNum() {
        // Null or empty gives 0. Any other value goes through Integer.parseInt, so a non-numeric
        // string such as "abc" throws NumberFormatException, which also reaches getShopSummary.
        return this.shopCount == null || TextUtils.isEmpty(this.shopCount) ? 0 : Integer.parseInt(this.shopCount);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 是否企业认证
     */
    public boolean isEnterprise() {
        // A null authType gives false, because equalsIgnoreCase is called on the enum name and
        // String.equalsIgnoreCase(null) is false. The same holds for the type checks below.
        return DoluAuthEnum.ENTERPRISE.name.equalsIgnoreCase(authType);
    }

    /**
     * 是否个人认证
     */
    public boolean isPersonal() {
        return DoluAuthEnum.PERSONAL.name.equalsIgnoreCase(authType);
    }

    /**
     * 是否是门店类型
     */
    public boolean isOrgType() {
        return DoluTypeEnum.ORG.name.equalsIgnoreCase(type);
    }

    /**
     * 是否品牌
     */
    public boolean isBrandType() {
        return DoluTypeEnum.BRAND.name.equalsIgnoreCase(type);
    }

    /**
     * 是否个人
     */
    public boolean isPersonalType() {
        return DoluTypeEnum.PERSONAL.name.equalsIgnoreCase(type);
    }

    /**
     * 是否老师
     */
    public boolean isTeacherType() {
        return DoluTypeEnum.TEACHER.name.equalsIgnoreCase(type);
    }

    /**
     * 个人 or 老师
     */
    public boolean isPersonalOrTeacher() {
        // Equivalent to isPersonalType() || isTeacherType(). getTypeCode uses it to map both kinds
        // to one code.
        return DoluTypeEnum.PERSONAL.name.equalsIgnoreCase(type) ||
                DoluTypeEnum.TEACHER.name.equalsIgnoreCase(type);
    }

    /**
     * personal or teacher maps to "DOOLUU", ORG to "DOOLUU_SHOP" and BRAND to "DOOLUU_BRAND".
     */
    public String getTypeCode() {
        if (isPersonalOrTeacher()) {
            return "DOOLUU";
        } else if (isOrgType()) {
            return "DOOLUU_SHOP";
        } else if (isBrandType()) {
            return "DOOLUU_BRAND";
        }
        // Any other type, including null, maps to the empty string.
        return "";
    }

    @Override
    public String toString() {
        return "DoluNmMO{" +
                "name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * 主页背景图；修改待审核时新图在 bgImageDraft，审核状态见 modifyStatus
     */
    public String bgImage;
    public String bgImageDraft;
}
