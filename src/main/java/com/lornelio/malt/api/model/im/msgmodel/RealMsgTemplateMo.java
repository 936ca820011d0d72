/*
 * Template message body made of content blocks and bottom buttons, each able to link by href or
 * relateAnswer. Text blocks carry styling as lists of start and end positions for size, colour and
 * bold runs.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class RealMsgTemplateMo extends BaseReqModel {
    public String relateAnswer;

    public String href;

    public List<ContentModel> content;

    public List<BottomBtnModel> bottomBtn;

    public static class ContentModel extends BaseReqModel {

        public String content;
        public String type;

        public int height;
        public int width;
        public boolean containParam;

        public String relateAnswer;
        public String href;
        public List<SizeModel> size;

        public List<ColorModel> color;
        public List<BoldModel> bold;

        /**
         * A block counts as a link when either href or relateAnswer is non-empty.
         */
        public boolean hasLink() {
            return !TextUtils.isEmpty(href) || !TextUtils.isEmpty(relateAnswer);
        }

        /**
         * Block types are matched case-sensitively, so "text" is neither text nor image.
         */
        public boolean isText() {
            return TextUtils.equals(type, "TEXT");
        }

        public boolean isImage() {
            return TextUtils.equals(type, "IMG");
        }
    }

    public static class BottomBtnModel extends BaseReqModel {

        public String text;
        public String href;
        public String relateAnswer;
    }

    public static class SizeModel extends BaseReqModel {
        public int value;
        public int start;
        public int end;
    }

    public static class BoldModel extends BaseReqModel {
        public int start;
        public int end;
    }

    public static class ColorModel extends BaseReqModel {
        public String value;
        public int start;
        public int end;
    }

    /**
     * Returns the first button's text, or an empty string when there are no buttons or that text
     * is empty.
     */
    public String getFirstBottomBtnText() {
        if (bottomBtn.size() > 0 && !TextUtils.isEmpty(bottomBtn.get(0).text)) {
            return bottomBtn.get(0).text;
        } else {
            return "";
        }
    }

    public String getSecondBottomBtnText() {
        // Only a list of exactly two buttons yields the second label; with three buttons this
        // still returns an empty string.
        if (bottomBtn.size() == 2 && !TextUtils.isEmpty(bottomBtn.get(1).text)) {
            return bottomBtn.get(1).text;
        } else {
            return "";
        }
    }
}
