/*
 * Demo screen for casting with the Lelink SDK. Once READ_PHONE_STATE is granted, init applies the
 * SDK settings and wires the views: search starts device discovery, whose results become clickable
 * rows that pick the target device; tapping the status text connects the player to that device;
 * play sends one of two image URLs, alternating on each tap; mirror casts this activity's screen;
 * stop halts playback. A successful connection attaches the player listener, and onDestroy stops
 * discovery and disconnects.
 */
package com.lornelio.ttslecast.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.ttslecast.R;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;

import java.util.ArrayList;
import java.util.List;

public class LecastDemoActivity extends BaseEnjoyActivity {

    private TextView text;
    private TextView tvSearch;
    private TextView tvPlay;

    // 投镜像按钮
    private TextView tv_mirror;
    private TextView tv_stop;
    private TextView tv_equipment;
    private LinearLayout ll_equipment;

    //搜索到的设备列表
    private List<LelinkServiceInfo> mList = new ArrayList<>();
    private ILelinkServiceManager mManager;
    private LelinkServiceInfo lelinkServiceInfo;
    private LelinkPlayer leLinkPlayer;

    private ArrayList<String> list = new ArrayList<>();

    @Override
    public void onInit(Bundle savedInstanceState) {
        // The two entries the play button alternates between; index 0 is sent first.
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1551781754717&di=b5437b9873441ac34d1f9a101dac9f30&imgtype=0&src=http%3A%2F%2Fpic2.16pic.com%2F00%2F05%2F01%2F16pic_501154_b.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1551781754817&di=55de2cf6ea07f3f8c7740f776482b839&imgtype=0&src=http%3A%2F%2Fimg17.3lian.com%2Fd%2Ffile%2F201701%2F05%2F9c260b0f6b18933e651c582b8fe4f215.jpg");
        setContentView(R.layout.activity_lecast);


        // init runs only on grant; after a denial no view is wired and mManager stays null.
        PermissionManager.with(context)
                .permissions(new String[]{
                        Manifest.permission.READ_PHONE_STATE
                }).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                init();
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showDeduped(context, "拒绝了相关权限");
            }
        }).request();
    }

    private void init() {
        LelinkSetting lelinkSetting = new LelinkSetting.LelinkSettingBuilder("YOUR_APP_ID", "YOUR_APP_SECRET").build();
        LelinkServiceManager.getInstance(this).setLelinkSetting(lelinkSetting);
        tv_equipment = findViewById(R.id.tv_equipment);
        ll_equipment = findViewById(R.id.ll_equipment);
        tvSearch = findViewById(R.id.tv_search);
        tv_stop = findViewById(R.id.tv_stop);
        mManager = LelinkServiceManager.getInstance(getApplicationContext());
        mManager.setOnBrowseListener(browserListener);

        leLinkPlayer = new LelinkPlayer(getApplicationContext());

        text = findViewById(R.id.text);
        /**
         * 点击搜索
         */
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results come back through browserListener, registered above, not as a return
                // value.
                mManager.browse(0);
            }
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connects to whichever device was last tapped in the list; the outcome arrives in
                // connectListener, which then attaches playerListener.
                leLinkPlayer.setConnectListener(connectListener);
                leLinkPlayer.connect(lelinkServiceInfo);
            }
        });
        tvPlay = findViewById(R.id.tv_play);
        tv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leLinkPlayer.stop();
            }
        });
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
                lelinkPlayerInfo.setType(103);
                // With i at 0 the first URL is sent and i becomes 1, so the next tap sends the
                // second URL and sets i back to 0.
                if (i == 0) {
                    i = 1;
                    lelinkPlayerInfo.setUrl(list.get(0));
                } else {
                    i = 0;
                    lelinkPlayerInfo.setUrl(list.get(1));
                }
                // Each tap replaces the data source before start, so the chosen image is what gets
                // cast.
                leLinkPlayer.setDataSource(lelinkPlayerInfo);
                leLinkPlayer.start();
            }
        });

        //点击投镜像
        tv_mirror = findViewById(R.id.tv_mirror);
        tv_mirror.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirroring names the target device inside the data source itself, while URL
                // playback relies on the earlier connect call.
                LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
                lelinkPlayerInfo.setType(2);

                lelinkPlayerInfo.setActivity(LecastDemoActivity.this);
                lelinkPlayerInfo.setLelinkServiceInfo(lelinkServiceInfo);//设置设备
                lelinkPlayerInfo.setMirrorAudioEnable(true);//是否具备声音投播能力
                lelinkPlayerInfo.setResolutionLevel(1);//设置视频分辨率
                lelinkPlayerInfo.setBitRateLevel(4);//设置视频码率
                leLinkPlayer.setDataSource(lelinkPlayerInfo);
                leLinkPlayer.start();
            }
        });
    }

    /**
     * Only resultCode 1 is handled; other codes are ignored. post runs the view work on the main
     * thread, where views may be touched.
     */
    private IBrowseListener browserListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> lelinkServiceInfos) {
            if (resultCode == 1) {
                tv_stop.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result keeps the rows already shown; otherwise rows and
                        // mList are rebuilt from scratch, so repeated results don't duplicate
                        // entries.
                        if (lelinkServiceInfos != null && lelinkServiceInfos.size() > 0) {
                            ll_equipment.removeAllViews();
                            mList.clear();
                            mList.addAll(lelinkServiceInfos);
                            for (int i = 0; i < mList.size(); i++) {
                                TextView textView = new TextView(context);
                                textView.setText(mList.get(i).getName());
                                textView.setTextColor(context.getResources().getColor(R.color.color_333333));
                                ll_equipment.addView(textView);
                                // Copying into a final local gives each row's click handler its
                                // own device; the click stores it as the target for connect,
                                // mirror and disconnect and shows its name.
                                final LelinkServiceInfo info = mList.get(i);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lelinkServiceInfo = info;
                                        tv_equipment.setText(lelinkServiceInfo.getName());
                                    }
                                });
                            }
                        }
                    }
                });

            }
        }
    };
    /**
     * Play-button toggle: 0 means the first URL is sent next, 1 the second.
     */
    int i = 0;
    IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(final LelinkServiceInfo lelinkServiceInfo, int i) {
            // The parameter shadows the field of the same name, so the selected device stays as
            // picked; the player listener and status text are set on the main thread.
            tv_stop.post(new Runnable() {
                @Override
                public void run() {
                    leLinkPlayer.setPlayerListener(playerListener);
                    text.setText("连接成功");
                }
            });
        }

        // Disconnects are not handled, so the status text keeps its last value.
        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int i, int i1) {
        }
    };

    // 播放器状态监听，播放状态相关信息获取
    ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
        // Only start and stop give feedback, through deduplicated toasts; the other callbacks do
        // nothing.
        @Override
        public void onStart() {
            ToastUtils.showDeduped(context, "播放开始");
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onStop() {
            ToastUtils.showDeduped(context, "播放结束");
        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onPositionUpdate(long arg0, long arg1) {
        }

        @Override
        public void onError(int arg0, int arg1) {

        }

        @Override
        public void onInfo(int arg0, int arg1) {
        }

        @Override
        public void onSeekComplete(int arg0) {

        }

        @Override
        public void onVolumeChanged(float arg0) {

        }
    };

    /**
     * Stopping discovery and clearing the browse listener keeps later results from reaching this
     * activity's views; mManager is null when init never ran, and disconnect happens only if a
     * device was ever selected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //  释放资源
        if (mManager != null) {
            mManager.stopBrowse();
            mManager.setOnBrowseListener(null);
        }
        //断开长链接
        if (leLinkPlayer != null && lelinkServiceInfo != null) {
            leLinkPlayer.disConnect(lelinkServiceInfo);
        }
    }

    /**
     * Neither a page name nor a toolbar title is supplied.
     */
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
}
