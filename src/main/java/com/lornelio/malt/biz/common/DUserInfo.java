/*
 * Holds the logged-in user's profile as a Gson model, with keys set by @SerializedName. The
 * UserInfoMO constructor copies the login response into the fields and then hands the finished
 * object to UserStore.saveUser. Callers read identity through the getters, check isLoggedIn
 * against the token, and call getEnergyText and getGoldText to get short display strings. Counts
 * of ten thousand or more are scaled down and given a "w" suffix.
 */
package com.lornelio.malt.biz.common;

import android.text.TextUtils;

import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.IdentityBeautificationMO;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.user.model.IWeUser;
import com.google.gson.annotations.SerializedName;

import java.util.Formatter;

public class DUserInfo implements IWeUser {

  public static final long THOUSAND = 1000L;
  public static final long MILLION = 1000_000L;
  public static final long BILLION = 1000_000_000L;
  public static final long TRILLION = 1000_000_000_000L;
  public static final String STR_EMPTY_SERVER = "-";
  public static final String STR_EMPTY = "--";

  public static final String STR_SLASH = "/";

  /**
   * Private, unlike the other profile fields, so that reads go through getUserId and its fallback.
   * The constructor fills it as the text form of the numeric id.
   */
  @SerializedName("userid")
  private String userId;

  @SerializedName("nickname")
  public String nickname;
  @SerializedName("avatar")
  public String avatar;
  @SerializedName("id")
  public long _id;

  @SerializedName("account")
  public String account;
  @SerializedName("token")
  public String token;
  @SerializedName("name")
  public String realName;
  @SerializedName("idCard")//实名信息-证件号码
  public String idCard;
  @SerializedName("imSessionId")
  public String imSessionId;
  @SerializedName("energy")
  public int energy;
  @SerializedName("goldShowType")
  public int goldShow;
  @SerializedName("goldText")
  public String goldStr;
  @SerializedName("gold")
  public String gold;
  public String summary;
  public String dooluuNo;
  public IdentityBeautificationMO identityBeautification;
  public DoluNmMO dooluuDetail;
  public UserInfoBean.UserInfoCount userInfoCount;
  public String authType;
  public boolean canEdit;
  @SerializedName("mobileSw")
  // 是否隐藏手机号
  public boolean isHideMobile;

  public DUserInfo() {
  }

  /**
   * A null model leaves every field at its default and skips the UserStore save. goldShow,
   * goldStr, userInfoCount, authType, canEdit and isHideMobile are never copied here and keep
   * their defaults.
   */
  public DUserInfo(UserInfoMO userInfoMO) {
    if (userInfoMO != null) {
      _id = userInfoMO.userId;
      account = userInfoMO.mobile;
      token = userInfoMO.token;
      nickname = userInfoMO.nickName;
      realName = userInfoMO.realName;
      idCard = userInfoMO.idCard;
      avatar = userInfoMO.avatar;
      // Concatenating with "" turns the long into text, so an id of 42 becomes "42".
      userId = userInfoMO.userId + "";
      imSessionId = userInfoMO.imSessionId;
      energy = userInfoMO.energy;
      gold = userInfoMO.gold;
      summary = userInfoMO.summary;
      dooluuNo = userInfoMO.dooluuNo;
      identityBeautification = userInfoMO.identityBeautification;
      // The save that follows runs after every copied field is assigned, so the stored user is
      // complete.
      dooluuDetail = userInfoMO.dooluuDetail;
      //这里需要保存当前登录的用户，与用户登录保持同步
      UserStore.saveUser(this);
    }
  }

  /**
   * Logged in means only that a token is present; a null or empty token returns false.
   */
  public boolean isLoggedIn() {
    if (TextUtils.isEmpty(token)) {
      return false;
    }
    return true;
  }

  /**
   * At 10000 or more the value is divided by 10000 and formatted to one decimal. For example,
   * 12345 gives 1.2345, shown as "1.2w", and 99999 rounds to "10.0w". Below that, the plain
   * integer is returned. Formatter uses the default locale, so the decimal separator can vary.
   */
  public String getEnergyText() {
    if (energy >= 10000) {
      double d = new Double(energy) / 10000d;
      return new Formatter().format("%.1f", d).toString() + "w";
    } else {
      return "" + energy;
    }
  }

  /**
   * The gold string is parsed with Double.valueOf, so text that is not a number throws
   * NumberFormatException, and a null or empty value gives "0". For example, "12345.6" gives
   * "1.2w", while "999.9" is cast to long and shows "999".
   */
  public String getGoldText() {
    String result = "";
    if (!TextUtils.isEmpty(gold)) {
      double d = Double.valueOf(gold);
      if (d >= 10000) {
        d = d / 10000d;
        result = new Formatter().format("%.1f", d).toString() + "w";
      } else {
        result = "" + (long) d;
      }
    } else {
      result = "0";
    }
    return result;
  }

  /**
   * A missing id falls back to the fixed text "default_user_id" rather than null.
   */
  @Override
  public String getUserId() {
    if (TextUtils.isEmpty(userId)) {
      return "default_user_id";
    }
    return userId;
  }

  public String getAccount() {
    return account;
  }

  public String getNickname() {
    return nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  public long getId() {
	  return _id;
  }

@Override
  public String toJson() {
    return GsonUtils.toJson(this);
  }

  /**
   * Only userId and nickname appear; StringBuilder writes a null field as the text null inside the
   * quotes.
   */
  public String describe() {
    StringBuilder sb = new StringBuilder();
    sb.append("UserInfo{")
        .append("userId=").append('\'').append(userId).append('\'')
        .append(", nickname=").append('\'').append(nickname).append('\'')
        .append('}');
    return sb.toString();
  }

  public String getSummary() {
    return summary;
  }
}
