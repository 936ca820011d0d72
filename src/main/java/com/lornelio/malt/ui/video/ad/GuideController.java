/*
 * Runs a timed sequence of playback guides: a double-tap like guide, then a switch guide on
 * guideRoot, then a hide guide on switchGuideView, then dismissal. A step advances either through
 * a delayed Handler message or through an outside call to onGuideStep. The message codes 1, 2 and
 * 3 match STEP_LIKE, STEP_SWITCH and STEP_HIDE. Each step first asks listener.getType whether it
 * may show, and skips ahead when it may not. guideState records whether the like step is over.
 * dismissGuides nulls handler, and after that the steps can no longer schedule each other.
 */
package com.lornelio.malt.ui.video.ad;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.ui.video.animation.ScaleLoopAnimator;
import com.solnorio.android.common.Logger2;

/**
 * 视频播放引导控制
 */
public class GuideController {
    /**
     * These values double as Handler message codes and as the type passed to GuideListener.
     */
    private final int STEP_LIKE = 1;
    private final int STEP_SWITCH = 2;
    private final int STEP_HIDE = 3;
    private FeedInfo feedInfo;
    private ScaleLoopAnimator guideAnimator;
    private boolean autoSwitch;
    private View guideRoot;
    private TextView tipText;
    private ImageView guideImage;
    /**
     * 点击空隙隐藏按钮 hide
     */
    private View switchGuideView;
    private View likeGuideView;
    private GuideListener listener;
    /**
     * This is 0 before any step, 1 while the like guide is up, and 2 once it is passed.
     * showHideGuide acts only at 0 or 2.
     */
    private int guideState;

    /**
     * The constructor shows guideRoot and starts the like step at once. handler already exists
     * here because field initializers run before the constructor body.
     */
    public GuideController(FeedInfo feedInfo, boolean autoSwitch, View guideRoot, View switchGuideView, View likeGuideView,GuideListener listener) {
        this.feedInfo = feedInfo;
        this.autoSwitch = autoSwitch;
        this.guideRoot = guideRoot;
        this.switchGuideView = switchGuideView;
        this.likeGuideView = likeGuideView;
        this.listener = listener;
        if (guideRoot != null) {
            guideRoot.setVisibility(View.VISIBLE);
            // showLikeGuide may replace these two views with the like guide's own children. Later
            // text and image changes go to whichever pair was set last.
            tipText = guideRoot.findViewById(R.id.tv_guide);
            guideImage = guideRoot.findViewById(R.id.iv_guide);
        }
        showLikeGuide(null);
    }

    /**
     * This only affects later music-URL checks. The guide in progress is not restarted.
     */
    public void setFeedInfo(FeedInfo feedInfo){
        this.feedInfo=feedInfo;
    }

    public void  showSwitchGuide(){
        if(listener!=null&&listener.getType(STEP_SWITCH)){
            // Drops a pending like timeout so the like step cannot fire after this point.
            if (handler != null)
                handler.removeMessages(1);
            if (guideAnimator != null) {
                guideAnimator.stopAnimation();
            }
            if (guideRoot != null) {
                // Without autoSwitch, the switch guide is skipped and the hide guide follows at
                // once.
                if (autoSwitch) {
                    if(listener!=null){
                        listener.onGuideStep(STEP_SWITCH);
                    }
                    guideRoot.setVisibility(View.VISIBLE);
                    tipText.setText(R.string.guide_video_switch);
                    guideImage.setImageResource(R.mipmap.guide_hand);
                    if (handler != null) {
                        // After 5 seconds, the switch guide gives way to the hide guide.
                        Message msg = handler.obtainMessage(2);
                        handler.sendMessageDelayed(msg, 5000);
                    }
                } else {
                    guideRoot.setVisibility(View.GONE);
                    showHideGuide();
                }
            }
        }else {
            // When switching is not allowed, the hide guide is still tried if handler is alive and
            // the feed has music. Otherwise every guide is dismissed.
            if(handler!=null&&feedInfo!=null&&!TextUtils.isEmpty(feedInfo.getMusicUrl())){
                showHideGuide();
            }else {
                dismissGuides();
            }
        }

    }

