/*
 * Connects a ConversationInputPanel to its inflated layout. The constructor looks up each required
 * view, stores it on the panel's fields, and wires click handlers and a text watcher that call
 * back into panel methods. Views carrying handlers are also kept locally so unbind can detach
 * them. Construct it once the panel's view tree exists, and call unbind once when done. After that
 * the panel's view fields are null, and a second unbind throws.
 */
package com.lornelio.malt.ui.im.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.enjoymalt.im_kit.widget.KeyboardHeightFrameLayout;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.ViewPagerFixed;
import com.ixderia.module_im.widgets.BubbleImageView;

public class ConversationInputPanel_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ConversationInputPanel target;

  /**
   * Views that have listeners are held separately so unbind can remove those listeners after the
   * panel's fields are cleared.
   */
  private View audioImageViewView;

  private View audioButtonView;

  private View editTextView;

  /**
   * Kept so the exact watcher instance can be removed, since removeTextChangedListener needs the
   * same object.
   */
  private TextWatcher editTextWatcher;

  private View emotionImageViewView;

  private View extImageViewView;

  private View sendButtonView;

  @UiThread
  public ConversationInputPanel_ViewBinding(final ConversationInputPanel target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if source has no view with this id or
    // the view is not of the given class. The quoted text names the field in that message.
    target.inputContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.inputContainerLinearLayout, "field 'inputContainerLinearLayout'", LinearLayout.class);
    target.disableInputTipTextView = Utils.findRequiredViewAsType(source, R.id.disableInputTipTextView, "field 'disableInputTipTextView'", TextView.class);
    target.disableInputTipTextViewRoot = Utils.findRequiredViewAsType(source, R.id.disableInputTipTextView_root, "field 'disableInputTipTextViewRoot'", RelativeLayout.class);
    // Views with handlers are first looked up as a plain View and then cast, so the uncast
    // reference can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.audioImageView, "field 'audioImageView' and method 'showRecordPanel'");
    target.audioImageView = Utils.castView(view, R.id.audioImageView, "field 'audioImageView'", ImageView.class);
    audioImageViewView = view;
    // Debounces taps, so a fast double tap normally calls showRecordPanel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRecordPanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.audioButton, "field 'audioButton' and method 'record'");
    target.audioButton = Utils.castView(view, R.id.audioButton, "field 'audioButton'", Button.class);
    audioButtonView = view;
    // Tapping this button calls record, with the same debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record();
      }
    });
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText', method 'onInputTextChanged', and method 'afterInputTextChanged'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", EditText.class);
    editTextView = view;
    // Forwards onTextChanged and afterTextChanged to the panel with their arguments unchanged;
    // beforeTextChanged is left empty.
    editTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        target.afterInputTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.emotionImageView, "field 'emotionImageView' and method 'onEmotionImageViewClick'");
    target.emotionImageView = Utils.castView(view, R.id.emotionImageView, "field 'emotionImageView'", ImageView.class);
    emotionImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmotionImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.extImageView, "field 'extImageView' and method 'onExtImageViewClick'");
    target.extImageView = Utils.castView(view, R.id.extImageView, "field 'extImageView'", ImageView.class);
    extImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExtImageViewClick();
      }
    });
    // Send taps go straight to sendMessage; any check on the text is left to the panel.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'sendMessage'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    // The emotion and extension containers are typed as KeyboardHeightFrameLayout.
    target.emotionContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emotionContainerFrameLayout, "field 'emotionContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotionLayout, "field 'emotionLayout'", EmotionLayout.class);
    // The layout id extContainerContainerLayout backs the field extContainerFrameLayout; the names
    // differ, so search by id when editing the layout.
    target.extContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.extContainerContainerLayout, "field 'extContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.extViewPager = Utils.findRequiredViewAsType(source, R.id.conversationExtViewPager, "field 'extViewPager'", ViewPagerFixed.class);
    // The remaining lookups, the private label and the reply preview views, only assign fields and
    // attach no listeners, so unbind just nulls them.
    target.ivPrivateLabel = Utils.findRequiredViewAsType(source, R.id.iv_private_label, "field 'ivPrivateLabel'", ImageView.class);
    target.replyMsgPreviewWindow = Utils.findRequiredViewAsType(source, R.id.ll_reply_msg_preview_window, "field 'replyMsgPreviewWindow'", LinearLayout.class);
    target.tv_reply_name = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tv_reply_name'", TextView.class);
    target.iv_preview_window_close = Utils.findRequiredViewAsType(source, R.id.iv_preview_window_close, "field 'iv_preview_window_close'", FrameLayout.class);
    target.reply_content_media = Utils.findRequiredViewAsType(source, R.id.rl_reply_content_media, "field 'reply_content_media'", FrameLayout.class);
    target.reply_content_text = Utils.findRequiredViewAsType(source, R.id.reply_content_text, "field 'reply_content_text'", TextView.class);
    target.reply_content_image = Utils.findRequiredViewAsType(source, R.id.reply_content_image, "field 'reply_content_image'", BubbleImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationInputPanel target = this.target;
    // A second call to unbind fails here, before any listener view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the check above, even if an exception escapes the rest
    // of this method.
    this.target = null;

    // Nulling these fields drops the panel's references to the bound views.
    target.inputContainerLinearLayout = null;
    target.disableInputTipTextView = null;
    target.disableInputTipTextViewRoot = null;
    target.audioImageView = null;
    target.audioButton = null;
    target.editText = null;
    target.emotionImageView = null;
    target.extImageView = null;
    target.sendButton = null;
    target.emotionContainerFrameLayout = null;
    target.emotionLayout = null;
    target.extContainerFrameLayout = null;
    target.extViewPager = null;
    target.ivPrivateLabel = null;
    target.replyMsgPreviewWindow = null;
    target.tv_reply_name = null;
    target.iv_preview_window_close = null;
    target.reply_content_media = null;
    target.reply_content_text = null;
    target.reply_content_image = null;
    target.playImageView = null;

    // Each listener captures the panel, so detaching it stops the view from holding the panel
    // after unbind.
    audioImageViewView.setOnClickListener(null);
    audioImageViewView = null;
    audioButtonView.setOnClickListener(null);
    audioButtonView = null;
    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    // The watcher is removed from the EditText above before its reference is dropped; dropping it
    // first would leave it attached and still calling into the panel.
    editTextWatcher = null;
    editTextView = null;
    emotionImageViewView.setOnClickListener(null);
    emotionImageViewView = null;
    extImageViewView.setOnClickListener(null);
    extImageViewView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
