/*
 * Base for screens with a collapsing AppBarLayout: the toolbar title appears only once the bar has
 * collapsed past QueryLimits.SCALE_RATIO, and onRefreshComplete ends loading and refresh states.
 */
package com.lornelio.malt.ui.common;

import androidx.appcompat.widget.Toolbar;

import com.lornelio.malt.api.constants.QueryLimits;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BaseToolbarAct extends BaseEnjoyActivity implements AppBarLayout.OnOffsetChangedListener {

  protected float mPreAlpha = 0;

  protected Toolbar mTopToolbar;
  protected AppBarLayout mAppBarLayout;
  public RefreshLayout mRefreshLayout;

  @Override
  public void onResume() {
    super.onResume();
    // mAppBarLayout and mTopToolbar must be assigned before the first resume.
    mAppBarLayout.addOnOffsetChangedListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    mAppBarLayout.removeOnOffsetChangedListener(this);
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Collapse fraction from 0 to 1: offset -240 with a range of 300 gives 0.8; the title is reset
    // only when the fraction changes.
    float aRatio = (float) Math.abs(verticalOffset)/appBarLayout.getTotalScrollRange();
    if(mPreAlpha != aRatio) {
      if(aRatio > QueryLimits.SCALE_RATIO){
        mTopToolbar.setTitle(getToolbarTitle());
      }else{
        mTopToolbar.setTitle("");
      }
      mPreAlpha = aRatio;
    }
  }

  public void onRefreshComplete() {
    dismissLoading();
    if (mRefreshLayout != null) {
      mRefreshLayout.finishRefresh(true);
      mRefreshLayout.finishLoadMore(true);
    }
  }
}
