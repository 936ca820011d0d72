/*
 * Chat input bar for the live room with a text field, an emoji toggle and a send button. Its views
 * exist only after init inflates the layout. The emoji button switches between the soft keyboard
 * and the emoji panel: it hands keyboard show and hide to the supplied InputAwareLayout and
 * changes the panel or keyboard 300ms later. Each switch swaps the button icon and tells the
 * InputPanelStateListener, if one is set, which icon is now showing. The emoji layout is given
 * editText directly, and both selection callbacks are empty.
 */
package com.lornelio.malt.live_biz.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.malt.live_biz.R;
import com.enjoymalt.im_kit.widget.InputAwareLayout;
import com.enjoymalt.im_kit.widget.KeyboardHeightFrameLayout;
import com.lqr.emoji.EmotionLayoutNoSticker;

public class LiveShownputPanel extends FrameLayout implements View.OnClickListener, com.lqr.emoji.IEmotionSelectedListener {
    LinearLayout inputContainer;
    public EditText editText;
    ImageView emotionButton;
    Button sendButton;
    KeyboardHeightFrameLayout emotionContainer;
    EmotionLayoutNoSticker emotionLayout;
    private FragmentActivity activity;
    private InputAwareLayout inputAwareLayout;
    private InputPanelStateListener stateListener;

    /**
     * No constructor inflates anything, so init must run before any view field is read or any
     * click arrives.
     */
    public LiveShownputPanel(@NonNull Context context) {
        super(context);

    }

    public LiveShownputPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveShownputPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LiveShownputPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnConversationInputPanelStateChangeListener(InputPanelStateListener listener) {
        stateListener = listener;
    }

    /**
     * Every view field and click listener is set here, and the activity and InputAwareLayout
     * passed in are kept for the toggle.
     */
    public void init(FragmentActivity activity, InputAwareLayout inputAwareLayout) {
        LayoutInflater.from(getContext()).inflate(R.layout.liveshow_input_panel, this, true);
        this.activity = activity;
        this.inputAwareLayout = inputAwareLayout;
        inputContainer = findViewById(R.id.inputContainerLinearLayout);
        editText = findViewById(R.id.editText);
        emotionButton = findViewById(R.id.emotionImageView);
        sendButton = findViewById(R.id.sendButton);
        emotionContainer = findViewById(R.id.emotionContainerFrameLayout);
        emotionLayout = findViewById(R.id.emotionLayout);
        emotionButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emotionLayout.setEditText(editText);
        emotionLayout.setEmotionSelectedListener(this);
        // Touches that no child of the emoji layout handles are consumed here instead of passing
        // up to its parents.
        emotionLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    @Override
    public void onEmojiSelected(String emojiName) {
    }

    @Override
    public void onStickerSelected(String category, String name, String content) {
    }

    /**
     * Runs when the emoji panel is opening. The button then shows the keyboard icon, and the
     * listener receives onKeyboardShown at that moment.
     */
    private void showKeyboardIcon() {
        emotionButton.setImageResource(R.drawable.ic_live_func_keyboard);
        if (stateListener != null) {
            stateListener.onKeyboardShown();
        }
    }

    /**
     * Runs when the emoji panel is closing and the keyboard is about to return. The button shows
     * the emoji icon again, and the listener receives onEmotionShown.
     */
    private void showEmotionIcon() {
        emotionButton.setImageResource(R.drawable.live_ic_chat_emo);
        if (stateListener != null) {
            stateListener.onEmotionShown();
        }
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v.getId() == R.id.emotionImageView) {
            // A visible panel means the user is switching back to typing. The panel is hidden at
            // once, and the keyboard is requested through inputAwareLayout after 300ms.
            if (emotionContainer.getVisibility() == VISIBLE) {
                emotionContainer.setVisibility(GONE);
                emotionContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputAwareLayout.showSoftkey(editText);
                    }
                }, 300);
                showEmotionIcon();


            } else {
                // The keyboard is dismissed first, and the panel becomes visible 300ms later.
                // editText is made visible in this branch as well.
                showKeyboardIcon();
                editText.setVisibility(VISIBLE);
                inputAwareLayout.hideSoftkey(editText, null);
                emotionContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emotionContainer.setVisibility(VISIBLE);
                    }
                }, 300);
            }
        }
    }

    public interface InputPanelStateListener {
        void onKeyboardShown();

        void onEmotionShown();
    }
}
