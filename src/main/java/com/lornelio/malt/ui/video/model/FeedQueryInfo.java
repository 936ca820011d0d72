/*
 * Describes where a feed viewer was opened from and turns that context into request parameters for
 * loading feeds. Callers set mOpenFeedFrom to one of the OPEN_FEED_* strings, then fill the owner,
 * tab, punch, page and filter fields, and call buildQueryParams. buildQueryParams checks the feed
 * id and hands off to buildRequestMap. That method picks one branch by source and adds the keys
 * for that source, often with the current location. It then puts the shared keys on top: the
 * grade-circle type override, order, time filters, feedId and limit. The is* predicates and
 * getFeedSourceName classify the same source string for other callers, and getTabFeeds reads feeds
 * already held in FeedInfoCache.
 */
package com.lornelio.malt.ui.video.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.ui.feed.FeedInfoCache;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.utils.LibAppUtil;

import java.util.List;
import java.util.Map;

/**
 * The copy constructor copies fields one by one, so a new field must also be added there or a copy
 * will hold its default value.
 */
public class FeedQueryInfo extends BaseReqModel {

    /**
     * Source keys that are matched against mOpenFeedFrom with a case-sensitive equals, so callers
     * must pass these exact constants. Many have a branch in buildRequestMap and a name in
     * getFeedSourceName. The small-target keys only drive the isSmallTarget* predicates.
     */
    public static final String OPEN_FEED_FROM_HOME = "open_feed_from_home";
    public static final String OPEN_FEED_FROM_NEARBY = "open_feed_from_feed_nearby";//附近feed
    public static final String OPEN_FEED_FROM_H5SHOP = "open_feed_from_h5shop";//H5 商店
    public static final String OPEN_FEED_FROM_HOME_BOX = "open_feed_from_home_box";//首页摇一摇
    public static final String OPEN_FEED_FROM_LOCAL_TRENDS = "open_feed_from_local_trends";//首页本地动态
    public static final String OPEN_FEED_FROM_MY_TRENDS = "open_feed_from_my_trends";//首页我的动态
    public static final String OPEN_FEED_FROM_DUOLUU_NO = "open_feed_from_duoluu_no";//多路文号
    public static final String OPEN_FEED_FROM_DUOLUU_NO_PERSON = "open_feed_from_duoluu_no_person";//多路文号个人
    public static final String OPEN_FEED_FROM_SCHOOL_ZONE = "open_feed_from_school_zone";//学圈
    public static final String OPEN_FEED_FROM_GRADE_ZONE = "open_feed_from_grade_zone";//班圈
    public static final String OPEN_FEED_FROM_BABY_ZONE = "open_feed_from_baby_zone";//宝贝圈
    public static final String OPEN_FEED_PARENT_CHILD_INTERACTION = "open_feed_parent_child_interaction";//亲子互动
    public static final String OPEN_FEED_FROM_PUNCH = "open_feed_from_punch";//打卡
    public static final String OPEN_FEED_TEACHER_CIRCLE = "open_feed_from_tea_circle";//老师圈
    public static final String OPEN_FEED_TEACHER_SEARCH = "open_feed_from_tea_circle_search";//老师搜索
    public static final String OPEN_FEED_TEACHER_TAG_LIST = "open_feed_from_tea_circle_tag_list";//老师标签
    public static final String OPEN_FEED_C_TOPIC_TYPE_HOT = "open_feed_from_c_topic_type_hot";//c端topic hot
    public static final String OPEN_FEED_C_PUNCH_TYPE_HOT = "open_feed_from_c_punch_type_hot";//c端punch hot
    public static final String OPEN_FEED_C_TOPIC_TYPE_NEW = "open_feed_from_c_topic_type_new";//c端topic new
    public static final String OPEN_FEED_C_PUNCH_TYPE_NEW = "open_feed_from_c_punch_type_new";//c端punch new
    public static final String OPEN_FEED_C_HOME_RECOMMEND = "open_feed_c_home_recommend";//c端推荐feed
    public static final String OPEN_FEED_C_GLOBAL_SEARCH = "open_feed_from_c_global_search";//c端全局搜索
    public static final String OPEN_FEED_SMALL_TARGET_CALENDAR = "open_feed_small_target_calendar";//小目标成就墙
    public static final String OPEN_FEED_SMALL_TARGET_DETAIL = "open_feed_small_target_detail";//小目标详情的默认详情
    public static final String OPEN_FEED_SMALL_TARGET_DETAIL_HOT = "open_feed_small_target_detail_hot";//小目标详情热门

