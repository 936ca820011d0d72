/*
 * Renders a three-place podium header from three lists, one per place, where a list with several
 * entries means a tie. setRankData fills each place the same way. The first entry gives the name
 * and avatar, and a second entry adds a faded extra avatar and a "...等N人" count suffix. An empty
 * place shows "虚位以待", and second and third are filled only when first is non-empty. A tap anywhere
 * on the root goes to the RankOperateCallBack set by the host.
 */
package com.lornelio.malt.widgets;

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

import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.parent_child_punch.R;

import java.util.List;

public class CommonRankHeadView extends LinearLayout {
    /**
     * May be null; the root click handler checks it before calling.
     */
    private RankOperateCallBack  operateCallBack;
    
    private ImageView championIcon;
    private TextView firstName;
    private FrameLayout firstLayout;
    private ImageView firstAvatar;
    private FrameLayout otherFirstLayout;
    private ImageView otherFirstAvatar;
    private TextView secondName;
    private FrameLayout secondLayout;
    private ImageView secondAvatar;
    private FrameLayout otherSecondLayout;
    private ImageView otherSecondAvatar;
    private TextView thirdName;
    private FrameLayout thirdLayout;
    private ImageView thirdAvatar;
    private FrameLayout otherThirdLayout;
    private ImageView otherThirdAvatar;
    
