/*
 * Shows the confirmation screen after a baby is opened to a lesson system. onInit reads a
 * BindBabyLessonResultMo passed under "MODEL_KEY", fills the two hint texts from it, plays a
 * Lottie animation loaded from the model's download URL, and wires the confirm button. Tapping
 * confirm posts a sticky BindBabyConfirmEvent on the default EventBus, then asks the
 * ImClientService found through ARouter to open a chat at the model's jumpUrl. The click handler
 * reads the client through getMImClient, so a client passed to setMImClient before the tap is the
 * one used.
 */
package com.ixderia.module_dooby_ai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.dobby.BindBabyLessonResultMo;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai_api.event.BindBabyConfirmEvent;

import org.greenrobot.eventbus.EventBus;

public final class ConfirmBabySulActivity extends BaseEnjoyActivity {
    
    private LottieAnimationView mLottieAnimationView;
    
    private TextView tvConfirm;
    
    private TextView tvHint;
    
    private TextView tvHint2;
    
    private BindBabyLessonResultMo resultMO;
    
    private ImClientService mImClient;
    
    public final LottieAnimationView getMLottieAnimationView() {
        return mLottieAnimationView;
    }
    
    public final void setMLottieAnimationView(LottieAnimationView mLottieAnimationView) {
        this.mLottieAnimationView = mLottieAnimationView;
    }
    
    public final TextView getTvHint() {
        return tvHint;
    }
    
    public final void setTvHint(TextView tvHint) {
        this.tvHint = tvHint;
    }
    
    public final TextView getTvConfirm() {
        return tvConfirm;
    }
    
    public final void setTvConfirm(TextView tvConfirm) {
        this.tvConfirm = tvConfirm;
    }
    
    public final TextView getTvHint2() {
        return tvHint2;
    }
    
    public final void setTvHint2(TextView tvHint2) {
        this.tvHint2 = tvHint2;
    }
    
    public final BindBabyLessonResultMo getResultMO() {
        return resultMO;
    }
    
    public final void setResultMO(BindBabyLessonResultMo resultMO) {
        this.resultMO = resultMO;
    }
    
    public final ImClientService getMImClient() {
        return mImClient;
    }
    
    public final void setMImClient(ImClientService mImClient) {
        this.mImClient = mImClient;
    }
    
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_confirm_baby);
        // The service comes from the ARouter lookup and may be null, which is why the click
        // handler checks it before use.
        mImClient = ARouter.getInstance().navigation(ImClientService.class);
        // The model may be absent, so every read of resultMO below is guarded and falls back to
        // null.
        resultMO = getExtraValue(BindBabyLessonResultMo.class, "MODEL_KEY");
        mLottieAnimationView = findViewById(R.id.lottieAnimationView);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvHint = findViewById(R.id.tv_hint);
        tvHint2 = findViewById(R.id.tv_hint2);
        if (tvHint != null) {
            // The baby's display name and the system name are joined into one line between fixed
            // words.
            tvHint.setText("已为" + (resultMO != null ? resultMO.getBabyDisplayName() : null)
                    + "开通" + (resultMO != null ? resultMO.getSystemName() : null));
        }
        if (tvHint2 != null) {
            tvHint2.setText(resultMO != null ? resultMO.getToast() : null);
        }
        if (mLottieAnimationView != null) {
            // The URL stays null when the model or its home animation is missing, and is still
            // passed on to setAnimationFromUrl.
            String animationUrl = null;
            if (resultMO != null) {
                BindBabyLessonResultMo.HomeAnimationMo homeAnimation = resultMO.getHomeAnimation();
                if (homeAnimation != null) {
                    animationUrl = homeAnimation.getDownloadUrl();
                }
            }
            mLottieAnimationView.setAnimationFromUrl(animationUrl);
            mLottieAnimationView.playAnimation();
            // The registered listener ignores every frame update.
            mLottieAnimationView.addAnimatorUpdateListener(NoOpAnimatorUpdateListener.INSTANCE);
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posting sticky keeps the event for subscribers that register after the tap;
                    // it is posted before the chat opens.
                    EventBus.getDefault().postSticky(new BindBabyConfirmEvent());
                    ImClientService imClient = getMImClient();
                    if (imClient != null) {
                        // This activity is the context for opening the chat, and the jump URL is
                        // null when no model was passed.
                        imClient.openChat(ConfirmBabySulActivity.this, resultMO != null ? resultMO.jumpUrl : null);
                    }
                }
            });
        }
    }
    
    public ConfirmBabySulActivity() {
        super();
    }
}
