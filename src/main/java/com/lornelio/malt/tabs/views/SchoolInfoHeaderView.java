/*
 * Fills the school home page header from server data and forwards its taps. The constructor
 * inflates a data-bound layout, adds it as a child and caches its views. bindSchoolInfo writes the
 * name, address, counts, avatar and background, and decides which buttons appear from admin
 * rights, group chat state and the user's school list; bindFeedCounts and setApplicationData fill
 * the counts and the application row. Every clickable child, including those wired in the layout's
 * bindings, calls this view's onClick, which passes the view on to one external listener that must
 * tell the views apart. Posted runnables keep the background height equal to the root layout's
 * measured height.
 */
package com.lornelio.malt.tabs.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.FeedRelatedCountMo;
import com.lornelio.malt.api.model.SchoolInfoMo;
import com.lornelio.malt.api.model.workbench.ApplicationListMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.databinding.RvItemFeedSchoolInfoBinding;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.widgets.GradeGrowthGuideView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import me.samlss.broccoli.Broccoli;

import java.util.List;

/**
 * 学校首页顶部header
 */
public class SchoolInfoHeaderView extends LinearLayout implements View.OnClickListener {


    public static String TAG = GradeInfoHeaderView.class.getSimpleName();

    private CircleImageView ivDefaultAvatar;
    private TextView tvAvatarSetting;


    /**
     * Taps that arrive before setClickListener, or after it is set to null, are dropped.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public Banner banner;
    private CommonAvatarView commentAvatarView;
    private ViewGroup editorContainer;
    private TextView tvName; //名称
    private TextView tvInfo1; //点赞数
    private TextView tvInfo2; //地址
    private ViewGroup switchContainer;
    private ImageView ivAvatar1;
    private ImageView ivAvatar2;
    private ViewGroup groupChatContainer; //群聊
    private ViewGroup adContainer; //广告
    private ImageView ivAdLogo; //广告图标
    private TextView tvAdContent; //广告文字

    private ViewGroup inviteContainer; //邀请老师

    private ViewGroup gradeContainer;//班级

    private TextView tvGradeCnt; //班级数
    private TextView tvAlbumCnt; //相册
    public TextView tvFeedCnt; //动态

    private TextView tvTeacherPublish; //老师发布
    private TextView tvFamilyPublish; //家长发布

    private View.OnClickListener clickListener;
    public boolean primaryFlag = false;
    public boolean secondaryFlag = false;
    private LinearLayout gradeInfoLayout;
    private GradeGrowthGuideView gradeGrowthGuideView; //班级成长指南
    public LinearLayout rootLayout;
    /**
     * Background image whose height setBaImage and adjustBackgroundHeight set to the root layout's
     * height.
     */
    public HeaderBgImageLayout ivBackground;
    private Broccoli broccoli = new Broccoli();

    private final RvItemFeedSchoolInfoBinding binding;
    private LinearLayout applicationListLayout;
    public TextView tvFeedFilter;

    /**
     * Only the top padding changes; left, right and bottom keep their current values.
     */
    public void setHeaderPadding(int paddingTop) {
        if (rootLayout != null) {
            rootLayout.setPadding(rootLayout.getPaddingLeft(), paddingTop, rootLayout.getPaddingRight(), rootLayout.getPaddingBottom());
        }
    }

    public void refresh(){
    }
    /**
     * The placeholder view stays visible until bindSchoolInfo hides it for a non-null school.
     */
    public void showPlaceholders() {
        binding.viewPlaceholders.setVisibility(VISIBLE);
    }

