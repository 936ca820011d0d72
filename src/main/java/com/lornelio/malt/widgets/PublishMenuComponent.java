/*
 * Builds the publish menu: it inflates a layout that holds a PublishMenuView, fills it with MenuMO
 * items picked by a numeric menu type, and turns taps on those items into MenuType values for one
 * registered listener. setMenuType has to run before showMenuItems, because showMenuItems animates
 * the child views that setMenuType's call to setData created. showMenuItems then records exposure
 * events and fills trackBusinessMap, which the click handler reads to send click events. The
 * MENU_KEY strings are the shared key throughout: each one is an item's title and its view tag,
 * the value matched to choose a MenuType, and the key for its tracking bean.
 */
package com.lornelio.malt.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MenuMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.baby.BackEaseEvaluator;
import com.solnorio.android.trackdata.TrackDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 发布菜单封装
 */
public class PublishMenuComponent extends LinearLayout {

    /**
     * Child list view found in initViews. setMenuType, showMenuItems and findMenuItemByTag all
     * read their items from it.
     */
    private PublishMenuView menuView;

    /**
     * The type codes are compared with == in setMenuType and trackMenuItems. Any other value
     * builds an empty list and an empty tracking map.
     */
    public static int TYPE_STANDARD = 1;//拍摄，本地相册，校园公众号，链接，文字
    public static int TYPE_STANDARD_LIVE = 2;//拍摄，本地相册，通知公告，直播，校园公众号，链接，亲子打卡，文字
    public static int TYPE_CHECKIN = 3;//拍摄，本地相册，文字，打卡，日记
    public static int TYPE_FULL = 4;//拍摄，本地相册，通知公告，食谱，直播，校园公众号，链接，亲子打卡，文字
    public static int TYPE_SIMPLE = 5;//拍摄，本地相册
    public static int TYPE_ARTICLE_ONLY = 6;//拍摄，本地相册，文章

    /**
     * Each key's text is shown as the item's title and becomes its view tag, so it must match
     * exactly in setOnClickListener and in the tracking map.
     */
    public static String MENU_KEY_CAMERA="拍摄";
    public static String MENU_KEY_ALBUM="本地相册";
    public static String MENU_KEY_NOTICE="通知公告";
    public static String MENU_KEY_RECIPES="食谱";
    public static String MENU_KEY_LIVE="直播";
    public static String MENU_KEY_ARTICLE="校园公众号";
    /**
     * Shown only by TYPE_ARTICLE_ONLY. setOnClickListener maps it to the same MenuType.ARTICLE as
     * MENU_KEY_ARTICLE.
     */
    public static String MENU_KEY_ARTICLE_ALT="文章";

    public static String MENU_KEY_LINK="链接";
    /**
     * Both this key and MENU_KEY_PUNCH dispatch MenuType.PUNCH, but each has its own tracking
     * bean.
     */
    public static String MENU_KEY_PUNCH_PARENT="亲子打卡";
    public static String MENU_KEY_TEXT="文字";
    public static String MENU_KEY_DAILY="日记";
    public static String MENU_KEY_PUNCH="打卡";
    public static String MENU_KEY_TARGET="小目标";

    /**
     * Type from the last setMenuType call. It chooses which tracking map trackMenuItems fills and
     * which map click tracking reads from.
     */
    private int menuType;

    /**
     * Both shorter constructors chain to the three-argument one, so initViews runs once for every
     * construction path.
     */
    public PublishMenuComponent(@NonNull Context context) {
        this(context,null);
    }

