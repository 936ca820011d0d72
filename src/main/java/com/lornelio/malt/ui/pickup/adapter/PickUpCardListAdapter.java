/*
 * Binds pick-up cards, each shown in either an edit layout or a display layout chosen by the
 * isEdit and isAdd flags. The card number can be typed only for new cards (isAdd). Holder and
 * school are shown as text taken from userInfo and schoolInfo. Every button calls the single
 * CardOperateListener.onOperate with the clicked view, so the listener tells the actions apart by
 * view. Confirm checks the three fields first and writes the trimmed number back to the card.
 * Changing the mode flags and refreshing the list is left to the listener.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpCardMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 描述：接送卡
 */
public class PickUpCardListAdapter extends BaseSimpleAdapter<PickUpCardMO, BaseViewHolder> {

    /**
     * One listener serves every action. While it is null, every button tap here does nothing.
     */
    private CardOperateListener listener;

    public PickUpCardListAdapter(Context context, int layoutResId, @Nullable List<PickUpCardMO> data) {
        super(context, layoutResId, data);
    }

    public void setItemClickListener(CardOperateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindView(BaseViewHolder holder, PickUpCardMO card) {
        EditText etCardId = holder.getView(R.id.et_edit_id);
        TextView tvEditHolder = holder.getView(R.id.tv_edit_holder);
        TextView tvEditSchool = holder.getView(R.id.tv_edit_school);
        // The editable field and the display text get the same number, so switching layouts shows
        // consistent text.
        etCardId.setText(card.cardNumber);
        holder.setText(R.id.tv_card_id, card.cardNumber);
        // Either flag selects the edit layout. A card with neither flag is display-only.
        if (card.isEdit || card.isAdd) {
            holder.setGone(R.id.layout_edit, true);
            holder.setGone(R.id.layout_show, false);
        } else {
            holder.setGone(R.id.layout_edit, false);
            holder.setGone(R.id.layout_show, true);
        }

        if (card.isAdd) {
            etCardId.setEnabled(true);
            // mContext is inherited from the base adapter, because this class keeps no context of
            // its own.
            etCardId.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.setText(R.id.tv_edit_title, R.string.add_pick_up_card);
        } else {
            etCardId.setEnabled(false);
            etCardId.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            holder.setText(R.id.tv_edit_title, R.string.edit_pick_up_card);
        }

        // isShowOperate only toggles the ly_show_edit group inside the display layout.
        if (card.isShowOperate) {
            holder.setGone(R.id.ly_show_edit, true);
        } else {
            holder.setGone(R.id.ly_show_edit, false);
        }

        // Holder and school text fill both layouts. Missing info leaves them empty, and confirm
        // then rejects the card.
        if (card.userInfo != null) {
            tvEditHolder.setText(NameFormatter.withRelation(card.userInfo.getNickName(), card.userInfo.getRelationName()));
            holder.setText(R.id.tv_card_holder, NameFormatter.withRelation(card.userInfo.getNickName(), card.userInfo.getRelationName()));
        } else {
            tvEditHolder.setText("");
            holder.setText(R.id.tv_card_holder,"");
        }

        if (card.babyInfo != null) {
            Glide.with(mContext).load(card.babyInfo.avatar).into((ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, card.babyInfo.nickName);
        } else {
            Glide.with(mContext).load("http").into((ImageView) holder.getView(R.id.iv_avatar));
            holder.setText(R.id.tv_name, "");
        }

        if (card.schoolInfo != null) {
            holder.setText(R.id.tv_school, card.schoolInfo.name);
            tvEditSchool.setText(card.schoolInfo.name);
        } else {
            holder.setText(R.id.tv_school, "");
            tvEditSchool.setText("");
        }

        holder.getView(R.id.tv_edit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Values are read from the views at tap time, so confirm checks what is on
                    // screen rather than the card fields.
                    String cardId = etCardId.getText().toString().trim();
                    String holderStr = tvEditHolder.getText().toString().trim();
                    String school = tvEditSchool.getText().toString().trim();
                    // The checks run in order: number, then holder, then school. The first empty
                    // field shows a deduplicated toast and returns without notifying the listener.
                    if(TextUtils.isEmpty(cardId)){
                        ToastUtils.showDeduped(mContext, "请填写卡号");
                        return;
                    }
                    if(TextUtils.isEmpty(holderStr)){
                        ToastUtils.showDeduped(mContext, mContext.getResources().getString(R.string.pick_up_hint_holder));
                        return;
                    }
                    if(TextUtils.isEmpty(school)){
                        ToastUtils.showDeduped(mContext, mContext.getResources().getString(R.string.pick_up_hint_school));
                        return;
                    }
                    // Only cardNumber is copied into the card. The holder and school texts are not
                    // written back to it.
                    card.cardNumber = cardId;
                    listener.onOperate(view, card, holder.getAdapterPosition());
                }
            }
        });

        holder.getView(R.id.tv_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Cancel restores the number and holder texts from the card before notifying,
                    // which discards anything typed since the last bind.
                    holder.setText(R.id.et_edit_id, card.cardNumber);
                    if (card.userInfo != null) {
                        holder.setText(R.id.tv_edit_holder, NameFormatter.withRelation(card.userInfo.getNickName(), card.userInfo.getRelationName()));
                    } else {
                        holder.setText(R.id.tv_edit_holder, "");
                    }
                    listener.onOperate(view, card, holder.getAdapterPosition());
                }
            }
        });

        holder.getView(R.id.iv_show_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOperate(view, card, holder.getAdapterPosition());
                }
            }
        });

        holder.getView(R.id.tv_show_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOperate(view, card, holder.getAdapterPosition());
                }
            }
        });

        holder.getView(R.id.tv_show_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOperate(view, card, holder.getAdapterPosition());
                }
            }
        });

        holder.getView(R.id.ly_edit_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The typed number is saved into the card before notifying, so a rebind caused
                    // by the listener still shows it through the card's cardNumber.
                    card.cardNumber = etCardId.getText().toString().trim();
                    listener.onOperate(view, card, holder.getAdapterPosition());
                }
            }
        });

        holder.getView(R.id.ly_edit_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    card.cardNumber = etCardId.getText().toString().trim();
                    listener.onOperate(view, card, holder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * position comes from getAdapterPosition() when the tap happens, not from bind time.
     */
    public interface CardOperateListener {
        void onOperate(View view, PickUpCardMO card, int position);
    }
}
