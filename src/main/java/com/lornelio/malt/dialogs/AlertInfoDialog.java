/*
 * Shows a server-described alert popup in one of five layouts and reports what the user does to a
 * Callback2. showDialog records an exposure event, then picks the layout from flags on the
 * AlertInfoMO: a full-screen web page, an image-only popup, or one of three cards built from a
 * title row, an image and HTML text. Each variant builds an AlertDialog, shows it, finds its
 * views, and wires close, image and background taps, which record click events through the three
 * track helpers. The dialog, view fields and the handled and actionTaken flags are shared by every
 * variant and are reset only on the image-only automatic-action path, so a second showDialog on
 * the same instance starts with whatever the first left behind.
 */
package com.lornelio.malt.dialogs;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.AlterApiNames;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.SupportImageMo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.databinding.ImageBindingAdapter;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.widgets.CommonWebView;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;

public class AlertInfoDialog implements View.OnClickListener {

    /**
     * The dialog from the latest show call; every listener below dismisses through this field
     * rather than its own dialog, so a later show call would redirect those dismissals to the
     * newer dialog.
     */
    private AlertDialog dialog;
    /**
     * Read only by the image-only variant's dismiss listener, at dismiss time: when true, a
     * dismissal with no action taken and no handled close still fires onAction, so changing it
     * while the popup is open still takes effect.
     */
    public boolean autoCallbackEnabled = true;

    private AlertInfoMO alertInfo;

    /**
     * May be null; every call on it is guarded.
     */
    private Callback2 callback;
    /**
     * Used only by the image-only variant.
     */
    private MultipleTypeDisplayView imageDisplay;

    /**
     * Set by close paths that have already notified the callback, so the popup's dismiss
     * listener does not report them again.
     */
    private boolean handled;
    /**
     * Set only by the image-only variant's image and background taps; its dismiss listener passes
     * it to onClosed and onDismissed and skips the automatic onAction when it is true.
     */
    private boolean actionTaken;

    /**
     * View references looked up from the shown layout by the card variants; closeContainer is also
     * reused by the image-only variant.
     */
    private ViewGroup titleContainer;
    private ImageView titleLogo;
    private TextView titleView;
    private TextView subtitleView;
    private ViewGroup imageContainer;
    private ImageView contentImageView;
    private TextView contentTitleView;
    private TextView contentView;
    private ViewGroup closeContainer;
    /**
     * Set only by the web variant, so pauseWebView and resumeWebView do nothing before that
     * variant has been shown.
     */
    private CommonWebView webView;

    public AlertInfoDialog(AlertInfoMO info, Callback2 callback) {
        this.alertInfo = info;
        this.callback = callback;
    }

