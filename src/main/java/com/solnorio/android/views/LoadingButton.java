/*
 * Follow button that shows a label, an optional icon and a spinning arc over a background, and
 * switches between a default, a followed and an unfollowed look. The constructor inflates the
 * layout into this view, and then initAttributes reads the LoadingButton styleable attributes and
 * applies the default look. Before a request a caller runs startLoading, which hides the text and
 * icon and starts the arc. When the request ends it runs finishLoading; passing true flips the
 * stored following flag and applies the matching look. setFollow sets the flag and the look
 * directly, with no loading step.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.ScreenUtils2;

/**
 * 关注按钮
 *
 *  //开始加载
 *  loadingButton.startLoading()；
 *  //加载结束，传入 true 时切换关注状态
 *  loadingButton.finishLoading（boolean changeFollowState）
 */
@Deprecated
public class LoadingButton extends RelativeLayout {
    private Drawable disFollowDrawable;
    private Drawable followDrawable;
    private Drawable defaultDrawable;
    private String defaultText;
    private String followText;
    private String disFollowText;
    /**
     * The colour strings are passed to Color.parseColor when applied, so each must be a form it
     * accepts, such as "#RRGGBB"; any other text makes that call throw.
     */
    private String followColor;
    private String disFollowColor;
    private String defaultColor;
    /**
     * Text size in pixels from getDimension; -1 means the attribute was absent, and then the
     * layout's own size is kept.
     */
    private float textSize;
    /**
     * Icon resource id, or -1 when unset; it is applied only when greater than zero.
     */
    private int followIconRes;
    private boolean showImg;
    private String loadingColor;
    /**
     * Arc stroke width in dp, default 2; it is converted to pixels with dip2px.
     */
    private int loadingSize;
    /**
     * Size in dp used for both the width and the height of the loading view, default 20, so 20
     * gives a 20dp by 20dp square.
     */
    private int loadingRadius;
    private ArcLoadingDrawable loadingDrawable;


    private TextView textView;
    private ImageView iconView;
    private ImageView loadingView;
    private Context context;

    /**
     * Current follow state; setFollow sets it and finishLoading(true) inverts it.
     */
    private boolean following;


    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below search this button's own tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_loading_button, this);
        textView =inflate.findViewById(R.id.tv);
        iconView=inflate.findViewById(R.id.iv_icon);
        loadingView=inflate.findViewById(R.id.iv_loading);


        // Runs after the three child views are found, because it writes text, alpha and layout
        // params to them.
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        disFollowDrawable = typedArray.getDrawable(R.styleable.LoadingButton_disFollowDrawable);
        followDrawable= typedArray.getDrawable(R.styleable.LoadingButton_followDrawable);
        defaultDrawable= typedArray.getDrawable(R.styleable.LoadingButton_defaultDrawable);
        defaultText = typedArray.getString(R.styleable.LoadingButton_defaultText);
        followText=  typedArray.getString(R.styleable.LoadingButton_followText);
        disFollowText=  typedArray.getString(R.styleable.LoadingButton_disFollowText);
        followColor = typedArray.getString(R.styleable.LoadingButton_followColor);
        disFollowColor = typedArray.getString(R.styleable.LoadingButton_disFollowColor);
        defaultColor = typedArray.getString(R.styleable.LoadingButton_defultColor);
        followIconRes = typedArray.getResourceId(R.styleable.LoadingButton_followIcon, -1);
        showImg = typedArray.getBoolean(R.styleable.LoadingButton_showImg, false);
        loadingColor = typedArray.getString(R.styleable.LoadingButton_loadingDrawableColor);
        loadingSize = typedArray.getInt(R.styleable.LoadingButton_loadingDrawableSize,2);
        loadingRadius = typedArray.getInt(R.styleable.LoadingButton_loadingDrawableCenterRadius,20);
        textSize = typedArray.getDimension(R.styleable.LoadingButton_loadTextSize, -1);

