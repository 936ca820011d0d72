/*
 * Plays a live stream inside a play view. A switch toggles the room's speaker, and the play view
 * is stopped when the activity is destroyed.
 */
package com.lornelio.malt.live_biz.play;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.databinding.ActivityLivePlayBinding;
import com.lornelio.malt.live_lib.LiveRoomManager;

public class LivePlayActivity extends AppCompatActivity {

    public static final String ROOM_ID = "room_id";
    public static final String STREAM_ID = "stream_id";

    private String mRoomId, mStreamId;

    private ActivityLivePlayBinding binding;
    private LiveRoomManager liveRoom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_play);

        mRoomId = getIntent().getStringExtra(ROOM_ID);
        mStreamId = getIntent().getStringExtra(STREAM_ID);

        liveRoom = LivePlayInitActivity.liveRoom;

        binding.scCloseMic.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // The listener reads the field when it fires, so it acts on the play view's room. A
            // checked switch turns the speaker off.
            liveRoom.enableSpeaker(!isChecked);
        });
        liveRoom = binding.playView.getLiveRoom();

    }

    @Override
    protected void onDestroy() {
        // Playback stops before super.onDestroy, while the view still exists.
        binding.playView.stopPlay();
        super.onDestroy();
    }
}