    /**
     * FEED_TYPE_BABY (0) and FEED_TYPE_GRADE (1) hold the same numbers that buildRequestMap sends
     * as type for the home 宝贝 and 班级 tabs.
     */
    public static final int FEED_TYPE_BABY = 0;//宝贝
    public static final int FEED_TYPE_GRADE = 1;//班级
    public static final int FEED_TYPE_SCHOOL = 2;//校园
    public static final int FEED_TYPE_PUNCH = 100;//打卡
    public static final int FEED_TYPE_ATTENTION = 200;//关注
    public static final int FEED_TYPE_SMALL_TARGET = 101;//小目标
    public static final int FEED_TYPE_OFFICIAL_ACCOUNT = 201;//公众号
    /**
     * This value and the subject types below come from MaltClientEnum codes, so they change if
     * that enum changes.
     */
    public static final int FEED_PARENT_CHILD_INTERACTION = MaltClientEnum.PARENT_CHILD_INTERACTION.code;//亲子互动

    public static final int FEED_TYPE_SUBJECT_HOT = MaltClientEnum.SUBJECT_HOT.code;//热门
    public static final int FEED_TYPE_SUBJECT_NEW = MaltClientEnum.SUBJECT.code;//最新

    /**
     * Key for every branch in buildRequestMap and for all the is* predicates. A null or unknown
     * value matches no branch, so the request carries only the shared keys.
     */
    public String mOpenFeedFrom;//从哪打开feed
    /**
     * For the home source, "宝贝" selects type 0 and "班级" selects type 1. getTabFeeds also uses this
     * as the FeedInfoCache key, and an empty value returns all cached feeds.
     */
    public String mFeedTab;
    public String mTargetFeedId;
    public int mImageIndex;
    public boolean mIsPlay;
    /**
     * Meaning depends on the source. It is sent as organizationId in most branches, as keyword for
     * teacher search and global search, and as label for teacher tag lists. getFeedTargetId
     * returns it for any source that is not punch.
     */
    public String mFeedOwnerId;//feed数据来源ID
    /**
     * Sent as the type parameter in most branches. It is replaced by 4 when isGradeCircle is true.
     */
    public int mFeedOwnerType;
    /**
     * When true, buildRequestMap sends type 4 whatever branch ran before.
     */
    public boolean isGradeCircle;
    /**
     * Private, so only setFeedSort can set it, and that method limits it to publish or record.
     */
    private String mFeedSort;//publish 或者 record
    private String createTimeFilter;//发布时间过滤
    private String recordTimeFilter;//记录时间过滤
    public String mPunchFilter;//打卡过滤条件
    public String mPunchId;//打卡ID
    /**
     * Sent as page only for global search, home recommend, and the topic/punch sources. Home
     * recommend also treats page 0 as the first page, the only one that may carry the target feed
     * id.
     */
    public int mPageNum;//第几页
    public boolean isScrollableFeeds;
    public List<FeedInfo> mHomeRecommendFeedList;
    public List<FeedInfo> mTargetFeedList;//feed列表
    public List<FeedInfo> mScrollFeedList;
    /**
     * A separate field from targetBabyId. buildRequestMap sends only targetBabyId, as babyId in
     * the parent-child branch.
     */
    public long mTargetBabyId;//指定babyId

    public int mSubjectType;//主题Feed类型
    public String mTargetGoalLibraryId;//指定展示的任务ID
    public int mTargetTAbType;//默认展示Tab的类型

    //亲子互动
    public long targetBabyId;//亲子互动时使用

