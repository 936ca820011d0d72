/*
 * Runs the account settings screen. onInit binds the views, restores the locally stored switch
 * states, then starts three server queries and a background scan of the cache size. Each row's
 * click handler either opens another page or changes one setting: server-backed switches move only
 * after the server answers, while local ones flip at once. The cache-size scan and cache deletion
 * run on plain threads and pass their results to mHandler on the main thread, keyed by message
 * code. Logout calls the server, then clears local session state and opens the login page, whether
 * or not that call succeeds.
 */
package com.lornelio.malt.ui.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MinePushMO;
import com.lornelio.malt.api.model.MinePushVO;
import com.lornelio.malt.api.model.SetMinePushMO;
import com.lornelio.malt.api.model.SettingMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.jpush.JPushManager;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.ui.baby.AddFirstBabyAct;
import com.lornelio.malt.ui.im.ui.ChatBlankListActivity;
import com.lornelio.malt.ui.user.LoginAct;
import com.lornelio.malt.ui.video.manager.VideoCacheHelper;
import com.lornelio.malt.utils.AbTestHelper;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.DialogHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.util.List;
import java.util.Map;

@Route(path = "/biz_account_ui/setting")
public class YASettingActivity extends BaseEnjoyActivity {
    /**
     * Also returned by getPageName as this screen's page name.
     */
    private final static String TAG = "YASettingActivity";
    @BindView(R.id.toolbar_main)
    TitleToolbar toolbarMain;
    @BindView(R.id.ll_security)
    LinearLayout llSecurity;
    @BindView(R.id.ll_address_edit)
    LinearLayout llAddressEdit;
    @BindView(R.id.ll_black_list)
    LinearLayout llShieldingAccount;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.about)
    LinearLayout about;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.switch_info_mobile)
    Switch switchInfoMobile;
    @BindView(R.id.switch_personalized)
    Switch switchPersonalized;
    @BindView(R.id.switch_music_auto)
    Switch switchMusicAuto;
    @BindView(R.id.switch_4g)
    Switch switch4G;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.ll_clean_cache)
    LinearLayout llCleanCache;
    @BindView(R.id.ll_info_mobile)
    LinearLayout llInfoMobile;
    @BindView(R.id.ll_4g_auto)
    LinearLayout ll4GAuto;
    @BindView(R.id.ll_music_auto)
    LinearLayout llMusicAuto;
    @BindView(R.id.ll_direct_messages)
    LinearLayout llDirectMessages;
    @BindView(R.id.tv_direct_messages)
    TextView tvDirectMessages;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_children_privacy)
    LinearLayout llChildrenPrivacy;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_personalized)
    LinearLayout llPersonalized;
    @BindView(R.id.ll_privacy_more)
    LinearLayout llPrivacyMore;
    @BindView(R.id.switch_shielding_account)
    Switch switchShieldingAccount;
    @BindView(R.id.tv_message_phone)
    TextView tvMessagePhone;
    @BindView(R.id.ll_more_listen)
    LinearLayout llMoreListen;
    @BindView(R.id.switch_lock_up)
    Switch switchLockUp;
    @BindView(R.id.ll_listen_album_push)
    LinearLayout llListenAlbumPush;
    @BindView(R.id.switch_listen_album_push)
    Switch switchListenAlbumPush;
    @BindView(R.id.ll_notice_set)
    LinearLayout llNoticeSet;
    /**
     * Message "what" codes that let mHandler tell the two background results apart; msg.obj
     * carries a String for msgCacheSize and a Boolean for msgDelCache.
     */
    private final int msgDelCache = 0x100;
    private final int msgCacheSize = 0x101;
    /**
     * Counts consecutive long presses on the about row and goes back to 0 each time the hidden
     * test page opens.
     */
    private double mLongClickTime;//长按时间
    /**
     * Read once in onInit; setSettingSwitch writes the hide-mobile result into this object and
     * saves it back through AndroidApp.
     */
    private DUserInfo mUserInfo;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The layout must be set before the loading view lookup and ButterKnife binding, since
        // both search the inflated views; initData then needs the bound switches.
        setContentView(R.layout.act_setting);
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));
        ButterKnife.bind(this);
        mUserInfo = AndroidApp.getUserInfo();
        initData();
        // These three calls are asynchronous, so their results arrive after initData and overwrite
        // whatever the switches and labels showed before.
        getSettings();
        getMinePushConfig();
        getCacheSize();
    }

    private void initData() {
        tvVersion.setText("V 2.3.600");
        // Each switch is made non-clickable so a touch cannot flip it on its own; its checked
        // state changes only in the row handlers and the server callbacks.
        switchLockUp.setClickable(false);
        switchInfoMobile.setClickable(false);
        switchPersonalized.setClickable(false);
        switchListenAlbumPush.setClickable(false);
        switchMusicAuto.setClickable(false);
        switchShieldingAccount.setClickable(false);
        switch4G.setClickable(false);
        // The switch shows the opposite of the stored "closed" flag, so a push that was never
        // closed appears on.
        switchListenAlbumPush.setChecked(!AppSdk.isListenAlbumPushClosed());
        // Defaults to true, so music autoplay shows as on until the row has been toggled off once.
        if (SpHelper.getBoolean("music_open_key", true)) {
            switchMusicAuto.setChecked(true);
        } else {
            switchMusicAuto.setChecked(false);
        }
        // Defaults to false; the ll_4g_auto handler writes this same key.
        if (SpHelper.getBoolean("auto_play_of_home_key", false)) {
            switch4G.setChecked(true);
        } else {
            switch4G.setChecked(false);
        }
        // Only the 4C build shows the album push row; in any other build the row is hidden and
        // album push is forced off every time this screen opens.
        if (AppSdk.isMalt4C()) {
            showCView(true);
        } else {
            showCView(false);
            AppSdk.setListenAlbumPush(false);
        }
        switchLockUp.setClickable(false);
        // Checked means the key is empty or missing, so the lock-screen switch is on by default;
        // the ll_more_listen handler keeps this same mapping when it writes the key.
        if (TextUtils.isEmpty(SpHelper.getString("MORE_LISTEN_LOCK", ""))) {
            switchLockUp.setChecked(true);
        } else {
            switchLockUp.setChecked(false);
        }
    }

    private void showCView(boolean flag) {
        // GONE also removes the row's space from the layout, not just its content.
        llListenAlbumPush.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.activity_title_set);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @OnClick({R.id.ll_security, R.id.ll_address_edit, R.id.ll_black_list, R.id.about, R.id.tv_logout,
            R.id.ll_info_mobile, R.id.ll_clean_cache, R.id.ll_4g_auto, R.id.ll_music_auto, R.id.ll_direct_messages,
            R.id.ll_privacy, R.id.ll_children_privacy, R.id.ll_personalized, R.id.ll_privacy_more,
            R.id.ll_more_listen, R.id.ll_listen_album_push, R.id.ll_notice_set})
    public void onViewClicked(View view) {
        // Rows either navigate to another page or toggle a setting; toggles decide the new value
        // from the switch's current checked state.
        switch (view.getId()) {
            case R.id.ll_security:
                RouteUtils.startActivity(context, YASecurityActivity.class);
                break;
            case R.id.ll_address_edit:
                Intent intent = new Intent(YASettingActivity.this, MaltWebToolbarAct.class);
                intent.putExtra("url_key", ApiUrls.getMobileUrl() + "/bonus/user/address");
                startActivity(intent);
                break;
            case R.id.ll_black_list:
                RouteUtils.startActivity(this, ChatBlankListActivity.class);
                break;
            case R.id.about:
                RouteUtils.startActivity(this, AboutAct.class);
                break;
            case R.id.ll_clean_cache:
                delCacheSize();
                break;
            case R.id.ll_info_mobile:
                // Sends the opposite of the current state; the switch itself moves only when the
                // server replies, and then to the value the server returns.
                setSettingSwitch("HIDE_MOBILE", !switchInfoMobile.isChecked());
                break;
            case R.id.ll_4g_auto:
                // Local-only toggle: the preference and autoplay are set to the opposite of the
                // current state before the switch flips, e.g. checked writes false, stops
                // autoplay, then unchecks.
                if (switch4G.isChecked()) {
                    SpHelper.put("auto_play_of_home_key", false);
                    AppSdk.setAutoPlay(false);
                } else {
                    SpHelper.put("auto_play_of_home_key", true);
                    AppSdk.setAutoPlay(true);
                }
                switch4G.setChecked(!switch4G.isChecked());
                break;
            case R.id.ll_music_auto:
                // The local preference is written only when the server call below succeeds,
                // together with the switch flip.
                setMinePushConfig("AUTO_MUSIC", switchMusicAuto);
                break;
            case R.id.tv_logout:
                // Only the positive button leads to onLogout; dismissing or cancelling the dialog
                // leaves the session untouched.
                MaterialDialog.Builder builder = DialogHelper.createOkCancelDialog(this);
                builder.content("确定要退出登录吗?");
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onLogout();
                    }
                });
                builder.show();
                break;
            case R.id.ll_direct_messages:
                Bundle bundle = new Bundle();
                // Passes the current label text along; the choice comes back through
                // onActivityResult, which checks the same request code 9977.
                bundle.putString("MODEL_KEY", tvDirectMessages.getText().toString().trim());
                RouteUtils.startActivityForResult(YASettingActivity.this, YADirectMessagesActivity.class, bundle, 9977);
                break;
            case R.id.ll_children_privacy:
                Intent intentChildren = new Intent(YASettingActivity.this, MaltWebToolbarAct.class);
                intentChildren.putExtra("title_key", "儿童隐私保护协议");
                intentChildren.putExtra("url_key", "https://agreements.example/rules/children.html");
                startActivity(intentChildren);
                break;
            case R.id.ll_personalized:
                setSettingSwitch("OPEN_PERSONALIZED_RECOMMENDATION", !switchPersonalized.isChecked());
                break;
            case R.id.ll_privacy:
                Intent intentPrivacy = new Intent(YASettingActivity.this, MaltWebToolbarAct.class);
                intentPrivacy.putExtra("title_key", "用户协议");
                // The 4C build and other builds open different agreement pages; the privacy row
                // below makes the same split.
                if (AppSdk.isMalt4C()) {
                    intentPrivacy.putExtra("url_key", "https://agreements.example/rules/user.html");
                } else {
                    intentPrivacy.putExtra("url_key", "https://agreements.example/rules/teacher.html");
                }
                startActivity(intentPrivacy);
                break;
            case R.id.ll_privacy_more:
                Intent intentMore = new Intent(YASettingActivity.this, MaltWebToolbarAct.class);
                intentMore.putExtra("title_key", "隐私协议");
                if (AppSdk.isMalt4C()) {
                    intentMore.putExtra("url_key", "https://agreements.example/rules/privacy/user.html");
                } else {
                    intentMore.putExtra("url_key", "https://agreements.example/rules/privacy/teacher.html");
                }
                startActivity(intentMore);
                break;
            case R.id.ll_more_listen:
                // Because checked means an empty key, unchecking writes the marker value and
                // checking clears it; the lock screen is refreshed in both cases before the switch
                // flips to match.
                if (switchLockUp.isChecked()) {
                    SpHelper.put("MORE_LISTEN_LOCK", "MORE_LISTEN_LOCK");
                    ListenPlayerManager.getInstance().updateLockScreen();
                } else {
                    SpHelper.put("MORE_LISTEN_LOCK", "");
                    ListenPlayerManager.getInstance().updateLockScreen();
                }
                switchLockUp.setChecked(!switchLockUp.isChecked());
                break;
            case R.id.ll_listen_album_push:
                // Stores the opposite of the current state, then flips the switch, so the stored
                // setting and the switch end up equal.
                AppSdk.setListenAlbumPush(!switchListenAlbumPush.isChecked());
                switchListenAlbumPush.setChecked(!switchListenAlbumPush.isChecked());
                break;
            case R.id.ll_notice_set:
                RouteUtils.startActivity(this, YANoticationSetActivity.class);
                break;
            default:
                break;
        }
    }

    @OnLongClick(R.id.about)
    public void onLongClick(View view){
        switch (view.getId()){
            case R.id.about:
                // Trace: the first press moves 0 to 1, the second 1 to 2, and the third sees 2 >
                // 1, opens the test route and resets to 0.
                if (mLongClickTime > 1){//第三次长按时打开测试页面
                    ARouter.getInstance().build("/module_test_api/main").navigation();
                    mLongClickTime = 0;
                }else {
                    mLongClickTime += 1;
                }
                break;
        }
    }

    private void getMinePushConfig(){
        MinePushVO minePushVO = new MinePushVO();
        minePushVO.setConfigList(minePushVO.getConfigList());
        // Both types go out in one request; the response loop matches entries by type, so their
        // order in the list does not matter.
        MinePushVO.ConfigListBean configListBean = new MinePushVO.ConfigListBean();
        configListBean.setType("HIDE_MOBILE");
        MinePushVO.ConfigListBean pushRecommend = new MinePushVO.ConfigListBean();
        pushRecommend.setType("OPEN_PERSONALIZED_RECOMMENDATION");
        minePushVO.getConfigList().add(pushRecommend);
        minePushVO.getConfigList().add(configListBean);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).queryPushConfigByType(minePushVO)
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<MinePushMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<MinePushMO>> result) {
                        if (result != null && result.isSuccessCode()) {
                            if (result.model != null && result.model.size() > 0) {
                                // Entries of any other type are ignored, and a null or empty model
                                // leaves both switches as they were.
                                for (MinePushMO mo : result.model) {
                                    if ("HIDE_MOBILE".equals(mo.getType())) {
                                        switchInfoMobile.setChecked(mo.isOpen());
                                    } else if ("OPEN_PERSONALIZED_RECOMMENDATION".equals(mo.getType())) {
                                        switchPersonalized.setChecked(mo.isOpen());
                                    }
                                }
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YASettingActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YASettingActivity.this, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Reached on network or conversion errors; the toast shows the exception's
                        // message.
                        ToastUtils.showDeduped(YASettingActivity.this, e.getLocalizedMessage());
                    }
                }));
    }

    private void getCacheSize() {
        // Measured off the main thread because it walks the cache directories; the result is
        // posted to mHandler, since views may only be touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {// 另外开启一个线程执行任务
                String cacheSize = MediaUtils.getCacheSize(YASettingActivity.this);
                Message msg = mHandler.obtainMessage();
                msg.what = msgCacheSize;//标记消息
                msg.obj = cacheSize;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void delCacheSize() {
        new Thread(new Runnable() {
            @Override
            public void run() {// 另外开启一个线程执行任务
                // A missing external cache counts as success; each later deletion is ANDed in, so
                // a single failure makes the overall result false.
                boolean isDelSuccess = getExternalCacheDir() == null || MediaUtils.deleteFile(getExternalCacheDir().getPath());
                isDelSuccess &= MediaUtils.deleteFile(VideoCacheHelper.getVideoCacheDir(YASettingActivity.this).getPath());
                isDelSuccess &= MediaUtils.deleteFile(VideoCacheHelper.getVideoCacheDir2(YASettingActivity.this).getPath());
                isDelSuccess &= MediaUtils.deleteFile(VideoCacheHelper.getTextImageCacheDir(YASettingActivity.this).getPath());
                isDelSuccess &= MediaUtils.deleteFile(getCacheDir().getPath());
                // This deletion and the image and player cache clears after it do not feed
                // isDelSuccess, so their failures never change the toast.
                MediaUtils.deleteFile(getDiskCacheDir(YASettingActivity.this.context));
                ListenPlayerManager.getInstance().clearCache();
                ImageBindingUtils.clearAllCaches(YASettingActivity.this);
                // Also empties Fresco's main disk cache, which the directory deletions above may
                // not cover.
                ImagePipelineFactory.getInstance().getMainFileCache().clearAll();
                Message msg = mHandler.obtainMessage();
                msg.what = msgDelCache;//标记消息
                msg.obj = isDelSuccess;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Returns a directory path for any Context; here it is called only from the delete thread.
     */
    public String getDiskCacheDir(Context context) {
        String cachePath = null;
        // The external cache is used when storage is mounted or is built in, and the external
        // cache directory is available. Otherwise, the internal cache directory is used.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    // 定义获取线程消息的Handler
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgCacheSize:
                    tvCache.setText((String) msg.obj);
                    break;
                case msgDelCache:
                    // Unboxes the Boolean sent by delCacheSize; any message with this code must
                    // carry a Boolean in obj or the cast fails.
                    boolean isDel = (boolean) msg.obj;
                    if (isDel) {
                        ToastUtils.showImmediately(YASettingActivity.this, "缓存清理成功");
                        // The label is set to zero directly instead of measuring the cache again.
                        tvCache.setText("0.0B");
                    } else {
                        ToastUtils.showImmediately(YASettingActivity.this, "缓存清理失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * view is the switch being changed; its current state decides the request, e.g. checked sends
     * open=false.
     */
    private void setMinePushConfig(final String type, final Switch view) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", type);
        map.put("open", !view.isChecked());
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).setPushConfig(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SetMinePushMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SetMinePushMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            // The switch flips only on success, so an error leaves both switch and
                            // preference unchanged; for AUTO_MUSIC, on → server accepts off →
                            // switch off → "music_open_key" saved as false.
                            view.setChecked(!view.isChecked());
                            if ("AUTO_MUSIC".equals(type)) {
                                SpHelper.put("music_open_key", view.isChecked());
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YASettingActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YASettingActivity.this, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(YASettingActivity.this, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Unlike setMinePushConfig, the caller passes the desired state, and on success the switch is
     * set from the server's returned open flag rather than from that request.
     */
    private void setSettingSwitch(final String type, final boolean isChecked) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", type);
        map.put("open", isChecked);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).setPushConfig(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SetMinePushMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SetMinePushMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            if (TextUtils.equals(type, "HIDE_MOBILE")) {
                                // Copies the server's hide-mobile value into the cached user info
                                // and saves it, so later reads of the user info match the switch.
                                mUserInfo.isHideMobile = result.model.isOpen();
                                AndroidApp.saveUserInfo(mUserInfo);
                                switchInfoMobile.setChecked(result.model.isOpen());
                            } else if (TextUtils.equals(type, "OPEN_PERSONALIZED_RECOMMENDATION")) {
                                switchPersonalized.setChecked(result.model.isOpen());
                            }
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YASettingActivity.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YASettingActivity.this, "更改失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(YASettingActivity.this, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Loads the private-chat acceptance setting that decides the direct-messages label.
     */
    private void getSettings() {
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).querySettings()
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<SettingMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SettingMO> result) {
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            setDirectMessage(result.model.getAcceptPrivateChat());
                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(YASettingActivity.this.context, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(YASettingActivity.this.context, "获取失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(YASettingActivity.this.context, e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with data and RESULT_OK updates the label; a cancelled choice keeps the
        // old one.
        if (requestCode == 9977 && data != null && resultCode == RESULT_OK) {
            setDirectMessage(data.getStringExtra("MODEL_KEY"));
        }
    }

    private void setDirectMessage(String message) {
        // TextUtils.equals accepts null, so a null or unrecognised value falls through to the
        // third label.
        if (TextUtils.equals(message, "ALL")) {
            this.tvDirectMessages.setText(R.string.direct_messages_all);
        } else if (TextUtils.equals(message, "MY_FOLLOW")) {
            this.tvDirectMessages.setText(R.string.direct_messages_my_focus_on);
        } else {
            this.tvDirectMessages.setText(R.string.direct_messages_choose);
        }
    }

    /**
     * Shows the loading view first and sends an empty request body.
     */
    private void onLogout() {
        showLoading();
        final ArrayMap<String, Object> map = new ArrayMap<>();
        this.onLifecycle(RetrofitClient.getInstance().create(UserService.class).logout(RequestParams
                .toRequestBody(map)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                // The listen service is stopped only on this path; the failure path still clears
                // the local session.
                ListenPlayerManager.getInstance().stopService();
                disLoading();
                onLogoutAfter();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed logout call is treated like success, so the user is always logged out
                // locally.
                disLoading();
                onLogoutAfter();
            }
        }));
    }

    private void onLogoutAfter() {
        // Clears the session step by step: startup helper, push alias, app user state, first-baby
        // flag and A/B data (then fetched again), user cache, IM connection and pending uploads;
        // after that it opens login and finishes this screen.
        AndroidApp app = AndroidApp.getInstance2();
        app.startupHelper.release();
        JPushManager.getInstance().clearAlias();
        AndroidApp.onLogout();
        AddFirstBabyAct.isRunning = false;
        AbTestHelper.setAbTestData(null);
        TrackDataManager.saveAppSessionEvent("activityOnResume", System.currentTimeMillis());
        AndroidApp.getInstance2().fetchAbTestConfig();
        AppSdk.clearUserCache();
        ImClientManager.shutdownConnection();
        TaskStarter.finishUpload(this, "setting");
        RouteUtils.startActivity(YASettingActivity.this, LoginAct.class);
        finish();
    }
}
