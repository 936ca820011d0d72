/*
 * A FrameLayout tile for one lesson on a roadmap. It shows the lesson's background image, an award
 * display, a status tag or red dot, and routes taps on the background. setData binds a normal tile
 * by running updateStatus and then applyRoadmapLayout, which sizes and places the tile from scaled
 * image coordinates. setGuideData binds the same model for the guide overlay, turns on guide mode
 * and leaves position and size to the caller. applyRoadmapLayout, applyPadding and setFlagPra
 * handle negative status-tag offsets together: the root shifts outward, the inner root pads back,
 * and the tag keeps its layout margin on that axis.
 */
package com.ixderia.module_dooby_ai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.lesson.LessonElementMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.utils.ScreenScale;
import com.ixderia.module_dooby_ai_api.wrapper.LongWrapper;

import org.greenrobot.eventbus.EventBus;

public class LessonElementView extends FrameLayout {

    private FrameLayout rootLayout;
    private LinearLayout elementRoot;
    private FrameLayout elementLayout;
    private TextView studyTag;
    private MultipleTypeDisplayView bgView;
    private ImageView lockIcon;
    private ImageView currentFlag;
    private StarBar starBar;
    private StarBar praiseBar;
    private LinearLayout flowerLayout;
    private TextView flowerCount;
    private TextView flowerMax;
    private LinearLayout coinLayout;
    private TextView coinCount;
    private TextView coinMax;
    private View redDot;

    private LessonElementMo element;
    private ClickCallBack clickCallBack;
    /**
     * Read once at construction and applied to every image coordinate and status offset.
     */
    private float scale;
    /**
     * Set only by setGuideData and never cleared, so once it is true the current-lesson flag stays
     * hidden on later updates.
     */
    private boolean guideMode;

