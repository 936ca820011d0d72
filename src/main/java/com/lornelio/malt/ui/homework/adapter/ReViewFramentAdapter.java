/*
 * Renders each HandleListMO row entirely from its show-finish template: an icon loaded through
 * Glide, a title, subtitle, content, two attachment texts and two button labels. Optional texts
 * and both buttons are hidden when their template text is empty, so a row shows only what the
 * template supplies. Both buttons report the row's adapter position to the same onClickItem
 * callback, which therefore cannot tell which button was pressed. Every item must carry a non-null
 * template.
 */
package com.lornelio.malt.ui.homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HandleListMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class ReViewFramentAdapter  extends BaseSimpleAdapter<HandleListMO,BaseViewHolder>{
    private OnItemClickListener onItemClick;
    private List<HandleListMO> dataBeanList;

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface OnItemClickListener{
        void onClickItem(int postiom);
    }
    public ReViewFramentAdapter(Context context, int layoutResId, @Nullable List<HandleListMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClick(OnItemClickListener onItemClick){
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder helper, HandleListMO item) {
             Glide.with(mContext).load(item.getShowFinishTemplate().getTaskFinishIcon()).into((ImageView) helper.getView(R.id.iv_head_logo));
              // All texts are set first and visibility is adjusted afterwards, so an empty label
              // is still written but its view is then hidden.
              helper.setText(R.id.tv_name,item.getShowFinishTemplate().getTaskFinishTitle())
                              .setText(R.id.tv_datetime,item.getShowFinishTemplate().getTaskFinishSubtitle())
                              .setText(com.lornelio.record.R.id.tv_content,item.getShowFinishTemplate().getTaskFinishContent())
                              .setText(R.id.tv_send_hint,item.getShowFinishTemplate().getTaskFinishAttach())
                              .setText(R.id.tv_operation,item.getShowFinishTemplate().getTaskFinishButton())
                              .setText(R.id.tv_back,item.getShowFinishTemplate().getTaskFinishButton2())
                              .setText(R.id.tv_state,item.getShowFinishTemplate().getTaskFinishAttach2());
             // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
             // status view; setGone(id, true) makes it visible.
             if(TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishAttach2())){
                 helper.setGone(R.id.tv_state,false);
             }else {
                 helper.setGone(R.id.tv_state,true);
             }
             if(TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishAttach())){
                 helper.setGone(R.id.tv_send_hint,false);
             }else{
                 helper.setGone(R.id.tv_send_hint,true);
             }
             // onItemClick is called without a null check, so setOnItemClick must run before any
             // button can be tapped.
             helper.getView(R.id.tv_operation).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     onItemClick.onClickItem(helper.getAdapterPosition());
                 }
             });
        // A hidden button cannot be tapped, so its listener only fires when the template gives it
        // a label.
        if(TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishButton())){
            helper.setGone(R.id.tv_operation,false);
        }else{
            helper.setGone(R.id.tv_operation,true);
        }
        helper.getView(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClickItem(helper.getAdapterPosition());
            }
        });
        if(TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishButton2())){
            helper.setGone(R.id.tv_back,false);
        }else{
            helper.setGone(R.id.tv_back,true);
        }
        if(TextUtils.isEmpty(item.getShowFinishTemplate().getTaskFinishAttach())){
            helper.setGone(R.id.tv_send_hint,false);
        }else{
            helper.setGone(R.id.tv_send_hint,true);
        }
    }
}
