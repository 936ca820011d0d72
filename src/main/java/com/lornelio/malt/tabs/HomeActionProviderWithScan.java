/*
 * Builds a dropdown submenu for a home toolbar item, rebuilt each time it is prepared, whose
 * entries depend on a config flag read at construction and on cached feed-bar task data. The scan,
 * publish and new-baby entries reach the host MainTabAct as the parent of the current activity
 * from AppSdk. The two invite entries start activities through RouteUtils using the constructor's
 * context.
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

public class HomeActionProviderWithScan extends ActionProvider {
    private Context mContext;
    /**
     * Read once in the constructor, so a config change only takes effect for a newly created
     * provider; when true the scan entry is left out.
     */
    private boolean hiddenEnergyEntrance;

    public HomeActionProviderWithScan(Context context) {
        super(context);
        mContext = context;
        hiddenEnergyEntrance = AppSdk.getAppOpenRedPackageConfig().hiddenEnergyEntrance;
    }

    @Override
    public View onCreateActionView() {
        // Returns no custom view; together with hasSubMenu returning true, the menu item opens the
        // submenu filled by onPrepareSubMenu.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The submenu is prepared again each time it opens, so clearing first keeps entries from
        // being added twice.
        subMenu.clear();

        // 首页Feed流业务相关逻辑
        HomeItemMO mHomeItemMO = null;
        // Before feed-bar task data exists, mHomeItemMO stays null and both invite entries are
        // skipped.
        if (FeedBarData.INSTANCE.taskData != null) {
            mHomeItemMO = FeedBarData.INSTANCE.taskData.homeItems;
        }

        // 扫一扫
        if (!hiddenEnergyEntrance) {
            subMenu.add("扫一扫").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The scan needs a current activity that is not finishing and whose parent is
                    // MainTabAct; otherwise the tap does nothing.
                    if (AppSdk.INSTANCE.getCurrentActivity() != null && !AppSdk.INSTANCE.getCurrentActivity().isFinishing() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
                        MainTabAct act = (MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent();
                        AppSdk.startQrScan(act);
                    }
                    // Returns true in every case, so the click counts as handled even when nothing
                    // was started.
                    return true;
                }
            });
        }

        // 发布动态
        subMenu.add(R.string.app_publish_feed).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (AppSdk.INSTANCE.getCurrentActivity() != null && !AppSdk.INSTANCE.getCurrentActivity().isFinishing() && AppSdk.INSTANCE.getCurrentActivity().getParent() instanceof MainTabAct) {
                    MainTabAct act = (MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent();
                    // Same host check as the scan entry before delegating the publish action to
                    // MainTabAct.
                    act.onPublishClick();
                }
                return true;
            }
        });

        // 邀请好友关注本班/关注宝贝
        if (mHomeItemMO != null) {
            //邀请本班好友
            if (mHomeItemMO.getCAttentionGrade()) {
                subMenu.add(R.string.invite_friends_focus_class_of_baby).setOnMenuItemClickListener
                        (new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // Started with the context passed to the constructor, not with the
                                // current activity.
                                RouteUtils.startActivity(mContext, InviteFamilyOfGradeListAct.class);
                                return true;
                            }
                        });
            }
            // 邀请好友关注宝贝
            if (mHomeItemMO.getCAttentionBaby()) {
                subMenu.add(R.string.invite_friends_focus_baby).setOnMenuItemClickListener
                        (new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                RouteUtils.startActivity(mContext, SelectBabyStepAct.class);
                                return true;
                            }
                        });
            }
        }

        // 新建宝贝
        subMenu.add(R.string.dialog_new_baby).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (AppSdk.INSTANCE.getCurrentActivity() != null) {
                    // Uses the parent of the current activity; openAddBaby runs only when that
                    // parent is not null.
                    MainTabAct act = (MainTabAct) AppSdk.INSTANCE.getCurrentActivity().getParent();
                    if (act != null) {
                        act.openAddBaby();
                    }
                }
                return true;
            }
        });
    }
}
