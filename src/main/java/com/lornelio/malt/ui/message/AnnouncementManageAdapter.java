/*
 * Binds notice items into list rows, filling the title, publish info, content, first attachment
 * and up to three media covers. A per-adapter mode number then picks which status and management
 * widgets a row shows, and the row is tagged for list statistics. The constructor's type argument
 * fixes that mode for the adapter's lifetime. A single optional listener receives taps on the
 * row's iv_more button. Every bind goes through bindView, which calls setView and then exactly one
 * state method chosen by the mode, and finally pushData for handled modes.
 */
package com.lornelio.malt.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.notice.R;
import com.ixderia.notice.publish.view.NoticePublishEnclosureListView;
import com.ixderia.notice_api.model.NoticeDetailMo;
import com.ixderia.publish_api.model.BaseEnclosureModel;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementManageAdapter extends
    BaseSimpleAdapter<NoticeDetailMo, BaseViewHolder> {

  /**
   * Receives the tapped row's position and the iv_more view itself.
   */
  private AnnouncementManageItemClickListener onItemClick;
  /**
   * Kept only to resolve the grey text color in processedAnnouncement.
   */
  private Context mContext;
  /**
   * Mode selector read in bindView. Only 1, 2, 11 and 111 change the row; any other value leaves
   * the state widgets as laid out and sets no statistics tag.
   */
  private int type;

  public interface AnnouncementManageItemClickListener {

    void onItemClick(int position, View view);
  }

  public AnnouncementManageAdapter(Context context, int layoutResId,
      @Nullable List<NoticeDetailMo> data, int type) {
    super(context, layoutResId, data);
    mContext = context;
    this.type = type;
  }

  public void setOnItemClick(AnnouncementManageItemClickListener onItemClick) {
    this.onItemClick = onItemClick;
  }

  @Override
  protected void bindView(BaseViewHolder holder, NoticeDetailMo mo) {
    // The v_top spacer appears only on the first row; setGone(id, false) removes it for every
    // later row.
    if (holder.getAdapterPosition() == 0) {
      holder.setGone(R.id.v_top, true);
    } else {
      holder.setGone(R.id.v_top, false);
    }
    NoticePublishEnclosureListView noticePublishEnclosureListView = holder
        .getView(R.id.enclosureListView);
    // The enclosure view is configured on every bind because recycled rows reuse the same view.
    noticePublishEnclosureListView.setMIntercept(true);
    holder.setText(R.id.tv_title, mo.getTitle())
        .setText(R.id.tv_sub_title, mo.getPublishInfo()).setText(R.id.tv_context, mo.getContent());
    // The more button is wired only when the notice carries at least one permission; otherwise it
    // is removed, and the state methods below may hide it again.
    if (mo.getPermissionList() != null && mo.getPermissionList().size() > 0) {
      holder.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onItemClick != null) {
            onItemClick.onItemClick(holder.getAdapterPosition(), holder.getView(R.id.iv_more));
          }
        }
      });
    } else {
      holder.setGone(R.id.iv_more, false);
    }

    // This is the same view fetched above; it receives at most one attachment per row.
    NoticePublishEnclosureListView enclosureListView = holder.getView(R.id.enclosureListView);
    enclosureListView.addModels(getFirstEnclosureList(mo.getEnclosures()));

    // The media strip is bound before the mode so that each state method only touches status
    // widgets.
    setView(holder, mo);
    // Modes 1 and 2 tag rows with the receiver id as NOTICE_RECEIVE, and modes 11 and 111 tag them
    // with the notice id as NOTICE.
    switch (type) {
      case 1:
        waitingAnnouncement(holder, mo);
        pushData(holder, mo.getNoticeReceiverId(), "NOTICE_RECEIVE");
        break;
      case 2:
        processedAnnouncement(holder, mo);
        pushData(holder, mo.getNoticeReceiverId(), "NOTICE_RECEIVE");
        break;
      case 11:
        releaseAnnouncement(holder, mo);
        pushData(holder, mo.getNoticeId(), "NOTICE");
        break;
      case 111:
        // Mode 111 mixes layouts per item. An empty status or an unknown status gives the full
        // layout. CONFIRMED gives the full layout if the notice is manageable and the confirmed
        // layout if not. UNCONFIRMED gives the pending layout.
        if (TextUtils.isEmpty(mo.getConfirmStatus())) {
          allAnnouncement(holder, mo);
        } else {
          if (TextUtils.equals(mo.getConfirmStatus(), "CONFIRMED")) {
            if (mo.isManageable()) {
              allAnnouncement(holder, mo);
            } else {
              processedAnnouncement(holder, mo);
            }
          } else if (TextUtils.equals(mo.getConfirmStatus(), "UNCONFIRMED")) {
            waitingAnnouncement(holder, mo);
          } else {
            allAnnouncement(holder, mo);
          }
        }
        pushData(holder, mo.getNoticeId(), "NOTICE");
        break;
      default:
        break;
    }

  }

  /**
   * Shows the scope text, the grade block when grade text exists, and the confirmed-to-total count
   * with its label. It calls size() on the permission list without a null check, unlike bindView.
   */
  private void releaseAnnouncement(BaseViewHolder holder, NoticeDetailMo mo) {
    if (mo.getPermissionList().size() > 0) {
      holder.setGone(R.id.iv_more, true);
    } else {
      holder.setGone(R.id.iv_more, false);
    }
    holder.setGone(R.id.tv_object_notice, true);
    holder.setText(R.id.tv_object_notice, mo.getScopeText());
    if (!TextUtils.isEmpty(mo.getNoticeGradeText())) {
      holder.setText(R.id.tv_grade_notice, mo.getNoticeGradeText());
      holder.setGone(R.id.cl_grade_show, true);

    } else {
      // An empty or null grade text removes the whole cl_grade_show block. The grade count text is
      // still written below, even though it sits inside a view that may now be gone.
      holder.setGone(R.id.cl_grade_show, false);

    }
    holder.setText(R.id.tv_grade_end, mo.getNoticeGradeCountText());
    // For example, 3 confirmed out of 10 recipients shows "3/10"; int concatenation needs no
    // formatting.
    holder.setText(R.id.tv_num, mo.getConfirmedCount() + "/" + mo.getTotalCount());
    // setVisible(id, true/false) switches between VISIBLE and INVISIBLE, so tv_num and tv_state
    // keep their space in every mode.
    holder.setVisible(R.id.tv_num, true);
    holder.setVisible(R.id.tv_state, true);

    holder.setText(R.id.tv_state_btn, "查看统计");

  }

  /**
   * 全部公告
   */
  private void allAnnouncement(BaseViewHolder holder, NoticeDetailMo mo) {
    // Same widgets as releaseAnnouncement, except it also explicitly shows tv_grade_notice, which
    // the confirmed and pending layouts hide on recycled rows.
    if (mo.getPermissionList().size() > 0) {
      holder.setGone(R.id.iv_more, true);
    } else {
      holder.setGone(R.id.iv_more, false);
    }

    if (!TextUtils.isEmpty(mo.getNoticeGradeText())) {
      holder.setText(R.id.tv_grade_notice, mo.getNoticeGradeText());
      holder.setGone(R.id.tv_grade_notice, true);
      holder.setGone(R.id.cl_grade_show, true);

    } else {
      holder.setGone(R.id.cl_grade_show, false);

    }

    holder.setText(R.id.tv_grade_end, mo.getNoticeGradeCountText());
    holder.setText(R.id.tv_num, mo.getConfirmedCount() + "/" + mo.getTotalCount());
    holder.setVisible(R.id.tv_num, true);
    holder.setVisible(R.id.tv_state, true);
    holder.setText(R.id.tv_object_notice, mo.getScopeText());
    holder.setGone(R.id.tv_object_notice, true);
    holder.setText(R.id.tv_state_btn, "查看统计");

  }

  /**
   * 已确认公告
   */
  private void processedAnnouncement(BaseViewHolder holder, NoticeDetailMo mo) {
    // Hides the more button, grade and scope, blanks the count and state labels while keeping
    // their space, and restyles the button with a grey background and grey text.
    holder.setGone(R.id.iv_more, false);
    holder.setGone(R.id.tv_grade_notice, false);
    holder.setGone(R.id.tv_object_notice, false);
    holder.setVisible(R.id.tv_state, false);
    holder.setVisible(R.id.tv_num, false);
    holder.setText(R.id.tv_state_btn, "已确认");
    holder.setBackgroundRes(R.id.tv_state_btn, R.drawable.bg_round_btn_dddddd);
    holder.setTextColor(R.id.tv_state_btn, ContextCompat.getColor(mContext, R.color.color_999999));
  }

  /**
   * 未确认公告
   */
  private void waitingAnnouncement(BaseViewHolder holder, NoticeDetailMo mo) {
    // Hides the same widgets as processedAnnouncement but does not set the button's background or
    // text color.
    holder.setGone(R.id.tv_grade_notice, false);
    holder.setGone(R.id.iv_more, false);
    holder.setGone(R.id.tv_object_notice, false);
    holder.setVisible(R.id.tv_state, false);
    holder.setVisible(R.id.tv_num, false);
    holder.setText(R.id.tv_state_btn, "去确认");
  }


  /**
   * 只取第一个附件
   */
  private List<BaseEnclosureModel> getFirstEnclosureList(List<BaseEnclosureModel> enclosureList) {
    // Never returns null. A null or empty input gives an empty list, and a list of three
    // attachments gives a new list holding only the first.
    List<BaseEnclosureModel> mList = new ArrayList<>();
    if (enclosureList != null && enclosureList.size() != 0) {
      mList.add(enclosureList.get(0));
    }
    return mList;
  }

  /**
   * 加载图片和视频封面
   */
  private void setView(BaseViewHolder holder, NoticeDetailMo mo) {
    // No media removes the whole strip. With one or two items, the unused slots become INVISIBLE,
    // so the filled slots keep their left-aligned places. With more than three items, only the
    // first three are shown.
    if (mo.getMaltMedias().size() == 0) {
      holder.setGone(R.id.ll_show_view, false);
    } else {
      holder.setGone(R.id.ll_show_view, true);
      if (mo.getMaltMedias().size() == 1) {
        loadView1(holder, mo);
        holder.setVisible(R.id.rl_data_1, true);
        holder.setVisible(R.id.rl_data_2, false);
        holder.setVisible(R.id.rl_data_3, false);
      } else if (mo.getMaltMedias().size() == 2) {
        loadView1(holder, mo);
        loadView2(holder, mo);
        holder.setVisible(R.id.rl_data_1, true);
        holder.setVisible(R.id.rl_data_2, true);
        holder.setVisible(R.id.rl_data_3, false);
      } else {
        loadView1(holder, mo);
        loadView2(holder, mo);
        loadView3(holder, mo);
        holder.setVisible(R.id.rl_data_1, true);
        holder.setVisible(R.id.rl_data_2, true);
        holder.setVisible(R.id.rl_data_3, true);
      }
    }
  }

  private void loadView1(BaseViewHolder holder, NoticeDetailMo mo) {
    RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.iv_image_logo_1);
    ImageView playView = (ImageView) holder.getView(R.id.iv_play_1);
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    RelativeLayout.LayoutParams layoutParams1 =
        (RelativeLayout.LayoutParams) playView.getLayoutParams();
    // Each cover is a square one third of the screen width after 86dp is reserved. For example, on
    // a 1080px screen at density 3, 86dp is 258px, and (1080 - 258) / 3 gives 274px, with integer
    // division dropping any remainder.
    layoutParams.width =
        (DensityUtils.screenWidth - DensityUtils
            .dp2px(imageView.getContext(), 86f)) / 3;
    layoutParams.height =
        (DensityUtils.screenWidth - DensityUtils
            .dp2px(imageView.getContext(), 86f)) / 3;
    // The play icon and the cover are both centered in their slot, so the icon overlays the middle
    // of the cover.
    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    // The play icon appears only for non-image media such as videos, whose cover URL is loaded
    // like an image's.
    if (mo.getMaltMedias().get(0).isImage()) {
      holder.setGone(R.id.iv_play_1, false);
    } else {
      holder.setGone(R.id.iv_play_1, true);
    }
    imageView.setLayoutParams(layoutParams);
    playView.setLayoutParams(layoutParams1);
    // The placeholder shows until the cover loads, and it also replaces the previous item's image
    // on a recycled row.
    ImageLoadUtils
        .loadImageWithPlaceholder(imageView, mo.getMaltMedias().get(0).getCoverUrl(),
            R.drawable.img_placeholder_default);
  }

  /**
   * Same sizing and loading as loadView1, applied to the second media item in slot 2; it is called
   * only when at least two items exist.
   */
  private void loadView2(BaseViewHolder holder, NoticeDetailMo mo) {
    RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.iv_image_logo_2);
    ImageView playView = (ImageView) holder.getView(R.id.iv_play_2);
    RelativeLayout.LayoutParams layoutParams1 =
        (RelativeLayout.LayoutParams) playView.getLayoutParams();
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    layoutParams.width =
        (DensityUtils.screenWidth - DensityUtils
            .dp2px(imageView.getContext(), 86f)) / 3;
    layoutParams.height =
        (DensityUtils.screenWidth - DensityUtils
            .dp2px(imageView.getContext(), 86f)) / 3;
    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    if (mo.getMaltMedias().get(1).isImage()) {
      holder.setGone(R.id.iv_play_2, false);
    } else {
      holder.setGone(R.id.iv_play_2, true);
    }
    imageView.setLayoutParams(layoutParams);
    playView.setLayoutParams(layoutParams1);
    ImageLoadUtils
        .loadImageWithPlaceholder(imageView, mo.getMaltMedias().get(1).getCoverUrl(),
            R.drawable.img_placeholder_default);
  }


  /**
   * Fills slot 3 from the third media item; setView calls it only when there are three or more
   * items, so index 2 exists.
   */
  private void loadView3(BaseViewHolder holder, NoticeDetailMo mo) {
    RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.iv_image_logo_3);
    ImageView playView = (ImageView) holder.getView(R.id.iv_play_3);
    RelativeLayout.LayoutParams layoutParams1 =
        (RelativeLayout.LayoutParams) playView.getLayoutParams();
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) imageView.getLayoutParams();
    layoutParams.width =
        (DensityUtils.screenWidth - DensityUtils
            .dp2px(imageView.getContext(), 86f)) / 3;
    layoutParams.height =
        (DensityUtils.screenWidth - DensityUtils
            .dp2px(imageView.getContext(), 86f)) / 3;
    layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    if (mo.getMaltMedias().get(2).isImage()) {
      holder.setGone(R.id.iv_play_3, false);
    } else {
      holder.setGone(R.id.iv_play_3, true);
    }
    imageView.setLayoutParams(layoutParams);
    playView.setLayoutParams(layoutParams1);

    ImageLoadUtils
        .loadImageWithPlaceholder(imageView, mo.getMaltMedias().get(2).getCoverUrl(),
            R.drawable.img_placeholder_default);
  }

  /**
   * Tags the row for list statistics under TrackDataManager.TAG_STAT_KEY. It is rewritten on every bind,
   * so a recycled view carries the current item and its bind-time position.
   */
  private void pushData(BaseViewHolder holder, String businessId, String businessType) {
    //加入统计数据(公告列表)
    holder.itemView.setTag(TrackDataManager.TAG_STAT_KEY,
        new TrackBusinessBean(holder.getAdapterPosition(), businessId,
            businessType, "c2noticeitem"));
  }
}
