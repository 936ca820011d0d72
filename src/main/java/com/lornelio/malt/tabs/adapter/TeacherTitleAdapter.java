/*
 * Lists titles, each with a Glide-loaded icon and a name, and reports the tapped row's position to
 * an optional listener.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TitleMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class TeacherTitleAdapter extends BaseSimpleAdapter<TitleMO, BaseViewHolder> {

    private OnTitleClickListener onClickTitleListener;

    public TeacherTitleAdapter(Context context, int layoutResId, @Nullable List<TitleMO> data) {
        super(context, layoutResId, data);
    }

    public void setOnClickTitleListenerListener(OnTitleClickListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }
    @Override
    protected void bindView(BaseViewHolder helper, TitleMO item) {
        LinearLayout llTitle;
        ImageView imgIcon;
        llTitle = helper.getView(R.id.ll_item);
        imgIcon = helper.getView(R.id.iv_logo);
        Glide.with(llTitle.getContext())
                .load(item.getIcon())
                .into(imgIcon);

        helper.setText(com.luck.picture.lib.R.id.tv_title,item.getName());
        // Each bind installs a new listener on the row, replacing the one from the holder's
        // previous item.
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on a row are ignored.
                if(onClickTitleListener!=null){
                    // The position is read at tap time, so it follows later moves; RecyclerView
                    // returns NO_POSITION (-1) for a row that is being removed.
                    onClickTitleListener.onTitleClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnTitleClickListener{
        void onTitleClick(int iposition);
    }
}