    /**
     * Lets this object serve as a plain click listener: such a tap counts as acting on the popup
     * and goes straight to onAction, with no tracking and no dismissal.
     */
    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onAction();
        }
    }


    //***** show ****//
    public AlertDialog showDialog(Context context) {

        // The exposure is recorded once per showDialog call, before the variant is chosen, under
        // the same element name that trackPopupClick uses for taps on the popup.
        if (alertInfo != null)
            TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(
                    0,
                    String.valueOf(alertInfo.id),
                    alertInfo.type,
                    "c1popup"));

        // The checks run in this order, so the first matching flag wins: a model flagged both H5
        // and image-only renders as a web page, and with no flag set the default card is used.
        if (alertInfo.isH5Render()) return showWebDialog(context);
        if (alertInfo.isImageOnly()) return showImageDialog(context);
        if (alertInfo.isImageWithTitle()) return showImageTopDialog(context);
        if (alertInfo.isImageWithLogo()) return showImageBottomDialog(context);
        return showDefaultDialog(context);
    }

    //***** web dialog ******
    private AlertDialog showWebDialog(Context context) {

        // The builder turns cancelling off, but setCanceledOnTouchOutside(true) below also makes
        // an Android dialog cancelable again, so an outside tap or Back dismisses this popup.
        dialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_malt_alert_web_view)
                .setCancelable(false)
                .create();

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent background and a full-screen window let the web page supply the whole
        // visible popup.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(MATCH_PARENT, MATCH_PARENT);
        window.setWindowAnimations(R.style.HomePopupDialog);
        dialog.show();

        // After show(), the window is forced to full size again and its decor padding is cleared
        // so the page reaches the screen edges.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = MATCH_PARENT;
        layoutParams.height = MATCH_PARENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);

        webView = dialog.findViewById(R.id.common_web_view);
        // The page's own close operation, forwarded by CommonWebView, reports onWebClose and then
        // dismisses; handled is set as on other close paths, though this variant's dismiss
        // listener does not read it.
        webView.setWebViewOperateCallBack(new CommonWebView.WebViewOperateCallback() {
            @Override
            public void onOperate() {
                if (callback != null) {
                    callback.onWebClose();
                }

                dialog.dismiss();
                handled = true;
            }
        });

        // The web view is sized in pixels to the full screen from ScreenUtils2, independently of
        // the window layout set above.
        ViewGroup.LayoutParams webViewLayoutParams = webView.getLayoutParams();
        webViewLayoutParams.width = ScreenUtils2.getScreenWidth(context);
        webViewLayoutParams.height = ScreenUtils2.getScreenHeight(context);
        webView.setLayoutParams(webViewLayoutParams);
        webView.loadUrl(alertInfo.downloadUrl);

        // The close label is searched inside the web view's own hierarchy; if none is found, only
        // the page's close operation reports onWebClose.
        TextView closeView = webView.findViewById(R.id.tv_alert_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onWebClose();
                    }

                    dialog.dismiss();
                    handled = true;
                }
            });
        }

        // Runs on every way out, including outside taps and Back, and releases the web view;
        // unlike the other variants it reports nothing to the callback, so only the two close
        // paths above notify it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                webView.destroyWebView();
            }
        });

        return dialog;
    }

    /**
     * Forwards host lifecycle pauses to the web view; resumeWebView below is its counterpart.
     */
    public void pauseWebView() {
        if (webView != null) {
            webView.pauseWebView();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.resumeWebView();
        }
    }

    //***** 只有图片的弹窗 ******
    private AlertDialog showImageDialog(Context context) {

        // Same cancel setup as the web variant: outside taps and Back dismiss the popup even
        // though the builder disables cancelling.
        dialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_malt_alert_image)
                .setCancelable(false)
                .create();

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The window is 40% of the screen wide with its height following the content, while the
        // image below is laid out at 80% of the screen width.
        window.setLayout((int) (ScreenUtils2.getScreenWidth(context) * 0.4), WRAP_CONTENT);
        window.setWindowAnimations(R.style.HomePopupDialog);
        dialog.show();

        imageDisplay = dialog.findViewById(R.id.alert_image);
        closeContainer = dialog.findViewById(R.id.rl_close);

        // The image is shown only with a URL and positive dimensions; the positive width check
        // also keeps the ratio below from dividing by zero.
        if (TextUtils.isEmpty(alertInfo.contentImage)
                || alertInfo.imageWidth <= 0
                || alertInfo.imageHeight <= 0) {
            imageDisplay.setVisibility(View.GONE);
        } else {
            imageDisplay.setVisibility(View.VISIBLE);
            // Height keeps the image's aspect ratio at 80% of the screen width: on a 1080 px
            // screen width is 864, and a 600x400 image gives 400*864/600 = 576.
            int width = (int) (ScreenUtils2.getScreenWidth(context) * 0.8);
            int height = (int)(alertInfo.imageHeight * width * 1.0f / alertInfo.imageWidth);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

            imageDisplay.setLayoutParams(layoutParams);
            imageDisplay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The display view is given a SupportImageMo built from the whole alert model rather
            // than the bare URL.
            imageDisplay.setDataSource(new SupportImageMo().fromAlertInfo(alertInfo));
            imageDisplay.setOnLoadListener(new MultipleTypeDisplayView.OnLoadListener() {
                @Override
                public void onLoad(boolean success) {
                    if (success) {
                        AppSdk.sendAliLog(AlterApiNames.OPEN_ALTER_IMAGE_LOAD_ERROR_NAME,
                                AppSdk.getUserId(),
                                "{\"id\":" + (alertInfo == null ? -1L : alertInfo.id) + "}", false);
                    }
                }
            });
        }

        // INVISIBLE rather than GONE keeps the space the close area takes in the layout; its click
        // listener is attached either way.
        if (!alertInfo.isCanClose()) {
            dialog.findViewById(R.id.rl_close).setVisibility(View.INVISIBLE);
        } else {
            dialog.findViewById(R.id.rl_close).setVisibility(View.VISIBLE);
        }
        // Explicit close: reports onClosed(false) itself and sets handled, so the dismiss listener
        // neither reports the close again nor fires the automatic onAction.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClosed(false);
                }
                trackCloseClick();
                dialog.dismiss();
                handled = true;
            }
        });

        if (imageDisplay != null) {
            // An image tap counts as an action: actionTaken makes the dismiss listener report
            // onClosed(true) and onDismissed(true) and skip the automatic onAction, since onAction
            // is already called here.
            imageDisplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionTaken = true;
                    dialog.dismiss();
                    trackPopupClick();
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            });
        }

        // A tap on the root layout around the image is handled like an image tap, with the same
        // callbacks, but is tracked as a mask click.
        dialog.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionTaken = true;
                dialog.dismiss();
                trackMaskClick();
                if (callback != null) {
                    callback.onAction();
                }
            }
        });

        // Reached on every dismissal. Unless a close path set handled, it reports onClosed and
        // onDismissed with actionTaken, then fires onAction when nothing was acted on and
        // autoCallbackEnabled is true. Outside tap or Back gives onClosed(false),
        // onDismissed(false), onAction; an image tap gives onClosed(true), onDismissed(true) only.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dia) {
                if (callback != null && !handled) {
                    callback.onClosed(actionTaken);
                    callback.onDismissed(actionTaken);
                }
                if (callback != null && !actionTaken && !handled) {
                    if (autoCallbackEnabled) {
                        callback.onAction();
                        actionTaken = false;
                        handled = false;
                    }
                }
            }
        });

        return dialog;
    }

    //***** 自适应图片大小的弹窗 ******
    private AlertDialog showDefaultDialog(Context context) {

        // Both Back and outside-tap cancelling follow isCanClose, so a popup that cannot be closed
        // stays until its close button or image is tapped.
        dialog = new AlertDialog.Builder(context,
                R.style.dialog_common_theme_90)
                .setView(R.layout.dialog_malt_alert)
                .setCancelable(alertInfo.isCanClose())
                .create();

        dialog.setCanceledOnTouchOutside(alertInfo.isCanClose());
        dialog.show();

        // Width is set after show() to 80% of the screen, 864 px on a 1080 px screen, with the
        // height wrapping the content.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WRAP_CONTENT;
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(context) * 0.8);
        dialog.getWindow().setAttributes(layoutParams);

        titleContainer = dialog.findViewById(R.id.title_container);
        titleLogo = dialog.findViewById(R.id.iv_title_logo);
        titleView = dialog.findViewById(R.id.alert_title);
        subtitleView = dialog.findViewById(R.id.alert_subtitle);
        imageContainer = dialog.findViewById(R.id.alert_image_container);
        contentImageView = dialog.findViewById(R.id.alert_image);
        contentTitleView = dialog.findViewById(R.id.alert_content_title);
        contentView = dialog.findViewById(R.id.alert_content);
        closeContainer = dialog.findViewById(R.id.rl_close);

        // The title row is hidden only when logo, title and subtitle are all empty; each of the
        // three is then shown or hidden on its own.
        if (TextUtils.isEmpty(alertInfo.titleLogo)
                && TextUtils.isEmpty(alertInfo.title)
                && TextUtils.isEmpty(alertInfo.subtitle)) {

            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(alertInfo.titleLogo)) {
            titleLogo.setVisibility(View.GONE);
        } else {
            titleLogo.setVisibility(View.VISIBLE);
            com.lornelio.malt.databinding.ImageBindingUtils.loadImage(titleLogo, alertInfo.titleLogo);
        }

        if (TextUtils.isEmpty(alertInfo.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            MyBindingAdapter.setBindingText(titleView, alertInfo.title);
        }

        if (TextUtils.isEmpty(alertInfo.subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            MyBindingAdapter.setBindingText(subtitleView, alertInfo.subtitle);
        }

        // Same guard and aspect-ratio sizing as the image-only variant; the computed width and
        // height are also passed to setOssUrl along with the URL.
        if (TextUtils.isEmpty(alertInfo.contentImage)
                || alertInfo.imageWidth <= 0
                || alertInfo.imageHeight <= 0) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            int width = (int) (ScreenUtils2.getScreenWidth(context) * 0.8);
            int height = (int) (alertInfo.imageHeight * width * 1.0f / alertInfo.imageWidth);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width,height);

            contentImageView.setLayoutParams(layoutParams2);
            ImageBindingAdapter.setOssUrl(contentImageView, alertInfo.contentImage,
                    width,
                    (int) (alertInfo.imageHeight * width * 1.0f / alertInfo.imageWidth));
        }

        // The spacer appears only when both an image URL and a content title are present; it
        // checks the URL alone, so an image hidden for zero dimensions still gets the spacer when
        // a content title exists.
        if (TextUtils.isEmpty(alertInfo.contentImage)
                || TextUtils.isEmpty(alertInfo.contentTitle)) {
            dialog.findViewById(R.id.alert_content_space).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.alert_content_space).setVisibility(View.VISIBLE);
        }

        // Content title and body are rendered as HTML through setHtmlText, while title and
        // subtitle go through setBindingText.
        if (TextUtils.isEmpty(alertInfo.contentTitle)) {
            contentTitleView.setVisibility(View.GONE);
        } else {
            contentTitleView.setVisibility(View.VISIBLE);
            MyBindingAdapter.setHtmlText(contentTitleView, alertInfo.contentTitle);
        }

        if (TextUtils.isEmpty(alertInfo.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            MyBindingAdapter.setHtmlText(contentView, alertInfo.content);
        }

        // Reports onClosed(false) and sets handled before dismissing, so the dismiss listener does
        // not report the close a second time.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClosed(false);
                }
                trackCloseClick();
                handled = true;
                dialog.dismiss();
            }
        });

        if (contentImageView != null) {
            // An image tap fires onAction and dismisses without setting handled, so the dismiss
            // listener then also reports onClosed(false).
            contentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAction();
                    }
                    trackPopupClick();
                    dialog.dismiss();
                }
            });
        }

        // Root taps close only when closing is allowed, and that close is reported through the
        // dismiss listener as onClosed(false).
        dialog.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertInfo.isCanClose()) {
                    trackMaskClick();
                    dialog.dismiss();
                }
            }
        });


        // Reports onClosed(false) for every dismissal not already handled: Back, outside or root
        // taps, and image taps. Unlike the image-only variant it never calls onDismissed or an
        // automatic onAction.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null && !handled) {
                    callback.onClosed(false);
                }
            }
        });

        return dialog;
    }

    //***** top image + content dialog, 上图下文弹窗 ******
    private AlertDialog showImageTopDialog(Context context) {

        // Card with the image above the content text; cancel behaviour and window width are set up
        // as in the default card.
        dialog = new AlertDialog.Builder(context,
                R.style.dialog_common_theme_90)
                .setView(R.layout.dialog_malt_alert_image_top)
                .setCancelable(alertInfo.isCanClose())
                .create();

        dialog.setCanceledOnTouchOutside(alertInfo.isCanClose());
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WRAP_CONTENT;
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(context) * 0.8);
        dialog.getWindow().setAttributes(layoutParams);

        titleContainer = dialog.findViewById(R.id.title_container);
        titleLogo = dialog.findViewById(R.id.iv_title_logo);
        titleView = dialog.findViewById(R.id.alert_title);
        subtitleView = dialog.findViewById(R.id.alert_subtitle);
        imageContainer = dialog.findViewById(R.id.alert_image_container);
        contentImageView = dialog.findViewById(R.id.alert_image);
        contentTitleView = dialog.findViewById(R.id.alert_content_title);
        contentView = dialog.findViewById(R.id.alert_content);
        closeContainer = dialog.findViewById(R.id.rl_close);

        if (TextUtils.isEmpty(alertInfo.contentImage)
                || alertInfo.imageWidth <= 0
                || alertInfo.imageHeight <= 0) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            int width = (int) (ScreenUtils2.getScreenWidth(context) * 0.8);
            int height = (int) (alertInfo.imageHeight * width * 1.0f / alertInfo.imageWidth);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, height);

            contentImageView.setLayoutParams(layoutParams2);
            ImageBindingAdapter.setOssUrl(contentImageView, alertInfo.contentImage,
                    width,
                    (int) (alertInfo.imageHeight * width * 1.0f / alertInfo.imageWidth));
        }

        // Unlike the default card, the spacer here shows when either an image URL or a content
        // title is present and is hidden only when both are empty.
        if (TextUtils.isEmpty(alertInfo.contentImage) && TextUtils.isEmpty(alertInfo.contentTitle)) {
            dialog.findViewById(R.id.alert_content_space).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.alert_content_space).setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(alertInfo.contentTitle)) {
            contentTitleView.setVisibility(View.GONE);
        } else {
            contentTitleView.setVisibility(View.VISIBLE);
            MyBindingAdapter.setHtmlText(contentTitleView, alertInfo.contentTitle);
        }

        if (TextUtils.isEmpty(alertInfo.content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            MyBindingAdapter.setHtmlText(contentView, alertInfo.content);
        }

        // When closing is not allowed the close area is removed with GONE, not kept in place as in
        // the image-only variant; this code never makes it visible.
        if (!alertInfo.isCanClose()) {
            dialog.findViewById(R.id.rl_close).setVisibility(View.GONE);
        }

        // Close, image, root-tap and dismiss handling below match the default card, with the same
        // callback order and the same use of handled.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClosed(false);
                }
                trackCloseClick();
                handled = true;
                dialog.dismiss();
            }
        });

        if (contentImageView != null) {
            contentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAction();
                    }
                    trackPopupClick();
                    dialog.dismiss();
                }
            });
        }

        dialog.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertInfo.isCanClose()) {
                    trackMaskClick();
                    dialog.dismiss();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null && !handled) {
                    callback.onClosed(false);
                }
            }
        });

        return dialog;
    }

    //***** bottom content + image dialog, 上文下图弹窗 ******
    private AlertDialog showImageBottomDialog(Context context) {

        // Card with the text above the image; cancel behaviour and window width match the default
        // card.
        dialog = new AlertDialog.Builder(context,
                R.style.dialog_common_theme_90)
                .setView(R.layout.dialog_malt_alert_image_bottom)
                .setCancelable(alertInfo.isCanClose())
                .create();

        dialog.setCanceledOnTouchOutside(alertInfo.isCanClose());
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WRAP_CONTENT;
        layoutParams.width = (int) (ScreenUtils2.getScreenWidth(context) * 0.8);
        dialog.getWindow().setAttributes(layoutParams);

        titleContainer = dialog.findViewById(R.id.title_container);
        titleLogo = dialog.findViewById(R.id.iv_title_logo);
        titleView = dialog.findViewById(R.id.alert_title);
        subtitleView = dialog.findViewById(R.id.alert_subtitle);
        imageContainer = dialog.findViewById(R.id.alert_image_container);
        contentImageView = dialog.findViewById(R.id.alert_image);
        contentTitleView = dialog.findViewById(R.id.alert_content_title);
        contentView = dialog.findViewById(R.id.alert_content);
        closeContainer = dialog.findViewById(R.id.rl_close);

        // Title row and image are filled exactly as in the default card.
        if (TextUtils.isEmpty(alertInfo.titleLogo)
                && TextUtils.isEmpty(alertInfo.title)
                && TextUtils.isEmpty(alertInfo.subtitle)) {

            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(alertInfo.titleLogo)) {
            titleLogo.setVisibility(View.GONE);
        } else {
            titleLogo.setVisibility(View.VISIBLE);
            com.lornelio.malt.databinding.ImageBindingUtils.loadImage(titleLogo, alertInfo.titleLogo);
        }

        if (TextUtils.isEmpty(alertInfo.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            MyBindingAdapter.setBindingText(titleView, alertInfo.title);
        }

        if (TextUtils.isEmpty(alertInfo.subtitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            MyBindingAdapter.setBindingText(subtitleView, alertInfo.subtitle);
        }

        if (TextUtils.isEmpty(alertInfo.contentImage)
                || alertInfo.imageWidth <= 0
                || alertInfo.imageHeight <= 0) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            int width = (int) (ScreenUtils2.getScreenWidth(context) * 0.8);
            int height = (int) (alertInfo.imageHeight * width * 1.0f / alertInfo.imageWidth);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, height);

            contentImageView.setLayoutParams(layoutParams2);
            ImageBindingAdapter.setOssUrl(contentImageView, alertInfo.contentImage,
                    width,
                    (int) (alertInfo.imageHeight * width * 1.0f / alertInfo.imageWidth));
        }

        // Close, image, root-tap and dismiss handling below match the default card.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClosed(false);
                }
                trackCloseClick();
                handled = true;
                dialog.dismiss();
            }
        });

        if (contentImageView != null) {
            contentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAction();
                    }
                    trackPopupClick();
                    dialog.dismiss();
                }
            });
        }

        dialog.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertInfo.isCanClose()) {
                    trackMaskClick();
                    dialog.dismiss();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null && !handled) {
                    callback.onClosed(false);
                }
            }
        });

        return dialog;
    }

    /**
     * The three click trackers send the popup id as a string and its type, and differ only in the
     * element name, which tells close button, popup image and surrounding mask apart; each does
     * nothing when alertInfo is null.
     */
    private void trackCloseClick() {
        if (alertInfo == null) return;
        TrackDataManager.getInstance().trackClick(new TrackBusinessBean(
                0,
                String.valueOf(alertInfo.id),
                alertInfo.type,
                "c1popupclosebtn"
                ));
    }

    private void trackPopupClick() {
        if (alertInfo == null) return;
        TrackDataManager.getInstance().trackClick(new TrackBusinessBean(
                0,
                String.valueOf(alertInfo.id),
                alertInfo.type,
                "c1popup"
                ));
    }

    private void trackMaskClick() {
        if (alertInfo == null) return;
        TrackDataManager.getInstance().trackClick(new TrackBusinessBean(
                0,
                String.valueOf(alertInfo.id),
                alertInfo.type,
                "c1popupmask"
        ));
    }

    /**
     * onAction reports acting on the popup; onWebClose comes only from the web variant's close
     * paths; onClosed receives true only in the image-only variant, where an action was taken;
     * onDismissed is called only by the image-only variant's dismiss listener.
     */
    public interface Callback2 {
        void onAction();
        void onWebClose();
        void onClosed(boolean actionTaken);
        void onDismissed(boolean actionTaken);
    }
}
