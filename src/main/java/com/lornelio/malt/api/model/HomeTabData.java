/*
 * Holds the home tab list, flags for baby and organization, an optional guide task and city switch
 * entries. copy builds a new holder that shares the same lists and guide task object.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.local.LocalChanelCityMo;

import java.util.List;

public class HomeTabData extends BaseReqModel {
    public List<HomeTabInfo> tabList;
    public boolean hasBaby;
    public boolean hasOrganization;
    public GuideTaskBean guideTask;
    public List<LocalChanelCityMo> switchCityDTOList;

    /**
     * This is a shallow copy. Adding to or removing from tabList in the copy also changes the
     * original, since both point at one list.
     */
    public HomeTabData copy() {
        HomeTabData mo = new HomeTabData();
        mo.tabList = tabList;
        mo.hasBaby = hasBaby;
        mo.hasOrganization = hasOrganization;
        mo.guideTask = guideTask;
        mo.switchCityDTOList = switchCityDTOList;
        return mo;
    }

    /**
     * Guide flow data: a flow id, a toast flag, a finished flag and a task list. isFinished has no
     * getter in this class.
     */
    public static class GuideTaskBean extends BaseReqModel{

        private int guideFlowId;
        private boolean toast;
        private boolean isFinished;
        private List<TaskListBean> taskList;

        public int getGuideFlowId() {
            return guideFlowId;
        }

        public boolean getToast() {
            return toast;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /**
         * Each task carries a code with survey and params strings, all read through getters.
         */
        public static class TaskListBean extends BaseReqModel{

            private String taskCode;
            private String survey;
            private String params;

            public String getTaskCode() {
                return taskCode;
            }

            public String getSurvey() {
                return survey;
            }

            public String getParams() {
                return params;
            }
        }
    }
}
