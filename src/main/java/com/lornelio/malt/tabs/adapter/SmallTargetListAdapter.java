/*
 * Binds the rows of a small-target list. Each row's arrow, action label and media icons are chosen
 * from its punchMergeStatus. For PUNCH targets, the row's own body is replaced by nested punch
 * rows that initPunchList builds. handlePucnhList writes hide flags into the shared
 * PunchListItemMo objects and initPunchList reads them, so the first must run before the second
 * every time the nested rows are rebuilt. The expand state is stored on the SmallTargetListMo
 * itself, so it survives rebinding. A long press on either kind of row opens one option menu, and
 * the chosen type is sent to mOnMenuClickListener.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.PressHardOption;
import com.lornelio.malt.api.model.PunchListItemMo;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.model.statistics.SmallTargetListMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.publish.PublishPunchAct;
import com.lornelio.malt.ui.parenting.activity.ParentingThemeInfoAct;
import com.lornelio.malt.utils.DateUtils2;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.widgets.SmallTargetPopupWindow;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmallTargetListAdapter extends BaseSimpleAdapter<SmallTargetListMo, BaseViewHolder> {

    private OnClickTitleListener onClickTitleListener;

    public void setOnClickTitleListenerListener(OnClickTitleListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }

    private OnMenuClickListener mOnMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Epoch milliseconds of the day being shown; until setCurDate is called it stays 0, which
     * isDate-today checks treat as a past day.
     */
    private long curDate;

    public void setCurDate(long curDate) {
        this.curDate = curDate;
    }

    /**
     * Passed inside a BabyMO when a nested punch row opens the publish screen; it must be set
     * before that tap, otherwise 0 is sent.
     */
    private long babyId;

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    private SmallTargetPunchListAdapter mSmallTargetPunchListAdapter;

    public SmallTargetListAdapter(Context context, int layoutResId, @Nullable List<SmallTargetListMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, SmallTargetListMo item) {
        // Listeners are reassigned on every bind because holders are recycled across items.
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTitleListener != null) {
                    // The position is read at click time, so it follows inserts and removals;
                    // during a removal animation RecyclerView can report -1 here.
                    onClickTitleListener.onClickTitle(holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.rl_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myPopupMenu(v, item);
                // The long press is consumed when the row has menu options, so the click listener
                // does not also run when the finger lifts.
                return !MediaUtils.isListEmpty(item.pressHardOptList);
            }
        });

        // Empty status hides both the arrow and the action label; both success statuses switch the
        // arrow to the finished icon.
        if (TextUtils.isEmpty(item.punchMergeStatus)) {
            //右箭头状态为空
            holder.setGone(R.id.tv_action, false);
            holder.setGone(R.id.iv_forward, false);
        } else if (TextUtils.equals("SUCCESS_NO_FINISH", item.punchMergeStatus) || TextUtils.equals("SUCCESS_FINISH", item.punchMergeStatus)) {
            holder.setImageResource(R.id.iv_forward, R.mipmap.ic_target_finish);//完成
        }

        // The action label shows only for a non-empty status other than the two success values,
        // and the arrow shows only for those success values; the branches below may override both.
        holder.setGone(R.id.tv_action, !TextUtils.isEmpty(item.punchMergeStatus) && !TextUtils.equals("SUCCESS_FINISH", item.punchMergeStatus) && !TextUtils.equals("SUCCESS_NO_FINISH", item.punchMergeStatus));
        holder.setGone(R.id.iv_forward, TextUtils.equals("SUCCESS_NO_FINISH", item.punchMergeStatus) || TextUtils.equals("SUCCESS_FINISH", item.punchMergeStatus));

        //解析标题
        holder.setText(com.luck.picture.lib.R.id.tv_title, item.title);

        //子标题
        if (!TextUtils.isEmpty(item.processDesc)) {
            holder.setGone(R.id.tv_desc, true);
            holder.setText(R.id.tv_desc, Html.fromHtml(item.processDesc));
        } else {
            holder.setGone(R.id.tv_desc, false);
        }

        // The three media icons are first shown for success statuses and hidden for everything
        // else; the success branch below then keeps only the one matching mediaType.
        holder.setGone(R.id.iv_video, TextUtils.equals("SUCCESS_FINISH", item.punchMergeStatus) || TextUtils.equals("SUCCESS_NO_FINISH", item.punchMergeStatus));
        holder.setGone(R.id.iv_image, TextUtils.equals("SUCCESS_FINISH", item.punchMergeStatus) || TextUtils.equals("SUCCESS_NO_FINISH", item.punchMergeStatus));
        holder.setGone(R.id.iv_voice, TextUtils.equals("SUCCESS_FINISH", item.punchMergeStatus) || TextUtils.equals("SUCCESS_NO_FINISH", item.punchMergeStatus));

        // A timed-out target gets a grey, disabled-style action label.
        if (TextUtils.equals("NONE_TIMEOUT", item.punchMergeStatus)) {
            holder.setText(R.id.tv_action, "已超时");
            holder.setTextColor(R.id.tv_action, Color.parseColor("#cccccc"));
            holder.setBackgroundRes(R.id.tv_action, R.drawable.bg_big_btn_disable);
        } else if (TextUtils.equals("NONE_CAN_REPLACE", item.punchMergeStatus)) {
            // If a make-up target is on today's date, the orange arrow replaces the label; on any
            // other date the orange action button is shown instead. With curDate left at 0 the
            // date is not today, so the button appears.
            if (DateUtils2.isToday(new Date(curDate))) {
                holder.setGone(R.id.iv_forward, true);
                holder.setGone(R.id.tv_action, false);

                holder.setImageResource(R.id.iv_forward, R.mipmap.ic_forward_orange);
            } else {
                holder.setGone(R.id.tv_action, true);
                holder.setText(R.id.tv_action, "去补卡");
                holder.setTextColor(R.id.tv_action, Color.parseColor("#ff9600"));
                holder.setBackgroundRes(R.id.tv_action, R.drawable.bg_big_btn_normal);
            }
        } else if (TextUtils.equals("SUCCESS_FINISH", item.punchMergeStatus) || TextUtils.equals("SUCCESS_NO_FINISH", item.punchMergeStatus)) {
            // For mediaType VIDEO only iv_video stays visible; an unknown mediaType hides all
            // three icons.
            holder.setGone(R.id.iv_video, TextUtils.equals(item.mediaType, "VIDEO"));
            holder.setGone(R.id.iv_voice, TextUtils.equals(item.mediaType, "VOICE"));
            holder.setGone(R.id.iv_image, TextUtils.equals(item.mediaType, "IMAGE"));
        }

        ImageBindingUtils.loadImage((ImageView) holder.getView(R.id.iv_head_logo), item.goalLibraryIcon);

        holder.setText(R.id.header_title, item.headTitle);
        holder.setText(R.id.header_subTitle, item.headSubTitle);
        // The header block shows only when headTitle is non-empty; non-PUNCH rows hide it again
        // below.
        holder.setGone(R.id.ll_head_title, !TextUtils.isEmpty(item.headTitle));

        // PUNCH targets hide the target's own body and show the nested list plus an
        // expand/collapse footer.
        if (TextUtils.equals(item.targetType, "PUNCH")) {
            holder.setGone(R.id.small_target_root, false);
            holder.setGone(R.id.punchList, true);

            holder.setText(R.id.tv_more_count, item.expand ? "收起" : item.getExpandLabel());
            holder.setImageResource(R.id.iv_more_count, item.expand ? R.mipmap.ic_collapse : R.mipmap.ic_expand);
            holder.getView(R.id.fl_footer_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle mutates the model and rebuilds only this row's nested views,
                    // without notifying the adapter.
                    item.expand = !item.expand;
                    holder.setText(R.id.tv_more_count, item.expand ? "收起" : item.getExpandLabel());
                    holder.setImageResource(R.id.iv_more_count, item.expand ? R.mipmap.ic_collapse : R.mipmap.ic_expand);
                    handlePucnhList(item.punchList, item.expand, item.isAllFinished);
                    initPunchList((LinearLayout) holder.getView(R.id.punchList), item.punchList);
                }
            });
            // Each bind decides footer visibility from the hide flags in collapsed mode, then
            // recomputes them for the item's expand state before building the rows.
            handlePucnhList(item.punchList, false, item.isAllFinished);
            boolean hasHiddenPunch = item.hasHiddenPunch();
            handlePucnhList(item.punchList, item.expand, item.isAllFinished);
            initPunchList((LinearLayout) holder.getView(R.id.punchList), item.punchList);
            // hasHiddenPunch is taken from the collapsed pass, so the footer's visibility does not
            // change with item.expand and stays available for collapsing again.
            holder.setGone(R.id.fl_footer_title, hasHiddenPunch);
        } else {
            // Non-PUNCH rows reset every PUNCH-only view, because a recycled holder may still show
            // them from an earlier item.
            holder.setGone(R.id.ll_head_title, false);
            holder.setGone(R.id.small_target_root, true);
            holder.setGone(R.id.punchList, false);
            holder.setGone(R.id.fl_footer_title, false);
        }
    }

    /**
     * Clears forRoot and inflates one view per item whose hide flag is false, so handlePucnhList
     * must have set the flags first. A null punchList throws here.
     */
    public void initPunchList(LinearLayout forRoot, List<PunchListItemMo> punchList) {
        forRoot.removeAllViews();
        for (PunchListItemMo item : punchList) {
            if (item.hide) {
                continue;
            }
            View view = View.inflate(mContext, R.layout.include_item_small_target_punch, null);

            view.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The topic id is turned into a string for the bundle.
                    bundle.putString("punch_id_key", "" + item.punchTopicId);
                    bundle.putSerializable("is_from_target_home", true);
                    RouteUtils.startActivity(mContext, ParentingThemeInfoAct.class, bundle);
                }
            });

            view.findViewById(R.id.fl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unfinished topics, including an empty status, open the publish screen with
                    // the topic, title and current babyId; finished ones open the topic detail
                    // screen, as the row click does.
                    if (punchList == null || !TextUtils.equals(item.punchStatus, "FINISHED")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("punch_key", new PunchInfo("" + item.punchTopicId, item.title));
                        bundle.putString("punch_id_key", "" + item.punchTopicId);
                        bundle.putSerializable("baby_key", new BabyMO(babyId));
                        bundle.putSerializable("is_from_target_home", true);
                        RouteUtils.startActivity(mContext, PublishPunchAct.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("punch_id_key", "" + item.punchTopicId);
                        bundle.putSerializable("is_from_target_home", true);
                        RouteUtils.startActivity(mContext, ParentingThemeInfoAct.class, bundle);
                    }
                }
            });
            view.findViewById(R.id.rl_item).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Wraps the punch item as a PUNCH-type SmallTargetListMo, so menu selections
                    // reach the same callback as top-level rows.
                    SmallTargetListMo smallTargetListMo = new SmallTargetListMo();
                    smallTargetListMo.title = item.title;
                    smallTargetListMo.goalInstanceId = item.punchTopicId;
                    smallTargetListMo.punchMergeStatus = item.punchStatus;
                    smallTargetListMo.targetType = "PUNCH";
                    smallTargetListMo.pressHardOptList = item.pressHardOptList;
                    myPopupMenu(v, smallTargetListMo);
                    return false;
                }
            });
            ImageView forWard = view.findViewById(R.id.iv_forward);
            // The arrow is hidden for an empty or NOT_PUNCH status; FINISHED gets the finished
            // icon and any other status gets the orange arrow.
            forWard.setVisibility(!TextUtils.equals(item.punchStatus, "NOT_PUNCH") && !TextUtils.isEmpty(item.punchStatus) ? View.VISIBLE : View.GONE);
            if (TextUtils.equals("FINISHED", item.punchStatus)) {
                forWard.setImageResource(R.mipmap.ic_target_finish);
            } else {
                forWard.setImageResource(R.mipmap.ic_forward_orange);
            }
            // Nested rows never show the action label.
            view.findViewById(R.id.tv_action).setVisibility(View.GONE);
            //解析标题
            ((TextView) view.findViewById(com.luck.picture.lib.R.id.tv_title)).setText(item.title);

            //子标题
            TextView tvDesc = view.findViewById(R.id.tv_desc);
            if (!TextUtils.isEmpty(item.subTitle)) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(Html.fromHtml(item.subTitle));
            } else {
                tvDesc.setVisibility(View.GONE);
            }

            ImageBindingUtils.loadImage((ImageView) view.findViewById(R.id.iv_head_logo), item.getLibraryIcon());
            forRoot.addView(view);
        }
    }

    public interface OnClickTitleListener {
        void onClickTitle(int position);
    }

    // Up to three pending items (or any items once all are finished) stay visible; the rest follow the expand state.
    public void handlePucnhList(List<PunchListItemMo> punchList, boolean isExpand, boolean isAllFinished) {
        // Null or empty lists are left untouched. Otherwise the flags are rewritten for each item
        // in list order, counting visible pending items.
        if (punchList != null && punchList.size() > 0) {
            int showItemCount = 0;
            for (int index = 0; index < punchList.size(); index++) {
                PunchListItemMo item = punchList.get(index);
                boolean isWaitPunch = !TextUtils.isEmpty(item.punchStatus) && !TextUtils.equals(item.punchStatus, "FINISHED");

                // Example, collapsed, with isAllFinished false and statuses FINISHED, WAIT, WAIT,
                // WAIT, WAIT: index 0 is hidden because it is not pending, indexes 1 to 3 are
                // shown and the count reaches 3, and index 4 is hidden. When expanded, every item
                // gets hide false. An empty status counts as not pending.
                if (showItemCount >= 3 || (!isWaitPunch && isAllFinished == false)) {
                    item.hide = !isExpand;
                } else {
                    item.hide = false;
                    showItemCount++;
                }

            }
        }
    }


    /**
     * Shows nothing when the options list is empty.
     */
    private void myPopupMenu(View view, SmallTargetListMo smallTargetListMo) {
        if (MediaUtils.isListEmpty(smallTargetListMo.pressHardOptList)) {
            return;
        }

        List<SmallTargetPopupWindow.MenuItem2> menuItem2s = new ArrayList<>();
        for (PressHardOption pressHardOption : smallTargetListMo.pressHardOptList) {
            if (pressHardOption != null && !TextUtils.isEmpty(pressHardOption.type)) {
                SmallTargetPopupWindow.MenuItem2 menuItem2 = new SmallTargetPopupWindow.MenuItem2(pressHardOption.title, pressHardOption.type);
                menuItem2s.add(menuItem2);
            } else {
                // A single null option, or one with an empty type, aborts the whole menu, so no
                // partial menu is ever shown.
                return;
            }
        }

        SmallTargetPopupWindow popupWindow = new SmallTargetPopupWindow();
        popupWindow.setItems(menuItem2s);
        popupWindow.setListener(new SmallTargetPopupWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String type) {
                // The listener is looked up when an option is picked, so it may be set after the
                // menu opens.
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onMenuClick(smallTargetListMo, type);
                }
            }
        });
        popupWindow.show(view, mContext);
    }

    public interface OnMenuClickListener {
        void onMenuClick(SmallTargetListMo targetListMo, String type);
    }

}
