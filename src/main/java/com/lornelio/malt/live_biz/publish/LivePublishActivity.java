/*
 * Hosts a bare publishing screen: it starts publishing to the room and stream IDs passed in the
 * launch intent, then maps each switch in the layout to a live-room control. The LiveRoomManager
 * is fetched from the publish view only after startPublish, and the switch listeners read that
 * field when they fire. The room is released from both the quit button and onDestroy.
 */
package com.lornelio.malt.live_biz.publish;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.LiveConstants2;
import com.lornelio.malt.live_biz.databinding.ActivityLivePublishBinding;
import com.lornelio.malt.live_lib.LiveRoomManager;

public class LivePublishActivity extends AppCompatActivity {

    /**
     * Intent extra keys a caller must set; both are read as strings in onCreate.
     */
    public static final String ROOM_ID   = "room_id";
    public static final String STREAM_ID = "stream_id";

    private ActivityLivePublishBinding binding;
    private LiveRoomManager liveRoom;
    private String mRoomId;
    private String mStreamId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_publish);
        mRoomId = getIntent().getStringExtra(ROOM_ID);
        mStreamId = getIntent().getStringExtra(STREAM_ID);
        binding.btnQuit.setOnClickListener((v) -> {
            binding.publishView.releaseRoom();
            finish();
        });

        binding.scCamera.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            liveRoom.setFrontCam(! isChecked);
        }));

        // For the close-camera and close-mic switches, checked means turned off, so the enable
        // flag is the negation.
        binding.scCloseCamera.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            liveRoom.enableCamera(! isChecked);
        }));
        binding.scCloseMic.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            liveRoom.enableMic(! isChecked);
        }));

        binding.scBeauty.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            liveRoom.enableBeautifying(isChecked ? 3 : 0);
        }));

        binding.scResolution.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            // Checked publishes at 1080x1920, unchecked at 180x320.
            liveRoom.setPublishResolution(isChecked ? 1080 : 180, isChecked ? 1920 : 320);
        }));


        binding.publishView.startPublish(
                mRoomId,
                mStreamId,
                LiveConstants2.APP_ID, LiveConstants2.APP_SIGN,
                LiveApplication.instance.logEnabled);
        liveRoom = binding.publishView.getLiveRoom();
    }

    @Override
    protected void onResume() {
        // Toggles camera and mic off then on at every resume, which re-enables capture unless the
        // user has closed it with the switch.
        if (! binding.scCloseCamera.isChecked()) {
            liveRoom.enableCamera(false);
            liveRoom.enableCamera(true);
        }

        if (! binding.scCloseMic.isChecked()) {
            liveRoom.enableMic(false);
            liveRoom.enableMic(true);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        binding.publishView.releaseRoom();
        super.onDestroy();
    }
}
