/*
 * Describes one feed page tab: a title, a string page type, and either a numeric bizId or a web
 * URL for an embedded H5 page, plus selection and red-dot flags. The isXxxPage checks compare
 * pageType with fixed strings, and the red-dot flag changes only through setRedDot.
 */
package com.lornelio.malt.ui.vm;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 动态页面 view model
 */
public class FeedPageViewModel extends BaseReqModel {
    private String title;
    private String pageType;
    private long bizId;
    private String webUrl;
    public boolean isSelected = false;
    private boolean hasRedDot = false;

    public String getPageType() {
        return pageType;
    }

    /**
     * Native page form; webUrl stays null.
     */
    public FeedPageViewModel(String title, String pageType, long bizId) {
        this.title = title;
        this.pageType = pageType;
        this.bizId = bizId;
    }

    /**
     * H5内嵌页面
     *
     * @param title
     * @param pageType
     * @param webUrl
     */
    public FeedPageViewModel(String title, String pageType, String webUrl) {
        // bizId stays 0 until setBizId is called.
        this.title = title;
        this.pageType = pageType;
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getBizId() {
        return bizId;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    /**
     * equals is called on the literal, so a null pageType gives false instead of throwing; the
     * checks below work the same way.
     */
    public boolean isAttentionPage() {
        return "attention".equals(pageType);
    }

    public boolean isBabyPage() {
        return "baby".equals(pageType);
    }

    public boolean isGradePage() {
        return "grade".equals(pageType);
    }

    public boolean isDuotingPage() {
        return "duoting".equals(pageType);
    }

    public boolean isLocalPage() {
        return "local".equals(pageType);
    }

    public boolean isNurseryPage() {
        return "nursery".equals(pageType);
    }

    public boolean isDuokanPage() {
        return "duokan".equals(pageType);
    }

    public boolean isRecommendPage() {
        return "recommend".equals(pageType);
    }

    public boolean isSchoolPage() {
        return "school".equals(pageType);
    }

    /**
     * Returns false when this pageType is null or empty, even if the argument is empty too.
     */
    public boolean isPageTypeEqual(String pageType) {
        return !TextUtils.isEmpty(this.pageType) && this.pageType.equals(pageType);
    }

    public void setRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }

    public boolean isRedDot() {
        return hasRedDot;
    }
}
