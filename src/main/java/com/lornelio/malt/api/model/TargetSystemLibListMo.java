/*
 * One entry of the goal library list: title, description, icon, tags, an optional goal instance
 * and the action its button should take. The title and description getters never return null, and
 * each action check tests for one exact button value.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.List;

public class TargetSystemLibListMo extends BaseReqModel {

    /**
     * goalLibraryId : YS2VP4SUXMguSkAKeYCseT
     * actionButton : ADD,PUNCH，DETAIL..
     * title : 学唱歌
     * subTitleDesc : 描述信息
     * goalInstance : 栗子返回
     */
    private List<String> marketTags;

    private String goalLibraryId;
    private String actionButton;
    private String title;
    private String subTitleDesc;
    private String icon;
    private String sourceType; // RECOMMEND （推荐） CUSTOM （自定义）
    private String punchType;
    private SmallTargetBabyMO goalInstance;
    private List<String> tags;
    private String summary;

    public SmallTargetBabyMO getGoalInstance() {
        return goalInstance;
    }

    public List<String> getMarketTags() {
        return marketTags;
    }

    public String getGoalLibraryId() {
        return goalLibraryId;
    }

    /**
     * Turns a null or empty title into an empty string so callers can display it directly;
     * getSubTitleDesc does the same.
     */
    public String getTitle() {
        if(TextUtils.isEmpty(title)){
            return "";
        }
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubTitleDesc() {
        if(TextUtils.isEmpty(subTitleDesc)){
            return "";
        }
        return subTitleDesc;
    }

    /**
     * Exact, case-sensitive match; a null actionButton, or a value with any other text, satisfies
     * none of the three checks.
     */
    public boolean isDetailAction() {
        return TextUtils.equals(actionButton, "DETAIL");
    }

    public boolean isAddAction() {
        return TextUtils.equals(actionButton, "ADD");
    }

    public boolean isPunchAction() {
        return TextUtils.equals(actionButton, "PUNCH");
    }

    public List<String> getTags() {
        return tags;
    }
}
