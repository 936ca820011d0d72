/*
 * Represents one evaluation with its author, Dooluu, master subject, media, praise list,
 * statistics and score. It also carries UI flags that control how the addition, the delete action
 * and the divider are displayed. The nested MasterMO's type string (DOOLUU, SHOP, PRODUCT or
 * ORDER) decides which of its dooluu, shop or product the getMaster helpers read. Counters live in
 * StaticsMO as strings; the increment and decrement methods parse, adjust and write them back.
 * copy returns a clone with the display flags reset, and equality depends only on id.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lornelio.malt.api.util.FormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class EvaluateMO extends BaseReqModel implements Cloneable {


    /**
     * 评价回复、晒单的主键
     */
    private String id;

    /**
     * 评价尾缀
     */
    private String remark;


    /**
     * 宝宝信息
     */
    private BabyMO baby;

    /**
     * 宝宝年龄 如：4个月
     */
    private String babyAge;

    /**
     * 主评论对应用户信息
     */
    private UserInfoMO user;

    /**
     * 发布者信息
     */
    private PublisherMO publisher;

    /**
     * 追加评价
     */
    private EvaluateMO addition;

    /**
     * 动态主体信息
     */
    private MasterMO master;


    /**
     * 嘟噜牛信息
     */
    private DoluNmMO dooluu;


    /**
     * 文本
     */
    private String description;
    /**
     * 附件
     */
    private List<MaltMediaMO> medias;

    /**
     * 是否已点赞
     */
    private boolean praised;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 点赞列表
     */
    private List<PraiseListMo> praiseList;

    /**
     * 附加评论数,点赞数,被浏览数
     * exposureCount:曝光数量
     * praiseCount:点赞数量
     * commentCount:评论数量
     */
    private StaticsMO feedStatics;

    /**
     * 动态标签列表
     */
    private List<FeedLabelMo> labels;

    /**
     * 评分
     */
    private ReviewMO review;

    /**
     * 搜索结果的高亮
     */
    private String highlightWord;

    /**
     * 是否显示附加评价
     */
    public boolean showAddition = true;
    /**
     * copy resets this to true, as it does showAddition.
     */
    public boolean showDelete = true;


    /**
     * 是否是最后一条数据，用来显示分割线
     */
    public boolean isLastEvaluate;


    /**
     * 是否显示分割线，实现分割线可见不可见
     */
    public boolean showDivider;


    public MasterMO getMaster() {
        return master;
    }

    public List<PraiseListMo> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<PraiseListMo> praiseList) {
        this.praiseList = praiseList;
    }

    public String getBabyAge() {
        return babyAge;
    }

    /**
     * A missing review or comment gives "", so callers never receive null.
     */
    public String getReviewComment() {
        return (review == null || review.comment == null) ? "" : review.comment;
    }

    public String getRemark() {
        return remark;
    }

    public String getHighlightWord() {
        return highlightWord;
    }

    public void setHighlightWord(String highlightWord) {
        this.highlightWord = highlightWord;
    }

    /**
     * The type checks match master.type case-insensitively, so "dooluu" also counts.
     * MasterMO.hasDooluu and its siblings use exact TextUtils.equals instead.
     */
    public boolean isDooluuMaster() {
        return master != null && "DOOLUU".equalsIgnoreCase(master.type);
    }

    /**
     * review.level is a string passed to FormatUtils.parseFloatOr with 0 as the fallback argument.
     * With no review the level is 0.
     */
    public float getReviewLevel() {

        return review != null ? FormatUtils.parseFloatOr(review.level, 0) : 0;
    }

    public boolean isShopMaster() {
        return master != null && "SHOP".equalsIgnoreCase(master.type);
    }

    public boolean isOrderMaster() {
        return master != null && "ORDER".equalsIgnoreCase(master.type);
    }

    public boolean isProductMaster() {
        return master != null && "PRODUCT".equalsIgnoreCase(master.type);
    }

    /**
     * Without a user the result is "", not null.
     */
    public String getUserId() {
        return user != null ? String.valueOf(user.userId) : "";
    }

    /**
     * With no master this returns the marker "none" rather than null or "".
     */
    public String getMasterType() {
        return master != null ? master.type : "none";
    }

    public DoluNmMO getDooluu() {
        return dooluu;
    }

    /**
     * Returns the master's shop whatever master.type says. The type-gated helpers below test
     * isShopMaster first.
     */
    public DoluNmShopMO getShop() {
        return master != null ? master.shop : null;
    }

    public boolean hasShopStarLevel() {
        return master != null && master.shop != null && master.shop.hasStarLevel();
    }

    /**
     * A shop master yields the shop's description and a Dooluu master the Dooluu's desc; either
     * may be null. Any other type, a missing master or a missing nested object falls through to
     * "".
     */
    public String getMasterDescription() {
        //门店
        if (isShopMaster()) {
            if (master != null && master.shop != null) {
                return master.shop.getDescription();
            }
        }
        //嘟噜牛
        if (isDooluuMaster()) {
            if (master != null && master.dooluu != null) {
                return master.dooluu.getDesc();
            }
        }
        return "";
    }

    /**
     * Same branching as getMasterDescription, but returns the shop or Dooluu icon.
     */
    public String getMasterAvatar() {
        //门店
        if (isShopMaster()) {
            if (master != null && master.shop != null) {
                return master.shop.getIcon();
            }
        }
        //嘟噜牛
        if (isDooluuMaster()) {
            if (master != null && master.dooluu != null) {
                return master.dooluu.getIcon();
            }
        }
        return "";
    }

    /**
     * A Dooluu name goes through getSafeName, so null becomes "". A shop name is returned as is
     * and may be null.
     */
    public String getMasterName() {
        //门店
        if (isShopMaster()) {
            if (master != null && master.shop != null) {
                return master.shop.getName();
            }
        }
        //嘟噜牛
        if (isDooluuMaster()) {
            if (master != null && master.dooluu != null) {
                return master.dooluu.getSafeName();
            }
        }
        return "";
    }

    public String getId() {
        return id;
    }

    public String getDescriptionOrDefault() {
        // A null or empty description is replaced by the fixed text 此用户没有填写评价.
        return TextUtils.isEmpty(description) ? "此用户没有填写评价" : description;
    }

    public List<MaltMediaMO> getMedias() {
        return medias;
    }

    /**
     * Like getShop, these return the nested object without checking master.type.
     */
    public DoluNmMO getMasterDooluu() {
        return master != null ? master.dooluu : null;
    }

    public ProductMO getMasterProduct() {
        return master != null ? master.product : null;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateDateText() {

        // Passes the pattern MM-dd to FormatUtils.formatDate, so only month and day appear. A null
        // createTime gives "".
        return createTime != null ? FormatUtils.formatDate(createTime, "MM-dd") : "";
    }

    public String getStaticsText() {
        if (feedStatics != null) {
            // With counts "10", "2" and "3" the text reads 浏览10次  点赞2次  评论3次. With no feedStatics
            // the result is "".
            return String.format("浏览%s次  点赞%s次  评论%s次", feedStatics.exposureCount, feedStatics.praiseCount, feedStatics.commentCount);
        }
        return "";
    }

    public boolean hasAddition() {
        return addition != null;
    }

    /**
     * canShowAddition is true when additions may be shown but none exists yet; hasAdditionShown is
     * true when one exists and showAddition is set. Clearing showAddition makes both false.
     */
    public boolean canShowAddition() {
        return showAddition && !hasAddition();
    }

    public boolean hasAdditionShown() {
        return showAddition && hasAddition();
    }

    /**
     * Example: a shop starLevel of 456 gives "4.56". Without a shop star level the fixed text 暂无评分
     * is returned.
     */
    public String getScoreText() {
        if (hasShopStarLevel()) {
            return String.valueOf(getShopScore());
        }
        return "暂无评分";
    }

    /**
     * Delegates to DoluNmShopMO.getStarLevelScore only when hasShopStarLevel passes; otherwise
     * returns 0.
     */
    public float getShopScore() {
        if (master != null && master.shop != null && hasShopStarLevel()) {
            return master != null ? master.shop.getStarLevelScore() : 0;
        }
        return 0;
    }

    /**
     * A non-empty commentCount of "5" gives "全部评论(5)". Missing statistics or an empty count give
     * the bare label 全部评论.
     */
    public String getCommentCountText() {
        if (feedStatics != null) {
            if (!TextUtils.isEmpty(feedStatics.commentCount)) {
                return "全部评论(" + (feedStatics != null ? feedStatics.commentCount : "") + ")";
            }
        }
        return "全部评论";
    }

    public boolean isDooluuOrShopMaster() {
        return isDooluuMaster() || isShopMaster();
    }

    public boolean isProductOrOrderMaster() {
        return isProductMaster() || isOrderMaster();
    }

    public EvaluateMO getAddition() {
        return addition;
    }

    /**
     * Parses the stored string with FormatUtils.parseInt, adds one and writes the result back as a
     * string, so "7" becomes "8". Without feedStatics nothing changes. Returns this so calls can
     * be chained.
     */
    public EvaluateMO incrementPraiseCount() {
        if (feedStatics != null) {
            int value = FormatUtils.parseInt(feedStatics.praiseCount) + 1;
            feedStatics.praiseCount = String.valueOf(value);
        }
        return this;
    }

    /**
     * Moves the count to follow the current praised flag, so call it after setPraised. Each call
     * moves the count again: two calls without a flag change add or subtract twice.
     */
    public void refreshPraiseCount() {
        updatePraiseCount(isPraised());
    }

    /**
     * true adds one through incrementPraiseCount; false removes exactly one through
     * decrementPraiseCount(1).
     */
    public void updatePraiseCount(boolean isPraised) {
        if (isPraised) {
            incrementPraiseCount();
        } else {
            decrementPraiseCount(1);
        }
    }

    /**
     * The result is clamped at zero: "1" minus 3 gives "0", not "-2".
     */
    public EvaluateMO decrementPraiseCount(int num) {
        if (feedStatics != null) {
            int value = FormatUtils.parseInt(feedStatics.praiseCount) - num;
            feedStatics.praiseCount = String.valueOf(value < 0 ? 0 : value);
        }
        return this;
    }

    /**
     * Same parse, adjust and write-back scheme as the praise counter, applied to commentCount.
     */
    public EvaluateMO incrementCommentCount() {
        if (feedStatics != null) {
            int value = FormatUtils.parseInt(feedStatics.commentCount) + 1;
            feedStatics.commentCount = String.valueOf(value);
        }
        return this;
    }

    /**
     * Removes num comments at once, clamped at zero: "5" minus 2 gives "3", and "1" minus 2 gives
     * "0".
     */
    public EvaluateMO decrementCommentCount(int num) {
        if (feedStatics != null) {
            int value = FormatUtils.parseInt(feedStatics.commentCount) - num;
            feedStatics.commentCount = String.valueOf(value < 0 ? 0 : value);
        }
        return this;
    }

    /**
     * Builds a new list with this evaluation first and its addition second when one exists, so it
     * holds one or two items. The addition's own addition is not included.
     */
    public ArrayList<EvaluateMO> toList() {
        ArrayList<EvaluateMO> evaluates = new ArrayList<EvaluateMO>();
        evaluates.add(this);
        if (hasAddition()) {
            evaluates.add(addition);
        }
        return evaluates;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public String getDooluuUserId() {
        return dooluu != null ? dooluu.getUserId() : "";
    }

    /**
     * Returns a boxed Boolean that is never null: false when there is no dooluu, otherwise
     * DoluNmMO.isAnonymous().
     */
    public Boolean isDooluuAnonymous() {
        return dooluu != null ? dooluu.isAnonymous() : false;
    }

    /**
     * type selects which of dooluu, shop or product applies. Each has* check needs an exact
     * uppercase type match and a non-null object, and PRODUCT and ORDER both use product.
     */
    public static class MasterMO extends BaseReqModel {
        //1、DOOLUU, 2、SHOP, 3、PRODUCT,4、ORDER
        private String type;
        private String organizationId;
        private String sosScheme;
        private DoluNmMO dooluu;
        private DoluNmShopMO shop;
        private ProductMO product;

        private boolean owner;

        public boolean hasDooluu() {
            return TextUtils.equals(type, "DOOLUU") && getDooluu() != null;
        }

        public boolean hasShop() {
            return TextUtils.equals(type, "SHOP") && getShop() != null;
        }

        public boolean hasProduct() {
            return (TextUtils.equals(type, "PRODUCT") || TextUtils.equals(type, "ORDER")) &&
                    getProduct() != null;
        }

        public String getType() {
            return type;
        }

        public String getSosScheme() {
            return sosScheme;
        }

        public ProductMO getProduct() {
            return product;
        }

        public DoluNmMO getDooluu() {
            return dooluu;
        }

        public DoluNmShopMO getShop() {
            return shop;
        }
    }

    /**
     * Counts are strings that start at "0". EvaluateMO reads and rewrites these private fields
     * directly, which Java allows from the enclosing class.
     */
    public static class StaticsMO extends BaseReqModel {
        private String exposureCount = "0";
        private String praiseCount = "0";
        private String commentCount = "0";
    }

    /**
     * Coordinates are stored as strings; the double constructor converts them with String.valueOf,
     * so 31.2 becomes "31.2".
     */
    public static class LocationParamMO extends BaseReqModel {
        private String latitude;  //纬度
        private String longitude; //经度

        public LocationParamMO() {
        }

        public LocationParamMO(double latitude, double longitude) {
            this.latitude = String.valueOf(latitude);
            this.longitude = String.valueOf(longitude);
        }
    }

    /**
     * getReviewLevel parses level; getReviewComment returns comment with null turned into "".
     */
    public static class ReviewMO extends BaseReqModel {
        private String level; // 评分
        private String comment; // 评价内容
    }


    public static class PraiseListMo extends BaseReqModel {
        private String uid;
        private String avatar;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Carries the type, page, limit, organization, feed and location values through setters. page
     * and limit are strings, and location nests a LocationParamMO.
     */
    public static class EvaluateParamMO extends BaseReqModel {

        private String type; // 动态类型
        private String page; //当前页码
        private String organizationId;
        private String feedId;
        private String limit;
        private LocationParamMO location;


        public void setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setLocation(LocationParamMO location) {
            this.location = location;
        }
    }

    /**
     * Returns copy(), so clone and copy behave the same. copy catches the failure itself, so the
     * declared CloneNotSupportedException never leaves this method.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {

        return copy();
    }

    /**
     * 浅拷贝，并重置附加评价和删除的显示状态
     */
    @NonNull
    public EvaluateMO copy() {
        // Starts as this, so if super.clone fails the original instance is returned rather than
        // null, which keeps the @NonNull contract.
        EvaluateMO cloneThis = this;
        try {
            cloneThis = (EvaluateMO) super.clone();
            // Only the two display flags are reset; showDivider and isLastEvaluate are left as
            // super.clone produced them.
            cloneThis.showAddition = true;
            cloneThis.showDelete = true;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloneThis;
    }

    /**
     * 是否需要显示分割线
     */
    public boolean shouldShowDivider() {
        // The last evaluation never shows a divider, even when showDivider is set.
        return showDivider && !isLastEvaluate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EvaluateMO evaluateMO = (EvaluateMO) o;
        // Two evaluations of the same class are equal when their ids match, even if their text,
        // counts or flags differ. Two null ids also compare equal through Objects.equals.
        return Objects.equals(id, evaluateMO.id);
    }

    @Override
    public int hashCode() {

        // Hashes only id, which keeps hashCode consistent with equals.
        return Objects.hash(id);
    }


}