    public void  showHideGuide(){
        /**
         * 1 like
         * 2 switch
         * 3 hide
         */
        if (guideState == 0 || guideState == 2) { //避免重复通知
            //没有音乐按钮不显示
            if(feedInfo!=null&&!TextUtils.isEmpty(feedInfo.getMusicUrl())&&listener!=null&&listener.getType(STEP_HIDE)){
                if (handler != null)
                    handler.removeMessages(2);
                if (guideRoot != null) {
                    // The switch guide shares guideRoot, so guideRoot is hidden before the hide
                    // guide appears.
                    if (guideRoot.getVisibility() == View.VISIBLE)
                        guideRoot.setVisibility(View.GONE);
                }
                if (switchGuideView != null) {
                    if(listener!=null){
                        listener.onGuideStep(STEP_HIDE);
                    }
                    switchGuideView.setVisibility(View.VISIBLE);
                }
                if (handler != null) {
                    // After 5 seconds, the hide guide is dismissed.
                    Message msg3 = handler.obtainMessage(3);
                    handler.sendMessageDelayed(msg3, 5000);
                }
            }else {
                dismissGuides();
            }

        }
    }

    /**
     * 显示点赞引导
     *
     * @param guideRoot 不为空时替换当前的点赞引导 view
     */
    public void showLikeGuide(View guideRoot) {
        // When the like guide is not allowed, the state jumps to 2 and the next allowed step runs
        // instead.
        if(listener!=null&&listener.getType(STEP_LIKE)){
            if (guideRoot != null) {
                likeGuideView = guideRoot;
            }
            if (likeGuideView != null) {
                if(listener!=null){
                    listener.onGuideStep(STEP_LIKE);
                }
                guideState = 1;
                likeGuideView.setVisibility(View.VISIBLE);
                // From here on, text and image changes go to the like guide's children.
                tipText = likeGuideView.findViewById(R.id.tv_guide);
                guideImage = likeGuideView.findViewById(R.id.iv_guide);
            }
            if (tipText != null && guideImage != null) {
                tipText.setText(R.string.guide_like);
                guideImage.setImageResource(R.mipmap.guide_double_click);
                guideAnimator = new ScaleLoopAnimator();
                guideAnimator.startAnimation(guideImage);
            }
            if (handler != null) {
                // After 7 seconds, message 1 marks the like step done and moves on to the switch
                // guide.
                Message msg1 = handler.obtainMessage(1);
                handler.sendMessageDelayed(msg1, 7000);
            } else {
                if (handler != null) {
                    Message msg2 = handler.obtainMessage(2);
                    handler.sendMessageDelayed(msg2, 5000);
                }
            }
        }else {
            guideState=2;
            if(handler!=null&&autoSwitch){
                showSwitchGuide();
            }else {
                if(handler!=null&&feedInfo!=null&&!TextUtils.isEmpty(feedInfo.getMusicUrl())){
                    showHideGuide();
                }else {
                    dismissGuides();
                }
            }
        }

    }

    /**
     * Clears all pending messages and nulls handler. No timed step can run afterwards, and any
     * step that checks handler ends here as well. guideRoot is left as it is.
     */
    public void dismissGuides() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (likeGuideView != null) {
            likeGuideView.setVisibility(View.GONE);
            Logger2.debug("guide", "nextGuideGONE");
        }
        if (guideAnimator != null) {
            guideAnimator.stopAnimation();
        }
        if(switchGuideView!=null){
            switchGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Advances the sequence the same way the timed messages do, so a caller can skip ahead without
     * waiting.
     */
    public void onGuideStep(int state) {
        switch (state) {
            case STEP_LIKE:
                guideState = 2;
                showSwitchGuide();
                break;
            case STEP_SWITCH:
                showHideGuide();
                break;
            case STEP_HIDE:
                dismissGuides();
                break;
        }

    }


    //引导播放
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 1, 2 and 3 mirror onGuideStep. The handler was built without a Looper
            // argument, so these messages run on the thread that created the controller, and that
            // thread must have a Looper.
            switch (msg.what) {
                case 1:
                    guideState = 2;
                    showSwitchGuide();
                    break;
                case 2:
                    showHideGuide();
                    break;
                case 3:
                    dismissGuides();
                    break;
            }
        }
    };

    /**
     * Unlike dismissGuides, this keeps handler so a later step can still schedule messages, and it
     * changes no view.
     */
    public void cancelTimers(){
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * onGuideStep is told when a step is shown, and getType decides whether a step may show at
     * all.
     */
    public interface GuideListener {
        void onGuideStep(int type);

        /**
         * 是否可以显示对应的引导
         */
        boolean getType(int type);
    }

}
