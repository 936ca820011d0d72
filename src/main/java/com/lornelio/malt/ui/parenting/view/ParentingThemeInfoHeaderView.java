/*
 * Header view for a punch theme page. It inflates its layout through data binding; setPunchInfo
 * then fills in the title, owner grade or school, date range, punch type label, a description
 * whose collapsed state is remembered per punch, and a horizontal strip of periods. Period taps
 * and the grade and review filter popups report back through PunchFilterCallBack, while other taps
 * open statistics, rank, share and participating-grade screens. The click handlers read the shared
 * state in punchInfo, selectedPeriod, selectedDate, selectedGrade and filterType. The context must
 * be a BaseEnjoyActivity, the filter callback should be set before setPunchInfo so the initial
 * period is reported, and release() frees the content view and banner.
 */
package com.lornelio.malt.ui.parenting.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.NewbieGuide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.ShareQueryEnum;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.GradePunchMO;
import com.lornelio.malt.api.model.ParentingPeriodProcessMo;
import com.lornelio.malt.api.model.PunchContentItemMo;
import com.lornelio.malt.api.model.QueryShareInfo;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.HeaderParentingThemeInfoBinding;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.punch.PunchJoinGradeAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.feeds.FeedNewbieGuides;
import com.lornelio.malt.ui.homework.view.PunchCardMenuPopup;
import com.lornelio.malt.ui.parenting.adapter.ParentingThemeDayAdapter;
import com.lornelio.malt.ui.parenting.adapter.ParentingThemeWeekAdapter;
import com.lornelio.malt.ui.pickup.activity.YAPickUpStatisticalActivityB;
import com.lornelio.malt.ui.pickup.model.StatisticalMO;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.widgets.PunchContentView;
import com.lornelio.malt.widgets.ShareDialog3;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixderia.parent_child_punch.PunchNavigator;
import com.ms.banner.Banner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick handles the statistics, rank, share, remind, baby-count and see-all rows by view id;
 * the filter row and rank view use their own lambda and callback instead.
 */
public class ParentingThemeInfoHeaderView extends LinearLayout implements View.OnClickListener {

    private ParentingThemeDayAdapter dayAdapter;
    private ParentingThemeWeekAdapter weekAdapter;
    /**
     * Cached height of a measured sample text; 0 means it has not been measured yet, so
     * getThreeLineHeight measures once and reuses the value.
     */
    private int threeLineHeight;
    private PunchContentView contentView;
    private PunchFilterCallBack filterCallBack;
    private String punchId;
    private GradeMO grade;
    /**
     * punchId to flag map, loaded lazily from SharedPreferences JSON under SP_SEE_ALL; may stay
     * null when nothing usable is stored, so readers null-check it.
     */
    private HashMap<String, Boolean> seeAllCache;
    /**
     * Cutoff for tappable periods: the start of the current period, or the time of binding when no
     * period is current. It is not moved by later taps, so the cutoff stays fixed per bind.
     */
    private Date selectedDate;
    private FrameLayout contentRoot;
    private LinearLayout seeAllLayout;
    private BaseEnjoyActivity activity;
    private RecyclerView timeScreenView;
    private LinearLayout screenLayout;
    private TextView screenText;/*筛选当前文案*/
    private TextView babyNumText;/*打卡/未打卡宝宝数量*/
    private String punchFilter;


    //punch
    private ImageView coverImage;/*播放图标*/
    private RelativeLayout videoLayout;/*视频内容布局*/
    private Banner imageBanner;
    private RelativeLayout imageContainer;/*图片内容布局*/
    private TextView themeTitleText;/*主题标题*/
    private ImageView gradeLogo;/*班级头像*/
    private TextView gradeName;/*班级名称*/
    private TextView timeSection;/*主题时间范围*/
    private TextView themeType;/*打卡模式*/
    private TextView teacherName;/*班级老师*/
    private TextView relationName;/*老师关系*/
    private TextView createTime;/*创建时间*/
    private TextView operateText;/*操作文案*/
    private LinearLayout shareLayout;/*分享入口*/
    private LinearLayout teacherOperateLayout;/*老师操作布局*/
    private PunchInfo punchInfo;/*打卡*/
    private ParentingBabyRankView babyRankView; /*排行布局*/
    private OperateCallBack operateCallBack;
    /**
     * The one period whose isSelect flag this view set last; selectPeriod clears its flag before
     * marking a new item, and onClick sends its start date to the statistics screen.
     */
    private ParentingPeriodProcessMo selectedPeriod;
    private final static String SP_SEE_ALL = "parenting_see_all";
    /**
     * True shows the description at full height; false collapses it when the content is long
     * enough to need a see-all button.
     */
    private boolean expanded;
    /**
     * Last grade and review filter chosen in a popup; both are handed back to the next popup so it
     * opens with the current choice.
     */
    private GradePunchMO selectedGrade;
    private String filterType;
    private final HeaderParentingThemeInfoBinding binding;

