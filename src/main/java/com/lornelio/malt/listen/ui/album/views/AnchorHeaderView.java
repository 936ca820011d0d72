/*
 * Renders the top of the anchor page and fades the activity's top bar as the page scrolls. The
 * constructor inflates include_anchor_header, gives the header block a minimum height of status
 * bar plus the 48dp search bar, and pushes the avatar below both. setAppBarLayout then attaches a
 * listener that scales the top bar from transparent to opaque white. The band over which it scales
 * is the whole header block's height, not the position of a cover.
 */
package com.lornelio.malt.listen.ui.album.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.AnchorAct;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.android.material.appbar.AppBarLayout;

public class AnchorHeaderView extends ConstraintLayout {
    private Context mContext;
    private ConstraintLayout mCsl;
    private ImageView mIvAvatar;

    private AnchorAct mAnchorAct;
    //自定义的searchViewH为48，iv_avatar的marginTop为48+3+4
    private int statusHeight;
    private int searchViewH;

    //内容区可以向上滚动的距离=mCsl高度-statusHeight-searchViewH
    private int appBarOffset;

    public AnchorHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.include_anchor_header, this);
        mCsl = view.findViewById(R.id.csl);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mContext = context;
        initView();
    }

    private void initView(){
        statusHeight = ScreenUtils2.getStatusBarHeight(mContext);
        searchViewH = ScreenUtils2.dp2px(mContext,48);
        mCsl.setMinimumHeight(searchViewH + statusHeight);
        LayoutParams params = (LayoutParams) mIvAvatar.getLayoutParams();
        // For example, a 72px status bar at density 3 gives 72 + 165 = 237px of top margin.
        params.topMargin=ScreenUtils2.getStatusBarHeight(mContext)+ScreenUtils2.dp2px(mContext,48+3+4);
        mIvAvatar.setLayoutParams(params);
        GlideUtils.loadBlurredBackground(mContext,"",mCsl,R.drawable.ic_launcher_c,mAnchorAct);
    }

    /**
     * Uses mCsl's measured height, so it must run after measurement. For example, a 600px header
     * with a 72px status bar and a 144px search bar leaves 384px, over which the bar fades in.
     */
    public void setAppBarLayout(AppBarLayout appBarLayout, FrameLayout llTopbarContainer, TitleToolbar tbToolbar, TextView tvTitle) {
        appBarOffset = mCsl.getMeasuredHeight() - statusHeight - searchViewH;
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            // AppBarLayout reports negative values as it scrolls up, so the flipped offset starts
            // at 0 when expanded.
            int offset = -verticalOffset;
            if (offset <= 0) {//滚动在顶部，透明色，白色返回图标
                llTopbarContainer.setBackgroundColor(Color.argb(0, 255, 255, 255));
                tbToolbar.setNavIcon(R.drawable.ic_nav_back_white);
                tvTitle.setAlpha(0);
            }else if (offset < appBarOffset){//向上滚动，渐变色，白色返回图标
                tvTitle.setAlpha(0);
                tbToolbar.setNavIcon(R.drawable.ic_nav_back_white);
                // The float cast keeps offset / appBarOffset from truncating to 0. At offset 192
                // of 384, the alpha comes out as 127.
                llTopbarContainer.setBackgroundColor(Color.argb((int) ((float) offset / appBarOffset * 255), 255, 255, 255));
            } else {//top bar遮掩了头部，白色背景，显示标题
                tvTitle.setAlpha(1);
                tbToolbar.setNavIcon(R.drawable.ic_nav_back);
                llTopbarContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
        });
    }

    public void setActivity(AnchorAct anchorAct){
        this.mAnchorAct=anchorAct;

    }
}
