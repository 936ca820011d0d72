package com.lornelio.malt.api.model;

/**
 * One recommended topic in the topic grid: its tag, title, subtitle, picture, the link a tap
 * opens, and the extra that goes with its click statistics.
 */
public class RecommendTopicMo extends BaseReqModel {

    public String tag;
    public String title;
    public String subtitle;
    public SupportImageMo image;
    public String jumpUrl;
    public String uploadStatisticsEx;
}
