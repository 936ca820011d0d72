/*
 * Gives a LoginView subclass six fixed guide pages, each pairing a banner image with a text image,
 * plus its own layout; setView hands in the indicator container and resets the indicator to the
 * first page.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GuidePageModel;

import java.util.ArrayList;

public class GuideView extends LoginView {

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initData() {
        // Builds a new list on every call, so the pages are always the same six in this order.
        pages = new ArrayList<>();

        pages.add(new GuidePageModel(R.mipmap.guide_banner1_c,R.mipmap.guide_text1_c));
        pages.add(new GuidePageModel(R.mipmap.guide_banner2_c,R.mipmap.guide_text2_c));
        pages.add(new GuidePageModel(R.mipmap.guide_banner3_c,R.mipmap.guide_text3_c));
        pages.add(new GuidePageModel(R.mipmap.guide_banner4_c,R.mipmap.guide_text4_c));
        pages.add(new GuidePageModel(R.mipmap.guide_banner5_c,R.mipmap.guide_text5_c));
        pages.add(new GuidePageModel(R.mipmap.guide_banner6_c,R.mipmap.guide_text6_c));

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
    }

    public void setView(LinearLayout view) {
        // The container is stored before updateIndicator(0) is called, so that call already sees
        // the new bottomLayout.
        bottomLayout = view;

        updateIndicator(0);
    }

    @Override
    public int getLayoutId() {
       return R.layout.include_guide_view;
    }

    @Override
    public int getPageCount() {
        return R.layout.item_login_slogan_c;
    }
}
