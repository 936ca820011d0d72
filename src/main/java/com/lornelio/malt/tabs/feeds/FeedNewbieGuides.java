/*
 * Builds highlight overlays with the NewbieGuide library. Each page builder turns a target view's
 * on-screen bounds, or a left/top pair the caller gives, into a RectF highlight. It then attaches
 * a RelativeGuide whose inflated layout is wired so a tap calls controller.showNextPage(), and
 * returns the GuidePage. Callers gather the pages into a list and pass it to one of the three
 * Controller-returning methods, which attach the pages to an anchor view under a label and show
 * them. The rectangles are taken when a page is built, so target views must already be measured
 * and placed, and a highlight does not follow later scrolling or relayout.
 */
package com.lornelio.malt.tabs.feeds;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.RecommendEnterMo;
import com.lornelio.malt.api.model.SupportImageMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.ImageLoadUtils;
import com.solnorio.android.views.MultipleTypeDisplayView;

import java.util.List;

public class FeedNewbieGuides {

    /**
     * Shows the pages under the fixed label "FeedNewbieGuide", which the library uses to tell
     * guides apart, so every caller of this method shares one label. The anchor is the view the
     * overlay is attached to, and the returned Controller drives paging.
     */
    public static Controller a(Activity activity, View view, List<GuidePage> builderList, OnGuideChangedListener guideListener) {
        return NewbieGuide.with(activity)
                .setLabel("FeedNewbieGuide")
                .anchor(view)
                .addGuidePages(builderList)
                .setOnGuideChangedListener(guideListener)
                .show();
    }

    /**
     * Works the same as a(...) but uses the caller's guideTag as the label, so different guides
     * are kept apart.
     */
    public static Controller buildNamedGuide(Activity activity, View view, List<GuidePage> builderList, String guideTag, OnGuideChangedListener guideListener) {
        return NewbieGuide.with(activity)
                .setLabel(guideTag)
                .anchor(view)
                .addGuidePages(builderList)
                .setOnGuideChangedListener(guideListener)
                .show();
    }

    /**
     * Adds alwaysShow(true), which tells the library to display these pages every time rather than
     * only while guideTag has not yet been shown.
     */
    public static Controller buildAutoStartGuide(Activity activity, View view, List<GuidePage> builderList, String guideTag, OnGuideChangedListener guideListener) {
        return NewbieGuide.with(activity)
                .setLabel(guideTag)
                .anchor(view)
                .alwaysShow(true)
                .addGuidePages(builderList)
                .setOnGuideChangedListener(guideListener)
                .show();
    }


