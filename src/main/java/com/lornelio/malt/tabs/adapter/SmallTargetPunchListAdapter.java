/*
 * Binds a flat list of punch items into the same row layout as the small-target list, with no
 * expand logic. A row click reports its adapter position through onClickTitleListener, and a long
 * press opens a SmallTargetPopupWindow built from the item's pressHardOptList, whose choice goes
 * to mOnMenuClickListener.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PressHardOption;
import com.lornelio.malt.api.model.PunchListItemMo;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.widgets.SmallTargetPopupWindow;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SmallTargetPunchListAdapter extends BaseSimpleAdapter<PunchListItemMo, BaseViewHolder> {

    private OnClickTitleListener onClickTitleListener;

    public void setOnClickTitleListenerListener(OnClickTitleListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }

    private OnMenuClickListener mOnMenuClickListener;

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    private long curDate;

    public void setCurDate(long curDate) {
        this.curDate = curDate;
    }

    public SmallTargetPunchListAdapter(Context context, int layoutResId, @Nullable List<PunchListItemMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder holder, PunchListItemMo item) {
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTitleListener != null) {
                    // The position is read when the click happens, so it reflects any later moves;
                    // RecyclerView can give -1 while the row is being removed.
                    onClickTitleListener.onClickTitle(holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.rl_item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                myPopupMenu(v, item);
                // The long press is consumed when the row has menu options, so the click listener
                // does not also run on release.
                return !MediaUtils.isListEmpty(item.pressHardOptList);
            }
        });
        // The arrow shows unless the status is empty or NOT_PUNCH. The next branch then picks the
        // finished icon for FINISHED and the orange arrow for any other non-empty status.
        holder.setGone(R.id.iv_forward, !TextUtils.equals(item.punchStatus, "NOT_PUNCH") && !TextUtils.isEmpty(item.punchStatus));          //右箭头状态
        if (TextUtils.isEmpty(item.punchStatus)) {
            //右箭头状态为空
            holder.setGone(R.id.tv_action, false);
            holder.setGone(R.id.iv_forward, false);
        } else if (TextUtils.equals("FINISHED", item.punchStatus)) {
            holder.setImageResource(R.id.iv_forward, R.mipmap.ic_target_finish);//完成
        } else {
            holder.setImageResource(R.id.iv_forward, R.mipmap.ic_forward_orange);//普通
        }

        // The action label is hidden for every punch item, whatever its status.
        holder.setGone(R.id.tv_action, false);

        //解析标题
        holder.setText(com.luck.picture.lib.R.id.tv_title, item.title);

        //子标题
        if (!TextUtils.isEmpty(item.subTitle)) {
            holder.setGone(R.id.tv_desc, true);
            holder.setText(R.id.tv_desc, Html.fromHtml(item.subTitle));
        } else {
            holder.setGone(R.id.tv_desc, false);
        }

        // All three media icons stay hidden for punch items, because recycled holders may carry
        // them over.
        holder.setGone(R.id.iv_video, false);
        holder.setGone(R.id.iv_voice, false);
        holder.setGone(R.id.iv_image, false);
        ImageBindingUtils.loadImage((ImageView) holder.getView(R.id.iv_head_logo), item.getLibraryIcon());

    }

    public interface OnClickTitleListener {
        void onClickTitle(int position);
    }


    /**
     * Returns without a menu when options are empty, or as soon as any option is null or has an
     * empty type. Otherwise each option becomes one menu entry of title and type, in list order.
     */
    private void myPopupMenu(View view, PunchListItemMo listItemMo) {
        if (MediaUtils.isListEmpty(listItemMo.pressHardOptList)) {
            return;
        }

        List<SmallTargetPopupWindow.MenuItem2> menuItem2s = new ArrayList<>();
        for (PressHardOption pressHardOption : listItemMo.pressHardOptList) {
            if (pressHardOption != null && !TextUtils.isEmpty(pressHardOption.type)) {
                SmallTargetPopupWindow.MenuItem2 menuItem2 = new SmallTargetPopupWindow.MenuItem2(pressHardOption.title, pressHardOption.type);
                menuItem2s.add(menuItem2);
            } else {
                return;
            }
        }

        SmallTargetPopupWindow popupWindow = new SmallTargetPopupWindow();
        popupWindow.setItems(menuItem2s);
        popupWindow.setListener(new SmallTargetPopupWindow.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String type) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onMenuClick(listItemMo, type);
                }
            }
        });
        popupWindow.show(view, mContext);
    }

    public interface OnMenuClickListener {
        void onMenuClick(PunchListItemMo targetListMo, String type);
    }

}
