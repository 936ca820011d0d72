/*
 * Shows a three-place leaderboard podium for punch counts. The constructor inflates the layout and
 * caches every slot's views. setPunchInfo writes the user's own rank into the header and splits
 * topList into tie groups by punchNum. It then fills places one to three from groups 0, 1 and 2.
 * Each place gets a leading avatar, a faded second avatar when the place is shared, and a name
 * line. Taps on the root and on the my-punch view go to a RankOperateCallback set through
 * setRankOperateCallBack; with none set, taps do nothing.
 */
package com.lornelio.malt.ui.parenting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.solnorio.android.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ParentingBabyRankView extends LinearLayout {

    /**
     * The other* frame and image pairs hold the second avatar shown behind a place when more than
     * one baby shares it; the plain pairs hold the place's leading avatar.
     */
    private FrameLayout otherFirstLayout;
    private ImageView otherFirstImage;
    private FrameLayout firstLayout;
    private ImageView firstImage;
    private FrameLayout otherSecondLayout;
    private ImageView otherSecondImage;
    private FrameLayout secondLayout;
    private ImageView secondImage;
    private FrameLayout otherThirdLayout;
    private ImageView otherThirdImage;
    private FrameLayout thirdLayout;
    private ImageView thirdImage;
    
    private TextView firstNameText;
    private TextView secondNameText;
    private TextView thirdNameText;
    
    /**
     * Header line: the user's own rank, or a leaderboard title when the user has no rank.
     */
    private TextView rankingText;
    /**
     * Visible only while place one has at least one baby.
     */
    private ImageView championImage;

    /**
     * Tie groups keyed by how many drops in punchNum came before them: key 0 is the top count, 1
     * the next lower, and so on. Rebuilt on every setPunchInfo call, and only keys 0 to 2 are
     * displayed.
     */
    private HashMap<Integer, List<BabyMO>> rankGroups = new HashMap<>();
    public ParentingBabyRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the ids looked up in initViews resolve against the
        // inflated children; initViews must run after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_parenting_baby_rank, this);
        initViews();
    }

    /**
     * Receives root and my-punch taps and may stay null.
     */
    private RankOperateCallback rankOperateCallBack;

    public void setRankOperateCallBack(
            RankOperateCallback rankOperateCallBack) {
        this.rankOperateCallBack = rankOperateCallBack;
    }

    private void initViews() {
        championImage = findViewById(R.id.iv_champion);
        
        otherFirstLayout = findViewById(R.id.fl_other_first);
        otherFirstImage = findViewById(R.id.iv_other_first);
        
        firstLayout = findViewById(R.id.fl_first);
        firstImage = findViewById(R.id.iv_first);
        
        otherSecondLayout = findViewById(R.id.fl_other_second);
        otherSecondImage = findViewById(R.id.iv_other_second);
        
        secondLayout = findViewById(R.id.fl_second);
        secondImage = findViewById(R.id.iv_second);
        
        otherThirdLayout = findViewById(R.id.fl_other_third);
        otherThirdImage = findViewById(R.id.iv_other_third);
        
        thirdLayout = findViewById(R.id.fl_third);
        thirdImage = findViewById(R.id.iv_third);
        
        firstNameText = findViewById(R.id.tv_name_first);
        secondNameText = findViewById(R.id.tv_name_second);
        thirdNameText =  findViewById(R.id.tv_name_third);
        
        rankingText = findViewById(R.id.tv_ranking);
        
        // The extra avatars for shared places are drawn at 30% opacity so the leading avatar
        // stands out.
        otherFirstLayout.setAlpha(0.3f);
        otherFirstImage.setAlpha(0.3f);
        otherSecondLayout.setAlpha(0.3f);
        otherSecondImage.setAlpha(0.3f);
        otherThirdLayout.setAlpha(0.3f);
        otherThirdImage.setAlpha(0.3f);
        
        // Tapping anywhere on the root forwards to onRootClick; the null check lets the view work
        // without a callback.
        findViewById(com.lornelio.record.R.id.ll_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankOperateCallBack != null) {
                    rankOperateCallBack.onRootClick();
                }
            }
        });

        findViewById(R.id.tv_my_punch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankOperateCallBack != null) {
                    rankOperateCallBack.onMyPunchClick();
                }
            }
        });
    }

    /**
     * Null input leaves the view unchanged. Each call rebuilds rankGroups and resets all three
     * places, so a later call with fewer entries switches places that held data back to the
     * placeholder.
     */
    public void setPunchInfo(PunchInfo punchInfo){
        if(punchInfo != null){

            // Zero or a negative myRankOrder means the user has no rank, so the generic title is
            // shown instead; a value of 4 puts 4 into the rank text.
            if(punchInfo.myRankOrder > 0){
                rankingText.setText("你是第"+punchInfo.myRankOrder+"名");
            }else {
                rankingText.setText("打卡排行榜");
            }

            rankGroups.clear();
            // A missing list is treated as empty, which sends all three places to their
            // placeholder branch.
            if(punchInfo.topList == null){
                punchInfo.topList = new ArrayList<>();
            }

            if(punchInfo.topList != null){

                // befor tracks the previous punchNum and key the current group. A count equal to
                // or above the previous one joins the current group, and only a drop starts a new
                // one. Example: counts 10, 10, 8, 5 give groups 0=[10,10], 1=[8], 2=[5].
                int befor = 0;
                int key = 0;
                for (BabyMO babyMO : punchInfo.topList) {
                    if(babyMO.punchNum >= befor){
                        befor = babyMO.punchNum;
                    }else {
                        befor = babyMO.punchNum;
                        key += 1;
                    }

                    // Creates the group's list the first time its key is reached.
                    List<BabyMO> groups = rankGroups.get(key);
                    if(groups == null){
                        groups = new ArrayList<>();
                        rankGroups.put(key,groups);
                    }
                    groups.add(babyMO);
                }

                //第一名
                List<BabyMO> rank = rankGroups.get(0);
                // Place one: with no baby in group 0, the else branch shows the empty placeholder
                // and hides the crown.
                if(rank != null && rank.size() > 0){
                    String name = rank.get(0).getDisplayName();
                    // Names of six or more characters are cut to three. A sole holder gets "..."
                    // appended here, while a shared place gets it from the count suffix below. So
                    // "ABCDEFG" tied with one other baby shows "ABC...等2人".
                    if(!TextUtils.isEmpty(name) && name.length() >= 6){
                        if(rank.size() > 1){
                            name = name.substring(0,3);
                        }else {
                            name = name.substring(0, 3)+"...";
                        }

                    }

                    // Shared place: show the faded second avatar from the group's second baby and
                    // append the group size to the name.
                    if(rank.size() > 1){
                        otherFirstLayout.setVisibility(VISIBLE);
                        otherFirstImage.setVisibility(VISIBLE);
                        otherFirstLayout.setBackgroundResource(R.drawable.bg_parenting_rank_ffbd29);
                        ImageLoadUtils.loadImageIntoView(otherFirstImage,rank.get(1).avatar);
                        firstNameText.setText(name+"..."+"等"+rank.size()+"人");
                    }else {
                        otherFirstLayout.setVisibility(GONE);
                        otherFirstImage.setVisibility(GONE);
                        firstNameText.setText(name);
                    }

                    // Set again on every filled call because the empty branch swaps in the
                    // placeholder background.
                    firstLayout.setBackgroundResource(R.drawable.bg_parenting_rank_ffbd29);
                    ImageLoadUtils.loadImageIntoView(firstImage,rank.get(0).avatar);

                    firstNameText.setTextColor(getResources().getColor(R.color.color_666666));
                    championImage.setVisibility(VISIBLE);
                }else {
                    otherFirstLayout.setVisibility(GONE);
                    otherFirstImage.setVisibility(GONE);
                    firstLayout.setBackgroundResource(R.mipmap.bg_parenting_rank_none);
                    // Clears any avatar left over from an earlier call.
                    firstImage.setImageDrawable(null);
                    firstNameText.setText("虚位以待");
                    firstNameText.setTextColor(getResources().getColor(R.color.color_999999));
                    championImage.setVisibility(GONE);
                }


                // 第二名
                List<BabyMO> rank1 = rankGroups.get(1);
                // Place two follows place one, using group 1 and the white background, but has no
                // crown to toggle.
                if(rank1 != null && rank1.size() > 0){
                    String name = rank1.get(0).getDisplayName();
                    if(!TextUtils.isEmpty(name) && name.length() >= 6){
                        if(rank1.size() > 1){
                            name = name.substring(0,3);
                        }else {
                            name = name.substring(0, 3) + "...";
                        }
                    }
                    if(rank1.size() > 1){
                        otherSecondLayout.setVisibility(VISIBLE);
                        otherSecondImage.setVisibility(VISIBLE);
                        otherSecondLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
                        ImageLoadUtils.loadImageIntoView(otherSecondImage,rank1.get(1).avatar);
                        secondNameText.setText(name+"..."+"等"+rank1.size()+"人");
                    }else {
                        otherSecondLayout.setVisibility(GONE);
                        otherSecondImage.setVisibility(GONE);
                        secondNameText.setText(name);
                    }
                  
                    secondLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
                    ImageLoadUtils.loadImageIntoView(secondImage,rank1.get(0).avatar);
                    secondNameText.setTextColor(getResources().getColor(R.color.color_666666));
                }else {
                    otherSecondLayout.setVisibility(GONE);
                    otherSecondImage.setVisibility(GONE);
                    secondLayout.setBackgroundResource(R.mipmap.bg_parenting_rank_none);
                    secondImage.setImageDrawable(null);
                    secondNameText.setText("虚位以待");
                    secondNameText.setTextColor(getResources().getColor(R.color.color_999999));
                }

                //第三名
                List<BabyMO> rank2 = rankGroups.get(2);
                // Place three uses the same pattern for group 2; babies in groups 3 and above are
                // not shown anywhere.
                if(rank2 != null && rank2.size() > 0){
                    String name = rank2.get(0).getDisplayName();
                    if(!TextUtils.isEmpty(name) && name.length() >= 6){
                        if(rank2.size() > 1){
                            name = name.substring(0,3);
                        }else {
                            name = name.substring(0,3)+"...";
                        }
                    }

                    if(rank2.size() > 1){
                        otherThirdLayout.setVisibility(VISIBLE);
                        otherThirdImage.setVisibility(VISIBLE);
                        otherThirdLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
                        ImageLoadUtils.loadImageIntoView(otherThirdImage,rank2.get(1).avatar);
                        thirdNameText.setText(name+"..."+"等"+rank2.size()+"人");
                    }else {
                        otherThirdLayout.setVisibility(GONE);
                        otherThirdImage.setVisibility(GONE);
                        thirdNameText.setText(name);
                    }

                    thirdLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
                    ImageLoadUtils.loadImageIntoView(thirdImage,rank2.get(0).avatar);
                    thirdNameText.setTextColor(getResources().getColor(R.color.color_666666));
                }else {
                    otherThirdLayout.setVisibility(GONE);
                    otherThirdImage.setVisibility(GONE);
                    thirdLayout.setBackgroundResource(R.mipmap.bg_parenting_rank_none);
                    thirdImage.setImageDrawable(null);
                    thirdNameText.setText("虚位以待");
                    thirdNameText.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
        }
    }

    /**
     * Receives taps on the root area and on the my-punch view, called from this view's click
     * listeners.
     */
    public interface RankOperateCallback{
        void onRootClick();
        void onMyPunchClick();
    }
}
