/*
 * Shows a popup whose inner window slides up when the popup is built and slides out before it
 * closes. Tapping the backdrop or the cancel item only closes it. The choose and clear items call
 * the listener and then close. dismiss is overridden so the base popup is removed only after the
 * exit animation has finished, which keeps the slide-out visible.
 */
package com.lornelio.ttslecast.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lornelio.ttslecast.R;
import com.solnorio.android.views.BasePopupWindow;

public class ChoicePopup extends BasePopupWindow {

  private FrameLayout rootLayout;
  private LinearLayout windowLayout;
  private ChoiceListener listener;

  public ChoicePopup(Context context, View view, ChoiceListener listener) {
    super(context, view);
    this.listener = listener;
    // Views must be looked up first, because the enter animation runs on windowLayout.
    initViews();
    playEnterAnimation();
  }

  /**
   * 从底部进入
   */
  public void showWithAnimation() {
    // Replays the same slide-up animation the constructor already started, for callers that show
    // the popup again.
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
    windowLayout.startAnimation(animation);
  }

  private void initViews() {
    rootLayout = contentView.findViewById(R.id.root);
    windowLayout = contentView.findViewById(R.id.window);
    rootLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ChoicePopup.this.dismiss();
      }
    });
    contentView.findViewById(R.id.tv_choose).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // With no listener, the choose item does nothing at all and the popup stays open; the
        // clear item behaves the same way.
        if (listener != null) {
          listener.onChoose();
          ChoicePopup.this.dismiss();
        }
      }
    });
    contentView.findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onClear();
          ChoicePopup.this.dismiss();
        }
      }
    });
    contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ChoicePopup.this.dismiss();
      }
    });
  }

  private void playEnterAnimation() {
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
    windowLayout.startAnimation(animation);

  }

  @Override
  public void dismiss() {
    Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
    windowLayout.startAnimation(animation);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Calls the base dismiss directly, because calling dismiss here would start the exit
        // animation again.
        ChoicePopup.super.dismiss();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  /**
   * Callbacks for the two action items; the popup closes right after either one runs.
   */
  public interface ChoiceListener {

    void onChoose();

    void onClear();
  }
}
