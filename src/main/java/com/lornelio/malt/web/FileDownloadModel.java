package com.lornelio.malt.web;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

import java.util.List;

/**
 * The files the page asks the app to save to the device (saveToLocale): each with its address and
 * whether it is an image (saved to the gallery) or another file.
 */
public class FileDownloadModel extends BaseReqModel {

    private List<FilesBean> files;

    public FileDownloadModel(String json) {
        FileDownloadModel t = GsonUtils.fromJson(json, FileDownloadModel.class);
        if (t != null) {
            this.files = t.files;
        }
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean extends BaseReqModel {
        private String url;
        private String type;

        public String getUrl() {
            return url;
        }

        /** type "image" (or "IMAGE"). */
        public boolean isImage() {
            return "image".equalsIgnoreCase(type);
        }
    }
}
