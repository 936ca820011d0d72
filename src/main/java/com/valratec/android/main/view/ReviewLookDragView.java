/*
 * Runs a drag-to-match exercise: a row of answer cards and a row of draggable word labels in
 * shuffled order, where each label must be dropped on its own card. setCardInfo builds both rows
 * and tags each label with its card's index; the DragLinearLayout listener hit-tests every release
 * against that card's screen rectangle, and a hit shows the card's correct text, reports its audio
 * and counts a match. The caller uses checkComplete to learn when all cards are matched.
 * startGuide can animate a finger from the first label toward its card, and any capture hides it.
 */
package com.valratec.android.main.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrilin.android.common.utils.DisplayUtils;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.utils.SoundPlayer;
import com.valratec.android.main.R;
import com.valratec.android.main.model.ReviewCardItemModel;

import java.util.ArrayList;
import java.util.Random;

public class ReviewLookDragView extends RelativeLayout {
    /**
     * Static, so shared by every instance: startGuide runs only while it is true and clears it
     * when the animation is posted, so the guide plays once until something sets it again.
     */
    public static Boolean guideEnabled = false;
    private DragLinearLayout chooseLayout;
    private LinearLayout answerPanel;
    private int cardCount = 0;
    private Listener listener;
    private int matchedCount = 0;
    private View guideFinger;
    /**
     * Label held by the current drag; its tag is the index of the answer card it must reach.
     */
    private View selectedView;
    //用于引导，记录第一个卡牌的索引
    private int firstCardIndex = 0;
    /**
     * Distance in px the finger travels; -1 until startGuide measures it, and showGuideAnimation
     * skips any negative value.
     */
    private int guideOffset = -1;

    public ReviewLookDragView(Context context) {
        this(context, null);
    }

