/*
 * Parses a photo-selection request into target, targetId, count, media, callback name and a list
 * of already-selected items, each an id and creation-time pair.
 */
package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

import java.util.List;

public class SelectorPhotoModel extends BaseReqModel {
    private String target;
    private String targetId;
    private int count;
    private List<SelectedBean> selected;

    public int getCount() {
        return count;
    }

    public String getTarget() {
        return target;
    }

    public String getTargetId() {
        return targetId;
    }
    public String getMedia() {
        return media;
    }

    private String media;
    private String callbackName;

    public String getCallbackName() {
        return callbackName;
    }

    public List<SelectedBean> getSelected() {
        return selected;
    }

    public SelectorPhotoModel(String str) {
        SelectorPhotoModel selectorPhotoModel = GsonUtils.fromJson(str, SelectorPhotoModel.class);
        // A null parse returns early, leaving the strings and selected as null and count as 0.
        if (selectorPhotoModel == null){
            return;
        }
        target=selectorPhotoModel.target;
        targetId=selectorPhotoModel.targetId;
        count=selectorPhotoModel.count;
        callbackName=selectorPhotoModel.callbackName;
        media=selectorPhotoModel.media;
        // Takes the parsed list reference as it is, without building a new list.
        selected=selectorPhotoModel.selected;
    }

    /**
     * Pairs an id with a createTime, both kept as strings.
     */
    public static class SelectedBean extends BaseReqModel {
        private String id;
        private String createTime;
        public SelectedBean(String id , String createTime) {
            this.id = id;
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
