/*
 * Describes one baby as the server delivers it, with the current user's role and relation to it,
 * and derives display values from those raw fields. Role checks (isAdmin, isReleaser) decide which
 * edit state and which background image are shown. Birthday strings in yyyy-MM-dd form are parsed
 * for age text and millisecond timestamps, and punchStatus feeds the check-in helpers. Identity is
 * the numeric id: equals compares ids, and hashCode follows the id when it is positive. The String
 * constructor and toJson convert from and to JSON through GsonUtils.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.constants.StateEnum;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.util.FormatUtils;
import com.lornelio.malt.api.util.ZodiacUtils;
import com.solnorio.android.common.DateUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class BabyMO extends BaseReqModel {

    @SerializedName("babyId")
    public long id;

    public String avatar;
    public String nickName;
    public String name;
    public int rank;
    @SerializedName("birthday")
    public String birthday;
    public String birthYearDay;
    public String dueDate;
    public String relation;
    public String relationName;
    public String role; ///小朋友在用户家里的角色(ADMIN、RELEASE、VIEW)
    public int relatives;
    public long gradeId; ///现在所在的班级
    public int likeds;
    public int latestMessageCount;

    @SerializedName("sex")
    public int gender;  ///性别 1:男 2:女
    public int birth;///0普通宝宝,1孕宝宝
    public String inviteRelation;
    public String sourceId;  ///来源的id(这里展示成长册，就是成长册id)
    public String source; ///来源类型(分享的成长册 ALBUM)
    public String bgImage; ///小朋友的背景图片(四组：0、1、2、全局)
    public String bgImageDraft;///小朋友的背景图片的草稿位置
    public String modifyStatus;
    public boolean accessable;///判断用户是否有权限进入该小朋友 ,true 拥有权限，false 没有权限
    public boolean bindable;///作者看到的宝贝，未经过扫码或被邀请
    public int babyType;///宝贝类型(0 普通，2体验,3鉴智宝贝)
    public String facialAvatar;///鉴智宝贝拍摄的图片

    public int albumNum;///绑定家长个数
    public int dynamics;
    public Date entrance; ///小朋友参加的活动入学时间
    public String copiesNums;///册子份数
    public String babyInfoContext; ///宝贝基础信息补充
    public String albumSchema; ///我的成长入口
    public String albumStatus;
    public String appQrCode;
    public boolean added;

    public String clickToast;
    public String punchStatus; //打卡状态
    @SerializedName("gold")
    public int goldCoins; // 金币数量
    public int punchNum; // 可打卡次数
    @SerializedName("homeBannerItemResp")
    public HomeBannerMO banner;//成长推广卡片
    public IdentityBeautificationMO identityBeautification;

    /**
     * Starts from VIEW, and only admins can leave it: an empty, SUCCESS or FAIL modifyStatus gives
     * REPLACE, RUNNING gives REVIEW, and any other status keeps VIEW. For example, an admin with
     * modifyStatus "RUNNING" gets REVIEW's name, while a non-admin always gets VIEW's.
     */
    public String getEditState() {
        String modifyState = StateEnum.VIEW.name;
        if (isAdmin()) {
            if (TextUtils.isEmpty(modifyStatus)) {
                modifyState = StateEnum.REPLACE.name;
            } else if (TextUtils.equals(modifyStatus, "SUCCESS") || TextUtils.equals(modifyStatus, "FAIL")) {
                modifyState = StateEnum.REPLACE.name;
            } else if (TextUtils.equals(modifyStatus, "RUNNING")) {
                modifyState = StateEnum.REVIEW.name;
            }
        }

        return modifyState;
    }

    /**
     * Maps a null relationName to an empty string so callers can show it directly.
     */
    public String getRelationName() {
        return TextUtils.isEmpty(relationName) ? "" : relationName;
    }

    /**
     * Non-admins always see the published bgImage. An admin sees the draft unless modifyStatus is
     * FAIL, so an admin with an empty or RUNNING status gets bgImageDraft, and one whose change
     * failed falls back to bgImage.
     */
    public String getBackgroundImage() {
        if (!isAdmin()) {
            return bgImage;
        } else if (!TextUtils.equals(modifyStatus, "FAIL")) {
            return bgImageDraft;
        } else {
            return bgImage;
        }
    }

    public String getBirthYearDay() {
        return birthYearDay;
    }

    public String getCopiesNums() {
        return copiesNums;
    }

    private boolean canTransfer = false;///体验班宝贝将被转成职工宝宝/正常宝宝才可转成数据宝宝
    public boolean visible;

    public List<String> serviceTagList;
    /**
     * 历届年级对应班级宝贝列表
     */
    @SerializedName("babyGradeList")
    public List<GradeInfo> gradeList;


    /**
     * gender comes from the sex key; any value other than 1 or 2 makes both isMale and isFemale
     * false.
     */
    public boolean isMale() {
        return gender == 1;
    }

    public boolean isFemale() {
        return gender == 2;
    }

    /**
     * 判断是否是 成长册 作者 或 管理员
     */
    public boolean isReleaser() {
        // Calling equals on the enum's name rather than on role means a null role yields false
        // instead of throwing.
        return RoleEnum.RELEASE.name.equals(role) || isAdmin();
    }

    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    /**
     * Admins count as having a relation even without one set; everyone else needs a non-empty
     * relation code.
     */
    public boolean hasRelation() {
        return isAdmin() || !TextUtils.isEmpty(relation);
    }

    /**
     * Parses birthday as yyyy-MM-dd and lets ZodiacUtils.describeAge phrase the age at the given
     * date rather than at the current time.
     */
    public String formatAgeAt(Date date) {
        Date birthDate = DateUtils2.parse(birthday, "yyyy-MM-dd");
        return ZodiacUtils.describeAge(birthDate, date);
    }

    /**
     * Prefers the server-formatted birthYearDay, and computes the age from birthday against the
     * current time only when that text is null or empty.
     */
    public String getAgeOrBirthYearDay() {
        if (TextUtils.isEmpty(birthYearDay)) {
            Date birthDate = DateUtils2.parse(birthday, "yyyy-MM-dd");
            return ZodiacUtils.describeAge(birthDate, new Date());
        } else {
            return birthYearDay;
        }
    }

    /**
     * Makes the same choice as getAgeOrBirthYearDay: server text first, otherwise the age computed
     * from birthday at the current time.
     */
    public String getAgeOrBirthYearDayText() {
        if (TextUtils.isEmpty(birthYearDay)) {
            Date birthDate = DateUtils2.parse(birthday, "yyyy-MM-dd");
            return ZodiacUtils.describeAge(birthDate, new Date());
        } else {
            return birthYearDay;
        }
    }

    /**
     * 出生日期，中文格式
     */
    public String getBirthdayChinese() {
        // An empty birthday gives an empty string before any parsing; otherwise "2020-03-05"
        // becomes 2020年03月05日.
        if (TextUtils.isEmpty(this.birthday)) {
            return "";
        }
        Date date = DateUtils2.parse(this.birthday, "yyyy-MM-dd");
        return DateUtils2.formatWithPattern(date, "yyyy年MM月dd日");
    }

    public boolean isSelected;

    private int mSelectImageCount;

    public int getSelectImageCount() {
        return mSelectImageCount;
    }

    public void setSelectImageCount(int mSelectImageCount) {
        this.mSelectImageCount = mSelectImageCount;
    }

    /**
     * The count is a plain counter with no bounds, so decrementing at 0 yields -1; callers keep
     * increments and decrements paired.
     */
    public void decrementSelectImageCount() {
        mSelectImageCount -= 1;
    }

    public void incrementSelectImageCount() {
        mSelectImageCount += 1;
    }


    /**
     * 我的宝宝 List
     */
    private List<BabyInfo> myBabyList;

    /**
     * Returns null both when myBabyList is null and when index is not below its size, so callers
     * must null-check the result.
     */
    public BabyInfo getBabyInfo(int index) {
        if (myBabyList != null && myBabyList.size() > index) {
            return myBabyList.get(index);
        }
        return null;
    }

    public int localId;

    /**
     * Only babyType 0 counts as normal; the other types listed on babyType return false.
     */
    public boolean isNormalType() {
        return babyType == 0;
    }

    /**
     * 生日时间戳，13位(毫秒的时间戳)
     */
    public long getBirthdayMillis() {
        // Returns 0 when birthday is empty or cannot be parsed, so 0 doubles as "no birthday". A
        // parsed date yields epoch milliseconds, the 13-digit form noted above.
        if (!TextUtils.isEmpty(birthday)) {
            Date date = DateUtils2.parse(birthday, "yyyy-MM-dd");
            if (date != null) {
                return date.getTime();
            }
        }
        return 0;
    }

    /**
     * Passes nickName first and name second to NameFormatter.firstNonEmpty; getNameOrNick passes
     * them in the opposite order.
     */
    public String getDisplayNameByNick() {
        return NameFormatter.firstNonEmpty(nickName, name);
    }


    /**
     * Falls back to nickName when name is null or empty, and returns null if both are missing.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? nickName : name;
    }

    /**
     * 优先显示名
     */
    public String getNameOrNick() {
        return NameFormatter.firstNonEmpty(name, nickName);
    }
    /**
     * Mirrors getDisplayName: nickName first, then name when the nickname is empty, possibly null.
     */
    public String getNickOrName() {
        return TextUtils.isEmpty(nickName) ? name : nickName;
    }

    /**
     * Unlike the other name helpers, this one never returns null: it gives name, else nickName,
     * else an empty string.
     */
    public String getNameWithFallback() {
        return TextUtils.isEmpty(name) ? (TextUtils.isEmpty(nickName) ? "" : nickName) : name;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two BabyMO objects are equal exactly when their ids match, whatever their other fields.
        // Any other argument, null included, reaches Object's identity check through BaseReqModel,
        // which is false here.
        if (obj instanceof BabyMO) {
            return ((BabyMO) obj).id == this.id;
        }
        return super.equals(obj);
    }

    /**
     * 是否是家长角色
     */
    public boolean isParentRole() {
        // Admins count as parents without any relation check; otherwise only the six family
        // relation codes below return true, and an empty or other relation returns false.
        if (isAdmin()) {
            return true;
        } else {
            if (!TextUtils.isEmpty(relation)) {
                switch (relation) {
                    case "DAD":// 爸爸
                    case "MOM":// 妈妈
                    case "GRANDPA":// 爷爷
                    case "GRANDMA":// 奶奶
                    case "WAIGONG":// 外公
                    case "WAIPO":// 外婆
                        return true;
                }
            }
        }
        return false;
    }

    public BabyMO() {
    }

    public BabyMO(long id) {
        this.id = id;
    }

    /**
     * Copies only the baby id and the album id, turning the numeric album id into a string so 123
     * becomes "123". A null bean leaves every field at its default.
     */
    public BabyMO(FeedAlbumMO.AlbumBabyMO propertiesBean) {
        if (propertiesBean != null) {
            id = propertiesBean.getBabyId();
            growthAlbumId = propertiesBean.getGrowthAlbumId() + "";
        }
    }

    public BabyMO(String json) {
        // Skips parsing for empty input and for the literal text "null", leaving the defaults in
        // place.
        if (!TextUtils.isEmpty(json) && !"null".equals(json)) {
            BabyMO obj = GsonUtils.fromJson(json, BabyMO.class);
            // 这里还可以校验正确性
            if (obj != null) {
                id = obj.id;
                avatar = obj.avatar;
                nickName = obj.nickName;
                gender = obj.gender;
                birth = obj.birth;
                birthYearDay = obj.birthYearDay;
                relationName = obj.relationName;
            }
        }
    }

    /**
     * 转成 Json 字符串
     */
    public String toJson() {
        // Serializes every field Gson picks up, which is more than the String constructor copies
        // back.
        return GsonUtils.toJson(this);
    }

    /**
     * 是否已经打卡
     */
    public boolean isPunched() {
        // Matches "punched" case-sensitively, while hasNoPermission below ignores case.
        return "punched".equals(this.punchStatus);
    }

    /**
     * 是否无打卡权限
     */
    public boolean hasNoPermission() {
        return "no_permission".equalsIgnoreCase(this.punchStatus);
    }

    /**
     * 已经打卡或无权限
     */
    public boolean isPunchedOrNoPermission() {
        return isPunched() || hasNoPermission();
    }

    /**
     * 汉字 打卡状态
     */
    public String getPunchStatusText() {
        // Punched is checked first; any status that is neither punched nor no_permission, null
        // included, gives an empty string.
        if (isPunched()) {
            return "已打卡";
        }
        if (hasNoPermission()) {
            return "无权限";
        }
        return "";
    }

    public String growthAlbumId;
    /**
     * Returns false when the other baby is null or this one has no album id, so two babies without
     * albums never count as the same album.
     */
    public boolean isSameAlbum(BabyMO other) {
        if (other == null) {
            return false;
        }
        return !TextUtils.isEmpty(this.growthAlbumId) && TextUtils.equals(this.growthAlbumId, other.growthAlbumId);
    }
    /**
     * Requires the album id to parse to a positive number, so "0" counts as no album.
     */
    public boolean hasGrowthAlbum(){
        return !TextUtils.isEmpty(this.growthAlbumId)
                && FormatUtils.parseLong(this.growthAlbumId) > 0;
    }

    @Override
    public int hashCode() {
        // Positive ids hash through their decimal string, so id 42 hashes as "42".hashCode(),
        // which is 1662, and babies equal by id land in the same bucket. Ids of zero or below fall
        // back to the inherited hash.
        if (id > 0) {
            return String.valueOf(id).hashCode();
        }
        return super.hashCode();
    }

    public int album;

}
