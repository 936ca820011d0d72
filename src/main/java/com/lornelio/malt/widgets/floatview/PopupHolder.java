/*
 * Owns one popup view for one alert. show builds the placement parameters and creates the view
 * class that matches the style. It then adds the view to the activity's decor view and registers
 * it for exposure tracking; dismiss takes it off again. show stores the alert, activity and style
 * in fields before buildLayoutParams runs, because that method and the create methods read them
 * from there. show and dismiss are synchronized on the holder, and failures while building or
 * attaching are printed and swallowed.
 */
package com.lornelio.malt.widgets.floatview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.util.UriUtils;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.duoluu.view.FloatBallViewV2;
import com.lornelio.malt.utils.ScreenUtils2;
import com.solnorio.android.trackdata.TrackDataManager;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;

public class PopupHolder {

    /**
     * Style values passed to show. Any other value, including FLOAT_TYPE_NONE, creates no view.
     */
    public static final int FLOAT_TYPE_NONE = 0;
    public static final int FLOAT_TYPE_PENDANT = 10;
    public static final int FLOAT_TYPE_PENDANT_V2 = 14;
    public static final int FLOAT_TYPE_FLOAT_WINDOW = 12;

    private FloatViewParams layoutParams;
    private ViewGroup decorView;
    private FrameLayout contentView;
    /**
     * Public so the manager can read the alert. dismiss does not clear it, so it stays readable
     * afterwards, as clearActivity relies on.
     */
    public AlertInfoMO alertInfo;
    private FloatView floatView;
    private int popupStyle= FLOAT_TYPE_NONE;
    private Activity activity;

