/*
 * A three-tab filter bar (area, sort, smart) opens one popup panel under a shared anchor view and
 * reports the picked item through FilterCallback. setModel fills the tab labels and option lists.
 * setAnchor and setCover must both be called before a tab is tapped, because panels are built with
 * the activity and the cover view is used directly. Each tap goes through a toggle method that
 * closes, reopens or switches panels, then a show method that builds a fresh dialog, flips the tab
 * arrow and reveals the cover. Each panel's dismiss listener undoes that, and suppressCoverFade
 * decides whether the cover fades out.
 */
package com.lornelio.malt.ui.local.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.FilterListMo;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.dialogs.FilterPopupDialog;
import com.lornelio.malt.dialogs.SmartFilterDialog;

import java.util.List;

public class LocalFilterView extends RelativeLayout implements View.OnClickListener {
    private LinearLayout busAreaLayout, smartLayout, sortLayout;
    private ImageView busAreaIcon, smartIcon, sortIcon;
    private TextView sortText,smartText,busAreaText;
    private Activity activity;
    /**
     * Tab whose panel was opened last, or -1 before any tap; the toggles compare against it to
     * tell a repeat tap from a switch to another tab.
     */
    private int selectedType = -1;//0：商圈，1：全部排序，2：智能排序
    /**
     * Most recently built panel; each show method replaces it, so it is null until the first tap.
     */
    private BasePopupView dialog;
    private FilterCallback callback;
    private View anchorView;//弹窗显示时的锚点 view
    /**
     * Option lists taken from entries 0, 1 and 2 of setModel; a panel receives its list when shown
     * and indexes it by position on selection.
     */
    private List<FilterListMo> areaList;
    private List<FilterListMo> sortList;
    private List<FilterListMo> smartList;
    private View coverView;
    private View bottomView;
    private View busAreaView,smartView,sortView;
    /**
     * Position in areaList of the first top-level area that has a child whose code equals the code
     * of setModel's first entry, or -1 when none does; handed to the area panel.
     */
    private int areaIndex;
    private Context context;

