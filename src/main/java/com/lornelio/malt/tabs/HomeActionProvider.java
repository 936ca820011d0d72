/*
 * Builds the home screen's overflow sub-menu each time it opens and provides no action view of its
 * own. The entries are publish, invites to follow a grade or a baby when the cached home items
 * allow them, and add-baby. The publish and add-baby entries reach MainTabAct as the parent of the
 * current activity held by AppSdk.
 */
package com.lornelio.malt.tabs;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.view.ActionProvider;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeItemMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.teacher.InviteFamilyOfGradeListAct;
import com.lornelio.malt.ui.feed.SelectBabyStepAct;

public class HomeActionProvider extends ActionProvider {

  private Context mContext;

  public HomeActionProvider(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public View onCreateActionView() {
    return null;
  }

  @Override
  public void onPrepareSubMenu(SubMenu subMenu) {
    // Cleared first because this runs on every opening; without it, entries would pile up.
    subMenu.clear();
    HomeItemMO homeItemMO = null;
    // Without cached task data, both invite entries are left out.
    if (FeedBarData.INSTANCE.taskData != null) {
      homeItemMO = FeedBarData.INSTANCE.taskData.homeItems;
    }

    subMenu.add(R.string.app_publish_feed)
        .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem menuItem) {
            // Publishing proceeds only when the current activity is alive and hosted inside
            // MainTabAct; otherwise the tap is consumed with no effect.
            if (AppSdk.INSTANCE.getCurrentActivity() != null
                && !AppSdk.INSTANCE.getCurrentActivity().isFinishing()
                && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
              ((MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent()).onPublishClick();
            }
            return true;
          }
        });

    if (homeItemMO != null) {
      if (homeItemMO.getCAttentionGrade()) {
        subMenu.add(R.string.invite_friends_focus_class_of_baby)
            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
              @Override
              public boolean onMenuItemClick(MenuItem menuItem) {
                RouteUtils.startActivity(mContext, InviteFamilyOfGradeListAct.class);
                return true;
              }
            });
      }

      if (homeItemMO.getCAttentionBaby()) {
        subMenu.add(R.string.invite_friends_focus_baby)
            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
              @Override
              public boolean onMenuItemClick(MenuItem menuItem) {
                RouteUtils.startActivity(mContext, SelectBabyStepAct.class);
                return true;
              }
            });
      }
    }

    subMenu.add(R.string.dialog_new_baby).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem menuItem) {
        // Only a null current activity is checked here, so the cast requires that its parent is
        // MainTabAct.
        if (AppSdk.INSTANCE.getCurrentActivity() != null) {
          ((MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent()).openAddBaby();
        }
        return true;
      }
    });
  }

  @Override
  public boolean hasSubMenu() {
    // Returning true makes the menu call onPrepareSubMenu before it shows the entries.
    return true;
  }
}