    public LessonElementView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_lesson_element, this);
        initViews();
    }

    public LessonElementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_lesson_element, this);
        initViews();
    }

    private void initViews() {
        scale = ScreenScale.getScale(getContext());
        currentFlag = findViewById(R.id.iv_current_flag);
        elementRoot = findViewById(R.id.ll_element_root);
        coinLayout = findViewById(R.id.ll_coin);
        coinCount = findViewById(R.id.tv_coin_count);
        rootLayout = findViewById(R.id.fl_root);
        starBar = findViewById(R.id.view_star);
        praiseBar = findViewById(R.id.view_praise);
        flowerLayout = findViewById(R.id.ll_flower);
        flowerCount = findViewById(R.id.tv_flower_count);
        bgView = findViewById(R.id.view_bg);
        lockIcon = findViewById(R.id.iv_lock);
        elementLayout = findViewById(R.id.fl_element);
        studyTag = findViewById(R.id.tv_study_tag);
        redDot = findViewById(R.id.red_view);
        flowerMax = findViewById(R.id.tv_flower_max);
        coinMax = findViewById(R.id.tv_coin_max);

        // A tap opens the lesson's jumpUrl and posts its lessonId on the default EventBus. With no
        // URL, the clickToast is shown instead. The callback fires after either branch, even when
        // both strings are empty, but nothing happens while no element is bound.
        bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (element != null) {
                    if (!TextUtils.isEmpty(element.jumpUrl)) {
                        RouteUtils.openUrl(CommonUtils.getActivity(getContext()), element.jumpUrl);
                        EventBus.getDefault().post(new LongWrapper(element.lessonId));
                    } else if (!TextUtils.isEmpty(element.clickToast)) {
                        ToastUtils.showDeduped(getContext(), element.clickToast);
                    }
                    if (clickCallBack != null) {
                        clickCallBack.onElementClick();
                    }
                }
            }
        });
    }

    /**
     * Public key for setTag, so code holding the view can read back the bound LessonElementMo with
     * getTag(tagKey).
     */
    public static final int tagKey = "tag_key".hashCode();

    public void setData(LessonElementMo element) {
        this.element = element;
        // A null element is stored and the method returns early, so the tile keeps whatever it
        // displayed before.
        if (this.element == null) {
            return;
        }
        setTag(tagKey, element);
        // Status is applied first; layout follows and only happens when roadmapImg is present.
        updateStatus();
        applyRoadmapLayout();
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    private void applyRoadmapLayout() {
        if (element.roadmapImg == null) {
            return;
        }
        // Margins are applied only when the parent has given FrameLayout params; before addView
        // getLayoutParams is null and that step is skipped.
        int x = (int) (element.roadmapImg.imageX * scale);
        int y = (int) (element.roadmapImg.imageY * scale);
        int w = (int) (element.roadmapImg.imageWidth * scale);
        int h = (int) (element.roadmapImg.imageHeight * scale);
        //设置根容器
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;

            // A negative status offset means the tag sticks out left of or above the tile. The
            // root moves out by that amount and applyPadding insets the content by the same
            // amount, so the image stays in place. For example, studyStatusX -10 at scale 2 gives
            // lX -20: leftMargin x - 20 plus left padding 20 puts the image at x.
            int lX = (int) (element.studyStatusX * scale);
            int lY = (int) (element.studyStatusY * scale);
            if (lX < 0) {
                layoutParams.leftMargin += lX;
            }
            if (lY < 0) {
                layoutParams.topMargin += lY;
            }
            setLayoutParams(layoutParams);
        }
        //设置元素容器
        applyPadding();
        // The inner element container, not the root, receives the scaled roadmap size.
        ViewGroup.LayoutParams layoutParams = elementLayout.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        elementLayout.setLayoutParams(layoutParams);

        // The tag is placed after the container is sized, and the image is set last.
        applyStudyStatusFlag();
        bgView.setDataSource(element.roadmapImg);

    }

    private void applyPadding() {
        // Each negative offset becomes padding of the same size, and positive offsets are left to
        // setFlagPra, so each axis is handled in one place: lX -20 gives left padding 20, while lX
        // 15 gives 0.
        int lX = (int) (element.studyStatusX * scale);
        int lY = (int) (element.studyStatusY * scale);
        int leftPadding = lX < 0 ? -lX : 0;
        int topPadding = lY < 0 ? -lY : 0;
        leftPadding = leftPadding < 0 ? 0 : leftPadding;
        topPadding = topPadding < 0 ? 0 : topPadding;
        elementRoot.setPadding(leftPadding, topPadding, 0, 0);
    }

    private void applyStudyStatusFlag() {
        // Picks the same view that updateStatus makes visible: the text tag when there is text,
        // otherwise the red dot when there are unread messages; otherwise nothing is moved.
        if (!TextUtils.isEmpty(element.studyStatusTag)) {
            setFlagPra(studyTag);
        } else if (element.latestMessageCount > 0) {
            setFlagPra(redDot);
        }
    }

    private void setFlagPra(View tag) {
        //设置标签位置
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) tag.getLayoutParams();
        // Only non-negative offsets become margins; a negative one is covered by the root shift
        // and padding. The tag's parent must be a FrameLayout for the cast.
        if (element.studyStatusX >= 0) {
            layoutParams1.leftMargin = (int) (element.studyStatusX * scale);
        }
        if (element.studyStatusY >= 0) {
            layoutParams1.topMargin = (int) (element.studyStatusY * scale);
        }
        tag.setLayoutParams(layoutParams1);
    }

    /**
     * 设置引导数据
     */
    public void setGuideData(LessonElementMo element) {
        // Unlike setData, this neither tags the view nor calls applyRoadmapLayout, so root margins
        // and element size stay with the caller.
        this.element = element;
        if (this.element == null) {
            return;
        }
        // Set before updateStatus so the current-lesson flag is hidden.
        guideMode = true;
        applyPadding();
        applyStudyStatusFlag();
        updateStatus();

        // The popup image is preferred in guide mode, with roadmapImg as the fallback.
        if (guideMode && element.roadmapPopupImg != null) {
            //设置引导底图
            bgView.setDataSource(this.element.roadmapPopupImg);
        } else {
            bgView.setDataSource(this.element.roadmapImg);
        }
    }

    private void updateStatus() {
        if (element.gradeLessonPoint && !guideMode) {
            currentFlag.setVisibility(View.VISIBLE);
        } else {
            currentFlag.setVisibility(View.GONE);
        }

        // A locked lesson skips every award and tag update. Only the first matching award type is
        // made visible, checked in the order star, praise, flower, coin. None of these views is
        // hidden here, so their starting visibility comes from the layout.
        if (!element.isLocked()) {
            if (element.isStarAward()) {
                //切换成星星奖牌
                starBar.setRating(element.awardCount * 1.0f, element.awardMax);
                starBar.setVisibility(View.VISIBLE);
            } else if (element.isPraiseAward()) {
                //切换爱心奖牌
                praiseBar.setVisibility(View.VISIBLE);
                praiseBar.setRating(element.awardCount * 1.0f, element.awardMax);
            } else if (element.isFlowerAward()) {
                //切换成鲜花奖牌
                flowerLayout.setVisibility(View.VISIBLE);
                // Counts show as two strings: awardCount 2 and awardMax 3 give "2" and "/3".
                flowerCount.setText("" + element.awardCount);
                flowerMax.setText("/" + element.awardMax);
            } else if (element.isCoinAward()) {
                //切换成金币奖牌
                coinLayout.setVisibility(View.VISIBLE);
                coinCount.setText("" + element.awardCount);
                coinMax.setText("/" + element.awardMax);
            }

            //显示学习状态标签 或 显示小红点
            if (!TextUtils.isEmpty(element.studyStatusTag)) {
                studyTag.setVisibility(View.VISIBLE);
                studyTag.setText(element.studyStatusTag);
                redDot.setVisibility(View.GONE);
            } else if (element.latestMessageCount > 0) {
                redDot.setVisibility(View.VISIBLE);
                studyTag.setVisibility(View.GONE);
            } else {
                studyTag.setVisibility(View.GONE);
                redDot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Notified after the background tap handling has run; LessonIslandGuideView uses it to advance
     * its guide.
     */
    public interface ClickCallBack {
        void onElementClick();
    }

}
