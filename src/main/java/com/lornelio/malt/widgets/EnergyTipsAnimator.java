/*
 * Shows a centered tips pill holding a message and a "+value", then animates it. The pill slides
 * in, then shrinks and loses its background. It flies toward an energy target while a content
 * layer fades in. Its icon fades as the content fades out, and finally a caption rises in and out.
 * showEnergyTips must run before playTipsAnimation: it sets the texts, stores the pill width in
 * energyValue, centers the pill and undoes the alpha, translation and visibility a previous run
 * left behind. playTipsAnimation reads that width and the laid-out positions, chains every
 * animator into one AnimatorSet and keeps it in a field, so a new show is dropped while that set
 * runs.
 */
package com.lornelio.malt.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.ScreenUtils2;
import com.luck.picture.lib.tools.ScreenUtils;

public class EnergyTipsAnimator {
    private LinearLayout tipsLayout;
    private ImageView energyIcon;
    private TextView valueText;
    private TextView messageText;

    /**
     * Kept so showEnergyTips can ignore calls while a run is in progress; replaced by each
     * playTipsAnimation call.
     */
    private AnimatorSet animatorSet;

    /**
     * Pill width in pixels computed by showEnergyTips; playTipsAnimation shrinks the pill from
     * this width, so it is 0 if showEnergyTips never ran.
     */
    private int energyValue;
    private Context context;

    public EnergyTipsAnimator(Context context, LinearLayout tipsLayout, ImageView energyIcon, TextView valueText, TextView messageText) {
        this.tipsLayout=tipsLayout;
        this.energyIcon=energyIcon;
        this.valueText=valueText;
        this.messageText=messageText;
        this.context=context;
    }

    public void showEnergyTips(String energyTips, long energyValueTips){
        // A show that arrives while the previous sequence runs is dropped, so the texts and width
        // never change mid-animation.
        if(animatorSet!=null&&animatorSet.isRunning()){
            return;
        }

        messageText.setText(energyTips);
        valueText.setText("+"+energyValueTips);
        // Width is both strings measured with the message paint plus 66dp of padding; e.g. 200px
        // and 30px at density 3 (66dp = 198px) give 428px.
        energyValue=(int)(messageText.getPaint().measureText(energyTips)+messageText.getPaint().measureText("+"+energyValueTips)+ ScreenUtils.dip2px(context,66));
        tipsLayout.setVisibility(View.VISIBLE);
        // The cast requires the pill's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)tipsLayout.getLayoutParams();
        layoutParams.width=energyValue;
        // Equal side margins center the pill; a 1080px screen and a 428px pill give 326px each.
        layoutParams.leftMargin=(ScreenUtils.getScreenWidth(context)-energyValue)/2;
        layoutParams.rightMargin=(ScreenUtils.getScreenWidth(context)-energyValue)/2;
        // Setting left directly makes getLeft(), which playTipsAnimation reads for the horizontal
        // travel, return the centered position before the next layout pass.
        tipsLayout.setLeft(layoutParams.leftMargin);

        tipsLayout.setLayoutParams(layoutParams);
        // These resets undo the end state of a previous run: value text hidden, icon faded to 0,
        // pill translated and background alpha 0; mutate() keeps the alpha change off other users
        // of the same drawable.
        valueText.setVisibility(View.VISIBLE);
        energyIcon.setAlpha(1.0f);
        tipsLayout.setTranslationX(0);
        tipsLayout.setTranslationY(0);
        tipsLayout.getBackground().mutate().setAlpha(255);

    }


