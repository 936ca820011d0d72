/*
 * Groups content labels under a category name. Each label has an id, category, text, a type
 * defaulting to "CONTENT" and a UI selection flag, and helpers test the type against lowercase
 * names.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

public class ContentLabelCategoryMO extends BaseReqModel {
    private String categoryName;
    private List<ContentLabelMO> labels;

    public static class ContentLabelMO extends BaseReqModel {

        /*{"id":"10001","category":"一年级家长","text":"知道了"}*/

        private String id;
        private String category;
        private String text;
        private String type = "CONTENT";
        public boolean mIsSelected;

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        /**
         * Matching is exact and case-sensitive, so a label with the default "CONTENT" type is
         * neither a tag, a punch nor a topic.
         */
        public boolean isTag(){
            return TextUtils.equals(type,"tag");
        }

        public boolean isPunch(){
            return TextUtils.equals(type,"punch");
        }

        public boolean isTopic(){
            return TextUtils.equals(type,"topic");
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof ContentLabelMO){
                ContentLabelMO labelMO = (ContentLabelMO)obj;
                return TextUtils.equals(text,labelMO.text);
            }
            return super.equals(obj);
        }
    }
}