    /**
     * Views are built with the application context, while the activity supplies the window. A null
     * activity returns before any field changes.
     */
    public synchronized void show(Activity activity, int popupStyle, AlertInfoMO alertInfo, PopupListener listener) {
        if (activity == null) {
            return;
        }
        this.alertInfo = alertInfo;
        this.activity = activity;
        Context ctx = activity.getApplicationContext();
        this.popupStyle = popupStyle;
        View view = null;
        try {
            // Built first because every create method passes these params to its view's
            // constructor.
            layoutParams = buildLayoutParams(ctx);
            if (this.popupStyle == FLOAT_TYPE_PENDANT) {
                view = createBallView(ctx, alertInfo, listener);
            } else if (this.popupStyle == FLOAT_TYPE_FLOAT_WINDOW) {
                view = createWindowView(ctx, alertInfo, listener);
            } else if (this.popupStyle == FLOAT_TYPE_PENDANT_V2) {
                view = createBallV2View(ctx, alertInfo, listener);
            }
            if (view != null && alertInfo != null && this.activity != null) {
                // Only a view that was actually created is registered for exposure tracking under
                // the activity's page key.
                TrackDataManager.registerExposureView(ActivityAndFragmentStatistics.getActivityPageKey(this.activity), view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the PENDANT ball and adds it directly to the decor view, above the content. Returns
     * null if any step throws.
     */
    private View createBallView(Context ctx, AlertInfoMO alertInfo, PopupListener floatViewListener) {
        if (activity == null || ctx == null || alertInfo == null) {
            return null;
        }

        FloatBallView view = null;
        try {
            view = new FloatBallView(ctx, layoutParams, alertInfo);
            view.bindAlert(alertInfo);
            view.setFloatViewListener(floatViewListener);
            floatView = view;
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            contentView = decorView.findViewById(android.R.id.content);
            decorView.addView((View) floatView);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return view;
    }

    /**
     * Same steps as the ball path, but for PENDANT_V2, which also runs its entry animation after
     * being added.
     */
    private View createBallV2View(Context ctx, AlertInfoMO alertInfo, PopupListener floatViewListener) {
        if (activity == null || ctx == null || alertInfo == null) {
            return null;
        }
        FloatBallViewV2 view2 = null;
        try {
            view2 = new FloatBallViewV2(ctx, layoutParams, alertInfo);
            view2.bindAlertInfo(alertInfo);
            view2.setFloatViewListener(floatViewListener);
            floatView = view2;
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            contentView = decorView.findViewById(android.R.id.content);
            decorView.addView((View) floatView);
            view2.showWithAnimation();
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return view2;
    }

    private View createWindowView(Context ctx, AlertInfoMO alertInfo, PopupListener floatViewListener) {
        if (activity == null || ctx == null || alertInfo == null) {
            return null;
        }


        // bottomMargin is written onto the alert before the alert is bound. DOWN gives 50dp on
        // MainTabAct and 15dp elsewhere. Any other position gives screen height minus 110dp, e.g.
        // a 2340px screen with 110dp = 330px gives 2010.
        if (TextUtils.equals(alertInfo.position, "DOWN")) {
            if (activity instanceof MainTabAct) {
                alertInfo.bottomMargin = ScreenUtils2.dpToPx(ctx, 50);
            } else {
                alertInfo.bottomMargin = ScreenUtils2.dpToPx(ctx, 15);
            }
        } else {
            alertInfo.bottomMargin = ScreenUtils2.getScreenHeight(ctx, false) - ScreenUtils2.dpToPx(ctx, 110);
        }

        FloatWindowView view = null;
        try {
            view = new FloatWindowView(ctx, layoutParams);
            view.setFloatViewListener(floatViewListener);
            view.bindAlert(alertInfo);
            floatView = view;
            // Attached to the decor view's root view, unlike the two ball paths.
            decorView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            contentView = decorView.findViewById(android.R.id.content);
            decorView.addView((View) floatView);
            view.show();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return view;
    }



    /**
     * Computes size and placement from the screen and from this holder's popupStyle and alertInfo,
     * so it must run after show has set them. If called on its own first, it takes the full-width,
     * wrap-content branch.
     */
    public FloatViewParams buildLayoutParams(Context ctx) {
        FloatViewParams params = new FloatViewParams();

        int screenWidth = ScreenUtils2.getScreenWidth(ctx);
        int screenHeight = ScreenUtils2.getScreenHeight(ctx, false);
        int statusBarHeight = ScreenUtils2.getStatusBarHeightOrDefault(ctx);

        // The vertical reference used by marginBottom: status bar height plus 107dp.
        int baseline = statusBarHeight + ScreenUtils2.dpToPx(ctx, 54 +  53);// 107

        // 边距
        int edgeMargin = ScreenUtils2.dpToPx(ctx, 8);

        int popupWidth = 0, popupHeight = 0;
        // PENDANT gets a fixed 76x86dp box, while PENDANT_V2 and float windows take one of the two
        // wider branches below.
        if (popupStyle == FLOAT_TYPE_PENDANT) {
            popupWidth = ScreenUtils2.dpToPx(ctx, 76);
            popupHeight = ScreenUtils2.dpToPx(ctx, 86);
        } else if (alertInfo != null && !TextUtils.isEmpty(alertInfo.contentImage)) {
            // With an image, height follows the ratio. For example, 1026px of width after the 18dp
            // inset and a ratio of 2.0 give (int)(513 + 0.5) = 513, plus 14 = 527px.
            double ratio = UriUtils.ratioOrDefault(alertInfo.imageWidth, alertInfo.imageHeight, 5);
            popupHeight = Double.valueOf((ScreenUtils2.getScreenWidth(ctx) - ScreenUtils2.dpToPx(ctx, 18)) / ratio + 0.5).intValue() + 14;
            popupWidth = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            popupWidth = ScreenUtils2.getScreenWidth(ctx);
            popupHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        }

        params.width = popupWidth;
        params.height = popupHeight;
        // Take a PENDANT on a 1080x2340 screen where 1dp is 3px and the status bar is 100px. Width
        // is 228, height 258 and baseline 421, so marginRight = 852 and marginBottom =
        // 2340-258-421 = 1661.
        params.marginRight = screenWidth - popupWidth;
        params.marginBottom = screenHeight - popupHeight - baseline;
        params.contentWidth = popupWidth;
        params.screenWidth = screenWidth;
        params.screenHeight = screenHeight;
        params.statusBarHeight = statusBarHeight;
        params.containerWidth = popupWidth;

        // For example, 1080 / 2 + 24 = 564 when the 8dp margin is 24px.
        params.centerX = screenWidth / 2 + edgeMargin;
        params.edgeMargin = edgeMargin;

        applyStatusBarOffset(params, statusBarHeight);

        return params;
    }

    /**
     * Sets topOffset to how far the content view's top lies below the status bar, floored at 0.
     * Content top 150 with a 100px status bar gives 50; content top 80 gives 0. Skipped when no
     * activity is set.
     */
    private void applyStatusBarOffset(FloatViewParams params, int statusBarHeight) {
        if (activity != null) {
            View localView = activity.getWindow().findViewById(android.R.id.content);
            int top = localView.getTop() - statusBarHeight;
            params.topOffset = (top > 0) ? top : 0;
        }
    }

    /**
     * Releases the ball view's handler before detaching it, then drops the view, container and
     * activity references while keeping alertInfo. A second call only clears fields that are
     * already null.
     */
    public synchronized void dismiss() {
        try {
            if (decorView != null && floatView != null) {
                if (floatView instanceof FloatBallView) {
                    ((FloatBallView) floatView).releaseHandler();
                }
                decorView.removeView((View) floatView);
            }
            floatView = null;
            contentView = null;
            decorView = null;
            activity = null;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