    /**
     * Must follow showEnergyTips and run once the views are laid out, since the travel distances
     * come from getLeft, getTop and the target's window location.
     */
    public void playTipsAnimation(FrameLayout energyLayout, TextView textTips, ViewGroup contentLayout){

        //1.移入出现
        ObjectAnimator appearAnimator=ObjectAnimator.ofFloat(tipsLayout,"TranslationX",-1000,0);
        // The slide-in moves the pill from 1000px left of its resting spot back to it over 200ms.
        appearAnimator.setDuration(200);

        int[] location=new int[2];
        energyLayout.getLocationInWindow(location);
        // Horizontal travel is the target's window x minus the pill's left minus 12dp; e.g. 900 -
        // 326 - 36 gives 538px.
        int moveX=location[0]-tipsLayout.getLeft()- ScreenUtils.dip2px(context,12);
        Logger2.debug("Tag","location0="+location[0]+" ,mLyEnergyTips="+tipsLayout.getLeft());
        ObjectAnimator moveXAnimator=ObjectAnimator.ofFloat(tipsLayout,"TranslationX",0,moveX);
        moveXAnimator.setDuration(400);

        int statusHeight= ScreenUtils2.getStatusBarHeight(context);
        // Vertical travel is the pill's top plus the icon's offset inside it, less 12dp and the
        // status bar height, applied upward; e.g. 1200 + 30 - 36 - 72 gives 1122px.
        int moveY=tipsLayout.getTop()+energyIcon.getTop()- ScreenUtils.dip2px(context,12)-statusHeight;
        ObjectAnimator moveYAnimator=ObjectAnimator.ofFloat(tipsLayout,"TranslationY",0,-moveY);
        moveYAnimator.setDuration(400);

        // The caption first rises 10dp into place while fading in, then later rises another 10dp
        // while fading out and is set GONE when that ends.
        ObjectAnimator moveTextYAnimator=ObjectAnimator.ofFloat(textTips,"TranslationY", ScreenUtils.dip2px(context,10),0);
        ObjectAnimator moveTextYAnimator1=ObjectAnimator.ofFloat(textTips,"TranslationY",0,-ScreenUtils.dip2px(context,10));
        moveTextYAnimator1.setDuration(400);
        moveTextYAnimator1.setStartDelay(750);
        moveTextYAnimator.setDuration(400);

        moveTextYAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                textTips.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        moveTextYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                textTips.setVisibility(View.VISIBLE);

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

        // Each frame writes the animated width into the layout params and requests layout,
        // shrinking the pill from energyValue to 46dp.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(energyValue,
                ScreenUtils.dip2px(context,46));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentWidth = (Integer) animation.getAnimatedValue();
                tipsLayout.getLayoutParams().width = currentWidth;
                tipsLayout.requestLayout();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the shrink the background is fully transparent and the value text is
                // hidden, so the pill shows only its icon and message.
                tipsLayout.getBackground().mutate().setAlpha(0);
                valueText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Dims the pill background from 255 to 150 as the shrink starts.
        ValueAnimator valueAlphaAnimator = ValueAnimator.ofInt(255,
                150);
        valueAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentAlpha = (Integer) animation.getAnimatedValue();
                tipsLayout.getBackground().mutate().setAlpha(currentAlpha);
            }
        });
        valueAlphaAnimator.setDuration(200);
        // This animator is tied to the slide-in through with(), so its 3200ms delay counts from
        // time 0 and lines up with the shrink.
        valueAlphaAnimator.setStartDelay(3200);


        // Child delays count from the point the set starts each animator: this one waits for the
        // 200ms slide-in and then 3000ms, running 3200–3600ms.
        valueAnimator.setStartDelay(3000);
        valueAnimator.setDuration(400);


        ValueAnimator imageAlpha = ValueAnimator.ofFloat(1,
                0);
        imageAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentAlpha = (Float) animation.getAnimatedValue();
                energyIcon.setAlpha(currentAlpha);
            }
        });
        imageAlpha.setDuration(400);
        // Starts 1000ms after the move toward the target ends, at about 5000ms.
        imageAlpha.setStartDelay(1000);


        ObjectAnimator appearTextYAnimator=ObjectAnimator.ofFloat(textTips,"alpha",0,1);
        ObjectAnimator appearAlphaAnimator1=ObjectAnimator.ofFloat(textTips,"alpha",1,0);
        appearTextYAnimator.setDuration(400);
        appearAlphaAnimator1.setDuration(400);
        appearAlphaAnimator1.setStartDelay(750);


        // The content layer is made visible when its fade-in starts and set GONE when its fade-out
        // ends.
        ObjectAnimator appearContentAnimator=ObjectAnimator.ofFloat(contentLayout,"alpha",0,1);
        appearContentAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                contentLayout.setVisibility(View.VISIBLE);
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
        ObjectAnimator appearContentAnimator1=ObjectAnimator.ofFloat(contentLayout,"alpha",1,0);

        appearContentAnimator.setDuration(400);
        appearContentAnimator1.setDuration(400);
        appearContentAnimator1.setStartDelay(750);
        appearContentAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentLayout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Each Builder call is anchored on the animator passed to play(): slide-in 0–200ms; shrink
        // 3200–3600ms; move X/Y with content fade-in 3600–4000ms; content fade-out 4750–5150ms;
        // icon fade 5000–5400ms; caption in 5400–5800ms; caption out 6550–6950ms.
        animatorSet=new AnimatorSet();
        animatorSet.play(appearAnimator).before(valueAnimator).with(valueAlphaAnimator);
        animatorSet.play(moveXAnimator).after(valueAnimator)
                .with(moveYAnimator).with(appearContentAnimator);
        animatorSet.play(imageAlpha).after(moveXAnimator)
                .with(appearContentAnimator1);
        animatorSet.play(moveTextYAnimator).with(appearTextYAnimator)
                .after(imageAlpha);
        animatorSet.play(moveTextYAnimator1)
                .after(moveTextYAnimator).with(appearAlphaAnimator1);
        // The listener is added after start() but still receives a later cancel; a cancelled run
        // leaves the pill INVISIBLE, which keeps its layout space.
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if(tipsLayout!=null){
                    tipsLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