    public ReviewLookDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewLookDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.review_draw_fill_layout, this);
        chooseLayout = findViewById(R.id.choosePanel);
        answerPanel = findViewById(R.id.answerPanel);
        answerPanel.setClickable(true);
        guideFinger = findViewById(R.id.guideFinger);
        chooseLayout.setiDragLinearLayout(new DragLinearLayout.DragListener() {
            @Override
            public void onCaptured(View view) {
                hideGuide();
                ReviewLookDragView.this.selectedView = view;
            }

            @Override
            public boolean onDragReleased(View releasedView) {
                int[] location = new int[2];
                releasedView.getLocationOnScreen(location);
                float left = location[0];
                float center = location[0] + releasedView.getWidth() / 2;
                float right = location[0] + releasedView.getWidth();
                float top = location[1];

                // Stays true when no label was captured, so such a release counts as a match with
                // no card.
                boolean isHit = true;
                View cardItem = null;
                if (selectedView != null) {
                    // The tag is the index from setCardInfo, which equals the card's position in
                    // answerPanel because cards are added in index order.
                    Integer cardItemIndex = (Integer) selectedView.getTag();
                    cardItem = answerPanel.getChildAt(cardItemIndex);
                    int[] cardLocations = new int[2];
                    cardItem.getLocationOnScreen(cardLocations);
                    float cardLeft = cardLocations[0];

                    // The target box is fixed at 140 dp wide and 220 dp tall from the card's
                    // top-left, not taken from its measured size.
                    float cardRight = cardLeft + DisplayUtils.dpToPx(getContext(), 140);
                    float cardTop = cardLocations[1];

                    float cardBottom = cardTop + DisplayUtils.dpToPx(getContext(), 220);

                    // Horizontal hit when the label's left, centre or right x lies strictly inside
                    // the box. For a box from 100 to 520 px and a label spanning 480 to 780, only
                    // the left edge is inside, which is enough.
                    boolean leftHit = left < cardRight && left > cardLeft;
                    boolean centerHit = center < cardRight && center > cardLeft;
                    boolean rightHit = right < cardRight && right > cardLeft;
                    boolean hitHorizontal = leftHit || centerHit || rightHit;
                    // Vertically only the label's top edge is tested, and it must fall strictly
                    // between the box's top and bottom.
                    boolean hitVertical = top < cardBottom && top > cardTop;
                    isHit = hitHorizontal && hitVertical;
                }

                if (isHit) {
                    onCardMatched(cardItem);
                } else {
                    SoundPlayer.getInstance().playReviewWrong();
                }
                // True makes DragLinearLayout hide the label; false slides it back to its slot.
                return isHit;
            }
        });

    }

    /**
     * Consumes the list: the second loop removes every entry, so the caller's list is empty on
     * return. Each model gets its position written into mDoobyReviewCardIndex, which links labels
     * to cards.
     */
    public void setCardInfo(ArrayList<ReviewCardItemModel> cardInfo) {
        Context context = getContext();
        //初始化卡片
        float width = DisplayUtils.getScreenWidth(context);
        cardCount = cardInfo.size();
        // Each card gets an equal share of the screen width, with what is left after its 140 dp
        // split into two margins. With a 1080 px screen, 3 cards and 140 dp being 280 px, each
        // share is 360 px and each margin 40 px.
        float averageWidth = width / cardCount;
        //卡片之间的边距
        float v = averageWidth - DisplayUtils.dpToPx(context, 140);
        float paddingLeftRight = v / 2;
        for (int i = 0; i < cardCount; i++) {
            ReviewCardItemModel cardItemModel = cardInfo.get(i);
            cardItemModel.mDoobyReviewCardIndex = i;
            ReviewMatchCardView matchCardView = new ReviewMatchCardView(context);
            matchCardView.setCardItemModel(cardItemModel);
            matchCardView.setmIMatchCard(new ReviewMatchCardView.AudioPlayListener() {
                @Override
                public void onPlaySound(String url) {
                    // No null check here, so the listener must be set before any card can play a
                    // sound.
                    listener.onCardSelected(url);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 140), DisplayUtils.dpToPx(context, 200));
            params.leftMargin = (int) paddingLeftRight;
            params.rightMargin = (int) paddingLeftRight;
            matchCardView.setLayoutParams(params);
            answerPanel.addView(matchCardView);
        }

        //初始化待选项
        float paddingPx = DisplayUtils.dpToPx(context, 100);
        float v1 = averageWidth - paddingPx;
        float v2 = v1 / 2;
        for (int i = 0; i < cardCount; i++) {
            // A fresh random index into the shrinking list picks each label, so labels come out
            // shuffled and each model is used once.
            int selectIndex = new Random().nextInt(cardInfo.size());
            ReviewCardItemModel cardModel = cardInfo.get(selectIndex);
            cardInfo.remove(selectIndex);//保证元素只存在一个
            DragFrameLayout dragFrameLayout = new DragFrameLayout(context);
            float horizontalMargin = v2;
            // Equals averageWidth, since the two margins add back what was subtracted, so label
            // slots line up under the cards; the 100 dp text box is centred inside.
            float layoutWidth = paddingPx + horizontalMargin * 2;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) layoutWidth, DisplayUtils.dpToPx(context, 50));
            dragFrameLayout.setLayoutParams(layoutParams);
            layoutParams.gravity = Gravity.CENTER;
            TextView tvTextName = new TextView(context);
            tvTextName.setText(cardModel.text);
            tvTextName.setTextColor(getResources().getColor(R.color.white));
            tvTextName.setTextSize(15);
            tvTextName.setLines(1);
            tvTextName.setEllipsize(TextUtils.TruncateAt.END);
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            tvTextName.setTypeface(typeface);
            tvTextName.setGravity(Gravity.CENTER);
            tvTextName.setBackgroundResource(R.drawable.nav_btn_second_normal);


            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(context, 100), DisplayUtils.dpToPx(context, 30));
            params.leftMargin = (int) horizontalMargin;
            params.rightMargin = (int) horizontalMargin;
            params.gravity = Gravity.CENTER;
            tvTextName.setLayoutParams(params);

            dragFrameLayout.setTag(cardModel.mDoobyReviewCardIndex);

            dragFrameLayout.addView(tvTextName);

            chooseLayout.addView(dragFrameLayout);

            // Only the label at position 0 of chooseLayout is recorded, because the guide starts
            // from it.
            if (i == 0) {
                firstCardIndex = cardModel.mDoobyReviewCardIndex;
            }
        }

    }

    public void startGuide() {
        if (guideEnabled) {
            chooseLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        View card = chooseLayout.getChildAt(0);
                        View option = answerPanel.getChildAt(firstCardIndex);
                        // Distance from the centre of the first label to the left of its card,
                        // plus 50 dp. For a label centre at 180 px, a card at 740 px and 50 dp
                        // being 100 px, the finger travels 660 px.
                        guideOffset = (int) (option.getX() - (card.getX() + card.getWidth() / 2) + DisplayUtils.dpToPxFloat(getContext(), 50));
                        LayoutParams layoutParams = (LayoutParams) guideFinger.getLayoutParams();
                        layoutParams.leftMargin = (int) card.getX() + card.getWidth() / 2;
                        guideFinger.setLayoutParams(layoutParams);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared before the animation runs, so a negative offset still
                                // uses up the one-time guide.
                                guideEnabled = false;
                                showGuideAnimation();
                            }
                        });
                    } catch (Exception e) {
                        Logger2.logError(e);
                    }
                }
            }, 500);
        }
    }

    private void showGuideAnimation() {
        try {
            if (guideOffset < 0) {//偏移未计算或为负时不显示
                return;
            }
            // Moves the finger guideOffset to the right and 130 dp up over 1.5 s, restarting from
            // the label until hideGuide clears it.
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    TranslateAnimation.ABSOLUTE,
                    0, TranslateAnimation.ABSOLUTE,
                    guideOffset, TranslateAnimation.ABSOLUTE, 0,
                    TranslateAnimation.ABSOLUTE,
                    -DisplayUtils.dpToPxFloat(getContext(), 150 - 20));
            translateAnimation.setDuration(1500);
            translateAnimation.setFillBefore(true);
            translateAnimation.setRepeatMode(Animation.RESTART);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            guideFinger.startAnimation(translateAnimation);
            guideFinger.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger2.logError(e);
        }

    }

    private void hideGuide() {
        try {
            guideFinger.setVisibility(View.GONE);
            guideFinger.clearAnimation();
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    public void setiReviewLookDragView(Listener listener) {
        this.listener = listener;
    }

    private void onCardMatched(View releaseView) {
        if (releaseView instanceof ReviewMatchCardView) {
            ReviewMatchCardView cardView = (ReviewMatchCardView) releaseView;
            cardView.showCorrectText();
            listener.onCardSelected(cardView.getAudioPlayUrl());
            selectedView = null;
        }
        // The count grows on every hit, including one whose view is not a ReviewMatchCardView.
        matchedCount += 1;
    }

    public void checkComplete() {
        // Fires on every call once the count reaches the number of cards, so calling it twice
        // gives two callbacks.
        if (matchedCount >= cardCount && listener != null) {
            listener.onAllMatched();
        }
    }

    public interface Listener {
        void onCardSelected(String id);

        void onAllMatched();
    }
}