    //选择待孩子的引导页面
    public static GuidePage buildBabyNumberGuide(Context context, int totalnum, int num, int left, int top) {
        // The highlight is a square of side 2 × 18dp that starts 10px right of left. When top is
        // zero or negative, it falls back to 18dp minus a twelfth. For example, at density 3
        // rightCircle is 54px, which gives top 49.5 and bottom 157.5.
        RectF rectF = new RectF();
        float rightCircle = DensityUtils.dp2pxInt(context, 18);
        rectF.left = left + 10;
        rectF.right = rectF.left + 2 * rightCircle;
        rectF.top = top <= 0 ? rightCircle - rightCircle / 12f : top;
        rectF.bottom = rectF.top + 2 * rightCircle;
        // The library calls onLayoutInflated with the inflated page layout and the guide's
        // Controller, so every view lookup and listener for the page is set up there.
        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_baby_layout, 2, 0) {
            @Override
            protected void onLayoutInflated(View view, Controller controller) {
                View rootView = view.findViewById(R.id.rl_root);
                TextView tv_num = view.findViewById(R.id.tv_num);
                TextView tv_total = view.findViewById(R.id.tv_total);
                // tv_num and tv_total are used without null checks, so the layout must contain
                // both ids. The two ints become text through string concatenation.
                tv_num.setText(num + "");
                tv_total.setText(totalnum + "");
                // This id comes from the com.lornelio.record R class. The view's parent must
                // supply LinearLayout params, or the cast below throws ClassCastException.
                FrameLayout ll_grade = view.findViewById(com.lornelio.record.R.id.ll_root);
                if (ll_grade != null) {
                    int marginLeft = left - DensityUtils.dp2px(context, 10f);
                    // The margin is applied only when it is positive. With left 20px at density 3,
                    // 20 − 30 = −10, so the margin from the XML is kept.
                    if (marginLeft > 0) {  //防止小于0
                        LinearLayout.LayoutParams rp = (LinearLayout.LayoutParams) ll_grade.getLayoutParams();
                        rp.leftMargin = marginLeft;
                        ll_grade.setLayoutParams(rp);
                    }
                }
                // Only a tap on rl_root advances from inside the layout; with no rl_root, the mask
                // alone can close the page.
                if (rootView != null)
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (controller != null)
                                controller.showNextPage();
                        }
                    });
            }
        };
        // Uses a CIRCLE highlight on a transparent background. setEverywhereCancelable lets a tap
        // anywhere on the mask close the page as well.
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.CIRCLE, 18, guideLayoutPage)
                .setBackgroundColor(context.getResources().getColor(R.color.transparent))
                .setEverywhereCancelable(true);
    }

    //育儿引导图
    public static GuidePage buildParentingGuide(Context context, View targetView) {
        // The highlight matches the target's on-screen bounds exactly. The measured size stays 0
        // until the view has been measured, so call this after layout.
        int roundCorner = DensityUtils.dp2px(context, 30f);
        RectF rectF = new RectF();
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        rectF.left = location[0];
        rectF.top = location[1];
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight();
        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_parenting_layout, 2, 48) {
            @Override
            protected void onLayoutInflated(View view, Controller controller) {
                View rootView = view.findViewById(R.id.rl_root);
                if (rootView != null)
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (controller != null)
                                controller.showNextPage();
                        }
                    });
            }
        };
        // No background color is set, so the library's default mask color applies. The 30dp
        // roundCorner is passed together with a CIRCLE shape.
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.CIRCLE, roundCorner, guideLayoutPage).setEverywhereCancelable(true);
    }


    //小目标引导图
    public static GuidePage buildSmallTargetGuide(Context context, View targetView, int totalNum, int num, final GuideClickCallback mCallback) {
        // The rect moves the top down 5dp and trims 9dp off the height, so its bottom sits 4dp
        // above the view's. For example, at density 2 a view at y 400 with height 100 gives top
        // 410 and bottom 492.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 20f);
        RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1] + DensityUtils.dp2px(context, 5f);
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight() - DensityUtils.dp2px(context, 9f);

        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_small_target_layout, 1, 0) {
            @Override
            protected void onLayoutInflated(View mGuideView, Controller controller) {
                View tvBtn = mGuideView.findViewById(R.id.rl_root);
                TextView tv_num = mGuideView.findViewById(R.id.tv_num);
                TextView tv_total = mGuideView.findViewById(R.id.tv_total);
                // num and totalNum fill tv_num and tv_total, which must both exist in this layout
                // because they are not null-checked.
                tv_num.setText(num + "");
                tv_total.setText(totalNum + "");
                if (tvBtn != null)
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback runs before the page advances. When controller is null,
                            // neither happens.
                            if (controller != null) {
                                if (mCallback != null) mCallback.onAction();
                                controller.showNextPage();
                            }
                        }
                    });
            }
        };
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setBackgroundColor(context.getResources().getColor(R.color.transparent))
                .setEverywhereCancelable(true);
    }

    //更多听力引导图
    public static GuidePage buildMoreListenGuide(final Context context, View targetView, final GuideClickCallback mCallback) {
        // Uses the same inset rectangle as the small-target page, with a 24dp corner radius.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 24f);
        RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1] + DensityUtils.dp2px(context, 5f);
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight() - DensityUtils.dp2px(context, 9f);


        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_more_listen_layout, 1, 0) {
            @Override
            protected void onLayoutInflated(View mGuideView, Controller controller) {
                View tvBtn = mGuideView.findViewById(R.id.rl_root);
                if (tvBtn != null)
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (controller != null) {
                                // mCallback is optional. The page advances whether or not it is
                                // set.
                                if (mCallback != null)
                                    mCallback.onAction();
                                controller.showNextPage();
                            }
                        }
                    });
            }
        };
        // Unlike the transparent pages, this page uses the color_black_b3000000 resource as its
        // mask background.
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setBackgroundColor(context.getResources().getColor(R.color.color_black_b3000000))
                .setEverywhereCancelable(true);
    }

    //才艺秀引导图
    public static GuidePage buildTalentGuide(final Context context, View targetView, final RecommendEnterMo enterMo, final GuideClickCallback callback) {
        // Uses the same inset highlight as the small-target page. enterMo supplies the logo image
        // and the jump target, and it may be null.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 24f);
        RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1] + DensityUtils.dp2px(context, 5f);
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight() - DensityUtils.dp2px(context, 9f);

        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_talent_layout, 1, 0) {
            @Override
            protected void onLayoutInflated(View mGuideView, final Controller controller) {
                View tvBtn = mGuideView.findViewById(R.id.rl_root);
                ImageView iv_talent = mGuideView.findViewById(R.id.iv_talent);
                ImageView iv_logo = mGuideView.findViewById(R.id.iv_logo);
                // The logo loads only when both enterMo and its popupImage exist; otherwise
                // iv_logo keeps whatever the layout gives it.
                if (enterMo != null && enterMo.popupImage != null) {
                    ImageLoadUtils.loadImageIntoView(iv_logo, enterMo.popupImage.imageUrl);
                }

                //2s后再设置跳转回调
                tvBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The guide click handler is registered only after 2000ms, so taps in the
                        // first two seconds neither open jumpUrl nor call back. Posting on tvBtn
                        // needs rl_root to exist, because the post comes before the null check
                        // below.
                        controller.setOnGuideClickListener(new Controller.OnGuideClickListener() {
                            @Override
                            public void onClick() {
                                // ClickThrottle drops rapid repeat taps, so the URL does not open
                                // twice. After that, the URL opens if one is set, callback runs,
                                // and the page advances. callback is called without a null check,
                                // so it must be non-null.
                                if (!ClickThrottle.isRapidClick()) {
                                    if (enterMo != null && !TextUtils.isEmpty(enterMo.jumpUrl))
                                        RouteUtils.openUrl(context, enterMo.jumpUrl);
                                    callback.onAction();
                                    if (controller != null)
                                        controller.showNextPage();
                                }
                            }
                        });
                    }
                }, 2000);
                // The empty listener makes rl_root clickable, so taps on it are consumed and do
                // nothing by themselves.
                if (tvBtn != null)
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                // Wobble: X and Y each step through -10..10 px in 1s and repeat forever. Y starts
                // at -10 while X starts at +10, so the image moves on a diagonal. The set is
                // cancelled when the guide view is detached.
                final AnimatorSet mAnimatorSet = new AnimatorSet();
                //x、y轴的移动
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_talent, "TranslationY", -10, 0, 10, 0, -10);
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(iv_talent, "TranslationX", 10, 0, -10, 0, 10);
                animatorX.setDuration(1000);
                animatorX.setRepeatCount(ValueAnimator.INFINITE);

                animatorY.setDuration(1000);
                animatorY.setRepeatCount(ValueAnimator.INFINITE);

                mAnimatorSet.play(animatorY).with(animatorX);
                mAnimatorSet.start();
                mGuideView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        mAnimatorSet.cancel();
                    }
                });

            }
        };
        // Uses the color_black_b3000000 background, as the more-listen page does.
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setBackgroundColor(context.getResources().getColor(R.color.color_black_b3000000))
                .setEverywhereCancelable(true);
    }

    //任务按钮引导图
    public static GuidePage buildTaskGuide(final Context context, View targetView, final GuideClickCallback callback) {
        // Uses the inset highlight of the small-target page, with 20dp corners.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 20f);
        RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1] + DensityUtils.dp2px(context, 5f);
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight() - DensityUtils.dp2px(context, 9f);

        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_task_layout, 2, 0) {
            @Override
            protected void onLayoutInflated(View mGuideView, final Controller controller) {
                View tvBtn = mGuideView.findViewById(R.id.rl_root);
                if (tvBtn != null)
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (controller != null) {
                                // Here the page advances before the optional callback runs, the
                                // reverse of the small-target and more-listen pages.
                                controller.showNextPage();
                                if (callback != null) {
                                    callback.onAction();
                                }
                            }
                        }
                    });
            }
        };
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setBackgroundColor(context.getResources().getColor(R.color.transparent))
                .setEverywhereCancelable(true);
    }

    //课程引导图
    public static GuidePage buildLessonGuide(final Context context, View targetView, final SupportImageMo imageMo, final RecommendEnterMo enterMo) {
        // The highlight grows the target by 8dp to the right and bottom without moving its
        // top-left corner. For example, at density 3 a 300×120 view becomes 324×144. rectF is
        // final because the inner class reads it.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 30f);
        final RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1];
        rectF.right = rectF.left + targetView.getMeasuredWidth() + DensityUtils.dp2px(context, 8f);
        rectF.bottom = rectF.top + targetView.getMeasuredHeight() + DensityUtils.dp2px(context, 8f);
        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_lesson_layout, 1003, 0) {
            @Override
            protected void onLayoutInflated(final View view, final Controller controller) {
                View rootView = view.findViewById(R.id.rl_root);
                MultipleTypeDisplayView multipleTypeDisplayView = view.findViewById(R.id.image);
                final ImageView imageView = view.findViewById(R.id.iv_instructions);
                final View placeHolderView = view.findViewById(R.id.placeholder_view);
                // Uses FrameLayout margins to set the placeholder to the highlight's left, top,
                // width and height, so its parent must be a FrameLayout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) placeHolderView.getLayoutParams();
                params.leftMargin = (int) rectF.left;
                params.topMargin = (int) rectF.top;
                params.width = (int) (rectF.right - rectF.left);
                params.height = (int) (rectF.bottom - rectF.top);
                placeHolderView.setLayoutParams(params);

                FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                // The pointer image sits 10dp above the highlight's top.
                imageLayoutParams.topMargin = (int) rectF.top - DensityUtils.dp2px(context, 10f);
                final AnimatorSet mAnimatorSet = new AnimatorSet();
                ObjectAnimator animatorY;
                ObjectAnimator animatorX;
                // The pointer's side depends on whether the target's x lies in the left half of
                // DensityUtils.screenWidth. For example, with width 1080, x 700 is not below 540,
                // so the right-hand icon is used and placed 65dp left of the rect (700 − 195 = 505
                // at density 3).
                if (location[0] < DensityUtils.screenWidth / 2) {//左边
                    imageView.setImageResource(R.mipmap.icon_lesson_home_guide);
                    // For a left-half target, the pointer starts 10dp right of the rect. X and Y
                    // move in opposite phase, as on the talent page.
                    imageLayoutParams.leftMargin = (int) rectF.right + DensityUtils.dp2px(context, 10f);
                    //x、y轴的移动
                    animatorY = ObjectAnimator.ofFloat(imageView, "TranslationY", -10, 0, 10, 0, -10);
                    animatorX = ObjectAnimator.ofFloat(imageView, "TranslationX", 10, 0, -10, 0, 10);

                } else {
                    imageView.setImageResource(R.mipmap.icon_lesson_home_guide_right);
                    imageLayoutParams.leftMargin = (int) rectF.left - DensityUtils.dp2px(context, 65f);
                    animatorY = ObjectAnimator.ofFloat(imageView, "TranslationY", -10, 0, 10, 0, -10);
                    // Here X starts at −10 like Y, so the image moves along the other diagonal.
                    animatorX = ObjectAnimator.ofFloat(imageView, "TranslationX", -10, 0, 10, 0, -10);
                }
                // Both animators loop every second until the placeholder tap cancels the set.
                animatorX.setDuration(1000);
                animatorX.setRepeatCount(ValueAnimator.INFINITE);

                animatorY.setDuration(1000);
                animatorY.setRepeatCount(ValueAnimator.INFINITE);

                mAnimatorSet.play(animatorY).with(animatorX);
                mAnimatorSet.start();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) multipleTypeDisplayView.getLayoutParams();
                // The height follows the image's aspect ratio at full screen width, multiplying
                // before the integer division: 1080 × 600 / 750 = 864. When imageWidth is 0 or
                // less, the layout's height is kept. imageMo must be non-null because its fields
                // are read directly.
                if (imageMo.imageWidth > 0)
                    layoutParams.height = DensityUtils.screenWidth * imageMo.imageHeight / imageMo.imageWidth;
                // The image sits 20dp below the highlight's bottom.
                layoutParams.topMargin = (int) rectF.bottom + DensityUtils.dp2px(context, 20f);
                multipleTypeDisplayView.setLayoutParams(layoutParams);
                multipleTypeDisplayView.setDataSource(imageMo);
                // The empty listener consumes taps on rl_root, so within the layout only the
                // placeholder reacts.
                if (rootView != null)
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                // Tapping the placeholder stops the wobble and opens jumpUrl only when enterMo is
                // non-null, valid and has a URL, then advances.
                placeHolderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAnimatorSet.cancel();
                        if (enterMo != null && enterMo.isValid() && !TextUtils.isEmpty(enterMo.jumpUrl)) {
                            RouteUtils.openUrl(context, enterMo.jumpUrl);
                        }
                        imageView.clearAnimation();
                        if (controller != null)
                            controller.showNextPage();
                    }
                });
            }
        };
        // No background color is set here, so the library default applies.
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setEverywhereCancelable(true);
    }


    //工作台引导图
    public static GuidePage b(final Context context, View targetView) {
        // Uses the inset highlight of the small-target page with 24dp corners. Taps on the
        // layout's root id advance the page.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 24f);
        RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1] + DensityUtils.dp2px(context, 5f);
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight() - DensityUtils.dp2px(context, 9f);


        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_work_bench, 1, 3) {
            @Override
            protected void onLayoutInflated(View mGuideView, Controller controller) {
                // This layout uses R.id.root, not rl_root.
                View tvBtn = mGuideView.findViewById(R.id.root);
                if (tvBtn != null)
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (controller != null)
                                controller.showNextPage();
                        }
                    });
            }
        };
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setEverywhereCancelable(true);
    }

    //B端发布引导图
    public static GuidePage c(final Context context, View targetView) {
        // The highlight equals the target's on-screen bounds with 24dp corners; otherwise the page
        // works like b.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 24f);
        RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1];
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight();

        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_b_publish, 1, 3) {
            @Override
            protected void onLayoutInflated(View mGuideView, Controller controller) {
                View tvBtn = mGuideView.findViewById(R.id.root);
                if (tvBtn != null)
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (controller != null)
                                controller.showNextPage();
                        }
                    });
            }
        };
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setEverywhereCancelable(true);
    }

    //代办任务引导图，showAcknowledge 时按钮显示“我知道了”
    public static GuidePage a(final Context context, View targetView, final boolean showAcknowledge, final GuideClickCallback callback) {
        // The highlight equals the target's bounds. One page serves two modes, chosen by
        // showAcknowledge.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 24f);
        RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1];
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight();

        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_agency_task, 2, 3) {
            @Override
            protected void onLayoutInflated(final View mGuideView, final Controller controller) {
                if (showAcknowledge) {
                    TextView textView = mGuideView.findViewById(R.id.tv_btn);
                    textView.setText("我知道了");
                }
                View tvBtn = mGuideView.findViewById(R.id.root);
                if (tvBtn != null)
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The page always advances on a tap. The callback fires only when
                            // showAcknowledge is false, so acknowledge mode just moves on.
                            if (controller != null) {
                                controller.showNextPage();
                                if (callback != null && !showAcknowledge)
                                    callback.onAction();
                            }
                        }
                    });
            }
        };
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setEverywhereCancelable(true);
    }

    //B端活动中心引导
    public static GuidePage d(final Context context, View targetView) {
        // The highlight equals the target's bounds. The copies of its left and top below position
        // the button block and the arrow relative to it.
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        int roundCorner = DensityUtils.dp2px(context, 24f);
        RectF rectF = new RectF();
        rectF.left = location[0];
        rectF.top = location[1];
        rectF.right = rectF.left + targetView.getMeasuredWidth();
        rectF.bottom = rectF.top + targetView.getMeasuredHeight();
        final int finalTop = location[1];
        final int finalLeft = location[0];

        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_activity_center, 1, 3) {
            @Override
            protected void onLayoutInflated(View mGuideView, Controller controller) {
                View root = mGuideView.findViewById(R.id.root);
                View mv_icon = mGuideView.findViewById(R.id.ll_guide_button);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mv_icon.getLayoutParams();
                // The button block sits 76dp above the target's top; for example, top 1800 at
                // density 3 gives 1572. The cast needs a FrameLayout parent.
                params.topMargin = finalTop - DensityUtils.dp2px(context, 76f);
                mv_icon.setLayoutParams(params);

                ImageView arrow = mGuideView.findViewById(R.id.iv_arrow);
                LinearLayout.LayoutParams arrowparams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
                // The arrow is shifted 30dp right of the target's left, inside a LinearLayout
                // parent.
                arrowparams.leftMargin = finalLeft + DensityUtils.dp2px(context, 30f);
                arrow.setLayoutParams(arrowparams);
                if (root != null)
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (controller != null)
                                controller.showNextPage();
                        }
                    });
            }
        };
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.ROUND_RECTANGLE, roundCorner, guideLayoutPage)
                .setEverywhereCancelable(true);
    }

    //选择 年级引导图
    public static GuidePage buildGradeGuide(Context context, int totalnum, int num, int left, int top) {
        // Draws the same circle as buildBabyNumberGuide, except that a positive top is also raised
        // by a twelfth of 18dp. For example, top 300 at density 3 gives 295.5.
        RectF rectF = new RectF();
        float rightCircle = DensityUtils.dp2pxInt(context, 18);
        rectF.left = left + 10;
        rectF.right = rectF.left + 2 * rightCircle;
        rectF.top = top <= 0 ? rightCircle - rightCircle / 12f : top - rightCircle / 12f;
        rectF.bottom = rectF.top + 2 * rightCircle;
        RelativeGuide guideLayoutPage = new RelativeGuide(R.layout.newbie_guide_grade_layout, 2, 0) {
            @Override
            protected void onLayoutInflated(View view, Controller controller) {
                View rootView = view.findViewById(R.id.rl_root);
                FrameLayout ll_grade = view.findViewById(com.lornelio.record.R.id.ll_root);
                TextView tv_num = view.findViewById(R.id.tv_num);
                TextView tv_total = view.findViewById(R.id.tv_total);
                tv_num.setText(num + "");
                tv_total.setText(totalnum + "");
                if (ll_grade != null) {
                    int marginLeft = left - DensityUtils.dp2px(context, 10f);
                    if (marginLeft > 0) {  //防止小于0
                        // Unlike the baby page, ll_root's parent here must supply RelativeLayout
                        // params.
                        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) ll_grade.getLayoutParams();
                        rp.leftMargin = marginLeft;
                        ll_grade.setLayoutParams(rp);
                    }
                }
                if (rootView != null)
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (controller != null)
                                controller.showNextPage();
                        }
                    });
            }
        };
        return GuidePage.newInstance()
                .addHighLight(rectF, HighLight.Shape.CIRCLE, 18, guideLayoutPage)
                .setBackgroundColor(context.getResources().getColor(R.color.transparent))
                .setEverywhereCancelable(true);
    }

    /**
     * An optional hook that the page builders call on a tap, before or after showNextPage
     * depending on the page. The talent page calls it without a null check.
     */
    public interface GuideClickCallback {
        void onAction();
    }
}
