/*
 * Shows one homework assignment with the submissions made for it, in two modes picked from the
 * launch intent: a reviewer mode with waiting and reviewed tabs where setting a star score opens a
 * review dialog, and the HOME_WORK_SUBMIT mode that lists the viewer's own submission first above
 * a hand-in bar. A refresh loads the main detail through mainDetailB or mainDetailC; loadHeadData
 * fills the shared header view and calls subWorkList, which in reviewer mode then calls
 * subReviewWorkList. reviewType selects between these paths, and waitList, reviewList and
 * submitList hold fetched pages that feed the adapter. Results for request code 1000 set isEdit
 * and reload.
 */
package com.lornelio.malt.ui.homework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.HomeWorkSubmitMO;
import com.lornelio.malt.api.model.MainHomeWorkDetailCMO;
import com.lornelio.malt.api.model.MainHomeWorkDetailMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.PublishHomeworkMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.util.ZodiacUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.medias.MediaFullScreenAct;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.sdk.MediaConverter;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.ui.homework.PublishHomework4BAct;
import com.lornelio.malt.ui.homework.PublishHomework4CAct;
import com.lornelio.malt.ui.homework.adapter.HomeWorkDetailAdapter;
import com.lornelio.malt.ui.homework.fragment.ImagFragment;
import com.lornelio.malt.ui.homework.view.HomeWorkReviewDialog;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.misatix.expandlayout.ExpandLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click, refresh and load-more listener, so onClick, onRefresh and onLoadMore are
 * reached from the header views, the floating title bar, the bottom submit button and the refresh
 * layout.
 */