    public void hidePlaceholders() {
        binding.viewPlaceholders.setVisibility(GONE);
    }
    public void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public SchoolInfoHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent and attachToRoot false, then added as a child; initViews must
        // run after addView because its findViewById calls search this view's children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.rv_item_feed_school_info, null, false);
        // Clicks declared in the layout's bindings land in onClick, like the ones set in
        // initViews.
        binding.setClickListener(this);
        this.addView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        gradeInfoLayout = findViewById(R.id.ll_item_feed_grade_info);
        gradeGrowthGuideView = findViewById(R.id.ll_grade_growth_guide);
        tvFeedFilter = findViewById(R.id.tv_feed_filter);
        tvFamilyPublish = findViewById(R.id.tv_family_publish);
        tvTeacherPublish = findViewById(R.id.tv_teacher_publish);
        banner = binding.feedTopBanner;
        applicationListLayout = binding.llApplicationList;
        commentAvatarView = binding.commentAvatarView;
        ivDefaultAvatar = binding.ivDefaultAvatar;
        tvAvatarSetting = binding.tvAvatarSetting;
        tvFeedCnt = binding.tvFeedCnt;
        tvAlbumCnt = binding.tvAlbumCnt;
        rootLayout = binding.rootLayout;
        ivBackground = binding.ivBackground;
        editorContainer = binding.editorContainer;
        tvName = binding.tvName;
        tvName.setOnClickListener(this);
        tvInfo1 = binding.tvInfo1;
        tvInfo1.setOnClickListener(this);
        tvInfo2 = binding.tvInfo2;
        tvInfo2.setOnClickListener(this);
        switchContainer = binding.switchContainer;

        ivAvatar1 = binding.ivAvatar1;
        ivAvatar2 = binding.ivAvatar2;
        groupChatContainer = binding.gradeGroupChatContainer;
        adContainer = binding.adContainer;
        ivAdLogo = binding.ivAdLogo;
        tvAdContent = binding.tvAdContent;

        inviteContainer = binding.inviteContainer;
        inviteContainer.setOnClickListener(this);

        //时间筛选的下拉
        View response_container = findViewById(R.id.ll_time_filter);
        // The time filter dropdown is looked up by id and routed to onClick like the rest.
        response_container.setOnClickListener(this);

        //评论头像
        binding.commentAvatarView.setOnClickListener(this);
        //切换学校
        switchContainer.setOnClickListener(this);
        //邀请老师
        inviteContainer.setOnClickListener(this);
        //老师
        binding.teacheContainer.setOnClickListener(this);
        //群聊
        groupChatContainer.setOnClickListener(this);
        //云相册
        binding.albumContainer.setOnClickListener(this);
        //赞动态
        binding.starContainer.setOnClickListener(this);
        //背景图
        binding.ivBackground.setOnClickListener(this);
        binding.ivEditor.setOnClickListener(this);
        //头像
        binding.userAvatarContainer.setOnClickListener(this);

        gradeContainer = binding.gradeContainer;
        gradeContainer.setOnClickListener(this);
        tvGradeCnt = binding.tvGradeCnt;

