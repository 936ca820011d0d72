/*
 * Read-only pair of a URL and a title for a baby's grade album, exposed through getters without
 * setters.
 */
package com.lornelio.malt.api.model.album;

import com.lornelio.malt.api.model.BaseReqModel;

public class BabyGradeAlbumMO extends BaseReqModel {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
