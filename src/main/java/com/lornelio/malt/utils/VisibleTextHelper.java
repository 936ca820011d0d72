/*
 * Turns a post's visibility setting and location into display text. getVisibleText maps the
 * numeric visibility type to a label, using either string resources or fixed literals; type 4
 * names the first child in babyList. getBabyVisibleText handles only type 4 and changes its text
 * according to the app variant flag. getLocationText falls back to a resource label when no place
 * name is set.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.LocationMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.solnorio.android.utils.LibAppUtil;
import com.ixderia.publish.R;

public class VisibleTextHelper {
    public static String getVisibleText(Context context, VisibleMO visible) {
        // A null setting, and any type that no case or VisibleEnum code matches, both yield an
        // empty string.
        if (visible == null) {
            return "";
        }

        // Several codes share a label: 2 and 14 both give the friends label, and 6 and 9 both give
        // "仅老师".
        switch (visible.type) {
            case 0: return context.getString(R.string.feed_publish_visible_family);
            case 1: return context.getString(R.string.feed_publish_visible_private);
            case 2: return context.getString(R.string.feed_publish_visible_friends);
            case 3: return context.getString(R.string.feed_publish_visible_classes);
            case 5: return "全员";
            case 6:return "仅老师";
            case 7: return context.getString(R.string.feed_publish_visible_school_parent);
            case 8: return "老师和家长";
            case 9: return "仅老师";
            case 4: {
                // Only the first entry's nickName is used. A missing list, an empty list, a null
                // first entry or an empty nickname all fall back to "全员".
                if (visible.babyList != null && visible.babyList.size() > 0 && visible.babyList.get(0) != null) {
                    String babyName = visible.babyList.get(0).nickName;
                    if (!TextUtils.isEmpty(babyName)) {
                        return context.getString(R.string.feed_publish_visible_student, babyName);
                    }
                }
                return "全员";
            }
            case 13: return context.getString(R.string.feed_publish_visible_punch_circle);
            case 14: return context.getString(R.string.feed_publish_visible_friends);
            default: {
                // VisibleEnum codes are checked only in the default branch, so a code equal to one
                // of the explicit case values gets that case's label instead.
                if (visible.type == VisibleEnum.TEACHER_CIRCLE_PRIVATE.code) {
                    return context.getString(R.string.feed_publish_visible_private);
                } else if (visible.type == VisibleEnum.TEACHER_CIRCLE_PUBLIC.code) {
                    return context.getString(R.string.feed_publish_visible_public);
                } else if (visible.type == VisibleEnum.TARGET_PUBLIC.code) {
                    return context.getString(R.string.feed_publish_visible_public);
                } else if (visible.type == VisibleEnum.TARGET_FAMILY.code) {
                    return context.getString(R.string.target_publish_visible_friends);
                } else {
                    break;
                }
            }
        }

        return "";
    }

    public static String getBabyVisibleText(Context context, VisibleMO visible) {
        if (visible != null) {
            // Any type other than 4, or no usable first child, returns "".
            if (visible.type == 4) {
                if (visible.babyList != null && visible.babyList.size() > 0 && visible.babyList.get(0) != null) {
                    String babyName = "";
                    // With the flag set, the first child's nickName is formatted into the resource
                    // string. Otherwise the child's name is used with "家人可见" appended, so the name
                    // "A" gives "A家人可见".
                    if (LibAppUtil.INSTANCE.mIsMalt4C) {
                        babyName = visible.babyList.get(0).nickName;
                    } else {
                        babyName = visible.babyList.get(0).name;
                    }
                    if (!TextUtils.isEmpty(babyName)) {
                        if (LibAppUtil.INSTANCE.mIsMalt4C) {
                            return context.getString(R.string.feed_publish_visible_student, babyName);
                        } else {
                            return babyName + "家人可见";
                        }
                    }
                }
            }
        }

        return "";
    }

    public static String getLocationText(Context context, LocationMO location) {
        // A null location and an empty name both show the fallback label.
        if (location == null || TextUtils.isEmpty(location.name)) {
            return context.getString(R.string.feed_location_label);
        }

        return location.name;
    }
}