        // All values are read before recycle, since the TypedArray must not be used after it is
        // recycled.
        typedArray.recycle();
        //TextView
        if(defaultDrawable!=null){
            setBackground(defaultDrawable);
        }
        if(defaultText!=null){
            textView.setText(defaultText);
        }
        if(defaultColor!=null){
            textView.setTextColor(Color.parseColor(defaultColor));
        }
        if(textSize>0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
        //Icon
        if(showImg){
            // The icon is hidden through alpha rather than visibility, so it keeps its space in
            // the layout in both cases.
            iconView.setAlpha(1.0f);
        }else{
            iconView.setAlpha(0f);
        }

        //Loadingbtn
        loadingDrawable=new ArcLoadingDrawable();
        if(loadingColor!=null){
            loadingDrawable.setColor(Color.parseColor(loadingColor));
        }
        if(loadingSize>0){
            loadingDrawable.setStrokeWidth(ScreenUtils2.dip2px(context,loadingSize));
        }
        if(loadingRadius>0){
            // The loading view is re-centred and resized only when a positive size is set;
            // otherwise the layout's own params stay.
            LayoutParams params=(RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            params.width = ScreenUtils2.dip2px(this.context, loadingRadius);
            params.height = ScreenUtils2.dip2px(this.context, loadingRadius);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setLayoutParams(params);
        }
        loadingView.setImageDrawable(loadingDrawable);
    }

    /**
     * Sets the state and its look at once, with no spinner and no fade, for example when showing a
     * state loaded from elsewhere.
     */
    public void setFollow(boolean follow) {
        this.following = follow;
        if(following){
            applyFollowState();
        }else{
            applyDisFollowState();
        }
    }

    /**
     * Each part changes only when its attribute was given, so an unset followed text, colour or
     * background leaves whatever the previous state showed; an empty text counts as unset.
     */
    private void applyFollowState() {
        if(followDrawable!=null){
            setBackground(followDrawable);
        }
        if(!TextUtils.isEmpty(followText)){
            textView.setText(followText);
        }
        if(followColor!=null){
            textView.setTextColor(Color.parseColor(followColor));
        }
        if(followIconRes>0) {
            iconView.setImageResource(followIconRes);
        }

    }

    private void applyDisFollowState() {
        if(disFollowDrawable!=null){
            setBackground(disFollowDrawable);
        }
        if(!TextUtils.isEmpty(disFollowText)){
            textView.setText(disFollowText);
        }
        if(disFollowColor!=null){
            textView.setTextColor(Color.parseColor(disFollowColor));
        }
        if(followIconRes>0) {
            iconView.setImageResource(followIconRes);
        }
    }

    /**
     * Clicks are disabled while loading so a second tap cannot start another request; the text and
     * icon are hidden by alpha so the button keeps its size.
     */
    public void startLoading() {
        if(context==null){
            return;
        }
        setClickable(false);
        textView.setAlpha(0f);
        iconView.setAlpha(0f);
        loadingDrawable.start();
        loadingView.setAlpha(1f);
    }

    /**
     * Re-enables clicks, stops the arc and fades the content back in. With true the state flips,
     * so if following is false, finishLoading(true) sets it to true and applies the followed look;
     * with false the look stays as it was.
     */
    public void finishLoading(boolean changeFollowState) {
        if(context==null){
            return;
        }
        setClickable(true);
        loadingDrawable.stop();
        if(!changeFollowState) {
            fadeInText();
            return;
        }
        fadeInText();//加载文字、表情

        following=!following;
        if(following){
            applyFollowState();
        }else{
            applyDisFollowState();
        }


    }

    /**
     * AlphaAnimation only changes how the text is drawn during the one-second run and does not
     * touch the view's alpha property, which startLoading set to 0; setting it to 1 keeps the text
     * visible after the animation ends.
     */
    private void fadeInText() {
        loadingView.setAlpha(0f);
        iconView.setAlpha(1f);
        AlphaAnimation alp = new AlphaAnimation(0, 1);
        alp.setDuration(1000);
        textView.startAnimation(alp);
        textView.setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        if(loadingDrawable!=null){
            loadingDrawable.stop();

        }
        super.onDetachedFromWindow();
    }

    /**
     * Stores the unfollowed text for later applyDisFollowState calls and also shows it at once,
     * whatever the current state is.
     */
    public void setDisFollowText(String updatefollowColor){
        disFollowText=updatefollowColor;
        if(textView!=null) {
            textView.setText(updatefollowColor);
        }
    }

    /**
     * Takes a string resource id, not a number to display.
     */
    public void setText(int txt){
        if(textView!=null) {
            textView.setText(txt);
        }
    }
    public void setText(String txt){
        if(textView!=null) {
            textView.setText(txt);
        }
    }
    public String getText(){
        if(textView!=null) {
            return textView.getText().toString();
        }
        return "";
    }

    public boolean isFollow() {
        return following;
    }
}
