/*
 * One card in the home waterfall list. renderType chooses which single payload the card uses:
 * feed, topic, banner, box, product or duoting. Each card predicate checks both that type code and
 * that the payload is present. The getters turn the payload into display text and give an empty
 * string when the payload object is null. The brand, punch and praise helpers build on the feed
 * and product predicates, so a card whose renderType and payload disagree yields empty text from
 * them.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.RecommendTypeEnum;

import java.util.List;

/**
 * 首页瀑布流推荐的data mo
 */
public class HomeWaterRecommendMo extends BaseReqModel{

    /**
     * 推荐类型
     */
    public String renderType;

    public String uniqueId;

    /**
     * 推荐feed
     */
    public FeedInfo feed;
    /**
     * 推荐topic
     */
    public SubjectMo topic;

    /**
     * 推荐banner
     */
    public List<MineBannerMO> banner;

    /**
     * 推荐box
     */
    public HomeRecommendBoxRootMo box;

    /**
     * 推荐商品
     */
    public HomeRecommendProductMo product;

    /**
     * 推荐多听
     */
    public HomeRecommendListenMo duoting;

    /**
     * 推荐sub文案
     */
    public String relationText;

    /**
     * A feed card is plain only when feed.isAdBiz() is false. isMarkedFeed is the same test with
     * that flag reversed, so at most one of the two holds for a card.
     */
    public boolean isPlainFeed(){
        return TextUtils.equals(renderType, RecommendTypeEnum.FEED.code) && feed != null && !feed.isAdBiz();
    }

    public boolean isMarkedFeed(){
        return TextUtils.equals(renderType, RecommendTypeEnum.FEED.code) && feed != null && feed.isAdBiz();
    }

    public boolean isTopicRecommend(){
        return TextUtils.equals(renderType,RecommendTypeEnum.TOPIC.code) && topic != null;
    }

    public boolean isBannerRecommend(){
        // An empty banner list fails this test just like a null one, so a banner card with no
        // items is not treated as a banner.
        return TextUtils.equals(renderType,RecommendTypeEnum.BANNER.code) && banner != null && banner.size() > 0;
    }

    public boolean isBoxRecommend(){
        return TextUtils.equals(renderType,RecommendTypeEnum.BOX.code) && box != null;
    }

    public boolean isProductRecommend(){
        return TextUtils.equals(renderType,RecommendTypeEnum.PRODUCT.code) && product != null;
    }

    public boolean isDuotingRecommend(){
        return TextUtils.equals(renderType,RecommendTypeEnum.DT.code) && duoting != null;
    }

    public String getFeedSummary(){
        return feed != null ? feed.getMediaUrlForDisplay() : "";
    }

    public String getFeedTitle(){
        // Falls back to the feed's description when getTitle() is empty, and gives an empty string
        // only when there is no feed.
        return feed != null ? TextUtils.isEmpty(feed.getTitle()) ? feed.description : feed.getTitle() : "";
    }

    public boolean isFeedPraised(){
        return this.feed != null ? this.feed.praised : false;
    }

    /**
     * 获取topic的按钮文案
     * @return
     */
    public String getTopicButtonText(){
        // Returns one of two fixed labels: the first when the topic reports isPunch(), otherwise
        // the second, which is also used when there is no topic at all.
        return topic != null ? topic.isPunch() ? "\u53bb\u6253\u5361"  : "\u53bb\u53c2\u4e0e"  : "\u53bb\u53c2\u4e0e";
    }

    /**
     * 获取商品的图片
     * @return
     */
    public String getProductImage() {
        return product!= null ? product.image : "";
    }

    /**
     * 获取商品的标题
     * @return
     */
    public String getProductTitle(){
        return product!= null ? product.title : "";
    }

    /**
     * 商品的副标题
     * @return
     */
    public String getProductSubTitle() {
        return product!= null ? product.subTitle : "";
    }

    public String getBoxTitle(){
        return box!=null ? box.title : "";
    }

    public String getBoxButtonText() {
        return box!=null ? box.buttonText : "";
    }

    public String getDuotingTitle(){
        return duoting != null ? duoting.title : "";
    }

    public String getDuotingPlayCountText(){
        return duoting != null ? duoting.playCountText : "";
    }

    public String getDuotingImage() {return duoting != null ? duoting.image : "";}

    public String getAnnouncerName(){
        return duoting != null && duoting.announcer != null ? duoting.announcer.name : "";
    }

    public String getAnnouncerAvatar(){
        return duoting != null && duoting.announcer != null ? duoting.announcer.avatar : "";
    }

    /**
     * The brand source depends on the card. A plain feed gives its owner's name, a marked feed its
     * brand name, and a product card the name from its dooluu object. Any other card, or a missing
     * brand or dooluu, gives an empty string.
     */
    public String getBrandName(){
        if(isPlainFeed() && feed!=null) return feed.getOwnerName();
        if(isMarkedFeed() && feed !=null) return feed.brand != null ? feed.brand.name : "";
        if(isProductRecommend() && product != null) return product.dooluu != null ? product.dooluu.getSafeName() : "";
        return "";
    }

    public String getBrandLogo(){
        if(isPlainFeed() && feed!=null) return feed.getOwnerAvatar();
        if(isMarkedFeed() && feed!=null) return feed.brand != null ? feed.brand.logo : "";
        if(isProductRecommend() && product != null) return product.dooluu != null ? product.dooluu.getIcon() : "";
        return "";
    }

    public boolean isPunchFeed(){
        // feed can be dereferenced here because isPlainFeed already required it to be non-null. A
        // punch count must exceed 1, so punchDay 2 qualifies while 1 does not.
        return isPlainFeed() && feed.subject!=null && feed.punchDay > 1;
    }

    public String getPunchDayText(){
        if(!isPunchFeed()) return "";

        if(feed.punchDay <=1){
            return "" ;
        }else{
            return feed.punchDay + "";
        }
    }

    public String getSubjectText(){
        if(!isPunchFeed() || feed.subject == null || TextUtils.isEmpty(feed.subject.getCycleText()))
            return "";
        return feed.subject.getCycleText() + "";
    }

    /**
     * Maps the subject's cycle type to a unit label: "DAY" gives "DAYS" and "WEEK" gives "WEEKS".
     * Any other value, or a card that is not a punch feed, gives an empty string.
     */
    public String getSubjectUnit(){
        if(!isPunchFeed() || feed.subject == null){
            return "";
        }
        if(TextUtils.equals(feed.subject.getCycleType(),"DAY")){
            return "DAYS";
        }else if(TextUtils.equals(feed.subject.getCycleType(),"WEEK")){
            return "WEEKS";
        }
        return "";
    }

    public boolean isPendingPunch(){
        return isPlainFeed() && feed.shouldHideFooter() && !isPunchFeed();
    }

    public String getPraiseCountText(){
        if(!isPlainFeed()) return "";
        // Counts the entries in praiseList, giving "0" when the list is null and an empty string
        // when the card is not a plain feed.
        return feed.praiseList != null ? feed.praiseList.size() + "" : "0";
    }

    /** The cover a water-fall card shows for a recommended feed: its media picture for display. */
    public String getCoverUrl() {
        return feed != null ? feed.getMediaUrlForDisplay() : "";
    }
}
