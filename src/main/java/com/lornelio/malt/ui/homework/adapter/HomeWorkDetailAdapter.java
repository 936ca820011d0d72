/*
 * Binds each submission of a homework into a detail row with the submitter's avatar, name and
 * birthday text, expandable content, a media area and a review area. Images go into a per-row
 * ViewPager of ImagFragment pages run through the FragmentManager. A video instead shows a cover
 * that opens MediaFullScreenAct. The review area depends on the submission's review status, the
 * reviewType string and the canEdit and canReview flags of MainHomeWorkDetailMO, and it reports
 * star changes, edit taps and image taps through OnItemClickListener. setFragmentManager must be
 * called before rows bind, because bindView reads fm, reviewType and mainHomeWorkDetailMO
 * directly.
 */
package com.lornelio.malt.ui.homework.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.util.NameFormatter;
import com.lornelio.malt.api.model.HomeWorkSubmitMO;
import com.lornelio.malt.api.model.MainHomeWorkDetailMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.album.FeedPhotoMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.medias.MediaFullScreenAct;
import com.lornelio.malt.sdk.MediaConverter;
import com.lornelio.malt.ui.adapter.BaseFragmentAdapter;
import com.lornelio.malt.ui.homework.fragment.ImagFragment;
import com.lornelio.malt.ui.homework.view.HomeWorkReviewDialog;
import com.lornelio.malt.ui.homework.view.StarBar;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.business.session.viewholder.robot.RobotContentLinearLayout;
import com.misatix.expandlayout.ExpandLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeWorkDetailAdapter extends BaseSimpleAdapter<HomeWorkSubmitMO, BaseViewHolder> {
    /**
     * Used to build each image row's BaseFragmentAdapter; it is set only through
     * setFragmentManager.
     */
    private FragmentManager fm;
    private HomeWorkDetailAdapter.OnItemClickListener onItemClick;
    private HomeWorkReviewDialog dialogReViewUtil;
    /**
     * This mode string is compared with "HOME_WORK_SUBMIT". It decides whether unreviewed rows
     * show the edit prompt or the reviewer's star input, and whether the my/other homework hint
     * appears.
     */
    private String reviewType;
    /**
     * The parent homework detail supplies the publisher name for tv_teacher_name and the canEdit
     * and canReview flags. When it is null, the teacher name is blank, the existing-review block
     * is hidden and the star input never appears.
     */
    private MainHomeWorkDetailMO mainHomeWorkDetailMO;
    public HomeWorkDetailAdapter(Context context, int layoutResId, @Nullable List<HomeWorkSubmitMO> data) {
        super(context, layoutResId, data);
        // The context is kept in this class's own field, which the review-area code uses for
        // relative dates and Glide.
        this.context = context;
    }

    /**
     * Call this before any row binds: bindView reads all three values and calls equals on
     * reviewType.
     */
    public void setFragmentManager(FragmentManager fm ,MainHomeWorkDetailMO mainHomeWorkDetailMO , String reviewType) {
        this.fm = fm;
        this.reviewType = reviewType;
        this.mainHomeWorkDetailMO = mainHomeWorkDetailMO;
    }

    public void setOnItemClick(HomeWorkDetailAdapter.OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, final HomeWorkSubmitMO dataBean) {
        Glide.with(mContext).load(dataBean.getSubmitInfo().getBabyAvatar()).into((ImageView)holder.getView(R.id.iv_logo));
        holder.setText(R.id.tv_name,NameFormatter.withRelation(dataBean.getSubmitInfo().getBabyNickName(), dataBean.getSubmitInfo().getBabyName()))
                .setText(R.id.tv_time,dataBean.getSubmitInfo().getBabyBirthdayStr())
                ;
        // The expand listener re-applies the content with the negation of isExpanded(), so the
        // text is set again each time the expanded state changes.
        if (!TextUtils.isEmpty(dataBean.getContent())) {
            holder.setGone(R.id.ll_content,true);
            ExpandLayout expandLayout = holder.getView(R.id.tv_content);
            expandLayout.setContent(dataBean.getContent(), false);
            expandLayout.setListener(new ExpandLayout.OnExpandChangeListener() {
                @Override
                public void onExpandChanged(boolean expanded) {
                    expandLayout.setContent(dataBean.getContent(), !expandLayout.isExpanded());
                }
            });
        } else {
            holder.setGone(R.id.ll_content,false);
        }

        // The media area appears only when the first item has a non-empty type. It starts with the
        // pager shown and the cover and play badge hidden, and the type then selects "IMAGE"
        // (pager) or "VIDEO" (cover); any other type keeps that default.
        if (dataBean.getMediaList() != null && dataBean.getMediaList().size() != 0 && !TextUtils.isEmpty(dataBean.getMediaList().get(0).type)) {
            holder.setGone(R.id.image_container, true);
            holder.setGone(R.id.vp_image_list, true);
            holder.setGone(R.id.iv_view_cover, false);
            holder.setGone(R.id.iv_view_play, false);

            if (dataBean.getMediaList().get(0).type.equals("IMAGE")) {
                final ViewPager viewPager = holder.getView(R.id.vp_image_list);
                // Fragment pages attach to their container by view id, so each row's pager needs a
                // distinct id. The layout id is replaced once with a generated id plus the adapter
                // position, and a recycled pager that already has a generated id keeps it.
                if (viewPager.getId() == R.id.vp_image_list) {
                    viewPager.setId(RobotContentLinearLayout.GenerateViewID.generateViewId() + holder.getAdapterPosition());
                }
                final int pageCount = dataBean.getMediaList().size();
                final BaseFragmentAdapter adapter;
                List<Fragment> fragments = new ArrayList<>();
                int position = 0;
                // One ImagFragment is created per media item, each given the full list and its own
                // index. A tap reports the row's current adapter position together with the index
                // the fragment passes back.
                for (MaltMediaMO media : dataBean.getMediaList()) {
                    ImagFragment fragment = ImagFragment.newInstance(media, dataBean.getMediaList(), position);
                    fragment.setOnImageDetail(new ImagFragment.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position) {
                            if (HomeWorkDetailAdapter.this.onItemClick!=null){
                                HomeWorkDetailAdapter.this.onItemClick.onImageClick(holder.getAdapterPosition(),position);
                            }
                        }
                    });
                    fragments.add(fragment);
                    position++;
                }
                adapter = new BaseFragmentAdapter(fm, fragments, dataBean.getId());
                viewPager.setAdapter(adapter);


                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                // Pages are square: the pager height is set to the screen width from DensityUtils.
                params.height = DensityUtils.screenWidth;
                viewPager.setLayoutParams(params);

                // Page-change listeners from a recycled pager's previous binding are removed
                // first, so the label follows only this submission's page count.
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                        if (pageCount > 1) {
                            // The label is 1-based: selecting page index 2 of 5 shows 3 of 5
                            // through R.string.view_page_index. A single page hides the label.
                            holder.setText(R.id.tv_page_index, viewPager.getContext().getString(R.string.view_page_index, position + 1, dataBean.getMediaList().size()));
                            holder.setGone(R.id.tv_page_index, true);

                        } else {
                            holder.setGone(R.id.tv_page_index, false);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                adapter.notifyDataSetChanged();
                // The label for page 1 is set here because ViewPager sends no selection event for
                // the starting page.
                if (pageCount > 1) {
                    holder.setText(R.id.tv_page_index, viewPager.getContext().getString(R.string.view_page_index, 1, dataBean.getMediaList().size()));
                    holder.setGone(R.id.tv_page_index, true);
                } else {
                    holder.setGone(R.id.tv_page_index, false);
                }

            }else if(dataBean.getMediaList().get(0).type.equals("VIDEO")){

                // For video, only the first item is used: the pager and page label are hidden, and
                // a square cover with a play badge is shown.
                holder.setGone(R.id.vp_image_list, false);
                holder.setGone(R.id.iv_view_cover, true);
                holder.setGone(R.id.iv_view_play, true);
                holder.setGone(R.id.tv_page_index, false);

                SimpleDraweeView  simpleDraweeView = holder.getView(R.id.iv_view_cover);
                simpleDraweeView.setImageURI(dataBean.getMediaList().get(0).cover);
                ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
                params.height = DensityUtils.screenWidth;
                simpleDraweeView.setLayoutParams(params);

                // The cover and the play badge share one listener. It converts the first media
                // item with MediaConverter and opens it full screen at index 0, which requires
                // mContext to be an Activity for the cast.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<FeedPhotoMO> list = new ArrayList<>();
                        list.add(MediaConverter.toFeedPhoto(dataBean.getMediaList().get(0)));
                        MediaFullScreenAct.start((Activity) mContext, list, null, 0);
                    }
                };
                holder.getView(R.id.iv_view_cover).setOnClickListener(onClickListener);
                holder.getView(R.id.iv_view_play).setOnClickListener(onClickListener);

            }

        } else {
            // Without a usable first media item, the whole image_container is hidden.
            holder.setGone(R.id.image_container, false);
        }

        // A submission counts as reviewed when its status is non-empty and not "WAIT". A reviewed
        // row hides the reviewer input ll_review and the edit prompt, and shows the existing
        // review in ll_have_comments.
        if (!TextUtils.isEmpty(dataBean.getReviewStatus()) && !"WAIT".equals(dataBean.getReviewStatus()) ) {
            holder.setGone(R.id.ll_review,false);
            // Submit time is shown relative to now by DateUtils2.relativeDate. The teacher name is
            // the publisher's nickname joined with the relation, or empty when the detail or its
            // publish info is missing.
            holder.setText(R.id.tv_time_c, DateUtils2.relativeDate(context, new Date(dataBean.getSubmitTime())))
                    .setText(R.id.tv_teacher_name,(mainHomeWorkDetailMO != null && mainHomeWorkDetailMO.getPublishInfo() != null ? NameFormatter.withRelation(mainHomeWorkDetailMO.getPublishInfo().getUserNickName(), mainHomeWorkDetailMO.getPublishInfo().getRelationName()) : ""));
            holder.setGone(R.id.tv_edit,false);
            if(mainHomeWorkDetailMO!=null){
                holder.setGone(R.id.ll_have_comments,true);
                // Editing requires canEdit == 1. The edit tap parses getReviewStar with
                // Float.valueOf, and an empty or null star is passed as 0.
                if (mainHomeWorkDetailMO.getCanEdit()==1){
                    holder.setGone(R.id.iv_edit, true);
                    holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemClick.onScoreChanged(holder.getAdapterPosition(), TextUtils.isEmpty(dataBean.getReviewStar()) ? 0 : Float.valueOf(dataBean.getReviewStar()), dataBean);

                        }
                    });
                }else {
                    holder.setGone(R.id.iv_edit, false);
                }

              // Review text shows only when present; an empty or null review hides tv_review.
              if (TextUtils.isEmpty(dataBean.getReviewContent())){
                  holder.setGone(R.id.tv_review,false);
              }else {
                  holder.setText(R.id.tv_review,dataBean.getReviewContent());
                  holder.setGone(R.id.tv_review,true);
              }
                // This avatar is the reviewer's, taken from the submission; the unreviewed input
                // instead shows the signed-in user's avatar.
                Glide.with(context).load(dataBean.getReviewUserAvatar()).into((ImageView)holder.getView(R.id.iv_teacher_logo2));
                StarBar view = (StarBar)holder.getView(R.id.sb_teacher_starBar);
                // The bar shows whole-star marks only and is not clickable.
                view.setIntegerMark(true);
                view.setClickable(false);
                // A star value such as "4" shows 4 stars. An empty value or exactly "0" sets no
                // mark, and in HOME_WORK_SUBMIT mode it also hides the whole existing-review
                // block.
                if(!TextUtils.isEmpty(dataBean.getReviewStar()) && !dataBean.getReviewStar().equals("0")){
                    view.setStarMark(Float.valueOf(dataBean.getReviewStar()));
                }else {
                    if(reviewType.equals("HOME_WORK_SUBMIT")){
                        holder.setGone(R.id.ll_have_comments,false);
                    }
                }
                // Star changes go to onScoreChanged with no null check, so setOnItemClick is
                // required before any change can fire.
                view.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                    @Override
                    public void onStarChanged(float mark) {
                        onItemClick.onScoreChanged(holder.getAdapterPosition(), mark, dataBean);
                    }

                    @Override
                    public void onStarChanging(float progress) {

                    }
                });
            }else {
                holder.setGone(R.id.ll_have_comments,false);
            }

        } else {
            // Unreviewed in HOME_WORK_SUBMIT mode: ll_edit_c shows with the submit time, both
            // review panels are hidden, and tv_edit shows only when the submission isEdit, in
            // which case a tap calls onEditClick.
            if (reviewType.equals("HOME_WORK_SUBMIT")) {
                holder.setGone(R.id.ll_edit_c, true);
                holder.setGone(R.id.ll_have_comments, false);
                holder.setGone(R.id.ll_review, false);
                holder.setText(R.id.tv_time_c, DateUtils2.relativeDate(context, new Date(dataBean.getSubmitTime())))
                        .setText(R.id.tv_teacher_name,(mainHomeWorkDetailMO != null && mainHomeWorkDetailMO.getPublishInfo() != null ? NameFormatter.withRelation(mainHomeWorkDetailMO.getPublishInfo().getUserNickName(), mainHomeWorkDetailMO.getPublishInfo().getRelationName()) : ""));
                if(dataBean.isEdit()){
                    holder.setGone(R.id.tv_edit, true);
                    holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onItemClick.onEditClick(holder.getAdapterPosition());
                        }
                    });
                }else {
                    holder.setGone(R.id.tv_edit, false);
                }
            } else {
                // Unreviewed in any other mode: the reviewer input ll_review appears only when the
                // detail is present and canReview == 1.
                holder.setGone(R.id.ll_have_comments, false);
                holder.setGone(R.id.ll_edit_c, true);
                holder.setGone(R.id.tv_edit, false);
                holder.setText(R.id.tv_time_c, DateUtils2.relativeDate(context, new Date(dataBean.getSubmitTime())))
                        .setText(R.id.tv_teacher_name,(mainHomeWorkDetailMO != null && mainHomeWorkDetailMO.getPublishInfo() != null ? NameFormatter.withRelation(mainHomeWorkDetailMO.getPublishInfo().getUserNickName(), mainHomeWorkDetailMO.getPublishInfo().getRelationName()) : ""));
                if(null!=mainHomeWorkDetailMO && mainHomeWorkDetailMO.getCanReview()==1){
                    holder.setGone(R.id.ll_review,true);
                    StarBar view = (StarBar)holder.getView(R.id.starBar);
                    holder.getView(R.id.ll_review).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With the bar at 3, the first branch sends 3. The else branch runs
                            // only when the bar reads 0, and then it sends 0.
                            if (!TextUtils.isEmpty(dataBean.getReviewStar()) && !dataBean.getReviewStar().equals("0.0") || view.getStarMark() != 0) {

                                onItemClick.onScoreChanged(holder.getAdapterPosition(), view.getStarMark(), dataBean);

                            } else {
                                onItemClick.onScoreChanged(holder.getAdapterPosition(), 0, dataBean);
                            }

                        }
                    });
                    // The input row shows the signed-in user's avatar from
                    // AndroidApp.getUserInfo().
                    Glide.with(context).load(AndroidApp.getUserInfo().avatar).into((ImageView)holder.getView(R.id.iv_teacher_logo));
                    view.setIntegerMark(true);
                    // Each bind resets the input bar to 0 whole stars, so a recycled row does not
                    // carry over an earlier mark. Each change is reported at once through
                    // onScoreChanged.
                    view.setStarMark(0);
                    view.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
                        @Override
                        public void onStarChanged(float mark) {
                            onItemClick.onScoreChanged(holder.getAdapterPosition(), mark, dataBean);
                        }

                        @Override
                        public void onStarChanging(float progress) {

                        }
                    });
                }else {
                    holder.setGone(R.id.ll_review,false);
                }

            }

        }
        // The hint appears only in HOME_WORK_SUBMIT mode. It reads "my homework" for the user's
        // own submission, "other homework" on the row flagged isFirst, and is hidden otherwise.
        // The braceless outer if contains the whole inner chain, so the final else hides the hint
        // in every other mode.
        if (reviewType.equals("HOME_WORK_SUBMIT"))
            if (dataBean.isMyJob()) {
                holder.setGone(R.id.ll_hint, true);
                holder.setText(R.id.tv_hint, R.string.my_homework);
            }else if(dataBean.isFirst()){
                holder.setGone(R.id.ll_hint, true);
                holder.setText(R.id.tv_hint, R.string.other_homework);
            } else {
                holder.setGone(R.id.ll_hint, false);
            }
        else {
            holder.setGone(R.id.ll_hint, false);
        }


    }

    /**
     * Host callbacks carry a star score with the row position and submission, an image tap with
     * the row position and page index, and an edit-prompt tap.
     */
    public interface OnItemClickListener {
        void onScoreChanged(int position, float score ,HomeWorkSubmitMO item);

        void onImageClick(int position,int index);

        void onEditClick(int position);// 引导编辑

    }

    /**
     * Holds the constructor's Context, which the review-area code uses for relative dates and
     * Glide loads.
     */
    private Context context;

}
