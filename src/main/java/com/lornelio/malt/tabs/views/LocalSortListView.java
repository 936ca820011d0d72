/*
 * Renders up to ten city categories as avatar items in two rows of five. Each item gets a gradient
 * background, a name, an optional remote icon and, for live entries, a pulsing ring animation.
 * setData rebuilds both rows from scratch, and first cancels and forgets every animator started
 * for the previous data. The pulse animators live in one shared list, so detaching from the window
 * cancels them and reattaching starts any that are not running. A tap on an item reports its index
 * through OnClickTitleListener.
 */
package com.lornelio.malt.tabs.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.LiveStatusEnum;
import com.lornelio.malt.api.model.local.CityCategoryMo;
import com.solnorio.android.views.avater.CircularRingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LocalSortListView extends LinearLayout {

    private OnClickTitleListener clickTitleListener;
    private Context context;
    /**
     * Ten gradient drawables picked by item index, one for each of the at most ten items that
     * setData shows.
     */
    private List<Integer> backgroundIds = new ArrayList<>();
    private List<CityCategoryMo> cityCategories = new ArrayList<>();
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    /**
     * Every AnimatorSet started by startPulseAnimation for the current data, two per live item,
     * kept so that setData and onDetachedFromWindow can cancel them.
     */
    private List<AnimatorSet> pulseAnimators = new ArrayList<>();

    public LocalSortListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_local_sort_list, this);
        initViews();
    }

    public void setOnClickTitleListener(OnClickTitleListener onClickTitleListener) {
        this.clickTitleListener = onClickTitleListener;
    }

    private void initViews() {
        loadBackgroundIds();
        topLayout = findViewById(R.id.ll_top);
        bottomLayout = findViewById(R.id.ll_bottom);
    }

    private void loadBackgroundIds() {
        backgroundIds.add(R.drawable.bg_gradient_ffbd29_oval);
        backgroundIds.add(R.drawable.bg_gradient_fd7647_oval);
        backgroundIds.add(R.drawable.bg_gradient_d05e87_oval);
        backgroundIds.add(R.drawable.bg_gradient_8b6bcf_oval);
        backgroundIds.add(R.drawable.bg_gradient_667edf_oval);
        backgroundIds.add(R.drawable.bg_gradient_fe9a38_oval);
        backgroundIds.add(R.drawable.bg_gradient_fc5955_oval);
        backgroundIds.add(R.drawable.bg_gradient_aa65b4_oval);
        backgroundIds.add(R.drawable.bg_gradient_6f79df_oval);
        backgroundIds.add(R.drawable.bg_gradient_5e84df_oval);
    }

    /**
     * A null list is ignored and the views built for the previous data stay as they are.
     */
    public void setData(List<CityCategoryMo> cityCategories) {
        if (cityCategories == null) {
            return;
        }

        this.cityCategories = cityCategories;
        // Cancel before clearing the list and removing the views, otherwise the infinitely
        // repeating sets would keep animating views that are no longer shown.
        for (AnimatorSet set : pulseAnimators) {
            set.cancel();
        }
        pulseAnimators.clear();
        topLayout.removeAllViews();
        bottomLayout.removeAllViews();

        // Only the first ten entries are shown. For example, a list of 14 shows indices 0 to 9,
        // and the tap callback never reports 10 to 13.
        int size = cityCategories.size();
        if (size > 10) {
            size = 10;
        }

        for (int i = 0; i < size; i++) {

            CityCategoryMo temp = cityCategories.get(i);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_local_sort_item, null);
            LinearLayout root = view.findViewById(R.id.root);
            LinearLayout ll = view.findViewById(R.id.ll);
            CircularRingView avatorOuter = view.findViewById(R.id.avatar_outer);
            CircularRingView avatorOuterSmail = view.findViewById(R.id.avatar_outer_smail);
            CircleImageView image = view.findViewById(R.id.image);

            // Effectively final copy of i, so the click listener below can capture it.
            int position = i;
            // Always true while backgroundIds holds ten entries and size is capped at ten, but it
            // keeps get from going out of range if either changes.
            if (i < backgroundIds.size()) {
                image.setBackgroundResource(backgroundIds.get(i));
            }

            // INVISIBLE rather than GONE keeps the ring views' space, so live and non-live items
            // line up the same.
            if (TextUtils.equals(temp.liveStatus, LiveStatusEnum.LIVING.status)) {
                avatorOuter.setVisibility(VISIBLE);
                avatorOuterSmail.setVisibility(VISIBLE);
                startPulseAnimation(image, avatorOuter, avatorOuterSmail);
            } else {
                avatorOuter.setVisibility(INVISIBLE);
                avatorOuterSmail.setVisibility(INVISIBLE);
            }

            TextView titleView = view.findViewById(R.id.name);
            titleView.setText(temp.name);

            // The icon is loaded into the same view whose background shows the gradient, so the
            // gradient stays visible only where the loaded image leaves it uncovered.
            if (temp.icon != null) {
                Glide.with(getContext()).load(temp.icon).into(image);
            }

            ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickTitleListener != null) {
                        clickTitleListener.onClickTitle(position);
                    }
                }
            });

            // Spacing is the screen width minus 16dp and 300dp, split into four gaps between five
            // items. For example, at 1080px and density 3: (1080 - 48 - 900) / 4 = 33px of right
            // padding.
            int screenWitdh = com.app.hubert.guide.util.ScreenUtils.getScreenWidth(getContext());
            int leftWidth = com.app.hubert.guide.util.ScreenUtils.dp2px(getContext(), 16);
            int rightWidth = com.app.hubert.guide.util.ScreenUtils.dp2px(getContext(), 300);
            int space = (screenWitdh-leftWidth-rightWidth)/4;
            int top = com.app.hubert.guide.util.ScreenUtils.dp2px(getContext(), 10);
            // Indices 4 and 9 end their rows, so they get no right padding. All items get 10dp of
            // top padding.
            if (i % 5 != 4) {
                root.setPadding(0, top, space, 0);
            } else {
                root.setPadding(0, top, 0, 0);
            }

            // Indices 0 to 4 go to the top row and 5 to 9 to the bottom row.
            if (i < 5) {
                topLayout.addView(view);
            } else if (i < 10) {
                bottomLayout.addView(view);
            }
        }
    }

    /**
     * Only image and smallOuter are animated here. Both sets are recorded in pulseAnimators before
     * starting, so they can be cancelled later.
     */
    private void startPulseAnimation(ImageView image, CircularRingView bigOuter, CircularRingView smallOuter) {

        // 缩放参数
        float SMALL_SIZE = 0.92f;
        // Scale factors: the image pulses between 92% and full size, and the small ring starts at
        // 87%.
        float MIDDLE_SIZE = 1.0f;

        float DOUBLE_SMALL_SIZE = 0.87f;

        // 动画时长
        long animatorDuration = 1000;

        // 光波动画
        AnimatorSet oval0to1AnimSet = new AnimatorSet();
        // The three keyframes split each 1000ms cycle into two 500ms halves: the image grows from
        // 0.92 to 1.0, then shrinks back.
        ObjectAnimator oval0to1Scalex0 = ObjectAnimator.ofFloat(image, "scaleX", new float[]{SMALL_SIZE, MIDDLE_SIZE, SMALL_SIZE});
        ObjectAnimator oval0to1Scaley0 = ObjectAnimator.ofFloat(image, "scaleY", new float[]{SMALL_SIZE, MIDDLE_SIZE, SMALL_SIZE});
        oval0to1Scalex0.setRepeatMode(ValueAnimator.RESTART);
        oval0to1Scaley0.setRepeatMode(ValueAnimator.RESTART);
        oval0to1Scalex0.setRepeatCount(ValueAnimator.INFINITE);
        oval0to1Scaley0.setRepeatCount(ValueAnimator.INFINITE);
        // The set's duration and interpolator apply to every child animator, so the per-cycle
        // timing is set once here.
        oval0to1AnimSet.setDuration(animatorDuration);
        oval0to1AnimSet.setInterpolator(new LinearInterpolator());
        oval0to1AnimSet.playTogether(oval0to1Scalex0, oval0to1Scaley0);

        // 内圈动画
        AnimatorSet mOval2ButtomAnimSet = new AnimatorSet();
        mOval2ButtomAnimSet.setDuration(animatorDuration);
        mOval2ButtomAnimSet.setInterpolator(new LinearInterpolator());

        // The first two keyframes are equal, so the ring holds at 0.87 for 500ms, then grows to
        // full size in the second half.
        ObjectAnimator scale0to1 = ObjectAnimator.ofFloat(smallOuter, "scaleX", new float[]{DOUBLE_SMALL_SIZE, DOUBLE_SMALL_SIZE, MIDDLE_SIZE});
        ObjectAnimator scaley0to1 = ObjectAnimator.ofFloat(smallOuter, "scaleY", new float[]{DOUBLE_SMALL_SIZE, DOUBLE_SMALL_SIZE, MIDDLE_SIZE});
        // Opacity stays at 1 for the first half and fades to 0 as the ring grows, which gives a
        // ripple that restarts each second.
        ObjectAnimator alpha1to0 = ObjectAnimator.ofFloat(smallOuter, "alpha", new float[]{1.0f, 1.0f, 0.0f});
        scale0to1.setRepeatCount(ValueAnimator.INFINITE);
        scale0to1.setRepeatMode(ValueAnimator.RESTART);
        scaley0to1.setRepeatCount(ValueAnimator.INFINITE);
        scaley0to1.setRepeatMode(ValueAnimator.RESTART);
        alpha1to0.setRepeatCount(ValueAnimator.INFINITE);
        alpha1to0.setRepeatMode(ValueAnimator.RESTART);
        mOval2ButtomAnimSet.playTogether(scale0to1, scaley0to1, alpha1to0);

        pulseAnimators.add(oval0to1AnimSet);
        pulseAnimators.add(mOval2ButtomAnimSet);
        oval0to1AnimSet.start();
        mOval2ButtomAnimSet.start();
    }

    /**
     * Restarts the sets cancelled by onDetachedFromWindow when the view is attached again. Sets
     * that are already running are left alone.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (AnimatorSet set : pulseAnimators) {
            if (!set.isStarted()) {
                set.start();
            }
        }
    }

    /**
     * Infinite animators never end on their own, so they are cancelled when the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        for (AnimatorSet set : pulseAnimators) {
            set.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The index is the item's position in the list passed to setData, from 0 to 9.
     */
    public interface OnClickTitleListener {
        void onClickTitle(int index);
    }
}
