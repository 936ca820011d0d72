/*
 * Shows one parenting punch activity inside a ParentingThemeFragment and offers edit, end and
 * delete in the options menu, or a relation dialog in the consumer variant. The punch id comes
 * from a deep-link URI's punchTopicId or from the punch_id_key extra; without one the page closes.
 * The fragment reports ownership and status through MenuCallBack, and the activity stores those
 * values so menu items get the same visibility whether they are created before or after the
 * callback. Ending or deleting calls the feed API and, on success, posts sticky RefreshFeedEvent
 * and PunchMarker events, then finishes.
 */
package com.lornelio.malt.ui.parenting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.parenting.view.PunchRelationDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.parent_child_punch_api.message.PunchMarker;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/punch/detail")
public class ParentingThemeInfoAct extends BaseEnjoyActivity {
    /**
     * When set, its punchId is used instead of mPunchTopicId for the end and delete requests.
     */
    public PunchInfo mPunchInfo;
    /** 台账打卡编号 */
    private String mPunchTopicId;

    private MenuItem mMenuEdit;
    private MenuItem mMenuEnd;
    private MenuItem mMenuDelete;

    /**
     * Ownership and status from the fragment callback, stored so onCreateOptionsMenu can apply
     * them when the menu is built after the callback fires.
     */
    private boolean mIsShowMenu;
    private String mMenuStatus;

    // c端菜单亲子台账
    private MenuItem mMenuTarget;
    private boolean mIsShowTargetMenu;

    ParentingThemeFragment mFragment;

