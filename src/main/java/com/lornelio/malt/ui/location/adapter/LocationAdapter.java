/*
 * Binds LocationMO items into list rows with their name and address, and forwards row taps to an
 * optional listener. The address line is removed when empty, and the iv_cloose icon shows only
 * when isCloseable() is true.
 */
package com.lornelio.malt.ui.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LocationMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class LocationAdapter extends BaseSimpleAdapter<LocationMO, BaseViewHolder> {

  /**
   * Optional tap callback, read at click time, so it may be set after the rows are bound.
   */
  private LocationItemClickListener onItemClick;

  public interface LocationItemClickListener {

    void onItemClick(int position);
  }

  public LocationAdapter(Context context, int layoutResId,
      @Nullable List<LocationMO> data) {
    super(context, layoutResId, data);
  }

  public void setOnItemClick(LocationItemClickListener onItemClick) {
    this.onItemClick = onItemClick;
  }

  /**
   * With this holder's setGone, true means VISIBLE and false means GONE. An item with a null or
   * empty address therefore collapses to a single line.
   */
  @Override
  protected void bindView(BaseViewHolder holder, LocationMO mo) {
    holder.setText(R.id.tv_location, mo.getName()).setText(R.id.tv_detail, mo.getAddress());
    if (TextUtils.isEmpty(mo.getAddress())) {
      holder.setGone(R.id.tv_detail, false);
    } else {
      holder.setGone(R.id.tv_detail, true);
    }
    if (mo.isCloseable()) {
      holder.setGone(R.id.iv_cloose, true);
    } else {
      holder.setGone(R.id.iv_cloose, false);
    }
    // getAdapterPosition is evaluated on each tap rather than captured at bind time, so recycled
    // or shifted rows report the index they hold when tapped.
    holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemClick != null) {
          onItemClick.onItemClick(holder.getAdapterPosition());
        }
      }
    });

  }
}