        tvFamilyPublish.setOnClickListener(this);
        tvTeacherPublish.setOnClickListener(this);
    }

    /**
     * Set by bindSchoolInfo and read when the more entry is tapped; it stays 0 until a school is
     * bound.
     */
    public long schoolId;

    public void setApplicationData(List<ApplicationListMO> xuexin_opList) {
        // An empty or null list hides the row and still re-syncs the background height, because
        // hiding the row changes the header's height.
        if (xuexin_opList == null || xuexin_opList.size() == 0) {
            applicationListLayout.setVisibility(GONE);
            adjustBackgroundHeight();
            return;
        }
        applicationListLayout.setVisibility(VISIBLE);
        applicationListLayout.removeAllViews();
        int size = xuexin_opList.size();
        //最多显示三个，后面是更多按钮
        if (size > 3) {
            // At most three tiles, then the more entry; e.g. five applications give four children,
            // three tiles plus more.
            size = 3;
        }
        for (int i = 0; i < size; i++) {
            ApplicationListMO item = xuexin_opList.get(i);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_school_application_item, null);
            LinearLayout root = v.findViewById(R.id.root);
            // The cast requires root to sit inside a FrameLayout in the inflated item layout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();

            // Only the first tile gets a 16dp left margin, which sets the row's leading inset.
            if (i == 0) {
                layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 16.0F);
            }

            ImageView imageView = v.findViewById(R.id.image);
            TextView text = v.findViewById(R.id.text);

            // The icon URL is resized to the pixel size of 14dp before loading.
            ImageBindingUtils.loadImage(imageView, com.lornelio.malt.databinding.ImageBindingUtils.getResizedUrl(item.getIcon(), DensityUtils.dp2px(getContext(), 14.0F)));
            text.setText(item.getApplicationName());

            // Each listener captures its own loop item, so a tap opens that tile's jump URL.
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // MediaUtils.getActivity resolves an activity from this view's context for
                    // RouteUtils.
                    RouteUtils.openUrl(MediaUtils.getActivity(getContext()), item.getJumpUrl());

                }
            });
            applicationListLayout.addView(v);

        }
        // Added after every non-empty list, even one with fewer than three items.
        applicationListLayout.addView(getMoreMenuView());
        adjustBackgroundHeight();
    }

    public View getMoreMenuView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_grade_application_item, null);
        LinearLayout root = v.findViewById(R.id.root);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();

        ImageView imageView = v.findViewById(R.id.image);
        TextView text = v.findViewById(R.id.text);

        imageView.setImageResource(R.drawable.ic_live_back_more);
        // The more entry uses a fixed icon and label rather than server data.
        text.setText("更多");

        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The school id goes into the query through %d, e.g. schoolId 42 gives orgId=42;
                // it is the value from the last bindSchoolInfo at tap time.
                RouteUtils.openUrl(MediaUtils.getActivity(getContext()), String.format("maltbabyb://ixderia_b/home?tabIndex=WORKBENCH&orgId=%d&orgType=SCHOOL", schoolId));

            }
        });
        return v;
    }

    public void bindSchoolInfo(Activity activity, SchoolInfoMo child, boolean isFromSwitchClass) {
        // A null school returns early, leaving labels, placeholders and visibility untouched.
        if (child == null) return;
        binding.tvPraiseLabel.setVisibility(VISIBLE);
        binding.tvGradeLabel.setVisibility(VISIBLE);
        binding.tvTeacherLabel.setVisibility(VISIBLE);

        hidePlaceholders();
        schoolId = child.schoolId;
        // The avatar entry is built from the school avatar, with the id turned into a string.
        AvatarStandbyMO baby = new AvatarStandbyMO(child.avatar, child.schoolId + "", UserTypeEnum.SCHOOL.name, true, true);
        AvatarLoader.getInstance().loadAvatar(baby, gradeInfoLayout);
        if (AppSdk.isMalt4C()) {
            binding.schoolStatisticContainer.setVisibility(GONE);
        } else {
            binding.schoolStatisticContainer.setVisibility(VISIBLE);
        }

        // Grade and teacher counts become strings by appending an empty string.
        MyBindingAdapter.setBindingText(tvName, child.name);
        MyBindingAdapter.setBindingText(tvInfo2, child.getFullAddress());
        MyBindingAdapter.setBindingText(tvGradeCnt, child.gradeNum + "");
        MyBindingAdapter.setBindingText(binding.tvTeacherCnt, child.teacherNum + "");

        //判断是否显示群聊
        if (TextUtils.isEmpty(child.groupChatId)) {
            // Group chat shows when a chat id exists; with none, it shows only if the user may
            // create one.
            if (child.canCreateGroup) {//有创建群聊权限；无权限的就不显示
                groupChatContainer.setVisibility(VISIBLE);
            } else {
                groupChatContainer.setVisibility(GONE);
            }
        } else {
            groupChatContainer.setVisibility(VISIBLE);
        }
        // INVISIBLE keeps the row's space, unlike GONE; setApplicationData also sets this row's
        // visibility, so whichever of the two runs last decides it.
        if (AppSdk.isMalt4C()) {
            binding.llApplicationList.setVisibility(View.INVISIBLE);
        } else {
            binding.llApplicationList.setVisibility(VISIBLE);
        }
        //判断是否有添加老师的权限

        if (child.isAdmin()) {
            // Uses the same isAdmin check as the editor icon at the end, so both appear together.
            inviteContainer.setVisibility(VISIBLE);
        } else {
            inviteContainer.setVisibility(GONE);
        }
        //设置背景图
        setBaImage(child);
        //是否有切换学校的资格,或者从切换学校进入的直接隐藏
        if (!(child.mySchoolList != null && child.mySchoolList.size() > 0) || isFromSwitchClass) {
            // Switching is hidden when the school list is null or empty, or when the header was
            // opened from a switch.
            switchContainer.setVisibility(GONE);
        } else {
            switchContainer.setVisibility(VISIBLE);
            //一个学校，右边的显示
            if (child.mySchoolList.size() == 1) {
                // With one school only the right avatar shows; the left one is INVISIBLE, so it
                // still takes its space.
                String subString = child.mySchoolList.get(0).avatar;
                com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(ivAvatar2, subString);
                ivAvatar2.setVisibility(VISIBLE);
                ivAvatar1.setVisibility(INVISIBLE);
            } else {
                //两个学校以上，显示前两个学校的头像
                String subString = child.mySchoolList.get(1).avatar;
                // With two or more schools the second school goes right and the first goes left;
                // further entries are not shown.
                com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(ivAvatar2, subString);
                ivAvatar2.setVisibility(VISIBLE);

                subString = child.mySchoolList.get(0).avatar;
                com.lornelio.malt.databinding.ImageBindingAdapter.setAvatarUrl(ivAvatar1, subString);
                ivAvatar1.setVisibility(VISIBLE);
            }

        }
        //判断是否显示编辑按钮
        if (child.isAdmin()) {
            binding.ivEditor.setVisibility(VISIBLE);
        } else {
            binding.ivEditor.setVisibility(GONE);
        }
    }


    /**
     * Queues a height sync, then loads the background; a null school passes an empty URL along
     * with the default drawable.
     */
    public void setBaImage(SchoolInfoMo child) {
        // Posting runs the block after the pending layout pass, when getHeight returns the
        // measured height; a height of 0 still falls back to 260dp.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                android.view.ViewGroup.LayoutParams para = ivBackground.getLayoutParams();
                int height = rootLayout.getHeight();
                //异常情况直接写死高度
                if (height == 0) {
                    height = ScreenUtils.dip2px(getContext(), 260);
                }
                // Copies the root height into the background's layout params, and setLayoutParams
                // requests a new layout.
                para.height = height;
                ivBackground.setLayoutParams(para);
            }

        });
        if (child != null) {
            // GlideUtils.selectByStatus picks the URL from the published and draft images, using
            // the admin flag and modifyStatus.
            final String session = GlideUtils.selectByStatus(child.isAdmin(), child.bgImage,child.bgImageDraft, child.modifyStatus);
            ivBackground.setHeaderImage(session, R.drawable.ic_school_index_bg);
        } else {
            ivBackground.setHeaderImage("", R.drawable.ic_school_index_bg);

        }

    }

    /**
     * Same height sync as setBaImage, without reloading the image; setApplicationData calls it
     * after the row changes.
     */
    public void adjustBackgroundHeight() {
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                android.view.ViewGroup.LayoutParams para = ivBackground.getLayoutParams();
                int height = rootLayout.getHeight();
                //异常情况直接写死高度
                if (height == 0) {
                    height = ScreenUtils.dip2px(getContext(), 260);
                }
                para.height = height;
                ivBackground.setLayoutParams(para);
            }

        });

    }

    /**
     * Called separately from bindSchoolInfo; tvInfo1 shows the praise count here, next to the name
     * and address bound there.
     */
    public void bindFeedCounts(FeedRelatedCountMo countDefault) {
        if (countDefault != null) {
                // The praise count goes through CountFormatter, while album and feed counts go raw
                // into labels, e.g. albumCount 12 gives 云相册(12).
                MyBindingAdapter.setBindingText(tvInfo1, com.solnorio.android.utils.CountFormatter.formatCount(countDefault.praiseCount));
                MyBindingAdapter.setBindingText(tvAlbumCnt, "云相册(" + countDefault.albumCount + ")");
                MyBindingAdapter.setBindingText(tvFeedCnt, "动态(" + countDefault.feedCount + ")");
            } else {
                // A null result resets all three to zero.
                tvInfo1.setText("0");
            tvAlbumCnt.setText("云相册(" + 0 + ")");
            tvFeedCnt.setText("动态(" + 0 + ")");
        }
    }

}
