// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls.
package com.lqr.emoji;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the emoji category, 20 emojis to a page in 3 rows of 7 (the last cell of a page is the
 * delete key). A tap puts the emoji into the attached EditText at the cursor and tells the
 * listener.
 */
public class EmotionViewPagerAdapter extends PagerAdapter {

    static final int PER_PAGE = 20;
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;

    private final int width;
    private final int height;
    private final IEmotionSelectedListener listener;
    private EditText editText;

    /**
     * emojiOnly is taken but never stored or read, so the pages hold emoji only whatever it says,
     * while the library's adapter can also page sticker categories.
     */
    public EmotionViewPagerAdapter(int width, int height, IEmotionSelectedListener listener, boolean emojiOnly) {
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    /** the emoji category is tab 0 and has every page */
    public int positionToCategoryTabIndex(int position) {
        return 0;
    }

    public int categoryTabIndexToPagePosition(int tabIndex) {
        return 0;
    }

    public int positionToCategoryPageIndex(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return (EmojiManager.getDisplayCount() + PER_PAGE - 1) / PER_PAGE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Context context = container.getContext();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        int cellW = Math.max(1, width / COLUMNS);
        int cellH = Math.max(1, (height - LQREmotionKit.dip2px(30f)) / ROWS);
        int start = position * PER_PAGE;
        int end = Math.min(EmojiManager.getDisplayCount(), start + PER_PAGE);
        for (int i = start; i < end; i++) {
            String emoji = EmojiManager.getDisplayText(i);
            grid.addView(cell(context, emoji, cellW, cellH, v -> onEmoji(emoji)));
        }
        grid.addView(cell(context, "\u232B", cellW, cellH, v -> onDelete()));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private static TextView cell(Context context, String text, int w, int h, View.OnClickListener click) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(22);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        tv.setOnClickListener(click);
        return tv;
    }

    private void onEmoji(String emoji) {
        if (editText != null) {
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
        }
        if (listener != null) {
            listener.onEmojiSelected(emoji);
        }
    }

    private void onDelete() {
        if (editText != null) {
            int cursor = editText.getSelectionStart();
            if (cursor > 0) {
                int from = Character.offsetByCodePoints(editText.getText(), cursor, -1);
                editText.getText().delete(from, cursor);
            }
        }
    }
}
