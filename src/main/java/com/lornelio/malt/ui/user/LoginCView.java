/*
 * Supplies the C-variant login view with its layout resources and a fixed list of four guide
 * pages, each pairing a banner image with a text image. initData replaces the inherited pages list
 * with a new one on every call, so the list always holds exactly these four pages in order 1 to 4.
 */
package com.lornelio.malt.ui.user;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GuidePageModel;
import com.lornelio.malt.widgets.LoginView;

import java.util.ArrayList;

public class LoginCView extends LoginView {
    public LoginCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_login_view;
    }

    @Override
    public int getPageCount() {
        return R.layout.item_login_banner_c;
    }

    @Override
    public void initData() {
        pages = new ArrayList<>();
        pages.add(new GuidePageModel(R.mipmap.login_banner1_c, R.mipmap.login_text1_c));
        pages.add(new GuidePageModel(R.mipmap.login_banner2_c, R.mipmap.login_text2_c));
        pages.add(new GuidePageModel(R.mipmap.login_banner3_c, R.mipmap.login_text3_c));
        pages.add(new GuidePageModel(R.mipmap.login_banner4_c, R.mipmap.login_text4_c));
    }
}
