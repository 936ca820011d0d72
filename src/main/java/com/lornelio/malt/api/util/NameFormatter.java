package com.lornelio.malt.api.util;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RelationEnum;
import com.lornelio.malt.api.constants.RoleEnum;

/** How the models show names: the first name given, a name with its relation, and roles. */
public final class NameFormatter {

    private NameFormatter() {
    }

    /** The first of the names that is not empty (e.g. the nick name, else the real name); "" if none. */
    public static String firstNonEmpty(String... names) {
        if (names != null) {
            for (String name : names) {
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        return "";
    }

    /** "name(relation)", or the name alone when there is no relation; "" for no name. */
    public static String withRelation(String name, String relationName) {
        String n = name == null ? "" : name;
        return TextUtils.isEmpty(relationName) ? n : n + "(" + relationName + ")";
    }

    /** Whether role is one of the roles the server gives (RoleEnum). */
    public static boolean isValidRole(String role) {
        for (RoleEnum r : RoleEnum.values()) {
            if (r.name.equals(role)) return true;
        }
        return false;
    }

    /** The label of a role (RoleEnum): 管理员, 可发布 or 仅查看; "" for anything else. */
    public static String roleName(String role) {
        if (RoleEnum.ADMIN.name.equals(role)) return "管理员";
        if (RoleEnum.RELEASE.name.equals(role)) return "可发布";
        if (RoleEnum.VIEW.name.equals(role)) return "仅查看";
        return "";
    }

    /** Whether role is ADMIN, the role that may invite, edit and delete. */
    public static boolean isAdminRole(String role) {
        return RoleEnum.ADMIN.name.equals(role);
    }

    /** The label of how far back feeds may be seen: SEVEN_DAYS, HALF_YEAR or ALL; "" otherwise. */
    public static String feedRangeName(String range) {
        if ("SEVEN_DAYS".equals(range)) return "最近七天";
        if ("HALF_YEAR".equals(range)) return "最近半年";
        if ("ALL".equals(range)) return "全部";
        return "";
    }

    /** Whether relation (RelationEnum code) is the baby's mother or father. */
    public static boolean isParentRelation(String relation) {
        return RelationEnum.MOM.code.equals(relation) || RelationEnum.DAD.code.equals(relation);
    }

    /** Whether relation (RelationEnum code) is one of the four grandparents. */
    public static boolean isGrandparentRelation(String relation) {
        return RelationEnum.GRANDPA.code.equals(relation) || RelationEnum.GRANDMA.code.equals(relation)
                || RelationEnum.WAIGONG.code.equals(relation) || RelationEnum.WAIPO.code.equals(relation);
    }

    /** The role a new relative gets by default: parents ADMIN, grandparents RELEASE, others VIEW. */
    public static String defaultRole(String relation) {
        if (isParentRelation(relation)) return RoleEnum.ADMIN.name;
        if (isGrandparentRelation(relation)) return RoleEnum.RELEASE.name;
        return RoleEnum.VIEW.name;
    }

    /** A homework or punch task's state: INIT is under way, PROCESS awaits review, FINISH has ended. */
    public static String getStatusText(String status) {
        if ("INIT".equals(status)) return "进行中";
        if ("PROCESS".equals(status)) return "待审阅";
        if ("FINISH".equals(status)) return "已结束";
        return "";
    }

    /** The colour of the state text: the main colour while under way, dark awaiting review, grey ended. */
    public static int getStatusColor(String status) {
        if ("INIT".equals(status)) return com.lornelio.malt.R.color.colorPrimary;
        if ("PROCESS".equals(status)) return com.lornelio.malt.R.color.color_333333;
        return com.lornelio.malt.R.color.color_999999;
    }

    /**
     * A teacher's attendance state as the records show it: NORMAL 正常, LATE 迟到, LEAVE_EARLY 早退,
     * MISS_CARD 缺卡, MISS_ALL 全天缺卡, MISS_LEAVE 下班缺卡, LEAVE 请假; "" for anything else.
     */
    public static String formatStatus(String status) {
        if ("NORMAL".equals(status)) return "正常";
        if ("LATE".equals(status)) return "迟到";
        if ("LEAVE_EARLY".equals(status)) return "早退";
        if ("MISS_CARD".equals(status)) return "缺卡";
        if ("MISS_ALL".equals(status)) return "全天缺卡";
        if ("MISS_LEAVE".equals(status)) return "下班缺卡";
        if ("LEAVE".equals(status)) return "请假";
        return "";
    }

    /** The heading of a pickup record by its transfer type: SEND/DELIVERY 入园, TAKE 离园; "" otherwise. */
    public static String formatEnrolled(String transferType) {
        if ("SEND".equals(transferType) || "DELIVERY".equals(transferType)) return "入园 ";
        if ("TAKE".equals(transferType)) return "离园 ";
        return "";
    }

    /** "name(second)" (e.g. a name with its nick name or relation); the second alone when there is no name. */
    public static String formatName(String name, String second) {
        if (TextUtils.isEmpty(name)) return second == null ? "" : second;
        return withRelation(name, second);
    }

    /** Whether a value (a role, a link) was given at all: not null, not empty, not "null". */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && !"null".equals(value);
    }
}
