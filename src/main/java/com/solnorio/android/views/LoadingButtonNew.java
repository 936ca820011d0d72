/*
 * Follow button like LoadingButton, with a label, an optional icon and a spinning arc, and three
 * looks: default, followed and unfollowed. It reads the same LoadingButton styleable set and adds
 * dp margins and a bold flag for the label. The constructor inflates layout_loading_button_new
 * into this view, and initAttributes then applies the default look. The flow is startLoading
 * before a request and finishLoading after it; finishLoading(true) flips the following flag and
 * applies the matching look, while setFollow sets the look directly. The label fades back in over
 * 50 ms.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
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
public class LoadingButtonNew extends RelativeLayout {
    private Drawable disFollowDrawable;
    private Drawable followDrawable;
    private Drawable defaultDrawable;
    private String defaultText;
    private String followText;
    private String disFollowText;
    /**
     * The colour strings go to Color.parseColor when applied, so each must be in a form it
     * accepts, such as "#RRGGBB"; any other text makes that call throw.
     */
    private String followColor;
    private String disFollowColor;
    private String defaultColor;
    /**
     * Text size in pixels from getDimension; -1 means absent, and then the layout's size is kept.
     */
    private float textSize;
    /**
     * The four label margins are plain integers read as dp and converted with dip2px; each
     * defaults to 0.
     */
    private int marginTop;
    private int marginBottom;
    private int marginLeft;
    private int marginRight;
    /**
     * Icon resource id, or -1 when unset; it is applied only when greater than zero.
     */
    private int followIconRes;
    private boolean showImg;
    private boolean bold;
    private String loadingColor;
    /**
     * Arc stroke width in dp, default 2.
     */
    private int loadingSize;
    /**
     * Size in dp used as both the width and the height of the loading view, default 20.
     */
    private int loadingRadius;
    private ArcLoadingDrawable loadingDrawable;


    private TextView textView;
    private ImageView iconView;
    private ImageView loadingView;
    private Context context;

    /**
     * Follow state set by setFollow and inverted by finishLoading(true).
     */
    private boolean following;


    public LoadingButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        // Inflating with this as the root makes the layout's views children of this button, so the
        // lookups below search its own tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_loading_button_new, this);
        textView =inflate.findViewById(R.id.tv);
        iconView=inflate.findViewById(R.id.iv_icon);
        loadingView=inflate.findViewById(R.id.iv_loading);


        // Runs after the child views are found, because it writes to all three.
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
        marginTop = typedArray.getInteger(R.styleable.LoadingButton_marginTop,0);
        marginBottom = typedArray.getInteger(R.styleable.LoadingButton_marginBottom,0);
        marginLeft = typedArray.getInteger(R.styleable.LoadingButton_marginLeft,0);
        marginRight = typedArray.getInteger(R.styleable.LoadingButton_marginRight,0);
        bold = typedArray.getBoolean(R.styleable.LoadingButton_isBold, false);

        // Everything is read before recycle, since the TypedArray must not be used afterwards.
        typedArray.recycle();
        //TextView
        if(defaultDrawable!=null){
            setBackground(defaultDrawable);
        }
        if(defaultText!=null){
            textView.setText(defaultText);
        }
        // Typeface.defaultFromStyle gives the default font in bold, so any typeface set on the
        // label in the layout is replaced.
        if(bold){
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if(defaultColor!=null){
            textView.setTextColor(Color.parseColor(defaultColor));
        }
        if(textSize>0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
        //Icon
        if(showImg){
            // Alpha, not visibility, hides the icon, so its space in the layout stays the same.
            iconView.setAlpha(1.0f);
        }else{
            iconView.setAlpha(0f);
        }

        // The margins are always written, so with no margin attributes the label's margins become
        // 0 and any margins from the layout file are replaced.
        LayoutParams layoutParams=(RelativeLayout.LayoutParams)textView.getLayoutParams();
        // For example, marginTop 8 becomes 8dp converted to pixels, which is 16px on a screen with
        // density 2.
        layoutParams.topMargin = ScreenUtils2.dip2px(context,marginTop);
        layoutParams.bottomMargin = ScreenUtils2.dip2px(context,marginBottom);
        layoutParams.rightMargin = ScreenUtils2.dip2px(context,marginRight);
        layoutParams.leftMargin = ScreenUtils2.dip2px(context,marginLeft);
        textView.setLayoutParams(layoutParams);

        //Loadingbtn
        loadingDrawable=new ArcLoadingDrawable();
        if(loadingColor!=null){
            loadingDrawable.setColor(Color.parseColor(loadingColor));
        }
        if(loadingSize>0){
            loadingDrawable.setStrokeWidth(ScreenUtils2.dip2px(context,loadingSize));
        }
        if(loadingRadius>0){
            // Applied only for a positive size; the loading view becomes a square of that many dp,
            // centred in the button.
            LayoutParams params=(RelativeLayout.LayoutParams) loadingView.getLayoutParams();
            params.width = ScreenUtils2.dip2px(this.context, loadingRadius);
            params.height = ScreenUtils2.dip2px(this.context, loadingRadius);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setLayoutParams(params);
        }
        loadingView.setImageDrawable(loadingDrawable);
    }

    /**
     * Applies a state and its look at once, with no loading spinner and no fade.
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
     * Each part changes only if its attribute was given; an empty followed text counts as unset,
     * so the previous text stays.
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

    /**
     * Same rules as applyFollowState but with the unfollowed values; an unset part keeps what was
     * shown before.
     */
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
     * Clicks are disabled so a second tap cannot start another request while one is running; text
     * and icon are hidden by alpha so the button does not change size.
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
     * Clicks come back and the arc stops in both cases. With true the state flips, for example
     * from following to not following, and the unfollowed look is applied; with false only the
     * content fades back.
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
     * The alpha animation only affects drawing for its 50 ms run; setAlpha(1) is what undoes the 0
     * set in startLoading, so the text stays visible after the animation.
     */
    private void fadeInText() {
        loadingView.setAlpha(0f);
        iconView.setAlpha(1f);
        AlphaAnimation alp = new AlphaAnimation(0, 1);
        alp.setDuration(50);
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
     * Saves the unfollowed text for later state changes and shows it at once, even if the button
     * is currently in the followed state.
     */
    public void setDisFollowText(String updatefollowColor){
        disFollowText=updatefollowColor;
        if(textView!=null) {
            textView.setText(updatefollowColor);
        }
    }

    /**
     * The argument is a string resource id.
     */
    public void setText(int txt){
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

    public void setText(String text) {
        if(textView!=null) {
            textView.setText(text);
        }
    }

    /**
     * Takes a resolved colour int, not a colour resource id.
     */
    public void setTextColor(int color){
        if(textView!=null) {
            textView.setTextColor(color);
        }
    }
}
