/*
 * Attaches the voice-message views to AudioMessageContentViewHolder after the parent binding fills
 * the inherited fields, and routes taps on the voice bubble to onClsk. Required lookups fail with
 * the quoted field description when an id is missing, so every layout used with this holder must
 * contain each required id; playStatusIndicator alone is optional.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class AudioMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private AudioMessageContentViewHolder target;
    private View clickView;

    @UiThread
    public AudioMessageContentViewHolder_ViewBinding(final AudioMessageContentViewHolder target, View view) {
        super(target, view);
        this.target = target;
        target.ivAudio = Utils.findRequiredViewAsType(view, R.id.audioImageView, "field 'ivAudio'", ImageView.class);
        target.durationTextView = Utils.findRequiredViewAsType(view, R.id.durationTextView, "field 'durationTextView'", TextView.class);
        // The voice bubble is looked up once and used both as the contentLayout field and as the
        // click target kept in clickView.
        View view2 = Utils.findRequiredView(view, R.id.voiceContentLayout, "field 'contentLayout' and method 'onClsk'");
        target.contentLayout = Utils.castView(view2, R.id.voiceContentLayout, "field 'contentLayout'", LinearLayout.class);
        this.clickView = view2;
        // The debouncing listener drops a tap that arrives before the main thread re-enables it,
        // so a quick double tap plays once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClsk(view);
            }
        });
        // Unlike the required lookups, plain findViewById never fails; it leaves the field null
        // when the layout has no such view, matching the @Nullable field.
        target.playStatusIndicator = view.findViewById(R.id.playStatusIndicator);

        // The speech-to-text views are all required, so every layout used with this holder must
        // include the conversion panel.
        target.tvSpeechContent = Utils.findRequiredViewAsType(view, R.id.tv_speech_content, "field 'tvSpeechContent'", TextView.class);
        target.tvConvertSuccess = Utils.findRequiredViewAsType(view, R.id.tv__convert_success, "field 'tvConvertSuccess'", TextView.class);
        target.tvConvertFail = Utils.findRequiredViewAsType(view, R.id.tv__convert_fail, "field 'tvConvertFail'", TextView.class);
        target.convertProgressBar = Utils.findRequiredView(view, R.id.convert_progressBar, "field 'convertProgressBar'");
        target.llConvertSpeech = Utils.findRequiredViewAsType(view, R.id.ll_convert_speech, "field 'llConvertSpeech'", LinearLayout.class);
    }
}
