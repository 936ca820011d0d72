/*
 * Renders the top of the album detail screen and keeps its subscribe button in step with the
 * album's state. updateModel binds an album to the title, anchor, cover, blurred background, tags,
 * end badge and subscribe button, and registers an observer on an activity-scoped CommonLifeVM. A
 * subscribe click asks that ViewModel to toggle, and the observer flips the local flag, restyles
 * the button, shows a toast and posts an AlbumPosition event. setAppBarLayout fades the activity's
 * top bar in as the AppBarLayout scrolls. setActivity must come before updateModel, and
 * setAppBarLayout must come after layout.
 */
package com.lornelio.malt.listen.ui.album.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.common.CommonLifeVM;
import com.lornelio.malt.listen.event.AlbumPosition;
import com.lornelio.malt.listen.ui.album.AlbumDetailAct;
import com.lornelio.malt.listen.ui.album.adapter.HistoryTagAdapter;
import com.lornelio.malt.listen.utils.ListenRouter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.CountFormatter;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumDetailHeaderView extends ConstraintLayout implements View.OnClickListener {
    private Context mContext;

    //自定义头部
    private  TextView mTvTitle;
    private  TagFlowLayout mTfl;
    /**
     * Carries the blurred cover background; initView gives it a minimum height of status bar plus
     * search bar.
     */
    private ConstraintLayout mCsl;

    private  TextView mTvFind;
    private  TextView mTvSub;
    private LinearLayout mLlSub;
    private ImageView mIvSub;
    private ImageView mIvEnd;
    //下面是底部
    private  TextView mTvAnchor;
    private  TextView mTvListenCount;
    private  ImageView mIvAlbumCover;
    private  ImageView mIvAvatar;
    private  TextView mTvSubtitle;

    /**
     * Activity-scoped; obtained in initLifeVM, and subscribe clicks go through it.
     */
    CommonLifeVM mCommonLifeVM;
    /**
     * Set by setActivity and used as ViewModel scope, lifecycle owner and string source, so it
     * must be set before updateModel runs.
     */
    AlbumDetailAct albumDetailAct;
    private String albumSource;

    //自定义的searchViewH为48，tv_title的marginTop为48+3
    private int statusHeight;
    /**
     * 48dp converted to pixels, the height of the custom search bar above the title.
     */
    private int searchViewH;

    //内容区可以向上滚动的距离=专辑封面顶部-statusHeight-searchViewH
    private int appBarOffset;

    /**
     * Album being shown, null until updateModel; its subscribe flag is 1 when subscribed and 0
     * otherwise, and it is updated in place on every change.
     */
    private ListenAlbumModel mCurModel;

    /**
     * Shown and hidden only through showTips and hideTips.
     */
    private RelativeLayout mRlTips;
    public AlbumDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with this view as its root, so the found children live inside
        // this header.
        View view = LayoutInflater.from(context).inflate(R.layout.include_album_header, this);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTfl = view.findViewById(R.id.tfl);
        mCsl = view.findViewById(R.id.csl);
        mTvFind = view.findViewById(R.id.tv_find_similar);
        mTvSub = view.findViewById(R.id.tv_subsceibe);
        mLlSub = view.findViewById(R.id.ll_subscribe);
        mIvSub = view.findViewById(R.id.iv_subscribe);
        mIvEnd = view.findViewById(R.id.iv_end);
        mTvAnchor = view.findViewById(R.id.tv_anchor);
        mTvListenCount = view.findViewById(R.id.tv_listen_count);
        mIvAlbumCover = view.findViewById(R.id.iv_album_cover);
        mIvAvatar = view.findViewById(R.id.iv_avatar);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
        mRlTips = view.findViewById(R.id.rl_tips);

        mTvFind.setOnClickListener(this);
        mLlSub.setOnClickListener(this);

        // initView reads mContext, so it is assigned before that call.
        mContext = context;
        initView();
    }

    /**
     * Works in pixels. For example, a 72px status bar at density 3 makes 48dp = 144px, so the
     * minimum height is 216px and the title's top margin is 72 + 153 = 225px, 3dp below the search
     * bar.
     */
    private void initView(){
        statusHeight = ScreenUtils2.getStatusBarHeight(mContext);
        searchViewH = ScreenUtils2.dp2px(mContext,48);
        mCsl.setMinimumHeight(searchViewH + statusHeight);
        LayoutParams params = (LayoutParams) mTvTitle.getLayoutParams();
        params.topMargin=ScreenUtils2.getStatusBarHeight(mContext)+ScreenUtils2.dp2px(mContext,48+3);
        mTvTitle.setLayoutParams(params);
    }

    public void setAppBarLayout(AppBarLayout appBarLayout, LinearLayout llTopbarContainer, TitleToolbar tbToolbar,RelativeLayout commonTitleBar,TextView tvTitle) {
        // Reads the cover's current top, so this must run after layout; before layout getTop is 0
        // and the offset comes out negative.
        appBarOffset = mIvAlbumCover.getTop()  - statusHeight - searchViewH;
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            // AppBarLayout reports 0 when fully expanded and negative values as it scrolls up, so
            // the sign flip makes offset grow with upward scroll.
            int offset = -verticalOffset;
            if (offset <= 0) {//滚动在顶部，透明色，白色返回图标
                llTopbarContainer.setBackgroundColor(Color.argb(0, 255, 255, 255));
                tbToolbar.setNavIcon(R.drawable.ic_nav_back_white);
                tvTitle.setAlpha(0);
            }else if (offset < appBarOffset){//向上滚动，渐变色，白色返回图标
                tvTitle.setAlpha(0);
                tbToolbar.setNavIcon(R.drawable.ic_nav_back_white);
                // The float cast keeps the division from truncating to 0. With appBarOffset 300
                // and offset 150, 150/300*255 = 127.5, which truncates to an alpha of 127,
                // half-opaque white.
                llTopbarContainer.setBackgroundColor(Color.argb((int) ((float) offset / appBarOffset * 255), 255, 255, 255));
            } else {//top bar遮掩了专辑封面，白色背景，显示标题
                // From appBarOffset onward the bar stays fully opaque, shows the title and
                // switches to the non-white back icon.
                tvTitle.setAlpha(1);
                tbToolbar.setNavIcon(R.drawable.ic_nav_back);
                llTopbarContainer.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before anything else runs.
        if (ClickThrottle.isRapidClick()) return;
        // Nothing is bound before updateModel, so clicks then do nothing.
        if (mCurModel==null) return;
        if (v.getId()==R.id.tv_find_similar){
            ListenRouter.openSimilarAlbums(mCurModel.getAlbumId());
        }else if (v.getId()==R.id.ll_subscribe){
            // The current flag and album id go to filterSubscribe, and the value it returns is
            // passed to the activity's onLifecycle. The result is handled by the mSuccess observer
            // registered in initLifeVM.
            albumDetailAct.onLifecycle(mCommonLifeVM.filterSubscribe(mCurModel.getSubscribe(),mCurModel.getAlbumId()));
        }
    }

    public void updateModel(ListenAlbumModel model) {
        mCurModel=model;
        initLifeVM();
        mTvTitle.setText(CountFormatter.emptyIfNull(model.getAlbumTitle()));
        // Anchor name and avatar are set only when a nickname exists; otherwise those views keep
        // what they showed before.
        if (model.getAnnouncer()!=null&&model.getAnnouncer().getNickname()!=null) {
            mTvAnchor.setText(String.format("主播：%s", model.getAnnouncer().getNickname()));
            Glide.with(mContext).load(model.getAnnouncer().getAvatarUrl())
                    .placeholder(R.mipmap.icon_placeholder)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mIvAvatar);
        }
        if (!TextUtils.isEmpty(model.getRecommendReason())){
            mTvSubtitle.setVisibility(VISIBLE);
            mTvSubtitle.setText(model.getRecommendReason());
        }else{
            mTvSubtitle.setVisibility(GONE);
        }
        // Only the value 2 shows the end badge; any other value hides it.
        if (model.getIsFinished()==2){
            mIvEnd.setVisibility(VISIBLE);
        }else{
            mIvEnd.setVisibility(GONE);
        }
        mTvListenCount.setText(CountFormatter.emptyIfNull(model.getPlayCountString()));
        GlideUtils.loadRoundedImage(mContext,
                model.getCoverUrlMiddle(),
                mIvAlbumCover,R.drawable.img_round_placeholder_default);
        GlideUtils.loadBlurredBackground(mContext,model.getCoverUrlSmall()
                ,mCsl,R.drawable.img_placeholder_default,albumDetailAct);

        // Tags arrive as one comma-separated string, so "a,b,c" gives three entries. split keeps
        // inner empty pieces ("a,,b" gives an empty middle entry) but drops trailing ones. A null
        // or empty string leaves the previous adapter in place.
        if (!TextUtils.isEmpty(model.getTags())){
            List<String> list = Arrays.asList(model.getTags().split(","));
            HistoryTagAdapter adapter = new HistoryTagAdapter(mContext, list,mTfl);
            mTfl.setAdapter(adapter);
        }

        // Flag 1 shows the subscribed style without the icon; any other value shows the subscribe
        // style with its icon.
        if(mCurModel.getSubscribe() == 1){
            mTvSub.setText(albumDetailAct.getString(R.string.listen_has_sub));
            mLlSub.setBackgroundResource(R.drawable.bg_button_4dffffff);
            mIvSub.setVisibility(GONE);
        }else{
            mTvSub.setText(albumDetailAct.getString(R.string.listen_subscribe));
            mLlSub.setBackgroundResource(R.drawable.shape_gradient_subscribe);
            mIvSub.setVisibility(VISIBLE);
            mIvSub.setImageResource(R.drawable.icon_subsceibe_white);

        }

    }

    public void showTips(){
        mRlTips.setVisibility(VISIBLE);
    }

    public void hideTips(){
        mRlTips.setVisibility(GONE);
    }
    private void initLifeVM(){
        // Scoped to the activity, so this view shares the same CommonLifeVM instance with any
        // other code that asks that activity's provider for this class.
        mCommonLifeVM = new ViewModelProvider(albumDetailAct).get(CommonLifeVM.class);
        /**
         * 处理订阅的返回结果
         */
        mCommonLifeVM.mSuccess().observe(albumDetailAct, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The raw Observer delivers an Object, which is cast back to Boolean.
                Boolean success = (Boolean) o;
                handleSubscribeResult(success);
            }

            private void handleSubscribeResult(Boolean success){
                // The flag has not changed yet, so it tells which action was attempted: 0 means
                // subscribing failed, anything else means unsubscribing failed.
                if (!success){
                    if(mCurModel.getSubscribe() == 0){
                        ToastUtils.showDeduped(getContext(),albumDetailAct.getString(R.string.sub_fail));

                    }else{

                        ToastUtils.showDeduped(getContext(),albumDetailAct.getString(R.string.cancel_sub_fail));

                    }
                }else{
                    // On success the local flag is flipped, so the next click sends the opposite
                    // action.
                    if(mCurModel.getSubscribe() == 0){
                        mCurModel.setSubscribe(1);
                        mTvSub.setText(albumDetailAct.getString(R.string.listen_has_sub));
                        mLlSub.setBackgroundResource(R.drawable.bg_button_4dffffff);
                        mIvSub.setVisibility(GONE);
                        ToastUtils.showDeduped(getContext(),albumDetailAct.getString(R.string.sub_success));

                    }else{
                        mIvSub.setVisibility(VISIBLE);
                        mCurModel.setSubscribe(0);
                        ToastUtils.showDeduped(getContext(),albumDetailAct.getString(R.string.cancel_sub));

                        mTvSub.setText(albumDetailAct.getString(R.string.listen_subscribe));
                        mLlSub.setBackgroundResource(R.drawable.shape_gradient_subscribe);
                        mIvSub.setImageResource(R.drawable.icon_subsceibe_white);

                    }
                    // Posted after the flip, so the event carries the album id and the new flag.
                    EventBus.getDefault().post(new AlbumPosition(mCurModel.getAlbumId(),mCurModel.getSubscribe()));
                }
            }

        });
    }

    /**
     * Must be called before updateModel; albumSource is only stored here.
     */
    public void setActivity(AlbumDetailAct act, String albumSource){
        this.albumDetailAct=act;
        this.albumSource=albumSource;
    }

    /**
     * Applies a subscribe change made elsewhere: position.position holds the flag, 1 meaning
     * subscribed and anything else unsubscribed. It acts only when the album id matches the album
     * shown, and it reads mCurModel directly, so updateModel must have run first.
     */
    public void updateModel(AlbumPosition position){//根据其他页面的订阅改变该页面的订阅
        if (mCurModel.getAlbumId() ==position.albumId){
            if(position.position == 1){
                mCurModel.setSubscribe(1);
                mTvSub.setText(albumDetailAct.getString(R.string.listen_has_sub));
                mLlSub.setBackgroundResource(R.drawable.bg_button_4dffffff);
                mIvSub.setVisibility(GONE);
            }else{
                mIvSub.setVisibility(VISIBLE);
                mCurModel.setSubscribe(0);
                mTvSub.setText(albumDetailAct.getString(R.string.listen_subscribe));
                mLlSub.setBackgroundResource(R.drawable.shape_gradient_subscribe);
                mIvSub.setImageResource(R.drawable.icon_subsceibe_white);
            }
        }
    }

}
