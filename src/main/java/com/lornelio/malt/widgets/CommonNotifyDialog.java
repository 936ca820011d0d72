/*
 * Shows a server-supplied alert as a bottom-anchored dialog with an optional title, text, image,
 * close control and up to two buttons. The alert is the serialized "data" argument that
 * newInstance stores. doInitView reads the alert, reports an exposure event, sizes the window and
 * binds every view. The close control, the content tap with a target, and both buttons clear
 * cancelOnTouchOutside, so onDismiss can tell a touch outside from a dismissal the dialog started
 * itself. Button targets go through handleAction, which closes the dialog, finishes the bottom
 * activity of the stack, or dismisses and routes. Callers hear of clicks through OnActionListener
 * and of the close control through the dismiss listener.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.SupportImageMo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.MultipleTypeDisplayView;

import java.util.Date;
import java.util.HashMap;

public class CommonNotifyDialog extends BaseDialogFragment {
    /**
     * Alert being shown, read from the arguments in doInitView. It stays null when there are no
     * arguments, because doInitView then returns before binding any view. The click handlers and
     * onDismiss all read it.
     */
    private AlertInfoMO mAlertInfoMO;
    private DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Host captured in onAttach only when it is a BaseWeActivity, otherwise null. It is the
     * context passed to routing and to the screen-size lookups.
     */
    private BaseWeActivity mActivity;
    private OnActionListener mOnActionListener;
    /**
     * Stays true until a handler in this dialog starts the dismissal. onDismiss treats a dismissal
     * with this still true as a touch on the mask and runs outsideClickAction.
     */
    private boolean cancelOnTouchOutside = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseWeActivity) {
            mActivity = (BaseWeActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doInitData() {

    }

    @Override
    public void doInitView() {
        if (null == getArguments()) {
            return;
        }
        // Expects the AlertInfoMO stored under "data" by newInstance; it is used below without a
        // null check.
        mAlertInfoMO = (AlertInfoMO) getArguments().getSerializable("data");

        //曝光
        TrackDataManager.getInstance().trackExposure(new TrackBusinessBean(0, String.valueOf(mAlertInfoMO.id), mAlertInfoMO.type, "c1popup"));

        if (null != getDialog() && null != getDialog().getWindow()) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // The window is a full-width sheet sized to its content and pinned to the bottom centre.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setWindowAnimations(R.style.dialog_fragment_animation);
        }

        // Consumes the back key, so the back key neither dismisses nor cancels the dialog. Every
        // other key falls through to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        setCancelable(true);
        // Touching outside dismisses only when outsideClickAction is non-empty and not
        // "NOT_CHANGE". For example, "JUMP" or "CLOSE_POPUP" enable it, while null or "" disable
        // it; onDismiss then acts on the chosen value.
        getDialog().setCanceledOnTouchOutside(!TextUtils.isEmpty(mAlertInfoMO.outsideClickAction) && !"NOT_CHANGE".equals(mAlertInfoMO.outsideClickAction));

        TextView tv_title = (TextView) fv(R.id.tv_title);
        TextView tv_subTitle = (TextView) fv(R.id.tv_subTitle);
        MultipleTypeDisplayView multipleTypeDisplayView = (MultipleTypeDisplayView) fv(R.id.multipleTypeDisplayView);
        FrameLayout rl_close = (FrameLayout) fv(R.id.rl_close);
        tv_title.setText(mAlertInfoMO.contentTitle);
        tv_title.setVisibility(TextUtils.isEmpty(mAlertInfoMO.contentTitle) ? View.GONE : View.VISIBLE);
        tv_subTitle.setVisibility(TextUtils.isEmpty(mAlertInfoMO.content) ? View.GONE : View.VISIBLE);
        tv_subTitle.setText(mAlertInfoMO.content);
        rl_close.setVisibility(mAlertInfoMO.canClose ? View.VISIBLE : View.GONE);
        // Clears the flag before dismissing, so onDismiss reports no mask click. It then calls the
        // dismiss listener itself with a null dialog and tracks the close click.
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnTouchOutside = false;
                dismissAllowingStateLoss();
                if (null != mOnDismissListener) {
                    mOnDismissListener.onDismiss(null);
                }
                TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, String.valueOf(mAlertInfoMO.id), mAlertInfoMO.type, "c1popupclosebtn"));
            }
        });
        // A tap anywhere on the root view acts only when jumpUrl is non-empty: it dismisses,
        // notifies the listener with type CONTENT, routes, and passes the URL to jumkHandle. With
        // an empty jumpUrl the tap does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mAlertInfoMO.jumpUrl)) {
                    cancelOnTouchOutside = false;
                    dismissAllowingStateLoss();
                    if (mOnActionListener != null) {
                        mOnActionListener.onAction(mAlertInfoMO.jumpUrl, "CONTENT");
                    }
                    RouteUtils.openUrl(mActivity, mAlertInfoMO.jumpUrl);          //直接路由跳转
                    jumkHandle(mAlertInfoMO.jumpUrl);
                    TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, String.valueOf(mAlertInfoMO.id), mAlertInfoMO.type, "c1popup"));
                }
            }
        });

        //---主按钮的处理
        TextView btn_one = (TextView) fv(R.id.btn_cancel);
        TextView btn_two = (TextView) fv(R.id.btn_confirm);
        // Null or empty list hides both views. With one entry, only the right-hand confirm view
        // shows it. With two or more, entries 0 and 1 fill the left and right views and any
        // further entries are ignored.
        if (null != mAlertInfoMO.buttonList && mAlertInfoMO.buttonList.size() != 0) {
            if (mAlertInfoMO.buttonList.size() == 1) {
                btn_two.setText(mAlertInfoMO.buttonList.get(0).text);
                btn_one.setVisibility(View.GONE);
                btn_two.setVisibility(View.VISIBLE);
            } else {
                btn_one.setText(mAlertInfoMO.buttonList.get(0).text);
                btn_two.setText(mAlertInfoMO.buttonList.get(1).text);
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.VISIBLE);
            }
        } else {
            btn_one.setVisibility(View.GONE);
            btn_two.setVisibility(View.GONE);
        }
        // The left view always maps to entry 0. handleAction dismisses or routes on its jumpurl,
        // the click is tracked with the entry's key and text, and the listener then receives that
        // same jumpurl with type BUTTON.
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnTouchOutside = false;

                if (null != mAlertInfoMO.buttonList && mAlertInfoMO.buttonList.size() > 0) {
                    handleAction(mAlertInfoMO.buttonList.get(0).jumpurl);
                    HashMap<String, Object> businessMap = new HashMap<>();
                    businessMap.put("buttonKey", mAlertInfoMO.buttonList.get(0).key);
                    businessMap.put("buttonText", mAlertInfoMO.buttonList.get(0).text);
                    TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, String.valueOf(mAlertInfoMO.id), mAlertInfoMO.type, "c1popupbizbtn", businessMap));
                }
                if (mOnActionListener != null) {
                    //取消
                    mOnActionListener.onAction(mAlertInfoMO.buttonList.get(0).jumpurl, "BUTTON");
                }
            }
        });
        // The right view maps to entry 0 when the list has exactly one item and to entry 1 when it
        // has two or more. The listener is then called with an empty target.
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnTouchOutside = false;

                if (null != mAlertInfoMO.buttonList && mAlertInfoMO.buttonList.size() == 1) {
                    handleAction(mAlertInfoMO.buttonList.get(0).jumpurl);
                    HashMap<String, Object> businessMap = new HashMap<>();
                    businessMap.put("buttonKey", mAlertInfoMO.buttonList.get(0).key);
                    businessMap.put("buttonText", mAlertInfoMO.buttonList.get(0).text);
                    TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, String.valueOf(mAlertInfoMO.id), mAlertInfoMO.type, "c1popupbizbtn", businessMap));
                }

                if (null != mAlertInfoMO.buttonList && mAlertInfoMO.buttonList.size() >= 2) {
                    handleAction(mAlertInfoMO.buttonList.get(1).jumpurl);
                    HashMap<String, Object> businessMap = new HashMap<>();
                    businessMap.put("buttonKey", mAlertInfoMO.buttonList.get(1).key);
                    businessMap.put("buttonText", mAlertInfoMO.buttonList.get(1).text);
                    TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, String.valueOf(mAlertInfoMO.id), mAlertInfoMO.type, "c1popupbizbtn", businessMap));
                }

                if (mOnActionListener != null) {
                    //确认
                    mOnActionListener.onAction("", "BUTTON");
                }
            }
        });
        // The image block appears only when contentImage is set and both resolved dimensions are
        // positive; otherwise it is hidden.
        if (TextUtils.isEmpty(mAlertInfoMO.contentImage) || mAlertInfoMO.getResolvedWidth() <= 0 || mAlertInfoMO.getResolvedHeight() <= 0) {
            //隐藏布局
            multipleTypeDisplayView.setVisibility(View.GONE);
        } else {
            multipleTypeDisplayView.setVisibility(View.VISIBLE);
            // Width is the screen width minus 48dp, and the height keeps the ratio of imageHeight
            // to imageWidth. For example, a 1080px screen at density 3 gives 936px, and a 600x400
            // image gives 936*400/600 = 624px. The 1.0f keeps the division in float math.
            int maxWidth = ScreenUtils2.getScreenWidth(mActivity) - ScreenUtils2.dp2px(mActivity, 48);
            int targetHeight = (int) (maxWidth * 1.0f * mAlertInfoMO.imageHeight / mAlertInfoMO.imageWidth);
            // Caps the height at two thirds of the screen height, which is 1280px on a 1920px-tall
            // screen; the width is kept, so CENTER_CROP trims the image.
            if (targetHeight > 2 * ScreenUtils2.getScreenHeight(mActivity) / 3) {
                targetHeight = 2 * ScreenUtils2.getScreenHeight(mActivity) / 3;
            }
            multipleTypeDisplayView.setLayoutParams(new LinearLayout.LayoutParams(maxWidth, targetHeight));
            multipleTypeDisplayView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            multipleTypeDisplayView.setDataSource(new SupportImageMo().fromAlertInfo(mAlertInfoMO));
            multipleTypeDisplayView.setOnLoadListener(new MultipleTypeDisplayView.OnLoadListener() {
                @Override
                public void onLoad(boolean success) {
                    if (success) {
                        multipleTypeDisplayView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Stores the alert under the "data" key that doInitView reads back, so the alert must
     * serialize through a Bundle.
     */
    public static CommonNotifyDialog newInstance(AlertInfoMO info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        CommonNotifyDialog fragment = new CommonNotifyDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on every dismissal, including those the click handlers start; only with the flag still
     * true is it tracked as a mask click. With "JUMP" it notifies the listener with an empty
     * target and routes to jumpUrl. With "CLOSE_POPUP" it only notifies with that string; any
     * other value just records the click.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (cancelOnTouchOutside) {
            //点击遮罩
            TrackDataManager.getInstance().trackClick(new TrackBusinessBean(0, String.valueOf(mAlertInfoMO.id), mAlertInfoMO.type, "c1popupmask"));
            if ("JUMP".equals(mAlertInfoMO.outsideClickAction)) {
                if (null != mOnActionListener) {
                    mOnActionListener.onAction("", "MASK");
                }
                RouteUtils.openUrl(mActivity, mAlertInfoMO.jumpUrl);
            } else if ("CLOSE_POPUP".equals(mAlertInfoMO.outsideClickAction)) {
                if (null != mOnActionListener) {
                    mOnActionListener.onAction("CLOSE_POPUP", "MASK");
                }
            }
        }
    }

    /**
     * Removes this fragment before showing it, so a second show call on the same instance does not
     * try to add it twice. Any exception is printed and swallowed, which means the dialog may not
     * appear and the caller gets no error.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int thisLayout() {
        return R.layout.layout_common_notify_dialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    /**
     * Besides the Javadoc values, target is "" for a content-less notice (confirm button, mask
     * "JUMP") and "CLOSE_POPUP" for the mask close action.
     */
    public interface OnActionListener {
        /**
         * thread: UI
         * @param target 跳转的路由地址
         * @param type CONTENT ：点击内容区域后跳转，BUTTON 点击按钮，MASK 点击遮罩区域
         */
        void onAction(String target, String type);
    }

    /**
     * Interprets a button jumpurl. "CLOSE_POPUP" only dismisses, and "CLOSE_APP" finishes the
     * bottom activity of the stack without dismissing here. Any other value, including empty,
     * dismisses, routes and goes to jumkHandle.
     */
    private void handleAction(String action) {
        if ("CLOSE_POPUP".equals(action)) {
            this.dismissAllowingStateLoss();
        } else if ("CLOSE_APP".equals(action)) {
            ActivityStack.getInstance().getBottomActivity().finish();
        } else {
            this.dismissAllowingStateLoss();
            RouteUtils.openUrl(mActivity, action);          //直接路由跳转
            jumkHandle(action);
        }
    }

    // 记录跳转到指定小程序页面的时间
    private void jumkHandle(String jumpUrl) {
        // Only an exact match with this one route updates officialAccountRedirectTime, stored as epoch
        // milliseconds. Any other URL leaves it unchanged.
        if (TextUtils.equals("miniapp://gh_your_app_id/pages%2Fcommon%2Fwebview%3Furl%3Dhttps%3A%2F%2Fmp.weixin.qq.com%2Fs%2FJIwvYyMj8YkXWW8XyOxD6A", jumpUrl)) {
            // Static on MainTabAct, so every reader in the process sees the latest stored time.
            MainTabAct.officialAccountRedirectTime = new Date().getTime();
        }
    }
}