    public PublishMenuComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
    public PublishMenuComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById on the next line can find the list view.
        LayoutInflater.from(getContext()).inflate(R.layout.publish_menu_component_layout,this, true);
        menuView = findViewById(R.id.publish_menu_list);
    }

    /****
     * 设置菜单类型
     * @param type
     */
    public void setMenuType(int type){
        // Stored first so that a later showMenuItems or click tracks against this type.
        menuType = type;
        // The order in which items are added is their on-screen position, and trackMenuItems
        // mirrors that order in its index numbers.
        List<MenuMO> menuMOList = new ArrayList<>();
        if(type == TYPE_STANDARD){
            menuMOList.add(new MenuMO(MENU_KEY_CAMERA, R.mipmap.ic_menu_camera));
            menuMOList.add(new MenuMO(MENU_KEY_ALBUM, R.mipmap.ic_menu_album));
            menuMOList.add(new MenuMO(MENU_KEY_ARTICLE, R.mipmap.ic_menu_article));
            menuMOList.add(new MenuMO(MENU_KEY_LINK, R.mipmap.ic_menu_link));
            menuMOList.add(new MenuMO(MENU_KEY_TEXT, R.mipmap.ic_menu_txt));

        }else if(type == TYPE_FULL){
            menuMOList.add(new MenuMO(MENU_KEY_CAMERA, R.mipmap.ic_menu_camera));
            menuMOList.add(new MenuMO(MENU_KEY_ALBUM, R.mipmap.ic_menu_album));
            menuMOList.add(new MenuMO(MENU_KEY_NOTICE, R.mipmap.ic_menu_notice));
            menuMOList.add(new MenuMO(MENU_KEY_RECIPES, R.mipmap.ic_menu_recipes));
            // The live item appears only when the global config allows live. This shifts every
            // later item one position to the right.
            if(ApiApplication.getAppGlobalConfig().getCanLive()) {
                menuMOList.add(new MenuMO(MENU_KEY_LIVE, R.mipmap.ic_menu_live));
            }
            menuMOList.add(new MenuMO(MENU_KEY_ARTICLE, R.mipmap.ic_menu_article));
            menuMOList.add(new MenuMO(MENU_KEY_LINK, R.mipmap.ic_menu_link));
            menuMOList.add(new MenuMO(MENU_KEY_PUNCH_PARENT, R.mipmap.ic_menu_punch));
            menuMOList.add(new MenuMO(MENU_KEY_TEXT, R.mipmap.ic_menu_txt));
        }else if(type == TYPE_STANDARD_LIVE){
            menuMOList.add(new MenuMO(MENU_KEY_CAMERA, R.mipmap.ic_menu_camera));
            menuMOList.add(new MenuMO(MENU_KEY_ALBUM, R.mipmap.ic_menu_album));
            menuMOList.add(new MenuMO(MENU_KEY_NOTICE, R.mipmap.ic_menu_notice));
            if(ApiApplication.getAppGlobalConfig().getCanLive()) {
                menuMOList.add(new MenuMO(MENU_KEY_LIVE, R.mipmap.ic_menu_live));
            }
            menuMOList.add(new MenuMO(MENU_KEY_ARTICLE, R.mipmap.ic_menu_article));
            menuMOList.add(new MenuMO(MENU_KEY_LINK, R.mipmap.ic_menu_link));
            menuMOList.add(new MenuMO(MENU_KEY_PUNCH_PARENT, R.mipmap.ic_menu_punch));
            menuMOList.add(new MenuMO(MENU_KEY_TEXT, R.mipmap.ic_menu_txt));
        }else if(type == TYPE_CHECKIN){
            menuMOList.add(new MenuMO(MENU_KEY_CAMERA, R.mipmap.ic_menu_camera));
            menuMOList.add(new MenuMO(MENU_KEY_ALBUM, R.mipmap.ic_menu_album));
            menuMOList.add(new MenuMO(MENU_KEY_PUNCH, R.mipmap.ic_menu_punch));
            menuMOList.add(new MenuMO(MENU_KEY_DAILY, R.mipmap.ic_menu_daily));
            menuMOList.add(new MenuMO(MENU_KEY_TEXT, R.mipmap.ic_menu_txt));
        }else if(type == TYPE_SIMPLE){
            menuMOList.add(new MenuMO(MENU_KEY_CAMERA, R.mipmap.ic_menu_camera));
            menuMOList.add(new MenuMO(MENU_KEY_ALBUM, R.mipmap.ic_menu_album));

        }else if(type == TYPE_ARTICLE_ONLY){
            menuMOList.add(new MenuMO(MENU_KEY_CAMERA, R.mipmap.ic_menu_camera));
            menuMOList.add(new MenuMO(MENU_KEY_ALBUM, R.mipmap.ic_menu_album));
            menuMOList.add(new MenuMO(MENU_KEY_ARTICLE_ALT, R.mipmap.ic_menu_article));
        }
        // An empty list, as built for an unknown type, makes setData return early, so the previous
        // items stay on screen.
        menuView.setData(menuMOList);
        // A new listener is set on every call. It forwards the tapped MenuMO to
        // setOnClickListener, which maps it to a MenuType.
        menuView.setOnClickTitleListener(new PublishMenuView.OnClickTitleListener() {
            @Override
            public void onClickTitle(MenuMO menu) {
                setOnClickListener(menu);

            }
        });

    }

    /****
     * 埋点打开发布功能
     */
    private void trackMenuItems(){
        // A new map replaces any earlier one for this type, so repeated calls do not build up
        // entries. It is stored before it is filled, so the stored reference ends up holding every
        // put below.
        HashMap<String, TrackBusinessBean> trackBeanHashMap = new HashMap<>();
        trackBusinessMap.put(menuType,trackBeanHashMap);
        if(menuType == TYPE_STANDARD){
            // The first constructor argument is the item's position, matching the order
            // setMenuType adds items. Here camera is 0 and text is 4.
            trackBeanHashMap.put(MENU_KEY_CAMERA, new TrackBusinessBean(0,MENU_KEY_CAMERA, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_ALBUM, new TrackBusinessBean(1,MENU_KEY_ALBUM, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_ARTICLE, new TrackBusinessBean(2,MENU_KEY_ARTICLE, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_LINK, new TrackBusinessBean(3,MENU_KEY_LINK, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_TEXT, new TrackBusinessBean(4,MENU_KEY_TEXT, "PUBLISH_TYPE","c1publishitem"));
            // 曝光
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_CAMERA));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ALBUM));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ARTICLE));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_LINK));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_TEXT));
        }else if(menuType == TYPE_FULL){
            trackBeanHashMap.put(MENU_KEY_CAMERA, new TrackBusinessBean(0,MENU_KEY_CAMERA, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_ALBUM, new TrackBusinessBean(1,MENU_KEY_ALBUM, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_NOTICE, new TrackBusinessBean(2,MENU_KEY_NOTICE, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_RECIPES, new TrackBusinessBean(3,MENU_KEY_RECIPES, "PUBLISH_TYPE","c1publishitem"));
            // 曝光
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_CAMERA));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ALBUM));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_NOTICE));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_RECIPES));

            if(ApiApplication.getAppGlobalConfig().getCanLive()) {
                // With live enabled, live takes position 4 and the later items run from 5 to 8.
                // Without it, the else branch numbers article through text as 4 to 7, matching the
                // list setMenuType builds.
                trackBeanHashMap.put(MENU_KEY_LIVE, new TrackBusinessBean(4,MENU_KEY_LIVE, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_ARTICLE, new TrackBusinessBean(5,MENU_KEY_ARTICLE, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_LINK, new TrackBusinessBean(6,MENU_KEY_LINK, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_PUNCH_PARENT, new TrackBusinessBean(7,MENU_KEY_PUNCH_PARENT, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_TEXT, new TrackBusinessBean(8,MENU_KEY_TEXT, "PUBLISH_TYPE","c1publishitem"));

                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_LIVE));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ARTICLE));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_LINK));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_PUNCH_PARENT));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_TEXT));
            }else{
                trackBeanHashMap.put(MENU_KEY_ARTICLE, new TrackBusinessBean(4,MENU_KEY_ARTICLE, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_LINK, new TrackBusinessBean(5,MENU_KEY_LINK, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_PUNCH_PARENT, new TrackBusinessBean(6,MENU_KEY_PUNCH_PARENT, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_TEXT, new TrackBusinessBean(7,MENU_KEY_TEXT, "PUBLISH_TYPE","c1publishitem"));

                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ARTICLE));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_LINK));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_PUNCH_PARENT));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_TEXT));
            }
        }else if(menuType == TYPE_STANDARD_LIVE){
            // TYPE_STANDARD_LIVE has no recipes item, so live is at 3 when enabled and article
            // starts at 3 when it is not.
            trackBeanHashMap.put(MENU_KEY_CAMERA, new TrackBusinessBean(0,MENU_KEY_CAMERA, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_ALBUM, new TrackBusinessBean(1,MENU_KEY_ALBUM, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_NOTICE, new TrackBusinessBean(2,MENU_KEY_NOTICE, "PUBLISH_TYPE","c1publishitem"));
            // 曝光
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_CAMERA));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ALBUM));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_NOTICE));

            if(ApiApplication.getAppGlobalConfig().getCanLive()) {
                trackBeanHashMap.put(MENU_KEY_LIVE, new TrackBusinessBean(3,MENU_KEY_LIVE, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_ARTICLE, new TrackBusinessBean(4,MENU_KEY_ARTICLE, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_LINK, new TrackBusinessBean(5,MENU_KEY_LINK, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_PUNCH_PARENT, new TrackBusinessBean(6,MENU_KEY_PUNCH_PARENT, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_TEXT, new TrackBusinessBean(7,MENU_KEY_TEXT, "PUBLISH_TYPE","c1publishitem"));

                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_LIVE));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ARTICLE));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_LINK));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_PUNCH_PARENT));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_TEXT));
            }else{
                trackBeanHashMap.put(MENU_KEY_ARTICLE, new TrackBusinessBean(3,MENU_KEY_ARTICLE, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_LINK, new TrackBusinessBean(4,MENU_KEY_LINK, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_PUNCH_PARENT, new TrackBusinessBean(5,MENU_KEY_PUNCH_PARENT, "PUBLISH_TYPE","c1publishitem"));
                trackBeanHashMap.put(MENU_KEY_TEXT, new TrackBusinessBean(6,MENU_KEY_TEXT, "PUBLISH_TYPE","c1publishitem"));

                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ARTICLE));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_LINK));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_PUNCH_PARENT));
                TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_TEXT));
            }



        }else if(menuType == TYPE_CHECKIN){
            trackBeanHashMap.put(MENU_KEY_CAMERA, new TrackBusinessBean(0,MENU_KEY_CAMERA, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_ALBUM, new TrackBusinessBean(1,MENU_KEY_ALBUM, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_PUNCH, new TrackBusinessBean(2,MENU_KEY_PUNCH, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_DAILY, new TrackBusinessBean(3,MENU_KEY_DAILY, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_TEXT, new TrackBusinessBean(4,MENU_KEY_TEXT, "PUBLISH_TYPE","c1publishitem"));

            // 曝光
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_CAMERA));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ALBUM));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_PUNCH));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_DAILY));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_TEXT));
        }else if(menuType == TYPE_SIMPLE){
            trackBeanHashMap.put(MENU_KEY_CAMERA, new TrackBusinessBean(0,MENU_KEY_CAMERA, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_ALBUM, new TrackBusinessBean(1,MENU_KEY_ALBUM, "PUBLISH_TYPE","c1publishitem"));
            // 曝光
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_CAMERA));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ALBUM));

        }else if(menuType == TYPE_ARTICLE_ONLY){
            trackBeanHashMap.put(MENU_KEY_CAMERA, new TrackBusinessBean(0,MENU_KEY_CAMERA, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_ALBUM, new TrackBusinessBean(1,MENU_KEY_ALBUM, "PUBLISH_TYPE","c1publishitem"));
            trackBeanHashMap.put(MENU_KEY_ARTICLE_ALT, new TrackBusinessBean(2,MENU_KEY_ARTICLE_ALT, "PUBLISH_TYPE","c1publishitem"));
            // 曝光
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_CAMERA));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ALBUM));
            TrackDataManager.getInstance().trackExposure(trackBeanHashMap.get(MENU_KEY_ARTICLE_ALT));
        }


    }

    /***
     * 键值对埋点数据
     */
    private HashMap<Integer, HashMap<String, TrackBusinessBean>> trackBusinessMap = new HashMap<>();

    /****
     * 处理菜单点击
     * @param menuMO
     */
    private void setOnClickListener(MenuMO menuMO) {
        // A null item is ignored: it triggers neither a listener call nor tracking.
        if(menuMO==null){
            return;
        }
        // Items are matched by their displayed name. A name that matches no key produces no
        // listener call but can still be click-tracked below.
        if(TextUtils.equals(menuMO.getName(),MENU_KEY_CAMERA)){
            listener.onMenuItemClick(MenuType.CAMERA);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_ALBUM)){
            listener.onMenuItemClick(MenuType.ALBUM);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_NOTICE)){
            listener.onMenuItemClick(MenuType.NOTICE);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_RECIPES)){
            listener.onMenuItemClick(MenuType.RECIPES);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_LIVE)){
            listener.onMenuItemClick(MenuType.LIVE);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_ARTICLE)){
            listener.onMenuItemClick(MenuType.ARTICLE);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_ARTICLE_ALT)){
            listener.onMenuItemClick(MenuType.ARTICLE);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_LINK)){
            listener.onMenuItemClick(MenuType.LINK);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_PUNCH_PARENT)){
            listener.onMenuItemClick(MenuType.PUNCH);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_TEXT)){
            listener.onMenuItemClick(MenuType.TEXT);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_PUNCH)){
            listener.onMenuItemClick(MenuType.PUNCH);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_DAILY)){
            listener.onMenuItemClick(MenuType.DAILY);
        }else if(TextUtils.equals(menuMO.getName(),MENU_KEY_TARGET)){
            listener.onMenuItemClick(MenuType.TARGET);
        }

        //埋点
        if(!TextUtils.isEmpty(menuMO.getName())){
            if(trackBusinessMap!=null&& trackBusinessMap.get(menuType)!=null && trackBusinessMap.get(menuType).get(menuMO.getName())!=null){
                TrackDataManager.getInstance().trackClick(trackBusinessMap.get(menuType).get(menuMO.getName()));
            }

        }

    }

    /**
     * Values passed to OnMenuItemClickListener. Several menu keys can map to one value; for
     * example, both article keys map to ARTICLE.
     */
    public enum MenuType{

        RECORD,//录制
        CAMERA,//拍摄
        ALBUM,//相册
        PUNCH,//打卡
        DAILY,//日记
        LINK,//链接
        TEXT,//文字
        NOTICE,//通知
        ARTICLE,//公众号
        TEMP,
        RECIPES,//食谱
        LIVE,//发起直播
        TARGET//小目标
    }

    /**
     * Only the first eight children get the entry animation. Children from index 8 on are never
     * hidden, so they appear at once. Every call also sends exposure events again through
     * trackMenuItems.
     */
    public void showMenuItems(){
        for (int i = 0; i < menuView.getMenuChildCount(); i++) {
            if(i<8){
                animateItemIn(i,(menuView.getMenuChild(i)));

            }

        }
        trackMenuItems();

    }

    /**
     * The view is hidden right away so it does not show at its resting place before its delayed
     * start. The delay is index times 50 ms, so index 3 starts 150 ms after index 0.
     */
    private void animateItemIn(int index, View view){
        if(view==null){
            return;
        }

        view.setVisibility(INVISIBLE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                startItemAnimation(view);
            }
        },index*50);

    }

    /**
     * Makes the view visible, then slides it up from 600 px below its resting place to 0 over 300
     * ms. The animator uses a BackEaseEvaluator given setFraction(3*50f), which is 150.
     */
    private static void startItemAnimation(final View view){
        view.setVisibility(VISIBLE);
        final ValueAnimator animator =  ObjectAnimator.ofFloat(view, "translationY", 600,0);
        animator.setDuration(300);
        BackEaseEvaluator ee = new BackEaseEvaluator();
        ee.setFraction(3*50f);
        animator.setEvaluator(ee);
        animator.start();
    }

    /**
     * Tags are set to item names in setData, so passing a MENU_KEY value finds that item's view. A
     * child whose tag is null compares as the text "null". An empty tag, or no match, returns
     * null.
     */
    public View findMenuItemByTag(String tag){
        if(TextUtils.isEmpty(tag)){
            return null;
        }
        // Scans in getMenuChild order. If two items share a name, the one with the lower menu
        // index wins.
        for (int i = 0; i <menuView.getMenuChildCount() ; i++) {
            View child = menuView.getMenuChild(i);
            if(TextUtils.equals(tag,String.valueOf(child.getTag()))){
                return child;
            }
        }

        return null;
    }

    /**
     * Receives the MenuType for each tap. It is set from outside through
     * setOnMenuItemClickListener.
     */
    private OnMenuItemClickListener listener;

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener){
        this.listener = listener;
    }

    public interface OnMenuItemClickListener{
        void onMenuItemClick(MenuType menuType);
    }


}