    public LocalFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.include_local_filer, this);
        initViews();
        // Hidden until setModel receives a non-empty list.
        setVisibility(GONE);
    }

    public void setSortCallback(FilterCallback callback){
        this.callback = callback;
    }

    public void setAnchor(Activity activity, View anchor){
        this.activity = activity;
        anchorView = anchor;
    }

    private void initViews() {
        busAreaLayout = findViewById(R.id.ll_bus_area);
        smartLayout = findViewById(R.id.ll_smart);
        sortLayout = findViewById(R.id.ll_all_sort);
        busAreaIcon = findViewById(R.id.iv_bus_area);
        smartIcon = findViewById(R.id.iv_smart);
        sortIcon = findViewById(R.id.iv_all_sort);
        sortText = findViewById(R.id.tv_all_sort);
        smartText = findViewById(R.id.tv_smart);
        busAreaText = findViewById(R.id.tv_bus_area);
        bottomView = findViewById(R.id.v_bottom);
        busAreaView = findViewById(R.id.v_bus_area);
        smartView = findViewById(R.id.v_bus_smart);
        sortView = findViewById(R.id.v_sort);

        busAreaLayout.setOnClickListener(this);
        smartLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_bus_area:
                toggleArea(busAreaIcon, 0);
                break;
            case R.id.ll_all_sort:
                toggleSort(sortIcon, 1);
                break;
            case R.id.ll_smart:
                toggleSmart(smartIcon, 2);
                break;
        }
    }

    // 标识是否跳过 cover 的 fade-out 动画
    private boolean suppressCoverFade;

    /**
     * A repeat tap either closes an open panel or reopens a closed one. On close, it hides the
     * cover at once and sets the flag so the later dismiss callback skips its fade. A tap coming
     * from another tab records the new tab, closes whatever is open and shows the smart panel.
     */
    private void toggleSmart(ImageView anchor, int sortType) {
        if (selectedType == sortType){
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                    coverView.setVisibility(GONE);
                    suppressCoverFade = true;
                } else {
                    showSmartPanel(anchor);
                }
            }
        } else {
            selectedType = sortType;
            if (dialog != null) {
                // Set before dismissing. If a panel is open, its dismiss listener will run while
                // the new panel needs the cover, so the fade must be skipped; when nothing is
                // showing the flag is false.
                suppressCoverFade = dialog.isShowing();
                dialog.dismissWithAnimation();
            }

            showSmartPanel(anchor);
        }
    }

    /**
     * Builds a new panel on every call, passing the tab's current label text. Its dismiss listener
     * resets the arrow, cover, bottom strip and tab indicator, then the panel is shown under
     * anchorView and kept as dialog.
     */
    private void showSmartPanel(ImageView anchor) {
        coverView.setVisibility(VISIBLE);
        SmartFilterDialog smartFilterDialog = new SmartFilterDialog(activity, new SmartFilterDialog.SmartFilterListener() {
            @Override
            public void onSelect(int pos) {
                dismissDialog();
                // A picked option turns the label orange and takes the option's name before the
                // callback gets the same list entry.
                smartText.setTextColor(ContextCompat.getColor(context, R.color.color_ff9600));
                smartText.setText(smartList.get(pos).getName());
                if (callback != null) callback.smartClick(smartList.get(pos));
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }
        }, smartText.getText().toString());
        smartFilterDialog.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setRotation(0);
                hideCover();
                bottomView.setVisibility(GONE);
                smartView.setVisibility(GONE);
            }
        });
        smartView.setVisibility(VISIBLE);
        bottomView.setVisibility(VISIBLE);
        anchor.setRotation(180);
        smartFilterDialog.show(smartList, anchorView);

        dialog = smartFilterDialog;
    }

    /**
     * Same decision as toggleSmart, except that a repeat tap only dismisses the open panel and
     * leaves the cover to hideCover through the dismiss listener.
     */
    private void toggleSort(ImageView anchor, int sortType) {
        if (selectedType == sortType){
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                } else {
                    showSortPanel(anchor);
                }
            }
        } else {
            selectedType = sortType;
            if (dialog != null) {
                suppressCoverFade = dialog.isShowing();
                dialog.dismissWithAnimation();
            }

            showSortPanel(anchor);
        }
    }

    /**
     * Mirror of showSmartPanel for the sort tab, using sortList, sortText and sortView and
     * reporting through sortClick.
     */
    private void showSortPanel(ImageView anchor) {
        coverView.setVisibility(VISIBLE);
        SmartFilterDialog sortPopupDialog = new SmartFilterDialog(activity, new SmartFilterDialog.SmartFilterListener() {
            @Override
            public void onSelect(int pos) {
                dismissDialog();
                sortText.setTextColor(ContextCompat.getColor(context, R.color.color_ff9600));
                sortText.setText(sortList.get(pos).getName());
                if (callback != null) callback.sortClick(sortList.get(pos));
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }
        }, sortText.getText().toString());
        sortPopupDialog.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setRotation(0);
                hideCover();
                bottomView.setVisibility(GONE);
                sortView.setVisibility(GONE);
            }
        });
        sortView.setVisibility(VISIBLE);
        bottomView.setVisibility(VISIBLE);
        anchor.setRotation(180);
        sortPopupDialog.show(sortList, anchorView);

        dialog = sortPopupDialog;
    }

    private void toggleArea(ImageView anchor, int sortType) {
        if (selectedType == sortType){
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                } else {
                    showAreaPanel(anchor);
                }
            }
        } else {
            selectedType = sortType;
            if (dialog != null) {
                suppressCoverFade = dialog.isShowing();
                dialog.dismissWithAnimation();
            }

            showAreaPanel(anchor);
        }
    }

    /**
     * Uses a FilterPopupDialog, given areaIndex, the current label and the number of top-level
     * areas; areaList must already be set by setModel because its size is read here.
     */
    private void showAreaPanel(ImageView anchor) {
        coverView.setVisibility(VISIBLE);
        FilterPopupDialog filterPopupDialog = new FilterPopupDialog(activity, new FilterPopupDialog.FilterSelectListener() {
            @Override
            public void onChildSelected(FilterListMo child) {
                busAreaText.setTextColor(ContextCompat.getColor(context, R.color.color_ff9600));
                // The chosen child entry, not its top-level area, becomes the label and is passed
                // to areaClick.
                busAreaText.setText(child.getName());

                dismissDialog();
                if (callback != null) callback.areaClick(child);
            }

            @Override
            public void onDismissRequest() {
                dismissDialog();
            }
        }, areaIndex, busAreaText.getText().toString(), areaList.size());
        filterPopupDialog.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideCover();
                anchor.setRotation(0);
                bottomView.setVisibility(GONE);
                busAreaView.setVisibility(GONE);
            }
        });
        busAreaView.setVisibility(VISIBLE);
        bottomView.setVisibility(VISIBLE);
        anchor.setRotation(180);// 旋转180度
        filterPopupDialog.show(areaList, anchorView);

        dialog = filterPopupDialog;
    }

    /**
     * Closes the open panel after a choice or cancel. Clearing the flag first makes the dismiss
     * listener fade the cover. A panel must have been shown, since dialog is used directly.
     */
    public void dismissDialog() {
        suppressCoverFade = false;
        dialog.dismissWithAnimation();
    }

    /**
     * Runs from every panel's dismiss listener. When suppressCoverFade is set, it consumes the
     * flag and leaves the cover alone, because a switch or an immediate hide already handled it.
     * Otherwise it fades the cover from 0.5 to 0 alpha over 100 ms.
     */
    private void hideCover() {
        if (suppressCoverFade) {
            suppressCoverFade = false;
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0.5f, 0f);
        animation.setDuration(100);
        coverView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coverView.setVisibility(GONE);
                // A view animation only changes drawing, so after hiding the view its alpha
                // property is set to 0.5, the fade's starting value.
                coverView.setAlpha(0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public BasePopupView getDialog() {
        return dialog;
    }

    /**
     * Reads entries in the order area, sort, smart; each gives a tab its label and option list,
     * and entries past the third are ignored. If fewer than three arrive, the missing tabs keep
     * their earlier label and list.
     */
    public void setModel(List<FilterListMo> models) {
        if (models.size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        String code = null;
        int size = models.size();
        areaIndex = -1;
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                code = models.get(0).getCode();
                busAreaText.setText(models.get(0).getName());
                areaList = models.get(0).getList();
            } else if (i == 1) {
                sortText.setText(models.get(1).getName());
                sortList = models.get(1).getList();
            } else if (i == 2) {
                smartText.setText(models.get(2).getName());
                smartList = models.get(2).getList();
            }
        }

        // Example: first entry code "b2" and areaList [A with child a1, B with children b1 and b2]
        // gives areaIndex 1. Areas without children are skipped, and the loop stops at the first
        // match.
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getChildren() != null && areaList.get(i).getChildren().size() > 0) {
                List<FilterListMo> list = areaList.get(i).getChildren();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getCode().equals(code)) {
                        areaIndex = i;
                    }
                }
            }
            if (areaIndex > -1){
                break;
            }
        }
    }

    /**
     * A null or empty name leaves the sort tab unchanged.
     */
    public void setCategoryName(String name) {
        if (!TextUtils.isEmpty(name)) {
            sortText.setText(name);
            sortText.setTextColor(ContextCompat.getColor(context, R.color.color_ff9600));
        }
    }

    public void setCover(View cover){
        coverView = cover;
    }
    /**
     * Each method gets the list entry chosen in the matching panel; for the area tab that is a
     * child entry.
     */
    public interface FilterCallback {
        void areaClick(FilterListMo model);
        void sortClick(FilterListMo model);
        void smartClick(FilterListMo model);
    }

}