    /**
     * Inflates the layout into this view before initViews, because initViews looks up child IDs
     * that exist only after inflation.
     */
    public CommonRankHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_common_head_rank, this);
        initViews();
    }
    
    public void setRankOperateCallBack(RankOperateCallBack callBack){
        this.operateCallBack=callBack;
    }
    
    private void initViews(){
        championIcon = findViewById(R.id.iv_champion);
        otherFirstLayout = findViewById(R.id.fl_other_first);
        otherFirstAvatar = findViewById(R.id.iv_other_first);
        firstLayout = findViewById(R.id.fl_first);
        firstAvatar = findViewById(R.id.iv_first);
        otherSecondLayout = findViewById(R.id.fl_other_second);
        otherSecondAvatar = findViewById(R.id.iv_other_second);
        secondLayout = findViewById(R.id.fl_second);
        secondAvatar = findViewById(R.id.iv_second);
        otherThirdLayout = findViewById(R.id.fl_other_third);
        otherThirdAvatar = findViewById(R.id.iv_other_third);
        thirdLayout = findViewById(R.id.fl_third);
        thirdAvatar = findViewById(R.id.iv_third);
        firstName = findViewById(R.id.tv_name_first);
        secondName = findViewById(R.id.tv_name_second);
        thirdName = findViewById(R.id.tv_name_third);
    
        // The tie slots are set to 30% opacity once here; setRankData changes only their
        // visibility, background and image.
        otherFirstLayout.setAlpha(0.3f);
        otherFirstAvatar.setAlpha(0.3f);
        otherSecondLayout.setAlpha(0.3f);
        otherSecondAvatar.setAlpha(0.3f);
        otherThirdLayout.setAlpha(0.3f);
        otherThirdAvatar.setAlpha(0.3f);
        findViewById(R.id.ll_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(operateCallBack!=null){
                    operateCallBack.onOperate();
                }
            }
        });
    }
    
    /**
     * Null lists count as empty. Every place is reset on each call, so the view can be bound again
     * with new data.
     */
    public void setRankData(List<BabyMO> first, List<BabyMO> second, List<BabyMO> third){
        int firstSize=first == null ? 0 : first.size();
        int secondSize=second == null ? 0 : second.size();
        int thirdSize=third == null ? 0 : third.size();
        
     if(firstSize>0){
         //名称过长时截取前三个字，多人并列时显示"xx...等N人"
         String name = first.get(0).getDisplayName();
         
         // A name of six or more characters keeps its first three. Alone, it gets "..." appended;
         // when tied, the count suffix is added later. A 7-character name tied three ways becomes
         // its first 3 characters + "...等3人". Names of up to five characters stay whole.
         if (!TextUtils.isEmpty(name) && name.length() >= 6) {
             if (firstSize > 1) {
                 name = name.substring(0, 3);
             } else {
                 name = name.substring(0, 3) + "...";
             }
         }
         
         if (firstSize > 1) {
             otherFirstLayout.setVisibility(VISIBLE);
             otherFirstAvatar.setVisibility(VISIBLE);
             otherFirstLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
             // Only entry 1 gets an avatar besides entry 0; entries past index 1 show only in the
             // count.
             ImageLoadUtils.loadImageIntoView(otherFirstAvatar, first.get(1).avatar);
            
             firstName.setText(name + "...等" + firstSize + "人");
         } else {
             otherFirstLayout.setVisibility(GONE);
             otherFirstAvatar.setVisibility(GONE);
            
             firstName.setText(name);
         }
         
         firstLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
         ImageLoadUtils.loadImageIntoView(firstAvatar, first.get(0).avatar);
         firstName.setTextColor(getResources().getColor(R.color.white));
         championIcon.setVisibility(VISIBLE);
     }else{
         otherFirstLayout.setVisibility(GONE);
         otherFirstAvatar.setVisibility(GONE);
         firstLayout.setBackgroundResource(R.mipmap.bg_parenting_rank_none);
         firstName.setText("虚位以待");
         firstName.setTextColor(getResources().getColor(R.color.white));
         championIcon.setVisibility(GONE);
     }

     // Second place also requires first place; second-place data with an empty first list still
     // shows the placeholder.
     if(secondSize>0&&firstSize>0){
         String name = second.get(0).getDisplayName();
         
         if (!TextUtils.isEmpty(name) && name.length() >= 6) {
             if (secondSize > 1) {
                 name = name.substring(0, 3);
             } else {
                 name = name.substring(0, 3) + "...";
             }
         }
         
         if (secondSize > 1) {
             otherSecondLayout.setVisibility(VISIBLE);
             otherSecondAvatar.setVisibility(VISIBLE);
             otherSecondLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
             ImageLoadUtils.loadImageIntoView(otherSecondAvatar, second.get(1).avatar);
            
             secondName.setText(name + "...等" + secondSize + "人");
         } else {
             otherSecondLayout.setVisibility(GONE);
             otherSecondAvatar.setVisibility(GONE);
             secondName.setText(name);
         }
         secondLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
         ImageLoadUtils.loadImageIntoView(secondAvatar, second.get(0).avatar);
         secondName.setTextColor(getResources().getColor(R.color.white));
     }else{
         otherSecondLayout.setVisibility(GONE);
         otherSecondAvatar.setVisibility(GONE);
         secondLayout.setBackgroundResource(R.mipmap.bg_parenting_rank_none);
         secondName.setText("虚位以待");
         secondName.setTextColor(getResources().getColor(R.color.white));
     }
    
        // Third place follows the same rule as second. third.size() below equals thirdSize, since
        // third is non-null in this branch.
        if(thirdSize>0&&firstSize>0){
            String name = third.get(0).getDisplayName();
    
            if (!TextUtils.isEmpty(name) && name.length() >= 6) {
                if (thirdSize > 1) {
                    name = name.substring(0, 3);
                } else {
                    name = name.substring(0, 3) + "...";
                }
            }
    
            if (thirdSize > 1) {
                otherThirdLayout.setVisibility(VISIBLE);
                otherThirdAvatar.setVisibility(VISIBLE);
                otherThirdLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
                ImageLoadUtils.loadImageIntoView(otherThirdAvatar, third.get(1).avatar);
    
                thirdName.setText(name + "...等" + third.size() + "人");
            } else {
                otherThirdLayout.setVisibility(GONE);
                otherThirdAvatar.setVisibility(GONE);
                thirdName.setText(name);
            }
            thirdLayout.setBackgroundResource(R.drawable.bg_parenting_rank_white);
            ImageLoadUtils.loadImageIntoView(thirdAvatar, third.get(0).avatar);
            thirdName.setTextColor(getResources().getColor(R.color.white));
        }else{
            otherThirdLayout.setVisibility(GONE);
            otherThirdAvatar.setVisibility(GONE);
            thirdLayout.setBackgroundResource(R.mipmap.bg_parenting_rank_none);
            thirdName.setText("虚位以待");
            thirdName.setTextColor(getResources().getColor(R.color.white));
        }
    }
    
    /**
     * Fired on any tap on the root layout; no rank data is passed.
     */
    public interface RankOperateCallBack{
        void onOperate();
    }
}