    /**
     * Used only by the 多路文号个人 branch, and only as a fallback userId when mFeedOwnerId is empty.
     * The copy constructor does not copy it.
     */
    public String mUserId;//用户Id

    public FeedQueryInfo() {
    }

    /**
     * Makes a shallow copy: mTargetFeedList is shared by reference, so changes to that list show
     * in both objects. mUserId, mHomeRecommendFeedList and mScrollFeedList are not copied and stay
     * at their defaults.
     */
    public FeedQueryInfo(FeedQueryInfo orig) {
        mOpenFeedFrom = orig.mOpenFeedFrom;
        mFeedTab = orig.mFeedTab;
        mTargetFeedId = orig.mTargetFeedId;
        mImageIndex = orig.mImageIndex;
        mIsPlay = orig.mIsPlay;
        mFeedOwnerId = orig.mFeedOwnerId;
        mFeedOwnerType = orig.mFeedOwnerType;
        mFeedSort = orig.mFeedSort;
        mPunchId = orig.mPunchId;
        mPunchFilter = orig.mPunchFilter;
        isGradeCircle = orig.isGradeCircle;
        isScrollableFeeds = orig.isScrollableFeeds;
        mPageNum = orig.mPageNum;
        mSubjectType = orig.mSubjectType;
        createTimeFilter = orig.createTimeFilter;
        recordTimeFilter = orig.recordTimeFilter;
        mTargetTAbType = orig.mTargetTAbType;
        mTargetGoalLibraryId = orig.mTargetGoalLibraryId;
        mTargetBabyId = orig.mTargetBabyId;
        mTargetFeedList = orig.mTargetFeedList;
        targetBabyId = orig.targetBabyId;
    }

    /**
     * 排序方式：publish 或者 record，空值时忽略
     *
     * @param feedSort 排序方式
     */
    public void setFeedSort(String feedSort) {
        // A null or empty argument leaves the current sort as it was. It does not clear it.
        if (TextUtils.isEmpty(feedSort)) {

        } else if ("publish".equals(feedSort) || "record".equals(feedSort)) {
            mFeedSort = feedSort;
        } else {
            // The match is case-sensitive, so "Publish" or "RECORD" reaches this throw.
            throw new IllegalArgumentException("feed order only support publish or record");
        }
    }

    /**
     * No validation here. buildRequestMap sends the filter as-is when it is not empty.
     */
    public void setCreateTimeFilter(String filter) {
        createTimeFilter = filter;
    }

    /**
     * Like createTimeFilter, it is stored without checks and sent only when not empty.
     */
    public void setRecordTimeFilter(String filter) {
        recordTimeFilter = filter;
    }


    /**
     * With no tab set, returns every cached feed; otherwise returns only the feeds FeedInfoCache
     * holds under the mFeedTab key.
     */
    public List<FeedInfo> getTabFeeds() {
        if (TextUtils.isEmpty(mFeedTab)) {
            return FeedInfoCache.getAllFeeds();
        }
        return FeedInfoCache.getFeeds(mFeedTab);
    }


    public String getFeedTargetId() {
        // Punch sources are keyed by the punch id; every other source is keyed by mFeedOwnerId.
        return isPunchFeed() ? mPunchId : mFeedOwnerId;
    }

    public Map<String, Object> buildQueryParams(String feedId) {
        // A null or empty id throws before any map is built, so buildRequestMap always receives a
        // non-empty id from here.
        if (TextUtils.isEmpty(feedId)) {
            throw new IllegalArgumentException("feedId is empty...");
        }
        return buildRequestMap(feedId);
    }