    public ParentingThemeInfoHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The cast makes a non-activity context fail with ClassCastException at construction; the
        // popups and guide below rely on this activity.
        activity = (BaseEnjoyActivity) context;
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls in initView can find them.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.header_parenting_theme_info, this, true);
        initView();
    }

    public void setGrade(GradeMO grade) {
        this.grade = grade;
    }

    /**
     * Parses the stored JSON only on the first call and keeps the result in seeAllCache; later
     * calls return the same map without reading preferences again.
     */
    private HashMap<String, Boolean> getCacheSeeAll() {
        if (seeAllCache == null) {
            String json = SpHelper.getString(SP_SEE_ALL, "");
            seeAllCache = GsonUtils.fromJson(json, new TypeToken<HashMap<String, Boolean>>() {
            }.getType());
        }
        return seeAllCache;
    }

    /**
     * Ensures a map exists, records the flag and rewrites the whole map as JSON. A null punchId
     * leaves both the map and the stored value untouched.
     */
    private void saveSeeAllState(String punchId, boolean seen) {
        getCacheSeeAll();
        if (seeAllCache == null) {
            seeAllCache = new HashMap<>();
        }
        if (punchId != null) {
            seeAllCache.put(punchId, seen);
            //保存
            SpHelper.put(SP_SEE_ALL, GsonUtils.toJson(seeAllCache));
        }
    }

    private void initTimeScreen() {
        timeScreenView = findViewById(R.id.rv_time_screen);
        // Horizontal, not reversed: periods run left to right in list order.
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        timeScreenView.setLayoutManager(manager);
    }

    /**
     * Chooses the initially selected period, reports its range to the filter callback, fills the
     * punched/total count and binds the list to the adapter that matches the punch type.
     */
    private void refreshPeriodList() {
        int showEndDateDefaul = 0;

        if (punchInfo == null) return;
        if (punchInfo.periodProcessList != null) {
            for (int i = 0; i < punchInfo.periodProcessList.size(); i++) {
                ParentingPeriodProcessMo vo = punchInfo.periodProcessList.get(i);
                // Only the first period flagged current is taken; showEndDateDefaul keeps its
                // index for the scroll offset below.
                if (vo.current) {
                    selectedDate = vo.startDate;
                    selectedPeriod = vo;
                    vo.isSelect = true;
                    if (filterCallBack != null) {
                        filterCallBack.onPeriodSelected(vo.startDate, vo.endDate);
                    }
                    babyNumText.setText(vo.punchCount + "/" + vo.totalCount + "人已打卡");
                    showEndDateDefaul = i;
                    break;
                }
            }
            // Runs when no period is current, and also when the current one sits at index 0. In
            // both cases the first period is marked selected and reported. Without a current
            // period selectedDate stays null here and falls back to now below.
            if (showEndDateDefaul == 0 && punchInfo.periodProcessList.size() > 0) {
                ParentingPeriodProcessMo vo = punchInfo.periodProcessList.get(0);
                vo.isSelect = true;
                selectedPeriod = vo;
                if (filterCallBack != null) {
                    filterCallBack.onPeriodSelected(vo.startDate, vo.endDate);
                }
                babyNumText.setText(vo.punchCount + "/" + vo.totalCount + "人已打卡");
            }
        }

        // 起始位置
        if (selectedDate == null) {
            selectedDate = new Date();
        }


        // 绑定数据
        if (punchInfo.isWeekType() || punchInfo.isOneType()) {
            // The adapter is built and attached once; later binds only swap its data through
            // setNewData, keeping the click listener.
            if (weekAdapter == null) {
                weekAdapter = new ParentingThemeWeekAdapter(activity, R.layout.rv_parenting_theme_week, new ArrayList<>(), selectedDate, punchInfo.isOneType());
                timeScreenView.setAdapter(weekAdapter);
                weekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        selectPeriod(position);
                    }
                });
            }
            weekAdapter.setNewData(punchInfo.periodProcessList);
            // Asks the list to scroll to one item before the current one, e.g. current index 5
            // scrolls to 4; indexes 0 and 1 scroll to 0.
            if (showEndDateDefaul <= 1) {
                timeScreenView.scrollToPosition(0);
            } else {
                timeScreenView.scrollToPosition(showEndDateDefaul - 1);
            }
        } else {
            if (dayAdapter == null) {
                dayAdapter = new ParentingThemeDayAdapter(activity, R.layout.rv_parenting_theme_day, new ArrayList<>(), selectedDate);
                timeScreenView.setAdapter(dayAdapter);
                dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        selectPeriod(position);
                    }
                });
            }
            dayAdapter.setNewData(punchInfo.periodProcessList);
            // Day lists scroll three items back, e.g. current index 7 scrolls to 4; indexes below
            // 3 scroll to 0.
            if (showEndDateDefaul < 3) {
                timeScreenView.scrollToPosition(0);
            } else {
                timeScreenView.scrollToPosition(showEndDateDefaul - 3);
            }
        }
    }

    /**
     * Handles a tap on the period strip: it checks the cutoff, moves the selection flag, refreshes
     * the list, reports the range and updates the count text.
     */
    private void selectPeriod(int position) {
        if (punchInfo.periodProcessList != null) {
            // Out-of-range positions are ignored quietly, with no toast.
            if (position < 0 || position > punchInfo.periodProcessList.size() - 1) return;
            ParentingPeriodProcessMo vo = punchInfo.periodProcessList.get(position);
            // Refuses periods that start after the cutoff, e.g. cutoff 1000 ms and a period
            // starting at 2000 ms shows the not-yet toast. A missing start date or a non-positive
            // cutoff is refused the same way.
            if (vo.startDate == null || selectedDate == null || selectedDate.getTime() <= 0
                    || selectedDate.getTime() < vo.startDate.getTime()) {
                ToastUtils.showDeduped(getContext(), "还未到打卡时间");
                return;
            }
            if (selectedPeriod != null) {
                selectedPeriod.isSelect = false;
            }
            vo.isSelect = true;
            selectedPeriod = vo;
            // The week adapter is checked first; only the adapter attached for this punch type has
            // been created unless the type changed between binds.
            if (weekAdapter != null) {
                weekAdapter.notifyDataSetChanged();
            } else if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
            }
            timeScreenView.scrollToPosition(position);

            if (filterCallBack != null) {
                filterCallBack.onPeriodSelected(vo.startDate, vo.endDate);
            }
            // A period with totalCount 0 keeps the previous count text instead of showing 0/0.
            if (vo.totalCount > 0) {
                babyNumText.setText(vo.punchCount + "/" + vo.totalCount + "人已打卡");
            }
        }
    }

    /**
     * Looks up every child view and wires its listeners. Layout differs by AppSdk.isMalt4C(): the
     * teacher row and filter row are hidden and the rank view is shown when it is true.
     */
    private void initView() {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initTimeScreen();
        contentRoot = findViewById(R.id.fl_content_root);
        seeAllLayout = findViewById(R.id.ll_see_all);
        seeAllLayout.setOnClickListener(this);
        babyRankView = findViewById(R.id.rank_view);
        teacherOperateLayout = findViewById(R.id.ll_teacher_operate);

        if (AppSdk.isMalt4C()) {
            teacherOperateLayout.setVisibility(GONE);
            babyRankView.setVisibility(VISIBLE);
            // The rank view's root tap opens the rank list and its own-punch tap opens statistics
            // for punchInfo.myBaby; both do nothing useful until setPunchInfo has run.
            babyRankView.setRankOperateCallBack(new ParentingBabyRankView.RankOperateCallback() {
                @Override
                public void onRootClick() {
                    showPunchTopic();
                }

                @Override
                public void onMyPunchClick() {
                    if (punchInfo != null && punchInfo.myBaby != null) {
                        PunchNavigator.openBabyStatistics(punchInfo.myBaby.id, punchInfo.punchId, punchInfo.type);
                    }
                }
            });
        } else {
            teacherOperateLayout.setVisibility(VISIBLE);
        }
        findViewById(R.id.ll_statistics).setOnClickListener(this);
        findViewById(R.id.ll_rank).setOnClickListener(this);
        shareLayout = findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(this);
        findViewById(R.id.ll_remind).setOnClickListener(this);
        findViewById(R.id.ll_baby_num).setOnClickListener(this);
        contentView = findViewById(R.id.view_content);
        // 69 dp minimum, converted to pixels; setPunchInfo resets it before setting items.
        contentView.setMinHeight(ScreenUtils.dip2px(getContext(), 69));
        screenText = findViewById(R.id.tv_screen);
        babyNumText = findViewById(R.id.tv_baby_num);
        coverImage = findViewById(R.id.iv_cover);
        videoLayout = findViewById(R.id.rl_video);
        imageBanner = findViewById(R.id.rv_image_list);
        themeTitleText = findViewById(R.id.tv_theme_title);
        gradeLogo = findViewById(R.id.iv_grade_logo);
        gradeName = findViewById(R.id.tv_grade_name);
        timeSection = findViewById(R.id.tv_time_section);
        themeType = findViewById(R.id.tv_theme_type);
        teacherName = findViewById(R.id.tv_teacher_name);
        relationName = findViewById(R.id.tv_relation_name);
        createTime = findViewById(R.id.tv_create_time);
        operateText = findViewById(R.id.tv_operate);
        imageContainer = findViewById(R.id.image_container);
        screenLayout = findViewById(R.id.ll_screen);
        View screenLineView = findViewById(R.id.view_screen_line);
        if (AppSdk.isMalt4C()) {
            screenLayout.setVisibility(GONE);
            screenLineView.setVisibility(GONE);
        } else {
            screenLayout.setVisibility(VISIBLE);
            screenLineView.setVisibility(VISIBLE);
        }


        // Picks one of four filter UIs from two tests: school coverage of the punch, and
        // AppSdk.isMalt4C(). filterCallBack is called here without a null check, so it must be set
        // before the filter row can be tapped.
        screenLayout.setOnClickListener(v -> {
            if (punchInfo != null && punchInfo.isSchoolCoverage()) {
                // Reported before the context check and the repeated-click guard, so a double tap
                // still reports an opening.
                filterCallBack.onFilterOpened();
                if (!(getContext() instanceof BaseEnjoyActivity)) {
                    return;
                }

                if (!AppSdk.isMalt4C()) {
                    GradeSelectPopup popup = new GradeSelectPopup(((BaseEnjoyActivity) getContext()), new GradeSelectPopup.GradeSelectListener() {
                        @Override
                        public void onConfirm(GradePunchMO gradeMO, String filterType) {
                            selectedGrade = gradeMO;
                            ParentingThemeInfoHeaderView.this.filterType = filterType;
                            updateFilterText();
                            filterCallBack.onGradeSelected(gradeMO, filterType);
                        }

                        @Override
                        public void onDismiss() {
                            // Each popup rotates the arrow to 180 degrees when shown and back to 0
                            // on dismiss, over 300 ms.
                            ViewCompat.animate(binding.ivScreenArrow)
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .rotation(0f)
                                    .start();
                        }
                    });
                    popup.setCommentEnabled(true);
                    if (AppSdk.isMalt4C()) {
                        popup.setPunchType("ALL");
                    } else {
                        popup.setPunchType("GRADE");
                    }
                    // RepeatGuard suppresses a second show from a fast double tap; the popup
                    // object is still created.
                    if (!RepeatGuard.isRepeatedClick()) {
                        popup.showGradePopup(punchInfo != null ? punchInfo.punchId : "", binding.vBottomLine, selectedGrade, filterType);
                        ViewCompat.animate(binding.ivScreenArrow)
                                .setDuration(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .rotation(180.0f)
                                .start();
                    }
                } else {
                    PickUpGradePopup popup = new PickUpGradePopup(((BaseEnjoyActivity) getContext()), new PickUpGradePopup.PickUpGradeListener() {
                        @Override
                        public void onSelect(GradePunchMO gradeMO) {
                            selectedGrade = gradeMO;
                            binding.tvScreen.setText(selectedGrade != null ? selectedGrade.getName() : "全部班级");
                            filterCallBack.onGradeSelected(gradeMO, "");
                        }

                        @Override
                        public void onDismiss() {
                            ViewCompat.animate(binding.ivScreenArrow)
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .rotation(0f)
                                    .start();
                        }
                    });
                    if (AppSdk.isMalt4C()) {
                        popup.setPunchType("ALL");
                    } else {
                        popup.setPunchType("GRADE");
                    }
                    if (!RepeatGuard.isRepeatedClick()) {
                        popup.showGradePopup(punchInfo != null ? punchInfo.punchId : "", binding.vBottomLine, selectedGrade);
                        ViewCompat.animate(binding.ivScreenArrow)
                                .setDuration(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .rotation(180.0f)
                                .start();
                    }
                }
            } else {
                if (!AppSdk.isMalt4C()) {
                    filterCallBack.onFilterOpened();

                    GradeSelectPopup popup = new GradeSelectPopup(((BaseEnjoyActivity) getContext()), new GradeSelectPopup.GradeSelectListener() {
                        @Override
                        public void onConfirm(GradePunchMO gradeMO, String filterType) {
                            selectedGrade = gradeMO;
                            ParentingThemeInfoHeaderView.this.filterType = filterType;
                            updateFilterText();
                            filterCallBack.onGradeSelected(null, filterType);
                        }

                        @Override
                        public void onDismiss() {
                            ViewCompat.animate(binding.ivScreenArrow)
                                    .setDuration(300)
                                    .setInterpolator(new DecelerateInterpolator())
                                    .rotation(0f)
                                    .start();
                        }
                    });
                    if (AppSdk.isMalt4C()) {
                        popup.setPunchType("ALL");
                    } else {
                        popup.setPunchType("GRADE");
                    }
                    if (!RepeatGuard.isRepeatedClick()) {
                        popup.showGradePopup(punchInfo != null ? punchInfo.punchId : "", binding.vBottomLine, selectedGrade, filterType);
                        ViewCompat.animate(binding.ivScreenArrow)
                                .setDuration(300)
                                .setInterpolator(new DecelerateInterpolator())
                                .rotation(180.0f)
                                .start();
                    }
                } else {
                    // The menu popup switches among four fixed filters; each item updates the
                    // label and calls the matching callback only when a callback is set.
                    new PunchCardMenuPopup(getContext(), screenLayout, new PunchCardMenuPopup.MenuListener() {
                        @Override
                        public void onMenuItem1Click() {
                            if (filterCallBack != null) {
                                screenText.setText("筛选：全部");
                                filterCallBack.onShowAll();
                            }
                        }

                        @Override
                        public void onMenuItem2Click() {
                            if (filterCallBack != null) {
                                screenText.setText("筛选：已点评");
                                filterCallBack.onShowReviewed();
                            }
                        }

                        @Override
                        public void onMenuItem3Click() {
                            if (filterCallBack != null) {
                                screenText.setText("筛选：未点评");
                                filterCallBack.onShowUnreviewed();
                            }
                        }

                        @Override
                        public void onMenuItem4Click() {
                            if (filterCallBack != null) {
                                screenText.setText("筛选：我的宝宝");
                                filterCallBack.onShowMyBaby();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Also overwritten by setPunchInfo; the share row sends whatever value is here.
     */
    public void setPunchId(String punchId) {
        this.punchId = punchId;
    }

    public void setPunchFilter(String punchFilter) {
        this.punchFilter = punchFilter;
    }

    public void setPunchFilterCallBack(PunchFilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
    }

    /**
     * Measures a fixed sample text at 15 dp inside the screen width minus 32 dp. The height spec
     * is unspecified, so the result is the wrapped text's full height; it is used as the text part
     * of the collapsed description height.
     */
    private int getThreeLineHeight() {
        if (threeLineHeight == 0) {
            TextView textView = new TextView(getContext());
            textView.setText("无忧无虑的幼儿园时光无忧无虑的幼儿园时光无忧无虑的幼儿园时光无忧无虑的幼儿园时光无忧无虑的幼儿园时光幼儿园时");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(ScreenUtils2.getScreenWidth(getContext()) - ScreenUtils2.dp2px(getContext(), 32), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            threeLineHeight = textView.getMeasuredHeight();
        }
        return threeLineHeight;
    }

    /**
     * A null argument is ignored and leaves the previous binding on screen. The order matters: the
     * collapse flag is read from preferences, the period strip is rebuilt, then the content is
     * measured before the flag is saved.
     */
    public void setPunchInfo(PunchInfo punchInfo) {
        if (punchInfo != null) {
            this.punchInfo = punchInfo;
            this.punchId = punchInfo.punchId;
            seeAllCache = getCacheSeeAll();
            // First bind of a punch: no stored entry, so expanded is true and the full description
            // shows. The later save stores false, so on the next bind the same punch opens
            // collapsed.
            boolean seen = false;
            if (seeAllCache != null && seeAllCache.get(punchId) != null) {
                seen = seeAllCache.get(punchId);
                expanded = seen;
            } else {
                expanded = true;
            }

            refreshPeriodList();

            // The description field holds JSON for a list of content items. A result of null
            // leaves showSeeDetail false, so the content is never collapsed.
            List<PunchContentItemMo> listContent = GsonUtils.fromJson(punchInfo.description, new TypeToken<List<PunchContentItemMo>>() {
            }.getType());
            contentView.resetMinHeight();
            contentView.setItems(listContent);
            // Any non-empty list needs the see-all button, except a single text item shorter than
            // 80 characters. So one text of 50 characters gives false, while one image item or two
            // items give true.
            boolean showSeeDetail = false;
            if (listContent != null) {
                showSeeDetail = !(listContent.size() == 0);
                if (listContent.size() == 1) {
                    PunchContentItemMo content = listContent.get(0);
                    if (content.isText()) {
                        if (TextUtils.isEmpty(content.content)) {
                            showSeeDetail = false;
                        } else if (content.content.length() < 80) {
                            showSeeDetail = false;
                        }
                    }
                }
            }
            ViewGroup.LayoutParams params = contentRoot.getLayoutParams();
            if (expanded) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                contentRoot.setLayoutParams(params);
                seeAllLayout.setVisibility(GONE);
            } else {
                if (showSeeDetail) {
                    // Collapsed height is 64 dp plus the sample text height, but at least 115 dp;
                    // e.g. 64 dp plus a 40 dp sample is 104 dp, which is raised to 115 dp.
                    int lineHeight = ScreenUtils2.dp2px(getContext(), 115);
                    params.height = ScreenUtils2.dp2px(getContext(), 64) + getThreeLineHeight();
                    if (params.height < lineHeight) {
                        params.height = lineHeight;
                    }
                    contentRoot.setLayoutParams(params);
                    seeAllLayout.setVisibility(VISIBLE);
                    // The onboarding guide pointing at the share row is shown only on the
                    // collapsed path, for a running punch, when AppSdk.isMalt4C() is false.
                    if (!AppSdk.isMalt4C()) {
                        if (this.punchInfo.isUnderway()) {
                            showGuide();
                        }
                    }
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    contentRoot.setLayoutParams(params);
                    seeAllLayout.setVisibility(GONE);
                }
            }
            // Stores false whatever was shown now, which makes expanded-on-first-view a one-time
            // state per punchId.
            saveSeeAllState(punchId, false);

            themeTitleText.setText(punchInfo.title);
            // Creation time formatted as month and day, shown after a bar separator.
            final String date4 = DateUtils2.formatWithPattern(punchInfo.gmtCreate, "MM月dd日");
            createTime.setText("| " + date4);

            // The avatar and name come from the grade or the school according to coverage; with
            // neither, the previous values stay.
            if (punchInfo.isGradeCoverage() && punchInfo.grade != null) {
                ImageBindingUtils.loadAvatar(gradeLogo, punchInfo.grade.avatar);
                gradeName.setText(punchInfo.grade.name);
            } else if (punchInfo.isSchoolCoverage() && punchInfo.school != null) {
                ImageBindingUtils.loadAvatar(gradeLogo, punchInfo.school.avatar);
                gradeName.setText(punchInfo.school.name);
            }
            timeSection.setText(punchInfo.getDayProgress() + "  有效期：" + punchInfo.getDateRangeText());

            if (AppSdk.isMalt4C()) {
                operateText.setVisibility(GONE);
                //排行布局
                babyRankView.setPunchInfo(punchInfo);
            }

            // An unknown or null type leaves the label as it was. DAY and WEEK share one color
            // style and ONE uses another.
            if (punchInfo.type != null) {
                switch (punchInfo.type) {
                    case "DAY":
                        themeType.setText("每日打卡");
                        themeType.setTextColor(getResources().getColor(R.color.color_ef7171));
                        themeType.setBackgroundResource(R.drawable.bg_parenting_theme_ef7171);
                        break;
                    case "WEEK":
                        themeType.setText("每周打卡");
                        themeType.setTextColor(getResources().getColor(R.color.color_ef7171));
                        themeType.setBackgroundResource(R.drawable.bg_parenting_theme_ef7171);
                        break;
                    case "ONE":
                        themeType.setText("单次打卡");
                        themeType.setTextColor(getResources().getColor(R.color.color_f5a623));
                        themeType.setBackgroundResource(R.drawable.bg_parenting_theme_ffbd29);
                        break;
                }
            }
            if (punchInfo.creator != null) {
                teacherName.setText(punchInfo.creator.name);
                // An empty relation name keeps whatever text the view already had.
                if (!TextUtils.isEmpty(punchInfo.creator.relationName)) {
                    relationName.setText(punchInfo.creator.relationName);
                }
            }
            operateText.setOnClickListener(view -> onOperateClick(view));
            // Empty media only hides the media containers; nothing in this method makes them
            // visible again.
            if (this.punchInfo.mediaList == null || this.punchInfo.mediaList.size() == 0) {
                videoLayout.setVisibility(GONE);
                imageContainer.setVisibility(GONE);
            }
            if (punchInfo.isSchoolCoverage()) {
                binding.llGradeList.setVisibility(VISIBLE);
                binding.tvPublishGradeList.setText(String.format("参与班级：%s", punchInfo.getGradeText()));
                // The count suffix shows only when more than one grade is listed and the punch is
                // not for all grades, e.g. three names give the three-grade suffix; an empty list,
                // a single grade or allGrade clears it.
                if (MediaUtils.isListEmpty(punchInfo.getGradeNames()) || punchInfo.getGradeNames().size() == 1 || punchInfo.allGrade) {
                    binding.tvPublishGradeUnit.setText("");
                } else {
                    binding.tvPublishGradeUnit.setText(String.format("等%s个班级", String.valueOf(punchInfo.getGradeNames().size())));
                }
                binding.llGradeList.setOnClickListener(view -> onGradeListClick(view));
            } else {
                binding.llGradeList.setVisibility(GONE);
            }

            // Non-school punches reset the filter label to the all filter; school punches keep the
            // label built by the popups.
            if (!punchInfo.isSchoolCoverage()) {
                binding.tvScreen.setText("筛选：全部");
            }
        }
    }

    /**
     * Tapping the operate text only forwards to the registered OperateCallBack; nothing happens
     * when none is set.
     */
    private void onOperateClick(View view) {
        if (operateCallBack != null) {
            operateCallBack.onOperateDismissed();
        }
    }

    /**
     * 参与班级列表
     */
    private void onGradeListClick(View view) {
        // An empty id is sent when punchInfo has not been bound yet.
        Bundle bundle = new Bundle();
        bundle.putString("punch_id_key", punchInfo != null ? punchInfo.punchId : "");
        RouteUtils.startActivity(getContext(), PunchJoinGradeAct.class, bundle);
    }

    /**
     * Builds the label from the grade name, or the all-grades text, followed by the review state.
     * ALL and unknown filter types add nothing, while REVIEWED and UNREVIEW append their suffix
     * after a comma.
     */
    private void updateFilterText() {
        String selectText = "";
        if (selectedGrade != null) {
            selectText = selectedGrade.getName();
        } else {
            selectText = "全部班级";
        }

        if (TextUtils.equals(filterType, "ALL")) {
        } else if (TextUtils.equals(filterType, "REVIEWED")) {
            selectText = selectText + ",已点评";
        } else if (TextUtils.equals(filterType, "UNREVIEW")) {
            selectText = selectText + ",未点评";
        }
        if (binding.tvScreen != null) {
            binding.tvScreen.setText(selectText);
        }
    }

    public void setOperateCallback(OperateCallBack operateCallback) {
        this.operateCallBack = operateCallback;
    }


    /**
     * Opens the rank list only when AppSdk.isMalt4C() is true; a missing punchInfo shows a toast
     * instead.
     */
    private void showPunchTopic() {
        if (punchInfo == null) {
            ToastUtils.showDeduped(getContext(), "打卡主题信息不能为空");
            return;
        }
        if (AppSdk.isMalt4C()) {
            PunchNavigator.openPunchRankList(getContext(), punchInfo);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // School punches open school-wide statistics; grade punches need a grade object and pass
        // its id as a string. Other combinations do nothing.
        if (id == R.id.ll_statistics) {
            if (punchInfo == null) return;
            if (punchInfo.isSchoolCoverage()) {
                PunchNavigator.openPunchStatistics(punchInfo.punchId, punchInfo.type);
            } else {
                if (punchInfo.isGradeCoverage() && punchInfo.grade != null) {
                    PunchNavigator.openGradeStatistics(punchInfo.grade.name, punchInfo.grade.id + "", punchInfo.grade.avatar, punchInfo.punchId, punchInfo.type);
                }
            }
        } else if (id == R.id.ll_rank) {
            if (punchInfo == null) return;
            RouteNavigator.openPunchRankList(MediaUtils.getActivity(getContext()), punchInfo.punchId, punchInfo.type);
        } else if (id == R.id.ll_share) {
            QueryShareInfo shareInfo = new QueryShareInfo();
            shareInfo.type = ShareQueryEnum.PUNCH_TOPIC.code;
            shareInfo.targetId = punchId;
            View view = LayoutInflater.from(MediaUtils.getActivity(getContext())).inflate(R.layout.popup_share_common, null);
            ShareDialog3 dialog = new ShareDialog3(MediaUtils.getActivity(getContext()), view, shareInfo);
            dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.showAtLocation(screenLayout, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.ll_remind || id == R.id.ll_baby_num) {
            if (punchInfo == null) return;
            StatisticalMO statisticalMO = new StatisticalMO();
            statisticalMO.setType(punchInfo.type);
            statisticalMO.setPunchTopicId(punchInfo.punchId);
            statisticalMO.setHasClockNum(punchInfo.punchedBabyCount);
            // Not-punched count is the total minus the punched count, e.g. 30 total and 18 punched
            // gives 12.
            statisticalMO.setNotClockNum(punchInfo.allPunchedNum - punchInfo.punchedBabyCount);
            if (selectedPeriod != null) {
                // The date sent is the start of the period selected in the strip; with no
                // selection the field is left unset.
                statisticalMO.setGraduate(selectedPeriod.startDate);
            }
            statisticalMO.setStartTime(punchInfo.start);
            statisticalMO.setEndTime(punchInfo.end);
            statisticalMO.setStatus(punchInfo.status);
            if (punchInfo.isSchoolCoverage()) {
                statisticalMO.setSchoolId(punchInfo.schoolId);
                // A school punch passes its grade only when exactly one grade is listed.
                if (!MediaUtils.isListEmpty(punchInfo.gradeList) && punchInfo.gradeList.size() == 1) {
                    statisticalMO.setGradePunch(punchInfo.gradeList.get(0));
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("PUNCH_MODEL_KEY", statisticalMO);
            RouteUtils.startActivity(getContext(), YAPickUpStatisticalActivityB.class, bundle);
        } else if (id == R.id.ll_see_all) {
            // Expands only the layout for this bind; the stored flag was already set to false, so
            // the next bind collapses again.
            ViewGroup.LayoutParams params = contentRoot.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentRoot.setLayoutParams(params);
            seeAllLayout.setVisibility(GONE);
        }

    }

    private void showGuide() {

        //show guide
        boolean canShowGuide = activity != null & activity.getWindow() != null;
        if (canShowGuide) {

            // A single guide page built around the share row, shown over the activity's decor
            // view.
            List<com.app.hubert.guide.model.GuidePage> builders = new ArrayList<>();
            builders.add(FeedNewbieGuides.buildParentingGuide(activity, shareLayout));

            com.app.hubert.guide.core.Builder guide = NewbieGuide.with(activity)
                    .setLabel("ParentingThemeInfoHeaderView")
                    .anchor(activity.getWindow().getDecorView());
            for (com.app.hubert.guide.model.GuidePage page : builders) {
                guide.addGuidePage(page);
            }
            guide.show();
        }
    }

    /**
     * Releases the content view's and banner's resources; the owner calls it when the header is no
     * longer needed.
     */
    public void release() {
        if (contentView != null) {
            contentView.release();
        }

        if (imageBanner != null) {
            imageBanner.releaseBanner();
        }
    }


    /**
     * Receives filter changes: period picks come from the strip, grade picks from the popups, the
     * four show calls from the menu popup, and onFilterOpened fires before any filter popup is
     * built.
     */
    public interface PunchFilterCallBack {

        void onShowAll();

        void onGradeSelected(GradePunchMO grade, String filterType);

        void onPeriodSelected(Date start, Date end);

        void onShowReviewed();

        void onShowUnreviewed();

        void onShowMyBaby();

        void onFilterOpened();
    }

    /**
     * Single notification fired when the operate text is tapped.
     */
    public interface OperateCallBack {

        void onOperateDismissed();
    }

}
