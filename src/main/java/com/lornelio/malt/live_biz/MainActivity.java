/*
 * Debug launcher screen where each button opens one live-streaming screen. Most buttons pass
 * hard-coded organization, type or live ids, and two take the live id from text fields. One button
 * instead asks a LivePublishPresenter to check live status, and its Callback2 picks the next step:
 * create a room when none exists, show a toast when another room is live, or open the data screen
 * for a stopped live. A switch persists a debug flag under the doluDebug preference.
 */
package com.lornelio.malt.live_biz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.api.constants.LiveEnum;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.live_biz.databinding.ActivityMainBinding;
import com.lornelio.malt.live_biz.play.LivePlayDataActivity;
import com.lornelio.malt.live_biz.play.LivePlayInitActivity;
import com.lornelio.malt.live_biz.play.LivePlayPublicActivity;
import com.lornelio.malt.live_biz.play.LivePlayUIActivity;
import com.lornelio.malt.live_biz.publish.LiveCreateActivity;
import com.lornelio.malt.live_biz.publish.LivePublishInitActivity;
import com.lornelio.malt.live_biz.publish.LivePublishPresenter;
import com.lornelio.malt.live_biz.publish.LivePublishPublicUIActivity;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class MainActivity extends BaseEnjoyActivity {

    private LivePublishPresenter mPresenter;

    @Override
    public void onInit(Bundle savedInstanceState) {
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.btnPush.setOnClickListener(v -> {
            startActivity(new Intent(this, LivePublishInitActivity.class));
        });
        binding.btnPull.setOnClickListener(v -> {
            startActivity(new Intent(this, LivePlayInitActivity.class));
        });
        binding.btnPublishCreate.setOnClickListener(v -> {
            Intent intent = new Intent(this, LiveCreateActivity.class);
            intent.putExtra("live_organization_id", "300026");
            intent.putExtra("live_type", LiveEnum.GRADE.name);
            startActivity(intent);
        });
        binding.btnPublish.setOnClickListener(v -> {
            Intent intent = new Intent(this, LivePlayUIActivity.class);
            intent.putExtra("live_id", "79");
            startActivity(intent);
        });
        // mPresenter is only assigned further down in onInit, but the lambda reads the field at
        // click time, after onInit has finished, so it is already set.
        binding.btnLiving.setOnClickListener(v -> {
            mPresenter.checkLiveStatus();
        });
        binding.btnLivePlay.setOnClickListener(v -> {
            Intent intent = new Intent(this, LivePlayUIActivity.class);
            intent.putExtra("live_id", "71");
            startActivity(intent);
        });

        // The callback is attached as soon as the presenter exists, so every status check
        // triggered by the button above reports through it.
        mPresenter = new LivePublishPresenter(this);
        mPresenter.setCallback(new LivePublishPresenter.Callback2() {
            @Override
            public void onNoRoomFound() {
                // Uses the same extras as the create button above, so with no existing room the
                // check falls through to creating one for that organization and type.
                Intent intent = new Intent(MainActivity.this, LiveCreateActivity.class);
                intent.putExtra("live_organization_id", "300026");
                intent.putExtra("live_type", LiveEnum.GRADE.name);
                startActivity(intent);
            }

            @Override
            public void onOtherRoomFound(LiveRoomMO room) {
                // The room is appended to the toast text as JSON.
                ToastUtils.showDeduped(MainActivity.this, "群里正在进行直播，请稍后再试=" + GsonUtils.toJson(room));
            }

            @Override
            public void onLiveStopped(LiveRoomMO liveRoom) {
                // Opens the data screen for the stopped room's own live id, unlike the data button
                // below, which always passes "1".
                LivePlayDataActivity.startActivity(MainActivity.this, liveRoom.getLiveId());
            }

            @Override
            public void onResumeRequested(LiveRoomMO room) {

            }
        });

        binding.btnLiveData.setOnClickListener(v -> {
            LivePlayDataActivity.startActivity(MainActivity.this, "1");
        });

        binding.btnLiveRoomPublic.setOnClickListener(v -> {
            Intent intent = new Intent(this, LivePublishPublicUIActivity.class);
            // The id is read when the button is pressed, so the field's text at that moment is
            // what gets sent.
            intent.putExtra("live_id", binding.etLiveId.getText().toString());
            startActivity(intent);
        });

        binding.btnLiveRoomPlay.setOnClickListener(v -> {
            Intent intent = new Intent(this, LivePlayPublicActivity.class);
            intent.putExtra("live_id", binding.etPlayLiveId.getText().toString());
            startActivity(intent);
        });

        boolean isDebug = SpHelper.getBoolean("doluDebug", false);
        Log.e("listen", "isDebug=" + isDebug);
        // The stored value is applied before the listener is attached, so restoring the switch
        // neither writes the preference back nor logs a switch change.
        binding.switchEnv.setChecked(isDebug);
        binding.switchEnv.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SpHelper.put("doluDebug", isChecked);
            Log.e("listen", "switch=" + isChecked);
        });


    }
}
