/*
 * A live-stream player view with a small inline mode and a full-screen mode, with playback, chat
 * and watch-time reporting tied to them. setData must run before playback: enterFullScreenAndPlay,
 * exitFullScreen and release use activity or roomMO without null checks. Playback goes startPlay,
 * then playWithNetworkCheck, then either a mobile-data confirm dialog or startRender. Each path
 * calls livePlayView.startPlay and fullPlayView.joinChat. The play callback hides the spinners,
 * picks the view mode and starts the watch timer. exitFullScreen and release stop playback, leave
 * chat and report the watched time through shareService; watchStartLong is the state shared
 * between the callback and those two exits.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.LiveConstants2;
import com.lornelio.malt.live_biz.listener.LiveStateListener;
import com.lornelio.malt.live_lib.callback.LivePlayCallback;
import com.lornelio.malt.live_ui.play.LivePlayView;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.LibNetworkUtil;
import com.solnorio.android.utils.ScreenUtils2;

public class ImPlayView extends FrameLayout implements View.OnClickListener{
    /**
     * Set by ARouter.inject in initViews from the named route; null until then.
     */
    @Autowired(name = "/duoting/share")
    DuoTingShareService shareService;
    private LiveRoomMO roomMO;
    private LivePlayView livePlayView;
    private FullBasePlayView fullPlayView;
    private TextView  tvSmallTitle,tvSmallName,tvSmallState;
    private ImageView ivExpand,ivStart,ivStartFull;
    private TextureView playTextureView;
    private BaseEnjoyActivity activity;
    private FrameLayout flFull;
    /**
     * True between enterFullScreen and exitFullScreen; in the play callback it selects view mode 1
     * and the full-screen TextureView.
     */
    private boolean isFullScreen;
    private LiveStateListener sizeChangeCallBack;
    /**
     * Wall-clock start of the current watch in milliseconds, set on play success; 0 means no
     * session is being timed. Example: start 10000, exit at 70000, so 60000 ms is reported and the
     * field resets to 0 so it is not reported twice.
     */
    private long watchStartLong = 0;
    private RelativeLayout rlSmall;
    private CenterDialog centerDialog;
    private DLLoadingView dllSmallLoading,dllFullLoading;
    /**
     * Assigned only by the two-argument constructor; used for dialogs, the status-bar height and
     * network checks.
     */
    private Context context;
    public ImPlayView(@NonNull Context context) {
        super(context);
    }

    public ImPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
         // Inflates include_play_view into this view and binds its children; only this constructor
         // does so.
         this.context=context;
        LayoutInflater.from(context).inflate(R.layout.include_play_view, this);
        initViews();
    }


    public void setSizeChangeCallBack(LiveStateListener sizeChangeCallBack) {
        this.sizeChangeCallBack = sizeChangeCallBack;
    }

    private void initViews() {
        // Injection comes first so shareService is set before any click can reach startPlay or
        // exitFullScreen.
        ARouter.getInstance().inject(this);
        tvSmallName=findViewById(R.id.tv_small_name);
        flFull=findViewById(R.id.fl_full);
        tvSmallTitle=findViewById(R.id.tv_small_title);
        ivStartFull=findViewById(R.id.iv_start_full);
        ivExpand=findViewById(R.id.iv_expand);
        livePlayView=findViewById(R.id.play_view);
        rlSmall=findViewById(R.id.rl_small);
        ivStart=findViewById(R.id.iv_start);
        fullPlayView=findViewById(R.id.full_play_view);
        tvSmallState=findViewById(R.id.tv_small_state);
        playTextureView=findViewById(R.id.play_view2);
        dllSmallLoading=findViewById(R.id.dll_small_loading);
        dllFullLoading=findViewById(R.id.dll_full_loading);
        ivExpand.setOnClickListener(this);
        ivStart.setOnClickListener(this);
        ivStartFull.setOnClickListener(this);
        livePlayView.setILivePlayViewCallBack(new LivePlayCallback() {
            @Override
            public void onPlaySuccess() {
                hideLoading();
                // Mode 0 is used only for a portrait stream shown inline; landscape streams and
                // full screen use mode 1.
                if(roomMO!=null&&!roomMO.isLandscape()&&!isFullScreen()){
                    livePlayView.getLiveRoom().setViewMode(0,roomMO.getStreamId());
                }else{
                    livePlayView.getLiveRoom().setViewMode(1, roomMO.getStreamId());
                }

                // In full screen the inline livePlayView is hidden, so the stream is rebound to
                // the full-screen TextureView.
                if (isFullScreen) {
                    livePlayView.getLiveRoom().updatePlayView(roomMO.getStreamId(), playTextureView);
                }
                // Starts timing the watch; exitFullScreen and release read this value to compute
                // the duration.
                watchStartLong=System.currentTimeMillis();
            }

            @Override
            public void onPlayFailure() {
                hideLoading();
            }
        });
        fullPlayView.setPlayViewBackCallback(new FullBasePlayView.PlayViewCallback(){


            @Override
            public void onClose() {
                if(sizeChangeCallBack!=null){
                    sizeChangeCallBack.onStop();
                }
                exitFullScreen();
            }

            @Override
            public void onLiveEnd() {
                if(sizeChangeCallBack!=null){
                    sizeChangeCallBack.onError();
                }

            }

            @Override
            public void onError(int code) {
                // The dialog is created once and reused; on later errors it is only reshown when
                // not already showing, so repeated errors never stack dialogs.
                if(centerDialog==null){
                    centerDialog = new CenterDialog(context);
                    centerDialog.showSingleButtonDialogWithColor("连接失败，请点击重新连接", "", "重新连接", getResources().getColor(R.color.color_ff9600));
                    centerDialog.setCallback(new CenterDialog.ClickCallback() {
                        @Override
                        public void onClick(int index) {
                            // Retry restarts playback with the same room parameters, then closes
                            // the dialog.
                            livePlayView.startPlay(roomMO.getEncodeUserId(), roomMO.getLiveId(), roomMO.getRoomId(), roomMO.getStreamId(),
                                    LiveConstants2.APP_ID, LiveConstants2.APP_SIGN, LiveApplication.instance.logEnabled);
                            centerDialog.dismiss();
                        }
                    });
                }else {
                    if(!centerDialog.isShowing()){
                        centerDialog.showSingleButtonDialogWithColor("连接失败，请点击重新连接", "", "重新连接", getResources().getColor(R.color.color_ff9600));
                    }
                }

            }
        });

    }
    /**
     * Hides the full-screen container, forces portrait, reports the watch time if timing, then
     * stops playback and leaves chat. Leaving full screen therefore ends the session rather than
     * returning to inline play.
     */
    public void exitFullScreen(){
        fullPlayView.setVisibility(GONE);
        isFullScreen=false;
        flFull.setVisibility(GONE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(watchStartLong>0){
            long  duration=System.currentTimeMillis()-watchStartLong;
            watchStartLong=0;
            shareService.shareToUser(roomMO.getLiveId(),duration);
        }
        livePlayView.startRender();
        livePlayView.stopPlay();
        fullPlayView.leaveChat();
    }

    /**
     * Hands the inline player, the state label and the external watch label to the full-screen
     * view before the room is stored.
     */
    public void setData(BaseEnjoyActivity activity, LiveRoomMO roomMO, TextView tvWatch) {
        this.activity=activity;
        fullPlayView.setLivePlayView(livePlayView,tvSmallState,activity,tvWatch);
        this.roomMO=roomMO;
        // For portrait rooms the full-screen view is pushed below the status bar by setting its
        // top margin.
        if(!this.roomMO.isLandscape()){
            ViewGroup.LayoutParams layoutParams = fullPlayView.getLayoutParams();
            ((LayoutParams) layoutParams).topMargin= ScreenUtils2.getStatusBarHeight(context);
            fullPlayView.setLayoutParams(layoutParams);
        }
        updateTitle();
        fullPlayView.setUI(roomMO);
    }

    /**
     * Keeps the previous text when the title is null or the nickname is empty.
     */
    private void updateTitle() {
        if(roomMO.getTitle()!=null){
            tvSmallTitle.setText(roomMO.getTitle());
        }
        if(roomMO.getUser()!=null){
            if(!TextUtils.isEmpty(roomMO.getUser().chatNickName)){
                tvSmallName.setText(roomMO.getUser().chatNickName);
            }
        }
    }

    public long getStartMessageId() {
        return fullPlayView.getStartMessageId();
    }

    @Override
    public void onClick(View v) {
        // Clicks before setData are ignored.
        if(roomMO==null){
            return;
        }
        if(v.getId()==R.id.iv_expand){
            enterFullScreen();


        }else if(v.getId()==R.id.iv_start||v.getId()==R.id.iv_start_full){
            startPlay();
        }
    }

    public void enterFullScreenAndPlay() {
        enterFullScreen();
        startPlay();
    }
    /**
     * If the live room already exists, rendering moves to the TextureView now; otherwise the play
     * callback does it on success.
     */
    private void enterFullScreen() {
        isFullScreen=true;
        if (livePlayView.getLiveRoom() != null) {
            livePlayView.getLiveRoom().updatePlayView(roomMO.getStreamId(), playTextureView);
            livePlayView.getLiveRoom().setViewMode(1, roomMO.getStreamId());
        }

        livePlayView.setVisibility(GONE);
        flFull.setVisibility(VISIBLE);
        // Landscape rooms get user-controlled landscape, while portrait rooms stay portrait.
        if(roomMO.isLandscape()){
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }else{
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if(sizeChangeCallBack!=null){
            sizeChangeCallBack.onStart();
        }
        rlSmall.setVisibility(GONE);
        fullPlayView.setVisibility(VISIBLE);


    }



    /**
     * Opens the share sheet, shows both spinners and hides both start buttons before the network
     * check.
     */
    private void startPlay() {
        shareService.showShareSheet();
        showLoading();
        ivStartFull.setVisibility(GONE);
        ivStart.setVisibility(GONE);
        playWithNetworkCheck();

    }

    private void showLoading() {
        dllSmallLoading.setVisibility(VISIBLE);
        dllFullLoading.setVisibility(VISIBLE);
        dllSmallLoading.startAnim();
        dllFullLoading.startAnim();
    }

    private void hideLoading() {
        dllSmallLoading.setVisibility(GONE);
        dllFullLoading.setVisibility(GONE);
        dllSmallLoading.stopAnim();
        dllFullLoading.stopAnim();
    }
    private void  playWithNetworkCheck(){
        // Only a connected non-Wi-Fi network asks for confirmation; Wi-Fi and no connection both
        // go straight to startRender.
        if (LibNetworkUtil.isNetworkConnected(context) && !LibNetworkUtil.isWifi(context)) {
            CenterDialog dialog = new CenterDialog(context)
                    .setTitleColor(getResources().getColor(com.lornelio.malt.listen.R.color.color_333333))
                    .setRightButtonColor(getResources().getColor(com.lornelio.malt.listen.R.color.color_ff9600));
            dialog.showTwoButtonNoContent("当前在非WIFI环境下，是否使用流量继续进行观看？", "取消", "确定");
            dialog.setCallback(index -> onNetworkDialogResult(dialog, index));
        } else {
            startRender();

        }
    }
    private void onNetworkDialogResult(CenterDialog dialog, int index) {
        // Index 1 is the confirm button and starts playback plus chat; any other index only closes
        // the dialog.
        switch (index){
            case 1:
                livePlayView.startPlay(roomMO.getEncodeUserId(), roomMO.getLiveId(), roomMO.getRoomId(), roomMO.getStreamId(),
                        LiveConstants2.APP_ID, LiveConstants2.APP_SIGN, LiveApplication.instance.logEnabled);
                fullPlayView.joinChat();
                break;
            default:
                break;
        }
        dialog.dismiss();
    }
    private  void   startRender(){
        // Mode 1 is set up front only if the live room exists; otherwise the play callback sets
        // it.
        if(isFullScreen && livePlayView.getLiveRoom() != null){
            livePlayView.getLiveRoom().setViewMode(1, roomMO.getStreamId());
        }
        livePlayView.startPlay(roomMO.getEncodeUserId(), roomMO.getLiveId(), roomMO.getRoomId(), roomMO.getStreamId(),
                LiveConstants2.APP_ID, LiveConstants2.APP_SIGN, LiveApplication.instance.logEnabled);
        fullPlayView.joinChat();
    }
    /**
     * Performs the same timing report and stop sequence as exitFullScreen, but without touching
     * visibility or orientation, and it also releases the full-screen view.
     */
    public  void  release(){
        if (watchStartLong > 0) {
            long duration=System.currentTimeMillis()-watchStartLong;
            watchStartLong=0;
            shareService.shareToUser(roomMO.getLiveId(),duration);
        }

        fullPlayView.release();
        livePlayView.startRender();
        livePlayView.stopPlay();
        fullPlayView.leaveChat();
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }
}
