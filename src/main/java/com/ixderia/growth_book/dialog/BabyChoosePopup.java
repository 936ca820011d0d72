/*
 * Popup that lists babies in a RecyclerView through BabyGrowthChooseAdapter and animates itself in
 * and out. The constructor stores the list and the click listener, builds the views from the
 * inherited contentView and plays the entry animation at once, so no separate show call is needed.
 * Tapping the root layout and calling dismiss both run the exit animations first and only then
 * hand off to BasePopup's dismiss.
 */
package com.ixderia.growth_book.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.views.BasePopup;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.BabyGrowthChooseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe ：
 * 宝宝列表选择弹窗
 */
public class BabyChoosePopup extends BasePopup {
    private FrameLayout rootLayout;
    private LinearLayout windowLayout;
    private RecyclerView recyclerView;
    private BabyGrowthChooseAdapter chooseAdapter;
    /**
     * Never null after the constructor: a null argument is replaced by an empty list, so the
     * adapter always gets a list.
     */
    private List<BabyMO> babies;
    private BaseQuickAdapter.OnItemClickListener itemClickListener;
    public BabyChoosePopup(Context context, View showView, List<BabyMO> babies, BaseQuickAdapter.OnItemClickListener itemClickListener) {
        super(context, showView);
        this.babies = babies;
        this.itemClickListener = itemClickListener;
        if(this.babies == null){
            this.babies = new ArrayList<>();
        }
        // initViews must run first because showWithAnimation uses rootLayout and windowLayout,
        // which initViews looks up.
        initViews();
        showWithAnimation();
    }

    private void initViews(){
        recyclerView = contentView.findViewById(R.id.recycler_view);
        rootLayout = contentView.findViewById(R.id.root);
        windowLayout = contentView.findViewById(R.id.window);
        // Tapping the root layout closes the popup through the animated dismiss below.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        chooseAdapter = new BabyGrowthChooseAdapter(context, R.layout.item_baby_growth_choose, babies);
        recyclerView.setAdapter(chooseAdapter);
        // Without a listener, no item click handler is set on the adapter.
        if(itemClickListener!=null) {
            chooseAdapter.setOnItemClickListener(itemClickListener);
        }
    }
    /**
     * The window slides in with popup_up while the root fades in with popup_style_alpha_in; the
     * root is made visible first so that the fade can be seen.
     */
    public void showWithAnimation() {
        rootLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_up);
        windowLayout.startAnimation(animation);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_in);
        rootLayout.startAnimation(alphaAnimation);
    }
    @Override
    public void dismiss() {
        // Only the window's slide-out animation gets a listener, so its end, not the end of the
        // root's fade, decides when the popup is removed.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.popup_selector_out);
        windowLayout.startAnimation(animation);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_style_alpha_out);
        rootLayout.startAnimation(alphaAnimation);
        // the popup is only removed once the slide-out animation has finished
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BabyChoosePopup.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