public class YAHomeWorkDetailActivity extends BaseEnjoyActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Returned by getPageName as this screen's page name.
     */
    private static final String TAG = "YAHomeWorkDetailActivity";
    public static final String HOME_WORK_SUBMIT = "HOME_WORK_SUBMIT";//提交作业
    public static final String HOME_WORK_REVIEWED = "REVIEWED";//已点评
    public static final String HOME_WORK_WAIT = "WAIT";//待点评

    /**
     * Id of one submission, read from the launch URI or extras and sent with mainDetailC;
     * reviewWork takes its own subWorkId argument from the review dialog instead of this field.
     */
    private String subWorkId;
    private RecyclerView mRecyclerView;
    private HomeWorkDetailAdapter adapter;
    private Context mContext;

    private View mFootView;
    private View mHeadView;
    private TextView tvName;
    private TextView tvSchool;
    private TextView tvReViewHomeWork;

    private RelativeLayout imageContainer;
    private ViewPager vpImageList;
    private SimpleDraweeView ivViewCover;
    private ImageView ivViewPlay;
    private TextView tvEdit;
    private ImageView ivLike1,ivLike2,ivLike3,ivLike4,ivLike5;
    private RelativeLayout rlHeadLogo;
    private LinearLayout llContent;

    private TextView tvPageIndex;
    private ExpandLayout tvContent;
    private TextView tvTime;
    private TextView tvTeacherName;

    private RefreshLayout mRefreshLayout;
    private ImageView ivLogo;

    /**
     * Last main detail loaded in reviewer mode; image taps read its media list, and it is passed
     * whole to YANotSubmitJobActivity when the unsubmitted-avatar row is tapped.
     */
    private MainHomeWorkDetailMO mainDetailB;
    /**
     * Last detail loaded in submit mode; its sub-work detail becomes homeWorkSubmitMO on the next
     * list refresh, and its main work supplies the media shown full screen from the header pager.
     */
    private MainHomeWorkDetailCMO mainDetailC;
    /**
     * Set only when the first header media item has type VIDEO; the cover and play views read it
     * when tapped.
     */
    private MaltMediaMO videoMediaList;//视频时信息
    /**
     * Starts as HOME_WORK_WAIT and may be replaced from the URI or extras; after that only the tab
     * clicks and the review button change it, switching between HOME_WORK_WAIT and
     * HOME_WORK_REVIEWED. Because the code calls reviewType.equals, a launch through extras is
     * expected to carry HOME_WORK_TYPE.
     */
    private String reviewType = HOME_WORK_WAIT;
    /**
     * Created in onInit only outside submit mode, so the score callback that uses it is expected
     * to fire only in reviewer mode.
     */
    private HomeWorkReviewDialog dialogReViewUtil;

    private LinearLayout llTitleNotComment, llTitleHaveComments;
    private TextView tvTitleNotComment, tvTitleHaveComments;
    private View vTitleNotComment, vTitleHaveComments;
    private LinearLayout llNotComment, llHaveComments;
    private TextView tvNotComment, tvHaveComments;
    private View vNotComment, vHaveComments;
    private LinearLayout llHead, llShow, llTitle;
    private View vLins;

    /**
     * The viewer's own submission, rebuilt from mainDetailC on each list refresh; when present it
     * sits at index 0 of submitList and its baby id is sent as filterBabyId with the list
     * requests.
     */
    private HomeWorkSubmitMO homeWorkSubmitMO;

    /**
     * Pages of submissions awaiting review, appended by subWorkList and copied into comList
     * whenever the waiting tab is shown.
     */
    private List<HomeWorkSubmitMO> waitList = new ArrayList<>();
    /**
     * Pages of reviewed submissions, appended by subReviewWorkList and copied into comList when
     * the reviewed tab is shown.
     */
    private List<HomeWorkSubmitMO> reviewList = new ArrayList<>();
    /**
     * Submit-mode list handed directly to the adapter: the viewer's submission first when there is
     * one, then the other submissions.
     */
    private List<HomeWorkSubmitMO> submitList = new ArrayList<>();
    private WrapContentLinearLayoutManager linearLayoutManager;
    /**
     * Backing list given to the adapter in reviewer mode; it is cleared and refilled from waitList
     * or reviewList when the tab or the loaded data changes.
     */
    private List<HomeWorkSubmitMO> comList = new ArrayList<>();
    private ImageView ivArrow;
    private View blankView;
    private TextView tvHintNum;

    private String source;
    private int type;
    /**
     * Decides whether closing returns RESULT_OK; set after a successful edit or hand-in result,
     * and in submit mode set from whether a submission already exists.
     */
    private boolean isEdit;
    private boolean isFirst = true;
    /**
     * Distance the header row's top has moved above the list, refreshed only while the header is
     * the first visible item; compared with itemHeight to show or hide the floating tab bar.
     */
    private int disTop;
    private int itemHeight;
    /**
     * Page size sent with both list requests.
     */
    private final int ITEM_SIZE = 10;
    private String workId;
    /**
     * Position value from the extras, echoed back as task_position when the screen closes in
     * submit mode after an edit.
     */
    private String mIndex;
    private LinearLayout llBottom;
    private TextView tvDayHint;
    private TextView tvTimeHint;
    private TextView tvSubmit;
    private String babyId;

    /**
     * Message code for the floating-title check posted from the scroll listener.
     */
    public final int UPDATE_UI = 0x800A0;
    /**
     * Bound to the looper of the thread that builds the activity; it shows llTitle once the header
     * has scrolled to within 100dp of its bottom. Example: header height 1200px at density 3, so
     * 100dp is 300px and the threshold is 900px; disTop 950 shows the bar, disTop 600 hides it.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                if (disTop >= itemHeight - DensityUtils.dp2px(mContext, 100f)) {
                    llTitle.setVisibility(View.VISIBLE);
                } else {
                    llTitle.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_homework_detail);
        mContext = this;
        // Reads ids and reviewType first, because the dialog creation, adapter callbacks and first
        // load below all branch on reviewType.
        onInitScheme();
        // Footer added to the list when paging reaches its end.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        // The header must be inflated before the first refresh, since loadHeadData writes into its
        // views and adds it to the adapter.
        initHeadView();
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Floating tab bar that mirrors the header's two tabs and shares their click handling; its
        // id comes from the biz module's R class.
        llTitle = (LinearLayout) findViewById(com.lornelio.malt.biz.R.id.ll_title);
        llTitleNotComment = findViewById(R.id.ll_title_not_comment);
        llTitleHaveComments = findViewById(R.id.ll_title_have_comments);
        tvTitleNotComment = findViewById(R.id.tv_title_not_comment);
        tvTitleHaveComments = findViewById(R.id.tv_title_have_comments);
        vTitleNotComment = findViewById(R.id.v_title_not_comment);
        vTitleHaveComments = findViewById(R.id.v_title_have_comments);
        llTitleNotComment.setOnClickListener(this);
        llTitleHaveComments.setOnClickListener(this);

        // Bottom hand-in bar, made visible only in submit mode by onRefresh.
        llBottom = findViewById(R.id.ll_bottom);
        tvDayHint = findViewById(R.id.tv_day_hint);
        tvTimeHint = findViewById(R.id.tv_time_hint);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);

        if (!reviewType.equals(HOME_WORK_SUBMIT)) {
            dialogReViewUtil = new HomeWorkReviewDialog(mContext);
        }
        mRecyclerView = findViewById(R.id.swipe_target);
        // The adapter is built on comList itself, so refilling comList and calling setNewData
        // changes what the reviewer tabs show.
        adapter = new HomeWorkDetailAdapter(this, R.layout.item_home_work_detail, comList);
        adapter.setOnItemClick(new HomeWorkDetailAdapter.OnItemClickListener() {
            @Override
            public void onScoreChanged(final int position, float score, final HomeWorkSubmitMO mo) {
                mo.setReviewStar(score + "");
                dialogReViewUtil.bind(mo, new HomeWorkReviewDialog.ReviewListener() {
                    @Override
                    public void onSubmit(int star, String text, String id) {
                        reviewWork(star, text, id, position - 1);
                    }

                    @Override
                    public void onClose() {
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onSkip() {

                    }
                });
                dialogReViewUtil.show();
            }

            @Override
            public void onEditClick(int position) {//点击了编辑
                if (position > 0 && position < adapter.getItemCount()) {
                    HomeWorkSubmitMO mo = adapter.getData().get(position - 1);
                    PublishHomeworkMO model = new PublishHomeworkMO(mo);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MODEL_KEY", model);
                    RouteUtils.startActivityForResult(YAHomeWorkDetailActivity.this, PublishHomework4CAct.class, bundle, 1000);
                }
            }

            @Override
            public void onImageClick(int position,int index) {
                if (reviewType.equals(HOME_WORK_SUBMIT) || (comList.size() > 0 && position - 1 < comList.size())) {
                    if (reviewType.equals(HOME_WORK_SUBMIT)) {
                        // Example: position 2 with index 1 opens the media of submitList item 1
                        // starting at media 1; rows with no media open nothing.
                        if (submitList.size() > 0 && position - 1 < submitList.size() && submitList.get(position - 1).getMediaList() != null && submitList.get(position - 1).getMediaList().size() > 0) {
                            List<FeedPhotoMO> mediaList = new ArrayList<>();
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", index);
                            for (MaltMediaMO maltMediaMO : submitList.get(position - 1).getMediaList()) {
                                FeedPhotoMO mo = MediaConverter.toFeedPhoto(maltMediaMO);
                                // Only converted items with an image or a video URL are passed to
                                // the full-screen viewer.
                                if (mo.hasImageUrl() || mo.hasVideoUrl()) {
                                    mediaList.add(mo);
                                }
                            }
                            MediaFullScreenAct.start((Activity) mContext, mediaList, bundle, 0);
                        }
                    } else {
                        if (comList.size() > 0 && position - 1 < comList.size() && comList.get(position - 1).getMediaList() != null && comList.get(position - 1).getMediaList().size() > 0) {
                            List<FeedPhotoMO> mediaList = new ArrayList<>();
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", index);
                            for (MaltMediaMO maltMediaMO : comList.get(position - 1).getMediaList()) {
                                FeedPhotoMO mo = MediaConverter.toFeedPhoto(maltMediaMO);
                                if (mo.hasImageUrl() || mo.hasVideoUrl()) {
                                    mediaList.add(mo);
                                }
                            }
                            MediaFullScreenAct.start((Activity) mContext, mediaList, bundle, 0);
                        }
                    }
                } else {
                    ToastUtils.showDeduped(mContext, "");
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivBlankLogo = blankView.findViewById(R.id.iv_logo);
        TextView tvBlankHint = blankView.findViewById(R.id.tv_hint);
        tvBlankHint.setText(R.string.no_tasks_have_been_processed);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setHasFixedSize(true);
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // Starts the first load; the requests are asynchronous, so the setReviewItem call just
        // after only applies tab styling to still-empty lists.
        onRefresh(mRefreshLayout);
        if (!reviewType.equals(HOME_WORK_SUBMIT)) {
            setReviewItem();
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // getChildAt(0) is the header only while adapter position 0 is first visible; once
                // it scrolls off, disTop and itemHeight keep their last values.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                    disTop = -recyclerView.getChildAt(0).getTop();
                    itemHeight = recyclerView.getChildAt(0).getHeight();
                }
                // Submit mode has no tabs, so no title check is posted there.
                if (!reviewType.equals(HOME_WORK_SUBMIT)) {
                    Message message = updateHandler.obtainMessage();
                    message.what = UPDATE_UI;
                    updateHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * A data URI supplies workId, subWorkId and babyId as query parameters and, in the 4C app,
     * forces submit mode; otherwise reviewType keeps HOME_WORK_WAIT. Without a URI every value,
     * including reviewType and the task_position echoed on close, comes from intent extras. With
     * no intent nothing is set.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                workId = uri.getQueryParameter("workId");
                subWorkId = uri.getQueryParameter("subWorkId");
                babyId = uri.getQueryParameter("babyId");
                if (AppSdk.isMalt4C()) {
                    reviewType = HOME_WORK_SUBMIT;
                }
            } else {
                reviewType = getIntent().getStringExtra("HOME_WORK_TYPE");
                workId = getIntent().getStringExtra("homeworkId");
                subWorkId = getIntent().getStringExtra("subWorkId");
                babyId = getIntent().getStringExtra("babyId");
                mIndex = getIntent().getStringExtra("task_position");
            }
        }
    }

    private void initHeadView() {
        mHeadView = getLayoutInflater().inflate(R.layout.item_home_work_head_view, null);
        ivLogo = mHeadView.findViewById(R.id.iv_logo);
        tvName = mHeadView.findViewById(R.id.tv_name);
        tvSchool = mHeadView.findViewById(R.id.tv_school_name);
        tvReViewHomeWork = mHeadView.findViewById(R.id.tv_review_homework);

        imageContainer = mHeadView.findViewById(R.id.image_container);
        vpImageList = mHeadView.findViewById(R.id.vp_image_list);
        ivViewCover = mHeadView.findViewById(R.id.iv_view_cover);
        ivViewPlay = mHeadView.findViewById(R.id.iv_view_play);
        tvPageIndex = mHeadView.findViewById(R.id.tv_page_index);
        tvContent = mHeadView.findViewById(com.lornelio.record.R.id.tv_content);
        llContent = mHeadView.findViewById(R.id.ll_content);
        tvTeacherName = mHeadView.findViewById(R.id.tv_teacher_name);

        tvTime = mHeadView.findViewById(R.id.tv_time);
        tvEdit = mHeadView.findViewById(R.id.tv_edit);
        tvHintNum = mHeadView.findViewById(R.id.tv_hint_num);
        ivArrow = mHeadView.findViewById(R.id.iv_arrow);
        llShow = (LinearLayout) mHeadView.findViewById(R.id.ll_show);
        llHead = mHeadView.findViewById(R.id.ll_head);
        vLins = mHeadView.findViewById(com.lornelio.record.R.id.v_lins);
        llNotComment = mHeadView.findViewById(R.id.ll_not_comment);
        llHaveComments = mHeadView.findViewById(R.id.ll_have_comments);
        tvNotComment = mHeadView.findViewById(R.id.tv_not_comment);
        tvHaveComments = mHeadView.findViewById(R.id.tv_have_comments);
        vNotComment = mHeadView.findViewById(R.id.v_not_comment);
        vHaveComments = mHeadView.findViewById(R.id.v_have_comments);
        llNotComment.setOnClickListener(this);
        llHaveComments.setOnClickListener(this);
        rlHeadLogo = mHeadView.findViewById(R.id.rl_head_logo);
        ivLike1 = mHeadView.findViewById(R.id.iv_1);
        ivLike2 = mHeadView.findViewById(R.id.iv_2);
        ivLike3 = mHeadView.findViewById(R.id.iv_3);
        ivLike4 = mHeadView.findViewById(R.id.iv_4);
        ivLike5 = mHeadView.findViewById(R.id.iv_5);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        if (reviewType.equals(HOME_WORK_SUBMIT) && isEdit) {
            intent.putExtra("task_position", mIndex);
            setResult(RESULT_OK, intent);
        }else if(!reviewType.equals(HOME_WORK_SUBMIT) && isEdit){
            setResult(RESULT_OK, intent);
        }
        finish();
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_homework_detail);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!reviewType.equals(HOME_WORK_SUBMIT)) {
            mainDetailB();
        } else {
            mainDetailC();
            llBottom.setVisibility(View.VISIBLE);
            llHead.setVisibility(View.GONE);
        }
    }

    /**
     * 主作业详情 B
     */
    public void mainDetailB() {
        // Only workId is sent. On success the model is kept in mainDetailB for image taps and the
        // unsubmitted-list screen, then rendered with no sub-work detail.
        Map<String, Object> param = new ArrayMap<>();
        param.put("workId", workId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getMainHomeWorkDetail(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MainHomeWorkDetailMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MainHomeWorkDetailMO> commonResult) {
                        // A failed or missing result ends the spinner here, because loadHeadData
                        // and the list requests that normally end it will not run.
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            mainDetailB = commonResult.model;
                            loadHeadData(commonResult.model, null);
                        } else {
                            onRefreshComplete();
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                                // For one specific msgCode value, the screen returns RESULT_OK and
                                // closes after showing the message.
                                if (commonResult.msgCode.equals("")) {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * Fills the header from a main detail and, in submit mode, from the viewer's submission when
     * subWorkDetail is not null; a null detail returns at once, leaving the header as it was and
     * skipping the list load.
     */
    private void loadHeadData(final MainHomeWorkDetailMO detail, MainHomeWorkDetailCMO.SubWorkDetailBean subWorkDetail) {
        if (null == detail) {
            return;
        }

        // Avatar, display name with relation, grade name and teacher name all come from
        // publishInfo, and each is skipped when publishInfo is null.
        if (detail.getPublishInfo() != null) {
            Glide.with(context).load(detail.getPublishInfo().getUserAvatar()).into(ivLogo);
            tvName.setText(NameFormatter.withRelation(detail.getPublishInfo().getUserNickName(),detail.getPublishInfo().getRelationName()));
            tvSchool.setText(detail.getPublishInfo().getGradeName());
        }
        // Submit mode hides the unsubmitted-avatar row and vLins.
        if (reviewType.equals(HOME_WORK_SUBMIT)) {
            llShow.setVisibility(View.GONE);
            vLins.setVisibility(View.GONE);
        }
        if (reviewType.equals(HOME_WORK_SUBMIT)) {
            if (subWorkDetail == null) {//还没有提交
                isEdit = false;
                Date date = new Date();
                Date endTime = new Date(detail.getPlanFinishTime());
                // When the signed day difference from now to planFinishTime is below zero, the
                // button shows the supplementary text and the count is clamped to 0. Example: -2
                // is shown as 0 with home_work_supplementary, while 3 is shown as 3 with
                // hand_homework.
                int offset = ZodiacUtils.daysBetweenSigned(date, endTime);

                if (offset < 0) {
                    tvSubmit.setText(R.string.home_work_supplementary);
                    offset = 0;
                } else {
                    tvSubmit.setText(R.string.hand_homework);
                }

                tvDayHint.setText("距离截止还有:"+offset+"");
                tvTimeHint.setText(DateUtils2.formatWithPattern(new Date(detail.getPlanFinishTime()), "") + "");
                tvSubmit.setBackgroundResource(R.drawable.bg_buttton_ffba1e);
                tvSubmit.setClickable(true);
            } else { //已经提交过了
                // An existing submission disables the button and shows its submit time in place of
                // the deadline; isEdit true makes a later close return RESULT_OK.
                isEdit = true;
                tvDayHint.setText("亲子任务已完成");
                tvSubmit.setClickable(false);
                tvTimeHint.setText(DateUtils2.formatWithPattern(new Date(subWorkDetail.getSubmitTime()), "") + "");
                tvSubmit.setBackgroundResource(R.drawable.bg_feed_bar_f4f4f4_48);
            }
        }

        if (reviewType.equals(HOME_WORK_SUBMIT)) {
            tvReViewHomeWork.setVisibility(View.GONE);
        } else {
            // Switches to the waiting tab and scrolls to adapter position 1, the first row after
            // the header; with no waiting items only a toast appears.
            tvReViewHomeWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waitList.size() > 0) {
                        reviewType = HOME_WORK_WAIT;
                        setReviewItem();
                        mRecyclerView.scrollToPosition(1);
                    } else {
                        ToastUtils.showDeduped(mContext, "");
                    }
                }
            });
        }
        // canEdit equal to 1 shows the edit link, which opens PublishHomework4BAct with the detail
        // and its grade id and name under request code 1000; any other value hides it.
        if (detail.getCanEdit() == 1) {
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止快速重复点击
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    }
                    PublishHomeworkMO model = new PublishHomeworkMO(detail);
                    Bundle bundle = new Bundle();
                    GradeMO grade = new GradeMO();
                    grade.id = detail.getPublishInfo().getGradeId();
                    grade.name = detail.getPublishInfo().getGradeName();
                    bundle.putSerializable("grade_key", grade);
                    bundle.putSerializable("MODEL_KEY", model);
                    RouteUtils.startActivityForResult(YAHomeWorkDetailActivity.this, PublishHomework4BAct.class, bundle, 1000);
                }
            });
        } else {
            tvEdit.setVisibility(View.GONE);
        }

        // Up to five avatars from the unsubmitted list fill ivLike1 to ivLike5 in order, and
        // tapping the row opens the full list. Example: three entries show ivLike1 to ivLike3 and
        // the count text 3 followed by the submitted_an_assignment string.
        if (detail.getUnSubmitBabyList() != null && detail.getUnSubmitBabyList().size() > 0) {
            llShow.setOnClickListener(this);
            llShow.setClickable(true);

            if (detail.getUnSubmitBabyList().size() == 1) {
                Glide.with(context).load(detail.getUnSubmitBabyList().get(0).getAvatar()).into(ivLike1);
                ivLike1.setVisibility(View.VISIBLE);
            } else if (detail.getUnSubmitBabyList().size() == 2) {
                Glide.with(context).load(detail.getUnSubmitBabyList().get(0).getAvatar()).into(ivLike1);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(1).getAvatar()).into(ivLike2);
                ivLike1.setVisibility(View.VISIBLE);
                ivLike2.setVisibility(View.VISIBLE);
            } else if (detail.getUnSubmitBabyList().size() == 3) {
                Glide.with(context).load(detail.getUnSubmitBabyList().get(0).getAvatar()).into(ivLike1);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(1).getAvatar()).into(ivLike2);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(2).getAvatar()).into(ivLike3);
                ivLike1.setVisibility(View.VISIBLE);
                ivLike2.setVisibility(View.VISIBLE);
                ivLike3.setVisibility(View.VISIBLE);
            } else if (detail.getUnSubmitBabyList().size() == 4) {
                Glide.with(context).load(detail.getUnSubmitBabyList().get(0).getAvatar()).into(ivLike1);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(1).getAvatar()).into(ivLike2);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(2).getAvatar()).into(ivLike3);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(3).getAvatar()).into(ivLike4);
                ivLike1.setVisibility(View.VISIBLE);
                ivLike2.setVisibility(View.VISIBLE);
                ivLike3.setVisibility(View.VISIBLE);
                ivLike4.setVisibility(View.VISIBLE);
            } else if (detail.getUnSubmitBabyList().size() >= 5) {
                Glide.with(context).load(detail.getUnSubmitBabyList().get(0).getAvatar()).into(ivLike1);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(1).getAvatar()).into(ivLike2);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(2).getAvatar()).into(ivLike3);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(3).getAvatar()).into(ivLike4);
                Glide.with(context).load(detail.getUnSubmitBabyList().get(4).getAvatar()).into(ivLike5);
                ivLike1.setVisibility(View.VISIBLE);
                ivLike2.setVisibility(View.VISIBLE);
                ivLike3.setVisibility(View.VISIBLE);
                ivLike4.setVisibility(View.VISIBLE);
                ivLike5.setVisibility(View.VISIBLE);
            }
            // More than five entries prefix the count with the etc string, since only five avatar
            // views exist; example: 7 entries give etc, then 7, then submitted_an_assignment.
            if (detail.getUnSubmitBabyList().size() > 5) {
                tvHintNum.setText(context.getString(R.string.etc)+detail.getUnSubmitBabyList().size()+context.getString(R.string.submitted_an_assignment));
            } else {
                tvHintNum.setText(detail.getUnSubmitBabyList().size()+context.getString(R.string.submitted_an_assignment));
            }


        } else {
            // With an empty or null list, the row is not clickable, the avatars and arrow are
            // hidden, and the workNum count with the submitted_work string is shown.
            llShow.setClickable(false);
            rlHeadLogo.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            tvHintNum.setText(""+detail.getWorkNum()+getString(R.string.submitted_work));
        }
        if (detail.getPublishInfo() != null) {
            tvTeacherName.setText(detail.getPublishInfo().getUserNickName());
        }
        // Content starts collapsed; each expand change re-sets the text, passing the inverse of
        // the current isExpanded.
        if (!TextUtils.isEmpty(detail.getContent())) {
            llContent.setVisibility(View.VISIBLE);
            tvContent.setContent(detail.getContent(), false);
            tvContent.setListener(new ExpandLayout.OnExpandChangeListener() {
                @Override
                public void onExpandChanged(boolean expanded) {
                    tvContent.setContent(detail.getContent(), !tvContent.isExpanded());
                }
            });
        } else {
            llContent.setVisibility(View.GONE);
        }

        // Formats createTime with the biz module's DateUtils2, not the imported one.
        tvTime.setText(com.lornelio.malt.biz.utils.DateUtils2.formatTime(context, new Date(detail.getCreateTime())));
        if (null != detail.getMediaList() && detail.getMediaList().size() > 0) {
            imageContainer.setVisibility(View.VISIBLE);
            // Only the first media item's type decides the layout: IMAGE builds a pager of every
            // item, VIDEO shows the first item's cover with a play button, and any other type
            // changes none of the three media views.
            if (!TextUtils.isEmpty(detail.getMediaList().get(0).type) && detail.getMediaList().get(0).type.equals("IMAGE")) {
                ivViewCover.setVisibility(View.GONE);
                ivViewPlay.setVisibility(View.GONE);
                vpImageList.setVisibility(View.VISIBLE);
                // Captured by the page listener to decide whether the page label is shown.
                final int size = detail.getMediaList().size();
                int i = 0;
                List<Fragment> fragments = new ArrayList<>();
                for (MaltMediaMO mo : detail.getMediaList()) {
                    // Each fragment receives its own item, the whole media list and its position
                    // i.
                    ImagFragment imagFragment = ImagFragment.newInstance(mo, detail.getMediaList(), i);
                    imagFragment.setOnImageDetail(new ImagFragment.OnImageClickListener() {
                        @Override
                        public void onImageClick(int index) {
                            // Reads the media list from the stored mainDetailC or mainDetailB at
                            // tap time, not from the detail captured here, then opens it full
                            // screen keeping only items with an image or video URL.
                            ArrayList<MaltMediaMO> mediaMOArrayList = null;
                            if (reviewType.equals(HOME_WORK_SUBMIT)) {
                                mediaMOArrayList = mainDetailC.getMainWorkDetail().getMediaList();
                            } else {
                                mediaMOArrayList = mainDetailB.getMediaList();
                            }
                            if (mediaMOArrayList != null && mediaMOArrayList.size() > 0) {
                                List<FeedPhotoMO> mediaList = new ArrayList<>();
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", index);
                                for (MaltMediaMO maltMediaMO : mediaMOArrayList) {
                                    FeedPhotoMO mo = MediaConverter.toFeedPhoto(maltMediaMO);
                                    if (mo.hasImageUrl() || mo.hasVideoUrl()) {
                                        mediaList.add(mo);
                                    }
                                }
                                MediaFullScreenAct.start((Activity) mContext, mediaList, bundle, 0);
                            }
                        }
                    });
                    fragments.add(imagFragment);
                    i++;
                }

                // This local adapter shadows the list adapter field inside this block.
                BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
                vpImageList.setAdapter(adapter);
                ViewGroup.LayoutParams params = vpImageList.getLayoutParams();
                // The pager is made square by setting its height to the screen width.
                params.height = DensityUtils.screenWidth;
                vpImageList.setLayoutParams(params);
                // Clearing first keeps repeated refreshes from stacking page listeners on the same
                // pager.
                vpImageList.clearOnPageChangeListeners();
                vpImageList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The page label appears only for two or more items, showing the 1-based
                        // page and the total; example: selecting page index 2 of 4 passes 3 and 4
                        // to view_page_index.
                        if (size > 1) {
                            tvPageIndex.setText(getString(R.string.view_page_index, i + 1, detail.getMediaList().size()));
                            tvPageIndex.setVisibility(View.VISIBLE);
                        } else {
                            tvPageIndex.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                // Sets the label for the first page, since onPageSelected does not run until the
                // user changes page.
                if (size > 1) {
                    tvPageIndex.setText(getString(R.string.view_page_index, 1, detail.getMediaList().size()));
                    tvPageIndex.setVisibility(View.VISIBLE);
                } else {
                    tvPageIndex.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(detail.getMediaList().get(0).type) && detail.getMediaList().get(0).type.equals("VIDEO")) {
                // The pager is hidden and the cover, sized square like the pager, opens the stored
                // video through onClick.
                vpImageList.setVisibility(View.GONE);
                ivViewPlay.setVisibility(View.VISIBLE);
                ivViewCover.setVisibility(View.VISIBLE);
                ivViewCover.setImageURI(detail.getMediaList().get(0).cover);
                ViewGroup.LayoutParams params = ivViewCover.getLayoutParams();
                params.height = DensityUtils.screenWidth;
                ivViewCover.setLayoutParams(params);
                tvPageIndex.setVisibility(View.GONE);
                ivViewCover.setOnClickListener(this);
                ivViewPlay.setOnClickListener(this);
                videoMediaList = detail.getMediaList().get(0);

            }
        } else {
            imageContainer.setVisibility(View.GONE);
        }

        // Passes the detail and current mode to the list adapter, then replaces the header so a
        // reload does not add a second copy of it.
        adapter.setFragmentManager(getSupportFragmentManager(), detail, reviewType);
        adapter.removeAllHeaderView();
        adapter.addHeaderView(mHeadView);
        adapter.notifyDataSetChanged();

        // The 4C app loads the submit-mode list, others start from the waiting list; refresh is
        // true so the cached lists are rebuilt.
        if (AppSdk.isMalt4C()) {
            subWorkList(HOME_WORK_SUBMIT, true);
        } else {
            subWorkList(HOME_WORK_WAIT, true);
        }
    }

    /**
     * 主作业详情 C
     */
    public void mainDetailC() {
        // Sends workId, subWorkId and babyId. On success the returned main work's id replaces
        // workId so later list requests use it, and the header is filled from the main work and
        // the viewer's submission, which is null when nothing was handed in.
        Map<String, Object> param = new ArrayMap<>();
        param.put("workId", workId);
        param.put("subWorkId", subWorkId);
        param.put("babyId", babyId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getMainHomeWorkDetailC(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MainHomeWorkDetailCMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MainHomeWorkDetailCMO> commonResult) {
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            mainDetailC = commonResult.model;
                            workId = mainDetailC.getMainWorkDetail().getId();
                            loadHeadData(commonResult.model.getMainWorkDetail(), commonResult.model.getSubWorkDetail());
                        } else {
                            onRefreshComplete();
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * B端点评的 作业列表
     */
    public void subReviewWorkList(String status, final boolean refresh) {
        // Loads one page of reviewed submissions for workId. On load more the id of the last
        // cached reviewed item is sent; on refresh none is sent.
        Map<String, Object> param = new ArrayMap<>();
        param.put("size", ITEM_SIZE);
        param.put("workId", workId);
        param.put("reviewStatus", status);

        if (!refresh && reviewList != null && reviewList.size() > 0) {
            param.put("", reviewList.get(reviewList.size() - 1).getId());
        }

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getSubmittedWorkList(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<HomeWorkSubmitMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<HomeWorkSubmitMO>> commonResult) {
                        onRefreshComplete();
                        // reviewList is cleared as soon as a refresh reply arrives, before the
                        // result code is checked, so a failed refresh also empties it.
                        if (refresh) {
                            reviewList.clear();
                        }
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            // The tab header is hidden only when a refresh finds nothing here and
                            // waitList is empty too.
                            if (refresh && (commonResult.model == null || commonResult.model.size() == 0) && waitList.size() == 0) {
                                llHead.setVisibility(View.GONE);
                            } else {
                                llHead.setVisibility(View.VISIBLE);
                            }
                            if (commonResult.model != null && commonResult.model.size() > 0) {

                                // New items always go into reviewList, but comList and the adapter
                                // change only when the reviewed tab is active; otherwise
                                // setReviewItem copies them later.
                                if (reviewType.equals(HOME_WORK_REVIEWED)) {
                                    reviewList.addAll(commonResult.model);
                                    if (!reviewType.equals(HOME_WORK_WAIT)) {
                                        comList.clear();
                                        comList.addAll(reviewList);
                                        adapter.setNewData(comList);
                                    }
                                } else {
                                    reviewList.addAll(commonResult.model);
                                }

                            } else if (reviewType.equals(HOME_WORK_REVIEWED)) {
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            }
                        } else {
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * B 作业列表 待,已 点评
     */
    public void subWorkList(final String status, final boolean refresh) {
        // Builds one list request for workId: reviewer mode adds status as reviewStatus, while
        // submit mode sends no status. On refresh, when mainDetailC holds a submission, it is
        // copied into homeWorkSubmitMO with setMyJob(true) and its baby id is sent as
        // filterBabyId.
        Map<String, Object> param = new ArrayMap<>();
        param.put("size", ITEM_SIZE);

        if (reviewType.equals(HOME_WORK_SUBMIT)) {
            param.put("workId", workId);
        } else {
            param.put("workId", workId);
            param.put("reviewStatus", status);
        }

        if (refresh) {
            if (mainDetailC != null && mainDetailC.getSubWorkDetail() != null) {
                MainHomeWorkDetailCMO.SubWorkDetailBean subWorkDetailBean = mainDetailC.getSubWorkDetail();
                homeWorkSubmitMO = new HomeWorkSubmitMO();
                homeWorkSubmitMO.setEdit(isEdit);
                homeWorkSubmitMO.setId(subWorkDetailBean.getId());
                homeWorkSubmitMO.setReviewStar(subWorkDetailBean.getReviewStar());
                homeWorkSubmitMO.setContent(subWorkDetailBean.getContent());
                homeWorkSubmitMO.setMediaList(subWorkDetailBean.getMediaList());
                homeWorkSubmitMO.setReviewContent(subWorkDetailBean.getReviewContent());
                homeWorkSubmitMO.setReviewStatus(subWorkDetailBean.getReviewStatus());
                homeWorkSubmitMO.setSubmitInfo(subWorkDetailBean.getSubmitInfo());
                homeWorkSubmitMO.setSubmitTime(subWorkDetailBean.getSubmitTime());
                homeWorkSubmitMO.setWorkId(subWorkDetailBean.getWorkId());
                homeWorkSubmitMO.setReviewUserAvatar(subWorkDetailBean.getReviewUserAvatar());
                homeWorkSubmitMO.setMyJob(true);
                param.put("filterBabyId",homeWorkSubmitMO.getSubmitInfo().getBabyId());
            }
        } else {
            // Load more sends the last cached id of the list matching the current mode: waitList,
            // submitList or reviewList; submit mode also resends filterBabyId when an own
            // submission exists.
            if (reviewType.equals(HOME_WORK_WAIT)) {
                if (waitList != null && waitList.size() > 0) {
                    param.put("", waitList.get(waitList.size() - 1).getId());
                }
            } else if (reviewType.equals(HOME_WORK_SUBMIT)) {
                if (submitList != null && submitList.size() > 0) {
                    param.put("", submitList.get(submitList.size() - 1).getId());
                }
                if (homeWorkSubmitMO != null) {
                    param.put("filterBabyId",homeWorkSubmitMO.getSubmitInfo().getBabyId());
                }
            } else {
                if (reviewList != null && reviewList.size() > 0) {
                    param.put("", reviewList.get(reviewList.size() - 1).getId());
                }
            }
        }

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getSubmittedWorkList(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<HomeWorkSubmitMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<HomeWorkSubmitMO>> commonResult) {
                        onRefreshComplete();
                        if (refresh) {
                            // A refresh re-enables load more and, in reviewer mode, starts the
                            // reviewed-list refresh before this reply is handled, so both tabs
                            // reload together.
                            mRefreshLayout.setEnableLoadMore(true);
                            if (!reviewType.equals(HOME_WORK_SUBMIT)) {
                                subReviewWorkList(HOME_WORK_REVIEWED, true);
                            }
                        }
                        if (commonResult != null && commonResult.isSuccessCode()) {
                            // Hiding needs an empty first page and an empty reviewList; reviewList
                            // here holds whatever the reviewed request has filled so far.
                            if (refresh && (commonResult.model == null || commonResult.model.size() == 0) && reviewList.size() == 0) {
                                llHead.setVisibility(View.GONE);
                            } else {
                                if (!reviewType.equals(HOME_WORK_SUBMIT)) {
                                    llHead.setVisibility(View.VISIBLE);
                                }
                            }

                            if (refresh) {
                                // A refresh resets only the list named by status; for
                                // HOME_WORK_SUBMIT the viewer's submission is put back at index 0
                                // before the page is appended.
                                if (status.equals(HOME_WORK_SUBMIT)) {
                                    submitList.clear();
                                    if (homeWorkSubmitMO != null) {
                                        submitList.add(homeWorkSubmitMO);
                                    }
                                }
                                if (status.equals(HOME_WORK_WAIT)) {
                                    waitList.clear();
                                }
                            }

                            if (commonResult.model != null && commonResult.model.size() > 0) {
                                if (reviewType.equals(HOME_WORK_SUBMIT)) {
                                    if (commonResult.model.size() > 0) {
                                        // Example: an own submission plus 3 others gives 4 entries
                                        // and index 1 is flagged with setFirst; without an own
                                        // submission index 0 is flagged.
                                        submitList.addAll(commonResult.model);
                                        // 标记其他人提交列表的第一项
                                        if (homeWorkSubmitMO != null) {
                                            submitList.get(1).setFirst(true);
                                        } else {
                                            submitList.get(0).setFirst(true);
                                        }
                                        adapter.setNewData(submitList);
                                    }else{
                                        adapter.loadMoreEnd(true);
                                        adapter.removeAllFooterView();
                                        adapter.addFooterView(mFootView);
                                        mRefreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    if (reviewType.equals(HOME_WORK_WAIT)) {
                                        // On the waiting tab the page is appended to waitList and
                                        // comList is rebuilt from all of waitList, so earlier
                                        // pages stay in order.
                                        waitList.addAll(commonResult.model);
                                        comList.clear();
                                        comList.addAll(waitList);
                                        adapter.setNewData(comList);
                                        llHead.setVisibility(View.VISIBLE);
                                    } else {
                                        // Outside the waiting tab the page is cached in waitList
                                        // only if its first item's reviewStatus is WAIT, and
                                        // comList is left alone.
                                        if (HOME_WORK_WAIT.equals(commonResult.model.get(0).getReviewStatus())) {
                                            waitList.addAll(commonResult.model);
                                        }
                                    }
                                }
                            } else {
                                // An empty page ends paging: in submit mode the own submission
                                // alone is still shown, the footer is added and load more is
                                // turned off.
                                if (homeWorkSubmitMO != null) {
                                    adapter.setNewData(submitList);
                                }
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreEnd(true);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onRefreshComplete();
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * 作业点评
     */
    public void reviewWork(float star, String text, String subWorkId, final int index) {
        // Posts a star and text for one submission. index is the adapter position minus one passed
        // from the dialog callback.
        Map<String, Object> param = new ArrayMap<>();
        param.put("subWorkId", subWorkId);
        param.put("reviewContent", text);
        param.put("reviewStar", star);
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .reviewWork(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResult) {
                        if (commonResult != null && commonResult.isCode00000000()) {
                            ToastUtils.showDeduped(mContext, "");
                            // On the waiting tab the reviewed item leaves both waitList and the
                            // adapter at that index; on other tabs nothing is removed here.
                            if (reviewType.equals(HOME_WORK_WAIT)) {
                                waitList.remove(index);
                                adapter.remove(index);
                            }
                            // The reviewed list is refreshed after each successful review,
                            // whichever tab is active.
                            subReviewWorkList(HOME_WORK_REVIEWED, true);
                        } else {
                            if (commonResult != null && !TextUtils.isEmpty(commonResult.msgInfo)) {
                                ToastUtils.showDeduped(mContext, commonResult.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                })
        );
    }

    /**
     * Copies the cached list for the current tab into comList and styles the header tabs and the
     * floating title tabs alike: the selected tab gets color_33 and a visible indicator view, the
     * other color_69 and an invisible one. HOME_WORK_SUBMIT matches no case and changes nothing.
     */
    private void setReviewItem() {
        switch (reviewType) {
            case HOME_WORK_WAIT:
                comList.clear();
                comList.addAll(waitList);
                adapter.setNewData(comList);
                vHaveComments.setVisibility(View.INVISIBLE);
                vNotComment.setVisibility(View.VISIBLE);
                tvNotComment.setTextColor(getResources().getColor(R.color.color_33));
                tvHaveComments.setTextColor(getResources().getColor(R.color.color_69));
                vTitleHaveComments.setVisibility(View.INVISIBLE);
                vTitleNotComment.setVisibility(View.VISIBLE);
                tvTitleNotComment.setTextColor(getResources().getColor(R.color.color_33));
                tvTitleHaveComments.setTextColor(getResources().getColor(R.color.color_69));
                break;
            case HOME_WORK_REVIEWED:
                comList.clear();
                comList.addAll(reviewList);
                adapter.setNewData(comList);
                vHaveComments.setVisibility(View.VISIBLE);
                vNotComment.setVisibility(View.INVISIBLE);
                tvHaveComments.setTextColor(getResources().getColor(R.color.color_33));
                tvNotComment.setTextColor(getResources().getColor(R.color.color_69));
                vTitleHaveComments.setVisibility(View.VISIBLE);
                vTitleNotComment.setVisibility(View.INVISIBLE);
                tvTitleHaveComments.setTextColor(getResources().getColor(R.color.color_33));
                tvTitleNotComment.setTextColor(getResources().getColor(R.color.color_69));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_view_cover:
            case R.id.iv_view_play:
                // Both video views open the single stored video full screen with no start bundle.
                List<FeedPhotoMO> mediaList = new ArrayList<>();
                mediaList.add(MediaConverter.toFeedPhoto(videoMediaList));
                MediaFullScreenAct.start(this, mediaList, null, 0);
                break;
            // Tab rows in the header and in the floating bar share these cases, so either switches
            // the mode and list the same way.
            case R.id.ll_title_have_comments:
            case R.id.ll_have_comments:
                reviewType = HOME_WORK_REVIEWED;
                setReviewItem();
                break;
            case R.id.ll_title_not_comment:
            case R.id.ll_not_comment:
                reviewType = HOME_WORK_WAIT;
                setReviewItem();
                break;
            // Passes the whole reviewer-mode detail, including its unsubmitted list, to
            // YANotSubmitJobActivity.
            case R.id.ll_show:
                Bundle bundle = new Bundle();
                bundle.putSerializable("NOT_SUBMIT_LIST", mainDetailB);
                RouteUtils.startActivity(mContext, YANotSubmitJobActivity.class, bundle);
                break;
            case R.id.tv_submit://提交作业
                //防止快速重复点击
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // A hand-in starts a new submission carrying only workId and babyId and waits for
                // request code 1000.
                PublishHomeworkMO model = new PublishHomeworkMO();
                model.workId = workId;
                model.babyId = babyId;
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("MODEL_KEY", model);
                RouteUtils.startActivityForResult(this, PublishHomework4CAct.class, mBundle, 1000);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateHandler != null) {
            updateHandler.removeMessages(UPDATE_UI);
            updateHandler = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is shared by the edit link, row edits and hand-in; any RESULT_OK marks isEdit
        // so closing reports the change, then reloads the detail and lists.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            isEdit = true;
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Called on each path that ends a detail or list load; finishes both the pull refresh and the
     * load-more spinner.
     */
    public void onRefreshComplete() {
        dismissLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (reviewType.equals(HOME_WORK_REVIEWED)) {
            subReviewWorkList(HOME_WORK_REVIEWED, false);
        } else {
            subWorkList(reviewType, false);
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