    /**
     * Deep-link parameters are written back into the intent extras under the keys an in-app launch
     * uses. The fragment, which receives getIntent().getExtras(), therefore reads both kinds of
     * launch the same way. When a URI is present, punchTopicId comes only from the URI, even if
     * the extra was also set.
     */
    private void onInitScheme() {
        // 获取链接参数
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String babyId = uri.getQueryParameter("babyId");  // 获取url请求参数
                mPunchTopicId = uri.getQueryParameter("punchTopicId");
                getIntent().putExtra("punch_id_key", mPunchTopicId);
                getIntent().putExtra("babyId", babyId);
                getIntent().putExtra("feed_id_key", uri.getQueryParameter("shareFeedId"));
            } else {
                mPunchTopicId = getIntent().getStringExtra("punch_id_key");
            }
        }
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_frg_with_tool_bar);

        onInitScheme();

        // Must run after onInitScheme, the only place mPunchTopicId is set.
        if (TextUtils.isEmpty(mPunchTopicId)) {
            ToastUtils.showDeduped(context, "");
            finish();
            return;
        }

        if (mToolbar != null && mToolbar.getToolbar() != null) {
            setSupportActionBar(mToolbar.getToolbar());

            setToolbarTitle(getToolbarTitle());
        }

        // BaseEnjoyActivity drops the saved fragments (clearFragmentsTag), so a recreated activity
        // finds none here and adds a new one, as on a first start.
        mFragment = (ParentingThemeFragment) getSupportFragmentManager().findFragmentById(R.id.frg_container);
        if (mFragment == null) {
            Bundle bundle;
            // The fragment receives the intent's extras as they are, including the deep-link
            // values copied in by onInitScheme.
            if (getIntent() != null) {
                bundle = getIntent().getExtras();
            } else {
                bundle = new Bundle();
            }

            mFragment = ParentingThemeFragment.newInstance(ParentingThemeFragment.class, bundle);
            // The callback is attached only to a fragment created here.
            mFragment.setShowMenuCallBack(new ParentingThemeFragment.MenuCallBack() {
                @Override
                public void setMenuEnabledForStatus(boolean isSelf, String status) {
                    // Rules: edit shows for the owner unless the status is FINISH, end only for
                    // the owner when UNDERWAY, and delete for the owner unless UNDERWAY. Example:
                    // an owner with FINISH sees only delete, and an owner with UNDERWAY sees edit
                    // and end. A non-owner sees none.
                    mIsShowMenu = isSelf;
                    mMenuStatus = status;
                    if (mMenuDelete != null) {
                        // 正在进行的亲子活动不能删除
                        if (TextUtils.equals(status, "UNDERWAY") || !isSelf) {
                            mMenuDelete.setVisible(false);
                        } else {
                            mMenuDelete.setVisible(true);
                        }
                    }

                    if (mMenuEdit != null) {
                        // 已结束的活动不能编辑
                        if (TextUtils.equals(status, "FINISH") || !isSelf) {
                            mMenuEdit.setVisible(false);
                        } else {
                            mMenuEdit.setVisible(true);
                        }
                    }
                    if (mMenuEnd != null) {
                        // 只有正在进行的活动可以结束
                        if (TextUtils.equals(status, "UNDERWAY") && isSelf) {
                            mMenuEnd.setVisible(true);
                        } else {
                            mMenuEnd.setVisible(false);
                        }
                    }
                }

                @Override
                public void setMenuEnabled(boolean isSelf) {
                    mIsShowTargetMenu = isSelf;
                    // mMenuTarget exists only in the consumer variant, so in the other variant
                    // this call only stores the flag.
                    if (mMenuTarget != null) {
                        mMenuTarget.setVisible(isSelf);
                    }
                }
            });

            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frg_container, mFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are taken by position, so menu_punch_info must keep the order edit, end, delete,
        // and the first item of menu_punch_info_c must be the target item. Visibility repeats the
        // callback rules from the stored values. Before any callback both flags are false, so
        // every item starts hidden.
        if (AppSdk.isMalt4C()) {
            getMenuInflater().inflate(R.menu.menu_punch_info_c, menu);
            mMenuTarget = menu.getItem(0);
            mMenuTarget.setVisible(mIsShowTargetMenu);
        } else {
            getMenuInflater().inflate(R.menu.menu_punch_info, menu);
            mMenuEdit = menu.getItem(0);
            mMenuEnd = menu.getItem(1);
            mMenuDelete = menu.getItem(2);

            mMenuEdit.setVisible(mIsShowMenu && !TextUtils.equals(mMenuStatus, "FINISH"));
            mMenuEnd.setVisible(mIsShowMenu && TextUtils.equals(mMenuStatus, "UNDERWAY"));
            mMenuDelete.setVisible(mIsShowMenu && !TextUtils.equals(mMenuStatus, "UNDERWAY"));
        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_del:
                // 删除
                final CenterCommDialog dialog = new CenterCommDialog(this);
                dialog.showDoubleButton("",
                        "",
                        "",
                        "",
                        "", getResources().getColor(R.color.c_malt_brand), 0);
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int which) {
                        // Only which 0 triggers the request; any button dismisses the dialog.
                        if (which == 0) {
                            onDeletePunch();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.item_end:
                // 结束打卡
                final CenterCommDialog dialogFinish = new CenterCommDialog(this);
                dialogFinish.showDoubleButton("",
                        "",
                        "",
                        "",
                        "", getResources().getColor(R.color.c_malt_brand), 0);
                dialogFinish.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int which) {
                        if (which == 0) {
                            onFinishPunch();
                        }
                        dialogFinish.dismiss();
                    }
                });
                break;
            case R.id.item_edit:
                // 编辑
                if (mFragment != null) {
                    mFragment.editPunch();
                }
                break;
            case R.id.item_target:
                // 亲子台账
                PunchRelationDialog dialog1 = new PunchRelationDialog(this, mPunchTopicId);
                dialog1.show();
                break;
            default:
                break;
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    public void onDeletePunch() {
        // Both delete and end send only punchTopicId.
        Map<String, Object> params = new ArrayMap<>();
        params.put("punchTopicId", mPunchInfo == null ? mPunchTopicId : mPunchInfo.punchId);


        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .deletePunch(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                               @Override
                               public void onSuccess(CommonResponse result) {
                                   dismissLoading();

                                   if (result != null && result.isCode00000000()) {
                                       ToastUtils.showDeduped(context, "");

                                       // Sticky posting keeps both events for subscribers that
                                       // register later. BaseParentingThemeListAct subclasses
                                       // register in onResume and reload when the event's
                                       // refreshType is 0.
                                       EventBus.getDefault().postSticky(new RefreshFeedEvent(true));
                                       EventBus.getDefault().postSticky(new PunchMarker());

                                       finish();
                                   } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                       ToastUtils.showDeduped(context, result.msgInfo);
                                   } else {
                                       ToastUtils.showDeduped(context, "");
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // On error the exception message is shown and the page stays
                                   // open.
                                   ToastUtils.showDeduped(context, e.getLocalizedMessage());
                                   dismissLoading();
                               }
                           }
                ));
    }

    /**
     * Same flow as onDeletePunch, but calls setTopicFinish; on success it posts the same two
     * sticky events and closes the page.
     */
    public void onFinishPunch() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("punchTopicId", mPunchInfo == null ? mPunchTopicId : mPunchInfo.punchId);


        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .setTopicFinish(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                               @Override
                               public void onSuccess(CommonResponse result) {
                                   dismissLoading();

                                   if (result != null && result.isCode00000000()) {
                                       ToastUtils.showDeduped(context, "结束打卡成功");

                                       EventBus.getDefault().postSticky(new RefreshFeedEvent(true));
                                       EventBus.getDefault().postSticky(new PunchMarker());

                                       finish();
                                   } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                       ToastUtils.showDeduped(context, result.msgInfo);
                                   } else {
                                       ToastUtils.showDeduped(context, "");
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   ToastUtils.showDeduped(context, e.getLocalizedMessage());
                                   dismissLoading();
                               }
                           }
                ));
    }
}
