/*
 * Shows gifts as a looping vertical ticker made of two item rows stacked in a container and one
 * sender avatar. setGifts stores the list and builds the rows, and tryStartAnimation or
 * updateGifts starts the loop. Each cycle binds the current and next gift into the rows and waits
 * one second. It then slides the container up while the avatar scales in, advances giftIndex and
 * starts over. giftList, giftIndex and the two animator fields are shared by these steps, and
 * reset stops the loop, as detaching from the window does.
 */
package com.lornelio.malt.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedGiftMo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.common.Logger2;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftViewSwitcher extends LinearLayout {

    private LinearLayout rootLayout;
    private ImageView avatarView;
    private AnimatorSet animatorSet;
    private ObjectAnimator scaleXAnimator;

    private List<FeedGiftMo> giftList = new ArrayList<>();
    private int giftIndex;

    public GiftViewSwitcher(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_feed_gift,this);
        initViews();
    }

    public GiftViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_feed_gift,this);
        initViews();
    }

    private void initViews() {
        rootLayout = findViewById(com.lornelio.record.R.id.ll_root);
        avatarView = findViewById(R.id.iv_avatar);
    }

    private void bindGiftItem(View view,FeedGiftMo gift){

        if(gift==null){
            return;
        }

        if(view==null){
            return;
        }

        TextView tvName = view.findViewById(R.id.name);
        ImageView ivImage = view.findViewById(R.id.image);

        // The name is written only when a sender with a non-empty name exists; otherwise the row
        // keeps the text from its previous binding, because the same two rows are rebound every
        // cycle.
        if(gift.fromUser!=null&&!TextUtils.isEmpty(gift.fromUser.name)){
            tvName.setText(gift.fromUser.name + ":");
        }

        ImageBindingUtils.loadImage(ivImage, ImageBindingUtils.getThumbnailUrl(gift.icon,24));
    }

    public void setGifts(List<FeedGiftMo> giftList){
        if(giftList==null){
            return;
        }

        rootLayout.removeAllViews();

        this.giftList = giftList;

        giftIndex = 0;

        reset();

        // Exactly two rows are built whatever the list size; they stay unfilled until
        // startAnimation runs bindCurrentGifts, and the avatar starts on the first gift's sender.
        if(this.giftList.size()>0){

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_feed_gift_item,null);
            rootLayout.addView(itemView);

            View itemView2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_feed_gift_item,null);
            rootLayout.addView(itemView2);

            if(this.giftList.get(0).fromUser!=null) {
                ImageBindingUtils.loadImage(avatarView, ImageBindingUtils.getThumbnailUrl(this.giftList.get(0).fromUser.avatar, 24));
            }
        }
    }

    public void updateGifts(List<FeedGiftMo> giftList){
        // reset runs here and again inside setGifts; with a null list setGifts returns early, so
        // the old rows and list stay and tryStartAnimation restarts the loop over them.
        giftIndex = 0;
        reset();
        this.setGifts(giftList);
        tryStartAnimation();
    }



    public void tryStartAnimation(){
        // Two children exist only after setGifts received a non-empty list, so this guards that a
        // list was loaded; any running set is silenced and cancelled first so two loops never
        // drive the same views.
        if(rootLayout.getChildCount()==2){
            if(animatorSet!=null){
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
            }
            startAnimation();
        }
    }

    protected void startAnimation(){

        if(giftList==null||giftList.size()<1){
            return;
        }

        if(animatorSet!=null){
            animatorSet.isRunning();
        }

        rootLayout.setVisibility(View.VISIBLE);

        rootLayout.setTranslationX(0);
        rootLayout.setTranslationY(0);
        avatarView.setScaleX(1f);
        avatarView.setScaleY(1f);

        bindCurrentGifts();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(rootLayout,"TranslationY",0f,-ScreenUtils.dip2px(getContext(),32f));
        animator1.setDuration(500);

        scaleXAnimator = ObjectAnimator.ofFloat(avatarView,"scaleX",0f,1f);
        scaleXAnimator.setDuration(500);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(avatarView,"scaleY",0f,1f);
        animator3.setDuration(500);

        // When the scale-in starts, the avatar switches to the sender of the gift about to slide
        // into view, giftIndex + 1 wrapped to zero: with three gifts and giftIndex 2 it loads gift
        // 0's sender.
        scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                int nextIndex = giftIndex+1;
                if(nextIndex>=giftList.size()){
                    nextIndex = 0;
                }

                if(nextIndex<giftList.size()){
                    FeedGiftMo giftMo = giftList.get(nextIndex);
                    Logger2.log("onAnimationStart","index="+nextIndex);

                    if(giftMo.fromUser!=null) {
                        ImageBindingUtils.loadImage(avatarView, ImageBindingUtils.getThumbnailUrl(giftMo.fromUser.avatar, 24));
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1,scaleXAnimator,animator3);
        animatorSet.setStartDelay(1000);
        animatorSet.start();

        // Ending the set advances giftIndex and calls startAnimation again, which snaps the
        // container back and rebinds, so the first row now shows the gift that had just slid in;
        // this repeats until the listeners are removed.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                giftIndex++;
                startAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    protected void resetAnimators(){

        // Listeners are removed before cancel because cancelling an Animator also reports the end
        // to its listeners, which would otherwise advance giftIndex and start a new cycle.
        if(animatorSet!=null){
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }

        if(scaleXAnimator!=null){
            scaleXAnimator.removeAllListeners();
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }

        if(rootLayout!=null) {
            rootLayout.setTranslationX(0);
            rootLayout.setTranslationY(0);
        }
        if(avatarView!=null){
            avatarView.setScaleX(1f);
            avatarView.setScaleY(1f);
        }
    }

    public void reset(){
        resetAnimators();
    }

    private void bindCurrentGifts() {
        if(giftIndex>=giftList.size()){
            giftIndex = 0;
        }

        if(rootLayout.getChildCount()==2&&giftList.size()>=1) {
            View v1 = rootLayout.getChildAt(0);
            Logger2.log("change","mGiftIndex="+giftIndex);
            bindGiftItem(v1, giftList.get(giftIndex));

            View v2 = rootLayout.getChildAt(1);
            // The second row shows the next gift, wrapping to the first; with a single gift both
            // rows show gift 0.
            if(giftIndex+1>=giftList.size()){
                bindGiftItem(v2, giftList.get(0));
            }else {
                bindGiftItem(v2, giftList.get(giftIndex+1));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop when the view leaves the window so its listeners stop rebinding rows and
        // loading images.
        reset();
    }

}