    /**
     * 构造请求参数
     */
    private Map<String, Object> buildRequestMap(String feedId) {
        // Later puts with an existing key replace the earlier value. The grade-circle type and the
        // trailing feedId depend on this, because they overwrite values set inside the branches.
        Map<String, Object> params = new ArrayMap<>();
        // The branches exclude each other, and only the first match runs. Sources with no branch,
        // such as home box, nearby, H5 shop and the small-target keys, get only the shared keys
        // added after the chain.
        if (OPEN_FEED_FROM_HOME.equals(mOpenFeedFrom)) {
            //首页
            if ("宝贝".equals(mFeedTab)) {
                //宝贝
                params.put("type", 0);
                // The 关注 tab puts neither type nor organizationId, so that request carries only
                // location and the shared keys.
                params.put("organizationId", mFeedOwnerId);
            } else if ("班级".equals(mFeedTab)) {
                //班级
                params.put("type", 1);
                params.put("organizationId", mFeedOwnerId);
            } else if ("关注".equals(mFeedTab)) {
                //关注
            }
            // Location is attached only when at least one coordinate is non-zero, so (0.0, 0.0)
            // counts as unknown. For example, lat 0.0 with lon 121.5 is still sent. Each
            // coordinate becomes a string through "" + double, so 31.2 becomes "31.2". The same
            // check repeats in the branches below.
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
        } else if (OPEN_FEED_FROM_BABY_ZONE.equals(mOpenFeedFrom)) {
            //宝贝圈
            params.put("type", mFeedOwnerType);
            params.put("organizationId", mFeedOwnerId);
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
        } else if (OPEN_FEED_FROM_GRADE_ZONE.equals(mOpenFeedFrom)) {
            //班级圈
            params.put("type", mFeedOwnerType);
            params.put("organizationId", mFeedOwnerId);
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
        } else if (OPEN_FEED_FROM_SCHOOL_ZONE.equals(mOpenFeedFrom)) {
            //学校圈
            params.put("type", mFeedOwnerType);
            params.put("organizationId", mFeedOwnerId);
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
        } else if (OPEN_FEED_FROM_PUNCH.equals(mOpenFeedFrom)) {
            //打卡
            params.put("punchTopicId", mPunchId);
            // punchTopicId is put even when mPunchId is null, but filter is added only when it is
            // not empty.
            if (!TextUtils.isEmpty(mPunchFilter)) {
                params.put("filter", mPunchFilter);
            }
        } else if (OPEN_FEED_FROM_MY_TRENDS.equals(mOpenFeedFrom)) {
            //首页个人动态
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
        } else if (OPEN_FEED_FROM_DUOLUU_NO.equals(mOpenFeedFrom)) {
            //多路文号
            params.put("type", mFeedOwnerType);
            params.put("organizationId", mFeedOwnerId);
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
        } else if (OPEN_FEED_FROM_LOCAL_TRENDS.equals(mOpenFeedFrom)) {
            //同城动态
            params.put("type", mFeedOwnerType);
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
            // Local trends always send pullDown false, and they send no organizationId.
            params.put("pullDown", false);
        } else if (OPEN_FEED_PARENT_CHILD_INTERACTION.equals(mOpenFeedFrom)) {
            //亲子互动 宝贝圈
            params.put("type", mFeedOwnerType);
            params.put("organizationId", mFeedOwnerId);
            // Sends targetBabyId, not mTargetBabyId. It is sent as 0 when it was never set.
            params.put("babyId", targetBabyId);
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
        } else if (OPEN_FEED_TEACHER_CIRCLE.equals(mOpenFeedFrom)) {
            //老师圈
            params.put("type", mFeedOwnerType);
        } else if (OPEN_FEED_TEACHER_SEARCH.equals(mOpenFeedFrom)) {
            //老师圈搜索
            params.put("type", mFeedOwnerType);
            // The owner-id field holds the search text for this source.
            params.put("keyword", mFeedOwnerId);
        } else if (OPEN_FEED_TEACHER_TAG_LIST.equals(mOpenFeedFrom)) {
            //老师圈标签
            params.put("type", mFeedOwnerType);
            // The owner-id field holds the tag label for this source.
            params.put("label", mFeedOwnerId);
        }else if (OPEN_FEED_FROM_DUOLUU_NO_PERSON.equals(mOpenFeedFrom)) {
            //多路文号个人
            params.put("type", mFeedOwnerType);
            params.put("organizationId", mFeedOwnerId);
            // organizationId has already been put even if it is empty. userId is added only when
            // the owner id is empty and a user id exists, so the two never both carry a value.
            if (TextUtils.isEmpty(mFeedOwnerId) && !TextUtils.isEmpty(mUserId)) {
                params.put("userId", mUserId);
            }
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                QueryFeedsLocationMo queryFeedsLocationMo = new QueryFeedsLocationMo(
                        "" + location.latitude
                        , "" + location.longitude
                        , location.province
                        , location.city
                        , location.area
                        , LibAppUtil.INSTANCE.getLocalChannelCityCode());
                params.put("location", queryFeedsLocationMo);
            }
        } else if (OPEN_FEED_C_GLOBAL_SEARCH.equals(mOpenFeedFrom)) {
            //C端搜索
            params.put("type", "FEED");
            params.put("page", mPageNum);
            // C-side pages send count 20 here, and they also get limit 20 at the end of the
            // method.
            params.put("count", 20);
            params.put("keyword", mFeedOwnerId);
        } else if (OPEN_FEED_C_HOME_RECOMMEND.equals(mOpenFeedFrom)) {
            //C端首页
            params.put("page", mPageNum);
            params.put("count", 20);
            MaltLocationMo location = CommonUtils.getCurrentLocation();
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                // Here latitude and longitude are put as plain doubles under their own keys, not
                // wrapped in a QueryFeedsLocationMo of strings.
                params.put("longitude", location.longitude);
                params.put("latitude", location.latitude);
            }
            // The city code is sent on its own and is skipped when empty, even if no location was
            // found.
            String cityCode = LibAppUtil.INSTANCE.getLocalChannelCityCode();
            if (!TextUtils.isEmpty(cityCode)) {
                params.put("cityCode", cityCode);
            }
            // Only the first page asks for the target feed. Through buildQueryParams, the
            // non-empty feedId put at the end of this method replaces this value.
            if (!TextUtils.isEmpty(mTargetFeedId) && mPageNum == 0) {
                params.put("feedId", mTargetFeedId);
            }
        } else if (isTopicOrPunchFeed()) {
            //C端话题、打卡
            params.put("page", mPageNum);
            // Topic and punch pages from the C side send page, type and organizationId, with no
            // location.
            params.put("type", mFeedOwnerType);
            params.put("organizationId", mFeedOwnerId);
        }
        if (isGradeCircle) {
            // Example: a baby-zone query with mFeedOwnerType 0 and isGradeCircle true ends up with
            // type 4.
            params.put("type", 4);
        }
        if (!TextUtils.isEmpty(mFeedSort)) {
            params.put("order", mFeedSort);
        }
        if (!TextUtils.isEmpty(createTimeFilter)) {
            params.put("createTimeFilter", createTimeFilter);
        }
        if (!TextUtils.isEmpty(recordTimeFilter)) {
            params.put("recordTimeFilter", recordTimeFilter);
        }
        if (!TextUtils.isEmpty(feedId)) {
            // This replaces any feedId set in a branch. For example, a home-recommend target "a1"
            // on page 0 becomes the argument "b2".
            params.put("feedId", feedId);
        }
        // Every request carries limit 20, whatever branch ran.
        params.put("limit", 20);
        return params;
    }

    public boolean isTopicOrPunchFeed() {
        // True for the four C-side topic and punch sources. buildRequestMap also uses this as its
        // last branch.
        return OPEN_FEED_C_TOPIC_TYPE_HOT.equals(mOpenFeedFrom)
                || OPEN_FEED_C_PUNCH_TYPE_HOT.equals(mOpenFeedFrom)
                || OPEN_FEED_C_TOPIC_TYPE_NEW.equals(mOpenFeedFrom)
                || OPEN_FEED_C_PUNCH_TYPE_NEW.equals(mOpenFeedFrom);
    }

    /** The teacher circle's lists (the circle, a search, a tag) page by a query of their own. */
    public boolean isFeedListQuery() {
        return OPEN_FEED_TEACHER_CIRCLE.equals(mOpenFeedFrom)
                || OPEN_FEED_TEACHER_SEARCH.equals(mOpenFeedFrom)
                || OPEN_FEED_TEACHER_TAG_LIST.equals(mOpenFeedFrom);
    }

    public boolean isPunchFeed() {
        // Only the punch source counts. getFeedTargetId uses this to choose mPunchId.
        return OPEN_FEED_FROM_PUNCH.equals(mOpenFeedFrom);
    }

    public boolean isGlobalSearchFeed() {
        return OPEN_FEED_C_GLOBAL_SEARCH.equals(mOpenFeedFrom);
    }

    public boolean isHomeRecommendFeed() {
        return OPEN_FEED_C_HOME_RECOMMEND.equals(mOpenFeedFrom);
    }

    public boolean isSmallTargetCalendar() {
        return OPEN_FEED_SMALL_TARGET_CALENDAR.equals(mOpenFeedFrom);
    }

    public boolean isSmallTargetDetail() {
        return OPEN_FEED_SMALL_TARGET_DETAIL.equals(mOpenFeedFrom);
    }

    public boolean isSmallTargetDetailHot() {
        return OPEN_FEED_SMALL_TARGET_DETAIL_HOT.equals(mOpenFeedFrom);
    }

    /**
     * Maps a source key to a short source name. Null, empty, home box and any unlisted key,
     * including the small-target keys, return "".
     */
    public static String getFeedSourceName(String from) {
        String feedSource = "";
        if (!TextUtils.isEmpty(from)) {
            if (TextUtils.equals(from, OPEN_FEED_FROM_HOME)) {
                // The home source reports "attention", not a home-specific name.
                feedSource = "attention";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_BABY_ZONE)) {
                feedSource = "baby";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_GRADE_ZONE)) {
                feedSource = "grade";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_PUNCH)) {
                feedSource = "punch";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_MY_TRENDS)) {
                feedSource = "my_tab";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_DUOLUU_NO)) {
                // Both 多路文号 sources report the same name, so a reader of this value cannot tell
                // them apart.
                feedSource = "dooluu";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_DUOLUU_NO_PERSON)) {
                feedSource = "dooluu";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_LOCAL_TRENDS)) {
                feedSource = "local";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_HOME_BOX)) {
                //不处理
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_NEARBY)) {
                feedSource = "near_more";
            } else if (TextUtils.equals(from, OPEN_FEED_FROM_H5SHOP)) {
                feedSource = "shop";
            } else if (TextUtils.equals(from, OPEN_FEED_TEACHER_CIRCLE)) {
                feedSource = "teacher_circle";
            } else if (TextUtils.equals(from, OPEN_FEED_TEACHER_SEARCH)) {
                feedSource = "teacher_search";
            } else if (TextUtils.equals(from, OPEN_FEED_TEACHER_TAG_LIST)) {
                feedSource = "teacher_tag";
            } else if (TextUtils.equals(from, OPEN_FEED_C_TOPIC_TYPE_HOT)) {
                // The C-side topic, punch and search names come from OrganizationTypeTypeEnum
                // codes rather than literals.
                feedSource = OrganizationTypeTypeEnum.TOPIC_DETAIL_HOT.code;
            } else if (TextUtils.equals(from, OPEN_FEED_C_PUNCH_TYPE_HOT)) {
                feedSource = OrganizationTypeTypeEnum.TOPIC_PUNCH_HOT.code;
            } else if (TextUtils.equals(from, OPEN_FEED_C_TOPIC_TYPE_NEW)) {
                feedSource = OrganizationTypeTypeEnum.TOPIC_DETAIL_NEW.code;
            } else if (TextUtils.equals(from, OPEN_FEED_C_PUNCH_TYPE_NEW)) {
                feedSource = OrganizationTypeTypeEnum.TOPIC_PUNCH_NEW.code;
            } else if (TextUtils.equals(from, OPEN_FEED_C_GLOBAL_SEARCH)) {
                feedSource = OrganizationTypeTypeEnum.GLOBAL_SEARCH.code;
            }
        }
        return feedSource;
    }
}
