/*
 * Parses a JSON notification whose updateInfo field holds a second JSON string. The constructor
 * decodes the outer object, copies status and action, then decodes updateInfo into either the
 * evaluation model or the feed model, chosen by action. The constructor sets only one of feedInfo
 * and evaluateModel, and it sets neither when the outer parse returns null. The predicates then
 * classify the result by its status and action strings.
 */
package com.lornelio.malt.web;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

/**
 * {
 * 	"action" : "PUBLISH_FEED_NOTICE",
 * 	"status" : "SUCCESS",
 * 	"updateInfo" : "{\"feedId\":\"FD000218050917425100124\",\"praised\":false,\"praiseList\":[],\"commentList\":[]}"
 * }
 * or
 * {
 * 	"action" : "PUBLISH_EVALUATION",
 * 	"status" : "SUCCESS",
 *    "updateInfo" : "{"orderNo":"TBC20180824025181655","ration":"4.5","comment":"非常完美的一堂体验课体验","status":"ADDITION","feedId":"RE000218082400098100014"}"
 * }
 */
public class NotifyActionModel extends BaseReqModel {
    public NotifyActionFeedModel feedInfo;

    public NotifyActionEvaluateModel evaluateModel;

    public String status;

    public String action;

    public String updateInfo;

    public NotifyActionModel(String stringFeedInfo) {
        // Gson cannot fill the object under construction, so a temporary parsed instance supplies
        // the values.
        NotifyActionModel notifyActionModel = GsonUtils.fromJson(stringFeedInfo, NotifyActionModel.class);
        if (notifyActionModel != null) {
            this.status = notifyActionModel.status;
            this.action = notifyActionModel.action;

            // isEvaluatePublish reads this.action, so action must be copied before this branch
            // runs.
            if(isEvaluatePublish()){
                // Evaluate publish
                this.evaluateModel = GsonUtils.fromJson(notifyActionModel.updateInfo, NotifyActionEvaluateModel.class);
            } else{
                // 一般信息
                this.feedInfo = GsonUtils.fromJson(notifyActionModel.updateInfo, NotifyActionFeedModel.class);
            }
        }
    }

    public boolean isSuccess() {
        // A null or empty status counts as failure; the match against SUCCESS is case-sensitive.
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        return status.equals("SUCCESS");
    }

    /**
     * 发布动态类型
     */
    public boolean isFeedPublish() {
        return TextUtils.equals(action, "PUBLISH_FEED_NOTICE") ||
                TextUtils.equals(action, "PUBLISH_FEED_DIARY") ||
                TextUtils.equals(action, "PUBLISH_FEED_ARTICLE");
    }

    /**
     * 发布评价
     */
    public boolean isEvaluatePublish() {
        // Unlike the other checks this ignores case, so "publish_evaluation" also matches; a null
        // action gives false.
        return "PUBLISH_EVALUATION".equalsIgnoreCase(action);
    }

    /**
     * {"orderNo":"TBC20180824025181655","ration":"4.5","comment":"非常完美的一堂体验课体验","status":"ADDITION","feedId":"RE000218082400098100014"}
     */
    public static class NotifyActionEvaluateModel extends BaseReqModel {
        /**
         * Values compared against status by isNewEvaluate and isAdditionEvaluate.
         */
        public static final String NEW = "NEW";
        public static final String ADDITION = "ADDITION";
        public String action;
        public String status;
        public String orderNo;
        public String feedId;

        /**
         * Both checks compare status exactly, so a null or unknown status makes both return false.
         */
        public boolean isNewEvaluate(){
            return TextUtils.equals(status, NEW);
        }

        public boolean isAdditionEvaluate(){
            return TextUtils.equals(status, ADDITION);
        }

    }

}
