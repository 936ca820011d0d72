/*
 * Child profile carrying counts, a relation code, relation name and role. Checks derive admin,
 * relation and parent status from those values, and a display name is built from nickName and
 * name.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RoleEnum;
import com.lornelio.malt.api.util.NameFormatter;
import com.google.gson.annotations.SerializedName;

/**
 * 孩子详细资料
 */
public class BabyAdminDetailMO extends BaseReqModel {
	public long id;
	/**
	 * Gson reads the JSON keys sex and gold into gender and goldCoins.
	 */
	@SerializedName(value = "sex")
	public int gender;
	@SerializedName(value = "gold")
	public int goldCoins;
	private String nickName;
	public String facialAvatar;
	private String avatar;
	private String name;

	private int likeds;//撕逼的总次数
	private int relatives;//亲友数量
	private String birthYearDay;
	private int dynamics;
    private int photoes;
	private int videoes;

	public String relation;
	public String relationName;
	public String role;

    public String getAvatar() {
        return avatar;
    }


	public int getLikeds() {
		return likeds;
	}

	public int getRelatives() {
		return relatives;
	}

	public String getBirthYearDay() {
		return birthYearDay;
	}

	public int getDynamics() {
		return dynamics;
	}

	private String birthday;
	private String dueDate;//预产期时间
	private int birth;//生日

    public int getPhotoes() {
        return photoes;
    }

	public int getVideoes() {
		return videoes;
	}

    /**
     * Calls equals on the enum's name, so a null role simply yields false.
     */
    public boolean isAdmin() {
        return RoleEnum.ADMIN.name.equals(role);
    }

    /**
     * An admin counts as having a relation even when relationName is null or empty.
     */
    public boolean hasRelation() {
        return isAdmin() || !TextUtils.isEmpty(relationName);
    }

    public boolean isParent() {
        if (isAdmin()) {
            return true;
        }
        // The emptiness check is required because a switch on a null String throws
        // NullPointerException; an unlisted code such as "UNCLE" falls through to false.
        if (!TextUtils.isEmpty(relation)) {
            switch (relation) {
                case "DAD":
                case "MOM":
                case "GRANDPA":
                case "GRANDMA":
                case "WAIGONG":
                case "WAIPO":
                    return true;
            }
        }
        return false;
    }

    public boolean isPrivileged() {
        return false;
    }

    // 获取孩子姓名格式化后的显示姓名
    public String getDisplayName() {
        // nickName is offered before name; NameFormatter decides which one is returned.
        return NameFormatter.firstNonEmpty(nickName, name);
    }

    // 获取孩子昵称格式化后的显示姓名
    public String getFormattedNickName() {
        return NameFormatter.firstNonEmpty(nickName);
    }
}
