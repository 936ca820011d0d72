/*
 * Binds each message receiver row: loads the avatar, chooses the name text by source and receiver
 * type, and sets the top spacer, the check box image and the divider from item flags. The name
 * comes from getDisplayName when the adapter was built with fromIm set, and otherwise from fields
 * that depend on the receiver type.
 */
package com.lornelio.malt.ui.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MsgReceiverMO;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 选择消息接收者列表的适配器
 */
public class ChooseMsgReceiverListAdapter extends BaseSimpleAdapter<MsgReceiverMO,BaseViewHolder> {

    /**
     * Fixed at construction; when true the type-based name rules in bindView are bypassed.
     */
    private boolean fromIm;

    public ChooseMsgReceiverListAdapter(Context context, int layoutResId, @Nullable List<MsgReceiverMO> data, boolean fromIm) {
        super(context,layoutResId, data);
        this.fromIm = fromIm;
    }

    @Override
    protected void bindView(BaseViewHolder helper, MsgReceiverMO item) {
        ImageBindingUtils.loadImage((ImageView) helper.getView(R.id.iv_avatar), item.avatar);
        if(fromIm){
            helper.setText(R.id.tv_name, item.getDisplayName());
        }else {
            // Type K shows name, adding nickName in parentheses when it is present, so name x with
            // nickName y gives x(y); type B uses nickName and relationName the same way; for any
            // other type the name text is not set here.
            if("K".equals(item.type)){
                if(TextUtils.isEmpty(item.nickName)) {
                    helper.setText(R.id.tv_name, item.name);
                } else {
                    helper.setText(R.id.tv_name, String.format("%s(%s)", item.name, item.nickName));
                }
            }else if("B".equals(item.type)){
                if(TextUtils.isEmpty(item.relationName)) {
                    helper.setText(R.id.tv_name, item.nickName);
                } else {
                    helper.setText(R.id.tv_name, String.format("%s(%s)", item.nickName, item.relationName));
                }
            }
        }

        if(item.needMarginTop) {
            helper.getView(R.id.space).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.space).setVisibility(View.GONE);
        }

        if(item.isSelected) {
            helper.setImageResource(R.id.iv_choose, R.mipmap.check_box);
        } else {
            helper.setImageResource(R.id.iv_choose, R.mipmap.check_box_normal);
        }

        // 最后一项不显示分割线
        if (mData == null || (helper.getAdapterPosition() == mData.size() - 1)) {
            helper.setVisible(R.id.divider, false);
        } else {
            helper.setVisible(R.id.divider, true);
        }
    }
}
